// Stand-in for JavaCallJs of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller
// (com.belnelor.feifanpay.webview.jsBridge.hybrid.JsCallJava): hands a callback message to the
// page, on the WebView's own thread, through the app's JavaCallJsRunnable.
package com.belnelor.feifanpay.webview.jsBridge.hybrid;

import android.webkit.WebView;

public class JavaCallJs {
    public static void callback(WebView webView, String message) {
        if (webView != null) {
            webView.post(new JavaCallJsRunnable(webView, message));
        }
    }
}
