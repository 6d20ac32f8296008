/*
 * Reads and writes the application's default SharedPreferences through static methods. The store
 * is resolved lazily by getPreferences on first use and cached in a static field that every method
 * goes through. Writes use apply, so memory is updated at once and the disk write happens in the
 * background with no success result. Single-argument getters fall back to fixed defaults: null for
 * strings, -1 for numbers and false for booleans. The numbered and renamed methods near the end
 * only delegate to these.
 */
package app.common3;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quarinex.basic.app.ExApplication;

import java.util.Map;

/**
 * 此工具类存取均使用ExApplication实例
 */
@Deprecated
public class PreferenceHelper {

    /**
     * Cache for the store. It stays null until the first getPreferences call fills it. Because it
     * is public, anything assigned here becomes the store that every method in this class reads
     * and writes.
     */
    public static SharedPreferences prefs;

    /**
     * 加入数据到sharedPreference中
     */
    public static void putString(String key, String value) {
        // Each put opens its own editor and applies it, so several puts in a row are separate
        // writes rather than one batch.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 加入数据到sharedPreference中
     */
    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * 加入数据到sharedPreference中
     */
    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * 加入数据到sharedPreference中
     */
    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    /**
     * 加入数据到sharedPreference中
     */
    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return getStringOr(key, null);
    }

    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key. Use contains or getIntOr with
        // another default when -1 is a real value.
        return getIntOr(key, -1);
    }

    public static long getLong(String key) {
        return getLongOr(key, -1);
    }

    public static float getFloat(String key) {
        return getFloatOr(key, -1);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false.
        return getBooleanOr(key, false);
    }

    public static String getString(String key, String defValue) {
        return getStringOr(key, defValue);
    }

    public static String getStringOr(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getIntOr(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLongOr(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static float getFloatOr(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static boolean getBooleanOr(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static Map<String, ?> getAll() {
        // Returns every entry in the default preferences file, including keys written by code
        // outside this class.
        return getPreferences().getAll();
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static void clear() {
        // Removes every key in the default preferences file, not only the keys written through
        // this class.
        getPreferences().edit().clear().apply();
    }

    /*
     * Other names the callers use for the same reads and writes.
     */

    public static String getString6(String key) {
        return getString(key);
    }

    public static String getStoredString(String key) {
        return getString(key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static boolean getBoolean4(String key) {
        return getBoolean(key);
    }

    public static boolean contains3(String key) {
        return contains(key);
    }

    public static void putString5(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean4(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt4(String key, int value) {
        putInt(key, value);
    }

    public static void remove5(String key) {
        remove(key);
    }

    public static SharedPreferences getPreferences() {
        // The application instance must already exist when this first runs, because it is the
        // context used to open the default preferences.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(ExApplication.getInstance());
        }
        return prefs;
    }
}
