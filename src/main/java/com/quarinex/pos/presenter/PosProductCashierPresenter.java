/*
 * Connects the product cashier screen to its back-end services: cart confirmation, whole-order and
 * points discounts, cloud order creation, payment-gateway pay, query and cancel, payment
 * write-back, bill commit, card trial pricing and receipt text. Each public method builds its
 * fields from the session login info and the POS settings, sends them through the Retrofit
 * `PosApiService`, and turns a failed envelope into a `KResultException` or a view message.
 * Results always go back to the view, never to a caller. A gateway payment that is still pending
 * moves into `queryPayResult`, which polls the trade state. If polling gives up, a dialog lets the
 * cashier start it again through `confirmOrder`. The presenter keeps state between calls in
 * `confirmOrder`, `payResponse`, `confirmRetryCount`, `confirmDialog` and the gateway credentials.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.net.PosApiService;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.CheckCenterWaterNoRequest;
import com.quarinex.pos.model.CheckCenterWaterNoResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsTryCardPayRequest;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;

import app.settings.PayType;
import app.settings.PayUtils;
import app.settings.PrintUtils;
import app.settings.MacUtils;
import app.settings.SafeBigDecimal;
import app.settings.SignUtils;
import app.settings.TimerHelper;

import app.network2.RetrofitClient;

import account.SessionManager;

import app.core2.ServiceHub;

import app.dialog.listener.DialogActionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common3.PreferenceHelper;

import api.ApiUrls;
import api.RetryWithDelay;

/**
 * Presenter of the product cashier screen. Payment-gateway requests need merchantId and signKey,
 * which setMerchantId and getPayKey must set first. The other back-end calls sign their own fields
 * with SignUtils.createSign.
 */
public class PosProductCashierPresenter extends BSBasePresenterImpl<PosProductCashierContract.View> implements PosProductCashierContract.CashierPresenter2 {

    /**
     * Retrofit service created in the constructor. Every request in this presenter is sent through
     * it, and each call picks its endpoint by passing an `ApiUrls` constant.
     */
    public PosApiService api;
    /**
     * Helper presenter used by `getPayKey` and `getPayTypeList`. Its callbacks report back through
     * the anonymous `EmptyCallback` objects built there.
     */
    public CommonPresenter commonPresenter;
    /**
     * Released in `onDestroy` when it is not null.
     */
    public TimerHelper disposable;

    /**
     * Holds the dialog built most recently by `showPayConfirmDialog`. The dialog's re-query action
     * dismisses it, and so does a successful `cancelPay`.
     */
    public BaseDialogFragment confirmDialog;

    /**
     * Stays null until the `getPayKey` success callback stores the key. Every gateway map is
     * signed with this value in `SignUtils.signWithKey`.
     */
    public String signKey;

    /**
     * The preference "times" is read as seconds and turned into milliseconds, so the default of 5
     * gives 5000. The value is read once, when the presenter is built. It is the delay given to
     * `RetryWithDelay` for pay-status polling, and the timer delay between order-confirmation
     * retries.
     */
    public int queryTimeoutMillis = PreferenceHelper.getIntOr("times", 5) * 1000;
    // 重试 最大请求次数
    public int maxQueryCount = PreferenceHelper.getIntOr("numbers", 12);
    /**
     * Holds the last order confirmation received by loadOrderConfirmation.
     */
    public ConfirmOrderResponse confirmOrder;
    /**
     * Order confirmations resent in a row for the server's retry codes; back to 0 once one is
     * answered or an error is shown.
     */
    public int confirmRetryCount;
    /**
     * Written only in `queryPayResult`'s success consumer. A SUCCESS trade stores the whole
     * response here. `applyGiveDiscount` has a parameter with the same name, which shadows this
     * field inside that method.
     */
    public PayResponseModel payResponse;
    /**
     * Set through setMerchantId and sent as both mch_id and sub_mch_id on every gateway request.
     */
    public String merchantId;

    /**
     * Builds the API service through `RetrofitClient.create2` and a fresh `CommonPresenter`. No
     * view method is called here.
     */
    public PosProductCashierPresenter() {
        api = RetrofitClient.create2(PosApiService.class);
        commonPresenter = new CommonPresenter();
    }

    /**
     * Asks the gateway to cancel the trade named by the order's id and its `out_trade_no`. It uses
     * the same field set as the status query, with service set to "cancel". The dialog is
     * dismissed only when both the transport check and the result check succeed. Any failure is
     * shown as a toast instead.
     */
    @SuppressLint("CheckResult")
    private void cancelPay(ConfirmOrderResponse response) {
        // The base map holds the fixed `pos_ver` field shared by the gateway requests. The
        // merchant id then fills both `mch_id` and `sub_mch_id`.
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "cancel");

