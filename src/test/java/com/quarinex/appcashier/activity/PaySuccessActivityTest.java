/*
 * Robolectric test of the pay-success screen. It routes "kwpaysuccess" with an order code and
 * price and builds the activity from the intent the router starts. The screen runs against a
 * server started from a JSON fixture, which setUp installs as the JVM-wide default proxy selector
 * before anything is built. The test polls the main looper until the recommendations and red
 * packet info have arrived. It then checks the row order and the header's red packet, and that
 * tapping the red packet dialog adds the share fragment. tearDown destroys the screen first, then
 * restores the proxy selector and stops the server.
 */
package com.quarinex.appcashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quarinex.appcashier.dialog.RedShareDialog;
import com.quarinex.appcashier.fragment.PaySuccessFragment;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.component.view.recommend.RecommendModel;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.SdkRegistry;
import app.base.OrderProvider;
import app.router.OrderPriceParams;
import app.share2.ShareBuilderImpl;
import localserver.MerchantServer;

/** The pay-success page of a paid order: the goods recommended after paying and the order's red packet to share. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private MerchantServer server;
    private ProxySelector previousProxy;
    private ActivityController<PaySuccessActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/cashier.json")).start();
        // The default ProxySelector is global to the JVM, so it is saved here and put back in
        // tearDown; otherwise later tests would keep connecting through a stopped server.
        previousProxy = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
    }

    @After
    public void tearDown() {
        // screen stays null when the test fails before building the activity, and there is then
        // nothing to destroy.
        if (screen != null) {
            screen.destroy();
        }
        ProxySelector.setDefault(previousProxy);
        server.stop();
    }

    @Test
    public void thePaidOrderGetsItsRecommendationsAndARedPacketToShare() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SdkRegistry.getInstance().getRouter().kwOpenRouter(from, "kwpaysuccess",
                new OrderPriceParams().setOrdercode("D2024001").setOrderprice(3600).toBundle());
        // The activity is built from the exact intent the router started, so it receives the order
        // code and price bundle.
        screen = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        PaySuccessFragment page = (PaySuccessFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds, running queued main-thread
        // work each time. It stops once the adapter holds at least six rows (pay stub, tip, three
        // SKUs, end) and mRedShareInfo is set.
        for (int i = 0; i < 500 && (page.getAdapter().getItemCount() < 6 || page.mRedShareInfo == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> rows = new ArrayList<>();
        // Recommendation rows are named by their SKU id and every other row by its class's simple
        // name, which gives the mixed list in the expected string.
        for (OrderProvider item : page.getAdapter().getItems()) {
            rows.add(item instanceof RecommendModel ? ((RecommendModel) item).getSkuid() : item.getClass().getSimpleName());
        }
        assertEquals("[PayModelStub, RecommendModelTip, S1, S2, S3, RecommendModelEnd]", rows.toString());
        // The red packet is shown in its dialog and in the pay header.
        assertEquals("Red packet", ((RecommendRespModel.PayModelStub) page.getAdapter().getItem(0)).getRedShareInfo().getTitle());
        // Keeps the last RedShareDialog found among the page's fragments.
        RedShareDialog dialog = null;
        for (Fragment shown : page.getFragmentManager().getFragments()) {
            dialog = shown instanceof RedShareDialog ? (RedShareDialog) shown : dialog;
        }

        // Tapping the packet opens the share sheet for it.
        dialog.getView().performClick();
        // Same polling as above, this time until a fragment under the share builder's tag has been
        // added.
        for (int i = 0; i < 500 && page.getFragmentManager().findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.getFragmentManager().findFragmentByTag(ShareBuilderImpl.TAG_FRAGMENT));
    }
}
