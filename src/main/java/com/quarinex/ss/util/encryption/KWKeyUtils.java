/*
 * Builds a parameter string and hands its bytes to a native routine loaded when the class
 * initialises. It joins every parameter plus a timestamp as key=value pairs, sorted by key and
 * separated by &.
 */
package com.quarinex.ss.util.encryption;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.basic.app.ExApplication;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import base.BaseModel;

public class KWKeyUtils implements BaseModel {

    /**
     * Orders keys by natural String order, which is the same order a plain TreeMap would use.
     */
    public static Comparator mComparator = (Comparator<String>) (o1, o2) -> o1.compareTo(o2);

    static {
        // Runs when the class loads, so the native library must load before either getNetworkKey
        // overload is first used.
        ReLinker.loadLibrary(ExApplication.getInstance(), "KWKeyUtils");
    }

    public static native String getNetworkKey(byte[] value, boolean flag);

    public static String getNetworkKey(Map<String, String> param, String time, boolean flag) {
        Map<String, String> map = new TreeMap<>(mComparator);
        if (param != null) {
            map.putAll(param);
        }
        // Added after the caller's entries, so a caller key with this name is overwritten; e.g.
        // {b=2, a=1} with time 9 yields a=1&b=2&signtimestamp=9.
        map.put("signtimestamp", time);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) map.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }
        return getNetworkKey(builder.toString().getBytes(), flag);
    }

}
