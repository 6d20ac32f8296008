/*
 * Runs a bridge Function with AsyncTask and turns its Result into a CallbackMessage.
 * doInBackground calls the function on a worker thread with the saved Parameters. onPostExecute
 * runs on the main thread, picks a callback ID from those parameters by result code, and hands the
 * message to the ICallback.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid;

import android.os.AsyncTask;

import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.Function;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

/**
 * 函数异步任务
 * <p>
 * 在异步执行的方法，需要通过异步任务调用
 */
public class FunctionAsyncTask extends AsyncTask<Void, Void, Result> {

    public JsCallJava.ICallback mCallback;

    public Function mFunction;

    public Parameters mParams;

    public FunctionAsyncTask(Function function, Parameters params, JsCallJava.ICallback callback) {
        this.mParams = params;
        this.mFunction = function;
        this.mCallback = callback;
    }

    @Override
    public Result doInBackground(Void... params) {
        return mFunction.call(mParams);
    }

    @Override
    public void onPostExecute(Result result) {

        // No message is sent when there is no callback or the function returned null, so in that
        // case the page gets no answer.
        if (mCallback != null && result != null) {

            CallbackMessage message = new CallbackMessage();
            message.setResult(result);

            String anotherCallbackId = "";

            // Only code 0 counts as success. Any other code, such as -1 from
            // JsCallJava.obtainErrorResult, fires the error callback and records the success ID as
            // the sibling.
            if (result.getCode() == 0) {
                //执行成功,则通知成功
                message.setCallbackId(mParams.getString(JsCallJava.SUCCESS_CALLBACK_ID));
                anotherCallbackId = mParams.getString(JsCallJava.ERROR_CALLBACK_ID);
            } else {
                //执行失败,则通知失败
                message.setCallbackId(mParams.getString(JsCallJava.ERROR_CALLBACK_ID));
                anotherCallbackId = mParams.getString(JsCallJava.SUCCESS_CALLBACK_ID);
            }

            message.setAnotherCallbackId(anotherCallbackId);

            mCallback.onCallback(message);
        }
    }
}
