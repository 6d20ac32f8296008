/*
 * Covers returns of sold virtual services in two ways. The first test runs the whole path against
 * a PosTestServer. It waits for the store parameters, scans an order code and ticks the order in
 * the selection screen. It then hands the result back, settles, refunds 49.50 in cash and checks
 * the refund order the server recorded. The second test uses no server. It fills the selection
 * screen's adapter with one order of two items and checks that a child row recycled as convertView
 * acts on the item it is rebound to.
 */
package com.quarinex.pos.activity.voms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.PosVsReturnSelectSaleAssemble;
import com.quarinex.pos.model.PosVsReturnSelectSaleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.common3.PreferenceHelper;
import app.pos.adapter.SaleReturnAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosVSReturnActivityTest {

    /**
     * An order number finds the sold service lines; ticking the order hands them back to the
     * return screen, settling opens the refund cashier, which creates the refund order, and
     * refunding it in cash writes the refund back and commits it, and the cashier closes.
     */
    @Test
    public void aSoldServiceIsRefundedInCash() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSReturnActivity ret = Robolectric.buildActivity(PosVSReturnActivity.class).setup().get();
            // The screen's start ends with the store's system parameters (ISNOORDERRETURN among them), which empty the
            // return list; an order picked before that would be emptied with it.
            PosTestServer.await(() -> "1".equals(PreferenceHelper.getString("isOpen")));
            // The order code opens the selection screen for a result once the server finds the
            // order.
            ret.onScanComplete("VS0007");
            PosTestServer.await(() -> shadowOf(ret).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pick = shadowOf(ret).getNextStartedActivityForResult();

            PosVSReturnSelectActivity select = Robolectric.buildActivity(PosVSReturnSelectActivity.class, pick.intent).setup().get();
            // The server's lookup fills the expandable list asynchronously; the test waits for its
            // two groups.
            PosTestServer.await(() -> select.adapter.getGroupCount() == 2);
            ExpandableListView orders = select.findViewById(R.id.expand_list_view);
            orders.measure(0, 0);
            // ExpandableListView makes its row views only during layout, so it is measured and
            // laid out before getChildAt.
            orders.layout(0, 0, 480, 1600);
            // Child 0 is the first group's row; ticking it selects the whole order.
            orders.getChildAt(0).findViewById(R.id.iv_select).performClick();
            select.findViewById(R.id.tv_sure).performClick();
            // The selection result is delivered by hand, since Robolectric does not return it.
            shadowOf(ret).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            // The return fragment is added under its tag only after the result is processed, so
            // its presence marks the list as filled.
            PosTestServer.await(() -> ret.getSupportFragmentManager().findFragmentByTag(ret.getFragmentTag()) != null);

            // goToSettlement starts the refund cashier; its intent is taken from the recorded
            // started activities.
            ret.goToSettlement();
            Intent intent = shadowOf(ret).getNextStartedActivity();
            PosVSCashierReturnActivity cashier = Robolectric.buildActivity(PosVSCashierReturnActivity.class, intent).setup().get();
            PosTestServer.await(() -> cashier.getRecyclerAdapter().getItemCount() == 9);
            RecyclerView rows = cashier.rvContent;
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            // Row index 4 is the pay type these tests pay in cash with, here refunding.
            rows.getChildAt(4).performClick();
            PosTestServer.await(() -> PosVSSaleActivityTest.dialog(cashier) != null);
            PosPayDialog dialog = PosVSSaleActivityTest.dialog(cashier);
            ((EditText) dialog.requireView().findViewById(R.id.content)).setText("49.50");
            dialog.requireView().findViewById(R.id.commit).performClick();
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            JSONObject refund = server.server.posOrders().values().iterator().next();
            // The refund of 49.50 yuan is recorded in hundredths as 4950.
            assertEquals(4950L, refund.getLongValue("saleMoney"));
            assertEquals(Boolean.TRUE, refund.getBoolean("committed"));
            // The first detail line of the first return order must carry the line id "A0701".
            assertEquals("A0701", refund.getJSONObject("request").getJSONArray("returnOrderList").getJSONObject(0)
                    .getJSONArray("returnOrderDetailList").getJSONObject(0).getString("extenalId"));
        } finally {
            server.stop();
        }
    }

    /**
     * An item row that the list reuses for another item of the order shows that item's own count,
     * so ticking it returns one unit of it, not the count raised on the row's previous item.
     */
    @Test
    public void aReusedItemRowTicksItsOwnItemsCount() {
        // No server runs here; only the adapter's row binding is under test.
        PosVSReturnSelectActivity select = Robolectric.buildActivity(PosVSReturnSelectActivity.class).setup().get();
        PosVsReturnSelectSaleAssemble order = new PosVsReturnSelectSaleAssemble();
        order.setOrderCode("VS0007");
        order.setOrderTime(0L);
        PosVsReturnSelectSaleModel card = item("洗车年卡");
        PosVsReturnSelectSaleModel wax = item("打蜡");
        // Both items share the order code and price fields, so only their names and counts tell
        // them apart.
        order.setDatas(Arrays.asList(card, wax));
        SaleReturnAdapter adapter = select.adapter;
        adapter.setList(Arrays.asList(order));
        ExpandableListView orders = select.findViewById(R.id.expand_list_view);

        // A null convertView makes a fresh row bound to child 0, the card.
        View row = adapter.getChildView(0, 0, false, null, orders);
        // One plus on that row raises the card's return count to 2, as asserted below.
        row.findViewById(R.id.iv_plus).performClick();
        // Passing the same row as convertView rebinds it to child 1, wax, as the list does when it
        // reuses rows.
        adapter.getChildView(0, 1, true, row, orders);
        // The tick now acts on wax: it is selected with its own count of 1, while the card keeps
        // 2.
        row.findViewById(R.id.iv_select).performClick();

        assertEquals(2, card.getUserReturnCount());
        assertEquals(1, wax.getUserReturnCount());
        assertTrue(wax.isChildSelect());
    }

    /**
     * Each item gets 2 returnable units and the same price fields, so any difference in the
     * asserted counts comes from the row binding.
     */
    private static PosVsReturnSelectSaleModel item(String name) {
        PosVsReturnSelectSaleModel item = new PosVsReturnSelectSaleModel();
        item.setOrderCode("VS0007");
        item.setPkgName(name);
        item.setRealPrice("9900");
        item.setReturnableNum("2");
        item.setReturnablePrice("4950");
        return item;
    }
}
