/*
 * Runs one payment for an order and reports a single boolean outcome to whoever called start.
 * start checks its input and launches the activity with a ResultReceiver, which turns the outcome
 * into 1 (success) or 2 (failure) on the caller's PublishSubject; rejected input gets 3 and
 * nothing is launched. initData picks the channel from the pay type: the fused-pay SDK, the
 * Swiftpass plugin, or a bank HTML page. Outcomes arrive through onResponse, onEventMainThread or,
 * for Alipay and the HTML page, an order query in onResume, and all of them go through payResult,
 * which acts only once.
 */
package com.quarinex.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quarinex.cashier.model.Response;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.monitor.Monitor;
import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.entity.FusedPayResult;
import com.belnelor.fusedpay.sdk.FusedPayApiFactory;
import com.belnelor.fusedpay.sdk.IFusedPayEventHandler;
import com.belnelor.fusedpay.utils.LogUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import app.core2.ServiceHub;
import app.network2.RetrofitClient;
import app.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.HttpRetryException;

import net.torbeto.RetryWithDelay;

import org.json.JSONException;
import org.json.JSONObject;

import pay.order.OrderQueryApi;
import pay.order.PayUrls;

import router.RoutePath;

import event.PayEvent;

@RoutePath(path = "biretaiCashier")
public class BiretaiCashierActivity extends KidBaseActivity implements IFusedPayEventHandler {

    /**
     * Intent extra keys. KEY_FINISHER carries the ResultReceiver that payResult sends through.
     */
    public static final String KEY_CONTENT      = "key_content";
    public static final String KEY_PAY_TYPE     = "key_pay_type";
    public static final String KEY_PARTNERID     = "key_partnerid";
    public static final String KEY_ORDER_ID = "key_orderId";
    public static final String KEY_FINISHER = "key_finisher";

    public static final String KEY_RESULT = "result";
    /**
     * Result statuses that onResponse treats as success; any other status is a failure.
     */
    public static final String RESULT_FFAN_PAY_OK = "100";
    public static final String RESULT_WECHAT_PAY_OK = "0";

    public String         mOrderId;
    public String         mPartnerId;
    /**
     * Set only for pay type 45. Together with isH5, it makes onResume confirm the outcome by
     * querying the order.
     */
    public boolean        isAlipay;
    public boolean        isH5;
    public boolean        isFused;
    /**
     * Once true, payResult returns early and onNewIntent stops passing intents to the fused-pay
     * SDK, so the caller hears at most one outcome.
     */
    public boolean        isFinished;
    /**
     * Set once a channel has been launched. The next onResume only clears it, so the resume that
     * directly follows the launch in onCreate does not query the order.
     */
    public boolean        isPayed;
    public JSONObject mContentJsonObject;

    private void initData() {
        String  content     = getIntent().getStringExtra(KEY_CONTENT);
        mOrderId   = getIntent().getStringExtra(KEY_ORDER_ID);
        mPartnerId = getIntent().getStringExtra(KEY_PARTNERID);
        isFused = false;
        try {
            // Content that cannot be parsed ends the payment as a failure before any channel
            // starts.
            mContentJsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
            return;
        }
        int     payType     = getIntent().getIntExtra(KEY_PAY_TYPE, 0);
        // Types 44 and 45 go to fused pay with platform "3" and "2" respectively, 63 goes to
        // Swiftpass, and 41 goes to the bank page. Any other type starts nothing. start itself
        // accepts 45, 41 and 63 but not 44.
        if (payType == 44 || payType == 45) {
            isFused = true;
            String platform = "2";
            if (payType == 45) {
                isAlipay = true;
                platform = "2";
            } else if (payType == 44) {
                platform = "3";
            }
            startFusedPay(platform);
        } else if (payType == 63) {
            startSwiftpay();
        } else if (payType == 41) {
            initH5Bank();

        }
    }

