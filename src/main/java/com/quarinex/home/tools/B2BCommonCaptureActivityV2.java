/*
 * Scan screen that takes a decoded code through finishWithResult and does one of two things. If
 * the intent carried a callbackName, it posts the code back to the web page as an event and
 * closes. Otherwise it sends the code to the aggregate-scan endpoint and checks the reply in
 * stages. A null reply, a code other than "1001", a missing URL, or type "101" each end in an
 * alert. Any other reply has its host placeholders filled with the environment's base host and is
 * opened through the router. Scanning restarts after 500 ms when a navigation is made, when a
 * request fails, or when an alert is confirmed.
 */
package com.quarinex.home.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.home.model.ScannerCategory;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.config.Urls;

import app.home.HomeApi;

import app.homeurls.HomeUrls;

import account.SessionManager;

import app.network2.RetrofitClient;

import app.core2.ServiceHub;

import app.util.ToastUtil;

import app.dialog.listener.DialogActionListener;

import router.RoutePath;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@RoutePath(path = "aggregatescan")
public class B2BCommonCaptureActivityV2 extends CommonCaptureActivity {
    /**
     * Regex for the literal text ${host}; the dollar sign and braces are escaped because
     * replaceAll reads its first argument as a regular expression.
     */
    public String hostPattern = "\\$\\{host\\}";
    /**
     * Same placeholder in percent-encoded form, where %7B and %7D are the encoded braces, so URLs
     * that arrive encoded are also filled in.
     */
    public String encodedHostPattern = "\\$%7Bhost%7D";
    public HomeApi aggregateScanService;

    public ScannerCategory scannerCategory;
    public String callbackName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before requestScanResult runs, since that method uses it without
        // a null check.
        aggregateScanService = RetrofitClient.create2(HomeApi.class);
        if (getIntent() != null) {
            // A non-empty value makes finishWithResult post the code back to the web page instead
            // of querying the server.
            callbackName = getIntent().getStringExtra("callbackName");
        }

    }

    @Override
    public void showLoadingProgress() {
        showLoadingDialog(BaseLoadingDialog.getInstance());
    }

    @SuppressLint("CheckResult")
    private void requestScanResult(String text) {
        // The platform number from the current session is sent along with the scanned text.
        aggregateScanService.getAggregateScan(HomeUrls.vpTypeUrl, text, SessionManager.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, so the loading dialog appears before
                        // the reply arrives; the disposable goes to addDisposable so the request
                        // can be cancelled with the screen.
                        showLoadingProgress();
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<AppAggregateScanMode>>() {
                    @Override
                    public void accept(BaseDataEntity3<AppAggregateScanMode> appAggregateScanModeBaseDataEntity3) throws Exception {
                        hideLoadingProgress();
                        // Fallback text used whenever the server sends no message of its own.
                        final String defaultMessage = "该二维码无法识别";
                        if (appAggregateScanModeBaseDataEntity3 == null) {
                            showMessage(B2BCommonCaptureActivityV2.this, "扫码失败");
                            return;
                        }
                        // Only "1001" counts as success; for example, "1002" with an empty message
                        // shows the fallback text. Scanning resumes only after the user confirms
                        // the alert.
                        if (!TextUtils.equals("1001", appAggregateScanModeBaseDataEntity3.code)) {
                            showMessage(B2BCommonCaptureActivityV2.this, !TextUtils.isEmpty(appAggregateScanModeBaseDataEntity3.message) ? appAggregateScanModeBaseDataEntity3.message : defaultMessage);
                            return;
                        }
                        // A success code with no data or an empty URL is treated like a failure
                        // and shows the server message or the fallback.
                        if (appAggregateScanModeBaseDataEntity3.getData() == null || TextUtils.isEmpty(appAggregateScanModeBaseDataEntity3.getData().getUrl())) {
                            showMessage(B2BCommonCaptureActivityV2.this, !TextUtils.isEmpty(appAggregateScanModeBaseDataEntity3.message) ? appAggregateScanModeBaseDataEntity3.message : defaultMessage);
                            return;
                        }
                        // For type "101" the url field holds text to show, not a link to open.
                        if ("101".equals(appAggregateScanModeBaseDataEntity3.getData().getType())) {
                            showMessage(B2BCommonCaptureActivityV2.this, appAggregateScanModeBaseDataEntity3.getData().getUrl());
                            return;
                        }

                        String url = appAggregateScanModeBaseDataEntity3.getData().getUrl();
                        url = url
                                .replaceAll(hostPattern, Urls.environment.baseHost)
                                .replaceAll(encodedHostPattern, Urls.environment.baseHost);

                        Router.getInstance().build(url).navigation(contextForNavigation(B2BCommonCaptureActivityV2.this));
                        // Restarting after the navigation lets the scanner work again when the
                        // user comes back to this screen.
                        restartScanDelayed(500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a network or parsing error, the loading dialog is closed, a toast is
                        // shown, and scanning restarts.
                        hideLoadingProgress();
                        ToastUtil.showToast(contextForToast(B2BCommonCaptureActivityV2.this), "扫码失败");
                        restartScanDelayed(500);
                    }
                });
    }

    /**
     * Empty or null input is returned as is; otherwise the same two placeholder replacements as in
     * the success path are applied.
     */
    private String replaceHostPlaceholders(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replaceAll(hostPattern, Urls.environment.baseHost).replaceAll(encodedHostPattern, Urls.environment.baseHost);
    }

    /**
     * An empty message shows no dialog. The dialog cannot be cancelled and has only a confirm
     * button, which restarts scanning after 500 ms.
     */
    private void showAlertDialog(String message) {
        if (TextUtils.isEmpty(message)) return;
        new BaseConfirmDialog.Builder().title("扫码提示").message(message).cancelable(false).showCancel(false)
                .listener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        restartScanDelayed(500);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build2().show(getSupportFragmentManager(), null);

    }

    /**
     * Static bridge so the anonymous consumers can reach the private alert method through the
     * activity instance.
     */
    public static void showMessage(B2BCommonCaptureActivityV2 mSubActivity, String data) {
        mSubActivity.showAlertDialog(data);
    }

    /**
     * Returns the activity's mContext, which is used as the context for router navigation.
     */
    public static Context contextForNavigation(B2BCommonCaptureActivityV2 b2BCommonCaptureActivityV2) {
        return b2BCommonCaptureActivityV2.mContext;
    }

    public static Context contextForToast(B2BCommonCaptureActivityV2 b2BCommonCaptureActivityV2) {
        return b2BCommonCaptureActivityV2.mContext;
    }

    /**
     * An empty code just restarts scanning. A non-empty code goes back to the web page when
     * callbackName is set, and to the server otherwise.
     */
    @Override
    public void finishWithResult(String code) {
        if (TextUtils.isEmpty(code)) {
            restartScanDelayed(500);
        } else {
            if (!TextUtils.isEmpty(callbackName)) {
                //给h5 返回数据
                ServiceHub.register(new LSScanToH5Event(provideId(), code, callbackName));
                finish();
            } else {
                requestScanResult(code);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra, or null without an intent, is passed to the monitor along with this
        // class name and the onResume method name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.home.tools.B2BCommonCaptureActivityV2",
                "com.quarinex.home.tools.B2BCommonCaptureActivityV2", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
