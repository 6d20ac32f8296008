/*
 * Stores and reads values in shared preferences by key, either as raw strings or as objects
 * serialized to JSON. Objects are written with fastjson and can be read back with fastjson or
 * Gson. Every method hands the actual storage to SharedPrefs.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class CacheUtils {

    /**
     * Returns null when the stored string is null or empty; otherwise fastjson parses it into
     * classOfT.
     */
    public static <T> T getObject(Context context, String cacheKeyStr, Class<T> classOfT){
        T t = null;

        String string = SharedPrefs.getString(context,cacheKeyStr);
        if(!TextUtils.isEmpty(string))
            t = JSON.parseObject(string,classOfT);
        return t;
    }
    public static String getString(Context context, String cacheKeyStr){
        return SharedPrefs.getString(context,cacheKeyStr);
    }

    /**
     * Follows the same null-on-empty rule as getObject, but parses with a new Gson instance.
     */
    public static <T> T getObjectByGson(Context context, String cacheKeyStr, Class<T> classOfT){
        String string = SharedPrefs.getString(context,cacheKeyStr);
        if(!TextUtils.isEmpty(string))
            return new Gson().fromJson(string,classOfT);
        return null;
    }

    public static <T> void clearCache(Context context, String cacheKeyStr) {
        SharedPrefs.remove(context,cacheKeyStr);
    }

    public static <T> void putObject(Context context, String cacheKeyStr, T t){
        SharedPrefs.putString(context,cacheKeyStr, JSON.toJSONString(t));
    }
    public static void putString(Context context, String cacheKeyStr, String t){
        SharedPrefs.putString(context,cacheKeyStr, t);
    }
}
