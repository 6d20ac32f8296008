/*
 * Gives each goods-choice screen test its own local server, a way to open a screen by route for a
 * product, and a read of the walk-in cart back from that server. The server starts before and
 * stops after every test, so cart contents do not carry over between tests. open packs the product
 * with till 001 and cashier 900000001, the same till and cashier walkInCart names, so a screen and
 * cart() act on one cart.
 */
package com.quarinex.pos.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import app.net.PosApiService;
import app.network2.RetrofitClient;

/**
 * The goods-choice screens' tests (specifications, expiry batches): the local server with the
 * cashier signed in at S001, the screens opened by route for a product on till 001's walk-in cart,
 * and that cart as the server keeps it.
 */
public abstract class PosGoodsChoiceTestBase {

    protected PosTestServer server;

    @Before
    public void startServer() throws Exception {
        server = PosTestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static <T extends Activity> T open(String route, RowsBean product, Class<T> type) {
        return open(route, product, type, new Bundle());
    }

    static <T extends Activity> T open(String route, RowsBean product, Class<T> type, Bundle bundle) {
        bundle.putSerializable("products", product);
        bundle.putString("posid", "001");
        bundle.putString("uid", "900000001");
        Router.getInstance().build(route).with(bundle).navigation(RuntimeEnvironment.getApplication());
        // Under Robolectric the router's navigation only records the started intent, so it is
        // taken back here and built into a running activity of the given type.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, open).setup().get();
    }

    static Map<String, String> walkInCart() {
        Map<String, String> cart = new HashMap<>();
        cart.put("renterid", "100519");
        cart.put("entityid", "S001");
        cart.put("posid", "001");
        cart.put("uid", "900000001");
        return cart;
    }

    static List<QueryShopCarResponse.SkuListBean> cart() {
        // Uses the app's own API client and blocks for the first reply; a failed request throws
        // here rather than giving an empty list.
        return RetrofitClient.create2(PosApiService.class).queryShopCartByCode(ApiUrls.CART_INFO_URL, walkInCart()).blockingFirst().getData().getSkuList();
    }
}
