/*
 * A key/value pair with a type label, mapped to JSON fields of the same names through Gson's
 * SerializedName annotations and marked deprecated. The value is held as a string whatever
 * valueType says.
 */
package app.config.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ConfigEntry {

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    @SerializedName("valueType")
    public String valueType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
