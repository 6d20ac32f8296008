/*
 * Carries an event code and a JSON payload from native code to a web page, and toJsonString
 * serialises them. If a put fails, the trace is printed and whatever was built so far is still
 * returned.
 */
package com.quarinex.component.h5.event;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.BaseEvent;

/**
 * Native给h5的事件, handed to the page's invokeJsEvent as {"code":...,"data":{...}}, the same
 * shape as H52NativeEvent.
 */
public class Native2H5Event extends BaseEvent {

    public String eventCode;
    public JSONObject data;

    public Native2H5Event(String eventCode, JSONObject data) {
        super(0);
        this.eventCode = eventCode;
        this.data = data;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", eventCode);
            // org.json drops a key whose value is null, so a null payload is swapped for {} to
            // keep the "data" key present.
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
