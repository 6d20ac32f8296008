/*
 * Reads an app-wide config once and serves typed lookups from it. getAppMetaData takes the
 * BUILD_CONFIG entry from the application's manifest meta-data, URL-decodes it as UTF-8, parses it
 * as a JSON object and caches it in a static field. Every getter goes through that cache and uses
 * the opt* lookups, so a missing key yields false, 0 or "" rather than an exception.
 */
package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.app.ExApplication;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class AppMetaData {

    /**
     * Holds the parsed config once getAppMetaData has run. The field is public and not
     * synchronized, so any caller can replace it.
     */
    public static JSONObject cachedMetaData;

    public static boolean getBoolean(String key) {
        return getAppMetaData().optBoolean(key);
    }

    public static int getInt(String key) {
        return getAppMetaData().optInt(key);
    }

    public static List<String> getStringList(String key) {
        String strListStr = getAppMetaData().optString(key);
        // The stored value must itself be a JSON array string, such as ["a","b"], and fastjson
        // parses it into a list of strings.
        List<String> list = JSON.parseArray(strListStr, String.class);
        return list;
    }

    public static String getString(String key) {
        return getAppMetaData().optString(key);
    }

    public static String getString5(String key) {
        return getString(key);
    }

    public static JSONObject getAppMetaData() {
        if (cachedMetaData != null) {
            return cachedMetaData;
        }
        // Any failure leaves the field null and is only printed: missing meta-data, a missing
        // BUILD_CONFIG entry, bad encoding or bad JSON.
        cachedMetaData = null;
        try {
            PackageManager pm = ExApplication.getInstance().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ExApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            String buildConfig = URLDecoder.decode(appInfo.metaData.getString("BUILD_CONFIG"), "UTF-8");
            cachedMetaData = new JSONObject(buildConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty object is cached on failure, so later calls return defaults and never retry the
        // manifest read.
        if (cachedMetaData == null) {
            cachedMetaData = new JSONObject();
        }
        return cachedMetaData;
    }

}
