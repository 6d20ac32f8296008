package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosProductSaleActivityTest {

    /**
     * The sale screen registers the till, opens a cart for a non-member, and each scanned barcode
     * goes into the cart; a second scan of the same goods raises its quantity and line amount.
     */
    @Test
    public void scannedGoodsGoIntoTheCartWithTheirAmount() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosTestServer.await(() -> activity.getPresenter().getPosid() != null);
            assertEquals("001", activity.getPresenter().getPosid());

            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            activity.fragment.bindSaleMan(salesman, false);
            activity.onScanComplete("6901234567892");
            RecyclerView list = activity.fragment.getRecyclerView();
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);
            activity.onScanComplete("6901234567892");
            PosTestServer.await(() -> "2".equals(text(list, R.id.tv_value)));

            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("2", text(list, R.id.tv_value));
            assertEquals("5.00", text(list, R.id.tv_amount));
        } finally {
            server.stop();
        }
    }

    private static String text(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        if (list.getChildCount() == 0) {
            return null;
        }
        TextView view = list.getChildAt(0).findViewById(id);
        return view.getText().toString();
    }
}
