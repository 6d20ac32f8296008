// Stand-in for Parameters of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers
// (com.belnelor.feifanpay.webview.jsBridge.hybrid.*): the JSON parameters of a call from the pay
// page, with the ids of its success and error callbacks.
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity;

import org.json.JSONObject;

public class Parameters {
    private final JSONObject json;

    public Parameters(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The string value of key, or null when there is none. */
    public String getString(String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    public String getSuccessCallback() {
        return getString("successCallbackId");
    }

    public String getErrorCallback() {
        return getString("errorCallbackId");
    }
}
