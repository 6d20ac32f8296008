/*
 * Scan screen whose behaviour is chosen by the intent "type", which defaults to "1". Type 1 opens
 * scanurl with a checkCode parameter or posts a QR code event. Type 2 posts each barcode against
 * an order and collects the ones that succeed. Type 3 returns the code to a web callback, type 4
 * verifies a ticket, and type 5 posts a scan event. Codes from the camera (handleDecodeResult) and
 * from finishWithResult both go through dispatchScanResult. Request subscriptions are kept in
 * disposables2, which onDestroy disposes. Picked barcodes are reported as an LSPickToH5Event when
 * the screen is left with back.
 */
package com.quarinex.home.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanEvent;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.eventbus.QRCodeEvent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.home.HomeApi;

import app.homeurls.HomeUrls;

import app.errors.ErrorTips;

import app.dialog.DialogHolder;

import app.network2.RetrofitClient;

import app.core2.ServiceHub;

import app.common3.SpanFormatter;

import app.util.ToastUtil;

import router.RoutePath;

import com.google.zxing.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RoutePath(path = "lsscan")
public class LSCommonCaptureActivity extends CommonCaptureActivity {
    /**
     * Order number read in type 2; onCreate closes the screen if it is missing.
     */
    public String orderNumber;
    /**
     * Barcodes confirmed by the server in type 2; being a set, a barcode scanned twice is reported
     * once.
     */
    public Set<String> pickedBarcodes = new HashSet<>();
    /**
     * Set only in type 3 and sent with the code to the web callback.
     */
    public String callbackName = null;
    /**
     * Target page for type 1; when empty, the code is posted as a QR code event instead.
     */
    public String scanUrl;
    public String scanType;
    /**
     * Verification endpoint for type 4; onCreate closes the screen if it is empty.
     */
    public String writeOffUrl;
    /**
     * Forwarded unchanged in the type 5 scan event.
     */
    public boolean zenPinEnabled;
    public HomeApi pickService;
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables2;
    /**
     * Taken from the intent, falling back to the superclass provideId(); it is sent with the QR
     * code, web-callback and scan events.
     */
    public int provideId;
    public boolean hideBarInput = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanUrl = getIntent().getStringExtra("scanurl");
        provideId = getIntent().getIntExtra("provideId", provideId());

        // Only "1" hides the manual barcode input; INVISIBLE keeps its layout space.
        hideBarInput = TextUtils.equals("1", getIntent().getStringExtra("hideBarInput"));
        barInputView.setVisibility(hideBarInput ? View.INVISIBLE : View.VISIBLE);
        scanType = getIntent().getStringExtra("type");
        zenPinEnabled = getIntent().getBooleanExtra("isZenPin", false);
        // An absent or empty type means plain scanning, so scanType is never null when
        // dispatchScanResult switches on it.
        if (TextUtils.isEmpty(scanType)) {
            scanType = "1";
        }
        pickService = RetrofitClient.create2(HomeApi.class);

        if (TextUtils.equals("2", scanType)) {
            orderNumber = getIntent().getStringExtra("cOrderNum");
            if (TextUtils.isEmpty(orderNumber)) {
                ToastUtil.showToast(mContext, "未读取到订单号");
                // finish() does not return from onCreate, so the rest of the setup still runs
                // before the screen closes.
                finish();
            }
        }
        if (TextUtils.equals("3", scanType)) {
            callbackName = getIntent().getStringExtra("callbackName");
        }
        if (TextUtils.equals("4", scanType)) {
            // The verification URL is read from the extra stored under this key.
            writeOffUrl = getIntent().getStringExtra("UkFXX1BBVEg");
            if (TextUtils.isEmpty(writeOffUrl)) {
                ToastUtil.showToast(mContext, "核销接口为空");
                finish();
            }
        }
        // Starts every creation with an empty pick list.
        pickedBarcodes = new HashSet<>();
        // The back button goes through onBackPressed so any picked barcodes are reported before
        // leaving.
        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void routeWithCheckCode(String code) {
        if (!TextUtils.isEmpty(scanUrl)) {
            String url = scanUrl;
            if (!url.contains("?")) {
                // The code is URL-encoded and appended with "?" or "&" depending on existing
                // parameters. For example, "page/a" with code "A B" becomes
                // "page/a?checkCode=A%20B", and "page/a?x=1" becomes "page/a?x=1&checkCode=A%20B".
                url += "?checkCode=" + Uri.encode(code);
            } else {
                url += "&checkCode=" + Uri.encode(code);
            }
            Router.getInstance().build(url).navigation(mContext);
        } else {
            // With no target page, the code is posted as a QR code event and the screen closes.
            ServiceHub.register(new QRCodeEvent(provideId, code));
            finish();
        }
    }

