/*
 * Opens the product material list through the "product_material_list" route with a sku name and
 * sku id. It polls up to 250 × 20 ms, about 5 s, idling the main looper, until the adapter holds
 * data. It then checks the single material "m9" and the count label, which puts the loaded count,
 * 1, in parentheses.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialProductDetailActivityTest extends MaterialTestBase {

    /** The product's material list (route product_material_list) shows the platform's materials of the sku and counts them. */
    @Test
    public void theProductsMaterialListShowsThePlatformsMaterialsOfTheSku() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_list").withString("skuName", "Spring tea").withString("skuId", "K1").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        MaterialProductDetailActivity screen = Robolectric.buildActivity(MaterialProductDetailActivity.class, started).setup().get();
        for (int i = 0; i < 250 && screen.adapter.getDataSize() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, screen.adapter.getDataSize());
        assertEquals("m9", screen.adapter.getData().get(0).product_id);
        assertEquals("分享素材(1)", screen.tvMaterialCount.getText().toString());
    }
}
