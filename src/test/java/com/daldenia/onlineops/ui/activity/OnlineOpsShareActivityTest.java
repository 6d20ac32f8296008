/*
 * Drives the share poster screen against an in-process HTTP server. The screen is reached the way
 * a share tab reaches it: a router navigation from a plain activity, whose recorded intent then
 * builds the real activity. The test changes several process-wide singletons: the session's login
 * and platform, the Retrofit clients, the default proxy selector and the environment preferences.
 * Most of these are saved first and put back in the finally block, so later tests see them as
 * before. A polling helper idles the main looper until the poster's asynchronous loads and the
 * share fragment are in place.
 */
package com.daldenia.onlineops.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/**
 * The share poster ("sharepostpage") as a share tab opens it: it gets a share key for the goods,
 * the platform's mini program code for it and the poster style, and shares the drawn poster to a
 * WeChat friend.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineOpsShareActivityTest {

    /**
     * Polls for up to 15 seconds. Each pass idles the main looper so callbacks posted from network
     * threads run, then sleeps 20 ms so those threads can progress.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Asserting after the loop turns a timeout into a test failure instead of letting the test
        // go on with half-loaded state.
        assertEquals(true, done.getAsBoolean());
    }

    @Test
    public void thePosterCarriesTheGoodsCodeAndIsSharedToAFriend() throws Exception {
        // The server answers from the poster.json fixture; it is stopped last in the finally
        // block.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/poster.json")).start();
        // These five values are shared singletons that the test replaces below; they are captured
        // before the try so the finally block can restore them.
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        String platform = SessionManager.getInstance().getPlatformNum();
        // Stays null if setup fails before the activity is built, so the finally block destroys
        // only a controller that exists.
        ActivityController<OnlineOpsShareActivity> controller = null;
        try {
            // These preferences point the app's environment at the local server's host and port.
            PreferenceHelper.putString("environment_protocol", "http");
            PreferenceHelper.putString("environment_host", "localhost:8080");
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
            // Routes the client's connections through the local server's proxy selector, so the
            // shown URLs resolve to the fixture.
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            // The storage permissions are granted up front, so the screen does not stop at a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The sharer's name shows in the caption and the user id and store code feed the share
            // key checked below.
            LSLoginInfoModel sharer = new LSLoginInfoModel();
            sharer.setName("Lily");
            sharer.setUserId("U9");
            sharer.setDeptCode("S01");
            SessionManager.getInstance().setLsLoginInfoModel(sharer);
            SessionManager.getInstance().setPlatformNum("100003");

            // Loads the online-ops route table so that "sharepostpage" resolves to
            // OnlineOpsShareActivity.
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_onlineops");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Bundle goods = new Bundle();
            goods.putInt("shareType", 3);
            goods.putString("picUrl", "https://img.example/goodsimg/SKU-12.png");
            goods.putString("desc", "皮手套");
            // The price is passed as a string of cents: "19900" is shown as "199.00" on the
            // poster.
            goods.putString("price", "19900");
            goods.putString("skuid", "SKU-12");
            Router.getInstance().build("sharepostpage").with(goods).navigation(from);
            // Robolectric records the intent that the navigation started on the source activity;
            // that intent builds the poster screen, so its extras match what the router delivered.
            controller = Robolectric.buildActivity(OnlineOpsShareActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            OnlineOpsShareActivity poster = controller.get();

            // The poster is ready only when both the code image and the goods image have reached
            // the loaded state.
            await(() -> poster.qrState == poster.loadedState && poster.imageState == poster.loadedState);
            // The share key contains the user id U9 and the sku SKU-12 from the setup above.
            assertEquals("0013-U9-SKU-12", poster.shareKey);
            assertEquals("199.00", poster.priceView.getText().toString());
            assertEquals("｜ 来自Lily的分享", poster.topShareView.getText().toString());
            // With this fixture the logo shows in the top layout and the middle logo is hidden.
            assertEquals(View.VISIBLE, poster.topLogoLayout.getVisibility());
            assertEquals(View.GONE, poster.middleLogoView.getVisibility());

            // Sharing to a friend adds the share fragment asynchronously, so its tag is polled for
            // rather than checked at once.
            poster.wxButton.performClick();
            await(() -> poster.getSupportFragmentManager().findFragmentByTag("tag_fragment_share") != null);
            assertTrue(poster.getSupportFragmentManager().findFragmentByTag("tag_fragment_share") instanceof KwShareEmptyFragment);
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            // Restores the session and the Retrofit clients; the service caches are cleared
            // because they hold services built from this run's client.
            SessionManager.getInstance().setLsLoginInfoModel(login);
            SessionManager.getInstance().setPlatformNum(platform);
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            app.net2.ServiceFactory.retrofit = factoryClient;
            app.net2.ServiceFactory.source = factorySource;
            app.net2.ServiceFactory.services.clear();
            server.stop();
        }
    }
}
