/*
 * Drives the virtual-service recharge flow in Robolectric against a PosTestServer that each test
 * starts and stops in its finally block. Robolectric records the activities a screen starts but
 * does not run them, so each test builds the next screen from the recorded intent and hands its
 * result back with receiveResult. scanMember waits for the POS id, scans member M001 and returns
 * the service-choice launch. chooseCommonRecharge lays out that choice, ticks the only service and
 * returns its amount field. The first test goes on through the cashier to a cash payment and reads
 * the order the server recorded; the second reads the amount the choice screen returns.
 */
package com.quarinex.pos.activity.voms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.PosVSRechargeRuleListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosVSRechargeActivityTest {

    /**
     * A member's code lists the member's rechargeable services; a ticked one with a common recharge
     * of 100 yuan goes into the recharge list, and settling opens the cashier, where paying it in
     * cash creates the recharge order and commits it.
     */
    @Test
    public void aMembersServiceIsRechargedForCash() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSRechargeActivity recharge = Robolectric.buildActivity(PosVSRechargeActivity.class).setup().get();
            // The server resolves member code M001 to uid 10009, which the choice screen receives
            // as its "uid" extra.
            ShadowActivity.IntentForResult pick = scanMember(recharge);
            assertEquals("10009", pick.intent.getStringExtra("uid"));

            // The choice screen is built from the recorded intent, so it gets the same extras the
            // recharge screen put there.
            PosVSRechargeSelectActivity select = Robolectric.buildActivity(PosVSRechargeSelectActivity.class, pick.intent).setup().get();
            EditText money = chooseCommonRecharge(select);
            // The amount is typed in yuan; the order below records it in hundredths, so 100
            // becomes 10000.
            money.setText("100");
            select.findViewById(R.id.submit).performClick();
            // The choice's result is delivered by hand, since no real activity stack returns it.
            shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            // The recharge list is filled after asynchronous work, so the test polls until it
            // holds the one chosen service.
            PosTestServer.await(() -> recharge.fragment.getRecyclerView().getAdapter().getItemCount() == 1);

            // loadGiftInfo ends by starting the cashier; its intent is taken from the recorded
            // started activities.
            recharge.loadGiftInfo();
            Intent intent = shadowOf(recharge).getNextStartedActivity();
            PosVSCashierActivity cashier = Robolectric.buildActivity(PosVSCashierActivity.class, intent).setup().get();
            // The cashier's pay types arrive from the server; the test waits until all 9 rows are
            // there.
            PosTestServer.await(() -> cashier.getRecyclerAdapter().getItemCount() == 9);
            RecyclerView rows = cashier.rvContent;
            // A RecyclerView creates its row views only during layout, so it is measured and laid
            // out before getChildAt is used.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            // Row index 4 is the pay type these tests pay in cash with.
            rows.getChildAt(4).performClick();
            PosTestServer.await(() -> PosVSSaleActivityTest.dialog(cashier) != null);
            PosPayDialog dialog = PosVSSaleActivityTest.dialog(cashier);
            ((EditText) dialog.requireView().findViewById(R.id.content)).setText("100.00");
            dialog.requireView().findViewById(R.id.commit).performClick();
            // Committing the payment runs asynchronously and ends by finishing the cashier, so the
            // test polls for that.
            PosTestServer.await(cashier::isFinishing);

            assertTrue(cashier.isFinishing());
            // Only one order is created in this test, so the first value of the server's order map
            // is that order.
            JSONObject order = server.server.posOrders().values().iterator().next();
            assertEquals(10000L, order.getLongValue("saleMoney"));
            assertEquals(Boolean.TRUE, order.getBoolean("committed"));
            JSONObject line = order.getJSONObject("request").getJSONArray("orderRechargeList").getJSONObject(0);
            assertEquals("VS0009", line.getString("dealCode"));
            assertEquals("10000", line.getString("rechargePrice"));
        } finally {
            server.stop();
        }
    }

    /**
     * A common recharge typed from its decimal point on (".", then ".5") is taken as 0.50 yuan.
     */
    @Test
    public void aRechargeTypedFromItsPointIsTaken() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosVSRechargeActivity recharge = Robolectric.buildActivity(PosVSRechargeActivity.class).setup().get();
            ShadowActivity.IntentForResult pick = scanMember(recharge);
            PosVSRechargeSelectActivity select = Robolectric.buildActivity(PosVSRechargeSelectActivity.class, pick.intent).setup().get();
            EditText money = chooseCommonRecharge(select);
            money.setText(".");
            money.setText(".5");
            select.findViewById(R.id.submit).performClick();

            // The choice screen returns the picked rules in the "select_recharge_list" extra.
            ArrayList<PosVSRechargeRuleListModel> chosen =
                    shadowOf(select).getResultIntent().getParcelableArrayListExtra("select_recharge_list");
            // Typing "." and then ".5" leaves 0.5 yuan, which the rule holds in hundredths as
            // "50".
            assertEquals("50", chosen.get(0).getUserRechargePrice());
        } finally {
            server.stop();
        }
    }

    /**
     * Waits for the recharge screen to know its POS, scans member M001 and returns the service
     * choice it opens for a result.
     */
    private static ShadowActivity.IntentForResult scanMember(PosVSRechargeActivity recharge) throws Exception {
        // The scan is only made once the presenter holds a POS id.
        PosTestServer.await(() -> recharge.getPresenter().getPosid() != null);
        recharge.onScanComplete("M001");
        // peek does not consume the recorded launch, so the get below still returns it.
        PosTestServer.await(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        return shadowOf(recharge).getNextStartedActivityForResult();
    }

    /**
     * Ticks the member's only service, opens its detail and chooses the common recharge; returns
     * the field its amount is typed into.
     */
    private static EditText chooseCommonRecharge(PosVSRechargeSelectActivity select) throws Exception {
        // The server gives member M001 a single rechargeable service, so the list is awaited at
        // exactly one row.
        PosTestServer.await(() -> select.getRecyclerAdapter().getItemCount() == 1);
        RecyclerView rules = select.rvContent;
        rules.measure(0, 0);
        rules.layout(0, 0, 480, 1600);
        View rule = rules.getChildAt(0);
        // Ticking the service comes first; the detail is then opened and the common recharge
        // chosen in it, which shows the amount field.
        rule.findViewById(R.id.iv_group_select).performClick();
        rule.findViewById(R.id.tv_detail).performClick();
        rule.findViewById(R.id.tv_recharge_common).performClick();
        return rule.findViewById(R.id.edt_recharge_money);
    }
}
