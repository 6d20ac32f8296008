/*
 * Runs the login screen against a local merchant server loaded from merchant.json, reached through
 * a proxy selector that setUp makes the JVM default. setUp also points the app's environment
 * preferences at the local host and does the start-up wiring the app would normally do, so that
 * openLogin can resolve route "login" and build the screen from the routed intent. Each test types
 * its input (most through submit), polls with await while idling the main looper, and then checks
 * the session, preferences, toasts, dialogs or the next started activity. tearDown restores the
 * proxy, drops both cached Retrofit clients and their services, and stops the server.
 */
package com.quarinex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.login.R;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.account.SdkRegistry;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.net2.ServiceFactory;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.track.BehaviorTracker;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSLoginActivityTest {

    private MerchantServer server;
    /**
     * The JVM default from before setUp, put back in tearDown so later tests do not route through
     * a stopped server.
     */
    private ProxySelector previous;

    @Before
    public void setUp() throws Exception {
        PreferenceHelper.prefs = null;
        // Protocol and host are the same two keys the environment switch writes; they are saved
        // before the client below is built from Urls.environment.bUrl.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        previous = ProxySelector.getDefault();
        // From here on, HTTP connections made through the default selector go to the local server.
        ProxySelector.setDefault(server.proxySelector());
        // What AppInitializer sets up before the first screen (it is not in the build yet).
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // Built after the preferences are written, so the base URL is read with the local host
        // already set.
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        SdkRegistry.getInstance().setBehaviorTrack(BehaviorTracker.Companion.withContext(RuntimeEnvironment.getApplication()).getInstance());
        // Must run before openLogin, which resolves route "login" through the router.
        Router.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(previous);
        // The clients built here hold this test's proxy; later tests build their own.
        RetrofitClient.retrofit = null;
        RetrofitClient.services.clear();
        // ServiceFactory keeps a client and a service cache of its own, cleared the same way.
        ServiceFactory.retrofit = null;
        ServiceFactory.services.clear();
        server.stop();
    }

    private LSLoginActivity openLogin() {
        // A plain host activity gives navigation an activity context whose started intents
        // shadowOf can read back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("login").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The routed intent carries the router's extras into the login screen.
        return Robolectric.buildActivity(LSLoginActivity.class, started).setup().get();
    }

    /**
     * Fills the account, password and captcha fields, then taps submit; nothing waits here, so
     * callers follow with await.
     */
    private void submit(LSLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_yzVode)).setText("7k3d");
        login.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Polls at most 200 times at 25 ms, about five seconds, idling the main looper on each pass;
     * it asserts nothing itself, so the assertions after it report what did not happen.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * An account the server holds signs in: the screen keeps the user the server answered with
     * and routes to main.
     */
    @Test
    public void signingInKeepsTheUserAndOpensMain() throws Exception {
        LSLoginActivity login = openLogin();
        server.signInAs("13800000001");
        submit(login, "13800000001", "secret2024");
        // The user's role detail is fetched after the sign-in and kept with it.
        await(() -> login.isFinishing() && !android.text.TextUtils.isEmpty(SessionManager.getInstance().getUserRoleDept()));

        // Token and department code are read from the login model the session kept from the
        // server's reply.
        assertEquals("tk10086a7", SessionManager.getInstance().getLsLoginInfoModel().getToken());
        assertEquals("D001", SessionManager.getInstance().getLsLoginInfoModel().getDeptCode());
        assertEquals("13800000001", PreferenceHelper.getString("user_mobile"));
        // The first activity started from the login screen must be main.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("com.quarinex.main.main.activity.MainActivity", main.getComponent().getClassName());
    }

    /** An account whose password the platform's policy finds old is asked to change it and stays on login. */
    @Test
    public void thePasswordPolicyAsksToChangeAnOldPassword() throws Exception {
        LSLoginActivity login = openLogin();
        server.signInAs("13800000002", "spring2024");
        submit(login, "13800000002", "spring2024");
        // The dialog is found first and then its message view, which is not set until the dialog's
        // view exists; both must be non-null before the text is read.
        await(() -> policyDialog(login) != null && policyDialog(login).tvMessage != null);

        assertEquals("您的密码已90天未修改，请及时修改", policyDialog(login).tvMessage.getText().toString());
        assertFalse(login.isFinishing());
    }

    /**
     * Returns the first BaseConfirmDialog among the screen's fragments, or null while none is
     * shown.
     */
    private static BaseConfirmDialog policyDialog(LSLoginActivity login) {
        return (BaseConfirmDialog) login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseConfirmDialog).findFirst().orElse(null);
    }

    /**
     * The server refuses an account it does not hold: the screen shows its message and stays.
     */
    @Test
    public void anUnknownAccountShowsTheErrorAndStays() throws Exception {
        LSLoginActivity login = openLogin();
        server.signInAs("13900000009");
        submit(login, "13900000009", "secret2024");
        // Any toast ends the wait; the next line checks that it is the server's message.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.getInstance().isLogin());
        // The typed account stays in the field after the refusal.
        assertTrue(((EditText) login.findViewById(R.id.et_username)).getText().length() > 0);
    }

    /**
     * The twentieth tap on the logo opens the environment switch; saving keeps the chosen protocol
     * and host for the app's addresses.
     */
    @Test
    public void twentyLogoTapsOpenTheEnvironmentSwitchWhichKeepsProtocolAndHost() {
        LSLoginActivity login = openLogin();
        // Nineteen taps, one short of the threshold, must not open the switch.
        for (int i = 0; i < 19; i++) {
            login.findViewById(R.id.iv_logo).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof EnvironmentSwitchDialog));

        // The twentieth tap is the one that opens the dialog.
        login.findViewById(R.id.iv_logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EnvironmentSwitchDialog dialog = (EnvironmentSwitchDialog) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnvironmentSwitchDialog).findFirst().get();
        ((android.widget.RadioButton) dialog.requireView().findViewById(R.id.rb_https)).setChecked(true);
        ((EditText) dialog.requireView().findViewById(R.id.edt_text_host)).setText("test.shop.example");
        // Save writes both preferences before returning, so they are read right after without
        // idling.
        dialog.requireView().findViewById(R.id.tv_save).performClick();

        assertEquals("https", PreferenceHelper.getString("environment_protocol"));
        assertEquals("test.shop.example", PreferenceHelper.getString("environment_host"));
    }

    /**
     * In SMS-code mode the code is asked for the typed mobile, and signing in with it keeps the
     * account's user and opens main.
     */
    @Test
    public void anSmsCodeSignsInOnceItWasSent() throws Exception {
        LSLoginActivity login = openLogin();
        server.signInAs("13800000001");
        // Switches the screen to SMS-code mode, in which the password field takes the code.
        login.findViewById(R.id.tv_type_switch).performClick();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        login.findViewById(R.id.tv_get_ver_code).performClick();
        // Waits for this one toast by its text, since an earlier toast could already be the
        // latest.
        await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_password)).setText("482913");
        login.findViewById(R.id.tv_submit).performClick();
        await(login::isFinishing);

        assertEquals("tk10086a7", SessionManager.getInstance().getLsLoginInfoModel().getToken());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("com.quarinex.main.main.activity.MainActivity", main.getComponent().getClassName());
    }
}
