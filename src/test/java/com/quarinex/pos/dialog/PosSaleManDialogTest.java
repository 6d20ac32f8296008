/*
 * Checks that the salesman dialog opened from a cart line changes that line's salesman. The test
 * binds Ann (E01) to the sale, scans a barcode and waits for the single line. It then clicks the
 * line's salesman label, types E02 into the dialog and confirms; afterwards the line's label must
 * end in Bo. Server-driven steps are polled with PosTestServer.await, and the dialog and row
 * helpers are written so they can be polled.
 */
package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosSaleManDialogTest {

    /** The salesman found by the number typed into the dialog becomes the cart line's salesman. */
    @Test
    public void theSalesmanFoundByNumberBecomesTheLinesSalesman() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            // Nothing is scanned until the presenter reports a POS id.
            PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
            SalesInfo first = new SalesInfo();
            first.name = "Ann";
            first.code = "E01";
            sale.fragment.bindSaleMan(first, false);
            sale.onScanComplete("6901234567892");
            RecyclerView list = sale.fragment.getRecyclerView();
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);
            row(list).findViewById(R.id.tv_bar_code_sale_man).performClick();
            // The dialog counts as shown only once its view exists, because the next step writes
            // into tvMessage.
            PosTestServer.await(() -> dialog(sale) != null);
            PosSaleManDialog dialog = dialog(sale);
            // The number is written straight into the dialog's tvMessage view, and the confirm
            // button then starts the lookup.
            dialog.tvMessage.setText("E02");
            dialog.getView().findViewById(R.id.btnConfirm).performClick();
            PosTestServer.await(() -> ((TextView) row(list).findViewById(R.id.tv_bar_code_sale_man)).getText().toString().endsWith("营业员:Bo"));

            // The whole label is checked, barcode, separator and salesman, not just the ending
            // that the wait relied on.
            assertEquals("条形码:6901234567892  ·  营业员:Bo", ((TextView) row(list).findViewById(R.id.tv_bar_code_sale_man)).getText().toString());
        } finally {
            // Pending main-thread work is run before the server stops, whether or not the test
            // passed.
            shadowOf(Looper.getMainLooper()).idle();
            server.stop();
        }
    }

    /**
     * Returns null instead of failing, so PosTestServer.await can call it repeatedly until the
     * dialog is attached and has its view.
     */
    private static PosSaleManDialog dialog(PosProductSaleActivity sale) {
        for (Fragment fragment : sale.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosSaleManDialog && fragment.getView() != null) {
                return (PosSaleManDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Lays the list out at a fixed 480 by 1600 on every call, because Robolectric runs no layout
     * pass of its own. It then returns the first row, the only line in this test.
     */
    private static android.view.View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }
}
