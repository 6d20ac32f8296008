package com.quarinex.main.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.remindmsg.NotificationJumpActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config7.DeepLinkHandler;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.push.AlarmPushMessage;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit previousClient;
    private LSLoginInfoModel before;

    /** The app's network client on the stand-in server (splash.json), with the privacy terms accepted. */
    @Before
    public void serve() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/splash.json")).start();
        previous = ProxySelector.getDefault();
        previousClient = RetrofitClient.retrofit;
        before = SessionManager.getInstance().getLsLoginInfoModel();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl("https://www.merchant.example/").build());
        PreferenceHelper.prefs = null;
        PreferenceHelper.putBoolean4("shown_privacy", true);
    }

    @After
    public void stop() {
        ProxySelector.setDefault(previous);
        SessionManager.getInstance().setLsLoginInfoModel(before);
        RetrofitClient.retrofit = previousClient;
        RetrofitClient.services.clear();
        PreferenceHelper.prefs = null;
        server.stop();
    }

    /**
     * Once the privacy terms are accepted, the launcher takes the launch ad whose time window holds
     * now (its link is what a tap on the ad opens) and then opens login for a signed-out user:
     * after the ad's countdown, or at once when the ad's image cannot be shown (as here, where the
     * JVM does not open java.io to Robolectric's file descriptors, so the downloaded image is not
     * decoded).
     */
    @Test
    public void theCurrentLaunchAdIsTakenAndLoginFollows() throws Exception {
        SessionManager.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("comment", splash.ivAd.getTag());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LSLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A reminder tapped while the app is not running starts the app through its launcher; the
     * splash opens main and then, last, the reminder's page (route "setup", the settings).
     */
    @Test
    public void aReminderTappedWithTheAppClosedOpensItsPageAfterMain() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("tk10086a7");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        SplashActivity splash = reminderTappedWithTheAppClosed();
        assertEquals(Router.getInstance().findDestination("setup").getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Tapped while signed out, the reminder's page opens only once the user has signed in: the
     * splash opens login alone, and the sign-in opens main and then the page.
     */
    @Test
    public void aReminderTappedWhileSignedOutOpensItsPageAfterTheSignIn() throws Exception {
        SessionManager.getInstance().setLsLoginInfoModel(new LSLoginInfoModel());
        server.stop();
        server = ShellTestHost.serve("merchant.json");
        SplashActivity splash = reminderTappedWithTheAppClosed();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LSLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Activity signedIn = ShellTestHost.signIn(server, "13800000001", "secret2024", login);
        assertEquals(Router.getInstance().findDestination("setup").getName(),
                shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
    }

    /** A reminder (route "setup") tapped with the app closed; the splash it starts, run until it closes. */
    private static SplashActivity reminderTappedWithTheAppClosed() throws InterruptedException {
        AlarmPushMessage reminder = new AlarmPushMessage();
        reminder.setJumpUrl("setup");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationJumpActivity.class)
                .putExtra(NotificationJumpActivity.msgObjectKey, reminder);
        NotificationJumpActivity jump = Robolectric.buildActivity(NotificationJumpActivity.class, tap).setup().get();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(jump).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    /** A link from outside reaches the splash, which keeps it for the deep link handler. */
    @Test
    public void aLinkFromOutsideReachesTheSplash() {
        String url = "https://www.merchant.example/?cmd=setup";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name)).setup();
        assertEquals(url, DeepLinkHandler.pendingUrl);
    }
}
