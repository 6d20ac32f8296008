/*
 * Fills each marketing create form as a user would and checks what the MerchantServer stores. Each
 * test routes to a create route with type "2", builds the started screen, and waits for its
 * stores. It picks a cover through the album result and the cropper dialog, types the fields,
 * picks dates with AdvanceSaleEditActivityTest.pickYear and a store in the shop dialog, then
 * saves. save predicts the new activity's token from the count of stored activities, and the test
 * reads that activity from the server's data. serve and save are also used by the copy tests in
 * this package.
 */
package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.album.model.Photo;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.quarinex.router.Router;

import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The marketing tools' "create" routes: the form is filled as a user would (cover picked in the
 * album and uploaded, fields typed, dates and stores picked) and saving sends a new activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingCreateActivitiesTest {

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    /** Starts the stand-in server and loads the decoration part's routes. */
    static MerchantServer serve() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        // Routes are loaded together with the server, so every later open call can resolve its
        // route.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        return server;
    }

    @After
    public void tearDown() {
        DecorationTestServer.stop(server);
    }

    private static Intent open(String route) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Every create route is opened with type "2"; the recorded start intent is what each test
        // builds its form from.
        Router.getInstance().build(route).withString("type", "2").navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Answers the album the form opened with one photo and takes it as it is ("原图") in the crop choice. */
    static void pickCover(FragmentActivity form, View add) throws Exception {
        // The click starts the album for a result; the next started-for-result intent is that
        // request.
        add.performClick();
        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo("1", DecorationTestServer.picture("cover.jpg"), 0);
        // Both path and filePath point at the test picture.
        photo.filePath = photo.path;
        photos.add(photo);
        // Hands the form the album's answer as if it returned RESULT_OK with one photo under
        // "data_album_media".
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data_album_media", photos));
        // Row 1 of the cropper dialog is the keep-as-is choice; row 0, used in the crop test,
        // opens the crop screen instead.
        clickRow(form, "image_cropper_dialog", R.id.recycler_view, 1);
    }

    /** The dialog shown under the tag, or the last one shown for no tag. */
    static DialogFragment dialog(FragmentActivity form, String tag) {
        List<androidx.fragment.app.Fragment> shown = form.getSupportFragmentManager().getFragments();
        // With no tag, the last fragment the manager holds is used, which is how the theme menu is
        // reached; either way the result is cast to DialogFragment.
        return (DialogFragment) (tag == null ? shown.get(shown.size() - 1) : form.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Clicks the row of the list in the dialog shown under the tag. */
    static void clickRow(FragmentActivity form, String tag, int list, int row) {
        // Idles first so the dialog's show has run before it is looked up.
        ShadowLooper.idleMainLooper();
        View dialog = dialog(form, tag).getDialog().getWindow().getDecorView();
        RecyclerView rows = dialog.findViewById(list);
        // Measured and laid out by hand, since nothing lays the list out here and getChildAt(row)
        // would find no row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(row).performClick();
        // Idles again so the work the row click posts runs before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the pickup days in 2031 and ticks the first store. */
    private static void pickupAndStore(FragmentActivity form, View pickup, View stores) {
        // tv_right1 and tv_right2 are the pickup line's start and end fields, both set in 2031.
        AdvanceSaleEditActivityTest.pickYear(form, pickup.findViewById(R.id.tv_right1), 2031);
        AdvanceSaleEditActivityTest.pickYear(form, pickup.findViewById(R.id.tv_right2), 2031);
        stores.performClick();
        commitFirstStore(form);
    }

    /** Ticks the first store of the open store dialog and confirms. */
    private static void commitFirstStore(FragmentActivity form) {
        // Row 0 ticks the first store before tv_commit confirms the choice.
        clickRow(form, "shop_dialog", R.id.recycler_view, 0);
        dialog(form, "shop_dialog").getDialog().findViewById(R.id.tv_commit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Saves the form and waits for it to close; gives the token the server gives the new activity. */
    static String save(MerchantServer server, Activity form, View save) throws InterruptedException {
        // The count before the click gives the next token: with 3 activities stored the new one is
        // expected as "A4", assuming the server names each new activity "A" plus the new count.
        int before = server.data.getJSONObject("activities").size();
        save.performClick();
        // Finishing marks that the create call returned; the count was taken before the click so
        // the new activity is not counted.
        DecorationTestServer.await(form::isFinishing);
        return "A" + (before + 1);
    }

    private static void type(View line, String text) {
        ((EditText) line.findViewById(R.id.et_input)).setText(text);
    }

    /** Route "create_bargain": the filled bargain is created with its uploaded cover, prices in fen and store. */
    @Test
    public void aFilledBargainIsCreated() throws Exception {
        BargainActivity form = Robolectric.buildActivity(BargainActivity.class, open("create_bargain")).setup().get();
        // Stores arrive from the server, and picking one later needs them loaded.
        DecorationTestServer.await(() -> !form.shopList.isEmpty());
        pickCover(form, form.llLine_sptp.findViewById(R.id.ll_add_pic));
        // The cover upload finishes later; one adapter item means its result is in.
        DecorationTestServer.await(() -> form.picAdapter != null && form.picAdapter.getItemCount() == 1);
        type(form.llLine_spmc, "Tea set");
        type(form.llLine_spyj, "30");
        // 9.9 yuan is checked below as a floor_price of 990 fen.
        type(form.llLine_kjdj, "9.9");
        type(form.llLine_kksl, "5");
        type(form.llLine_kjrs, "3");
        type(form.llLine_kkcs, "1");
        // The end time is set in 2031, after the default start.
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_jssj, 2031);
        pickupAndStore(form, form.llLine_thsj, form.llLine_thmd);

        String token = save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject created = server.data.getJSONObject("activities").getJSONObject(token);
        assertEquals("Tea set", created.getString("goods_name"));
        assertEquals(990, created.getIntValue("floor_price"));
        // The stored URL is the upload's answer for cover.jpg, not the local file path.
        assertEquals("https://img.merchant.example/mt100180/cover.jpg", created.getJSONObject("cover_img").getString("url"));
        assertEquals("[\"S01\"]", created.getJSONObject("extend").getJSONArray("store_list").toJSONString());
    }

    /** Route "create_group_buying": the filled group buy is created with its uploaded cover, group size and store. */
    @Test
    public void aFilledGroupBuyIsCreated() throws Exception {
        GroupBuyingActivity form = Robolectric.buildActivity(GroupBuyingActivity.class, open("create_group_buying")).setup().get();
        DecorationTestServer.await(() -> !form.goodsShopList.isEmpty());
        pickCover(form, form.llLine_sptp.findViewById(R.id.ll_add_pic));
        DecorationTestServer.await(() -> form.picAdapter != null && form.picAdapter.getItemCount() == 1);
        type(form.llLine_spmc, "Fruit box");
        type(form.llLine_spyj, "50");
        type(form.llLine_ptj, "39.9");
        type(form.llLine_zdsms, "100");
        type(form.llLine_ctrs, "3");
        type(form.llLine_zdcts, "2");
        // Start in 2030 and end in 2031 keep the range in order.
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_kssj, 2030);
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_jssj, 2031);
        pickupAndStore(form, form.llLine_thsj, form.llLine_thmd);

        String token = save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject created = server.data.getJSONObject("activities").getJSONObject(token);
        assertEquals("Fruit box", created.getString("goods_name"));
        assertEquals(3, created.getIntValue("user_num"));
        assertEquals("[\"S01\"]", created.getJSONObject("extend").getJSONArray("store_list").toJSONString());
    }

    /** Route "createtemai": the filled flash sale is created with its theme, uploaded cover, prices in fen and store. */
    @Test
    public void aFilledFlashSaleIsCreated() throws Exception {
        TeMaiActivity form = Robolectric.buildActivity(TeMaiActivity.class, open("createtemai")).setup().get();
        // Also waits until the theme field has a click listener, so tapping it opens the theme
        // menu.
        DecorationTestServer.await(() -> !form.selfShopList.isEmpty() && form.tvActiveTheme.hasOnClickListeners());
        pickCover(form, form.addPic);
        DecorationTestServer.await(() -> form.picList.size() == 1);
        form.tvActiveTheme.performClick();
        // The theme menu is reached as the last shown fragment; row 0 picks the first theme.
        clickRow(form, null, R.id.recycler_view, 0);
        form.edProductName.setText("Jasmine tea");
        form.edProductPrice.setText("20");
        // 12.5 yuan is checked below as a floor_price of 1250 fen.
        form.edProductActivePrice.setText("12.5");
        form.edProductNumber.setText("50");
        form.edBuyMax.setText("2");
        // Buy window from 2031 to 2032, then start and end times both in 2032.
        AdvanceSaleEditActivityTest.pickYear(form, form.tvBuyTime, 2031);
        AdvanceSaleEditActivityTest.pickYear(form, form.tvBuyEndTime, 2032);
        AdvanceSaleEditActivityTest.pickYear(form, form.tvStartTime, 2032);
        AdvanceSaleEditActivityTest.pickYear(form, form.tvEndTime, 2032);
        form.tvShop.performClick();
        commitFirstStore(form);

        String token = save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject goods = server.data.getJSONObject("activities").getJSONObject(token).getJSONArray("goods").getJSONObject(0);
        assertEquals("Jasmine tea", goods.getString("goods_name"));
        assertEquals(1250, goods.getIntValue("floor_price"));
        assertEquals("https://img.merchant.example/mt100180/cover.jpg", goods.getJSONArray("cover_img").getJSONObject(0).getString("url"));
    }

    /** Route "createpresell": the filled presale is created with its deposit, its times in order and store. */
    @Test
    public void aFilledPresaleIsCreated() throws Exception {
        AdvanceSaleActivity form = Robolectric.buildActivity(AdvanceSaleActivity.class, open("createpresell")).setup().get();
        // The presale form's store and cover lists are read by field name through
        // ReflectionHelpers.
        DecorationTestServer.await(() -> !ReflectionHelpers.<List<?>>getField(form, "productShopList").isEmpty());
        pickCover(form, form.addPic);
        DecorationTestServer.await(() -> ReflectionHelpers.<List<?>>getField(form, "coverImages").size() == 1);
        form.edProductName.setText("Mooncake box");
        form.edProductActivePrice.setText("99");
        form.edDingjin.setText("10");
        form.edKedi.setText("20");
        form.edProductNumber.setText("30");
        // Sale, pay and pickup windows in that order, with years 2030, 2031, 2032, 2033, 2033,
        // 2034 never going back, so each time is not before the one before it.
        View[] times = {form.tvSaleStartTime, form.tvSaleEndTime, form.tvPayStartTime, form.tvPayEndTime, form.tvStartTime, form.tvEndTime};
        int[] years = {2030, 2031, 2032, 2033, 2033, 2034};
        for (int i = 0; i < times.length; i++) {
            AdvanceSaleEditActivityTest.pickYear(form, times[i], years[i]);
        }
        form.tvShop.performClick();
        commitFirstStore(form);

        String token = save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject created = server.data.getJSONObject("activities").getJSONObject(token);
        assertEquals("Mooncake box", created.getJSONArray("goods").getJSONObject(0).getString("goods_name"));
        assertEquals("[\"S01\"]", created.getJSONObject("extend").getJSONArray("store_list").toJSONString());
    }

    /** A form's cover cropped ("裁剪") is sent to the crop screen and, cropped, uploaded as the form's cover. */
    @Test
    public void aCroppedCoverIsUploadedAsTheFormsCover() throws Exception {
        BargainActivity form = Robolectric.buildActivity(BargainActivity.class, open("create_bargain")).setup().get();
        // Same album answer as pickCover, but the photo has no filePath and row 0 is clicked,
        // which sends it to the crop screen.
        form.llLine_sptp.findViewById(R.id.ll_add_pic).performClick();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("1", DecorationTestServer.picture("cover.jpg"), 0));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data_album_media", photos));
        clickRow(form, "image_cropper_dialog", R.id.recycler_view, 0);

        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop request carries the photo's media URI under "crop_sources".
        assertEquals(photos.get(0).getMediaUri(), crop.<Uri>getParcelableArrayListExtra("crop_sources").get(0));
        ArrayList<Uri> cropped = new ArrayList<>();
        cropped.add(Uri.fromFile(new File(DecorationTestServer.picture("cropped.jpg"))));
        // The crop screen's answer is the cropped file's URI under "crop_results", which the form
        // then uploads.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("crop_results", cropped));
        DecorationTestServer.await(() -> form.picAdapter != null && form.picAdapter.getItemCount() == 1);
        // The request's cover is the uploaded URL of the cropped file, not of the original
        // picture.
        assertEquals("https://img.merchant.example/mt100180/cropped.jpg", form.mPresenter.getRequest().getCover_img().getUrl());
    }
}
