/*
 * Exercises the four batch screens of a return, each reached by router path, against the local
 * test server. Each flow puts the goods or order line in the "info" extra and opens a choice
 * screen, then waits for its batch facts. It taps add on the first row, builds the batch-setting
 * screen from the recorded intent, and hands that screen's result back by hand. A return without
 * an order is checked through the NormalReturnEvent caught by a Returned subscriber. An order
 * return is checked through the choice screen's own result intent. The last test builds the batch
 * screen alone, with no server.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean;
import com.quarinex.pos.model.QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core2.ServiceHub;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosReturnBatchActivityTest {

    /**
     * Collects each NormalReturnEvent delivered to it, so a test can count them and read the
     * returned goods from the first one. It is handed to ServiceHub.release before any screen
     * opens and to ServiceHub.delete in finally.
     */
    public static class Returned {
        public final List<NormalReturnEvent> events = new ArrayList<>();

        public void onEventMainThread(NormalReturnEvent event) {
            events.add(event);
        }
    }

    /**
     * A goods returned without an order gets the batch entered for it (its batch number required,
     * as the store's batch facts say) and goes back to the return cart with that batch.
     */
    @Test
    public void theEnteredBatchGoesBackWithTheReturnedGoods() throws Exception {
        PosTestServer server = PosTestServer.start();
        Returned returned = new Returned();
        // The subscriber is given to ServiceHub before anything is opened, so the event sent on
        // the choice screen's confirm is not missed.
        ServiceHub.release(returned);
        try {
            RowsBean goods = new RowsBean();
            goods.setErpCode("G100");
            goods.setSkuTitle("矿泉水");
            Bundle bundle = info(goods);
            // Only this flow sets addorchange, here to 0.
            bundle.putInt("addorchange", 0);
            PosNormalReturnChoiceSingleBatchActivity choice = open("normalreturnchoicesinglebatch", bundle, PosNormalReturnChoiceSingleBatchActivity.class);
            // The batch facts reach the choice screen asynchronously, so the add button is tapped
            // only once its list holds them.
            PosTestServer.await(() -> !choice.batchInfos.isEmpty());
            row(choice.findViewById(R.id.recycler_view), 0).findViewById(R.id.add).performClick();
            ShadowActivity.IntentForResult set = shadowOf(choice).getNextStartedActivityForResult();
            PosNormalReturnSettingBatchActivity batch = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, set.intent).setup().get();
            // The count is worked through the setting screen: the field is set to 0 and iv_add is
            // tapped twice, which gives the 2 asserted on the returned batch.
            batch.number.setText("0");
            batch.iv_add.performClick();
            batch.iv_add.performClick();
            // Confirming with no batch number is refused with a toast, which shows the batch
            // number is required for this goods.
            batch.comfirm.performClick();
            assertEquals("请输入批号", ShadowToast.getTextOfLatestToast());
            batch.batchno.setText("B9");
            handBack(choice, set, batch, batch.comfirm);
            choice.findViewById(R.id.comfirm).performClick();
            // Idling the main looper lets the event sent on confirm reach the subscriber before
            // its list is counted.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, returned.events.size());
            assertEquals(2, returned.events.get(0).getType());
            // The event's object is the same kind of RowsBean that was sent, now carrying one
            // AddBatchInfo with the entered number and count.
            RowsBean back = (RowsBean) returned.events.get(0).getObject();
            assertEquals("B9", back.getAddBatchInfoList().get(0).getBatchNo());
            assertEquals(2, back.getAddBatchInfoList().get(0).getNumber());
        } finally {
            // This is removed in finally, so a failed assertion does not leave the subscriber with
            // ServiceHub for later tests.
            ServiceHub.delete(returned);
            server.stop();
        }
    }

    /**
     * On an order return, the batch entered for a sold line is refused past what the line can
     * still return and otherwise goes back to the order return with the line.
     */
    @Test
    public void theBatchEnteredForAnOrderLineGoesBackUpToWhatItCanReturn() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            AfterSaleProductInfo line = new AfterSaleProductInfo();
            line.setTradeId(5001);
            line.setItemTitle("矿泉水");
            // The line was sold three times. A count of 4 is refused as more than the line can
            // return, and 2 then passes.
            line.setTradeNum(3);
            BatchInfo sold = new BatchInfo();
            sold.setBatchNo("B1");
            line.setItemBatchInfo(new ArrayList<>(List.of(sold)));
            Bundle bundle = info(line);
            bundle.putString("orderid", "D3001");
            PosOrderReturnChoiceSingleBatchActivity choice = open("orderreturnchoicesinglebatch", bundle, PosOrderReturnChoiceSingleBatchActivity.class);
            PosTestServer.await(() -> !choice.batchInfoList.isEmpty());
            row(choice.findViewById(R.id.recycler_view), 0).findViewById(R.id.add).performClick();
            ShadowActivity.IntentForResult set = shadowOf(choice).getNextStartedActivityForResult();
            PosOrderReturnSettingBatchActivity batch = Robolectric.buildActivity(PosOrderReturnSettingBatchActivity.class, set.intent).setup().get();
            batch.batchno.setText("B1");
            batch.number.setText("4");
            batch.comfirm.performClick();
            assertEquals("输入数量不能大于可退数量", ShadowToast.getTextOfLatestToast());
            batch.number.setText("2");
            handBack(choice, set, batch, batch.comfirm);
            choice.findViewById(R.id.comfirm).performClick();

            // For an order return, the test reads the edited line from the choice screen's "info"
            // result extra, not from an event.
            AfterSaleProductInfo back = (AfterSaleProductInfo) shadowOf(choice).getResultIntent().getSerializableExtra("info");
            assertEquals("B1", back.getAddBatchInfoList().get(0).getBatchNo());
            assertEquals(2, back.getAddBatchInfoList().get(0).getNumber());
        } finally {
            server.stop();
        }
    }

    /**
     * A combination goods returned without an order gets a batch entered for its batch-controlled
     * sub-product (the batch facts of that one found among those asked for all sub-products), and
     * goes back to the return cart with it.
     */
    @Test
    public void theBatchOfACombinationsSubProductGoesBackWithTheReturnedGoods() throws Exception {
        PosTestServer server = PosTestServer.start();
        Returned returned = new Returned();
        ServiceHub.release(returned);
        try {
            RowsBean goods = new RowsBean();
            // Two of the combination are returned. Only the water is marked batch-controlled, and
            // the batch entered on row 0 comes back on the water.
            goods.setReturnNum(2);
            VecBindPoBean water = new VecBindPoBean();
            water.setErpCodeX("G100");
            water.setIslotcontrolX(1);
            water.setCount(1);
            VecBindPoBean bread = new VecBindPoBean();
            bread.setErpCodeX("G200");
            goods.setVecBindPo(new ArrayList<>(List.of(water, bread)));
            Bundle bundle = info(goods);
            PosNormalReturnChoiceMultipleBatchActivity choice = open("normalreturnchoicemultiplebatch", bundle, PosNormalReturnChoiceMultipleBatchActivity.class);
            PosTestServer.await(() -> !choice.batchInfoList.isEmpty());
            row(choice.recyclerView, 0).findViewById(R.id.add).performClick();
            ShadowActivity.IntentForResult set = shadowOf(choice).getNextStartedActivityForResult();
            PosNormalReturnSettingBatchActivity batch = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, set.intent).setup().get();
            batch.number.setText("2");
            batch.comfirm.performClick();
            assertEquals("请输入批号", ShadowToast.getTextOfLatestToast());
            batch.batchno.setText("B9");
            handBack(choice, set, batch, batch.comfirm);
            choice.comfirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, returned.events.get(0).getType());
            // The batch lands on the first sub-product of the returned goods, not on the
            // combination itself.
            VecBindPoBean back = ((RowsBean) returned.events.get(0).getObject()).getVecBindPo().get(0);
            assertEquals("B9", back.getAddBatchInfoList().get(0).getBatchNo());
            assertEquals(2, back.getAddBatchInfoList().get(0).getNumber());
        } finally {
            ServiceHub.delete(returned);
            server.stop();
        }
    }

    /**
     * On an order return of a combination goods, the batch entered for a sub-product's sold line
     * (with that line's batch facts from the order) goes back to the order return with the goods.
     */
    @Test
    public void theBatchOfAnOrderCombinationsSubProductGoesBackWithTheGoods() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            BatchInfo sold = new BatchInfo();
            sold.setBatchNo("B1");
            AfterSaleProductInfo.SubItemInfo water = new AfterSaleProductInfo.SubItemInfo();
            water.setTradeId("5001");
            water.setTradeNum(3);
            // The water sub-item was sold three times and two of them are being returned; its sold
            // batch is B1, as is the line's.
            water.setReturnNum(2);
            water.setItemBatchInfo(new ArrayList<>(List.of(sold)));
            AfterSaleProductInfo line = new AfterSaleProductInfo();
            line.setItemBatchInfo(new ArrayList<>(List.of(sold)));
            line.setSubItemList(new ArrayList<>(List.of(water, new AfterSaleProductInfo.SubItemInfo())));
            Bundle bundle = info(line);
            bundle.putString("orderid", "D3001");
            PosOrderReturnChoiceMultipleBatchActivity choice = open("orderreturnchoicemultiplebatch", bundle, PosOrderReturnChoiceMultipleBatchActivity.class);
            PosTestServer.await(() -> !choice.batchInfoList.isEmpty());
            row(choice.recyclerView, 0).findViewById(R.id.add).performClick();
            ShadowActivity.IntentForResult set = shadowOf(choice).getNextStartedActivityForResult();
            PosOrderReturnSettingBatchActivity batch = Robolectric.buildActivity(PosOrderReturnSettingBatchActivity.class, set.intent).setup().get();
            batch.number.setText("2");
            batch.comfirm.performClick();
            // Even on an order return the batch number must be typed in, although the sub-item
            // already lists its sold batch.
            assertEquals("请输入批号", ShadowToast.getTextOfLatestToast());
            batch.batchno.setText("B1");
            handBack(choice, set, batch, batch.comfirm);
            choice.comfirm.performClick();

            AfterSaleProductInfo back = (AfterSaleProductInfo) shadowOf(choice).getResultIntent().getSerializableExtra("info");
            // The entered batch is read back from the first sub-item of the returned line.
            assertEquals("B1", back.getSubItemList().get(0).getAddBatchInfoList().get(0).getBatchNo());
            assertEquals(2, back.getSubItemList().get(0).getAddBatchInfoList().get(0).getNumber());
        } finally {
            server.stop();
        }
    }

    /**
     * Wraps a goods or order line as the serializable "info" extra that each choice screen here is
     * opened with.
     */
    private static Bundle info(java.io.Serializable info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        return bundle;
    }

    /**
     * Navigates by router path from the application context and takes the intent Robolectric
     * recorded as started. It then builds that activity with the intent, so the screen receives
     * the bundle's extras as the router passed them.
     */
    private static <T extends Activity> T open(String route, Bundle bundle, Class<T> screen) {
        Router.getInstance().build(route).with(bundle).navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** Confirms the batch screen and hands its result back to the choice screen that opened it. */
    private static void handBack(Activity choice, ShadowActivity.IntentForResult set, Activity batch, android.view.View comfirm) {
        // Clicking confirm and idling the looper lets the batch screen set its result. That result
        // is then delivered to the choice screen as RESULT_OK, whatever code the batch screen set.
        comfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(choice).receiveResult(set.intent, Activity.RESULT_OK, shadowOf(batch).getResultIntent());
    }

    /**
     * A batch entered with its production date in its number ("B9,2024-01-01") opens for editing
     * and goes back with that date.
     */
    @Test
    public void aBatchWhoseNumberCarriesItsDateGoesBackWithThatDate() {
        AddBatchInfo entered = new AddBatchInfo();
        // The number holds a batch and a date joined by a comma. On confirm the screen splits it:
        // B9 becomes the number, the part after the comma becomes the start time, and the count of
        // 2 is kept.
        entered.setBatchNo("B9,2024-01-01");
        entered.setNumber(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosNormalReturnSettingBatchActivity.class)
                .putExtra("batchinfo", entered).putExtra("pos", 0);
        // This test starts no server; the screen opens with only the batch and position extras.
        PosNormalReturnSettingBatchActivity batch = Robolectric.buildActivity(PosNormalReturnSettingBatchActivity.class, intent).setup().get();
        batch.comfirm.performClick();

        AddBatchInfo back = (AddBatchInfo) shadowOf(batch).getResultIntent().getSerializableExtra("batchinfo");
        assertEquals("B9", back.getBatchNo());
        assertEquals("2024-01-01", back.getStartTime());
        assertEquals(2, back.getNumber());
    }

    /**
     * Lays the list out at 480 by 1600 so Robolectric builds its row views, then returns the row
     * at the given index, or null past the last one.
     */
    private static android.view.View row(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(row);
    }
}
