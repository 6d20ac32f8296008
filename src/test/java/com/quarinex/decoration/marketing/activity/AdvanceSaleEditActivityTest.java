package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.decoration.DecorationTestServer;
import com.quarinex.router.Router;

import app.upload.FileUpDownloadApi;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvanceSaleEditActivityTest {

    /**
     * Route "modifypresell" with a saved presale's token fills the form from the server: name,
     * presale price, deposit and its inflated amount, and the store it runs in. Its pickup dates
     * are chosen anew, so saving asks for them.
     */
    @Test
    public void aSavedPresaleFillsTheEditForm() throws Exception {
        MerchantServer server = DecorationTestServer.start();
        try {
            FileUpDownloadApi.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("modifypresell").withString("token", "P1").navigation(from);
            Intent started = shadowOf(from).getNextStartedActivity();
            assertEquals(AdvanceSaleEditActivity.class.getName(), started.getComponent().getClassName());
            AdvanceSaleEditActivity form = Robolectric.buildActivity(AdvanceSaleEditActivity.class, started).setup().get();
            DecorationTestServer.await(() -> form.edProductName.length() > 0);

            assertEquals("Mooncake box", form.edProductName.getText().toString());
            assertEquals("99", form.edProductActivePrice.getText().toString());
            assertEquals("10", form.edDingjin.getText().toString());
            assertEquals("20", form.edKedi.getText().toString());
            assertEquals("Lakeside", form.tvShop.getText().toString());

            form.edProductNumber.setText("30");
            form.tvSave.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals("请输入提货开始时间", ShadowToast.getTextOfLatestToast());
        } finally {
            DecorationTestServer.stop(server);
        }
    }
}
