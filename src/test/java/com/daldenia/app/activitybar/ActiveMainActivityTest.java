/*
 * Opens ActiveMainActivity the way the app does: a plain activity routes to "activitycontainer",
 * and the started intent then builds the screen against a MerchantServer loaded from
 * activitybar.json. Setup stores the environment protocol and host, initialises AppContext,
 * installs the server's proxy selector and RetrofitClient, and loads two modules' route tables.
 * Teardown destroys the activity, puts back the RetrofitClient and ServiceFactory clients, clears
 * their caches and stops the server. Tests wait for asynchronous loads through await, then drive
 * the templates tab, the manual-create menu, the records web tab and the switch made by the
 * build-success event.
 */
package com.daldenia.app.activitybar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.ui.activity.ActiveMainActivity;
import com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.core2.ServiceHub;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/**
 * "activitycontainer" shows the templates, manual-create and records tabs, each doing its work
 * against the platform, and an activity built elsewhere (AppActivityBarBuildSuccessEvent) turns it
 * to the records tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveMainActivityTest {

    private MerchantServer server;
    /**
     * Shared statics as found before setup, written back in teardown because setup and the tests
     * change them.
     */
    private retrofit2.Retrofit client;
    private retrofit2.Retrofit factoryClient;
    private retrofit2.Retrofit factorySource;
    /**
     * Held so teardown can destroy the activity it built.
     */
    private ActivityController<ActiveMainActivity> controller;
    private Activity from;

    @Before
    public void openTheContainer() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/activitybar.json")).start();
        client = RetrofitClient.retrofit;
        factoryClient = app.net2.ServiceFactory.retrofit;
        factorySource = app.net2.ServiceFactory.source;
        // Written before AppContext is initialised and before the base URL is read from
        // Urls.environment.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        NetworkConfig config = new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_activity_bar");
        // The decoration module's routes are loaded too, since the manual-create test expects a
        // decoration screen to open.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration");
        from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("activitycontainer").navigation(from);
        // The intent the router started from the plain activity is read off its shadow, so the
        // route's extras reach the real screen.
        controller = Robolectric.buildActivity(ActiveMainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @After
    public void closeTheContainer() {
        controller.destroy();
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        // Services made meanwhile from the shared clients lead to this run's server, which ends here.
        app.net2.ServiceFactory.retrofit = factoryClient;
        app.net2.ServiceFactory.source = factorySource;
        app.net2.ServiceFactory.services.clear();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A fifteen-second limit; each round runs main-looper work and sleeps 20 ms, so replies
        // from other threads can be posted.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails here instead of passing silently.
        assertEquals(true, done.getAsBoolean());
    }

    private static RecyclerView list(androidx.fragment.app.Fragment tab, int id) {
        // The cast assumes the id names a RecyclerView in the tab's view, as ActiveBarFragmentTest
        // checks for the templates tab.
        return (RecyclerView) tab.getView().findViewById(id);
    }

    @Test
    public void aChosenTypeNarrowsTheTemplatesAndAPickedOneIsUsedAndPreviewed() throws Exception {
        ActiveMainActivity screen = controller.get();
        AbsAdapter<ActiveListInfo> templates = (AbsAdapter<ActiveListInfo>) screen.barFragment.getRecyclerAdapter();
        RecyclerView types = list(screen.barFragment, R.id.recycler_view1);
        // Three templates and three types must be loaded from the data file before any click.
        await(() -> templates.getItemCount() == 3 && types.getAdapter() != null && types.getAdapter().getItemCount() == 3);

        // One more idle lays out the type list, so position 1 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the second type leaves two templates, and the second of those is then checked by
        // title.
        await(() -> templates.getItemCount() == 2);
        assertEquals("元宵投票", templates.getDataList().get(1).getTitle());

        // The click opens the preview with this template and also reports its use, which raises
        // copy_num.
        list(screen.barFragment, R.id.rv_content).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityBuildPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("tpl-3", ((ActiveListInfo) preview.getSerializableExtra("info")).getUuid());
        // The count is awaited because the use is reported after the preview starts; the server's
        // third template, tpl-3, must then hold 10 as well.
        await(() -> templates.getDataList().get(1).getCopy_num() == 10);
        assertEquals(10, server.data.getJSONObject("activityBar").getJSONArray("templates").getJSONObject(2).getIntValue("copy_num"));
    }

    @Test
    public void theManualCreateTabListsTheMenuAndOpensTheChosenEntry() throws Exception {
        ActiveMainActivity screen = controller.get();
        RecyclerView menu = list(screen.selectMenuFragment, R.id.rv_menu);
        // The holder check waits for layout as well as data, since a click needs a bound view.
        await(() -> menu.getAdapter().getItemCount() == 2 && menu.findViewHolderForAdapterPosition(1) != null);

        menu.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.quarinex.decoration.marketing.activity.BargainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRecordsTabLoadsTheRecordsPageAndAnswersItsWeChatQuestion() {
        ActiveMainActivity screen = controller.get();
        // Index 2 is the records tab, and idling lets its web view load the page.
        screen.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.shop.example/m/lsgc/marketing/actsList", shadowOf(screen.recordFragment.getWebview()).getLastLoadedUrl());

        Bundle ask = new Bundle();
        ask.putString("key", "wx_is_install");
        ask.putString("value", "onWxInstalled");
        // value names the page function that receives the answer, and false is expected in this
        // environment.
        screen.recordFragment.setItem(null, ask);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:window.onWxInstalled(false)", shadowOf(screen.recordFragment.getWebview()).getLastLoadedUrl());
    }

    /**
     * A right button the records page configures shows its title even when its colour is in a
     * form the colour parser rejects, such as short hex.
     */
    @Test
    public void theRecordsPageShowsARightButtonWhoseColourCannotBeRead() {
        ActiveMainActivity screen = controller.get();
        screen.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        Bundle buttons = new Bundle();
        // #f60 is the three-digit hex form that the colour parser refuses.
        buttons.putString("button0", "{\"title\":\"规则\",\"titleColor\":\"#f60\"}");
        // The fragment is passed as the first argument as well as being the receiver.
        screen.recordFragment.controlRightAction(screen.recordFragment, buttons);

        assertEquals("规则", screen.recordFragment.mTvRight0.getText().toString());
        assertEquals(android.view.View.VISIBLE, screen.recordFragment.mTvRight0.getVisibility());
    }

    @Test
    public void aBuiltActivitySwitchesTheContainerToTheRecordsTab() {
        ActiveMainActivity screen = controller.get();
        assertEquals(3, screen.tabLayout.getTabCount());
        assertEquals(0, screen.viewPager.getCurrentItem());

        // Registering the event on ServiceHub and idling the main looper delivers it to the open
        // container.
        ServiceHub.register(new AppActivityBarBuildSuccessEvent(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, screen.viewPager.getCurrentItem());
        // currentFragment follows the page change, so it must be the records fragment itself.
        assertSame(screen.recordFragment, screen.currentFragment);
    }
}
