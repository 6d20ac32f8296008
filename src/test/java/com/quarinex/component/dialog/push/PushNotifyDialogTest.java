/*
 * Exercises PushNotifyDialog with a hand-made LoginHandler. The handler appends a token to a
 * StringBuilder for each openLogin and logout call and reports login state from a one-element
 * array, so the test can flip the state between shows. Each dialog is shown through showDialog on
 * a bare FragmentActivity. The main looper is idled after each step so fragment transactions and
 * click handlers run before the fragment manager or the call log is checked.
 */
package com.quarinex.component.dialog.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginHandler;

@RunWith(RobolectricTestRunner.class)
public class PushNotifyDialogTest {

    /** Shown only to a logged-in user; "open notifications" closes it and hands on to the helper. */
    @Test
    public void showsForALoggedInUserAndHandsOnTheChoice() {
        StringBuilder calls = new StringBuilder();
        // A one-element array is used because the anonymous handler can only capture effectively
        // final locals, yet the test changes the value later.
        boolean[] loggedIn = {false};
        LoginHandler helper = recording(calls, loggedIn);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PushNotifyDialog.newInstance(helper).showDialog(activity, activity.getSupportFragmentManager(), "push");
        shadowOf(Looper.getMainLooper()).idle();
        // With loggedIn false, no fragment is left under the tag "push".
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("push"));

        loggedIn[0] = true;
        // A fresh instance is made for the second show instead of reusing the first one.
        PushNotifyDialog dialog = PushNotifyDialog.newInstance(helper);
        dialog.showDialog(activity, activity.getSupportFragmentManager(), "push");
        shadowOf(Looper.getMainLooper()).idle();
        // After this click the log holds exactly one "logout;" and no "openLogin;", and the
        // dialog's fragment is gone.
        dialog.getDialog().findViewById(R.id.tv_open_notify).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("logout;", calls.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("push"));
    }

    /** One press of back opens the login screen once. */
    @Test
    public void oneBackPressOpensTheLoginOnce() {
        StringBuilder calls = new StringBuilder();
        LoginHandler helper = recording(calls, new boolean[]{true});
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PushNotifyDialog dialog = PushNotifyDialog.newInstance(helper);
        dialog.showDialog(activity, activity.getSupportFragmentManager(), "push");
        shadowOf(Looper.getMainLooper()).idle();

        // A full back press is a down event followed by an up event. Sending both and expecting a
        // single "openLogin;" shows that back is not handled once per event.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("openLogin;", calls.toString());
    }

    /** A login helper that writes each login opened and each logout into calls, logged in as loggedIn[0] says. */
    private static LoginHandler recording(StringBuilder calls, boolean[] loggedIn) {
        // Every callback ignores its Context; only which calls were made, in what order and how
        // often, ends up in calls.
        return new LoginHandler() {
            @Override
            public void openLogin(Context context) {
                calls.append("openLogin;");
            }

            @Override
            public boolean isLoggedIn(Context context) {
                return loggedIn[0];
            }

            @Override
            public void logout(Context context) {
                calls.append("logout;");
            }
        };
    }
}
