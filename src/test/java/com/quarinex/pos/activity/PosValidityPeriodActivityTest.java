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
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosValidityPeriodActivityTest {

    /** Each scan of a batch's expiry barcode sells one more of that batch; the goods go into the cart split by batch. */
    @Test
    public void scannedExpiryBatchesGoIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            RowsBean product = new RowsBean();
            product.setErpCode("G100");
            product.setSkuId("1");
            PosSingleValidityPeriodActivity screen = open("goodsinglesselect", product, PosSingleValidityPeriodActivity.class);
            PosTestServer.await(() -> screen.detailList.size() == 2);
            for (String code : new String[]{"29010002", "29010001", "29010002"}) {
                screen.searchEdit.setText(code);
                screen.findViewById(R.id.search).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            screen.findViewById(R.id.submit).performClick();
            PosTestServer.await(screen::isFinishing);

            List<QueryShopCarResponse.SkuListBean> cart = PosSpecificationActivityTest.cart();
            assertEquals(1, cart.size());
            assertEquals(3, cart.get(0).getSaleAmount());
            assertEquals("B1,2026-01-05,2027-01-05,29010001,1", cart.get(0).getBatchInfo().get(0).getBatchNo());
            assertEquals(1, cart.get(0).getBatchInfo().get(0).getNum());
            assertEquals(2, cart.get(0).getBatchInfo().get(1).getNum());
        } finally {
            server.stop();
        }
    }

    /** A combination goods goes into the cart with the batches counted for each of its sub-products. */
    @Test
    public void aCombinationGoesIntoTheCartWithItsSubProductsBatches() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            RowsBean product = new RowsBean();
            product.setErpCode("G500");
            product.setSkuTitle("礼盒");
            List<VecBindPoBean> children = new ArrayList<>();
            for (String[] part : new String[][]{{"G100", "2"}, {"G200", "1"}}) {
                VecBindPoBean child = new VecBindPoBean();
                child.setErpCodeX(part[0]);
                child.setCount(Integer.parseInt(part[1]));
                child.setIslotcontrolX(1);
                children.add(child);
            }
            product.setVecBindPo(children);
            PosCombinationValidityPeriodActivity screen = open("goodcombinationsselect", product, PosCombinationValidityPeriodActivity.class);
            PosTestServer.await(() -> screen.product.getVecBindPo().get(2).getDetailBeans() != null);
            RecyclerView list = screen.rvContent;
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            add(list, 1, 1, 2);
            add(list, 2, 0, 1);
            screen.findViewById(R.id.submit).performClick();
            PosTestServer.await(screen::isFinishing);

            QueryShopCarResponse.SkuListBean line = PosSpecificationActivityTest.cart().get(0);
            assertEquals("G500", line.getGoodsCode());
            assertEquals("G100", line.getChildInfo().get(0).getGoodsCodeX());
            assertEquals("B2,2026-06-01,2027-06-01,29010002,1", line.getChildInfo().get(0).getBatchInfoX().get(0).getBatchNo());
            assertEquals(2, line.getChildInfo().get(0).getAmount());
            assertEquals(1, line.getChildInfo().get(1).getAmount());
        } finally {
            server.stop();
        }
    }

    /** Taps "+" times on batch of the sub-product in row. */
    private static void add(RecyclerView list, int row, int batch, int times) {
        ViewGroup batches = list.getChildAt(row).findViewById(R.id.listview);
        for (int i = 0; i < times; i++) {
            batches.getChildAt(batch).findViewById(R.id.iv_add).performClick();
        }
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
}
