package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.album.model.Photo;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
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

import java.util.ArrayList;

/**
 * The marketing tools' "create" routes: the form is filled as a user would (cover picked in the
 * album and uploaded, fields typed, dates and stores picked) and saving sends a new activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingCreateActivitiesTest {

    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = DecorationTestServer.start();
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
    }

    @After
    public void tearDown() {
        DecorationTestServer.stop(server);
    }

    private static Intent open(String route) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("type", "2").navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Answers the album the form opened with one photo and takes it as it is ("原图") in the crop choice. */
    static void pickCover(FragmentActivity form, View add) throws Exception {
        add.performClick();
        ArrayList<Photo> photos = new ArrayList<>();
        Photo photo = new Photo("1", "/sdcard/DCIM/cover.jpg", 0);
        photo.filePath = photo.path;
        photos.add(photo);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data_album_media", photos));
        clickRow(form, "image_cropper_dialog", R.id.recycler_view, 1);
    }

    /** Clicks the row of the list in the dialog shown under the tag. */
    static void clickRow(FragmentActivity form, String tag, int list, int row) {
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        RecyclerView rows = dialog.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        rows.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(View line, String text) {
        ((EditText) line.findViewById(R.id.et_input)).setText(text);
    }

    /** Route "create_bargain": the filled bargain is created with its uploaded cover, prices in fen and store. */
    @Test
    public void aFilledBargainIsCreated() throws Exception {
        BargainActivity form = Robolectric.buildActivity(BargainActivity.class, open("create_bargain")).setup().get();
        DecorationTestServer.await(() -> !form.shopList.isEmpty());
        pickCover(form, form.llLine_sptp.findViewById(R.id.ll_add_pic));
        DecorationTestServer.await(() -> form.picAdapter != null && form.picAdapter.getItemCount() == 1);
        type(form.llLine_spmc, "Tea set");
        type(form.llLine_spyj, "30");
        type(form.llLine_kjdj, "9.9");
        type(form.llLine_kksl, "5");
        type(form.llLine_kjrs, "3");
        type(form.llLine_kkcs, "1");
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_jssj, 2031);
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_thsj.findViewById(R.id.tv_right1), 2031);
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_thsj.findViewById(R.id.tv_right2), 2031);
        form.llLine_thmd.performClick();
        clickRow(form, "shop_dialog", R.id.recycler_view, 0);
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("shop_dialog")).getDialog().findViewById(R.id.tv_commit).performClick();
        ShadowLooper.idleMainLooper();

        int before = server.data.getJSONObject("activities").size();
        form.tvSave.performClick();
        DecorationTestServer.await(form::isFinishing);
        String token = "A" + (before + 1);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject created = server.data.getJSONObject("activities").getJSONObject(token);
        assertEquals("Tea set", created.getString("goods_name"));
        assertEquals(990, created.getIntValue("floor_price"));
        assertEquals("https://img.example/ims/cover.jpg", created.getJSONObject("cover_img").getString("url"));
        assertEquals("[\"S01\"]", created.getJSONObject("extend").getJSONArray("store_list").toJSONString());
    }
}
