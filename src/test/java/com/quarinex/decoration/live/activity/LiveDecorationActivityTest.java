/*
 * Drives the live-room decoration screen through the router under Robolectric. Each test starts a
 * MerchantServer, loads the decoration routes, and routes from a bare activity to "livedecoration"
 * with token R1. It then builds the started intent into a LiveDecorationActivity and waits for the
 * goods slots built from the server's answer. Finally it acts on the views, saves, and reads the
 * room's saved goods back from the server's data. The server is stopped in finally, so a failed
 * assertion still frees it for the next test.
 */
package com.quarinex.decoration.live.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The live room's decoration ("livedecoration"): its goods slots, the coupon centre and the link-target chooser. */
@RunWith(RobolectricTestRunner.class)
public class LiveDecorationActivityTest {

    /**
     * Route "livedecoration" shows the room's goods slot (and an empty one to add to); with the
     * coupon centre switched on, saving sends the room's goods followed by the coupon centre,
     * whose picture is the one the live config names.
     */
    @Test
    public void theRoomIsSavedWithItsGoodsAndTheCouponCentre() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            // The route table is loaded before navigating so the "livedecoration" route can be
            // found.
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("livedecoration").withString("token", "R1").navigation(from);
            // Under Robolectric, navigation only records the start on the shadow of from;
            // getNextStartedActivity takes that intent, with its token extra, and the real screen
            // is built from it.
            LiveDecorationActivity room = Robolectric.buildActivity(LiveDecorationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // Size 2 is the room's one saved goods plus the trailing empty slot for adding; the
            // await polls until the server's answer has been applied.
            DecorationTestServer.await(() -> room.goodsViews.size() == 2);
            assertEquals("Green tea", room.goodsViews.get(0).getData().getObj_name());

            // Switching the coupon centre on before saving is what adds the second entry checked
            // below.
            room.ivRight1Switch.performClick();
            room.tvSave.performClick();
            // The screen finishing is taken as the sign the save round trip completed, so the
            // server data is read only after it.
            DecorationTestServer.await(room::isFinishing);
            assertEquals("创建成功~", ShadowToast.getTextOfLatestToast());
            JSONArray goods = server.data.getJSONObject("liveRooms").getJSONObject("R1").getJSONArray("goods");
            // Two entries, the goods S100 first, then the coupon centre: the empty slot is not
            // among what is saved.
            assertEquals(2, goods.size());
            assertEquals("S100", goods.getJSONObject(0).getString("obj_id"));
            assertEquals("领券中心", goods.getJSONObject(1).getString("obj_name"));
            // The picture URL is the one the server's live config names, not one picked on screen.
            assertEquals("http://localhost:1/coupon.png",
                    goods.getJSONObject(1).getJSONObject("obj_extend").getJSONArray("cover_img").getJSONObject(0).getString("url"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * Tapping the empty slot offers the store's live pages (the link-target chooser); the picked
     * page fills the slot, a new empty slot follows, and saving sends the page with its link.
     */
    @Test
    public void aPageFromTheLinkChooserFillsTheEmptySlot() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("livedecoration").withString("token", "R1").navigation(from);
            LiveDecorationActivity room = Robolectric.buildActivity(LiveDecorationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> room.goodsViews.size() == 2);

            // Index 1 is the empty slot after the one saved goods; tapping it opens the chooser
            // under the tag "page_type_choose_dialog".
            room.goodsViews.get(1).performClick();
            DecorationTestServer.await(() -> room.getSupportFragmentManager().findFragmentByTag("page_type_choose_dialog") != null);
            PageTypeChooseDialog chooser = (PageTypeChooseDialog) room.getSupportFragmentManager().findFragmentByTag("page_type_choose_dialog");
            // The chooser's list fills later than the dialog appears; one item means the store's
            // single live page has arrived.
            DecorationTestServer.await(() -> chooser.recyclerView != null && chooser.recyclerView.getAdapter().getItemCount() == 1);
            // The list gets no layout pass by itself here, so it is measured and laid out by hand
            // to create the child row that is clicked.
            chooser.recyclerView.measure(0, 0);
            chooser.recyclerView.layout(0, 0, 1080, 2000);
            chooser.recyclerView.getChildAt(0).performClick();
            // Runs the main-thread work the click posted, so the slot list is updated before the
            // asserts.
            ShadowLooper.idleMainLooper();
            assertEquals("Coupon centre", room.goodsViews.get(1).getData().getObj_name());
            // Three slots: the saved goods, the filled page at index 1, and a new empty slot after
            // it.
            assertEquals(3, room.goodsViews.size());

            room.tvSave.performClick();
            DecorationTestServer.await(room::isFinishing);
            JSONArray goods = server.data.getJSONObject("liveRooms").getJSONObject("R1").getJSONArray("goods");
            // The page's link travels in obj_extend of the second saved entry.
            assertEquals("/pages/coupon/center", goods.getJSONObject(1).getJSONObject("obj_extend").getString("link"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
