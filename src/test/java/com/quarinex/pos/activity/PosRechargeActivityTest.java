/*
 * Drives the recharge records screen against the local test server. A search by member and name
 * fills the list, and a tapped row opens the detail screen for a result. An option is ticked
 * there, and the detail's result is handed back by hand. The first record in the list adapter is
 * then checked for its package code and both selection flags.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.view.LineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosRechargeActivityTest {

    /**
     * Under the store and cashier in the header, a member's recharge records narrowed by name are listed with their salesman; in a record's detail a recharge
     * option is ticked, and on submit the record comes back to its row marked as chosen.
     */
    @Test
    public void aRechargeOptionIsChosenForAMembersRecord() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosRechargeActivity records = Robolectric.buildActivity(PosRechargeActivity.class).setup().get();
            // The header labels are read straight after setup with no wait, so they are filled by
            // the time launch completes, not by the search below.
            assertEquals("门店：一号店", records.vMember.deptView.getText().toString());
            assertEquals("收银员：Ann", records.vMember.cashierView.getText().toString());
            records.search_edit_1.setText("10009");
            records.search_edit_2.setText("游泳");
            records.search_1.performClick();
            // The search reply arrives off the main thread, so the count is polled until it is
            // non-zero and only then checked to be exactly one.
            PosTestServer.await(() -> records.getRecyclerAdapter().getItemCount() > 0);
            assertEquals(1, records.getRecyclerAdapter().getItemCount());
            // The record's salesman is shown in the value view of the LineView with id
            // tv_youxiaoqi.
            assertEquals("Bo", ((LineView) row(records.rvContent).findViewById(R.id.tv_youxiaoqi)).valueView.getText().toString());

            row(records.rvContent).performClick();
            ShadowActivity.IntentForResult open = shadowOf(records).getNextStartedActivityForResult();
            PosRechargeDetailActivity detail = Robolectric.buildActivity(PosRechargeDetailActivity.class, open.intent).setup().get();
            // The detail screen loads its recharge options from the server, so the first one is
            // only tapped once both are listed.
            PosTestServer.await(() -> detail.getRecyclerAdapter().getItemCount() == 2);
            row(detail.rvContent).performClick();
            detail.findViewById(R.id.tv_submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric does not route a finished activity's result back by itself, so the
            // detail's code and intent are delivered to the records screen here.
            shadowOf(records).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

            PosRechargeModel.RechargeableListBean record = ((PosRechargeAdapter) records.getRecyclerAdapter()).getDataList().get(0);
            assertEquals("YY01", record.getPkgCode());
            assertTrue(record.isSelect());
            assertTrue(record.getRechargeList().get(0).isSelect());
        } finally {
            server.stop();
        }
    }

    /**
     * Lays the list out at 480 by 1600 so Robolectric creates its child views, and returns the
     * first one, or null when the list has none.
     */
    private static android.view.View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }
}
