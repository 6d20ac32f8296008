/*
 * Holds a version string with a Gson JsonObject of data; both are plain fields with getters and
 * setters.
 */
package app.config.model;

import com.google.gson.JsonObject;

public class VersionInfo {

    public String version;
    public JsonObject data;

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
