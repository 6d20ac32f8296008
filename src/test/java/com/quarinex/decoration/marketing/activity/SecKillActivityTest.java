package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.router.Router;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class SecKillActivityTest {

    /**
     * A new seckill is checked field by field before it is sent: first the goods picture, then
     * the goods name.
     */
    @Test
    public void newSecKillAsksForThePictureThenTheName() throws Exception {
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:1/").build());
        FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecKillActivity.class).putExtra("token", "");
        SecKillActivity form = Robolectric.buildActivity(SecKillActivity.class, intent).setup().get();

        form.tvSave.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());

        CoverImgBean picture = new CoverImgBean();
        picture.setUrl("https://img.example/goods.jpg");
        form.picList.add(picture);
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
            DecorationTestServer.await(() -> "Green tea".equals(form.edProductName.getText().toString()));
            assertEquals("50", form.edProductNumber.getText().toString());

            form.edProductName.setText("Jasmine tea");
            form.tvSave.performClick();
            DecorationTestServer.await(form::isFinishing);
            assertEquals("已修改：Jasmine tea", ShadowToast.getTextOfLatestToast());
            assertEquals("Jasmine tea", server.data.getJSONObject("activities").getJSONObject("K1").getString("goods_name"));
            assertTrue(form.isFinishing());
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
