/*
 * Checks, for both DefaultLoginHandler and AltLoginHandler, that opening login makes isLoggedIn
 * true and that logout makes it false again.
 */
package app.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginHandlerTest {

    @Test
    public void logoutTurnsEachHandlersPushSwitchOff() {
        Context context = RuntimeEnvironment.getApplication();
        // Both handlers use the one application context, so the second handler starts after the
        // first has logged out.
        for (LoginHandler handler : new LoginHandler[]{new DefaultLoginHandler(), new AltLoginHandler()}) {
            handler.openLogin(context);
            assertTrue(handler.isLoggedIn(context));
            handler.logout(context);
            assertFalse(handler.isLoggedIn(context));
        }
    }
}
