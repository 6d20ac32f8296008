package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.fragment.PosNormalReturnFragment;
import com.quarinex.pos.fragment.PosOrderReturnFragment;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

import java.util.ArrayList;
import java.util.List;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import app.settings.ThrottledClickListener;
import shadows.ShadowPairedPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosProductReturnActivityTest {

    /** Screens opened by a route the router cannot resolve (no route table loaded) come here. */
    private final List<Intent> lost = new ArrayList<>();
    private PosTestServer server;
    private ActivityController<PosProductReturnActivity> controller;
    private PosProductReturnActivity hub;

    @Before
    public void openHub() throws Exception {
        Router.getInstance().setDegradeService(new DegradeService() {
            @Override
            public void onLost(Context context, Postcard postcard) {
                lost.add(new Intent().putExtras(postcard.getExtras()).putExtra(Router.KEY_RAW_PATH, postcard.getPath()));
            }

            @Override
            public void init(Context context) {
            }
        });
        server = PosTestServer.start();
        controller = Robolectric.buildActivity(PosProductReturnActivity.class).setup();
        hub = controller.get();
        PosTestServer.await(() -> hub.macCode != null && hub.getPresenter().isOpen());
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        server.stop();
        Router.getInstance().setDegradeService(null);
    }

    /**
     * An order's number finds its returnable lines and its member; the lines chosen on the next
     * screen come back to the hub, and going on creates the after-sale and opens the return
     * cashier with it, which asks for the chosen lines' amount and refunds it to the order's
     * payment.
     */
    @Test
    public void chosenLinesOfAnOrderBecomeAnAfterSaleForTheReturnCashier() throws Exception {
        PosOrderReturnFragment order = hub.orderReturnFragment;
        order.searchEdit.setText("D3001");
        order.search.performClick();
        Intent choice = awaitNext();
        PosTestServer.await(() -> "Cai".contentEquals(hub.tvMemberName.getText()));
        assertEquals("orderreturnchoiceproduct", choice.getStringExtra(Router.KEY_RAW_PATH));
        assertEquals("Cai", hub.tvMemberName.getText().toString());

        ActivityController<PosOrderReturnChoiceProductActivity> chooser = Robolectric.buildActivity(
                PosOrderReturnChoiceProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosOrderReturnChoiceProductActivity.class).putExtras(choice)).setup();
        PosTestServer.await(() -> chooser.get().productList.size() == 2);
        row(chooser.get().recyclerView).findViewById(R.id.choice).performClick();
        chooser.get().comfirm.performClick();
        PosTestServer.await(() -> order.getList().size() == 1);
        chooser.pause().stop().destroy();
        ThrottledClickListener.lastClickTime = 0;
        hub.vToolbar.getTvFive().performClick();
        Intent cashier = awaitNext();

        assertEquals("goodsreturn", cashier.getStringExtra(Router.KEY_RAW_PATH));
        assertEquals("RD3001-1", cashier.getStringExtra("newOrderId"));
        assertEquals("D3001", cashier.getStringExtra("original"));
        assertEquals("10009", cashier.getStringExtra("uid"));
        assertEquals("001", cashier.getStringExtra("posid"));
        assertEquals(3, ((AfterSaleEvent) cashier.getSerializableExtra("afterSaleEvent")).getList().get(0).getReturnNum());

        PosProductReturnCashierActivity till = Robolectric.buildActivity(PosProductReturnCashierActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosProductReturnCashierActivity.class).putExtras(cashier)).setup().get();
        PosTestServer.await(() -> "7.50".equals(till.needPay1.getText().toString()));
        assertEquals("7.50", till.needPay1.getText().toString());
        PosProductReturnCashierActivityTest.refund(till, "7.50");
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(till.isFinishing());
    }

    /**
     * Without an order, after the salesman is given, searched goods go into a return cart of the
     * walk-in customer; the line's count is raised in the cart and its amount follows, and going
     * on opens the return cashier for that cart, where the amount refunded in cash makes the
     * return bill: it is committed, its receipt printed, and the hub takes a new customer.
     */
    @Test
    @Config(shadows = ShadowPairedPrinter.class)
    public void goodsWithoutAnOrderAreRefundedWithTheirAmount() throws Exception {
        PosNormalReturnFragment normal = returnCartWithScannedGoods();
        row(normal.recyclerView).findViewById(R.id.iv_add).performClick();
        PosTestServer.await(() -> normal.getList().get(0).getSaleAmount() == 2);

        View line = row(normal.recyclerView);
        assertEquals("2", ((TextView) line.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("5.00", ((TextView) line.findViewById(R.id.tv_amount)).getText().toString());

        ThrottledClickListener.lastClickTime = 0;
        hub.vToolbar.getTvFive().performClick();
        Intent cashier = awaitNext();
        assertEquals("goodsreturn", cashier.getStringExtra(Router.KEY_RAW_PATH));
        assertEquals(hub.inventedId, cashier.getStringExtra("uid"));
        assertEquals("C01", cashier.getStringExtra("companyid"));

        PosProductReturnCashierActivity till = Robolectric.buildActivity(PosProductReturnCashierActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosProductReturnCashierActivity.class).putExtras(cashier)).setup().get();
        PosTestServer.await(() -> "5.00".equals(till.needPay1.getText().toString()));
        PosTestServer.printReceipts();
        PosProductReturnCashierActivityTest.refund(till, "5.00");
        StringBuilder printed = new StringBuilder();
        PosTestServer.await(() -> PosTestServer.printed(printed, "退款：5.00"));

        assertTrue(printed.toString(), printed.toString().contains("矿泉水  -5.00\n退款：5.00"));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(till.isFinishing() && normal.getList().isEmpty());
    }

    /**
     * A held return cart leaves the screen to a new walk-in customer, and taking it back from the
     * till's held carts brings its lines and its customer number back.
     */
    @Test
    public void aHeldReturnCartComesBackWithItsLines() throws Exception {
        PosNormalReturnFragment normal = returnCartWithScannedGoods();
        String heldId = hub.inventedId;
        menu(R.id.tv_gd);
        PosTestServer.await(() -> normal.getList().isEmpty() && hub.saleManDialog.getView() != null);
        hub.saleManDialog.getView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(heldId, hub.inventedId);

        menu(R.id.tv_dd);
        PosTestServer.await(() -> normal.getList().size() == 1);

        assertEquals(heldId, hub.inventedId);
        assertEquals("G100", normal.getList().get(0).getGoodsCode());
    }

    /**
     * With two return carts held, taking one back goes through the held-cart list: the cart
     * picked there comes back with its lines.
     */
    @Test
    public void aCartPickedFromSeveralHeldComesBack() throws Exception {
        PosNormalReturnFragment normal = returnCartWithScannedGoods();
        String firstId = hub.inventedId;
        menu(R.id.tv_gd);
        PosTestServer.await(() -> normal.getList().isEmpty() && hub.saleManDialog.getView() != null);
        hub.saleManDialog.tvMessage.setText("E02");
        hub.saleManDialog.getView().findViewById(R.id.btnConfirm).performClick();
        // The title still names the first cart's salesman: wait for his answer to bind the new cart.
        PosTestServer.await(() -> hub.inventedId.equals(normal.getPresenter().getUid()));
        normal.searchEdit.setText("6909876543210");
        normal.search.performClick();
        PosTestServer.await(() -> normal.getList().size() == 1);
        assertEquals(1, normal.getList().size());
        menu(R.id.tv_gd);
        PosTestServer.await(() -> normal.getList().isEmpty());
        assertTrue(normal.getList().isEmpty());

        menu(R.id.tv_dd);
        PosTestServer.await(() -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        PosScheduleOrderActivity held = Robolectric.buildActivity(PosScheduleOrderActivity.class, pick).setup().get();
        PosTestServer.await(() -> held.getRecyclerAdapter().getItemCount() == 2);
        row(held.rvContent).performClick();
        held.findViewById(R.id.submit).performClick();
        PosTestServer.await(held::isFinishing);
        shadowOf(hub).receiveResult(pick, shadowOf(held).getResultCode(), shadowOf(held).getResultIntent());
        PosTestServer.await(() -> normal.getList().size() == 1);

        assertEquals(firstId, normal.getPresenter().getUid());
        assertEquals("G100", normal.getList().get(0).getGoodsCode());
    }

    /**
     * A member logged in from the menu takes over the walk-in's return cart: the same goods
     * scanned next join its line.
     */
    @Test
    public void aMemberLoggedInLaterTakesOverTheReturnCart() throws Exception {
        PosNormalReturnFragment normal = returnCartWithScannedGoods();
        menu(R.id.tv_hycxlr);
        PosTestServer.await(() -> hub.memberLoginDialog.getView() != null);
        ((EditText) hub.memberLoginDialog.getView().findViewById(R.id.content)).setText("M001");
        hub.memberLoginDialog.getView().findViewById(R.id.commit).performClick();
        PosTestServer.await(() -> "Cai".contentEquals(hub.tvMemberName.getText()));
        hub.onScanComplete("6901234567892");
        PosTestServer.await(() -> normal.getList().get(0).getSaleAmount() == 2);

        assertEquals(1, normal.getList().size());
        assertEquals("10009", normal.getPresenter().getUid());
    }

    /**
     * Goods whose batches were chosen on the batch screen (which hands them back by event) go into
     * the return cart with those batches and their count.
     */
    @Test
    public void goodsWithChosenBatchesGoIntoTheReturnCartWithThem() throws Exception {
        PosNormalReturnFragment normal = noOrderTabWithSalesman();
        AddBatchInfo batch = new AddBatchInfo();
        batch.setBatchNo("B7");
        batch.setStartTime("2026-01-01");
        batch.setEndTime("2027-01-01");
        batch.setNumber(2);
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean goods = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
        goods.setErpCode("G200");
        goods.setIslotcontrol(1);
        goods.setSelect(true);
        goods.setAddBatchInfoList(new ArrayList<>(List.of(batch)));
        NormalReturnEvent chosen = new NormalReturnEvent();
        chosen.setType(2);
        chosen.setObject(goods);
        ServiceHub.register(chosen);
        PosTestServer.await(() -> normal.getList().size() == 1);

        assertEquals("G200", normal.getList().get(0).getGoodsCode());
        assertEquals(2, normal.getList().get(0).getSaleAmount());
        assertTrue(normal.getList().get(0).getBatchInfo().get(0).getBatchNo().startsWith("B7,2026-01-01,2027-01-01,"));
        assertEquals("16.00", ((TextView) row(normal.recyclerView).findViewById(R.id.tv_amount)).getText().toString());
    }

    /**
     * Without an order, a text that several goods match opens the goods choice, and the goods
     * picked there go into the return cart.
     */
    @Test
    public void goodsPickedAmongSeveralMatchesGoIntoTheReturnCart() throws Exception {
        PosNormalReturnFragment normal = noOrderTabWithSalesman();
        normal.searchEdit.setText("690");
        normal.search.performClick();
        Intent choice = awaitNext();
        assertEquals("normalreturnchoiceproduct", choice.getStringExtra(Router.KEY_RAW_PATH));
        ActivityController<PosNormalReturnChoiceProductActivity> chooser = Robolectric.buildActivity(
                PosNormalReturnChoiceProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosNormalReturnChoiceProductActivity.class).putExtras(choice)).setup();
        row(chooser.get().recyclerView);
        chooser.get().recyclerView.getChildAt(1).performClick();
        chooser.get().comfirm.performClick();
        PosTestServer.await(() -> normal.getList().size() == 1);
        chooser.pause().stop().destroy();

        assertEquals("G200", normal.getList().get(0).getGoodsCode());
        assertEquals(1, normal.getList().get(0).getSaleAmount());
    }

    /** A new unit price typed over the whole old one replaces it instead of being added after it. */
    @Test
    public void aPriceTypedOverTheSelectedPriceReplacesIt() throws Exception {
        PosNormalReturnFragment normal = returnCartWithScannedGoods();
        PreferenceHelper.putInt("MAXBILLMONEY", 1000000);
        row(normal.recyclerView).findViewById(R.id.tv_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PosInputDialog dialog = null;
        for (Fragment shown : hub.getSupportFragmentManager().getFragments()) {
            if (shown instanceof PosInputDialog) {
                dialog = (PosInputDialog) shown;
            }
        }
        EditText price = dialog.tvMessage;
        price.setText("12");
        price.getText().replace(0, 2, "5");

        assertEquals("5", price.getText().toString());
    }

    /** On the no-order tab, with the salesman given, one barcode searched into the return cart. */
    private PosNormalReturnFragment returnCartWithScannedGoods() throws InterruptedException {
        PosNormalReturnFragment normal = noOrderTabWithSalesman();
        normal.searchEdit.setText("6901234567892");
        normal.search.performClick();
        PosTestServer.await(() -> normal.getList().size() == 1);
        return normal;
    }

    private PosNormalReturnFragment noOrderTabWithSalesman() throws InterruptedException {
        hub.rlNormal.performClick();
        PosTestServer.await(() -> hub.saleManDialog != null && hub.saleManDialog.getView() != null);
        hub.saleManDialog.tvMessage.setText("E02");
        hub.saleManDialog.getView().findViewById(R.id.btnConfirm).performClick();
        PosTestServer.await(() -> hub.tvSaleName.getText().toString().endsWith("Bo"));
        return hub.normalReturnFragment;
    }

    /** Taps an entry of the hub's function menu. */
    private void menu(int entry) {
        hub.vToolbar.getTvOne().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : hub.getSupportFragmentManager().getFragments()) {
            if (shown instanceof PosSelectMenuDialog) {
                shown.getView().findViewById(entry).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app opened: started, or handed to the router's degrade service. */
    private Intent awaitNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        PosTestServer.await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next[0] == null && !lost.isEmpty()) {
                next[0] = lost.remove(0);
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }
}
