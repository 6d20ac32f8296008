/*
 * Implements LoginHandler on the home push switch. openLogin turns on that preference, isLoggedIn
 * reads the switch, and logout turns it off and then re-syncs push settings.
 */
package app.login;

import android.content.Context;

import app.common2.AppPrefs;
import app.common2.NotificationSettings;

/**
 * 默认实现，操作首页推送开关
 */
public class DefaultLoginHandler implements LoginHandler {
    @Override
    public void openLogin(Context context) {
        AppPrefs.setHomePushNotify(context, true);
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return NotificationSettings.isHomeSwitchOn(context);
    }

    @Override
    public void logout(Context context) {
        AppPrefs.setHomePushNotify(context, false);
        NotificationSettings.syncPushSettings(context);
    }
}
