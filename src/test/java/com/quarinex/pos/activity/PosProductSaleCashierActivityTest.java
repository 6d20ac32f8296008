package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosMarketCouponMoneyInputDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.fragment.PosInputMarketCouponFragment;
import com.quarinex.pos.fragment.PosMarketCouponRuleFragment;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shadows.ShadowPairedPrinter;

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
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 2);
            assertEquals("500", cashier.orderResponse.getShouldPay());
            assertEquals(500, cashier.unpaidMoney);

            pay(cashier, 0, "5.00");
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            assertEquals(Boolean.TRUE, server.server.posOrders().values().iterator().next().getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /**
     * A WeChat pay code whose balance (2.00) falls short of the 2.50 due: the gateway's refusal is
     * shown, nothing is written back and the cashier stays open.
     */
    @Test
    public void aFailedGatewayPaymentIsShownAndNotWrittenBack() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 1);
            scanPay(cashier, "134000000000000002");
            PosTestServer.await(() -> "balance 200".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals("balance 200", ShadowToast.getTextOfLatestToast());
            assertEquals(0L, server.server.posOrders().values().iterator().next().getLongValue("paidMoney"));
            assertFalse(cashier.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * A WeChat pay code waiting for the customer's password (USERPAYING) is polled; once the
     * gateway's query reports it paid, the payment is written back and the bill committed.
     */
    @Test
    public void aGatewayPaymentAwaitingThePasswordIsPolledThenCommitted() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 1);
            scanPay(cashier, "134000000000000003");
            PosTestServer.await(cashier::isFinishing);

            assertEquals(250L, server.server.posOrders().values().iterator().next().getLongValue("paidMoney"));
            assertEquals(Boolean.TRUE, server.server.posOrders().values().iterator().next().getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /** Two breads (16.00) hit the rule "two breads 2.00 off": the 14.00 the cashier shows as due pays the order. */
    @Test
    public void aPromotedCartIsPaidForWhatIsDue() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6909876543210", 2);
            assertEquals(1400, cashier.unpaidMoney);
            pay(cashier, 0, "14.00");
            PosTestServer.await(cashier::isFinishing);

            assertEquals(Boolean.TRUE, server.server.posOrders().values().iterator().next().getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /** With printing on, the paid sale's receipt text goes to the paired receipt printer and the cashier closes. */
    @Test
    @Config(shadows = ShadowPairedPrinter.class)
    public void thePaidSalesReceiptIsPrinted() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosTestServer.printReceipts();
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 2);
            pay(cashier, 0, "5.00");
            StringBuilder printed = new StringBuilder();
            PosTestServer.await(() -> PosTestServer.printed(printed, "矿泉水 x2  5.00"));

            assertTrue(printed.toString(), printed.toString().contains("矿泉水 x2  5.00"));
            assertTrue(cashier.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The mall coupon row opens the coupon screen ("posmarketcoupon") for the 5.00 due: coupon A1
     * of the batch of any amount pays 3.00 of it, written back with the coupon; cash pays the rest.
     */
    @Test
    public void aMallCouponPaysPartAndCashTheRest() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 2);
            RecyclerView payTypes = cashier.recyclerView;
            payTypes.measure(0, 0);
            payTypes.layout(0, 0, 480, 2400);
            payTypes.getChildAt(3).performClick();
            PosTestServer.await(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
            Intent open = shadowOf(cashier).getNextStartedActivityForResult().intent;
            PosMarketCouponActivity coupons = Robolectric.buildActivity(PosMarketCouponActivity.class, open).setup().get();
            PosMarketCouponRuleFragment rule = PosMarketCouponActivityTest.fragment(coupons, PosMarketCouponRuleFragment.class);
            PosTestServer.await(() -> PosMarketCouponActivityTest.list(rule).getKWRecyclerLoadMoreAdapter().getDataSize() == 2);
            PosMarketCouponActivityTest.openBatch(coupons, 1);
            PosInputMarketCouponFragment input = PosMarketCouponActivityTest.fragment(coupons, PosInputMarketCouponFragment.class);
            PosTestServer.await(() -> "5.00".equals(PosMarketCouponActivityTest.text(input, R.id.tv_coupon_count)));
            input.requireView().findViewById(R.id.tv_input).performClick();
            PosMarketCouponActivityTest.idle();
            PosMarketCouponMoneyInputDialog amount = PosMarketCouponActivityTest.dialog(coupons, PosMarketCouponMoneyInputDialog.class);
            ((EditText) amount.requireView().findViewById(R.id.edt_coupon_money)).setText("3.00");
            ((EditText) amount.requireView().findViewById(R.id.edt_coupon_id)).setText("A1");
            amount.requireView().findViewById(R.id.tv_input).performClick();
            input.requireView().findViewById(R.id.tv_back).performClick();
            PosMarketCouponActivityTest.idle();
            rule.requireView().findViewById(R.id.tv_sure).performClick();
            shadowOf(cashier).receiveResult(open, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            PosTestServer.await(() -> cashier.unpaidMoney == 200);

            pay(cashier, 0, "2.00");
            PosTestServer.await(cashier::isFinishing);
            assertEquals(Boolean.TRUE, server.server.posOrders().values().iterator().next().getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /** Pays amount with the pay type of row (0 cash) in its pay dialog. */
    private static void pay(PosProductSaleCashierActivity cashier, int row, String amount) throws Exception {
        RecyclerView payTypes = cashier.recyclerView;
        payTypes.measure(0, 0);
        payTypes.layout(0, 0, 480, 2400);
        payTypes.getChildAt(row).performClick();
        PosTestServer.await(() -> dialog(cashier) != null);
        PosPayDialog dialog = dialog(cashier);
        ((EditText) dialog.requireView().findViewById(R.id.content)).setText(amount);
        dialog.requireView().findViewById(R.id.commit).performClick();
    }

    /** Pays the 2.50 due by WeChat with the customer's pay code scanned once the order is made. */
    private static void scanPay(PosProductSaleCashierActivity cashier, String code) throws Exception {
        pay(cashier, 1, "2.50");
        PosTestServer.await(() -> cashier.orderResponse.getErpOrderId() != null);
        cashier.onEventMainThread(new LSScanToH5Event(0, code, "result"));
    }

    /**
     * A coupon the order is offered, chosen on the coupon screen the cashier opens ("choicecoupon"),
     * is taken off the reloaded order's price.
     */
    @Test
    public void aChosenCouponComesOffTheOrder() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6901234567892", 3);
            cashier.rlCouponDiscount.performClick();
            Intent pick = shadowOf(cashier).getNextStartedActivityForResult().intent;
            PosChoiceCouponActivity coupons = Robolectric.buildActivity(PosChoiceCouponActivity.class, pick).setup().get();
            row(coupons.findViewById(R.id.recycler_view)).performClick();
            PosTestServer.await(coupons::isFinishing);
            shadowOf(cashier).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            PosTestServer.await(() -> "100".equals(cashier.orderResponse.getCouponPayment()));

            assertEquals("650", cashier.orderResponse.getShouldPay());
        } finally {
            server.stop();
        }
    }

    /** The promotion rules the order hits are listed on the screen the cashier opens ("promotionrule"). */
    @Test
    public void theOrdersHitPromotionRulesAreListed() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleCashierActivity cashier = cashierFor("6909876543210", 2);
            cashier.rlPromotion.performClick();
            Intent open = shadowOf(cashier).getNextStartedActivityForResult().intent;
            PosChoicePromotionRuleActivity rules = Robolectric.buildActivity(PosChoicePromotionRuleActivity.class, open).setup().get();

            assertEquals("满件减  面包两件减2元  -¥2.00", ((TextView) row(rules.findViewById(R.id.recycler_view)).findViewById(R.id.name)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * The cashier opened (with the extras the sale screen's settle hands on) for a cart of count
     * pieces of the goods of barcode, sold by salesman Bo, once it shows the cart's order.
     */
    private static PosProductSaleCashierActivity cashierFor(String barcode, int count) throws Exception {
        PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        sale.fragment.bindSaleMan(salesman, false);
        AbsAdapter<QueryShopCarResponse.SkuListBean> lines = (AbsAdapter<QueryShopCarResponse.SkuListBean>) sale.fragment.getRecyclerView().getAdapter();
        for (int i = 1; i <= count; i++) {
            int pieces = i;
            sale.onScanComplete(barcode);
            PosTestServer.await(() -> lines.getItemCount() == 1 && lines.getItem(0).getSaleAmount() == pieces);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosProductSaleCashierActivity.class)
                .putExtra("uid", sale.getPresenter().getUid())
                .putExtra("posid", sale.getPresenter().getPosid())
                .putExtra("companyid", sale.getPresenter().getCompanyid());
        PosProductSaleCashierActivity cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, intent).setup().get();
        PosTestServer.await(() -> cashier.orderResponse != null && cashier.orderResponse.getErpOrderId() != null);
        return cashier;
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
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
