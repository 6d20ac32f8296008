package com.quarinex.pos;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.model.SalesInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    private static PosProductSaleActivity saleWithWater() throws Exception {
        PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        sale.fragment.bindSaleMan(salesman, false);
        sale.onScanComplete("6901234567892");
        PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
        return sale;
    }

    /** Types text into the shown dialog of the given type and presses its confirm button. */
    static void confirm(RecyclerView anyView, Class<? extends DialogFragment> type, String text) throws Exception {
        FragmentManager fm = ((androidx.fragment.app.FragmentActivity) anyView.getContext()).getSupportFragmentManager();
        PosTestServer.await(() -> find(fm, type) != null);
        DialogFragment dialog = find(fm, type);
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
