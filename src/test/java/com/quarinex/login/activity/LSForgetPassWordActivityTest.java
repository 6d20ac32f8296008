/*
 * Drives the forget-password screen end to end against a local merchant server: route "forget" is
 * resolved to an intent, the activity is built from that intent, and the test types a mobile, asks
 * for a code, submits a confirmation that differs and then one that matches. Each network reply is
 * handled on the main looper, so waitFor polls its condition while idling that looper. The
 * app-wide Retrofit client is saved first and put back in the finally block, with the cached
 * services cleared.
 */
package com.quarinex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.login.R;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import java.util.function.BooleanSupplier;

import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSForgetPassWordActivityTest {

    /**
     * Route "forget": the code is sent (the button counts down), a confirmation that differs is
     * refused on the screen, and the reset with the sent code closes the screen.
     */
    @Test
    public void aResetWithTheSentCodeClosesTheScreen() throws Exception {
        // Saved before anything else so the finally block can put back whatever client was set,
        // whatever this test leaves in its place.
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        MerchantServer server = ShellTestHost.serve("shell.json");
        try {
            Router.getInstance().build("forget").navigation(RuntimeEnvironment.getApplication());
            // Navigating from the application context only records the start, so the test reads
            // that intent and builds the activity itself, which carries the router's extras into
            // the screen.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            LSForgetPassWordActivity screen = Robolectric.buildActivity(LSForgetPassWordActivity.class, open).setup().get();

            screen.etPhone.setText("13800000001");
            screen.getcheck.performClick();
            // The button turning disabled shows that the code request came back and the countdown
            // began; reading the toast earlier would race the reply.
            waitFor(() -> !screen.getcheck.isEnabled());
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

            screen.etCheckMessage.setText("4821");
            screen.etNewPass.setText("Spring2024x");
            screen.etEnsurePass.setText("Spring2024y");
            // Runs the main-looper work posted by the text changes before the click reads the
            // fields.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.tv_submit).performClick();
            // The differing confirmation is refused on the screen, so one idle pass is enough
            // before the toast is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

            screen.etEnsurePass.setText("Spring2024x");
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.tv_submit).performClick();
            // The screen finishing is the sign that the reset reply arrived.
            waitFor(screen::isFinishing);
            assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        } finally {
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 polls of 20 ms, about ten seconds; each pass idles the main looper so that
        // callbacks posted from network threads run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never held within the budget, rather than returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }
}
