/*
 * Sends a member-card payment and, if that request times out, polls the pay-info endpoint until it
 * returns a paid amount, the retry limit is passed or the login expires. loginMember builds a
 * CardPayRequest from the member, the order and the POS settings, posts it, and reports success,
 * an expired login or the server message to the view. On an InterruptedIOException it hands the
 * same uid, order code and pay flow number to pollPayResult. pollPayResult shows a retry dialog
 * and re-queries on a timer through RetryHandler; on final failure ErrorConsumer asks the cashier
 * to check with the customer and then either polls again or shows the error. The retry interval
 * and limit are read from preferences once, when the presenter is built, and the retry dialog is
 * found again later by its fragment tag so it can be closed.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import app.net.PosApiService;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosPayInfoModel;

import app.settings.PayUtils;
import app.settings.PrintUtils;

import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.net.HttpRetryException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

import app.common3.PreferenceHelper;

import api.ApiUrls;
import api.RetryWithDelay;

import app.dialog.listener.DialogActionListener;

public class PosChoiceCardPresenter extends BSBasePresenterImpl<PosChoiceCardContract.View> implements
        PosChoiceCardContract.CardLoginAction {

    /**
     * Delay between pay-info re-queries: the "times" preference is read as seconds and multiplied
     * by 1000, so the default 5 gives 5000 ms.
     */
    public int retryIntervalMillis;
    /**
     * Limit for the retry counter, from the "numbers" preference with a default of 12;
     * DelayedRetry stops scheduling re-queries once the counter is above it.
     */
    public int maxRetryCount;
    public PosApiService apiService;

    public PosChoiceCardPresenter() {
        retryIntervalMillis = PreferenceHelper.getIntOr("times", 5) * 1000;
        maxRetryCount = PreferenceHelper.getIntOr("numbers", 12);
        apiService = RetrofitClient.create2(PosApiService.class);
    }

    /**
     * Finds the retry dialog by the same tag showLoadingDialog used and dismisses it, allowing
     * state loss so it also works after the activity has saved its state; it does nothing when the
     * view is not a KidBaseActivity.
     */
    private void dismissRetryDialogFromView() {
        if (getView() instanceof KidBaseActivity) {
            DialogFragment dialogFragment = (DialogFragment) ((KidBaseActivity) getView())
                    .getSupportFragmentManager()
                    .findFragmentByTag("loading_retry_dialog");
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Polls for the result of one payment, identified by deal code and pay flow number, and
     * reports the real paid amount. Each call builds its own RetryWithDelay, so a poll started
     * again from the confirm dialog gets a fresh counter.
     */
    @SuppressLint("CheckResult")
    private void pollPayResult(String uid, String omsDealCode, String payFlowNo, String virtualSKU) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("omsDealCode", omsDealCode);
        params.put("cardCode", "");
        params.put("virtualSku", virtualSKU);
        params.put("payFlowNo", payFlowNo);
        final RetryWithDelay retry = new RetryWithDelay(maxRetryCount, retryIntervalMillis);
        // The dialog text shows the current and maximum retry counts. When the view is not a
        // KidBaseActivity there is no dialog, so the view's own progress indicator is shown
        // instead and RetryCounter has no text to update.
        final LoadingDialog dialog = showLoadingDialog(String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount, maxRetryCount));
        if (dialog == null) {
            getView().showLoadingProgress("支付重查中...");
        }

        Observable<Integer> observable = apiService.queryPayInfo(ApiUrls.PAY_INFO_URL, params)
                .flatMap(new Function<BaseDataEntity7<PosPayInfoModel>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull BaseDataEntity7<PosPayInfoModel> response) throws Exception {
                        // An expired login becomes a LoginException, which DelayedRetry passes
                        // straight through, so it ends the poll without any retry.
                        if (response.isExpireLogin()) {
                            return Observable.error(new LoginException());
                        }
                        // Missing data means the result is not ready yet; turning it into an error
                        // sends it into retryWhen, so the query runs again after the interval.
                        if (response.getData() == null) {
                            return Observable.error(new HttpRetryException(null, 1));
                        } else {
                            return Observable.just(response.getData().getDealCardRealPay());
                        }
                    }
                });

        // Every error, whether a network failure or one of the two raised above, goes to
        // RetryHandler first; ErrorConsumer runs only once the handler gives up.
        observable
                .retryWhen(new RetryHandler(retry, dialog))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer price) throws Exception {
                        // A poll can outlive its screen, so results that arrive after the view is
                        // detached are dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Both the generic progress and the tagged retry dialog are closed, since
                        // pollPayResult may have shown either one.
                        getView().hideLoadingProgress();
                        dismissRetryDialogFromView();

                        // Success is reported through finishWithCardPay with only the real paid
                        // amount filled in.
                        CardListResponse cardListResponse = new CardListResponse();
                        cardListResponse.setDealCardRealPay(price);
                        getView().finishWithCardPay(cardListResponse);
                    }
                }, new ErrorConsumer(this, uid, omsDealCode, payFlowNo, virtualSKU));
    }

    /**
     * These static forwarders let the static nested ErrorConsumer, which has no enclosing
     * presenter, start a poll, close the retry dialog and open the confirm dialog through an
     * explicit presenter reference.
     */
    public static void queryPayResult(final PosChoiceCardPresenter manager, String uid, String omsDealCode, final String payFlowNo, final String virtualSKU) {
        manager.pollPayResult(uid, omsDealCode, payFlowNo, virtualSKU);
    }

    public static void dismissRetryDialog(final PosChoiceCardPresenter manager) {
        manager.dismissRetryDialogFromView();
    }

    public static void openPayConfirmDialog(final PosChoiceCardPresenter manager, DialogActionListener listener) {
        manager.showPayConfirmDialog(listener);
    }

    /**
     * Returns null when the view is not a KidBaseActivity; pollPayResult then falls back to the
     * view's own progress indicator.
     */
    private LoadingDialog showLoadingDialog(String tips) {
        if (getView() instanceof KidBaseActivity) {
            KidBaseActivity activity = (KidBaseActivity) getView();
            LoadingDialog dialog = LoadingDialog.newInstance(tips, false);
            dialog.show(activity.getSupportFragmentManager(), "loading_retry_dialog");
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Asks the cashier to check with the customer whether the phone was charged; the listener
     * decides whether to poll again or give up.
     */
    private void showPayConfirmDialog(DialogActionListener listener) {
        getView().showErrorDialog(BaseConfirmDialog.ofFullOptions("请与顾客确认手机是否扣款成功？\n如果扣款成功请点击“重查”，如果扣款失败请点击“取消”",
                false,
                true,
                "取消", "重查",
                listener));
    }

    /**
     * Final error handler for a poll. It keeps the poll's arguments so that the confirm dialog can
     * start an identical poll.
     */
    private static class ErrorConsumer implements Consumer<Throwable> {
        private final String uid;
        private final String omsDealCode;
        private final String payFlowNo;
        private final String virtualSKU;
        private final PosChoiceCardPresenter manager;

        public ErrorConsumer(PosChoiceCardPresenter manager, String uid, String omsDealCode, final String payFlowNo, final String virtualSKU) {
            this.uid = uid;
            this.omsDealCode = omsDealCode;
            this.payFlowNo = payFlowNo;
            this.virtualSKU = virtualSKU;
            this.manager = manager;
        }

        @Override
        public void accept(final Throwable e) throws Exception {
            if (!manager.isViewAttached()) {
                return;
            }

            manager.getView().hideLoadingProgress();
            dismissRetryDialog(manager);

            // After a login expiry the view is asked to log in again, and the confirm dialog still
            // opens afterwards.
            if (e instanceof LoginException) {
                manager.getView().reLogin();
            }

            openPayConfirmDialog(manager, new RetryCallback(e));
        }

        /**
         * Confirm starts a new poll with the same arguments and a new counter; cancel shows the
         * message of the error that ended the poll, but only if the view is still attached.
         */
        private class RetryCallback implements DialogActionListener {
            private final ErrorConsumer errorConsumer;
            private final Throwable error;

            RetryCallback(Throwable error) {
                this.errorConsumer = ErrorConsumer.this;
                this.error = error;
            }

            @Override
            public void onConfirm() {
                queryPayResult(errorConsumer.manager, errorConsumer.uid, errorConsumer.omsDealCode, errorConsumer.payFlowNo, errorConsumer.virtualSKU);
            }

            @Override
            public void onCancel() {
                if (errorConsumer.manager.isViewAttached()) {
                    errorConsumer.manager.getView().showMessage(error.getMessage());
                }
            }
        }
    }

    /**
     * Drives retryWhen: each error from the poll passes through RetryCounter and then
     * DelayedRetry. A timer emission resubscribes to the pay-info query, while an error ends the
     * poll.
     */
    private class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
        private final PosChoiceCardPresenter manager;
        private final RetryWithDelay retry;
        private final LoadingDialog dialog;

        public RetryHandler(RetryWithDelay retry, LoadingDialog dialog) {
            this.manager = PosChoiceCardPresenter.this;
            this.retry = retry;
            this.dialog = dialog;
        }

        @Override
        public ObservableSource<?> apply(@NonNull Observable<Throwable> attempts) throws Exception {
            // Counting runs on the main thread because it changes the dialog text; the decision
            // and its timer then move back to the io scheduler.
            return attempts
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new RetryCounter())
                    .observeOn(Schedulers.io())
                    .flatMap(new DelayedRetry());
        }

        private class RetryCounter implements Consumer<Throwable> {
            private final RetryHandler retryHandler;

            RetryCounter() {
                retryHandler = RetryHandler.this;
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                // The counter goes up on every error, even past the limit, so DelayedRetry sees a
                // value above maxRetryCount and stops. The dialog text changes only while the
                // count is within the limit.
                if (++retry.retryCount <= manager.maxRetryCount) {
                    if (retryHandler.dialog != null) {
                        retryHandler.dialog.updateMessage(String.format("支付超时，正在重查（%1$d/%2$d）", retry.retryCount, manager.maxRetryCount));
                    }
                }
            }
        }

        private class DelayedRetry implements Function<Throwable, ObservableSource<?>> {
            private final RetryHandler retryHandler;

            DelayedRetry() {
                retryHandler = RetryHandler.this;
            }

            @Override
            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                if (throwable instanceof LoginException) {
                    return Observable.error(throwable);
                }

                // With the default preferences, each re-query waits 5000 ms and polling stops once
                // the counter passes 12.
                if (retryHandler.retry.retryCount <= manager.maxRetryCount) {
                    return Observable.timer(manager.retryIntervalMillis, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.error(throwable);
                }
            }
        }
    }

    /**
     * Builds a card pay request and posts it. On a timeout it starts polling with the same pay
     * flow number, because the charge may already have gone through even though no response came
     * back.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loginMember(final MemberLoginInfo loginInfo, final String orderCode, String passwordOrCode, int couponPay, String cardPayType, final String virtualSKU) {
        // Without POS settings the store and sales fields cannot be filled, so nothing is sent and
        // nothing is shown.
        if (PrintUtils.getPosSettingModel() == null) return;

        final CardPayRequest cardPayRequest = new CardPayRequest();
        cardPayRequest.setUid(loginInfo.getUid());
        cardPayRequest.setUserNickname(loginInfo.getNick_name());
        cardPayRequest.setUserName(loginInfo.getReal_name());
        cardPayRequest.setUserMobile(loginInfo.getMobile_num());
        cardPayRequest.setOrderCode(orderCode);

        cardPayRequest.setCardPayType(cardPayType);
        // cardPayType decides how passwordOrCode is used: "2" sends it as the payment code, "1" as
        // the password, and "0" uses neither. Any other value leaves both fields unset.
        if (TextUtils.equals("2", cardPayType)) {
            cardPayRequest.setPassword("");
            cardPayRequest.setPaymentCode(passwordOrCode);
        } else if (TextUtils.equals("1", cardPayType)) {
            cardPayRequest.setPassword(passwordOrCode);
            cardPayRequest.setPaymentCode("");
        } else if (TextUtils.equals("0", cardPayType)) {
            cardPayRequest.setPassword("");
            cardPayRequest.setPaymentCode("");
        }

        cardPayRequest.setCreatePin(PrintUtils.getPosSettingModel().getSalesId());
        cardPayRequest.setCreatePinName(PrintUtils.getPosSettingModel().getSalesName());
        cardPayRequest.setStoreCode(PrintUtils.getPosSettingModel().getDeptCode());
        cardPayRequest.setStoreName(PrintUtils.getPosSettingModel().getDeptCode());
        //订单来源
        cardPayRequest.setSource(6);
        cardPayRequest.setPayAmount(couponPay);
        // The flow number is generated once from the order code and captured here, so a later
        // timeout poll asks about this same payment.
        final String payFlowNo = PayUtils.generateOutTradeNo(orderCode);
        cardPayRequest.setPayFlowNo(payFlowNo);
        // The request carries only a "true" or "false" flag, while the SKU string itself is passed
        // separately to queryCardList.
        if (!TextUtils.isEmpty(virtualSKU)) {
            cardPayRequest.setVirtualSku("true");
        } else {
            cardPayRequest.setVirtualSku("false");
        }
        getView().showLoadingProgress();
        apiService
                .queryCardList(ApiUrls.PAY_URL, JSON.toJSONString(cardPayRequest), virtualSKU)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity7<CardListResponse>>() {
                    @Override
                    public void accept(BaseDataEntity7<CardListResponse> response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        if (response.isSuccessful()) {
                            getView().finishWithCardPay(response.getData());
                        } else if (response.isExpireLogin()) {
                            getView().reLogin();
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                        // InterruptedIOException covers socket timeouts, where the outcome of the
                        // charge is unknown. The order code is then used as omsDealCode to poll
                        // for the result.
                        if (throwable instanceof InterruptedIOException) {
                            queryPayResult(PosChoiceCardPresenter.this, loginInfo.getUid(), orderCode, payFlowNo, virtualSKU);
                        }
                    }
                });
    }

}
