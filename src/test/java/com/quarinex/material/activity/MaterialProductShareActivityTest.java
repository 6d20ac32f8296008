package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialProductShareActivityTest extends MaterialTestBase {

    /**
     * The share page loads the store's sku and then the platform's material of its barcode: the
     * product with its price in yuan, the material's text to edit and its pictures in the grid
     * (with the QR code and add cells).
     */
    @Test
    public void theSharePageShowsTheSkuAndItsMaterial() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("storeCode", "S1");
        extras.putString("skuId", "K1");
        extras.putString("goodsCode", "6901");
        Router.getInstance().build("product_material_share").with(extras).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        MaterialProductShareActivity share = Robolectric.buildActivity(MaterialProductShareActivity.class, started).setup().get();
        for (int i = 0; i < 250 && share.picAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Spring tea 250g", share.mProductNameTextView.getText().toString());
        assertEquals("￥19.99", share.mPriceTextView.getText().toString());
        assertEquals("Two for 30", share.mPromotionTextView.getText().toString());
        assertEquals("Fresh leaves from the hills", share.mEditText.getText().toString());
        assertEquals(2, share.picAdapter.getDataList().size());
        assertEquals(4, share.picAdapter.getCount());
    }
}
