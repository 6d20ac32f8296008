/*
 * Shows a payment page in a web view and reports the outcome to the launching activity as a
 * "pay_result" extra on a RESULT_OK intent. The page arrives as HTML markup, and a JavaScript
 * bridge lets it cancel. The back key asks the page to submit or cancel. Any pause sets mGoResume,
 * so on return a dialog lets the user confirm, the presenter queries the order state, and
 * getOrderState finishes with the answer. Navigating to a success URL on one of two cashier hosts
 * finishes at once with "success".
 */
package com.quarinex.appcashier.activity;

import app.common2.ImageFileUtils;
import app.router.WebParams;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.IOrderViews;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.monitor.Monitor;

public class EBActivity extends KidH5Activity implements IOrderViews{


    public static final String mLocalJs = "localjs";

    public CashierPresenter mCashierPresenter;
    public boolean mGoResume;
    public String mOrderCode;
    public String mPartnerid;


    /**
     * The context must be an Activity, or the cast throws ClassCastException; the order code and
     * partner id stored here are read back in onResume.
     */
    public static void startActivity(Context context, String url, String orderCode, String partnerid) {
        Intent intent = new Intent(context, EBActivity.class);
        WebParams webParams =new WebParams();
        webParams.setUrl(url);
        intent.putExtras(webParams.toBundle());
        intent.putExtra("order_code",orderCode);
        intent.putExtra("partner_id",partnerid);
        ((Activity) context).startActivityForResult(intent, 34);
    }

    @Override
    public void enableShare(boolean isGone) {
        // The isGone argument is ignored and false is always passed up.
        super.enableShare(false);
    }

    @Override
    public boolean enableRefresh(String url) {
        return false;
    }

    @Override
    public boolean supportSwipeback() {
        return true;
    }

    @Override
    public boolean loadUrl(WebView webView, String url) {
        if ((webView == null) || (TextUtils.isEmpty(url))) {
            return false;
        }
        // The url parameter is loaded as HTML content, not fetched as an address, with no base
        // URL.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        webView.addJavascriptInterface(new PFJavascriptInterface(), mLocalJs);
        return true;
    }
    public class PFJavascriptInterface {
        private PFJavascriptInterface() {
        }

        @JavascriptInterface
        public void cancelPay() {
            // Clearing mGoResume before finish keeps the confirmation dialog from appearing for
            // this cancel.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                   intent.putExtra("pay_result", "cancel");
                    setResult(Activity.RESULT_OK, intent);
                    mGoResume = false;
                    finish();
                }
            });
        }

    }


    @Override
    public void onBackPressed() {
        if (getWebview() != null) {
            // If the page defines doSubmit it runs, otherwise the page calls cancelPay through the
            // bridge; super is never called, so back never closes the screen directly.
            getWebview().loadUrl("javascript:if(typeof(doSubmit)!='undefined'){doSubmit()}else{window.localjs.cancelPay()}");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashierPresenter = new CashierPresenter();
        mCashierPresenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sets the flag, whatever caused it, so the next resume shows the dialog.
        mGoResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is not cleared here, so each later pause and resume shows the dialog again
        // until a result finishes the activity.
        if(mGoResume){
            Intent intent = getIntent();
            mOrderCode = intent.getStringExtra("order_code");
            mPartnerid = intent.getStringExtra("partner_id");
            ConfirmDialog.ofMessagePosResFull(
                    R.string.eb_alert,
                    R.string.pay_re,
                    null,
                    R.string.pay_done,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The presenter answers through getOrderState or showErrorInfo, so
                            // this click does not finish the activity itself.
                            mCashierPresenter.getOrderState(mOrderCode,mPartnerid);
                        }
                    }).show(getSupportFragmentManager(), null);




        }
        // 页面监控埋点
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.appcashier.activity.EBActivity",
                "com.quarinex.appcashier.activity.EBActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, referUrl);
    }

    /**
     * Both outcomes use RESULT_OK; the caller tells them apart only by "pay_result", and a failure
     * also toasts the message.
     */
    @Override
    public void getOrderState(int orderState, String message) {
        Intent intent = new Intent();
        // 订单状态 2 为已支付
        if(orderState == 2){
            intent.putExtra("pay_result", "success");
        }else {
            intent.putExtra("pay_result", "eb_fail");
            ImageFileUtils.showToast(this, message);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorInfo(String tips) {
        ImageFileUtils.showToast(this, tips);
    }

    @Override
    public void showLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the success page, since the activity
        // finishes instead.
        if (isPaySuccessUrl(url)) {
            // 支付成功页
            Intent intent = new Intent();
            intent.putExtra("pay_result", "success");
            setResult(Activity.RESULT_OK, intent);
            mGoResume = false;
            finish();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * The host is compared ignoring case but the path prefix is case-sensitive; for example a URL
     * on either cashier host with path "/success/123" matches, while "/success" without the
     * trailing slash does not, and a URL with no host gives false.
     */
    private static boolean isPaySuccessUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null) {
            return false;
        }
        return ("cashier.shop-test.example".equalsIgnoreCase(host) || "cashier.shop.example".equalsIgnoreCase(host))
                && path.startsWith("/success/");
    }
}
