package com.quarinex.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.account.SdkRegistry;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.track.BehaviorTracker;
import localserver.MerchantServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the shell's tab and tool screen tests share: the app's network client on a stand-in server
 * with the routes loaded, a fragment shown in an activity with the shell's theme, and waiting on
 * the main looper.
 */
public final class ShellTestHost {

    private ShellTestHost() {
    }

    /**
     * Starts the stand-in server on a data file of src/test/resources/localserver, sends every
     * request of the app's network client to it and loads the route tables.
     */
    public static MerchantServer serve(String dataFile) throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver", dataFile)).start();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        Router.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Shows the fragment in a new activity with the shell's theme. */
    public static <T extends Fragment> T show(T fragment) {
        return show(fragment, Robolectric.buildActivity(AppCompatActivity.class));
    }

    /** Shows the fragment in the given (not yet set-up) activity with the shell's theme. */
    public static <T extends Fragment> T show(T fragment, ActivityController<AppCompatActivity> host) {
        host.get().setTheme(R.style.ShellTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Signs the data file's account in as its user would: route "login", the mobile and password
     * typed and sent; waits until the login screen closes.
     */
    public static void signIn(MerchantServer server, String mobile, String password) throws InterruptedException {
        Router.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("login").navigation(from);
        signIn(server, mobile, password, shadowOf(from).getNextStartedActivity());
    }

    /** Signs in on the login screen the intent opens; returns that screen once it closes. */
    public static Activity signIn(MerchantServer server, String mobile, String password, Intent intent) throws InterruptedException {
        // What AppInitializer sets up before the first screen.
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        SdkRegistry.getInstance().setBehaviorTrack(BehaviorTracker.Companion.withContext(RuntimeEnvironment.getApplication()).getInstance());
        Activity login = Robolectric.buildActivity(LSLoginActivity.class, intent).setup().get();
        server.signInAs(mobile, password);
        ((TextView) login.findViewById(com.quarinex.login.R.id.et_username)).setText(mobile);
        ((TextView) login.findViewById(com.quarinex.login.R.id.et_password)).setText(password);
        ((TextView) login.findViewById(com.quarinex.login.R.id.et_yzVode)).setText("7k3d");
        login.findViewById(com.quarinex.login.R.id.tv_submit).performClick();
        await(login::isFinishing);
        return login;
    }
}
