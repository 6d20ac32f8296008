/*
 * Implements LoginHandler on the secondary push switch. openLogin turns on that preference,
 * isLoggedIn reads the switch, and logout turns it off and then re-syncs push settings.
 */
package app.login;

import android.content.Context;

import app.common2.AppPrefs;
import app.common2.NotificationSettings;

/**
 * 另一实现，操作其他推送开关
 */
public class AltLoginHandler implements LoginHandler {
    @Override
    public void openLogin(Context context) {
        AppPrefs.setOtherPushNotify(context, true);
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return NotificationSettings.isOtherSwitchOn(context);
    }

    @Override
    public void logout(Context context) {
        AppPrefs.setOtherPushNotify(context, false);
        NotificationSettings.syncPushSettings(context);
    }
}
