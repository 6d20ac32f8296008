package com.quarinex.lsgc.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Drives the auto-print screen for a signed-in store against a local server (autoprint.json) and
 * checks that its title-bar action starts and stops the print service. The screen's action view
 * does not exist right after setup, so the test polls until the title bar returns it, then taps it
 * twice and reads the started and the stopped service intents from the application's shadow. The
 * finally block writes false to the begin-print preference, restores the previous session and
 * stops the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSOrderAutoPrintActivityTest {

    /**
     * For a store whose orders the cloud does not print, the order-print screen offers "start
     * printing"; tapping it starts the auto-print service, and tapping again stops it.
     */
    @Test
    public void storeWithoutCloudPrintingCanStartAndStopAutoPrint() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/autoprint.json")).start();
        // The session from before this test, restored in the finally block.
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10086");
            login.setToken("tk10086a7");
            login.setDeptCode("D001");
            login.setPlatformNum("100519");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            LSOrderAutoPrintActivity screen = Robolectric.buildActivity(LSOrderAutoPrintActivity.class).setup().get();

            TextView start = null;
            // Up to 250 polls of 20 ms; the action view is looked up on each pass and stays null
            // until the screen has added it.
            for (int i = 0; i < 250 && start == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                start = (TextView) screen.titleBar.findActionView(screen.actionButton);
            }
            // Fails here, not with a null pointer below, when the action never appeared.
            assertNotNull(start);
            assertEquals("开始打印", start.getText().toString());

            start.performClick();
            // The started service intent has the same action and "auto" print type that
            // LSPrintServiceTest uses to start the service.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("com.quarinex.lsgc.print", started.getAction());
            assertEquals("auto", started.getStringExtra("print_type"));
            // The label changes as soon as the tap is handled, with no looper idle.
            assertEquals("结束打印", start.getText().toString());

            start.performClick();
            // The second tap stops the service started under the same action.
            assertEquals("com.quarinex.lsgc.print", shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getAction());
            assertEquals("开始打印", start.getText().toString());
        } finally {
            // Writes the begin-print flag back to false so a later test does not start from the
            // printing state.
            PreferenceHelper.putBoolean("extra_key_begin_print", false);
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
