package app.toolkit;

import org.json.JSONArray;

/**
 * Reads of JSON array elements that give null or "" instead of throwing.
 */
public final class JsonArrayUtils {

    public static Object get(JSONArray array, int index) {
        return array == null ? null : array.opt(index);
    }

    public static String getString(JSONArray array, int index) {
        return array == null ? "" : array.optString(index, "");
    }
}
