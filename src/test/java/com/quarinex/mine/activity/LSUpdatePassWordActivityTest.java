/*
 * Checks the password change screen against a local merchant server. After routing to the screen,
 * the test waits until the screen has fetched and shown its password rule. It then fills the old,
 * new and confirmation fields, submits, and pumps the main looper until the activity finishes.
 * Finally it compares the toast, the result code and the hash the server stored.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSUpdatePassWordActivityTest {

    /**
     * Route "lsupdate" asks for the password rules (the strong rule here, no SMS code) and sends
     * the old and new passwords as MD5; the server takes the change and the screen closes with OK.
     */
    @Test
    public void aStrongNewPasswordReplacesTheOldOne() throws Exception {
        MerchantServer server = ShellTestHost.serve("shell.json");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("lsupdate").navigation(from);
            Intent open = shadowOf(from).getNextStartedActivity();
            LSUpdatePassWordActivity screen = Robolectric.buildActivity(LSUpdatePassWordActivity.class, open).setup().get();
            // Waits up to about 5 s (250 rounds of 20 ms), idling the main looper each round so
            // the rule response can be applied on the main thread.
            for (int i = 0; i < 250 && !screen.passwordRuleShown; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.passwordRuleShown);

            screen.etPhone.setText("spring2024");
            // The new and confirmation fields hold the same text, so only the matching-pair path
            // is exercised.
            screen.etNewPass.setText("Winter2025x");
            screen.etEnsurePass.setText("Winter2025x");
            screen.tvSubmit.performClick();
            // isFinishing becomes true once the screen calls finish after the change is accepted;
            // the loop stops then or after about 5 s.
            for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The stored value is compared as a fixed hex string, so it changes whenever the new
            // password text or its hashing changes.
            assertEquals("b98b62d179fa888828abe73c0e63829f", server.data.getString("passwordMd5"));
        } finally {
            server.stop();
        }
    }
}
