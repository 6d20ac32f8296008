/*
 * Delivers msg to the page by loading a javascript: URL in the WebView that passes msg, in single
 * quotes, to _belnelor._callback.
 */
package com.belnelor.feifanpay.webview.jsBridge.hybrid;

import android.webkit.WebView;

/**
 * Java调Js的具体执行代码块
 */
public final class JavaCallJsRunnable implements Runnable {

    private final WebView webView;

    private final String msg;

    public JavaCallJsRunnable(WebView webView, String msg) {
        this.webView = webView;
        this.msg = msg;
    }

    @Override
    public void run() {
        webView.loadUrl(String.format("javascript:_belnelor._callback('%s');", msg));
    }
}
