// Stand-in for Result of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers
// (com.belnelor.feifanpay.webview.jsBridge.hybrid.*): the answer of a native function to the pay
// page, a code (0 = success) and named values, sent as JSON.
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {
    private int code;
    private final JSONObject data = new JSONObject();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String errorCode, String errorMessage) {
        put("errorCode", errorCode);
        put("errorMsg", errorMessage);
    }

    public void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** {"code": code, "data": {values}}. */
    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("data", data);
        return json;
    }
}
