/*
 * Drives the market-coupon screen against the local test server. open starts the activity for a
 * bill and waits for the store's batch list, openBatch taps a batch to show its coupon page, and
 * enterCoupon or the amount dialog adds coupons there. Clicks only post work to the main looper,
 * so each is followed by idle or PosTestServer.await before anything is read. Fragments and
 * dialogs are found by type among the activity's fragments and read through their view ids. Bill
 * B001 meets the coupon threshold and B002 does not.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosMarketCouponInputDialog;
import com.quarinex.pos.dialog.PosMarketCouponMoneyInputDialog;
import com.quarinex.pos.fragment.PosInputMarketCouponFragment;
import com.quarinex.pos.fragment.PosMarketCouponRuleFragment;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosMarketCouponModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core2.ServiceHub;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosMarketCouponActivityTest {

    /**
     * The store's coupon batch is listed; its coupon page checks the batch against the bill's
     * goods, takes a coupon number, and the chosen coupons go back to the cashier as pay details.
     */
    @Test
    public void aCouponEnteredForABatchIsPaidWith() throws Exception {
        // Each test starts its own server and stops it in finally, so a failed assertion still
        // frees it.
        PosTestServer server = PosTestServer.start();
        try {
            PosMarketCouponActivity activity = open("B001");
            openBatch(activity, 0);
            PosInputMarketCouponFragment input = fragment(activity, PosInputMarketCouponFragment.class);
            // The page shows used over allowed coupons, and "0/2张" appears once the server's check
            // of the batch against the bill returns two allowed.
            PosTestServer.await(() -> text(input, R.id.tv_coupon_count).equals("0/2张"));

            enterCoupon(activity, input, "Q1");
            assertEquals("¥10.00", text(input, R.id.tv_rule_money));
            // Going back to the batch list marks the batch chosen; confirm is tapped only once
            // batch(rule) reports it selected.
            input.requireView().findViewById(R.id.tv_back).performClick();
            PosMarketCouponRuleFragment rule = fragment(activity, PosMarketCouponRuleFragment.class);
            PosTestServer.await(() -> batch(rule).isSelect());
            rule.requireView().findViewById(R.id.tv_sure).performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            // The fee is in fen: the one ¥10.00 coupon comes back as 1000, while the screen was
            // opened with 10000 to pay.
            assertEquals(1000, result.getIntExtra("fee", 0));
            // Each chosen coupon comes back as a pay detail carrying its number, its batch number
            // and the payment code the screen was opened with.
            ArrayList<PayrecallRequest.PayVouchersDetail> details = result.getParcelableArrayListExtra("market_coupon_list");
            assertEquals(1, details.size());
            assertEquals("Q1", details.get(0).vouchersNo);
            assertEquals("MB01", details.get(0).vouchersBatchNo);
            assertEquals("SCQ", details.get(0).paymentCode);
        } finally {
            server.stop();
        }
    }

    /**
     * A coupon number already entered is refused, and so is one more than the bill's goods allow;
     * a scanned number is entered like a typed one, and a closed dialog no longer takes scans.
     */
    @Test
    public void repeatedAndSurplusCouponsAreRefused() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosMarketCouponActivity activity = open("B001");
            openBatch(activity, 0);
            PosInputMarketCouponFragment input = fragment(activity, PosInputMarketCouponFragment.class);
            PosTestServer.await(() -> text(input, R.id.tv_coupon_count).equals("0/2张"));
            enterCoupon(activity, input, "Q1");

            // The same number again is not added, and the dialog stays open showing the repeat
            // tip.
            PosMarketCouponInputDialog dialog = enterCoupon(activity, input, "Q1");
            assertEquals("券号已存在，请重新输入", text(dialog, R.id.tv_coupon_repeat_tip));
            // A scan is handed to ServiceHub.register as an LSScanToH5Event with the coupon-scan
            // tag; the open dialog takes Q2 from it, bringing the count to two of two.
            ServiceHub.register(new LSScanToH5Event(0, "Q2", "pos_scan_coupon_id"));
            idle();
            assertEquals("2/2张", text(input, R.id.tv_coupon_count));
            // ServiceHub.contains checks that the hub no longer holds the dialog once it has taken
            // the scan.
            assertFalse(ServiceHub.contains(dialog));

            // With two of two used, a third number is refused with the count it would reach
            // against the limit, 3 against 2, and the count stays 2/2.
            dialog = enterCoupon(activity, input, "Q3");
            assertEquals("用券张数3大于可用券张数2", text(dialog, R.id.tv_coupon_repeat_tip));
            assertEquals("2/2张", text(input, R.id.tv_coupon_count));
        } finally {
            server.stop();
        }
    }

    /** Below the batch's threshold the server refuses the batch and no coupon can be entered. */
    @Test
    public void aBillBelowTheThresholdTakesNoCoupon() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosMarketCouponActivity activity = open("B002");
            openBatch(activity, 0);
            PosInputMarketCouponFragment input = fragment(activity, PosInputMarketCouponFragment.class);
            // For B002 the server refuses the batch, and the only sign to wait on is its toast.
            PosTestServer.await(() -> "商品金额未达到券使用门槛".equals(ShadowToast.getTextOfLatestToast()));

            PosMarketCouponInputDialog dialog = enterCoupon(activity, input, "Q1");
            // With an allowance of zero even the first coupon fails, as 1 against 0, and the count
            // reads 0/0.
            assertEquals("用券张数1大于可用券张数0", text(dialog, R.id.tv_coupon_repeat_tip));
            assertEquals("0/0张", text(input, R.id.tv_coupon_count));
        } finally {
            server.stop();
        }
    }

    /**
     * A batch of any amount offers what the bill's goods leave, at most what is still to pay; an
     * amount past that is refused.
     */
    @Test
    public void anAmountCouponStopsAtWhatTheGoodsAllow() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosMarketCouponActivity activity = open("B001");
            // The second batch takes any amount, so its page shows the amount still open, 69.00,
            // instead of a count.
            openBatch(activity, 1);
            PosInputMarketCouponFragment input = fragment(activity, PosInputMarketCouponFragment.class);
            PosTestServer.await(() -> text(input, R.id.tv_coupon_count).equals("69.00"));

            input.requireView().findViewById(R.id.tv_input).performClick();
            idle();
            PosMarketCouponMoneyInputDialog dialog = dialog(activity, PosMarketCouponMoneyInputDialog.class);
            // The amount dialog comes filled with the whole 69.00, so only a coupon number is
            // typed.
            assertEquals("69.00", text(dialog, R.id.edt_coupon_money));
            ((EditText) dialog.requireView().findViewById(R.id.edt_coupon_id)).setText("A1");
            dialog.requireView().findViewById(R.id.tv_input).performClick();
            idle();
            assertEquals("¥69.00", text(input, R.id.tv_rule_money));

            input.requireView().findViewById(R.id.tv_input).performClick();
            idle();
            dialog = dialog(activity, PosMarketCouponMoneyInputDialog.class);
            ((EditText) dialog.requireView().findViewById(R.id.edt_coupon_money)).setText("1");
            dialog.requireView().findViewById(R.id.tv_input).performClick();
            idle();
            assertEquals("¥69.00", text(input, R.id.tv_rule_money));
            assertEquals(1, ((BBSRecyclerView) input.requireView().findViewById(R.id.bbsrv_coupon_content))
                    .getKWRecyclerLoadMoreAdapter().getDataSize());
        } finally {
            server.stop();
        }
    }

    /**
     * The bill number goes in inside product_list_params, with 10000 fen to pay and payment code
     * SCQ; the activity is returned only after the batch list has rows.
     */
    private static PosMarketCouponActivity open(String bill) throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("billnumber", bill);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosMarketCouponActivity.class)
                .putExtra("fee", 10000).putExtra("payment_code", "SCQ").putExtra("product_list_params", params);
        PosMarketCouponActivity activity = Robolectric.buildActivity(PosMarketCouponActivity.class, intent).setup().get();
        PosMarketCouponRuleFragment rule = fragment(activity, PosMarketCouponRuleFragment.class);
        PosTestServer.await(() -> list(rule).getKWRecyclerLoadMoreAdapter().getDataSize() > 0);
        return activity;
    }

    /** Taps one of the store's two batches, which opens its coupon page. */
    static void openBatch(PosMarketCouponActivity activity, int index) throws InterruptedException {
        PosMarketCouponRuleFragment rule = fragment(activity, PosMarketCouponRuleFragment.class);
        // The store has exactly two batches; in these tests index 0 is the counted batch and index
        // 1 the any-amount one.
        assertEquals(2, list(rule).getKWRecyclerLoadMoreAdapter().getDataSize());
        RecyclerView recycler = list(rule).getRecyclerView();
        // The list has no row views until it is measured and laid out; a 480 by 1600 box is tall
        // enough for both rows, so getChildAt(index) finds the tapped one.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);
        recycler.getChildAt(index).performClick();
        idle();
    }

    /** Opens the number dialog, types the number and confirms; returns the dialog. */
    private static PosMarketCouponInputDialog enterCoupon(PosMarketCouponActivity activity, PosInputMarketCouponFragment input, String number)
            throws InterruptedException {
        input.requireView().findViewById(R.id.tv_input).performClick();
        idle();
        PosMarketCouponInputDialog dialog = dialog(activity, PosMarketCouponInputDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.edt_coupon_id)).setText(number);
        dialog.requireView().findViewById(R.id.tv_input).performClick();
        idle();
        return dialog;
    }

    /** The open dialog of that type. */
    static <T extends Fragment> T dialog(PosMarketCouponActivity activity, Class<T> type) {
        // A listed fragment with no view is skipped, so a dismissed dialog is not returned; of the
        // rest the last match wins, and null comes back if none has a view.
        T dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                dialog = type.cast(f);
            }
        }
        return dialog;
    }

    static void idle() {
        // Runs the main looper's queued tasks, so posted click work and fragment changes finish
        // before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of that type, with or without a view, and fails the test if there
     * is none.
     */
    static <T extends Fragment> T fragment(PosMarketCouponActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static BBSRecyclerView list(PosMarketCouponRuleFragment rule) {
        return rule.requireView().findViewById(R.id.bbs_recycler_view);
    }

    private static PosMarketCouponModel batch(PosMarketCouponRuleFragment rule) {
        // The first row's model, which is the batch aCouponEnteredForABatchIsPaidWith opens.
        return (PosMarketCouponModel) list(rule).getKWRecyclerLoadMoreAdapter().getData().get(0);
    }

    static String text(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        // Throws a ClassCastException if the id is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
