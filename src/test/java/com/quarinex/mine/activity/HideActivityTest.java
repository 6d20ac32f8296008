/*
 * Routes to "lshide" as user 42, types a padded platform number and saves. It checks that the
 * trimmed value is stored under 42_platform, then builds the screen again from the same intent to
 * see the value shown. The previous login is restored in finally so other tests keep their
 * session.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import account.SessionManager;
import app.common3.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class HideActivityTest {

    /** Route "lshide" keeps the typed platform, trimmed, for the signed-in user and shows it again next time. */
    @Test
    public void thePlatformIsKeptPerUser() {
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            // Reset before anything reads it. The empty field below depends on no platform being
            // saved yet for user 42.
            PreferenceHelper.prefs = null;
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            login.setToken("t42");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            // Initialised with the application so the route can be resolved by build.
            Router.init(RuntimeEnvironment.getApplication());
            Router.getInstance().build("lshide").navigation(RuntimeEnvironment.getApplication());
            // Navigating from the application context records the started intent on the
            // application's shadow.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            HideActivity hide = Robolectric.buildActivity(HideActivity.class, open).setup().get();
            assertEquals("", hide.evPlatform.getText().toString());

            hide.evPlatform.setText(" 100519 ");
            hide.tvSave.performClick();
            // Runs the work posted by the save, so both the finishing state and the stored value
            // are in place.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(hide.isFinishing());
            assertEquals("100519", PreferenceHelper.getString("42_platform"));

            shadowOf(Looper.getMainLooper()).idle();
            // Reuses the same intent, so the value shown can only come from the saved preference.
            HideActivity again = Robolectric.buildActivity(HideActivity.class, open).setup().get();
            assertEquals("100519", again.evPlatform.getText().toString());
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(before);
        }
    }
}
