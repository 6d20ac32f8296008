/*
 * Runs the coupon picker end to end under Robolectric against a local merchant server. The test
 * sets a signed-in session and loads the decoration route table, then opens the coupon list
 * through the router with a store name and id. It ticks one coupon row and presses commit, then
 * checks the batch handed back on a receiver registered with the event hub. The session, the hub
 * registration and the server are process-wide, so the finally block undoes all three even when an
 * assertion fails.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import account.SessionManager;
import app.core2.ServiceHub;
import decoration.model2.CouponList;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    /** Receives what the coupon list hands back, as the forms' coupon sections do. */
    public static class Receiver {
        /**
         * Deliveries are kept in arrival order, so the size check counts how many lists arrived
         * after commit.
         */
        public final List<CouponList> received = new ArrayList<>();

        /**
         * The test expects the hub to call this with the committed list; each call appends, so a
         * second delivery would make the size check fail.
         */
        public void onEventMainThread(CouponList list) {
            received.add(list);
        }
    }

    /**
     * Route "markettoolcouponlist" lists the coupon batches of the given store; the ticked one is
     * handed back when committed.
     */
    @Test
    public void theTickedCouponOfTheStoreIsHandedBack() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        Receiver receiver = new Receiver();
        // Registered before the screen opens so the delivery on commit reaches it;
        // ServiceHub.delete in finally removes it again.
        ServiceHub.release(receiver);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("42");
        login.setToken("t42");
        // The session is cleared again in finally so this login does not carry over into other
        // tests.
        SessionManager.getInstance().setLsLoginInfoModel(login);
        try {
            // Without the generated route table of the decoration module, the router cannot
            // resolve "markettoolcouponlist".
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("markettoolcouponlist").withString("shopname", "Lakeside").withString("shopid", "S01").navigation(from);
            // Navigating from a plain host activity only records the intent, so the screen is
            // built from that intent to receive the same extras.
            SelectCouponActivity list = Robolectric.buildActivity(SelectCouponActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // The list request answers asynchronously, so the test waits until rows exist before
            // counting adapter items.
            DecorationTestServer.await(() -> list.rvContent.getChildCount() > 0);
            assertEquals(1, list.getRecyclerAdapter().getItemCount());

            list.rvContent.getChildAt(0).findViewById(R.id.item).performClick();
            assertEquals("(已选1个)", list.total.getText().toString());
            // Runs work posted by the tick on the main looper before commit is pressed.
            ShadowLooper.idleMainLooper();
            list.commit.performClick();
            // The hand-back is only checked after the main looper has run what commit posted.
            ShadowLooper.idleMainLooper();
            assertEquals(1, receiver.received.size());
            // The name must match the single coupon the test server returns for store S01.
            assertEquals("Tea 5 off", receiver.received.get(0).getList().get(0).getC_name());
        } finally {
            SessionManager.getInstance().clearLoginInfo();
            ServiceHub.delete(receiver);
            DecorationTestServer.stop(server);
        }
    }
}
