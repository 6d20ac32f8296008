/*
 * Static wrapper over the default SharedPreferences for push data. The preferences instance is
 * created on first use and reused after that. Reads return an empty string when a key is absent.
 * Third-party tokens are stored per push type under THIRD_TOKEN plus the type number; for example,
 * type 2 uses key_push_third_token2.
 */
package push.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PushPrefs {

    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    public static synchronized String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static synchronized String getThirdToken(Context context, int pushType) {
        return getString(context, PushKeys.THIRD_TOKEN + pushType);
    }


    public static synchronized void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit().putString(key, value);
        // apply writes in the background; if it throws, commit retries the same edit
        // synchronously.
        try {
            editor.apply();
        } catch (Throwable e) {
            editor.commit();
        }
    }

    public static synchronized void putThirdToken(Context context, int pushType, String token) {
        putString(context, PushKeys.THIRD_TOKEN + pushType, token);
    }
}
