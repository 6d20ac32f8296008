/*
 * Runs a cashier-side scan-to-pay screen: it takes the amount, partner and store from the
 * launching intent, scans a customer's payment code, and posts a mix_micropay request for it. The
 * success and failure page URLs come from a config request; onCreate prefetches them silently, and
 * a scan made before they arrive fetches them first and then pays. Each result is routed to one of
 * those URLs with trade details appended, and closePage decides whether the screen then closes.
 * Every request's Disposable goes into disposables3, which onDestroy disposes so no callback runs
 * on a dead screen.
 */
package com.quarinex.home.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity5;
import com.quarinex.home.model.ScanCodePayCmsModel;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import account.SessionManager;

import app.home.HomeApi;

import com.google.zxing.Result;

import app.common3.SpanFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.network2.RetrofitClient;

import router.RoutePath;

import app.homeurls.HomeUrls;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

@RoutePath(path = "scancodepay")
public class LSScanPayActivity extends CommonCaptureActivity {

    /**
     * Config entries whose partner id equals this value are the fallback used when no entry
     * matches partnerId exactly.
     */
    public static final String DEFAULT_PARTNER_ID = "default";
    /**
     * Amount string from the "price" extra; onCreate has already checked that it parses as a long
     * greater than zero before any payment uses it.
     */
    public String price;
    public String partnerId;
    public String storeId;
    /**
     * Filled only by loadPayConfig; while this or failureUrl is empty, submitScanCode fetches the
     * config before paying.
     */
    public String successUrl;
    public String failureUrl;
    public TextView tipView;
    public TextView moneyView;

    public HomeApi payApi;
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables3;
    public String pendingUrl;
    public String pendingText;
    /**
     * Only the exact string "1" makes the screen finish after routing to a result page; null or
     * any other value keeps it open.
     */
    public String closePage;

    /**
     * Pays at once when both result URLs are known; otherwise it loads the config with isInit
     * false so the same authCode is paid once the URLs are set.
     */
    private void submitScanCode(String authCode) {
        if (TextUtils.isEmpty(successUrl) || TextUtils.isEmpty(failureUrl)) {
            loadPayConfig(false, authCode);
        } else {
            requestMicroPay(authCode);
        }
    }