    /**
     * An empty code returns without restarting the scanner.
     */
    private void verifyTicket(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        pickService.postTicketVerify(writeOffUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<LSTicketVerifyModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<LSTicketVerifyModel> entity) throws Exception {
                        if (entity != null) {
                            // An expired login opens the login page and does not restart scanning.
                            if (entity.isExpireLogin()) {
                                Router.getInstance().build("login").navigation(contextForLogin(LSCommonCaptureActivity.this));
                            } else {
                                if (entity.getData() == null || TextUtils.isEmpty(entity.getData().getUrl())) {
                                    // No result URL means verification failed; the server message
                                    // is toasted and scanning resumes after 2 s.
                                    ToastUtil.showToast(contextForToast(LSCommonCaptureActivity.this), entity.getMessage());
                                    restartScanDelayed(2000);
                                } else {
                                    Router.getInstance().build(entity.getData().getUrl()).navigation(contextForNavigation(LSCommonCaptureActivity.this));
                                }
                            }
                        } else {
                            // A null reply also restarts scanning after 2 s.
                            restartScanDelayed(2000);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is shown through ErrorTips, then scanning restarts after 2 s.
                        ErrorTips.showError(contextForErrorLog(LSCommonCaptureActivity.this), throwable);
                        restartScanDelayed(2000);
                    }
                });
    }

    private void dispatchScanResult(String code) {
        // http and https codes are opened directly by the router in every type except 3, where
        // even a URL goes to the web callback. A type outside "1" to "5" matches no case, so
        // nothing happens and scanning is not restarted.
        if (URLUtil.isNetworkUrl(code) && !TextUtils.equals("3", scanType)) {
            Router.getInstance().openRouter(mContext, code);
            return;
        }
        switch (scanType) {
            case "1":
                //普通扫描码
                routeWithCheckCode(code);
                break;
            case "2":
                //订单捡货码
                pickSku(code);
                break;
            case "3":
                //回调到H5
                ServiceHub.register(new LSScanToH5Event(provideId, code, callbackName));
                finish();
                break;
            case "4":
                //核销码
                verifyTicket(code);
                break;
            case "5":
                //扫码结果回传
                ServiceHub.register(new LSScanEvent(provideId, code, zenPinEnabled));
                finish();
                break;
        }
    }

    /**
     * Sends the order number and barcode to the pick endpoint. The filter lets a reply through
     * only when its code is "0" with content and a result. Other replies are handled inside the
     * filter and then dropped by returning false, so the subscriber never sees them.
     */
    private void pickSku(final String barcode) {
        Map<String, String> params = new HashMap<>();
        params.put("cOrderNum", orderNumber);
        params.put("skuBarCode", barcode);

        pickService.postScanPick(HomeUrls.disOrderScanUrl, params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<BaseAppEntity<LSScanPickModel>>() {
                    @Override
                    public boolean test(BaseAppEntity<LSScanPickModel> entity) throws Exception {
                        if (entity == null) {
                            // A null reply restarts scanning after 1 s.
                            restartScanDelayed(1000);
                        } else {
                            if (TextUtils.equals("0", entity.getCode()) && entity.getCode() != null && entity.getContent() != null && entity.getContent().getResult() != null) {
                                return true;
                            } else if (TextUtils.equals("1008", entity.getCode()) || TextUtils.equals("1002", entity.getCode())) {
                                // "1008" and "1002" send the user to the login page without
                                // restarting the scanner.
                                Router.getInstance().build("login").navigation(contextForPickError(LSCommonCaptureActivity.this));
                            } else {
                                // Any other code shows the server message, or a default, plus the
                                // returned goods if any; scanning restarts after 1 s once the
                                // dialog is dismissed.
                                DialogHolder.showDialog(LSErrorDialog.newInstance(TextUtils.isEmpty(entity.getMsg()) ? "出错了～" : entity.getMsg(), entity.getContent() == null ? null : entity.getContent().getResult(),
                                        "默默放下", com.quarinex.home.R.drawable.icon_pick_error, new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                restartScanDelayed(1000);
                                            }
                                        }), getSupportFragmentManager(), "error_dialog");
                            }
                        }
                        return false;
                    }
                })
                .map(new Function<BaseAppEntity<LSScanPickModel>, LSScanPickModel>() {
                    @Override
                    public LSScanPickModel apply(BaseAppEntity<LSScanPickModel> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSScanPickModel>() {
                    @Override
                    public void accept(LSScanPickModel lSScanPickModel) throws Exception {
                        if (lSScanPickModel != null) {
                            // The barcode is recorded before the last-item check, so the final
                            // barcode is included in the event posted on leaving.
                            pickedBarcodes.add(barcode);
                            if (TextUtils.equals("1", lSScanPickModel.getResult().getIsLast())) {
                                // When the server marks this as the last item, onBackPressed
                                // reports the picked set and closes the screen.
                                onBackPressed();
                            } else {
                                // Shows the picked SKU with its price formatted by SpanFormatter,
                                // and scanning restarts after 1 s.
                                DialogHolder.showDialog(LSPickDialog.newInstance(lSScanPickModel.getResult().getSkuName(), lSScanPickModel
                                                .getResult().getSkuBarCode(), SpanFormatter.formatAmount(lSScanPickModel.getResult().getSkuPrice(),
                                                false), lSScanPickModel.getResult().getSkuImg()),
                                        getSupportFragmentManager(), "dialog_pick");
                                restartScanDelayed(1000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the error dialog directly, with no goods row;
                        // scanning restarts after 1 s once it is dismissed.
                        LSErrorDialog.newInstance("网络请求失败", null, "默默放下", com.quarinex.home.R.drawable.icon_pick_error, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                restartScanDelayed(1000);
                            }
                        }).show(getSupportFragmentManager(), "error_dialog");
                    }
                });
    }

    @Override
    public void addDisposable(Disposable d) {
        // A new composite is made when none exists or the old one was disposed, so later additions
        // are not lost in a composite that is already disposed.
        if (disposables2 == null || disposables2.isDisposed()) {
            disposables2 = new CompositeDisposable();
        }
        disposables2.add(d);
    }

    /**
     * The static accessors below each return the activity's mContext for use inside the anonymous
     * consumers.
     */
    public static Context contextForLogin(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.mContext;
    }

    public static Context contextForNavigation(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.mContext;
    }

    public static Context contextForToast(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.mContext;
    }

    public static Context contextForErrorLog(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.mContext;
    }

    public static Context contextForPickError(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.mContext;
    }

    /**
     * Returns the live set field itself.
     */
    public static Set pickedBarcodesOf(LSCommonCaptureActivity lsCommonCaptureActivity) {
        return lsCommonCaptureActivity.pickedBarcodes;
    }

    @Override
    public void handleDecodeResult(Result result) {
        // A null decode result restarts the camera after 500 ms instead of dispatching.
        if (result == null) {
            restartScanDelayed(500);
        } else {
            dispatchScanResult(result.getText());
        }
    }

    @Override
    public void finishWithResult(String code) {
        // An empty code restarts scanning after 500 ms; any other code goes through the same
        // dispatch as a camera result.
        if (TextUtils.isEmpty(code)) {
            restartScanDelayed(500);
        } else {
            dispatchScanResult(code);
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals("2", scanType)) {
            if (pickedBarcodes != null && pickedBarcodes.size() > 0) {
                // The event carries provideId() and is posted only in type 2 with at least one
                // picked barcode.
                ServiceHub.register(new LSPickToH5Event(provideId(), pickedBarcodes));
            }
        }
        // The superclass back handling runs after the event is posted.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests so their callbacks do not run against the closed screen.
        if (disposables2 != null) {
            disposables2.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra, or null without an intent, is passed to the monitor along with this
        // class name and the onResume method name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.home.tools.LSCommonCaptureActivity",
                "com.quarinex.home.tools.LSCommonCaptureActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
