// Stand-in for BridgeWebView of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's callers
// (com.belnelor.feifanpay.webview.jsBridge.hybrid.*), which only hold it and run JavaScript in
// it: a plain WebView.
package com.belnelor.feifanpay.webview.jsBridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