    private void requestMicroPay(String authCode) {
        if (TextUtils.isEmpty(authCode)) {
            return;
        }
        // Needs the logged-in user's id and token; without a session it shows a toast and restarts
        // the preview after 2000 ms so another scan can be made.
        LSLoginInfoModel model = SessionManager.getInstance().getLsLoginInfoModel();
        if (model == null) {
            ToastUtil.showToast(mContext, "请先登录");
            restartPreviewDelayed(2000);
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("service", "mix_micropay");
        params.put("uid", model.getUserId());
        params.put("token", model.getToken());
        params.put("partner_id", partnerId);
        params.put("store_id", storeId);
        // The merchant order number is partnerId, then storeId, then the current milliseconds, all
        // joined; for example "p1" + "s9" + 1000 gives "p1s91000".
        params.put("out_trade_no", partnerId + storeId + System.currentTimeMillis());
        params.put("total_fee", price);
        params.put("auth_code", authCode);
        params.put("client_ver", "1601");
        // Called before nonce_str is put into the map, so the map it receives holds every other
        // request field but not nonce_str itself.
        String nonceStr = KWKeyUtils.getNetworkKey(params, System.currentTimeMillis() + "", false);
        params.put("nonce_str", nonceStr);
        payApi.postFormEntity(HomeUrls.gatewayUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity5>() {
                    // Both SUCCESS and FAIL with USERPAYING go to successUrl, and any other
                    // outcome goes to failureUrl. Each branch appends trade_no, out_trade_no,
                    // payType, err_code and payPrice in that order and then applies the same
                    // closePage rule. A null or unsuccessful entity only shows a toast and
                    // restarts the preview.
                    @Override
                    public void accept(BaseDataEntity5 entity) throws Exception {
                        if (entity != null && entity.isSuccessful()) {
                            if(TextUtils.equals(entity.getResult_code(),"SUCCESS")){//交易完成
                                String targetUrl = SpanFormatter.appendQueryParam(successUrl, "trade_no", entity.getTrade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "out_trade_no", entity.getOut_trade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payType", entity.getPay_type());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "err_code", entity.getErr_code());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payPrice", price);
                                Router.getInstance().build(targetUrl).navigation(mContext);
                                if(TextUtils.equals("1",closePage)){
                                    finish();
                                }
                            }else if(TextUtils.equals(entity.getResult_code(),"FAIL")&&TextUtils.equals(entity.getErr_code(),"USERPAYING")){//支付中
                                String targetUrl = SpanFormatter.appendQueryParam(successUrl, "trade_no", entity.getTrade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "out_trade_no", entity.getOut_trade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payType", entity.getPay_type());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "err_code", entity.getErr_code());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payPrice", price);
                                Router.getInstance().build(targetUrl).navigation(mContext);
                                if(TextUtils.equals("1",closePage)){
                                    finish();
                                }
                            }else{//支付失败
                                String targetUrl = SpanFormatter.appendQueryParam(failureUrl, "trade_no", entity.getTrade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "out_trade_no", entity.getOut_trade_no());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payType", entity.getPay_type());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "err_code", entity.getErr_code());
                                targetUrl = SpanFormatter.appendQueryParam(targetUrl, "payPrice", price);
                                Router.getInstance().build(targetUrl).navigation(mContext);
                                if(TextUtils.equals("1",closePage)){
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext, "网络请求失败");
                            restartPreviewDelayed(2000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parse errors do not navigate anywhere; the preview restarts after
                    // 2000 ms so the customer's code can be scanned again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(mContext, "网络请求失败");
                        restartPreviewDelayed(2000);
                    }
                });
    }

    /**
     * With isInit true it only stores the URLs and stays silent on failure; with isInit false it
     * reports failure to the user and, on success, goes on to requestMicroPay.
     */
    private void loadPayConfig(final boolean isInit, final String authCode) {
        payApi.getScanCodePay(HomeUrls.scanCodePayUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<ScanCodePayCmsModel>>() {
                    @Override
                    public void accept(BaseDataEntity<ScanCodePayCmsModel> entity) throws Exception {
                        // A missing or empty config leaves the URLs as they were and returns
                        // without paying; after a scan it shows a toast and resumes scanning.
                        if (entity == null || entity.getData() == null || entity.getData().getConfig() == null || entity.getData().getConfig().size() == 0) {
                            if (!isInit) {
                                ToastUtil.showToast(mContext, "获取成功跳转链接失败");
                                restartPreviewDelayed(2000);
                            }
                            return;
                        }
                        // An exact partner match wins and stops the loop. A "default" entry is
                        // stored but can be replaced by a later entry. With [default, p1] and
                        // partnerId "p1", the default URLs are set and then replaced by p1's. If
                        // nothing matches, both fields keep their previous values.
                        for (ScanCodePayCmsModel.ConfigBean bean : entity.getData().getConfig()) {
                            String id = partnerId;
                            if (TextUtils.equals(bean.getPartnerId(), id)) {
                                failureUrl = bean.getFailure();
                                successUrl = bean.getSuccess();
                                break;
                            } else if (TextUtils.equals(bean.getPartnerId(), DEFAULT_PARTNER_ID)) {
                                failureUrl = bean.getFailure();
                                successUrl = bean.getSuccess();
                            }
                        }
                        // After the config loads, the payment goes ahead whether or not an entry
                        // matched.
                        if (!isInit && authCode != null) {
                            requestMicroPay(authCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isInit) {
                            ToastUtil.showToast(mContext, "获取成功跳转链接失败");
                            restartPreviewDelayed(2000);
                        }
                    }
                });
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it right away, so a new one is
        // created rather than losing the request.
        if (disposables3 == null || disposables3.isDisposed()) {
            disposables3 = new CompositeDisposable();
        }
        disposables3.add(disposable);
    }

    @Override
    public void handleDecodeResult(Result rawResult) {
        // A null decode result restarts the preview after 500 ms instead of submitting anything.
        if (rawResult == null) {
            restartPreviewDelayed(500);
            return;
        }
        submitScanCode(rawResult.getText());
    }

    @Override
    public void finishWithResult(String resultString) {
        // Empty or null text is treated like a failed decode: it restarts the preview and makes no
        // request.
        if (TextUtils.isEmpty(resultString)) {
            restartPreviewDelayed(500);
        } else {
            submitScanCode(resultString);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        price = getIntent().getStringExtra("price");
        partnerId = getIntent().getStringExtra("partnerid");
        storeId = getIntent().getStringExtra("storeid");
        closePage = getIntent().getStringExtra("closepage");
        // Partner and store are required before any view setup; finish plus return stops the rest
        // of onCreate from running.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(storeId)) {
            ToastUtil.showToast(mContext, "参数错误");
            finish();
            return;
        }
        try {
            // A null price also ends up here, because Long.parseLong throws NumberFormatException
            // for null. "0" is rejected as not positive, and "12.5" or "abc" as not a whole
            // number.
            if (Long.parseLong(price) <= 0) {
                ToastUtil.showToast(mContext, "金额必须大于0");
                finish();
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtil.showToast(mContext, "金额非法");
            finish();
            return;
        }

        capturePreview = (SurfaceView) findViewById(com.quarinex.home.R.id.capture_preview);
        // Hides the manual entry area and the barcode area of the shared capture layout and shows
        // the amount instead.
        findViewById(com.quarinex.home.R.id.edit_fl).setVisibility(View.GONE);
        findViewById(com.quarinex.home.R.id.barcode_ll).setVisibility(View.GONE);
        moneyView = (TextView) findViewById(com.quarinex.home.R.id.tv_money);
        moneyView.setVisibility(View.VISIBLE);

        tipView = (TextView) findViewById(com.quarinex.home.R.id.tv_tip);
        tipView.setText("请扫描消费者的付款码完成收款");

        moneyView.setText("¥" + NumberFormatUtils.fenToYuan(price));
        titleTv.setText("扫码付款");

        // payApi must exist before the loadPayConfig call below and before any scan can reach
        // requestMicroPay.
        payApi = RetrofitClient.create2(HomeApi.class);

        findViewById(com.quarinex.scan.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Prefetches the result URLs so a later scan can pay without waiting for the config.
        loadPayConfig(true, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending callbacks from showing toasts, navigating or finishing
        // after the screen is gone.
        if (disposables3 != null) {
            disposables3.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the "key_refer_url" extra, or null when there is no intent, as the last argument
        // of the monitor entry event.
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.home.tools.LSScanPayActivity",
                "com.quarinex.home.tools.LSScanPayActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, url);
    }
}
