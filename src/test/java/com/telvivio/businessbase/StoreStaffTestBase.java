/*
 * Prepares and restores the shared environment for the staff-screen tests. Before each test it
 * starts a MerchantServer on the data file the subclass names, points the process's default
 * ProxySelector at it, rebuilds the Retrofit client and signs in a fixed employee. After each test
 * it puts back the proxy selector, the static Retrofit instances and their service caches, clears
 * the session and stops the server. Subclasses drive screens through open or host and wait for
 * asynchronous results with until.
 */
package com.telvivio.businessbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.facade.Postcard;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

/**
 * The staff screens' tests (bookings, reviews, furniture tasks): the app's network clients on a
 * stand-in server with the class's data file, and employee E07 (张三, user U7, no store manager)
 * of store D01, platform 100001, signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public abstract class StoreStaffTestBase {

    /**
     * Started in startServer and stopped in stopServer; tests read its data to check what the app
     * sent.
     */
    protected MerchantServer server;
    /**
     * A file name resolved under src/test/resources/localserver.
     */
    private final String dataFile;
    /**
     * These hold what was in place before the test, so stopServer can restore the global proxy
     * selector and the static Retrofit instances that the setup replaces.
     */
    private ProxySelector previous;
    private retrofit2.Retrofit client;
    private retrofit2.Retrofit factoryClient;
    private retrofit2.Retrofit factorySource;

    protected StoreStaffTestBase(String dataFile) {
        this.dataFile = dataFile;
    }

    @Before
    public void startServer() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver", dataFile)).start();
        // The old values are captured before anything is replaced; reversing this order would save
        // this test's own objects and leak them into the next test.
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        factoryClient = app.net2.ServiceFactory.retrofit;
        factorySource = app.net2.ServiceFactory.source;
        // From here on, any connection that consults the default ProxySelector goes to the local
        // server, whatever host the URL names.
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        // Every subclass sees this employee unless a test replaces it, as OrderToShopActivityTest
        // does with a login that carries only store S01.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setCode("E07");
        login.setDeptCode("D01");
        login.setPlatformNum("100001");
        login.setUserId("U7");
        login.setName("张三");
        login.setShopManagerFlag(false);
        SessionManager.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        // Cached service instances are cleared so that none built during this test carry over to
        // the next.
        RetrofitClient.services.clear();
        // The shared clients go back as they were: this run's proxy ends with its server.
        app.net2.ServiceFactory.retrofit = factoryClient;
        app.net2.ServiceFactory.source = factorySource;
        app.net2.ServiceFactory.services.clear();
        // The session is cleared so that no later test starts already signed in.
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /** Opens the route's screen as the app does, from a plain activity, and checks it is the screen expected. */
    protected static <A extends Activity> A open(Class<A> type, Postcard route) {
        // A bare Activity is the launch point. The router starts the target from it, and
        // Robolectric records the Intent instead of launching it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails if the route leads to a different activity class. The recorded Intent, extras
        // included, is then used to build and start the real screen.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Shows the tab in a themed activity, as the workbench does. */
    protected static <F extends Fragment> F host(F tab) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup because setup runs onCreate, where the fragment's
        // views are inflated.
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Polls at most 500 times. Each time it sleeps 20 ms and then runs the main looper's queued
     * tasks, which lets results posted to the main thread arrive. That caps the wait at about 10
     * seconds, and on timeout it returns quietly, leaving callers' assertions to fail.
     */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
