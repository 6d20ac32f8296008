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
import org.robolectric.shadows.ShadowToast;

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
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("livedecoration").withString("token", "R1").navigation(from);
            LiveDecorationActivity room = Robolectric.buildActivity(LiveDecorationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            DecorationTestServer.await(() -> room.goodsViews.size() == 2);
            assertEquals("Green tea", room.goodsViews.get(0).getData().getObj_name());

            room.ivRight1Switch.performClick();
            room.tvSave.performClick();
            DecorationTestServer.await(room::isFinishing);
            assertEquals("创建成功~", ShadowToast.getTextOfLatestToast());
            JSONArray goods = server.data.getJSONObject("liveRooms").getJSONObject("R1").getJSONArray("goods");
            assertEquals(2, goods.size());
            assertEquals("S100", goods.getJSONObject(0).getString("obj_id"));
            assertEquals("领券中心", goods.getJSONObject(1).getString("obj_name"));
            assertEquals("http://localhost:1/coupon.png",
                    goods.getJSONObject(1).getJSONObject("obj_extend").getJSONArray("cover_img").getJSONObject(0).getString("url"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
