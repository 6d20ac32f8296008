/*
 * Gives the page the pending payment request. It reads the FeiFanPayRequest parcelable stored
 * under "key_pay_request" in the host Activity's intent extras and lets it fill the success
 * Result. It runs in a FunctionAsyncTask because isAsync is true.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.JsCallJava;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

/**
 * 获取待支付订单的方法函数
 */
public class GetPaymentOrderFunction implements Function {

    public Activity mActivity;

    public GetPaymentOrderFunction(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public Result call(Parameters params) {
        Result result = JsCallJava.obtainSuccessResult();

        //请求参数

        FeiFanPayRequest payRequest = null;
        Intent intent = mActivity.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            payRequest = (FeiFanPayRequest) bundle.getParcelable("key_pay_request");
        }

        // With no extras or no stored request, the page still gets a code 0 result with no order
        // fields. Otherwise the Result returned by toQuickPayParams is sent instead.
        if (payRequest != null) {
            result = payRequest.toQuickPayParams(result);
        }
        return result;
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
