// Stand-in for UrlHandler of the Feifan pay SDK (com.belnelor.feifanpay), a billing SDK of which only some classes are in the checkout and which no registry serves. Written from the app's caller
// (com.belnelor.fusedpay.sdk.StartAppUrlHandler): a handler for the URLs under one path that the
// pay page opens.
package com.belnelor.feifanpay.webview.jsBridge;

import android.content.Context;
import android.net.Uri;

public interface UrlHandler {
    String getUrlPath();

    void handleUrl(Uri uri, Context context);
}
