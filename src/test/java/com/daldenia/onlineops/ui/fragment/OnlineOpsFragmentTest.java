package com.daldenia.onlineops.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.daldenia.onlineops.model.OnlineOpsCategoryRecModel;
import com.daldenia.onlineops.model.OnlineOpsMenuModel;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OnlineOpsFragmentTest {

    /**
     * The online business home, built by its route as the workbench builds its tabs, shows the
     * user's tool menu and the platform's CMS sections, in that order.
     */
    @Test
    public void theHomeShowsTheToolMenuAndTheCmsSections() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/stores.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        ProxySelector.setDefault(server.proxySelector());
        try {
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            SessionManager.getInstance().setPlatformNum("100001");
            Router.init(RuntimeEnvironment.getApplication());
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            OnlineOpsFragment fragment = (OnlineOpsFragment) Router.getInstance().build("onlinebusiness?key_appTabCodes=S9").navigation(host.get());
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
            fragment.setUserVisibleHint(true);

            long end = System.currentTimeMillis() + 15000;
            while (fragment.adapter.getItemCount() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(2, fragment.adapter.getItemCount());
            OnlineOpsMenuModel menu = (OnlineOpsMenuModel) fragment.adapter.items.get(0);
            assertEquals("发布视频", menu.getShortcutEntry().get(0).getTitle());
            assertEquals(2, menu.getShortcutEntry().size());
            assertTrue(fragment.adapter.items.get(1) instanceof OnlineOpsCategoryRecModel);
            assertEquals("分销", ((OnlineOpsCategoryRecModel) fragment.adapter.items.get(1)).getCategoryRec().get(1).getTitle());
        } finally {
            ProxySelector.setDefault(previous);
            // The shared clients go back as they were: this run's proxy ends with its server.
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            app.net2.ServiceFactory.retrofit = factoryClient;
            app.net2.ServiceFactory.source = factorySource;
            app.net2.ServiceFactory.services.clear();
            server.stop();
        }
    }
}
