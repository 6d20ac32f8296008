/*
 * Passes the payment outcome reported by the page back to the app that started the payment, then
 * closes the host Activity. call reads billOrderNo, resultCode and resultMessage from the
 * parameters. It takes the target package, callback class and order number from the
 * FeiFanPayRequest in the intent extras and starts that component explicitly, with the outcome as
 * extras. isAsync is false, so asyncRun calls it directly.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnelor.feifanpay.entity.FeiFanPayRequest;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.JsCallJava;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Parameters;
import com.belnelor.feifanpay.webview.jsBridge.hybrid.api.entity.Result;

/**
 * 返回支付结果的方法函数
 */
public class PayResultFunction implements Function {

    public Activity mActivity;

    public PayResultFunction(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 发送支付结果信息
     *
     * @param packageName   应用包名
     * @param callBackClass 回调的类
     * @param resultStatus  支付结果状态
     * @param billOrderNo   订单号
     * @param error         错误描述
     */
    private void sendResult(String packageName, String callBackClass, String resultStatus, String billOrderNo, String error) {
        // The component is the class named by the request's callback scheme ID, inside the
        // request's app package. With no stored request, both names are empty strings.
        Intent intent = new Intent();
        ComponentName compName = new ComponentName(packageName, callBackClass);
        intent.setComponent(compName);
        intent.putExtra("resultStatus", resultStatus);
        intent.putExtra("billOrderId", billOrderNo);
        intent.putExtra("resultMessage", error);
        mActivity.startActivity(intent);
    }

    @Override
    public Result call(Parameters params) {
        Result result = JsCallJava.obtainSuccessResult();
        String billOrderNo = params.getString("billOrderNo");
        String resultCode = params.getString("resultCode");
        String resultMessage = params.getString("resultMessage");

        FeiFanPayRequest payRequest = null;
        Intent intent = mActivity.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            payRequest = (FeiFanPayRequest) bundle.getParcelable("key_pay_request");
        }

        String packageName = "";
        String callBackClass = "";
        String billOrderId = "";

        if (payRequest != null) {
            callBackClass = payRequest.getCallbackSchemeId();
            packageName = payRequest.getAppPackage();
            //订单ID从请求参数中获取
            billOrderId = payRequest.getBillOrderNo();
        }

        // An empty resultCode is sent as status "300" with the original request's order number.
        // Otherwise the page's code and order number are sent as given.
        if (TextUtils.isEmpty(resultCode)) {
            sendResult(packageName, callBackClass, "300", billOrderId, resultMessage);
        } else {
            //订单ID从请求结果中获取
            sendResult(packageName, callBackClass, resultCode, billOrderNo, resultMessage);
        }

        // Reached only if startActivity did not throw. An exception leaves call early and is
        // logged by JsCallJava.sendMessage.
        mActivity.finish();

        return result;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
