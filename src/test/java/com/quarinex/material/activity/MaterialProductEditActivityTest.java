/*
 * Publishes a new material for a product. A MaterialGoodsModel is passed under "key_product" in
 * the route's extras, the edit screen opens with the sku name as its title, and the description
 * text is typed in. After publish, the test polls until the screen finishes, then reads the last
 * entry of the inherited server's "materials" array as the material just added.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.router.Router;

import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialProductEditActivityTest extends MaterialTestBase {

    /**
     * A new material for a product starts with the sku's name as its title; published, it is
     * added on the platform for the product's goods code with the typed text, and the screen
     * closes.
     */
    @Test
    public void aNewProductMaterialIsPublishedForTheProduct() throws Exception {
        MaterialGoodsModel goods = new MaterialGoodsModel();
        goods.setSkuId("K1");
        goods.setSkuName("Spring tea 250g");
        // The erp code "6902" is what the server later holds as the material's goods_barcode.
        goods.setErpCode("6902");
        Bundle extras = new Bundle();
        extras.putParcelable("key_product", goods);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_material_edit").with(extras).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        MaterialProductEditActivity edit = Robolectric.buildActivity(MaterialProductEditActivity.class, started).setup().get();
        assertEquals("Spring tea 250g", edit.mTitleEditText.getText().toString());

        edit.mEditText.setText("Picked this spring");
        // Idling runs any work posted by the text change before publish is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.cv_publish).performClick();
        // The same array object is read after the poll, so it is expected to hold the newly added
        // material by then.
        JSONArray materials = server.data.getJSONArray("materials");
        // Polls up to 250 × 20 ms, about 5 s, while the publish request completes and the screen
        // finishes.
        for (int i = 0; i < 250 && !edit.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(edit.isFinishing());
        JSONObject added = materials.getJSONObject(materials.size() - 1);
        assertEquals("6902", added.getString("goods_barcode"));
        assertEquals("100001", added.getString("platform_id"));
        // content is stored as a JSON string. Its "desc" field holds the typed text.
        assertEquals("Picked this spring", JSON.parseObject(added.getString("content")).getString("desc"));
    }
}
