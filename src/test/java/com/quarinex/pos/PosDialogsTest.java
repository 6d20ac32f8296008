package com.quarinex.pos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.dialog.PosClearPromotionDialog;
import com.quarinex.pos.dialog.PosConfirmDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.dialog.PosPayQueryInputDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.model.SalesInfo;

import java.time.Duration;

import app.dialog.listener.DialogActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The POS input dialogs, opened where the sale and cashier screens open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosDialogsTest {

    private PosTestServer server;

    @Before
    public void startServer() throws Exception {
        server = PosTestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Tapping a cart line's quantity asks for the number; the entered 3 becomes the line's quantity and amount. */
    @Test
    public void quantityInputRevisesTheLine() throws Exception {
        RecyclerView list = saleWithWater().fragment.getRecyclerView();
        line(list).findViewById(R.id.tv_value).performClick();
        confirm(list, PosInputDialog.class, "3");
        PosTestServer.await(() -> "3".equals(text(list, R.id.tv_value)));

        assertEquals("7.50", text(list, R.id.tv_amount));
    }

    /** Tapping a line's price asks for a unit price in yuan; the cart takes it in fen and recomputes the amount. */
    @Test
    public void priceInputRevisesTheUnitPrice() throws Exception {
        RecyclerView list = saleWithWater().fragment.getRecyclerView();
        line(list).findViewById(R.id.ll_show_edit).performClick();
        confirm(list, PosInputJeDialog.class, "2.00");
        PosTestServer.await(() -> "2.00".equals(text(list, R.id.tv_amount)));

        assertEquals("2.00", text(list, R.id.tv_amount));
    }

    /**
     * The cashier's clear button asks which promotions to remove; confirming removes the cart's
     * promotions and the re-read order pays the full price.
     */
    @Test
    public void clearPromotionRemovesTheCartsPromotions() throws Exception {
        PosProductSaleCashierActivity cashier = cashierFor("6907000000001");
        assertEquals("100", cashier.orderResponse.getPromotionPrice());
        assertEquals("500", cashier.orderResponse.getShouldPay());

        cashier.findViewById(R.id.clear_btn).performClick();
        PosTestServer.await(() -> find(cashier.getSupportFragmentManager(), PosClearPromotionDialog.class) != null);
        View dialog = find(cashier.getSupportFragmentManager(), PosClearPromotionDialog.class).requireView();
        dialog.findViewById(R.id.checkbox_layout2).performClick();
        shadowOf(getMainLooper()).idle();
        dialog.findViewById(R.id.btnConfirm).performClick();
        PosTestServer.await(() -> "0".equals(cashier.orderResponse.getPromotionPrice()));

        assertEquals("600", cashier.orderResponse.getShouldPay());
    }

    /**
     * With gift issuing among the cashier's POS operations, the sale toolbar's gift button asks for the goods; the goods found
     * are added to the cart as a free line.
     */
    @Test
    public void giftSearchAddsAFreeLine() throws Exception {
        PosProductSaleActivity sale = saleWithWater();
        sale.vToolbar.tvThree.performClick();
        RecyclerView list = sale.fragment.getRecyclerView();
        confirm(list, PosSearchDialog.class, "面包");
        PosTestServer.await(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("0.00", text(list, R.id.tv_amount));
    }

    /**
     * The cashier's re-query button first makes the cloud order, then asks for the merchant order
     * number; a number the server confirms for the order starts the pay-result query (one round
     * here, after which the cashier is asked to check with the customer).
     */
    @Test
    public void payQueryInputChecksTheWaterNumber() throws Exception {
        PosProductSaleCashierActivity cashier = cashierFor("6901234567892");
        cashier.findViewById(R.id.repay_btn).performClick();
        FragmentManager fm = cashier.getSupportFragmentManager();
        PosTestServer.await(() -> find(fm, PosPayQueryInputDialog.class) != null);
        View dialog = find(fm, PosPayQueryInputDialog.class).requireView();
        ((EditText) dialog.findViewById(R.id.content)).setText(cashier.orderResponse.getErpOrderId() + "000000001");
        shadowOf(getMainLooper()).idle();
        cashier.getPresenter().maxQueryCount = 0;
        dialog.findViewById(R.id.commit).performClick();
        PosTestServer.await(() -> cashier.getPresenter().confirmDialog != null);

        assertTrue(cashier.getPresenter().confirmDialog != null);
    }

    /**
     * No screen opens the plain confirm dialog: its confirm tells the listener and closes it,
     * while Back is swallowed.
     */
    @Test
    public void confirmDialogConfirmsAndIgnoresBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] confirmed = {false};
        PosConfirmDialog dialog = PosConfirmDialog.newInstance(new DialogActionListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(confirmed[0]);
        assertNull(find(activity.getSupportFragmentManager(), PosConfirmDialog.class));
    }

    /** The cashier for a cart holding one piece of the given goods, with its order read. */
    private static PosProductSaleCashierActivity cashierFor(String barcode) throws Exception {
        PosProductSaleActivity sale = sale(barcode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosProductSaleCashierActivity.class)
                .putExtra("uid", sale.getPresenter().getUid())
                .putExtra("posid", sale.getPresenter().getPosid())
                .putExtra("companyid", sale.getPresenter().getCompanyid());
        PosProductSaleCashierActivity cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, intent).setup().get();
        PosTestServer.await(() -> cashier.orderResponse != null && cashier.orderResponse.getErpOrderId() != null);
        return cashier;
    }

    private static PosProductSaleActivity saleWithWater() throws Exception {
        return sale("6901234567892");
    }

    private static PosProductSaleActivity sale(String barcode) throws Exception {
        PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        sale.fragment.bindSaleMan(salesman, false);
        sale.onScanComplete(barcode);
        PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
        return sale;
    }

    /** Types text into the shown dialog of the given type and presses its confirm button. */
    static void confirm(RecyclerView anyView, Class<? extends DialogFragment> type, String text) throws Exception {
        FragmentManager fm = ((androidx.fragment.app.FragmentActivity) anyView.getContext()).getSupportFragmentManager();
        PosTestServer.await(() -> find(fm, type) != null);
        DialogFragment dialog = find(fm, type);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) dialog.requireView().findViewById(R.id.tv_message)).setText(text);
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
    }

    static DialogFragment find(FragmentManager fm, Class<? extends DialogFragment> type) {
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
            DialogFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static android.view.View line(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }

    private static String text(RecyclerView list, int id) {
        android.view.View line = line(list);
        return line == null ? null : ((TextView) line.findViewById(id)).getText().toString();
    }
}
