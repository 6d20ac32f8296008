/*
 * Drives one sale through a pay channel against the local merchant server. A sale screen scans one
 * water into the cart, and the cashier is opened with that sale's uid, posid and companyid. The
 * third pay-type row's dialog takes 2.50, and a scan event carrying a pay code completes payment.
 * The single order the server recorded must then show 250 paid and be committed.
 */
package com.quarinex.pos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The POS pay channels the cashier hands a scanned pay code to (PayHandlerFactory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosPayChannelsTest {

    /**
     * Yinsheng: the cashier takes the amount, creates the order, and the scanned pay code goes
     * with the order's goods to the pay gateway; the gateway's trade is written back and the bill
     * is committed.
     */
    @Test
    public void yinshengPaysTheOrderThroughTheGateway() throws Exception {
        // Starting the server comes before any activity is built, since start() also points the
        // network client at it and logs the cashier in; the finally block stops it even when an
        // assertion fails.
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            // The scan below is sent only once the presenter has a POS id, that is, once the sale
            // has been set up.
            PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            sale.fragment.bindSaleMan(salesman, false);
            sale.onScanComplete("6901234567892");
            // One cart line appears once the scanned water has come back from the server.
            PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
            // The cashier learns which cart to settle only from these three extras, copied from
            // the sale presenter.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosProductSaleCashierActivity.class)
                    .putExtra("uid", sale.getPresenter().getUid())
                    .putExtra("posid", sale.getPresenter().getPosid())
                    .putExtra("companyid", sale.getPresenter().getCompanyid());
            PosProductSaleCashierActivity cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, intent).setup().get();
            // Paying needs an order with an ERP order id, so this waits until the cashier has read
            // one.
            PosTestServer.await(() -> cashier.orderResponse != null && cashier.orderResponse.getErpOrderId() != null);

            RecyclerView payTypes = cashier.recyclerView;
            payTypes.measure(0, 0);
            // A RecyclerView has no child views until measured and laid out; the tall 2400 layout
            // lets row index 2 exist.
            payTypes.layout(0, 0, 480, 2400);
            payTypes.getChildAt(2).performClick();
            // The dialog is a fragment, found with the recursive finder that PosDialogsTest
            // shares.
            PosTestServer.await(() -> PosDialogsTest.find(cashier.getSupportFragmentManager(), PosPayDialog.class) != null);
            PosPayDialog dialog = (PosPayDialog) PosDialogsTest.find(cashier.getSupportFragmentManager(), PosPayDialog.class);
            ((EditText) dialog.requireView().findViewById(R.id.content)).setText("2.50");
            dialog.requireView().findViewById(R.id.commit).performClick();
            PosTestServer.await(() -> cashier.orderResponse.getErpOrderId() != null);
            // The pay code reaches the cashier as a scan event passed straight to its event
            // handler.
            cashier.onEventMainThread(new LSScanToH5Event(0, "134567890123456789", "result"));
            PosTestServer.await(cashier::isFinishing);

            // Takes the first order the server holds, which is this sale's order when it is the
            // only one.
            com.alibaba.fastjson.JSONObject order = server.server.posOrders().values().iterator().next();
            assertEquals(250L, order.getLongValue("paidMoney"));
            assertEquals(Boolean.TRUE, order.getBoolean("committed"));
        } finally {
            server.stop();
        }
    }
}
