package com.daldenia.app.activitybar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daldenia.app.activitybar.ui.activity.ActiveMainActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.router.Router;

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

/**
 * "activitycontainer" shows the templates, manual-create and records tabs, and an activity built
 * elsewhere (AppActivityBarBuildSuccessEvent) turns it to the records tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveMainActivityTest {

    @Test
    public void aBuiltActivitySwitchesTheContainerToTheRecordsTab() {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        retrofit2.Retrofit client = RetrofitClient.retrofit;
        ActivityController<ActiveMainActivity> controller = null;
        try {
            AppContext.getInstance().init(RuntimeEnvironment.getApplication());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_activity_bar");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("activitycontainer").navigation(from);
            Intent started = shadowOf(from).getNextStartedActivity();
            controller = Robolectric.buildActivity(ActiveMainActivity.class, started).setup();
            ActiveMainActivity screen = controller.get();
            assertEquals(3, screen.tabLayout.getTabCount());
            assertEquals(0, screen.viewPager.getCurrentItem());

            ServiceHub.register(new AppActivityBarBuildSuccessEvent(0));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, screen.viewPager.getCurrentItem());
            assertSame(screen.recordFragment, screen.currentFragment);
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            RetrofitClient.retrofit = client;
            RetrofitClient.services.clear();
        }
    }
}
