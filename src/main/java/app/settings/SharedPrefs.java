/*
 * Caches the app's default SharedPreferences in a static field and offers synchronized string
 * read, write and remove on it.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {

    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        // Created lazily with the context from the first call; later contexts are ignored.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public synchronized static String getString(Context context, String key) {
        // Returns null for a missing key.
        return getPrefs(context).getString(key, null);
    }

    public synchronized static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // apply updates memory at once and writes to disk in the background.
        editor.remove(key).apply();
    }

    public synchronized static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value).apply();
    }


}
