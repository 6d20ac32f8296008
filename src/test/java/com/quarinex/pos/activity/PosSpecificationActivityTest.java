/*
 * Robolectric tests of the two specification screens. In the single SPU screen one SKU of an SPU
 * is picked. In the suit screen the SKU of a many-spec sub-product is set. Both tests use the
 * inherited open helper to route to the screen with a RowsBean and wait for the SKU views to load.
 * They tap a value through pick, confirm, wait for the activity to finish and read the cart
 * through the inherited cart helper.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.view.SkuGroupLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosSpecificationActivityTest extends PosGoodsChoiceTestBase {

    /** The SKU picked among the SPU's SKUs on sale goes into the cart; SKUs off sale are not offered. */
    @Test
    public void thePickedSkuOfTheSpuGoesIntoTheCart() throws Exception {
        RowsBean product = new RowsBean();
        product.setSpuId("SP1");
        product.setErpCode("G300");
        product.setSkuTitle("T恤");
        PosProductVariousSpecificationActivity screen = open("posproductvariousspecification", product, PosProductVariousSpecificationActivity.class);
        // Once loaded, ly_sku has two children: child 0 is the attribute's title and child 1 holds
        // its values.
        PosTestServer.await(() -> screen.ly_sku.getChildCount() == 2);
        // Two values means only the SPU's on-sale SKUs are shown. Value 1 is the one that must end
        // up in the cart as G302.
        assertEquals(2, ((ViewGroup) screen.ly_sku.getChildAt(1)).getChildCount());
        pick(screen.ly_sku, 1);
        screen.findViewById(R.id.tv_ensure).performClick();
        PosTestServer.await(screen::isFinishing);

        List<QueryShopCarResponse.SkuListBean> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("G302", cart.get(0).getGoodsCode());
    }

    /** A suit goes into the cart with the SKU picked for its many-spec sub-product and its single-spec one. */
    @Test
    public void aSuitGoesIntoTheCartWithItsSubProductsSkus() throws Exception {
        RowsBean product = new RowsBean();
        product.setSpuId("SP9");
        product.setSkuId("90");
        product.setErpCode("G500");
        product.setSkuTitle("礼盒");
        List<VecBindPoBean> children = new ArrayList<>();
        // The sub-product with specification "0" gets its SKU picked and shows in the cart as
        // G402. The one with "1" keeps SKU 31 and code G200.
        children.add(child("SP2", "0", 0, "G400"));
        children.add(child("SP3", "1", 31, "G200"));
        product.setVecBindPo(children);
        PosProductSuitVariousSpecificationActivity screen = open("posproductsuitvariousspecification", product, PosProductSuitVariousSpecificationActivity.class);
        // The test waits only for the second sub-product's SPU bean to arrive before it lays out
        // the list.
        PosTestServer.await(() -> screen.product.getVecBindPo().get(1).getSpuBean() != null);
        RecyclerView list = screen.rvContent;
        list.measure(0, 0);
        // The 3200 pixel height lays out every row, so getChildAt(1) returns a real view.
        list.layout(0, 0, 480, 3200);
        // List row 1 holds the SKU layout that is picked, and its value 1 becomes G402 in the
        // cart.
        pick(list.getChildAt(1).findViewById(R.id.ly_sku), 1);
        screen.findViewById(R.id.submit).performClick();
        PosTestServer.await(screen::isFinishing);

        List<QueryShopCarResponse.SkuListBean> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("G500", cart.get(0).getGoodsCode());
        assertEquals(2, cart.get(0).getChildInfo().size());
        assertEquals("G402", cart.get(0).getChildInfo().get(0).getGoodsCodeX());
        assertEquals("G200", cart.get(0).getChildInfo().get(1).getGoodsCodeX());
    }

    /**
     * Each child is built with a count of 1.
     */
    private static VecBindPoBean child(String spu, String specification, int sku, String code) {
        VecBindPoBean child = new VecBindPoBean();
        child.setSpuIdX(spu);
        child.setSpecificationX(specification);
        child.setSkuIdX(sku);
        child.setErpCodeX(code);
        child.setCount(1);
        return child;
    }

    /** Picks the value-th value of the layout's only attribute (row 0 is its title, row 1 its values). */
    private static void pick(SkuGroupLayout layout, int value) {
        ((ViewGroup) layout.getChildAt(1)).getChildAt(value).performClick();
    }
}
