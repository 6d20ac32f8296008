/*
 * Runs the sale screen under Robolectric against PosTestServer and opens the discount dialog of a
 * single scanned cart line through discountOfAScannedLine, which both tests share. Steps that wait
 * on the server or on a fragment transaction are polled with PosTestServer.await rather than
 * asserted at once. Each test sets the "dpzk" preference to true before building the activity, and
 * the first also sets "handrebatecauseinputmode" to "2". The finally blocks put both preferences
 * back and stop the server, so nothing carries over to other tests even when an assertion fails.
 */
package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common3.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosDiscountDialogTest {

    /** A line's discount by rate, with a reason picked from the platform's reasons, lowers the line's amount. */
    @Test
    public void aLineDiscountWithAPickedReasonLowersItsAmount() throws Exception {
        PosTestServer server = PosTestServer.start();
        PreferenceHelper.putBoolean("dpzk", true);
        PreferenceHelper.putString("handrebatecauseinputmode", "2");
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosDiscountDialog discount = discountOfAScannedLine(sale);
            RecyclerView list = sale.fragment.getRecyclerView();
            ((EditText) discount.getView().findViewById(R.id.et_koulv)).setText("90");
            discount.getView().findViewById(R.id.commit).performClick();
            discount.getView().findViewById(R.id.et_reason).performClick();
            // The reason picker is added to the discount dialog's child fragment manager, not the
            // activity's, so that is where the test waits and searches.
            PosTestServer.await(() -> !discount.getChildFragmentManager().getFragments().isEmpty());
            PosSelectRebateReasonDialog reasons = find(discount.getChildFragmentManager().getFragments(), PosSelectRebateReasonDialog.class);
            // The picker must hold exactly two rows. Clicking the first row fills et_reason, which
            // is checked next.
            assertEquals(2, reasons.recyclerView.getAdapter().getItemCount());
            row(reasons.recyclerView).performClick();
            assertEquals("临期促销", ((TextView) discount.getView().findViewById(R.id.et_reason)).getText().toString());
            discount.getView().findViewById(R.id.commit).performClick();
            // The amount changes only after the second commit is processed, so the first row is
            // polled, laid out again on each check, before the assertion.
            PosTestServer.await(() -> "7.20".equals(((TextView) row(list).findViewById(R.id.tv_amount)).getText().toString()));

            assertEquals("7.20", ((TextView) row(list).findViewById(R.id.tv_amount)).getText().toString());
        } finally {
            PreferenceHelper.putBoolean("dpzk", false);
            PreferenceHelper.putString("handrebatecauseinputmode", "0");
            server.stop();
        }
    }

    /**
     * A second dot typed into the agreed price (the keyboard hands it over as styled text, not a
     * String) is refused, and the price stays as it was.
     */
    @Test
    public void aSecondDotTypedIntoTheAgreedPriceIsRefused() throws Exception {
        PosTestServer server = PosTestServer.start();
        PreferenceHelper.putBoolean("dpzk", true);
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosDiscountDialog discount = discountOfAScannedLine(sale);
            EditText price = discount.getView().findViewById(R.id.et_yijia);
            price.setText("1.5");
            // Offset 3 is the end of "1.5", so accepting the insert would give "1.5.". The insert
            // goes through the field's Editable, the same path typed text takes, and the text must
            // stay "1.5".
            price.getText().insert(3, new android.text.SpannableString("."));

            assertEquals("1.5", price.getText().toString());
        } finally {
            PreferenceHelper.putBoolean("dpzk", false);
            server.stop();
        }
    }

    /**
     * Returns the first fragment of the given type, cast to it. When there is none, it fails the
     * test with an AssertionError naming the type instead of returning null.
     */
    private static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Robolectric runs no layout pass by itself, so the list is measured and laid out at a fixed
     * 480 by 1600 before its first child is read. Repeating this on every call also picks up rows
     * rebound since the last call.
     */
    private static android.view.View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }

    /** With salesman Bo, one barcode scanned into the sale and the line's discount dialog opened. */
    private static PosDiscountDialog discountOfAScannedLine(PosProductSaleActivity sale) throws InterruptedException {
        // The scan starts only after the presenter reports a POS id.
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        // Bo (E02) is bound to the sale before the barcode is scanned.
        sale.fragment.bindSaleMan(salesman, false);
        sale.onScanComplete("6909876543210");
        RecyclerView list = sale.fragment.getRecyclerView();
        // One scan must yield exactly one cart line, the row that is clicked next.
        PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Clicking the row's tv_dpzk view shows the discount dialog in the activity's fragment
        // manager, so the test waits for that list to fill before searching it.
        row(list).findViewById(R.id.tv_dpzk).performClick();
        PosTestServer.await(() -> !sale.getSupportFragmentManager().getFragments().isEmpty());
        return find(sale.getSupportFragmentManager().getFragments(), PosDiscountDialog.class);
    }
}
