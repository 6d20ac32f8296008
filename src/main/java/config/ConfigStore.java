package config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;

import java.lang.reflect.Type;

/**
 * Settings kept in the app's default preferences: flags the server hands down and the filters a
 * list keeps between visits. Objects are kept as JSON.
 */
public class ConfigStore {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ExApplication.getInstance());
    }

    /** The text stored under key, or null. */
    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The object stored under key, or def when none is stored or it no longer reads as type. */
    public static <T> T getObject(String key, Type type, T def) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return def;
        }
        try {
            T value = new Gson().fromJson(json, type);
            return value == null ? def : value;
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static void putObject(String key, Object value) {
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }
}
