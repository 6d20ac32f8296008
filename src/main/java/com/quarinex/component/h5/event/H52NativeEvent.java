/*
 * Wraps a JSON string sent from the web page so native code can read it back. Both methods parse
 * the string and compare its "code" field with the code the caller passes. One method reports
 * whether the codes match; the other turns the "data" field into an object of the requested class.
 */
package com.quarinex.component.h5.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.BaseEvent;

/**
 * h5给答案
 */
public class H52NativeEvent extends BaseEvent {
    /**
     * json格式
     * eg. {"code":"...","data":{...}}
     */
    public String data;

    public H52NativeEvent(String data) {
        super(0);
        this.data = data;
    }

    /**
     * Returns false for empty data, malformed JSON, a missing "code" or a different code. For
     * example, {"code":"1"} checked with code "1" gives true.
     */
    public boolean isCodeRight(String code) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String respCode = jsonObject.getString("code");
            if (TextUtils.equals(code, respCode)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null on the same failures as isCodeRight. On a match, the "data" value is read as a
     * string and handed to JSON.parseObject.
     */
    public <T> T parseObject(String code, Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String respCode = jsonObject.getString("code");
            if (TextUtils.equals(code, respCode)) {
                return JSON.parseObject(jsonObject.getString("data"), clazz);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
