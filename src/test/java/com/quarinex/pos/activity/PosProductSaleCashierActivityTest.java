package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosProductSaleCashierActivityTest {

    /**
     * The cashier opened for a cart of two waters (with the extras the sale screen's settle hands
     * on) shows the cart's total; paying it in cash creates the cloud order, writes the payment
     * back and commits the bill, and the screen closes.
     */
    @Test
    public void cashPaysTheCartsOrder() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            sale.fragment.bindSaleMan(salesman, false);
            sale.onScanComplete("6901234567892");
            sale.onScanComplete("6901234567892");
            PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosProductSaleCashierActivity.class)
                    .putExtra("uid", sale.getPresenter().getUid())
                    .putExtra("posid", sale.getPresenter().getPosid())
                    .putExtra("companyid", sale.getPresenter().getCompanyid());

            PosProductSaleCashierActivity cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, intent).setup().get();
            PosTestServer.await(() -> cashier.orderResponse != null);
            assertEquals("500", cashier.orderResponse.getShouldPay());
            assertEquals(500, cashier.unpaidMoney);

            RecyclerView payTypes = cashier.recyclerView;
            payTypes.measure(0, 0);
            payTypes.layout(0, 0, 480, 800);
            payTypes.getChildAt(0).performClick();
            PosTestServer.await(() -> dialog(cashier) != null);
            PosPayDialog dialog = dialog(cashier);
            ((EditText) dialog.requireView().findViewById(R.id.content)).setText("5.00");
            dialog.requireView().findViewById(R.id.commit).performClick();
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            assertEquals(Boolean.TRUE, server.server.posOrders().values().iterator().next().getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    private static PosPayDialog dialog(PosProductSaleCashierActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosPayDialog) {
                return (PosPayDialog) fragment;
            }
        }
        return null;
    }
}
