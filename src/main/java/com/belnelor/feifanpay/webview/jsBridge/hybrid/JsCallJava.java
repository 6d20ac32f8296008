/*
 * Entry point for calls from JavaScript. sendMessage parses a JSON request, and asyncRun maps its
 * function name to a Function built with the host Activity. Async functions run in a
 * FunctionAsyncTask that reports through mCallback, and sync ones are called directly. Replies
 * reach the page as CallbackMessage JSON through JavaCallJs.callback. Static helpers build success
 * results (code 0) and error results (code -1 with an error code and text).
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.belnelor.feifanpay.webview.jsBridge.BridgeWebView;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.Function;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.GetDeviceInfoFunction;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.GetPaymentOrderFunction;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.PayResultFunction;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsCallJava JS调Java类
 */
public class JsCallJava {

    /**
     * Keys in the request parameters that carry the IDs of the page's success and error callbacks.
     */
    public static final String SUCCESS_CALLBACK_ID = "successCallbackId";

    public static final String ERROR_CALLBACK_ID = "errorCallbackId";

    public static final String FUNCTION_NAME = "functionName";

    public static final String PATAMSTERS = "params";

    public BridgeWebView mWebView;

    public Activity mActivity;

    public String mUrl;

    //回调对象
    public ICallback mCallback = new ICallback() {
        @Override
        public void onCallback(CallbackMessage message) {
            // Sends the serialized message through this bridge's WebView. A JSON failure is only
            // logged, and the page gets no callback.
            try {
                JavaCallJs.callback(mWebView, message.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public JsCallJava(BridgeWebView webview, Activity activity) {
        this.mActivity = activity;
        mWebView = webview;
    }


    /**
     * 方法执行
     *
     * @param functionName  方法名
     * @param jsonParams    方法参数
     */
    private void asyncRun(String functionName, Parameters jsonParams) {

        Function function = null;
        if ("getPaymentOrder".equals(functionName)) {
            function = new GetPaymentOrderFunction(mActivity);
        } else if ("payResult".equals(functionName)) {
            function = new PayResultFunction(mActivity);
        } else if ("getDeviceInfo".equals(functionName)) {
            function = new GetDeviceInfoFunction(mActivity);
        }


        // An unknown name is answered with code -1 and error "2000". The reply targets the
        // request's error callback and records its success callback as the sibling.
        if (null == function) {
            //未找到该方法的处理方法,则执行错误回调
            Result errorResult = obtainErrorResult();
            errorResult.setError("2000", "未找到相关方法");
            sendCallback(jsonParams.getErrorCallback(), jsonParams.getSuccessCallback(), errorResult);

        } else {

            // Async functions report through mCallback after the background work. A sync function
            // runs on the thread that called sendMessage, and its return value is not sent on from
            // here.
            if (function.isAsync()) {
                //异步执行
                new FunctionAsyncTask(function, jsonParams, mCallback).execute();
            } else {
                //同步执行
                function.call(jsonParams);
            }
        }
    }

    /**
     * Addresses a code -1 failure to the error callback ID in params, with the success callback ID
     * as the sibling.
     */
    public static CallbackMessage obtainErrorCallbackMessage(String code, String message, Parameters params) {

        CallbackMessage callbackMessage = new CallbackMessage();

        callbackMessage.setCallbackId(params.getString(ERROR_CALLBACK_ID));
        callbackMessage.setAnotherCallbackId(params.getString(SUCCESS_CALLBACK_ID));
        callbackMessage.setResult(obtainErrorResult(code, message));

        return callbackMessage;
    }

    /**
     * 获取错误结果
     */
    public static Result obtainErrorResult() {
        return obtainErrorResult("00", "未知异常");
    }

    /**
     * 获取错误结果
     */
    public static Result obtainErrorResult(String errorCode, String errorMsg) {
        Result result = new Result();
        result.setCode(-1);
        result.setError(errorCode, errorMsg);

        return result;
    }

    /**
     * 获取成功结果
     */
    public static Result obtainSuccessResult() {
        Result result = new Result();
        result.setCode(0);
        return result;
    }

    /**
     * 发送js回调信息
     *
     * @param callbackId        本次操作的回调ID
     * @param anotherCallbackId 本次操作不执行回调的ID
     * @param result            本次操作的回调信息
     */
    public void sendCallback(String callbackId, String anotherCallbackId, Result result) {
        CallbackMessage message = new CallbackMessage();
        message.setCallbackId(callbackId);
        message.setAnotherCallbackId(anotherCallbackId);
        message.setResult(result);

        try {
            JavaCallJs.callback(mWebView, message.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送与Java通信的请求信息
     */
    @JavascriptInterface
    public void sendMessage(String msg) {
        // WebView calls this JavascriptInterface method on a background thread. Malformed JSON or
        // a missing functionName throws, is caught below and only logged, so nothing reaches the
        // page.
        try {

            JSONObject json = new JSONObject(msg);

            String functionName = json.getString(FUNCTION_NAME);

            JSONObject patameters = null;

            // Parameters stay null when the key is absent, JSON null, or an empty string. Any
            // other non-object value makes getJSONObject throw.
            if (json.has(PATAMSTERS) && !json.isNull(PATAMSTERS)
                    && !TextUtils.isEmpty(json.optString(PATAMSTERS, ""))) {
                patameters = json.getJSONObject(PATAMSTERS);
            }

            Parameters params = new Parameters(patameters);

            asyncRun(functionName, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public interface ICallback {
        void onCallback(CallbackMessage message);
    }
}
