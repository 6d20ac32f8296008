/*
 * Robolectric tests of the goods choice screen opened after a search. Each test builds the result
 * G100 and G200 as a serialized products bundle, routes to "goodsselect" and builds the activity
 * from the intent the router started. It then ticks rows, submits, and asks the cart service
 * directly which skus the cart now holds. A PosTestServer runs for each test and is stopped in
 * finally, and the cart query in submitTicked goes through RetrofitClient while it runs.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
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
public class PosSelectGoodsActivityTest {

    /** Of the goods a search matched, the one ticked goes into the customer's cart. */
    @Test
    public void theTickedGoodsGoIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            // Only row 1 is ticked, which is G200 and not weighed, so exactly one sku is expected.
            List<QueryShopCarResponse.SkuListBean> skus = submitTicked(false, 1);
            assertEquals(1, skus.size());
            assertEquals("G200", skus.get(0).getGoodsCode());
        } finally {
            server.stop();
        }
    }

    /** A weighed goods ticked together with another is left out; the other still goes into the cart. */
    @Test
    public void aTickedWeighedGoodsIsSkippedAndTheNextGoesIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            // Rows 0 and 1 are both ticked with G100 weighed, and only G200 may reach the cart.
            List<QueryShopCarResponse.SkuListBean> skus = submitTicked(true, 0, 1);
            assertEquals(1, skus.size());
            assertEquals("G200", skus.get(0).getGoodsCode());
        } finally {
            server.stop();
        }
    }

    /**
     * Opens the goods choice on the search result G100, G200 (G100 weighed when {@code firstWeighed}),
     * ticks the given rows, submits, and returns the skus the customer's cart then holds.
     */
    private static List<QueryShopCarResponse.SkuListBean> submitTicked(boolean firstWeighed, int... tickedRows) throws Exception {
        QueryGoodsResponse.ResultBean.ProductsBean products = new QueryGoodsResponse.ResultBean.ProductsBean();
        List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> rows = new ArrayList<>();
        for (String code : new String[]{"G100", "G200"}) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean row = new QueryGoodsResponse.ResultBean.ProductsBean.RowsBean();
            row.setErpCode(code);
            rows.add(row);
        }
        // Measure property 2 is what makes G100 the weighed goods when firstWeighed is true.
        if (firstWeighed) {
            rows.get(0).setMeasureProperty(2);
        }
        products.setRows(rows);
        Bundle bundle = new Bundle();
        bundle.putSerializable("products", products);
        bundle.putString("posid", "001");
        bundle.putString("uid", "900000001");
        Router.getInstance().build("goodsselect").with(bundle).navigation(RuntimeEnvironment.getApplication());
        // The router's start is only recorded by the shadow application, so the intent is taken
        // from there to build the real activity with its extras.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PosSelectGoodsActivity select = Robolectric.buildActivity(PosSelectGoodsActivity.class, open).setup().get();
        // Waits for the adapter to hold both rows before the list is touched.
        PosTestServer.await(() -> select.getRecyclerAdapter().getItemCount() == 2);
        RecyclerView list = select.rvContent;
        // Without an explicit measure and layout the RecyclerView has no children and getChildAt
        // would return null. The 1600 pixel height lays out both rows, so a child index equals its
        // row position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int position : tickedRows) {
            list.getChildAt(position).performClick();
        }
        select.findViewById(R.id.submit).performClick();
        // The cart is read only after the activity finishes, which marks the submit as done.
        PosTestServer.await(select::isFinishing);

        // The cart is looked up with the same posid and uid that were passed to the screen, plus a
        // renterid and an entityid.
        Map<String, String> cart = new HashMap<>();
        cart.put("renterid", "100519");
        cart.put("entityid", "S001");
        cart.put("posid", "001");
        cart.put("uid", "900000001");
        QueryShopCarResponse shown = RetrofitClient.create2(PosApiService.class)
                .queryShopCartByCode(ApiUrls.CART_INFO_URL, cart).blockingFirst().getData();
        return shown.getSkuList();
    }
}
