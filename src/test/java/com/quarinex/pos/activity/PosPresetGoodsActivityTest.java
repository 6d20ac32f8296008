/*
 * Opens the preset goods screen through the router against a local test server. It ticks one goods
 * in each of two categories and checks that their combined price and count are shown. Confirming
 * must then put both into the cart in the order they were ticked. A small helper lays out a list
 * so its rows exist before each tap.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosPresetGoodsActivityTest {

    /** Preset goods ticked in two categories are totalled and go into the cart together. */
    @Test
    public void presetGoodsTickedInTwoCategoriesGoIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("posId", "001");
            bundle.putString("uId", "900000001");
            bundle.putInt("source", PosPresetGoodsActivity.SOURCE_SHOP);
            Router.getInstance().build("pospresetgoods").with(bundle).navigation(RuntimeEnvironment.getApplication());
            // Under Robolectric the router navigation only records the started intent, which is
            // taken here to build and set up the screen.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PosPresetGoodsActivity screen = Robolectric.buildActivity(PosPresetGoodsActivity.class, open).setup().get();
            // Goods load asynchronously from the test server, so waiting for two rows means the
            // first tap has a row to hit.
            PosTestServer.await(() -> screen.goodsAdapter.getItemCount() == 2);
            tap(screen.recycler_goods_list, 0, R.id.lin_preset_goods);
            // Row 1 of the category list switches category, so the next tap on goods row 0 ticks a
            // goods in the second category.
            tap(screen.recycler_cate_list, 1, R.id.root_view);
            tap(screen.recycler_goods_list, 0, R.id.lin_preset_goods);
            assertEquals("￥10.50", screen.tv_total_price.getText().toString());
            assertEquals("2", screen.tv_total_count.getText().toString());
            screen.findViewById(R.id.tv_sure).performClick();
            PosTestServer.await(screen::isFinishing);

            List<QueryShopCarResponse.SkuListBean> cart = PosGoodsChoiceTestBase.cart();
            assertEquals(2, cart.size());
            assertEquals("G100", cart.get(0).getGoodsCode());
            assertEquals("G200", cart.get(1).getGoodsCode());
        } finally {
            server.stop();
        }
    }

    private static void tap(RecyclerView list, int row, int id) {
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt would return null; the 480 by 1600 box gives room for the rows tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(row).findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so totals are updated before the next
        // step reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
