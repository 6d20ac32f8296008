package com.quarinex.main.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.launch.LaunchTaskRegistry;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.startup.LaunchManager;
import app.startup.LaunchTask;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class InitLaunchConfigTaskTest {

    /**
     * The start's launch task, built by name by the registry and run by LaunchManager as the
     * Application does, fetches the launch config and the business info from the local server and
     * keeps them.
     */
    @Test
    public void launchTaskKeepsTheServersLaunchConfig() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(server.proxySelector());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // What AppInitializer sets up before the task runs (it is not in the build yet).
            AppContext.getInstance().init(app);
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());

            // As com.quarinex.shell.AppContext.onProcessCreated starts it.
            LaunchTaskRegistry registry = new LaunchTaskRegistry(s -> null);
            LaunchTask.LaunchTaskBuilder builder = new LaunchTask.LaunchTaskBuilder("PROJECT", registry);
            builder.addTask("InitLaunchConfigTask");
            LaunchManager.getInstance().init(app).setDebug(false).setEntryTask("InitLaunchConfigTask").start(registry, builder.build());
            LaunchManager.getInstance().executor.submit(() -> { }).get(20, TimeUnit.SECONDS);

            assertEquals("false", SessionManager.getInstance().getAppSettingConfig().getSwitchHost());
            assertTrue(PreferenceHelper.getString("key_business_tag").contains("retail"));
        } finally {
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }
}
