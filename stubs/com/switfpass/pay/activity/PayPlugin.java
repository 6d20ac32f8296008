// Stand-in for PayPlugin of the SwiftPass payment SDK (com.switfpass.pay), a billing SDK that no registry serves. Written from the app's caller (BiretaiCashierActivity), which
// starts a WeChat in-app payment with unifiedAppPay and then waits for the payment app's answer.
// This is a billing stand-in: there is no payment app here, nothing is charged and no paid answer
// ever comes, so the order stays unpaid. The request is only logged.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "payment not made (stand-in): order stays unpaid");
    }
}
