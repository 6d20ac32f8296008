/*
 * Reads and writes single app settings in the default SharedPreferences, which getPrefs caches in
 * one static field on first use. Each accessor pairs a private key constant with a typed get or
 * put and a fixed default that is returned when the key was never written. Writes go through
 * apply(), so the value is readable at once from the same instance and saved to disk
 * asynchronously. Accessors are synchronized on the class.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class AppPrefs {

    /**
     * Set by the first getPrefs call and reused after that, so the context argument matters only
     * while this is still null.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    private static final String KEY_NO_NETWORK = "key_no_network";

    public static synchronized void setNoNetwork(Context context, boolean isNoNetwork) {
        getPrefs(context).edit().putBoolean(KEY_NO_NETWORK, isNoNetwork).apply();
    }

    private static final String CCS_CONFIG_KEY = "ccs_config";

    public static synchronized void setCcsConfig(Context context, String config) {
        getPrefs(context).edit().putString(CCS_CONFIG_KEY, config).apply();
    }

    public static synchronized String getCcsConfig(Context context) {
        return getPrefs(context).getString(CCS_CONFIG_KEY, null);
    }

    private static final String KEY_DANMU_SWITCH = "key_danmu_switch";

    /**
     * Defaults to on when never set; a null context returns false without touching preferences.
     */
    public static synchronized boolean isDanmuSwitchOn(Context context) {
        if (context != null) {
            return getPrefs(context).getBoolean(KEY_DANMU_SWITCH, true);
        }
        return false;
    }

    private static final String HOME_LAST_VERSION = "home_last_version";

    public static synchronized void setHomeLastVersion(Context context, int version) {
        getPrefs(context).edit().putInt(HOME_LAST_VERSION, version).apply();
    }

    public static synchronized int getHomeLastVersion(Context context) {
        // -1 means no version has been stored yet; the same holds for the other last-version
        // getter.
        return getPrefs(context).getInt(HOME_LAST_VERSION, -1);
    }

    private static final String HOME_PUSH_NOTIFY = "home_push_notify";

    public static synchronized void setHomePushNotify(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(HOME_PUSH_NOTIFY, value).apply();
    }

    public static synchronized boolean isHomePushNotify(Context context) {
        // Both push-notify flags default to false.
        return getPrefs(context).getBoolean(HOME_PUSH_NOTIFY, false);
    }

    private static final String KEY_JOIN_WECHAT_LINK = "key_join_wechat_link";

    /**
     * Only read in this class, which has no setter for this key, so null means nothing has written
     * it.
     */
    public static synchronized String getJoinWechatLink(Context context) {
        return getPrefs(context).getString(KEY_JOIN_WECHAT_LINK, null);
    }

    private static final String OTHER_LAST_VERSION = "other_last_version";

    public static synchronized void setOtherLastVersion(Context context, int version) {
        getPrefs(context).edit().putInt(OTHER_LAST_VERSION, version).apply();
    }

    public static synchronized int getOtherLastVersion(Context context) {
        return getPrefs(context).getInt(OTHER_LAST_VERSION, -1);
    }

    private static final String OTHER_PUSH_NOTIFY = "other_push_notify";

    public static synchronized void setOtherPushNotify(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(OTHER_PUSH_NOTIFY, value).apply();
    }

    public static synchronized boolean isOtherPushNotify(Context context) {
        return getPrefs(context).getBoolean(OTHER_PUSH_NOTIFY, false);
    }

    /**
     * The three want-label keys are likewise only read here, and each gives null until written.
     */
    private static final String KEY_WANT_LABEL_IMAGE = "key_kids_want_label_image";
    public static synchronized String getWantLabelImage(Context context) {
        return getPrefs(context).getString(KEY_WANT_LABEL_IMAGE, null);
    }

    private static final String KEY_WANT_LABEL_TITLE = "key_kids_want_label_title";
    public static synchronized String getWantLabelTitle(Context context) {
        return getPrefs(context).getString(KEY_WANT_LABEL_TITLE, null);
    }

    private static final String KEY_WANT_SKU_LIST = "key_kids_want_sku_list";
    public static synchronized Set<String> getWantSkuList(Context context) {
        // getStringSet hands back the stored set, which SharedPreferences expects callers not to
        // modify.
        return getPrefs(context).getStringSet(KEY_WANT_SKU_LIST, null);
    }
}
