package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;

import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.view.MaterialGoodsSortView;
import com.quarinex.router.Router;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialProductListActivity1Test extends MaterialTestBase {

    /**
     * The store's product list (route product_store_list) shows the products the server has for
     * the store kept in the settings, under the server's tags with "全部" first.
     */
    @Test
    public void theStoreListShowsTheProductsOfTheKeptStore() throws Exception {
        // The screen reads the store from these keys, and the custom title shows storeName.
        PreferenceHelper.putString("storeCode", "S1");
        PreferenceHelper.putString("storeName", "Tea shop");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("product_store_list").navigation(from);
        MaterialProductListActivity1 screen = Robolectric.buildActivity(MaterialProductListActivity1.class, shadowOf(from).getNextStartedActivity()).setup().get();
        BBSRecyclerView list = screen.findViewById(R.id.recycler_view_label);
        LinearLayout labels = screen.findViewById(R.id.ll_label);
        // Polls up to 250 × 20 ms, about 5 s, until the product list holds at least two products
        // and the label bar holds at least two labels. The asserts then require exactly two
        // products.
        for (int i = 0; i < 250 && (list.getKWRecyclerLoadMoreAdapter().getDataSize() < 2 || labels.getChildCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getKWRecyclerLoadMoreAdapter().getDataSize());
        assertEquals("Spring tea 250g", ((MaterialGoodsModel) list.getKWRecyclerLoadMoreAdapter().getData().get(0)).getSkuName());
        // The fixed "全部" label comes first, and the server's tag "Tea" follows at index 1.
        assertEquals("全部", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("Tea", ((TextView) labels.getChildAt(1)).getText().toString());
        assertEquals("Tea shop", ((TextView) screen.findViewById(R.id.tv_custom_title)).getText().toString());
    }

    /**
     * The "product_store_list" route opens the store's product list; the sort tab opens the sort
     * panel on the default order, and a sort picked there is kept for the next request when it is
     * confirmed. No server answers here (every connection goes to a closed loopback port).
     */
    @Test
    public void theStoreListRouteOpensAndKeepsTheConfirmedSort() {
        // Binds PreferenceHelper to the default preferences, because this test keeps no store of
        // its own.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("http://localhost:9/").build());
        ProxySelector previous = ProxySelector.getDefault();
        // Returns the same HTTP proxy at loopback port 9 for every URI, so each request fails to
        // connect instead of reaching a real host. connectFailed records nothing.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            // Loads the route table named by this class, so "product_store_list" resolves to the
            // screen in this test.
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_material");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("product_store_list").navigation(from);
            Intent started = shadowOf(from).getNextStartedActivity();
            assertEquals(MaterialProductListActivity1.class.getName(), started.getComponent().getClassName());
            MaterialProductListActivity1 screen = Robolectric.buildActivity(MaterialProductListActivity1.class, started).setup().get();
            // Runs the screen's posted startup work, including the failed requests, before the
            // panel is touched.
            shadowOf(Looper.getMainLooper()).idle();

            MaterialGoodsSortView sort = screen.findViewById(R.id.sort_list_view);
            // The tv_multiple tab opens the sort panel with its multiple-sort group visible and
            // the default order selected.
            screen.findViewById(R.id.tv_multiple).performClick();
            assertEquals(View.VISIBLE, sort.getVisibility());
            assertEquals(View.VISIBLE, sort.findViewById(R.id.group_multiple).getVisibility());
            assertTrue(sort.findViewById(R.id.tv_sort_default).isSelected());

            // Picking sale count alone does not commit it. Only tv_sure hides the panel and keeps
            // "SALE_COUNT-DESC" as the tag for the next request.
            sort.findViewById(R.id.tv_sort_sale_count).performClick();
            sort.findViewById(R.id.tv_sure).performClick();
            assertEquals(View.GONE, sort.getVisibility());
            assertEquals("SALE_COUNT-DESC", sort.getMultipleSelectedTag());
        } finally {
            ProxySelector.setDefault(previous);
        }
    }
}
