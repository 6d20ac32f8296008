package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.DecorationMenuDialog;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The marketing tools' "copy" routes: each loads a saved activity by its token into its form,
 * and saving sends the form to the server as a new activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingCopyActivitiesTest {

    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketingCreateActivitiesTest.serve();
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        DecorationTestServer.stop(server);
    }

    private Intent open(String route, String token) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(route).withString("token", token).withString("type", "2").navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Route "copygroupbuy" loads the group buy; saving keeps the renamed copy, with the validity
     * picked from its menu, and the loaded goods number, as a new activity.
     */
    @Test
    public void aCopiedGroupBuyIsCreated() throws Exception {
        CopyBuyingActivity form = Robolectric.buildActivity(CopyBuyingActivity.class, open("copygroupbuy", "G1")).setup().get();
        EditText name = form.llLine_spmc.findViewById(R.id.et_input);
        DecorationTestServer.await(() -> name.length() > 0);
        assertEquals("Fruit box", name.getText().toString());

        form.llLine_ptyxq.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = ((DecorationMenuDialog) form.getSupportFragmentManager().findFragmentByTag("edit_dialog")).recyclerView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 2000);
        menu.getChildAt(0).performClick(); // 2小时
        name.setText("Fruit box copy");
        String token = MarketingCreateActivitiesTest.save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        JSONObject copy = server.data.getJSONObject("activities").getJSONObject(token);
        assertEquals("Fruit box copy", copy.getString("goods_name"));
        assertEquals("7200 40", copy.getString("duration") + " " + copy.getString("goods_num"));
    }

    /** Clearing the copied group buy's price to type it anew keeps the form open, with the loaded price. */
    @Test
    public void aClearedGroupBuyPriceKeepsTheForm() throws Exception {
        CopyBuyingActivity form = Robolectric.buildActivity(CopyBuyingActivity.class, open("copygroupbuy", "G1")).setup().get();
        EditText price = form.llLine_spyj.findViewById(R.id.et_input);
        DecorationTestServer.await(() -> price.length() > 0);

        price.setText("");
        assertEquals(3000, form.mPresenter.getRequest().getOriginal_price());
    }

    /** Route "copyseckill" loads the seckill; saving keeps the renamed copy as a new activity. */
    @Test
    public void aCopiedSecKillIsCreated() throws Exception {
        SecKillCopyActivity form = Robolectric.buildActivity(SecKillCopyActivity.class, open("copyseckill", "K1")).setup().get();
        DecorationTestServer.await(() -> form.edProductName.length() > 0);
        assertEquals("Green tea", form.edProductName.getText().toString());
        DecorationTestServer.await(form.tvSendCouponType::hasOnClickListeners);
        if (form.tvSendCouponType.length() == 0) { // the theme config came after the seckill: its theme is picked in the menu
            form.tvSendCouponType.performClick();
            DecorationTestServer.tapDialogRow(form, 1);
        }

        form.edProductName.setText("Green tea copy");
        String token = MarketingCreateActivitiesTest.save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        assertEquals("Green tea copy", server.data.getJSONObject("activities").getJSONObject(token).getJSONArray("goods").getJSONObject(0).getString("goods_name"));
    }

    /** Route "copytemai" loads the flash sale; saving keeps the renamed copy as a new activity. */
    @Test
    public void aCopiedFlashSaleIsCreated() throws Exception {
        TeMaiCopyActivity form = Robolectric.buildActivity(TeMaiCopyActivity.class, open("copytemai", "T1")).setup().get();
        DecorationTestServer.await(() -> form.edProductName.length() > 0);
        assertEquals("Jasmine tea", form.edProductName.getText().toString());
        DecorationTestServer.await(() -> !form.activeThemeList.isEmpty());
        if (form.tvActiveTheme.length() == 0) { // the theme config came after the flash sale: the theme is picked as its menu would
            TeMaiCopyActivity.setSelectedTheme(form, form.activeThemeList.get(0));
        }

        form.edProductName.setText("Jasmine tea copy");
        String token = MarketingCreateActivitiesTest.save(server, form, form.tvSave);
        assertEquals("已创建：" + token, ShadowToast.getTextOfLatestToast());
        assertEquals("Jasmine tea copy", server.data.getJSONObject("activities").getJSONObject(token).getJSONArray("goods").getJSONObject(0).getString("goods_name"));
    }

    /**
     * Route "copybargain" loads the bargain; with the pickup dates picked, the renamed copy is
     * created as a new activity in the store picked in its store dialog.
     */
    @Test
    public void aCopiedBargainIsCreated() throws Exception {
        CopyBargainActivity form = Robolectric.buildActivity(CopyBargainActivity.class, open("copybargain", "KJ1")).setup().get();
        EditText name = form.llLine_spmc.findViewById(R.id.et_input);
        DecorationTestServer.await(() -> name.length() > 0);
        assertEquals("Tea set", name.getText().toString());

        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_thsj.findViewById(R.id.tv_right1), 2031);
        AdvanceSaleEditActivityTest.pickYear(form, form.llLine_thsj.findViewById(R.id.tv_right2), 2031);
        form.llLine_thmd.performClick();
        DecorationTestServer.tapDialogRow(form, 1).findViewById(R.id.tv_commit).performClick();
        name.setText("Tea set copy");
        JSONObject copy = server.data.getJSONObject("activities").getJSONObject(MarketingCreateActivitiesTest.save(server, form, form.tvSave));
        assertEquals("Tea set copy", copy.getString("goods_name"));
        assertEquals("[\"S01\",\"S02\"]", copy.getJSONObject("extend").getString("store_list"));
    }
}
