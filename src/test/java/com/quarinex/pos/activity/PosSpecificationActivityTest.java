package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.view.SkuGroupLayout;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import app.net.PosApiService;
import app.network2.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosSpecificationActivityTest {

    /** The SKU picked among the SPU's SKUs on sale goes into the cart; SKUs off sale are not offered. */
    @Test
    public void thePickedSkuOfTheSpuGoesIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            RowsBean product = new RowsBean();
            product.setSpuId("SP1");
            product.setErpCode("G300");
            product.setSkuTitle("T恤");
            PosProductVariousSpecificationActivity screen = open("posproductvariousspecification", product, PosProductVariousSpecificationActivity.class);
            PosTestServer.await(() -> screen.ly_sku.getChildCount() == 2);
            assertEquals(2, ((ViewGroup) screen.ly_sku.getChildAt(1)).getChildCount());
            pick(screen.ly_sku, 1);
            screen.findViewById(R.id.tv_ensure).performClick();
            PosTestServer.await(screen::isFinishing);

            List<QueryShopCarResponse.SkuListBean> cart = cart();
            assertEquals(1, cart.size());
            assertEquals("G302", cart.get(0).getGoodsCode());
        } finally {
            server.stop();
        }
    }

    /** A suit goes into the cart with the SKU picked for its many-spec sub-product and its single-spec one. */
    @Test
    public void aSuitGoesIntoTheCartWithItsSubProductsSkus() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            RowsBean product = new RowsBean();
            product.setSpuId("SP9");
            product.setSkuId("90");
            product.setErpCode("G500");
            product.setSkuTitle("礼盒");
            List<VecBindPoBean> children = new ArrayList<>();
            children.add(child("SP2", "0", 0, "G400"));
            children.add(child("SP3", "1", 31, "G200"));
            product.setVecBindPo(children);
            PosProductSuitVariousSpecificationActivity screen = open("posproductsuitvariousspecification", product, PosProductSuitVariousSpecificationActivity.class);
            PosTestServer.await(() -> screen.product.getVecBindPo().get(1).getSpuBean() != null);
            RecyclerView list = screen.rvContent;
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            pick(list.getChildAt(1).findViewById(R.id.ly_sku), 1);
            screen.findViewById(R.id.submit).performClick();
            PosTestServer.await(screen::isFinishing);

            List<QueryShopCarResponse.SkuListBean> cart = cart();
            assertEquals(1, cart.size());
            assertEquals("G500", cart.get(0).getGoodsCode());
            assertEquals(2, cart.get(0).getChildInfo().size());
            assertEquals("G402", cart.get(0).getChildInfo().get(0).getGoodsCodeX());
            assertEquals("G200", cart.get(0).getChildInfo().get(1).getGoodsCodeX());
        } finally {
            server.stop();
        }
    }

    private static VecBindPoBean child(String spu, String specification, int sku, String code) {
        VecBindPoBean child = new VecBindPoBean();
        child.setSpuIdX(spu);
        child.setSpecificationX(specification);
        child.setSkuIdX(sku);
        child.setErpCodeX(code);
        child.setCount(1);
        return child;
    }

    private static <T extends android.app.Activity> T open(String route, RowsBean product, Class<T> type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", product);
        bundle.putString("posid", "001");
        bundle.putString("uid", "900000001");
        Router.getInstance().build(route).with(bundle).navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** Picks the value-th value of the layout's only attribute (row 0 is its title, row 1 its values). */
    private static void pick(SkuGroupLayout layout, int value) {
        ((ViewGroup) layout.getChildAt(1)).getChildAt(value).performClick();
    }

    static List<QueryShopCarResponse.SkuListBean> cart() {
        Map<String, String> cart = new HashMap<>();
        cart.put("renterid", "100519");
        cart.put("entityid", "S001");
        cart.put("posid", "001");
        cart.put("uid", "900000001");
        return RetrofitClient.create2(PosApiService.class).queryShopCartByCode(ApiUrls.CART_INFO_URL, cart).blockingFirst().getData().getSkuList();
    }
}
