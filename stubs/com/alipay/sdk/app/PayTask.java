// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk), a billing SDK that no registry serves.
// Written from the app's caller (KWModuleCashier): payInterceptorWithUrl takes over a URL of the
// pay page when it is an Alipay URL (its host names alipay) and answers through the callback.
// This is a billing stand-in: nothing is charged and the answer is unpaid (no page to return
// to). Only a test's own call, setNextPaymentPaidForTest(), makes the next payment answer paid,
// returning to the URL's return_url parameter.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next intercepted payment answers paid. */
    public static synchronized void setNextPaymentPaidForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        if (host == null || !host.toLowerCase(java.util.Locale.ROOT).contains("alipay")) {
            return false;
        }
        final String returnUrl = takePaid() ? uri.getQueryParameter("return_url") : null;
        if (callback != null) {
            new Thread(() -> callback.onPayResult(new H5PayResultModel(returnUrl)), "PayTask").start();
        }
        return true;
    }
}