        params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", response.getOrderId());
        params.put("out_trade_no", response.getOut_trade_no());

        // Signing must come after every field is in place. `params` is replaced by the map that
        // `signWithKey` returns, and that returned map is what gets sent.
        params = SignUtils.signWithKey(params, signKey);

        api.queryPayStatus(ApiUrls.PAY_GATEWAY_URL, params)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        // There are two separate checks: `isSuccessful` for the envelope and
                        // `isResultSuccessful` for the trade result. Failing either one throws
                        // `KResultException`, which sends the code and message to the error
                        // consumer below.
                        if (!responseModel.isSuccessful() || !responseModel.isResultSuccessful()) {
                            throw new KResultException(responseModel.getCode(), responseModel.getMessage());
                        }
                        // `confirmDialog` is still null when `showPayConfirmDialog` has never run,
                        // so the dismiss call is guarded.
                        if (confirmDialog != null) {
                            confirmDialog.dismissAllowingStateLoss();
                        }
                    }
                }, throwable -> {
                    // The response can arrive after the view has gone. In that case the toast is
                    // skipped rather than calling `getView()` on a detached view.
                    if (isViewAttached()) {
                        String message = throwable.getMessage();
                        getView().showToast(message);
                    }
                });
    }

    /**
     * Returns a new `HashMap` on every call, so maps from different gateway requests never share
     * entries. The fixed `pos_ver` string is the only field put here.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pos_ver", "20190916");
        return params;
    }

    /**
     * Polls the gateway for the trade state of the order's `out_trade_no`. It uses the signed
     * query map, with service "query", sent through `submitPayment`. Each answer that is not
     * SUCCESS becomes an error, and `retryWhen` hands it to `RetryWithDelay`. When retries run
     * out, or another error occurs, the progress dialog closes and the cashier is asked to check
     * with the customer.
     */
    @SuppressLint("CheckResult")
    private void queryPayResult(ConfirmOrderResponse response) {

        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "query");

        params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());
        params.put("deal_id", response.getOrderId());
        params.put("out_trade_no", response.getOut_trade_no());

        params = SignUtils.signWithKey(params, signKey);

        // A new `RetryWithDelay` is made on each call, built from `maxQueryCount` and
        // `queryTimeoutMillis` (12 and 5000 with the defaults). The `retryCount` read in the
        // messages therefore belongs to this polling run alone.
        RetryWithDelay retry = new RetryWithDelay(maxQueryCount, queryTimeoutMillis);

        // The format fills two numbers: the current attempt and `maxQueryCount`, for example
        // "(0/12)" before the first request. The message is set before subscribing, so it appears
        // while the first query is in flight.
        final String message = String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount, maxQueryCount);
        getView().showTradeMessage(message);
        api.submitPayment(ApiUrls.PAY_GATEWAY_URL, params)
                .compose(handleOnlyNetworkResult(false))
                .flatMap(new Function<PayResponseModel, ObservableSource<PayResponseModel>>() {
                    @Override
                    public ObservableSource<PayResponseModel> apply(PayResponseModel payResponseModel) throws Exception {
                        // Only the trade state SUCCESS passes through to the subscriber. Any other
                        // state, such as a payment still waiting on the customer, becomes an
                        // `HttpRetryException`. That exception makes `retryWhen` send the query
                        // again after refreshing the attempt text.
                        if (TextUtils.equals("SUCCESS", payResponseModel.getTrade_state())) {
                            getView().dismissDialog();
                            return Observable.just(payResponseModel);
                        } else {
                            // The attempt number is `retryCount + 1`. With 3 failed answers
                            // counted so far, it shows "(4/12)" for the query about to be resent.
                            String message = String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount + 1, maxQueryCount);
                            getView().showTradeMessage(message);
                            return Observable.error(new HttpRetryException(null, 1));
                        }
                    }
                }).retryWhen(retry)
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        if (TextUtils.equals("USERPAYING", responseModel.getTrade_state())) {
                            payResponse = null;
                        }
                        // A SUCCESS trade is stored in `payResponse` and shown with an amount
                        // argument of 0. `submitGatewayOrder` passes the charged amount to the
                        // same view method.
                        if (TextUtils.equals("SUCCESS", responseModel.getTrade_state())) {
                            payResponse = responseModel;
                            getView().showPayResult(responseModel, 0);
                        }
                    }
                }, throwable -> {
                    // This is reached when `RetryWithDelay` stops resubscribing or the request
                    // fails in another way. The view's progress dialog is closed before the manual
                    // confirmation dialog opens for the same order.
                    getView().dismissDialog();
                    showPayConfirmDialog(response);
                });
    }

    /**
     * Builds a two-button dialog asking the cashier to confirm with the customer whether the phone
     * payment was deducted. The "重查" button starts polling again through `confirmOrder`. The "取消"
     * button's callback is empty. The dialog is stored in `confirmDialog` before it is shown, so
     * the re-query action and `cancelPay` can dismiss it.
     */
    private void showPayConfirmDialog(ConfirmOrderResponse responseModel) {
        confirmDialog = BaseConfirmDialog.ofFullOptions("请与顾客确认手机是否扣款成功？" +
                        "\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”", false, true,
                "取消", "重查", new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Polling restarts first, and only then is the dialog dismissed.
                        // `confirmDialog` is read when the button is pressed, so it refers to the
                        // most recently built dialog.
                        confirmOrder(responseModel);
                        confirmDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        getView().showErrorDialog(confirmDialog);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadReceiptText(String payNumber) {
        // One timestamp string is put into both the signed map and the request object. The sign
        // then matches the timestamp that is actually sent.
        final String payTime = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("billNumber", payNumber);
        // When no login info is present, the map gets an empty platform number.
        params.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("saleTag", "0");
        params.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("overType", "0");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("timestamp", payTime);
        // The bill number is saved under `sale_last_billno` before the request is sent, so the
        // value is stored whether or not the receipt text arrives.
        PreferenceHelper.putString5("sale_last_billno", payNumber);
        // The map exists only to compute the sign. The `GetPrintTextRequest` below carries the
        // same values, with the numeric fields as ints. Any field added to one must be added to
        // the other, or the sign will not match the request.
        String signParams = SignUtils.createSign(params);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(payNumber);
        request.setSaleTag(0);
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setOverType(0);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(payTime);
        request.setSign(signParams);
        api.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> model) throws Exception {
                        // An envelope that is not successful becomes `KResultException`. Both
                        // server refusals and transport errors then reach the single error
                        // consumer, which shows the message.
                        if (model.isSuccessful()) {
                            return model.getContent();
                        } else {
                            throw new KResultException(model.getCode(), model.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<GetPrintTextResponse>() {
                    @Override
                    public void accept(GetPrintTextResponse responseModel) throws Exception {
                        // An empty result string is treated as a failure and shows the fixed
                        // status message instead of the text.
                        if (!TextUtils.isEmpty(responseModel.getResult())) {
                            getView().showInfoMessage(responseModel.getResult());
                        } else {
                            getView().showStatusMessage("获取打印内容失败");
                        }
                    }
                }, throwable -> {
                    getView().showStatusMessage(throwable.getMessage());
                });
    }

    /**
     * Loads the confirmation page of the cart for this `uid` and `posId`. A non-null result is
     * stored in `confirmOrder` and sent to the view. The two server retry codes schedule another
     * call to this same method instead of showing an error.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadOrderConfirmation(String uid, String posId) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        api.confirmOrder(ApiUrls.CART_CONFIRM_PAGE_URL, params)
                .compose(handleEverythingResult(true))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> resultModel) throws Exception {
                        if (resultModel.isSuccessful()) {
                            return resultModel.getData();
                        } else {
                            throw new KResultException(resultModel.getCode(), resultModel.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<ConfirmOrderResponse>() {
                    @Override
                    public void accept(ConfirmOrderResponse responseModel) throws Exception {
                        confirmRetryCount = 0;
                        // A successful envelope with no data still produces the failure message.
                        // `confirmOrder` keeps its previous value in that case.
                        if (responseModel != null) {
                            confirmOrder = responseModel;
                            getView().showConfirmResult(responseModel);
                        } else {
                            getView().showCouponMessage("获取订单确认失败");
                        }
                    }
                }, throwable -> {
                    // Only `KResultException` carries a server code, so network errors go straight
                    // to the reset and message below.
                    if (throwable instanceof KResultException) {
                        KResultException kResultException = (KResultException) throwable;
                        // 这两个错误码时重新请求
                        if (TextUtils.equals("31001", kResultException.getCode()) || TextUtils.equals("31013", kResultException.getCode())) {
                            // Asks again after queryTimeoutMillis, at most maxQueryCount times in a
                            // row; after that the server's message is shown.
                            if (++confirmRetryCount <= maxQueryCount) {
                                // With the defaults (12 tries, 5000 ms), the 1st through 12th
                                // consecutive retry-code answers each schedule a new request about
                                // 5 s later. The 13th fails the check, so one run lasts about a
                                // minute. The timer runs on the main thread and is registered
                                // through `addDisposable`.
                                addDisposable(Observable.timer(queryTimeoutMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                        .subscribe(tick -> loadOrderConfirmation(uid, posId)));
                                return;
                            }
                        }
                    }
                    // The counter is cleared before the message is shown, so a later confirmation
                    // starts with the full allowance.
                    confirmRetryCount = 0;
                    getView().showCouponMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void recallOrder(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("bdealcode", orderId);
        api.postPosRecord(ApiUrls.RECALL_ORDER_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 apiDataModel) throws Exception {
                        if (apiDataModel.isSuccessful()) {
                            getView().onSubmitCancel();
                        } else {
                            getView().showSaveMessage("订单召回失败");
                        }

                    }
                }, throwable -> {
                    getView().showSaveMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitPayment(String uid, String posId, String price, int payIndex, boolean isSendPoscode) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("EmployeeID", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("price", price);
        params.put("version", "1");
        params.put("pickType", "3");
        params.put("cashierName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        params.put("dealSource", "1");
        // The `is_outside` value from the POS settings is sent as its string form.
        params.put("isStoreOut", String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));
        api.createOrder(ApiUrls.CREATE_CLOUD_ORDER_URL, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatOrder4PosResponse>, CreatOrder4PosResponse>() {
                    @Override
                    public CreatOrder4PosResponse apply(BApiDataEntity4<CreatOrder4PosResponse> resultModel) throws Exception {
                        if (resultModel.isSuccessful()) {
                            return resultModel.getData();
                        } else {
                            throw new KResultException(resultModel.getCode(), resultModel.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<CreatOrder4PosResponse>() {
                    @Override
                    public void accept(CreatOrder4PosResponse creatOrderResponseModel) throws Exception {
                        if (creatOrderResponseModel != null) {
                            getView().showCreateOrderResult(creatOrderResponseModel, payIndex, isSendPoscode);
                        } else {
                            getView().showNotice("创建订单失败");
                        }
                    }
                }, throwable -> {
                    // Only the server code 13056 posts a `ReInitEvent` through `ServiceHub` and
                    // closes the screen. Every other error, including other server codes, is shown
                    // with `showNotice`.
                    if (throwable instanceof KResultException && TextUtils.equals("13056", ((KResultException) throwable).getCode())) {
                        // 发送重新初始化事件并关闭页面
                        ServiceHub.register(new ReInitEvent());
                        getView().finishActivity();
                    } else {
                        getView().showNotice(throwable.getMessage());
                    }
                });

    }

    /**
     * Commits the bill for payNumber (COMMIT_BILL_URL). On success the view shows it as paid.
     */
    @SuppressLint("CheckResult")
    @Override
    public void commitBill(String payNumber) {
        // The sign covers the platform number, `paynumber` and this timestamp. The
        // `CancelPayRequest` repeats those three values and adds the sign. A success envelope
        // calls `showEmpty`; a failed one passes its `msg` to the view.
        final String payTime = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("paynumber", payNumber);
        params.put("timestamp", payTime);
        String signParams = SignUtils.createSign(params);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(payTime);
        request.setSign(signParams);
        api.cancelPayRecord(ApiUrls.COMMIT_BILL_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity apiDataModel) throws Exception {
                        if (apiDataModel.isSuccessful()) {
                            getView().showEmpty();
                        } else {
                            getView().showPaymentTypeMessage(apiDataModel.getMsg());
                        }

                    }
                }, throwable -> {
                    getView().showPaymentTypeMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void cancelNormalPay(String payNumber) {
        Map<String, String> params = new HashMap<>();
        final String payTime = System.currentTimeMillis() + "";
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("paynumber", payNumber);
        params.put("timestamp", payTime);
        String signParams = SignUtils.createSign(params);
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(payTime);
        request.setSign(signParams);
        api.cancelCashierPay(ApiUrls.CANCEL_NORMAL_PAY_URL, request)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> apiDataModel) throws Exception {
                        if (apiDataModel.isSuccessful()) {
                            getView().onPayComplete();
                        } else {
                            getView().showSaleMessage(apiDataModel.getMsg());
                        }

                    }
                }, throwable -> {
                    getView().showSaleMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void confirmOrder(ConfirmOrderResponse orderModel) {
        queryPayResult(orderModel);
    }

    /**
     * Builds and signs a gateway "pay" map but does not send it. As a side effect it gives
     * `bModel` a new `out_trade_no`. Later query, cancel and `saveConfirmOrder` calls on that
     * order use this value.
     */
    public Map<String, String> buildPayParams(Map<String, String> priceParams, ConfirmOrderResponse bModel, String payType, int leastPrice, String authCode) {
        // `pay_type` comes from the `interfaceGroup` of the `PayType` that matches the interface
        // code passed in.
        PayType payCode = PayType.fromInterfaceCode(payType);
        final String orderId = PayUtils.generateOutTradeNo(bModel.getOrderId());
        bModel.setOut_trade_no(orderId);
        Map<String, String> params = buildBaseParams();
        // `priceParams` are copied before the fixed fields. Any key they share, such as
        // `total_fee` or `service`, is overwritten by the values put below.
        params.putAll(priceParams);
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "pay");
        params.put("pay_type", payCode.interfaceGroup);

        params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());

        params.put("deal_id", bModel.getOrderId());
        // 订单号，自己生成
        params.put("out_trade_no", orderId);

        params.put("total_fee", String.valueOf(leastPrice));
        params.put("create_time", PayUtils.getCurrentTime());
        params.put("auth_code", authCode);
        params.put("discountable_amount", "0");
        params.put("extra_param", "normal");
        params = SignUtils.signWithKey(params, signKey);
        return params;
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitCashierRequest(String discountAmount, String discountRatio, String scoreFlag, String posId, String uid, String reasonCode, String reasonName) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        if (TextUtils.equals("-1", discountAmount)) {
            params.put("discountratio", discountRatio);
        }
        if (TextUtils.equals("-1", discountRatio)) {
            params.put("discountamount", discountAmount);
        }
        params.put("scoreflag", scoreFlag);
        // A null or empty reason code or name is sent as an empty string, so both keys are always
        // present.
        params.put("reasoncode", TextUtils.isEmpty(reasonCode) ? "" : reasonCode);
        params.put("reasonname", TextUtils.isEmpty(reasonName) ? "" : reasonName);

        api.postBApiRequest(ApiUrls.CART_ORDER_DISCOUNT_URL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 dataObjectModel) throws Exception {
                        // The data object is null-checked before its success flag is read. Either
                        // failure shows the fixed discount-failure text.
                        if (dataObjectModel != null && dataObjectModel.isSuccessful()) {
                            getView().getOrderDiscountSuccess();
                        } else {
                            getView().showVoucherMessage("整单折扣失败");
                        }
                    }
                }, throwable -> {
                    getView().showVoucherMessage(throwable.getMessage());
                });
    }

    @Override
    public void getPayKey() {
        commonPresenter.fetchPaySignKey(new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                signKey = (String) data;
                getView().showCashMessage(signKey);
            }

            @Override
            public void onFailure(String message) {
                getView().showSignMessage(message);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPayTypeList() {
        commonPresenter.queryPayTypes(new CommonContract.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().showPayTypes((ArrayList) data);
            }

            @Override
            public void onFailure(String message) {
                getView().showPointsMessage(message);
                getView().hideLoadingProgress();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitPaidRequest(String posId, String billNumber, String companyCode, int payIndex, boolean isSendPoscode) {
        final String payTime = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" :
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("nodeCode", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("billNumber", billNumber);
        params.put("orderSource", "16");
        params.put("orderType", "6");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("replacementFlag", "0");
        params.put("oldbillNumber", "");
        params.put("timestamp", payTime);
        params.put("posid", posId);
        params.put("companyCode", companyCode);
        params.put("storeTag", String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));
        String signParams = SignUtils.createSign(params);
        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" :
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNodeCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setBillNumber(billNumber);
        request.setOrderSource("16");
        request.setOrderType("6");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("0");
        request.setOldbillNumber("");
        request.setTimestamp(payTime);
        request.setPosid(posId);
        request.setCompanyCode(companyCode);
        request.setStoreTag(String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));
        request.setSign(signParams);
        api.loadCashier(ApiUrls.LOAD_CASHIER_URL, request)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> paidInfoModel) throws Exception {
                        // Success is judged by the presence of content, not by the envelope's
                        // success flag. A missing content shows the envelope message.
                        if (paidInfoModel.getContent() != null) {
                            getView().showPaidInfoWithIndex(paidInfoModel.getContent(), payIndex, isSendPoscode);
                        } else {
                            getView().showOrderMessage(paidInfoModel.getMsg());
                        }

                    }
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void submitGatewayOrder(ConfirmOrderResponse orderModel, int totalAmount, String authCode,
                                   String payCode, String mobile, boolean isCard, List<PosGateWayRequestGoodsModel> modelList) {
        PayType payType = PayType.fromInterfaceCode(payCode);
        final String orderId = PayUtils.generateOutTradeNo(orderModel.getOrderId());
        orderModel.setOut_trade_no(orderId);
        Map<String, String> params = buildBaseParams();
        params.put("mch_id", merchantId);
        params.put("sub_mch_id", merchantId);
        params.put("service", "pay");
        params.put("pay_type", payType.interfaceGroup);

        params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());

        params.put("deal_id", orderModel.getOrderId());
        // 订单号，自己生成
        params.put("out_trade_no", orderId);

        params.put("total_fee", totalAmount + "");
        params.put("create_time", PayUtils.getCurrentTime());
        params.put("auth_code", authCode);
        params.put("fee_type", "CNY");

        // Card payments add the password-code type and send `mobile` as `uid`. Other payments omit
        // both keys.
        if (isCard) {
            params.put("auth_code_type", "password_code");
            params.put("uid", mobile);
        }
        params.put("discountable_amount", "0");
        params.put("extra_param", "normal");
        // Goods details are serialized with Gson only when the list is non-empty. A null or empty
        // list leaves `goods_detail2` out of both the map and the sign.
        if (modelList != null && !modelList.isEmpty()) {
            params.put("goods_detail2", new Gson().toJson(modelList));
        }
        params = SignUtils.signWithKey(params, signKey);
        api.confirmPayment(ApiUrls.PAY_GATEWAY_URL, params)
                .compose(handleOnlyNetworkResult("正在支付,请稍等"))
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel responseModel) throws Exception {
                        getView().showPayResult(responseModel, totalAmount);
                    }
                }, throwable -> {
                    if (throwable instanceof KResultException) {
                        // The USERPAYING code starts `confirmOrder` for the same order, which
                        // polls with the `out_trade_no` set above. Any other error is shown with
                        // `showFailMessage`.
                        if (TextUtils.equals("USERPAYING", ((KResultException) throwable).getCode())) {
                            confirmOrder(orderModel);
                            return;
                        }
                    }
                    getView().showFailMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void applyGiveDiscount(String payNumber, PaidListBean paidListBeans, PayResponseModel payResponse, String remark, CardListResponse.GiveDiscountModel giveDiscount) {
        final String payTime = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("paynumber", payNumber);
        params.put("payDetail", JSON.toJSONString(paidListBeans));
        params.put("timestamp", payTime);
        String signParams = SignUtils.createSign(params);
        PayrecallRequest request = new PayrecallRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setPayDetail(JSON.toJSONString(paidListBeans));
        request.setTimestamp(payTime);
        request.setSign(signParams);
        request.setRemark(remark);
        request.setGiveDiscount(giveDiscount);
        // The wallet block is built only when the gateway response lists wallet bonus details.
        // Each detail becomes one SKU entry, taking its trade id, recharge share and bonus share
        // from that detail.
        if (payResponse != null && payResponse.getWallet_bonus_detail() != null && !payResponse.getWallet_bonus_detail().isEmpty()) {
            List<PayResponseModel.WalletBonusDetail> walletBonusDetailBeans = payResponse.getWallet_bonus_detail();
            PayrecallRequest.WalletDiscountBean walletDiscount = new PayrecallRequest.WalletDiscountBean();
            List<PayrecallRequest.WalletDiscountBean.SkuListBean> skuListBeans = new ArrayList<>();
            for (PayResponseModel.WalletBonusDetail bean : walletBonusDetailBeans) {
                PayrecallRequest.WalletDiscountBean.SkuListBean skuListBean = new PayrecallRequest.WalletDiscountBean.SkuListBean();
                skuListBean.setSkuId(bean.getSkuId());
                skuListBean.setSkuErpCode(bean.getGoodsId());
                skuListBean.setSkuTradeId(bean.getGoodsExtraId());
                skuListBean.setRenewAmount(bean.getRechargeSharePrice());
                skuListBean.setLuckyAmount(bean.getBonusSharePrice());
                skuListBeans.add(skuListBean);
            }
            walletDiscount.setSkuList(skuListBeans);
            walletDiscount.setTotalAmount(payResponse.getTotal_fee());
            // Sums the amounts of funding channels named "bonus". For example, bonus 100, balance
            // 200 and bonus 50 give 150. Entries with an empty channel or amount are skipped. A
            // non-numeric amount makes `Long.parseLong` throw before the request is sent.
            long lucky_money = 0;
            if (payResponse.getFund_channel_list() != null && !payResponse.getFund_channel_list().isEmpty()) {
                for (PayResponseModel.FundChannelListBean fundChannelListBean : payResponse.getFund_channel_list()) {
                    if (!TextUtils.isEmpty(fundChannelListBean.getFund_channel()) && !TextUtils.isEmpty(fundChannelListBean.getAmount())) {
                        if (fundChannelListBean.getFund_channel().equals("bonus")) {
                            lucky_money = lucky_money + Long.parseLong(fundChannelListBean.getAmount());
                        }
                    }
                }
            }

            walletDiscount.setLuckyMoney(lucky_money + "");
            walletDiscount.setRedPackType(payResponse.getWallet_bonus_type() + "");
            request.setWalletDiscount(walletDiscount);

        }


        api.payRecall(ApiUrls.PAID_BACK_WRITE_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> componentResponseModel) throws Exception {
                        // A failed envelope or a thrown error returns the message to the view
                        // together with the same `payResponse` and `giveDiscount`.
                        if (componentResponseModel.isSuccessful()) {
                            getView().showPaidInfo(componentResponseModel.getContent());
                        } else {
                            getView().showGiveDiscountResult(componentResponseModel.getMsg(), payResponse, giveDiscount);
                        }

                    }
                }, throwable -> {
                    getView().showGiveDiscountResult(throwable.getMessage(), payResponse, giveDiscount);
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void countUsableCards(String orderId) {
        api.queryVirtualSkuStatus(ApiUrls.COUNT_MEM_CAN_USE_URL, orderId,
                PrintUtils.getPosSettingModel().getDeptCode(), "false")
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 customActivityModels) throws Exception {
                        if (customActivityModels.isSuccessful()) {
                            getView().setPayStep(customActivityModels.getCount());
                        } else {
                            getView().showCardCountError("");
                            getView().hideLoadingProgress();
                        }
                    }
                }, throwable -> {
                    getView().showCardCountError(throwable.getMessage());
                    getView().hideLoadingProgress();
                });
    }

    @Override
    public void saveConfirmOrder(ConfirmOrderResponse orderModel) {
        Map<String, String> params = new HashMap<>();
        final String payTime = System.currentTimeMillis() + "";
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("paynumber", orderModel.getErpOrderId());
        params.put("centerWaterNo", orderModel.getOut_trade_no());
        params.put("timestamp", payTime);
        String signParams = SignUtils.createSign(params);
        CheckCenterWaterNoRequest request = new CheckCenterWaterNoRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(orderModel.getErpOrderId());
        request.setCenterWaterNo(orderModel.getOut_trade_no());
        request.setTimestamp(payTime);
        request.setSign(signParams);
        api.checkCenterWaterNo(ApiUrls.CHECK_WATER_NO_URL, request)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseAppEntity<CheckCenterWaterNoResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<CheckCenterWaterNoResponse> responseModel) throws Exception {
                        if (responseModel.getContent().isResult()) {
                            getView().showConfirmOrder(orderModel);
                        } else {
                            getView().showWarning(responseModel.getMsg());
                        }
                    }
                }, throwable -> {
                    getView().showWarning(throwable.getMessage());
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `disposable` is released after the base class's `onDestroy`, and only when it has been
        // set.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void removePromotion(String posId, String uid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("type", type);
        api.postPaymentRecord(ApiUrls.CART_REMOVE_PM_URL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 dataModel) throws Exception {
                        if (dataModel.isSuccessful()) {
                            getView().showErrorDialog2(type);
                        } else {
                            getView().showLoadMessage(dataModel.getErrMsg());
                        }
                    }
                }, throwable -> {
                    getView().showLoadMessage(throwable.getMessage());
                });
    }

    @Override
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSignKey() {
        return signKey;
    }

    @Override
    public void checkCardPayAllowed(String orderCode, String payCode) {
        final String payTime = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("paynumber", orderCode);
        params.put("interface_code", payCode);
        params.put("timestamp", payTime);
        String signParams = SignUtils.createSign(params);
        IsTryCardPayRequest request = new IsTryCardPayRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(orderCode);
        request.setInterface_code(payCode);
        request.setTimestamp(payTime);
        request.setSign(signParams);
        api.tryCardPay(ApiUrls.BILL_CARD_PAY_CHECK_URL, request)
                .compose(handleOnlyNetworkResult())
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity resultModel) throws Exception {
                        if (resultModel.isSuccess()) {
                            getView().onCardInfoQueried(payCode);
                        } else {
                            getView().showCreateOrderMessage(resultModel.getMsg());
                        }
                    }
                }, throwable -> {
                    getView().showCreateOrderMessage(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void receiveCustomer(CustReceiveRequest request) {
        api.custReceive(ApiUrls.SAVE_CUST_RECEIVE_URL, request)
                .compose(handleOnlyNetworkResult("正在付款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity responseModel) throws Exception {
                        if (responseModel.isSuccess()) {
                            getView().clearPayment();
                        } else {
                            getView().showRefundMessage(responseModel.getMsg());
                        }
                    }
                }, throwable -> {
                    getView().showRefundMessage(throwable.getMessage());
                });
    }

    /**
     * Applies points to the member's cart on this pos.
     */
    @SuppressLint("CheckResult")
    @Override
    public void applyPointsDiscount(String uid, String score, String posId) {
        // `score` is forwarded as the caller's string. The failure paths use the fixed
        // points-failure text or the thrown message.
        Map<String, String> params = new HashMap<>();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", uid);
        params.put("score", score);
        api.submitDataRecord(ApiUrls.CART_SELECT_SCORE_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 dataObjectModel) throws Exception {
                        if (dataObjectModel.isSuccessful()) {
                            getView().getPointsDiscountSuccess();
                        } else {
                            getView().showMemberMessage("使用积分失败");
                        }

                    }
                }, throwable -> {
                    getView().showMemberMessage(throwable.getMessage());
                });
    }

    @Override
    public void submitPointsRequest(int type, String salePrice, String discountAmount, String discountRatio,
                                    String scoreFlag, String posId, String uid, String reasonCode, String reasonName) {

        if (!TextUtils.isEmpty(PreferenceHelper.getString6("handcheck")) && TextUtils.equals("1", PreferenceHelper.getString6("handcheck"))) {

            Map<String, String> params = new HashMap<>();

            params.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            params.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
            params.put("empCode", SessionManager.getInstance().getLsLoginInfoModel().getCode());
            params.put("goodsCode", "");
            // The check sign covers only platform number, dept code, employee code and an empty
            // goods code. The discount type, mode, price and sale price are set on the request
            // outside it.
            String sign = SignUtils.createCheckSign(params);
            HandDiscountCheckRequest request = new HandDiscountCheckRequest();
            request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            request.setDiscountType("1");
            request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
            request.setDiscountMode(type + "");
            request.setEmpCode(SessionManager.getInstance().getLsLoginInfoModel().getCode());
            // Both branches truncate to whole units with intValue. Mode 0 treats discountRatio as
            // a percentage: 1999 × 85 / 100 = 1699.15, rounded to two places and then truncated to
            // 1699. Other modes subtract: 1999 − 300 = 1699.
            request.setDiscountPrice(type == 0 ? new SafeBigDecimal(salePrice).multiply(new SafeBigDecimal(discountRatio)).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).intValue() + "" :
                    new SafeBigDecimal(salePrice).subtract(new SafeBigDecimal(discountAmount)).intValue() + "");
            request.setSalePrice(salePrice);
            request.setGoodsCode("");
            request.setSign(sign);
            api.checkHandDiscount(ApiUrls.JUDGE_DISCOUNT_URL, request)
                    .compose(handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> response) throws Exception {
                            // Approval is read from the nested result of the content. A refusal
                            // shows the server's remark as a toast, and no discount request is
                            // sent.
                            if (response.getContent().getResult().isSuccess()) {
                                submitCashierRequest(discountAmount, discountRatio, scoreFlag, posId, uid, reasonCode, reasonName);
                            } else {
                                getView().showToast(response.getContent().getResult().getRemark());
                            }
                        }
                    }, throwable -> {
                        getView().showToast(throwable.getMessage());
                    });
        } else {
            submitCashierRequest(discountAmount, discountRatio, scoreFlag, posId, uid, reasonCode, reasonName);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryCardTrialPay(MemberLoginInfo memberLoginModel, String billNumber, int price) {
        if (PrintUtils.getPosSettingModel() == null) {
            return;
        }
        CardPayRequest request = new CardPayRequest();
        request.setUid(memberLoginModel.getUid());
        request.setUserNickname(memberLoginModel.getNick_name());
        request.setUserName(memberLoginModel.getReal_name());
        request.setUserMobile(memberLoginModel.getMobile_num());
        request.setOrderCode(billNumber);
        request.setCardPayType("2");
        request.setPassword("");
        request.setPaymentCode("");
        request.setCreatePin(PrintUtils.getPosSettingModel().getSalesId());
        request.setCreatePinName(PrintUtils.getPosSettingModel().getSalesName());
        request.setStoreCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setStoreName(PrintUtils.getPosSettingModel().getDeptName());
        request.setSource(1);
        request.setPayAmount(price);
        api.queryCardList(ApiUrls.TRY_PAY_URL, JSON.toJSONString(request), "[]")
                .compose(handleOnlyNetworkResult())
                .map(new Function<BaseDataEntity7<CardListResponse>, CardListResponse>() {
                    @Override
                    public CardListResponse apply(BaseDataEntity7<CardListResponse> resultModel) throws Exception {
                        if (resultModel.isSuccessful()) {
                            return resultModel.getData();
                        } else {
                            throw new KResultException(resultModel.getCode(), resultModel.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<CardListResponse>() {
                    @Override
                    public void accept(CardListResponse cardListResponseModel) throws Exception {
                        // A null result or an empty `cardRealPayItem` list counts as a failed
                        // trial. Only a non-empty list reaches `showCardList`, together with the
                        // requested price.
                        if (cardListResponseModel == null || cardListResponseModel.getCardRealPayItem() == null || cardListResponseModel.getCardRealPayItem().isEmpty()) {
                            getView().showCardMessage("卡试算失败");
                        } else {
                            getView().showCardList(cardListResponseModel, price);
                        }
                    }
                }, throwable -> {
                    // Errors are shown only while the view is attached, as in `cancelPay`.
                    if (isViewAttached()) {
                        String message = throwable.getMessage();
                        getView().showCardMessage(message);
                    }
                });
    }
}
