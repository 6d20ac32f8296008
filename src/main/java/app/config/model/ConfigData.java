/*
 * Wraps a string-to-string map; isEmpty treats a null map the same as a map with no entries.
 */
package app.config.model;

import java.util.Map;

public class ConfigData {

    public Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
