/*
 * Holds the reply sent to the web page after a bridge function runs: the JavaScript callback ID to
 * fire, its sibling callback ID, and the Result. JsCallJava and FunctionAsyncTask fill it, and
 * toJson turns it into the string they pass to JavaCallJs.callback.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid;

import android.text.TextUtils;

import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js回调消息对象
 */
public class CallbackMessage {

    /**
     * JS方法的回调成功ID 或者 回调失败ID
     */
    public String callbackId;

    /**
     * 上述ID对应的兄弟ID
     */
    public String anotherCallbackId;

    /**
     * 本次操作的执行结果
     */
    public Result result;

    public String getAnotherCallbackId() {
        return anotherCallbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public Result getResult() {
        return result;
    }

    public void setAnotherCallbackId(String anotherCallbackId) {
        this.anotherCallbackId = anotherCallbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * 将成员变量转换成json
     */
    public String toJson() throws JSONException {

        JSONObject json = new JSONObject();

        // Null or empty IDs and a null result are left out, so callbackId "cb1" with no sibling ID
        // and no result gives {"callbackId":"cb1"}.
        if (!TextUtils.isEmpty(callbackId)) {
            json.put("callbackId", callbackId);
        }

        if (!TextUtils.isEmpty(anotherCallbackId)) {
            json.put("anotherCallbackId", anotherCallbackId);
        }

        if (result != null) {
            json.put("result", result.getJSONObject());
        }
        return json.toString();
    }


}
