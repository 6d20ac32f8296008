/*
 * Builds the online business home fragment through its route inside a bare AppCompatActivity and
 * checks what it shows once the local server's fixtures load. Each test points the environment
 * preferences and the default proxy at its own MerchantServer, initialises AppContext and the
 * Retrofit client, and seeds the session. The home is attached with commitNow and marked visible,
 * and the test then polls the main looper until the expected data arrives. The first test checks
 * the adapter's two top items: the tool menu, then the CMS category block. The second test finds
 * the share tab's list layout by walking the view tree and clicks a goods row's share icon; it
 * then checks the poster intent. Shared clients and session values are restored in finally blocks.
 */
package com.daldenia.onlineops.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.onlineops.model.OnlineOpsCategoryRecModel;
import com.daldenia.onlineops.model.OnlineOpsMenuModel;
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel;
import com.daldenia.onlineops.ui.activity.OnlineOpsShareActivity;
import com.daldenia.onlineops.ui.view.RecommendShareListLayout;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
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

/**
 * Runs with ExApplication as the application object rather than Robolectric's default application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OnlineOpsFragmentTest {

    /**
     * The online business home, built by its route as the workbench builds its tabs, shows the
     * user's tool menu and the platform's CMS sections, in that order.
     */
    @Test
    public void theHomeShowsTheToolMenuAndTheCmsSections() throws Exception {
        // The environment preferences are written before AppContext is initialised and before
        // Urls.environment.bUrl is read for the base URL.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        // This test's server answers from the stores.json fixture.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/stores.json")).start();
        // The previous proxy selector and the three Retrofit values are kept so the finally block
        // can put them back.
        ProxySelector previous = ProxySelector.getDefault();
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        retrofit2.Retrofit factoryClient = app.net2.ServiceFactory.retrofit;
        retrofit2.Retrofit factorySource = app.net2.ServiceFactory.source;
        // The proxy is set before the try, so the finally block restores it even if setup inside
        // the try throws.
        ProxySelector.setDefault(server.proxySelector());
        try {
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
            RetrofitClient.init(config);
            // Platform 100001 selects which platform's CMS sections this fixture returns.
            SessionManager.getInstance().setPlatformNum("100001");
            Router.init(RuntimeEnvironment.getApplication());
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            // The theme is set before setup(), since onCreate and view inflation read it.
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            // The route carries the tab code S9 as a key_appTabCodes query argument; the router
            // returns the fragment instance rather than starting an activity.
            OnlineOpsFragment fragment = (OnlineOpsFragment) Router.getInstance().build("onlinebusiness?key_appTabCodes=S9").navigation(host.get());
            // commitNow attaches the fragment synchronously, so its view exists before the
            // visibility hint and the polling loop.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
            // Marks the fragment as the visible tab, as a pager does for its current page.
            fragment.setUserVisibleHint(true);

            // Waits up to 15 seconds for the adapter to reach two items, idling the main looper so
            // network callbacks run.
            long end = System.currentTimeMillis() + 15000;
            while (fragment.adapter.getItemCount() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(2, fragment.adapter.getItemCount());
            // Item 0 is the tool menu; its first shortcut is the video entry, and two shortcuts
            // come back in all.
            OnlineOpsMenuModel menu = (OnlineOpsMenuModel) fragment.adapter.items.get(0);
            assertEquals("发布视频", menu.getShortcutEntry().get(0).getTitle());
            assertEquals(2, menu.getShortcutEntry().size());
            assertTrue(fragment.adapter.items.get(1) instanceof OnlineOpsCategoryRecModel);
            // The second CMS category entry (index 1) is the distribution section.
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

    /**
     * The home's share tabs: a mapped tab type gets its page, the share-to-earn page lists the
     * store's goods, and sharing one opens the poster page with that goods.
     */
    @Test
    public void theShareTabListsTheStoresGoodsAndSharingOneOpensItsPoster() throws Exception {
        // This test's server answers from onlineshare.json.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/onlineshare.json")).start();
        // Only the Retrofit client, the login and the platform number are saved here; they are
        // restored in the finally block.
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        LSLoginInfoModel login = SessionManager.getInstance().getLsLoginInfoModel();
        String platform = SessionManager.getInstance().getPlatformNum();
        try {
            PreferenceHelper.putString("environment_protocol", "http");
            PreferenceHelper.putString("environment_host", "localhost:8080");
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
            // The proxy is switched inside the try, after the environment preferences and
            // AppContext are set.
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            LSLoginInfoModel store = new LSLoginInfoModel();
            // Only the store code is set on the login; the goods list request is made for store
            // S01.
            store.setDeptCode("S01");
            SessionManager.getInstance().setLsLoginInfoModel(store);
            // Platform 100002 selects the fixture's sections with the share tab.
            SessionManager.getInstance().setPlatformNum("100002");
            Router.init(RuntimeEnvironment.getApplication());
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            // Without tab codes the home builds its default tabs, including the share tab.
            OnlineOpsFragment fragment = (OnlineOpsFragment) Router.getInstance().build("onlinebusiness").navigation(host.get());
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
            fragment.setUserVisibleHint(true);

            // Holds the share layout found on the latest pass of the loop, so it can be used after
            // the loop ends.
            RecommendShareListLayout[] tabs = new RecommendShareListLayout[1];
            // The page lays out once its CMS answer is in; the tab's page then loads its first page.
            long end = System.currentTimeMillis() + 15000;
            RecyclerView goods = null;
            // Keeps polling while the list is missing, has no adapter yet or holds fewer than two
            // rows, for at most 15 seconds.
            while ((goods == null || goods.getAdapter() == null || ((KWRecyclerLoadMoreAdapter<?>) goods.getAdapter()).getData().size() < 2)
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // The view tree is searched again on each pass because the share layout only
                // appears after the CMS answer arrives.
                tabs[0] = find(fragment.getView());
                goods = tabs[0] == null ? null : tabs[0].getInnerRecyclerView();
            }

            // The share tab's pager holds exactly one page, for the one tab type this fixture
            // maps.
            assertEquals(1, tabs[0].viewPager.getAdapter().getCount());
            java.util.List<OnlineOpsShareProfitsModel> rows = ((KWRecyclerLoadMoreAdapter<OnlineOpsShareProfitsModel>) goods.getAdapter()).getData();
            assertEquals(2, rows.size());
            assertEquals("皮手套", rows.get(1).getSkuName());

            // The second row (position 1) is the gloves goods; clicking its share icon starts the
            // poster screen from the host activity.
            goods.findViewHolderForAdapterPosition(1).itemView.findViewById(com.daldenia.onlineops.R.id.iv_share).performClick();
            Intent poster = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(OnlineOpsShareActivity.class.getName(), poster.getComponent().getClassName());
            // The goods fields travel as extras unchanged; the price stays in cents as "19900".
            assertEquals(3, poster.getIntExtra("shareType", 0));
            assertEquals("SKU-12", poster.getStringExtra("skuid"));
            assertEquals("19900", poster.getStringExtra("price"));
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(login);
            SessionManager.getInstance().setPlatformNum(platform);
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /**
     * Depth-first search in child order that returns the first RecommendShareListLayout found. It
     * returns null for a null view, since a null view fails both instanceof checks; that case
     * occurs before the fragment's view exists.
     */
    private static RecommendShareListLayout find(View view) {
        if (view instanceof RecommendShareListLayout) {
            return (RecommendShareListLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecommendShareListLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
