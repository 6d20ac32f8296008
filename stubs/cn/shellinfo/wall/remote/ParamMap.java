// Stand-in for ParamMap of the WeiPOS terminal SDK (cn.shellinfo.wall.remote), which ships with
// the terminal and no registry serves. Written from the app's callers (device.*): a map of named
// values passed to and from the terminal's services.
package cn.shellinfo.wall.remote;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {
    private final Map<String, Object> values = new HashMap<>();

    public ParamMap() {
    }

    /** Builds the map from key, value, key, value, ... */
    public ParamMap(Object[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            values.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? defaultValue : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
