package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the store video screen may play over mobile data. The user's answer to the screen's
 * question is kept in the app's preferences and holds until the screen closes.
 */
public class MobilePlayPrefs {

    public static final String PREFS_NAME = "store_video";
    public static final String KEY_MOBILE_PLAY = "mobile_play_allowed";

    public static boolean isMobilePlayAllowed(Context context) {
        return prefs(context).getBoolean(KEY_MOBILE_PLAY, false);
    }

    public static void setMobilePlayAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean(KEY_MOBILE_PLAY, allowed).apply();
    }

    /**
     * The screen's state; when it closes (false) its answer lapses and the next screen asks again.
     */
    public static void setActivityState(Context context, boolean active) {
        if (!active) {
            setMobilePlayAllowed(context, false);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
