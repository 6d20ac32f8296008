package com.quarinex.appcashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.eventbus.PayFailEvent;
import com.quarinex.appcashier.eventbus.PaySuccessEvent;
import com.quarinex.appcashier.fragment.CashierFragment;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.dialog.ConfirmDialog;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.SessionManager;
import app.core2.ServiceHub;
import cmb.AppController;
import localserver.MerchantServer;

/** The app cashier: its pay-type list, and the pay screen paying an order through the bank channels. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private MerchantServer server;
    private ProxySelector previousProxy;
    private final Events events = new Events();
    private ActivityController<PayActivity> screen;

    /** Takes the pay events the screen posts. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        public void onEvent(PayFailEvent event) {
            posted.add(event);
        }

        public void onEvent(PaySuccessEvent event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        previousProxy = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("U1");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        ServiceHub.get().register(events);
    }

    /** Opens the pay screen for the order by the bank channel of the pay type, with the intent's extras added. */
    private PayActivity open(Intent extras, int payType) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayModel order = new PayModel();
        order.orderCode = "D2024001";
        order.payType = payType;
        order.partnerId = "M01";
        order.eventId = 7;
        PayActivity.startPayActivity(from, order);
        screen = Robolectric.buildActivity(PayActivity.class, shadowOf(from).getNextStartedActivity().putExtras(extras)).setup();
        return screen.get();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        ServiceHub.get().unregister(events);
        ProxySelector.setDefault(previousProxy);
        server.stop();
    }

    /**
     * With no bank app on the device the order is paid on the bank's web page (client type 3);
     * the bank's SDK makes no payment here, so the order ends unpaid and the screen closes.
     */
    @Test
    public void theBankChannelEndsUnpaid() throws Exception {
        PayActivity pay = open(new Intent(), 33);
        for (int i = 0; i < 500 && !pay.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(pay.isFinishing());
        assertEquals("3", server.data.getJSONObject("cashierOrders").getJSONObject("D2024001").getString("clientType"));
        assertEquals(1, events.posted.size());
        assertEquals(33, ((PayFailEvent) events.posted.get(0)).getPayType());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** The bank's answer that the order is paid, in the intent that opens the screen, ends it paid. */
    @Test
    public void theBanksPaidAnswerEndsPaid() {
        PayActivity pay = open(AppController.replyForTest(0, "paid"), 33);

        assertTrue(pay.isFinishing());
        assertTrue(events.posted.get(0) instanceof PaySuccessEvent);
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    /**
     * On the bank's web page (type 34) the order is paid outside the app; back on the page, the
     * order's state asked from the cashier (paid) ends it paid.
     */
    @Test
    public void theBankPageEndsPaidWhenTheOrderIsPaid() throws Exception {
        PayActivity pay = open(new Intent(), 34);
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        for (int i = 0; i < 500 && (page[0] = shadowOf(pay).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<EBActivity> bank = Robolectric.buildActivity(EBActivity.class, page[0].intent).setup().pause().resume();
        for (Fragment shown : bank.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof ConfirmDialog) {
                shown.getView().findViewById(R.id.cacel_btn).performClick();
            }
        }
        for (int i = 0; i < 500 && !bank.get().isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(pay).receiveResult(page[0].intent, Activity.RESULT_OK, shadowOf(bank.get()).getResultIntent());
        bank.destroy();

        assertTrue(events.posted.get(0) instanceof PaySuccessEvent);
    }

    /** A bank page's answer that carries no pay result ends the order unpaid. */
    @Test
    public void aBankAnswerWithoutAPayResultEndsUnpaid() throws Exception {
        PayActivity pay = open(new Intent(), 34);
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        for (int i = 0; i < 500 && (page[0] = shadowOf(pay).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(pay).receiveResult(page[0].intent, Activity.RESULT_OK, new Intent().putExtra("other", "x"));

        assertTrue(events.posted.get(0) instanceof PayFailEvent);
    }

    /** After recreation, as on rotation, the cashier screen shows one list that reports to it. */
    @Test
    public void theRecreatedCashierScreenKeepsOneListReportingToIt() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class)
                .putExtra("dealcode", "D2024001").putExtra("partnerid", "M01").putExtra("platformid", "1");
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, order).setup();
        shadowOf(Looper.getMainLooper()).idle();
        cashier.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> shown = cashier.get().getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        assertTrue(((CashierFragment) shown.get(0)).mCallBack == cashier.get());
        cashier.destroy();
    }

    /**
     * The cashier screen lists the order's pay types with the one the cashier selects; choosing
     * another asks the cashier again, which selects that one.
     */
    @Test
    public void aChosenPayTypeBecomesTheSelectedOne() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class)
                .putExtra("dealcode", "D2024001").putExtra("partnerid", "M01").putExtra("platformid", "1");
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, order).setup();
        CashierAdapter list = ((CashierFragment) cashier.get().getSupportFragmentManager().getFragments().get(0)).getFragmentAdapter();
        for (int i = 0; i < 500 && list.getSelectOtherPayType() != 33; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView rows = cashier.get().findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.cashier_Item_RL);
            if (row != null && Integer.valueOf(34).equals(row.getTag(R.id.tag_pay_type))) {
                row.performClick();
            }
        }
        for (int i = 0; i < 500 && list.getSelectOtherPayType() != 34; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        cashier.destroy();

        assertEquals(34, (int) list.getSelectOtherPayType());
    }
}
