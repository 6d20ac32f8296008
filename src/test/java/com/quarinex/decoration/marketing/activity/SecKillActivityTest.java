/*
 * Exercises the single and batch seckill forms against the decoration test server. It covers the
 * order of checks on save, loading a saved seckill by token and sending it back as an edit, and
 * creating new seckills from goods handed back as the product search would. It also covers
 * uploaded covers and which dialogs come back after the activity is re-created. Tests that need
 * answers start a MerchantServer, stop it in finally, and most then read its stored activities
 * JSON after the form finishes. Tests that must get no answer point RetrofitClient at a closed
 * port instead. An empty token extra makes the form a new seckill.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.router.Router;

import app.core2.ServiceHub;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.upload.FileUpDownloadApi;
import decoration.model.ProductSelectionHolder;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The forms run under ExApplication rather than a bare application, so anything they take from the
 * application object is present.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class SecKillActivityTest {

    /**
     * A new seckill is checked field by field before it is sent: first the goods picture, then
     * the goods name.
     */
    @Test
    public void newSecKillAsksForThePictureThenTheName() throws Exception {
        // The client is pointed at port 1 of localhost, where no test server is started, so the
        // form's requests get no answer; the checks under test fail before anything is sent.
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        // An empty token makes the form a new seckill with no saved data to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("token", "");
        SecKillActivity form = Robolectric.buildActivity(SecKillActivity.class, intent).setup().get();

        form.tvSave.performClick();
        // The toast is posted to the main looper, so it is drained before the latest toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());

        CoverImgBean picture = new CoverImgBean();
        picture.setUrl("https://img.example/goods.jpg");
        form.picList.add(picture);
        // Without this pause the second press would fall inside the throttle window and be
        // ignored, and the latest toast would still be the picture message.
        Thread.sleep(1600); // the save button takes one press per 1.5 s
        form.tvSave.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Route "createseckill" with a saved seckill's token loads it into the form; the changed name
     * is sent to the server as an edit of that seckill and the server's answer is shown.
     */
    @Test
    public void anEditedSecKillIsSentAndTheAnswerShown() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("createseckill").withString("token", "K1").navigation(from);
            SecKillActivity form = Robolectric.buildActivity(SecKillActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
            // The saved seckill loads asynchronously, so the test waits for its name before
            // reading other fields such as the stock of 50.
            DecorationTestServer.await(() -> "Green tea".equals(form.edProductName.getText().toString()));
            assertEquals("50", form.edProductNumber.getText().toString());

            form.edProductName.setText("Jasmine tea");
            form.tvSave.performClick();
            // The form finishes only after the server has answered the edit, so this wait also
            // covers the request.
            DecorationTestServer.await(form::isFinishing);
            assertEquals("已修改：Jasmine tea", ShadowToast.getTextOfLatestToast());
            assertEquals("Jasmine tea", server.data.getJSONObject("activities").getJSONObject("K1").getString("goods_name"));
            assertTrue(form.isFinishing());
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /** Saving an edited seckill keeps its saved commission and coupon use. */
    @Test
    public void anEditedSecKillKeepsItsCommissionAndCouponUse() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            // The stored K1 is seeded with coupon flag 2 and, in its extend object, share settings
            // with a commission of 100. The form loads these values, so saving an unchanged form
            // has non-default values to carry back.
            JSONObject saved = server.data.getJSONObject("activities").getJSONObject("K1").fluentPut("use_coupon_flag", 2);
            saved.getJSONObject("extend").fluentPut("share_key_enable", true).fluentPut("share_key_type", 4).fluentPut("com", 100);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("token", "K1");
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            SecKillActivity form = Robolectric.buildActivity(SecKillActivity.class, intent).setup().get();
            DecorationTestServer.await(() -> form.edProductName.length() > 0);
            // The form is saved without any change, so whatever is stored afterwards comes only
            // from what the form loaded.
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);

            assertEquals(2, saved.getIntValue("use_coupon_flag"));
            assertTrue(saved.getJSONObject("extend").getBooleanValue("share_key_enable"));
            assertEquals(100, saved.getJSONObject("extend").getIntValue("com"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * Route "createseckill" without a token is a new seckill: the goods the search hands back
     * fill name, price and pictures; with theme, sale and pickup times, the store picked in its
     * dialog and the seckill price typed, the seckill is created on the server.
     */
    @Test
    public void aNewSecKillIsCreated() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            SecKillActivity form = open(SecKillActivity.class, "createseckill");
            // The first rows of the coupon-type and store dialogs are picked later, so both lists
            // must have loaded before the goods are handed back and the fields filled.
            DecorationTestServer.await(() -> !form.shopList.isEmpty() && !form.couponTypes.isEmpty());
            handBack("S100");
            DecorationTestServer.await(() -> form.edProductName.length() > 0);
            // The price is filled from the server's data for goods S100, not typed.
            assertEquals("15", form.edProductPrice.getText().toString());

            form.edProductActivePrice.setText("9.9");
            form.edProductNumber.setText("20");
            fillCommon(form, form.tvSendCouponType, form.tvBuyTime, form.tvBuyEndTime, form.tvStartTime, form.tvEndTime, form.tvShop, form.edBuyMax);
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);

            JSONObject created = lastActivity(server);
            assertEquals("Green tea", created.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
            // The seckill price typed as 9.9 is sent multiplied by 100: 9.9 becomes 990.
            assertEquals(990, created.getJSONArray("goods").getJSONObject(0).getIntValue("floor_price"));
            // The store list is sent as a JSON string holding the id of the first store picked in
            // the dialog.
            assertEquals("[\"S01\"]", created.getJSONObject("extend").getString("store_list"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * Route "createseckillgroup" lists each goods the search hands back on its own line; with
     * their seckill prices and counts typed and the shared fields filled, one activity holding
     * all the goods is created.
     */
    @Test
    public void aBatchSecKillIsCreatedWithEveryGoods() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            SecKillActivity2 form = open(SecKillActivity2.class, "createseckillgroup");
            DecorationTestServer.await(() -> !form.shopList.isEmpty() && !form.sendCouponTypes.isEmpty());
            handBack("S100");
            // Each handed-back goods is awaited before the next one, so the two are added one at a
            // time and in order.
            DecorationTestServer.await(() -> form.productList.size() == 1);
            handBack("S101");
            DecorationTestServer.await(() -> form.productList.size() == 2);
            // Each goods has its own row in batchList, and each row carries its own seckill price
            // and count fields.
            for (int i = 0; i < 2; i++) {
                ((TextView) form.batchList.getChildAt(i).findViewById(R.id.et_product_active_price)).setText("9.9");
                ((TextView) form.batchList.getChildAt(i).findViewById(R.id.et_product_number)).setText("5");
            }
            fillCommon(form, form.tvSendCouponType, form.tvBuyTime, form.tvBuyEndTime, form.tvStartTime, form.tvEndTime, form.tvShop, form.edBuyMax);
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);

            com.alibaba.fastjson.JSONArray goods = lastActivity(server).getJSONArray("goods");
            assertEquals(2, goods.size());
            // The goods keep the order they were handed back in, so the second entry is S101.
            assertEquals("S101", goods.getJSONObject(1).getString("sku_id"));
            assertEquals(990, goods.getJSONObject(1).getIntValue("floor_price"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /** An edited batch seckill sends the coupon use switched on. */
    @Test
    public void anEditedBatchSecKillSendsTheCouponUseSwitched() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity2.class).putExtra("token", "K1");
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            SecKillActivity2 form = Robolectric.buildActivity(SecKillActivity2.class, intent).setup().get();
            DecorationTestServer.await(() -> form.edProductName.length() > 0);
            // The batch form's coupon-use switch is toggled through its inner view, as a tap
            // would; after the save, the stored flag reads 2.
            form.useCouponView.toggleView.performClick();
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);

            assertEquals(2, server.data.getJSONObject("activities").getJSONObject("K1").getIntValue("use_coupon_flag"));
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /** A picture uploaded for a batch seckill shows in its cover list. */
    @Test
    public void anUploadedCoverOfABatchSecKillIsShown() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            SecKillActivity2 form = open(SecKillActivity2.class, "createseckillgroup");
            BBSSharePicEntry picture = new BBSSharePicEntry();
            picture.picWebUrl = "https://img.example/goods.jpg";
            // The upload callback is called directly with an entry that already has its web
            // address, so no upload request is made.
            form.onPicUploaded(picture);
            // A RecyclerView creates child views only when it is measured and laid out, so without
            // these two calls the child count would stay 0.
            form.rvPicList.measure(0, 0);
            form.rvPicList.layout(0, 0, 1080, 400);
            assertEquals(1, form.rvPicList.getChildCount());
        } finally {
            DecorationTestServer.stop(server);
        }
    }

    /**
     * The goods-channel dialog acts through a listener of the screen that opened it; re-created
     * with the screen (on rotation) it has none, so it is not brought back.
     */
    @Test
    public void aReCreatedSecKillBringsBackNoChannelDialog() {
        // The helper returns the controller rather than the activity, because recreate needs the
        // controller, and after recreate get returns the new instance.
        ActivityController<SecKillActivity> form = newSecKill();
        form.get().showEmptyProducts();
        ShadowLooper.idleMainLooper();
        form.recreate();
        ShadowLooper.idleMainLooper();
        // The check looks in the new instance's support fragment manager, where a restored dialog
        // would have been added.
        assertFalse(shows(form.get(), SelectChannelDialog.class));
    }

    /** The coupon-type menu is not brought back empty, without its listener, on re-creation. */
    @Test
    public void aReCreatedSecKillBringsBackNoEmptyMenu() {
        ActivityController<SecKillActivity> form = newSecKill();
        form.get().tvSendCouponType.performClick();
        ShadowLooper.idleMainLooper();
        // The menu is first checked to be open, so the absence after re-creation shows it was
        // dropped and not merely never shown.
        assertTrue(shows(form.get(), BaseMenuDialog.class));
        form.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(shows(form.get(), BaseMenuDialog.class));
    }

    /** A new seckill with no server to answer. */
    private static ActivityController<SecKillActivity> newSecKill() {
        // The same closed-port client and empty token are used as in the validation test, so
        // nothing the form requests gets an answer.
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("token", "");
        ActivityController<SecKillActivity> form = Robolectric.buildActivity(SecKillActivity.class, intent).setup();
        // Work posted during setup is drained before the controller is returned, so each test
        // starts from a settled screen.
        ShadowLooper.idleMainLooper();
        return form;
    }

    private static boolean shows(FragmentActivity screen, Class<?> dialog) {
        // The dialogs are fragments, so a dialog counts as shown when any fragment of the given
        // class is attached to the screen's support fragment manager.
        return screen.getSupportFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
    }

    /**
     * The route is opened without a token, so the screen built from the router's started intent is
     * a new, empty form.
     */
    private static <T extends Activity> T open(Class<T> type, String route) {
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).navigation(from);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Hands the goods back as the product search does. */
    private static void handBack(String skuId) {
        // Only the sku id is set, and the form fills name, price and pictures from the server.
        // Registering the holder with ServiceHub is what the form picks up, and it is awaited by
        // the callers.
        ProductInfo goods = new ProductInfo();
        goods.setSkuId(skuId);
        ProductSelectionHolder holder = new ProductSelectionHolder();
        holder.setInfo(goods);
        ServiceHub.register(holder);
    }

    /**
     * Picks the first theme, sale times and pickup dates in 2031, the first store in the store
     * dialog, and a limit of two per buyer.
     */
    private static void fillCommon(FragmentActivity form, TextView theme, TextView... fields) throws Exception {
        // The first argument is clicked and the first row of its dialog is tapped. The next four
        // fields each get a year picked through the advance-sale test's helper. The fifth field
        // opens the store dialog, where the first row is tapped and then its commit button. The
        // sixth field gets the text "2".
        theme.performClick();
        DecorationTestServer.tapDialogRow(form, 0);
        for (int i = 0; i < 4; i++) {
            AdvanceSaleEditActivityTest.pickYear(form, fields[i], 2031);
        }
        fields[4].performClick();
        DecorationTestServer.tapDialogRow(form, 0).findViewById(R.id.tv_commit).performClick();
        // The store dialog's commit is applied through the main looper, so the looper is drained
        // before the limit field is filled.
        ShadowLooper.idleMainLooper();
        fields[5].setText("2");
    }

    /**
     * The key is "A" followed by the number of stored activities; with three stored it reads "A3".
     * This finds the seckill just created only if the server keys a new activity by the count
     * after adding it.
     */
    private static JSONObject lastActivity(MerchantServer server) {
        JSONObject activities = server.data.getJSONObject("activities");
        return activities.getJSONObject("A" + activities.size());
    }
}
