/*
 * Robolectric tests of the single and combination expiry batch screens, and of how the sale screen
 * reaches them by scan. Batches are counted in one of two ways: by typing an expiry barcode into
 * searchEdit and pressing search, or by tapping "+" on a sub-product's batch row through add. Most
 * flows submit, wait for the screen to finish and read the cart through the inherited cart helper.
 * The barcode scan test instead reads the sale screen's own line list. giftBox supplies the shared
 * combination of two G100 and one G200, both batch controlled, and opened finds the intent of a
 * screen the sale screen started.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import app.net.PosApiService;
import app.network2.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosValidityPeriodActivityTest extends PosGoodsChoiceTestBase {

    /** Each scan of a batch's expiry barcode sells one more of that batch; the goods go into the cart split by batch. */
    @Test
    public void scannedExpiryBatchesGoIntoTheCart() throws Exception {
        RowsBean product = new RowsBean();
        product.setErpCode("G100");
        product.setSkuId("1");
        // The single batch screen is reached through the goodsinglesselect route with a G100 row
        // of sku id 1.
        PosSingleValidityPeriodActivity screen = open("goodsinglesselect", product, PosSingleValidityPeriodActivity.class);
        // G100 has two batches to count once they are loaded.
        PosTestServer.await(() -> screen.detailList.size() == 2);
        // The scans 29010002, 29010001, 29010002 give the 29010001 batch one sale and the 29010002
        // batch two, three in all. The cart lists the 29010001 batch first even though it was
        // scanned second.
        for (String code : new String[]{"29010002", "29010001", "29010002"}) {
            screen.searchEdit.setText(code);
            screen.findViewById(R.id.search).performClick();
            // Idling the main looper after each scan lets the screen handle it before the next
            // text is set.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.submit).performClick();
        PosTestServer.await(screen::isFinishing);

        List<QueryShopCarResponse.SkuListBean> cart = cart();
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getSaleAmount());
        assertEquals("B1,2026-01-05,2027-01-05,29010001,1", cart.get(0).getBatchInfo().get(0).getBatchNo());
        assertEquals(1, cart.get(0).getBatchInfo().get(0).getNum());
        assertEquals(2, cart.get(0).getBatchInfo().get(1).getNum());
    }

    /** A combination goods goes into the cart with the batches counted for each of its sub-products. */
    @Test
    public void aCombinationGoesIntoTheCartWithItsSubProductsBatches() throws Exception {
        RowsBean product = giftBox();
        product.setErpCode("G500");
        PosCombinationValidityPeriodActivity screen = open("goodcombinationsselect", product, PosCombinationValidityPeriodActivity.class);
        // The list is laid out only once the third entry of the screen's vecBindPo has its batch
        // details.
        PosTestServer.await(() -> screen.product.getVecBindPo().get(2).getDetailBeans() != null);
        RecyclerView list = screen.rvContent;
        list.measure(0, 0);
        list.layout(0, 0, 480, 3200);
        // Row 1 is G100 and row 2 is G200. Two taps on G100's batch 1 give its B2 batch an amount
        // of 2, and one tap on G200's batch 0 gives it an amount of 1.
        add(list, 1, 1, 2);
        add(list, 2, 0, 1);
        screen.findViewById(R.id.submit).performClick();
        PosTestServer.await(screen::isFinishing);

        QueryShopCarResponse.SkuListBean line = cart().get(0);
        assertEquals("G500", line.getGoodsCode());
        assertEquals("G100", line.getChildInfo().get(0).getGoodsCodeX());
        assertEquals("B2,2026-06-01,2027-06-01,29010002,1", line.getChildInfo().get(0).getBatchInfoX().get(0).getBatchNo());
        assertEquals(2, line.getChildInfo().get(0).getAmount());
        assertEquals(1, line.getChildInfo().get(1).getAmount());
    }

    /**
     * A combination line of the cart opened again for its batches (as a change of its quantity
     * does): the expiry barcodes scanned count its sub-products' batches, which the line takes.
     */
    @Test
    public void scannedBatchesOfACombinationLineGoIntoTheCart() throws Exception {
        // The G500 line is put into the cart through the service first, so the screen has a cart
        // line to work on. The parameters come from walkInCart.
        Map<String, String> add = walkInCart();
        add.put("goodscode", "G500");
        RetrofitClient.create2(PosApiService.class).addCartItem(ApiUrls.CART_ADD_ITEM_URL, add).blockingFirst();
        RowsBean line = giftBox();
        line.setSequence("1");
        line.setNumber("1");
        Bundle update = new Bundle();
        update.putBoolean("isUpdate", true);
        PosCombinationValidityPeriodActivity screen = open("goodcombinationsselect", line, PosCombinationValidityPeriodActivity.class, update);
        // Three batches are listed across both sub-products. The scans below count 29010002 twice
        // for the water G100, and 29020007 once, which shows as amount 1 on the second
        // sub-product.
        PosTestServer.await(() -> screen.detailList.size() == 3);
        for (String code : new String[]{"29010002", "29020007", "29010002"}) {
            screen.searchEdit.setText(code);
            screen.findViewById(R.id.search).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.submit).performClick();
        PosTestServer.await(screen::isFinishing);

        QueryShopCarResponse.SkuListBean.ChildInfoBean water = cart().get(0).getChildInfo().get(0);
        assertEquals("B2,2026-06-01,2027-06-01,29010002,1", water.getBatchInfoX().get(0).getBatchNo());
        assertEquals(2, water.getAmount());
        // cart() is called a second time here, so the cart is read again for the second
        // sub-product.
        assertEquals(1, cart().get(0).getChildInfo().get(1).getAmount());
    }

    /** A combination line of the cart opened again for its batches shows the counts its batches already have. */
    @Test
    public void aCombinationLineOpenedAgainKeepsItsBatchCounts() throws Exception {
        RowsBean line = giftBox();
        line.setSequence("1");
        line.setNumber("1");
        QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean water = new QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean();
        water.setBatchNo("B2,2026-06-01,2027-06-01,29010002,1");
        water.setNum(2);
        // Before the screen opens, the water's batch B2 with count 2 is put on the first
        // sub-product's child info, the way a cart line would carry it.
        line.getVecBindPo().get(0).getChildInfo().add(water);
        Bundle update = new Bundle();
        update.putBoolean("isUpdate", true);
        PosCombinationValidityPeriodActivity screen = open("goodcombinationsselect", line, PosCombinationValidityPeriodActivity.class, update);
        PosTestServer.await(() -> screen.detailList.size() == 3);

        // The preset count lands on detailList entry 1, the batch with barcode 29010002, while
        // entry 0 stays at 0.
        assertEquals("29010002", screen.detailList.get(1).getValidityBarCode());
        assertEquals(2, screen.detailList.get(1).getCount());
        assertEquals(0, screen.detailList.get(0).getCount());
    }

    /**
     * Batch-controlled goods scanned by a name the cart cannot add are found by the product search and open their
     * batch screen: single goods the single one, a combination (with its parts) the combination one.
     */
    @Test
    public void scannedBatchControlledGoodsOpenTheirBatchScreen() throws Exception {
        PosProductSaleActivity sale = saleWithSalesman();
        // 酸奶 must lead to the single screen for G600, and 礼盒 to the combination screen with G200
        // as its second part.
        sale.onScanComplete("酸奶");
        assertEquals("G600", ((RowsBean) opened(PosSingleValidityPeriodActivity.class).getSerializableExtra("products")).getErpCode());
        sale.onScanComplete("礼盒");
        RowsBean box = (RowsBean) opened(PosCombinationValidityPeriodActivity.class).getSerializableExtra("products");
        assertEquals("G200", box.getVecBindPo().get(1).getErpCodeX());
    }

    /**
     * Batch-controlled goods scanned by barcode open their batch screen too; the combination's batches chosen
     * there put it into the cart, its line with its barcode and salesman.
     */
    @Test
    public void batchControlledGoodsScannedByBarcodeGoThroughTheirBatchScreen() throws Exception {
        PosProductSaleActivity sale = saleWithSalesman();
        sale.onScanComplete("6906000000001");
        assertEquals("G600", ((RowsBean) opened(PosSingleValidityPeriodActivity.class).getSerializableExtra("products")).getErpCode());
        sale.onScanComplete("6905000000001");
        // The combination screen is built from the intent the sale screen started, so it carries
        // the product found by barcode.
        PosCombinationValidityPeriodActivity screen = Robolectric.buildActivity(PosCombinationValidityPeriodActivity.class,
                opened(PosCombinationValidityPeriodActivity.class)).setup().get();
        PosTestServer.await(() -> screen.product.getVecBindPo().get(2).getDetailBeans() != null);
        screen.rvContent.measure(0, 0);
        screen.rvContent.layout(0, 0, 480, 3200);
        add(screen.rvContent, 1, 1, 2);
        add(screen.rvContent, 2, 0, 1);
        screen.findViewById(R.id.submit).performClick();
        // After submit, only the sale screen's own list is checked, and it must come to hold one
        // line.
        RecyclerView lines = sale.fragment.getRecyclerView();
        PosTestServer.await(() -> lines.getAdapter().getItemCount() == 1);
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 1600);
        // The line's text joins the scanned barcode and the salesman bound in saleWithSalesman.
        assertEquals("条形码:6905000000001  ·  营业员:Bo", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_bar_code_sale_man)).getText().toString());
    }

    /**
     * Builds the sale screen and waits until its presenter has a posid. It then binds salesman Bo
     * with code E02 to the fragment, so scanned lines carry a salesman.
     */
    private static PosProductSaleActivity saleWithSalesman() throws InterruptedException {
        PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        sale.fragment.bindSaleMan(salesman, false);
        return sale;
    }

    /**
     * Polls the started activities until one targets the given class. Intents for other screens
     * are taken off the queue along the way and dropped. The one-element array lets the lambda
     * store the match, because a lambda can capture only effectively final locals.
     */
    private static Intent opened(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        PosTestServer.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = next != null && screen.getName().equals(next.getComponent().getClassName()) ? next : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    /** The gift box: two waters and a bread, both batch controlled. */
    private static RowsBean giftBox() {
        // Each part gets islotcontrolX 1 and an empty child info list, so batch entries can be
        // added to it later.
        RowsBean product = new RowsBean();
        product.setSkuTitle("礼盒");
        List<VecBindPoBean> children = new ArrayList<>();
        for (String[] part : new String[][]{{"G100", "2"}, {"G200", "1"}}) {
            VecBindPoBean child = new VecBindPoBean();
            child.setErpCodeX(part[0]);
            child.setCount(Integer.parseInt(part[1]));
            child.setIslotcontrolX(1);
            child.setChildInfo(new ArrayList<>());
            children.add(child);
        }
        product.setVecBindPo(children);
        return product;
    }

    /** Taps "+" times on batch of the sub-product in row. */
    private static void add(RecyclerView list, int row, int batch, int times) {
        ViewGroup batches = list.getChildAt(row).findViewById(R.id.listview);
        for (int i = 0; i < times; i++) {
            batches.getChildAt(batch).findViewById(R.id.iv_add).performClick();
        }
    }
}
