/*
 * Checks that a barcode typed as key-up events into the sale screen and ended with Enter counts as
 * one scan and adds one item to the cart. It runs against PosTestServer, waits for the presenter's
 * posid before typing, binds a salesman first and stops the server afterwards.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A keyboard-wedge scanner types a barcode into the sale screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class BarcodeScannerTest {

    /** The typed digits, ended by Enter, are one scan: the goods go into the cart. */
    @Test
    public void typedCodeEndedByEnterPutsTheGoodsInTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            // Waits until the presenter has its posid from the server before any key is sent.
            PosTestServer.await(() -> activity.getPresenter().getPosid() != null);
            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            activity.fragment.bindSaleMan(salesman, false);

            // Each digit maps to KEYCODE_0 plus its value; for example '6' becomes KEYCODE_6.
            for (char c : "6901234567892".toCharArray()) {
                activity.onKeyUp(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (c - '0')));
            }
            // Enter ends the code; the await then polls until the cart list shows one item.
            activity.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            PosTestServer.await(() -> activity.fragment.getRecyclerView().getAdapter().getItemCount() == 1);

            assertEquals(1, activity.fragment.getRecyclerView().getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
