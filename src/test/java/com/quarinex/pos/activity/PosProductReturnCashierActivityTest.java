package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.presenter.PosGoodsReturnPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.settings.PayType;
import shadows.ShadowPairedPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosProductReturnCashierActivityTest {

    /**
     * The return cashier opened as the order return hands on (the return bill RB5001 of order
     * B5001, paid in cash) shows the 2.50 to refund; refunding it in cash writes the line back,
     * commits the return bill, and the screen reports the refund and closes.
     */
    @Test
    public void cashRefundsTheReturnBill() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductReturnCashierActivity cashier = open("RB5001", "B5001");
            PosTestServer.await(() -> "2.50".equals(cashier.needPay1.getText().toString()));
            assertEquals("2.50", cashier.needPay1.getText().toString());
            assertEquals(2, cashier.rvContent.getAdapter().getItemCount());

            refund(cashier, "2.50");

            assertTrue(cashier.isFinishing());
            assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Boolean.TRUE, bill(server, 0).getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /**
     * With printing on, the cash refund's receipt (the returned goods and the amount refunded)
     * goes to the paired receipt printer, and the cashier reports the refund and closes.
     */
    @Test
    @Config(shadows = ShadowPairedPrinter.class)
    public void theRefundsReceiptIsPrinted() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosTestServer.printReceipts();
            PosProductReturnCashierActivity cashier = open("RB5001", "B5001");
            PosTestServer.await(() -> "2.50".equals(cashier.needPay1.getText().toString()));
            refund(cashier, "2.50");
            StringBuilder printed = new StringBuilder();
            PosTestServer.await(() -> PosTestServer.printed(printed, "退款：2.50"));

            assertTrue(printed.toString(), printed.toString().contains("矿泉水  -2.50") && printed.toString().contains("退款：2.50"));
            assertTrue(cashier.isFinishing());
            assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /**
     * A refund larger than one original payment is split across the original payments of the
     * chosen channel, one gateway refund each (4.00 against WeChat payments of 3.00 and 2.00
     * refunds 3.00 and then 1.00), before the bill is committed.
     */
    @Test
    public void gatewayRefundIsSplitAcrossOriginalPayments() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductReturnCashierActivity cashier = open("RB5002", "B5002");
            PosTestServer.await(() -> "4.00".equals(cashier.needPay1.getText().toString()));

            refund(cashier, "4.00");

            assertTrue(cashier.isFinishing());
            JSONArray paid = bill(server, 1).getJSONArray("oldpaidList");
            assertEquals(300, paid.getJSONObject(0).getIntValue("gatewayRefunded"));
            assertEquals(100, paid.getJSONObject(1).getIntValue("gatewayRefunded"));
            assertEquals(Boolean.TRUE, bill(server, 1).getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /**
     * The stored-value card refund's recheck asks the server as often as the presenter's count of
     * attempts allows, then closes its progress and offers to recheck; once the card system has
     * made the refund, the recheck reports it as the bill's refund line and the bill is committed.
     */
    @Test
    public void cardRefundRecheckRetriesThenRechecksOnConfirm() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductReturnCashierActivity cashier = open("RB5001", "B5001");
            PosTestServer.await(() -> "2.50".equals(cashier.needPay1.getText().toString()));
            PosGoodsReturnPresenter presenter = cashier.getPresenter();
            presenter.retryCount = 3;
            presenter.retryIntervalMs = 0;
            PayReportModel.PayDetails card = new PayReportModel.PayDetails();
            card.setInterface_code(PayType.CZK.interfaceCode);
            card.setPayment_code("CZK");

            PosGoodsReturnPresenter.recheckCardRefund(presenter, "B5001", card);
            PosTestServer.await(() -> fragment(cashier, BaseConfirmDialog.class) != null);
            assertEquals(3, bill(server, 0).getIntValue("refundQueries"));
            assertNull(fragment(cashier, LoadingDialog.class));

            bill(server, 0).put("cardRefund", 250);
            fragment(cashier, BaseConfirmDialog.class).requireView().findViewById(R.id.btnConfirm).performClick();
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            assertEquals(4, bill(server, 0).getIntValue("refundQueries"));
            assertEquals(Boolean.TRUE, bill(server, 0).getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    private static PosProductReturnCashierActivity open(String bill, String original) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosProductReturnCashierActivity.class)
                .putExtra("isOrderReturn", true)
                .putExtra("newOrderId", bill)
                .putExtra("original", original)
                .putExtra("uid", "10009")
                .putExtra("posid", "001")
                .putExtra("companyid", "C01");
        return Robolectric.buildActivity(PosProductReturnCashierActivity.class, intent).setup().get();
    }

    /** Taps the first pay channel (the row after the totals) and refunds the amount in it. */
    static void refund(PosProductReturnCashierActivity cashier, String amount) throws Exception {
        RecyclerView payTypes = cashier.rvContent;
        payTypes.measure(0, 0);
        payTypes.layout(0, 0, 480, 800);
        payTypes.getChildAt(1).performClick();
        PosTestServer.await(() -> fragment(cashier, PosPayDialog.class) != null);
        PosPayDialog dialog = fragment(cashier, PosPayDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.content)).setText(amount);
        dialog.requireView().findViewById(R.id.commit).performClick();
        PosTestServer.await(cashier::isFinishing);
    }

    private static com.alibaba.fastjson.JSONObject bill(PosTestServer server, int index) {
        return server.server.data.getJSONObject("pos").getJSONArray("returnBills").getJSONObject(index);
    }

    private static <T extends Fragment> T fragment(PosProductReturnCashierActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
