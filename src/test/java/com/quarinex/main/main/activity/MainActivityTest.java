package com.quarinex.main.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.quarinex.main.main.model.MainPopScreenTask;
import com.quarinex.mine.fragment.CMSMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import api.request.RequestParams;
import app.account.SdkRegistry;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.http.HttpClient;
import app.net2.CommonHeaderInterceptor;
import app.net2.ServiceFactory;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import com.quarinex.router.Router;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class MainActivityTest {

    /**
     * Main builds its bottom tabs from the signed-in user's tab list on the server: one routed
     * fragment per tab, in the server's order; a tab's pop screen shows when it is opened.
     */
    @Test
    public void mainShowsTheSignedInUsersTabsAndATabsPopScreen() throws Exception {
        PreferenceHelper.prefs = null;
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        try {
            // What AppInitializer sets up: the network client with the common headers (the
            // session's Cookie) and the router's tables.
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl)
                    .addInterceptor(new CommonHeaderInterceptor()).build());
            SdkRegistry.getInstance().setClient(new HttpClient.Builder(RuntimeEnvironment.getApplication())
                    .setCookieProvider(headers -> RequestParams.getInstance().signParams(headers)).build());
            // No URL rewriting (another test may have left a CCS manager in the registry).
            SdkRegistry.getInstance().setCcsManager(null);
            Router.init(RuntimeEnvironment.getApplication());
            // The session the login screen keeps for the data file's second account.
            JSONObject account = server.data.getJSONArray("accounts").getJSONObject(1);
            LSLoginInfoModel user = account.getJSONObject("login").toJavaObject(LSLoginInfoModel.class);
            user.setMobile(account.getString("mobile"));
            SessionManager.getInstance().setLsLoginInfoModel(user);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 200 && main.bottomTabs.size() != 2; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(2, main.bottomBar.items.size());
            assertEquals("消息", main.bottomTabs.get(0).getContentText());
            assertEquals("我的", main.bottomTabs.get(1).getContentText());
            assertEquals(LSImFragmentNew.class, main.fragments.get(0).getClass());
            assertEquals(CMSMineFragment.class, main.fragments.get(1).getClass());

            // Opening a tab shows its pop screen: of the tasks for this app whose dates hold now,
            // the one with the lowest priority number; only once a day.
            main.bottomBar.items.get(1).performClick();
            for (int i = 0; i < 200 && main.getSupportFragmentManager().findFragmentByTag(MainActivity.popScreenTag) == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            DialogFragment pop = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.popScreenTag);
            assertEquals("Member week", ((MainPopScreenTask) pop.requireArguments().getParcelable("key_task")).name);
            pop.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            main.bottomBar.items.get(0).performClick();
            main.bottomBar.items.get(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.popScreenTag));
        } finally {
            ProxySelector.setDefault(previous);
            // The clients built here hold this test's proxy; later tests build their own.
            RetrofitClient.retrofit = null;
            RetrofitClient.services.clear();
            ServiceFactory.retrofit = null;
            ServiceFactory.services.clear();
            server.stop();
        }
    }
}
