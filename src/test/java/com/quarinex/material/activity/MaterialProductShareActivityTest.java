/*
 * Drives the material share screen under Robolectric against the MerchantServer that
 * MaterialTestBase starts. openTheSharePage routes to the page with a store, a sku and a barcode,
 * builds the activity the router started, and polls the main looper until the picture adapter
 * exists. The first two tests then read the filled views. The third test skips the screen and
 * calls MaterialShareHelper directly. It collects each onResult value in a list and checks that
 * list right after share() returns.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.router.Router;

import cache.MaterialShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        MaterialProductShareActivity share = openTheSharePage();

        assertEquals("Spring tea 250g", share.mProductNameTextView.getText().toString());
        // The price comes back prefixed with the yuan sign, so this checks formatting as well as
        // the loaded value.
        assertEquals("￥19.99", share.mPriceTextView.getText().toString());
        assertEquals("Two for 30", share.mPromotionTextView.getText().toString());
        assertEquals("Fresh leaves from the hills", share.mEditText.getText().toString());
        // Two pictures come from the material. The adapter's count of 4 is those two plus the QR
        // code cell and the add cell.
        assertEquals(2, share.picAdapter.getDataList().size());
        assertEquals(4, share.picAdapter.getCount());
    }

    /** A material with two pictures offers the multi-picture share. */
    @Test
    public void twoPicturesOfferTheMultiPictureShare() throws Exception {
        MaterialProductShareActivity share = openTheSharePage();
        // Checking the data size first makes a failure show whether the pictures loaded at all
        // before the visibility is judged.
        assertEquals(2, share.picAdapter.getDataList().size());
        assertEquals(View.VISIBLE, share.mMoreShareView.getVisibility());
    }

    /** A single-picture share of a material that has a video but no pictures ends unsuccessfully. */
    @Test
    public void aSinglePictureShareWithoutPicturesEndsUnsuccessfully() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialProductContent content = new MaterialProductContent();
        // An empty image list with a video set is the case under test: the material has content,
        // but nothing suits a single-picture share.
        content.images = new ArrayList<>();
        content.video = new MaterialVideoContent();
        content.video.url = "https://video.example/tea.mp4";
        // A list rather than a flag shows both that the callback ran and how many times it ran.
        final List<Boolean> results = new ArrayList<>();
        MaterialShareHelper.newInstance().setContext(from)
                .setProductInfo("P1", content, new MaterialGoodsModel())
                .setMode(MaterialShareHelper.ShareMode.singlePic)
                .setCallback(new MaterialShareHelper.ShareCallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onResult(boolean done) {
                        results.add(done);
                    }

                    @Override
                    public void onStatus(String status) {
                    }

                    @Override
                    public void onProgress(String status) {
                    }

                    @Override
                    public void onModeSelected(MaterialShareHelper.ShareMode mode) {
                    }
                })
                .share();
        // Exactly one false result is expected. Nothing is idled between share() and this check,
        // so the result must be delivered before share() returns.
        assertEquals(Arrays.asList(false), results);
    }

    /** Opens the share page of store S1's sku K1 (barcode 6901) and waits for its pictures. */
    private static MaterialProductShareActivity openTheSharePage() throws InterruptedException {
        // A plain activity serves as the launch point, so its shadow can capture the intent that
        // the router starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("storeCode", "S1");
        extras.putString("skuId", "K1");
        extras.putString("goodsCode", "6901");
        // Robolectric only records the started intent here. The activity is built from that
        // recorded intent on the next lines.
        Router.getInstance().build("product_material_share").with(extras).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The recorded intent carries the three extras, which the activity reads during setup.
        MaterialProductShareActivity share = Robolectric.buildActivity(MaterialProductShareActivity.class, started).setup().get();
        // The sku and material load asynchronously, so this polls up to 250 times at 20 ms each,
        // about 5 seconds. Each round runs work posted to the main looper. The page is returned
        // even if the adapter never appears, and the callers then fail on it.
        for (int i = 0; i < 250 && share.picAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return share;
    }
}
