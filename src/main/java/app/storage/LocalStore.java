package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarinex.basic.app.ExApplication;

/**
 * Values kept on this device for the session, in a preference file of their own.
 */
public class LocalStore {

    public static final String NAME = "local_store";

    public static SharedPreferences getPreferences() {
        return ExApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is missing.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
