/*
 * Checks that the order-return product screen caps a line's return count and prices the return
 * from the line's total. The line is handed in through the intent, and the test waits on the test
 * server until the activity's productList holds it. It then lays out recyclerView and taps add on
 * its only row.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.view.LineView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosOrderReturnChoiceProductActivityTest {

    /**
     * A line of an order can be returned up to what was bought less what was refunded or kept as
     * deposit, and the return amount is the line's unit price (rounded to the fen) times the count.
     */
    @Test
    public void returnCountStopsAtTheReturnableQuantity() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            AfterSaleProductInfo line = new AfterSaleProductInfo();
            line.setSkuId("K1");
            line.setItemTitle("矿泉水");
            line.setTradeNum(3);
            line.setDepositTradeNum(1);
            // A trade count of 3 with 1 kept as deposit leaves 2 returnable; the total payment of
            // 1000 is in fen, that is ¥10.00.
            line.setTradeTotalPayment("1000");
            ArrayList<AfterSaleProductInfo> list = new ArrayList<>();
            list.add(line);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosOrderReturnChoiceProductActivity.class)
                    .putExtra("orderid", "B1001").putExtra("uid", "10009").putExtra("list", list);
            PosOrderReturnChoiceProductActivity activity =
                    Robolectric.buildActivity(PosOrderReturnChoiceProductActivity.class, intent).setup().get();
            PosTestServer.await(() -> activity.productList.size() == 1);
            // Row views exist only after the list is measured and laid out.
            activity.recyclerView.measure(0, 0);
            activity.recyclerView.layout(0, 0, 480, 1600);
            View row = activity.recyclerView.getChildAt(0);

            // Of three taps on add, the first two raise the count to 2 and the third is refused
            // with a toast.
            for (int i = 0; i < 3; i++) {
                row.findViewById(R.id.iv_add).performClick();
            }

            assertEquals(2, line.getReturnNum());
            assertEquals("2", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
            assertEquals("退货数量不能大于可退数量", ShadowToast.getTextOfLatestToast());
            // ¥10.00 over 3 is ¥3.333…, rounded to ¥3.33, and times 2 gives ¥6.66; rounding after
            // multiplying would give ¥6.67.
            assertEquals("¥6.66", ((LineView) row.findViewById(R.id.tv_kc)).valueView.getText().toString());
        } finally {
            server.stop();
        }
    }
}
