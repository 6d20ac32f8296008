package com.quarinex.pos.activity.voms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.fragment.PosVSSaleAllFragment;
import com.quarinex.pos.fragment.PosVSSaleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.core2.ServiceHub;
import app.util.NumberFormatUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosVSSaleActivityTest {

    /**
     * A service found by its code goes into the sale list; settling opens the virtual-service
     * cashier with it, and paying its price in cash creates the service order, writes the payment
     * back and commits the bill, and the cashier closes.
     */
    @Test
    public void aFoundServiceIsSoldForCash() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSCashierActivity cashier = cashierFor("SV01");
            pay(cashier, 4, "99.00");
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            JSONObject order = server.server.posOrders().values().iterator().next();
            assertEquals(9900L, order.getLongValue("saleMoney"));
            assertEquals(Boolean.TRUE, order.getBoolean("committed"));
            assertEquals("SV01", order.getJSONObject("request").getJSONArray("orderDetailList").getJSONObject(0).getString("stkCode"));
        } finally {
            server.stop();
        }
    }

    /**
     * Paying by WeChat (the payment facade): the customer's scanned pay code pays the service's
     * price through the payment gateway, the payment is written back as a WeChat one and the bill
     * is committed.
     */
    @Test
    public void aServiceIsPaidWithTheCustomersScannedWeChatCode() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSCashierActivity cashier = cashierFor("SV01");
            pay(cashier, 5, "99.00");
            PosTestServer.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
            ServiceHub.register(new LSScanToH5Event(0, "134000000000000001", "vs_sale_result"));
            PosTestServer.await(cashier::isFinishing);

            JSONObject order = server.server.posOrders().values().iterator().next();
            assertEquals(Boolean.TRUE, order.getBoolean("committed"));
            assertEquals("3002", order.getJSONArray("paidList").getJSONObject(0).getString("interfaceCode"));
        } finally {
            server.stop();
        }
    }

    /** A WeChat pay code whose balance (2.00) falls short: the gateway's refusal is shown and nothing is written back. */
    @Test
    public void aFailedWeChatPaymentIsShownAndNotWrittenBack() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSCashierActivity cashier = cashierFor("SV01");
            pay(cashier, 5, "99.00");
            PosTestServer.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
            ServiceHub.register(new LSScanToH5Event(0, "134000000000000002", "vs_sale_result"));
            PosTestServer.await(() -> "balance 200".equals(ShadowToast.getTextOfLatestToast()));

            assertEquals("balance 200", ShadowToast.getTextOfLatestToast());
            assertEquals(0L, server.server.posOrders().values().iterator().next().getLongValue("paidMoney"));
        } finally {
            server.stop();
        }
    }

    /**
     * A WeChat pay code waiting for the customer's password (USERPAYING) is polled; once the
     * gateway's query reports it paid, the payment is written back as a WeChat one and the bill
     * committed.
     */
    @Test
    public void aWeChatPaymentAwaitingThePasswordIsPolledThenCommitted() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSCashierActivity cashier = cashierFor("SV01");
            pay(cashier, 5, "99.00");
            PosTestServer.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
            ServiceHub.register(new LSScanToH5Event(0, "134000000000000003", "vs_sale_result"));
            PosTestServer.await(cashier::isFinishing);

            JSONObject order = server.server.posOrders().values().iterator().next();
            assertEquals(9900L, order.getLongValue("paidMoney"));
            assertEquals("3002", order.getJSONArray("paidList").getJSONObject(0).getString("interfaceCode"));
            assertEquals(Boolean.TRUE, order.getBoolean("committed"));
        } finally {
            server.stop();
        }
    }

    /**
     * A name several salable services match opens the choice of them; the one picked there goes
     * into the sale list.
     */
    @Test
    public void aServicePickedAmongSeveralMatchesGoesIntoTheSaleList() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSSaleActivity sale = Robolectric.buildActivity(PosVSSaleActivity.class).setup().get();
            PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
            sale.fragment.searchByKeyword("打蜡");
            ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
            PosTestServer.await(() -> (pick[0] = shadowOf(sale).getNextStartedActivityForResult()) != null);
            PosVSSaleSelectActivity choice = Robolectric.buildActivity(PosVSSaleSelectActivity.class, pick[0].intent).setup().get();
            RecyclerView rows = choice.getRvContent();
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(1).findViewById(R.id.cl_item_root).performClick();
            choice.findViewById(R.id.submit).performClick();
            shadowOf(sale).receiveResult(pick[0].intent, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
            PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);

            assertEquals("SV04", ((PosVSSaleFragment) sale.fragment).getSaleList().get(0).getStkCode());
        } finally {
            server.stop();
        }
    }

    /** The virtual-service cashier the sale screen's settle opens for the service of code, once it lists the pay types. */
    private static PosVSCashierActivity cashierFor(String code) throws Exception {
        PosVSSaleActivity sale = Robolectric.buildActivity(PosVSSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        sale.fragment.searchByKeyword(code);
        PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
        sale.loadGiftInfo();
        Intent intent = shadowOf(sale).getNextStartedActivity();
        assertEquals(PosVSCashierActivity.class.getName(), intent.getComponent().getClassName());
        PosVSCashierActivity cashier = Robolectric.buildActivity(PosVSCashierActivity.class, intent).setup().get();
        PosTestServer.await(() -> cashier.getRecyclerAdapter().getItemCount() == 9);
        return cashier;
    }

    /** Taps the pay-type row and confirms the amount in its pay dialog. */
    private static void pay(PosVSCashierActivity cashier, int row, String amount) throws Exception {
        RecyclerView rows = cashier.rvContent;
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(row).performClick();
        PosTestServer.await(() -> dialog(cashier) != null);
        PosPayDialog dialog = dialog(cashier);
        ((EditText) dialog.requireView().findViewById(R.id.content)).setText(amount);
        dialog.requireView().findViewById(R.id.commit).performClick();
    }

    /**
     * The list of all salable services, opened from the sale screen, puts the services added
     * there into the sale list.
     */
    @Test
    public void aServiceAddedFromAllServicesGoesIntoTheSaleList() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSSaleActivity sale = Robolectric.buildActivity(PosVSSaleActivity.class).setup().get();
            PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
            ViewGroup extras = sale.fragment.requireView().findViewById(R.id.ll_add_click);
            extras.getChildAt(extras.getChildCount() - 1).performClick();
            ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
            PosVSSaleAllActivity all = Robolectric.buildActivity(PosVSSaleAllActivity.class, open.intent).setup().get();
            RecyclerView rows = ((PosVSSaleAllFragment) all.getSupportFragmentManager().findFragmentByTag("all_select_vs_goods")).getRecyclerView();
            PosTestServer.await(() -> rows.getAdapter().getItemCount() == 3);
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
            all.findViewById(R.id.tv_sure).performClick();
            shadowOf(sale).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(all).getResultIntent());
            PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);

            assertEquals("SV02", ((PosVSSaleFragment) sale.fragment).getSaleList().get(0).getStkCode());
        } finally {
            server.stop();
        }
    }

    /**
     * For a member, a service chosen in the list of all salable services is priced in the opened
     * selected panel as in the list: 打蜡 at its member price.
     */
    @Test
    public void theSelectedPanelPricesAMembersChoiceAsTheList() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSSaleAllActivity all = allServicesForAMember();
            RecyclerView rows = ((PosVSSaleAllFragment) all.getSupportFragmentManager().findFragmentByTag("all_select_vs_goods")).getRecyclerView();
            PosTestServer.await(() -> rows.getAdapter().getItemCount() == 3);
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
            all.findViewById(R.id.tv_package_detail).performClick();
            RecyclerView selected = all.findViewById(R.id.rv_all_select);
            selected.measure(0, 0);
            selected.layout(0, 0, 480, 1600);

            assertEquals(NumberFormatUtils.formatLongMoney(2500L), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
            assertEquals(NumberFormatUtils.formatLongMoney(2500L), ((TextView) selected.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A member's list of all salable services holds the members-only ones too (会员保养, under its type's tab). */
    @Test
    public void aMembersListOfAllServicesHoldsTheMembersOnlyOnes() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSSaleAllFragment list = (PosVSSaleAllFragment) allServicesForAMember().getSupportFragmentManager().findFragmentByTag("all_select_vs_goods");
            PosTestServer.await(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
            list.requireView().findViewById(R.id.tv_type_9).performClick();

            assertEquals(1, list.getRecyclerView().getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    /** The list of all salable services, opened from the sale screen as for a member. */
    private static PosVSSaleAllActivity allServicesForAMember() throws Exception {
        PosVSSaleActivity sale = Robolectric.buildActivity(PosVSSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        ViewGroup extras = sale.fragment.requireView().findViewById(R.id.ll_add_click);
        extras.getChildAt(extras.getChildCount() - 1).performClick();
        Intent open = shadowOf(sale).getNextStartedActivityForResult().intent.putExtra("is_member", true);
        return Robolectric.buildActivity(PosVSSaleAllActivity.class, open).setup().get();
    }

    static PosPayDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PosPayDialog) {
                return (PosPayDialog) fragment;
            }
        }
        return null;
    }
}
