/*
 * Turns a web page's request to open the payment app into an Android intent launch. The web bridge
 * routes URLs matching the getUrlPath path to handleUrl, which starts the parsed intent from the
 * host's activity. If parsing or launching throws, it reports back through the request's callback
 * scheme id with empty values and logs the error.
 */
package com.belnelor.fusedpay.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.belnelor.feifanpay.webview.jsBridge.UrlHandler;
import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.utils.LogUtil;

/**
 * URL拦截器，支付宝URL Schema处理
 */
public class StartAppUrlHandler implements UrlHandler {
    public final FusedPayRequest request;
    public final AppController host;

    public StartAppUrlHandler(AppController host, FusedPayRequest request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public String getUrlPath() {
        return "/startapp";
    }

    @Override
    public void handleUrl(Uri uri, Context context) {
        // Only URIs containing platformapi/startapp are handled; any other URI, and null, is
        // ignored.
        if (uri != null && uri.toString().contains("platformapi/startapp")) {
            try {
                LogUtil.i("launch alipay client");
                Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and the selector leaves resolution to the intent's
                // action, data and categories, so the URI cannot name a specific component
                // directly; setSelector exists only from API 15.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= 15) {
                    intent.setSelector(null);
                }
                AppController.getActivity(host).startActivity(intent);
            } catch (Exception e) {
                AppController.sendCallback(host,request.getCallbackSchemeId(), "", "");
                LogUtil.e("start aliQRPay  exception", e);
            }

        }
    }
}
