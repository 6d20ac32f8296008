/*
 * Synchronous wrapper over the app's default SharedPreferences. Getters return the stored value or
 * the given default. Every write or removal opens its own editor and commits it at once.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * 基于 Preference 的配置存储实现。
 *
 * 只有同步存储接口
 */
public class PreferenceStore {

    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // Uses the application context, so the store does not hold on to an Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * clear all sharedPreferences data
     */
    public void clearAll() {
        // commit writes to disk before returning, which blocks the calling thread, and its boolean
        // result is discarded here.
        preferences.edit().clear().commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The returned set may be the instance held by SharedPreferences, which must not be modified.
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Each put is a separate commit, so writing several keys costs several disk writes and is not
     * atomic across them.
     */
    public void putBoolean3(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putFloat3(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public void putInt3(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putLong3(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public void putString4(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void putStringSet2(String key, Set<String> value) {
        preferences.edit().putStringSet(key, value).commit();
    }

    public void remove4(String key) {
        preferences.edit().remove(key).commit();
    }

}
