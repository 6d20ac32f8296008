package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.marketing.model.CoverImgBean;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.upload.FileUpDownloadApi;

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
}
