/*
 * Covers three settings behaviours. The auto-print switch is stored in prefs and starts a print
 * service. The voice-push switch is read from and written to a MerchantServer loaded from
 * shell.json. A confirmed logout clears the session. The server tests point the default
 * ProxySelector at the server and re-initialise RetrofitClient. PreferenceHelper, SessionManager
 * and RetrofitClient are static, so each test sets what it depends on and restores the login it
 * replaced.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import account.SessionManager;
import app.account.SdkRegistry;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.track.BehaviorTracker;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSSettingActivityTest {

    /**
     * The "setup" route opens the settings screen; tapping auto print keeps the choice in prefs,
     * checks the row and starts the print service, and a second tap turns it off again.
     */
    @Test
    public void autoPrintSwitchIsKeptAndStartsThePrintService() {
        PreferenceHelper.prefs = null;
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // The same setting as the other tests, as app.config.Environment keeps what it first reads.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        // Built on Urls.environment.bUrl, which the existing comment ties to the protocol and host
        // written just above.
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("42");
        login.setToken("t42");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        Router.init(RuntimeEnvironment.getApplication());
        Router.getInstance().build("setup").navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The "setup" route resolves to LSSettingActivity.
        assertEquals(LSSettingActivity.class.getName(), open.getComponent().getClassName());

        LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class, open).setup().get();
        // Prefs were cleared at the start, so auto print begins off.
        assertFalse(settings.rbPrint.isChecked());
        settings.rbPrint.performClick();
        // With a default of false, reading true back proves the click wrote the value.
        assertTrue(PreferenceHelper.getBooleanOr("key_auto_print", false));
        assertTrue(settings.rbPrint.isChecked());
        // The started service is recorded on the activity's shadow, and its action names the print
        // service.
        assertEquals("com.daldenia.printer.printerService", shadowOf(settings).getNextStartedService().getAction());

        settings.rbPrint.performClick();
        // With a default of true here, false can only come from the stored value.
        assertFalse(PreferenceHelper.getBooleanOr("key_auto_print", true));
        assertFalse(settings.rbPrint.isChecked());
    }

    /**
     * Settings shows the employee's voice-push switch as the server holds it, and a tap turns it
     * off at the server.
     */
    @Test
    public void theVoicePushSwitchShowsAndChangesTheServersState() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            // Signs in on that server, which holds this user's push switch under retailapp/E7.
            ShellTestHost.signIn(server, "13900000007", "shelf2024");
            LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
            // The switch state arrives asynchronously, so this polls up to about 5 s (250 rounds ×
            // 20 ms) until switchState is 1.
            for (int i = 0; i < 250 && settings.switchState != 1; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(settings.rbPushSpeak.isChecked());

            // The tap sends the new state, and the wait ends once switchState reads 0.
            settings.rbPushSpeak.performClick();
            for (int i = 0; i < 250 && settings.switchState != 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertFalse(settings.rbPushSpeak.isChecked());
            // The server now holds 0 for that key, so the change was sent and not only shown.
            assertEquals(0, server.data.getJSONObject("pushSwitches").getIntValue("retailapp/E7"));
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }

    /**
     * A confirmed logout forgets the user's session and per-user platform and opens login.
     */
    @Test
    public void aConfirmedLogoutForgetsTheUserAndOpensLogin() throws Exception {
        PreferenceHelper.prefs = null;
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("42");
        login.setToken("t42");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        // A per-user platform for user 42, which the logout must remove.
        PreferenceHelper.putString("42_platform", "2");
        Router.init(RuntimeEnvironment.getApplication());
        // What AppInitializer sets up: the behaviour tracker the logout reports to.
        SdkRegistry.getInstance().setBehaviorTrack(BehaviorTracker.Companion.withContext(RuntimeEnvironment.getApplication()).getInstance());
        try {
            LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // tv_submit opens the confirm dialog, which is found by its tag logout_dialog after
            // the transactions run.
            settings.findViewById(com.quarinex.mine.R.id.tv_submit).performClick();
            settings.getSupportFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
            ((BaseConfirmDialog) settings.getSupportFragmentManager().findFragmentByTag("logout_dialog")).btnConfirm.performClick();
            // The logout finishes asynchronously, so this idles and sleeps for at most 250 rounds
            // until the activity is finishing.
            for (int i = 0; i < 250 && !settings.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(settings.isFinishing());
            assertFalse(SessionManager.getInstance().isLogin());
            // getString gives null once the per-user key has been removed.
            assertEquals(null, PreferenceHelper.getString("42_platform"));
            // The last started activity is the login screen.
            assertEquals(LSLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
