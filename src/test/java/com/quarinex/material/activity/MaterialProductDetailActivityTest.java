package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.preference.PreferenceManager;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialProductDetailActivityTest {

    @Test
    public void theProductsMaterialListOpensAndCountsWhatTheServerReports() {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:9/").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialProductDetailActivity.class)
                .putExtra("skuName", "Tea").putExtra("skuId", "42");
        MaterialProductDetailActivity screen = Robolectric.buildActivity(MaterialProductDetailActivity.class, intent).setup().get();
        assertNotNull(screen.bbsRecyclerView);
        assertEquals("42", screen.goodsModel.getSkuId());

        screen.showTotal(null);
        assertEquals("分享素材(0)", screen.tvMaterialCount.getText().toString());
        screen.showTotal("7");
        assertEquals("分享素材(7)", screen.tvMaterialCount.getText().toString());
    }
}