    /**
     * Reads the page markup from the "html" key; a missing key throws and reports failure. Setting
     * isH5 routes the outcome to the order query in onResume.
     */
    private void initH5Bank() {
        try {
            String html = mContentJsonObject.getString("html");
            FastBankActivity.start(this, html);
            isPayed = true;
            isH5 = true;
        } catch (Exception e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    private void invokeFusedPaySDK(String platform, String mpayInfo, String merchantId, String idBiz) {
        FusedPayRequest fusedPayRequest = new FusedPayRequest();
        fusedPayRequest.setPlatform(platform);
        fusedPayRequest.setMpayInfo(mpayInfo);
        fusedPayRequest.setMerchantId(merchantId);
        fusedPayRequest.setIdBiz(idBiz);
        fusedPayRequest.setCallbackSchemeId("com.quarinex.cashier.activity.BiretaiCashierActivity");
        FusedPayApiFactory.createPayApi(this).pay(fusedPayRequest);
        isPayed = true;
    }

    private void invokeSwiftpassPaySDK(String token_id, String app_id) {
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(token_id);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(app_id);
        PayPlugin.unifiedAppPay(this, msg);
        isPayed = true;
    }

    /**
     * Accepts only pay types 45, 41 and 63 with non-empty content and order id. Otherwise the
     * subject, if any, gets 3 and completes, and nothing launches. The receiver ignores the result
     * code and maps the boolean under KEY_RESULT to 1 or 2; a null bundle emits nothing. A null
     * subject is allowed throughout.
     */
    public static void start(Activity context, String orderId, String partnerId, String content, int payType, final PublishSubject<Integer> subject) {
        if ((payType != 45 && payType != 41 && payType != 63) || TextUtils.isEmpty(content) || TextUtils.isEmpty(orderId)) {
            if (subject != null) {
                subject.onNext(3);
                subject.onComplete();
            }
            return;
        }
        Intent intent = new Intent(context, BiretaiCashierActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_PAY_TYPE, payType);
        intent.putExtra(KEY_PARTNERID, partnerId);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_FINISHER, new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (subject != null && resultData != null) {
                    boolean result = resultData.getBoolean(KEY_RESULT, false);
                    subject.onNext (result ? 1 : 2);
                    subject.onComplete();
                }
            }
        });
        context.startActivity(intent);
    }

    private void startFusedPay(String platform) {
        try {
            // Absent keys become empty strings and are passed to the SDK as such.
            String mpayInfo = mContentJsonObject.has("mpayInfo") ? mContentJsonObject.getString("mpayInfo") : "";
            String merchantId = mContentJsonObject.has("merchantId") ? mContentJsonObject.getString("merchantId") : "";
            String idBiz = mContentJsonObject.has("idBiz") ? mContentJsonObject.getString("idBiz") : "";
            invokeFusedPaySDK(platform, mpayInfo, merchantId, idBiz);
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    private void startSwiftpay() {
        try {
            String token_id = mContentJsonObject.has("token_id") ? mContentJsonObject.getString("token_id") : "";
            String app_id = mContentJsonObject.has("app_id") ? mContentJsonObject.getString("app_id") : "";
            invokeSwiftpassPaySDK(token_id, app_id);
        } catch (JSONException e) {
            e.printStackTrace();
            payResult(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids suppress the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        LogUtil.isDebug = true;
        initData();
    }
    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    /**
     * A null event, or any result code other than RESULT_SUCCESS, counts as failure.
     */
    public void onEventMainThread(PayEvent event) {
        payResult((event != null && event.resultCode == PayEvent.RESULT_SUCCESS));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 新Intent沿用原Intent中的结果回调
        Parcelable parcelableExtra = getIntent().getParcelableExtra(KEY_FINISHER);
        if (parcelableExtra != null)
            intent.putExtra(KEY_FINISHER, parcelableExtra);

        // The new intent goes to the fused-pay SDK, with this activity as the event handler. Once
        // payResult has run, the intent is ignored.
        setIntent(intent);
        if (!isFinished) {
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onResponse(FusedPayResult result) {
        String resultCode = result.getResultStatus();
        String resultMessage = result.getResultMessage();
        if (RESULT_FFAN_PAY_OK.equals(resultCode) || RESULT_WECHAT_PAY_OK.equals(resultCode)) {
            payResult(true);
        } else {
            payResult(false);
            if (TextUtils.equals("未安装支付宝客户端", resultMessage)) {
                ToastUtil.showToast(this, resultMessage);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order of the branches matters: right after a launch isPayed is true, so this resume
        // only clears it. For Alipay, onCreate launches and sets isPayed, the first onResume
        // clears it, and when the user comes back the second onResume queries the order. Types 44
        // and 63 never query and depend on callbacks.
        if (isPayed || isFinished) {
            isPayed = false;
        }  else if (isAlipay || isH5) { // 支付宝，银行h5以查单为准
            RetrofitClient.create2(OrderQueryApi.class)
                    .queryOrder(PayUrls.PAY_RESULT_URL, mOrderId, mPartnerId, System.currentTimeMillis())
                    .flatMap(new Function<com.quarinex.cashier.model.Response, ObservableSource<com.quarinex.cashier.model.Response>>() {
                        @Override
                        public ObservableSource<com.quarinex.cashier.model.Response> apply(com.quarinex.cashier.model.Response response) throws Exception {
                            // A null or unsuccessful response becomes an error, so retryWhen
                            // subscribes again and repeats the query. Once the retries run out,
                            // the error consumer reports failure.
                            if (response != null && response.isSuccess()) {
                                return Observable.just(response);
                            } else {
                                return Observable.error(new HttpRetryException(null, 0));
                            }
                        }
                    })
                    .retryWhen(new RetryWithDelay(3, 1000)) // 查单失败时延迟重试
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingProgress();
                        }
                    })
                    .subscribe(new Consumer<com.quarinex.cashier.model.Response>() {
                        @Override
                        public void accept(com.quarinex.cashier.model.Response response) throws Exception {
                            // Repeats the flatMap check. An exception thrown here is routed by
                            // RxJava to the error consumer, which reports failure.
                            if (response == null || !response.isSuccess()) {
                                throw new RuntimeException("fail");
                            }
                            payResult(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Reached after the retries fail or when the success check throws.
                            payResult(false);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            hideLoadingProgress();
                        }
                    });
        }
        // Records this resume with the monitor, passing any referrer URL from the key_refer_url
        // extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.cashier.activity.BiretaiCashierActivity",
                "com.quarinex.cashier.activity.BiretaiCashierActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * The first call wins: isFinished blocks later callers such as a late SDK callback or order
     * query. It sends result code 1 with the boolean under KEY_RESULT through the receiver in the
     * current intent, which onNewIntent keeps carrying over, and then finishes.
     */
    public void payResult(boolean success) {
        if (isFinished) {
            return;
        }
        isFinished = true;
        Parcelable parcelableExtra = getIntent().getParcelableExtra(KEY_FINISHER);
        Bundle arg = new Bundle();
        arg.putBoolean(KEY_RESULT, success);
        ((ResultReceiver)parcelableExtra).send(1, arg);
        finish();
    }
}
