/*
 * Starts one payment for an order from the Intent extras written by startPayActivity. It asks
 * CashierPresenter.getPayInfo for the payment data and, by pay type, either reports success at
 * once or hands the returned data to a PayCore for the chosen channel. Results come back by
 * several routes: onActivityResult, onResp, the onEventMainThread handlers, and an order-state
 * query in onResume. All of them end in onPaySuccess or onPayFail, which post a PaySuccessEvent or
 * PayFailEvent to ServiceHub and finish the activity. Callbacks check mCashierPresenter.isAttach()
 * first, so work that finishes after onDestroy has detached the presenter does nothing.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.common2.ImageFileUtils;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.core.PayCore;
import com.quarinex.appcashier.dialog.WalletPayDialog;
import com.quarinex.appcashier.eventbus.CcbPayEvent;
import com.quarinex.appcashier.eventbus.PayActionEvent;
import com.quarinex.appcashier.eventbus.PayFailEvent;
import com.quarinex.appcashier.eventbus.PaySuccessEvent;
import com.quarinex.appcashier.eventbus.WxPayEvent;
import com.quarinex.appcashier.lisenner.Paylistener;
import com.quarinex.appcashier.lisenner.WalletPayListener;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.model.PayRespModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.ICashierViews;
import com.quarinex.appcashier.mvp.IOrderViews;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KidException;
import com.quarinex.monitor.Monitor;

import app.net2.HttpClient;
import app.net2.SimpleCallback;

import app.core2.ServiceHub;

import cmb.AppController;
import cmb.ConfigStore;
import cmb.AudioRecorder;
import cmb.PayResponse;

/**
 * 支付类总入口
 */
public class PayActivity extends KidBaseActivity implements Paylistener, WalletPayListener, ICashierViews, AudioRecorder, IOrderViews {

    /**
     * Intent extra keys that startPayActivity writes and init reads back; each key maps to one
     * field below.
     */
    public static final String KEY_ORDER_CODE = "key_order_code";
    public static final String KEY_PAY_TYPE = "key_pay_type";
    public static final String KEY_PLATFORM_ID = "key_platform_id";
    public static final String KEY_PARTNER = "key_partner";
    public static final String KEY_TOTAL_PRICE = "key_total_price";
    public static final String KEY_WALLET_PASSWORD = "key_wallet_password";
    public static final String KEY_CARD_PAY_AMOUNT = "key_card_pay_amount";
    public static final String KEY_CARD_PAY_WAY_NAME = "key_card_pay_way_name";
    public static final String KEY_OTHER_PAY_AMOUNT = "key_other_pay_amount";
    public static final String KEY_OTHER_PAY_WAY_NAME = "key_other_pay_way_name";
    public static final String KEY_WALLET_PAY_AMOUNT = "key_wallet_pay_amount";
    public static final String KEY_WALLET_PAY_WAY_NAME = "key_wallet_pay_way_name";
    public static final String KEY_WALLET_AMOUNT = "key_wallet_amount";
    public static final String KEY_DISCOUNT_ID = "key_discount_id";
    public static final String KEY_EVENT_ID = "key_event_id";
    public static final String KEY_NEEDPAYFEE_PRICE = "key_needpayfee_price";
    public static final String KEY_CARD_ID = "key_card_id";
    public static final String KEY_AUTH_CODE = "key_auth_code";
    public static final String KEY_INSTALMENT = "key_instalment";
    public static final String KEY_KW_OPTION = "key_kwoption";
    /**
     * Passed as-is to ConfigStore.createCmbApi when mCmbApi is built in init.
     */
    public static final String CMB_APP_ID = "0025028389";
    public static final String KEY_PROMOTION_CFS = "key_promotion_cfs";
    public static final String KEY_XING_BEI = "key_xing_bei";
    public static final String KEY_SE_TYPE = "key_se_type";
    /**
     * Matches the -1 default that init passes to getIntExtra for KEY_PAY_TYPE, so a missing pay
     * type finishes the activity.
     */
    public static final int INVALID_PAY_TYPE = -1;
    /**
     * Null when init bails out early; initData and every callback check it before doing work.
     */
    public CashierPresenter mCashierPresenter;
    public boolean isSecondTime = false; //判断是否是从招行支付页返回，OnResume中去刷新订单状态
    /**
     * 订单ID
     */
    public String mOrderCode;
    public String mPartnerId;
    /**
     * 支付方式
     */
    public int mPayType;
    public int mPlatformId;
    /**
     * 支付密码
     */
    public String mPassWord;
    /**
     * 需要支付的金额
     */
    public int mOrderPrice;

    /**
     * 刷卡支付金额
     */
    public int mCardPayAmount;
    /**
     * 刷卡支付名称
     */
    public String mCardPayName;
    /**
     * 钱包支付（余额）
     */
    public int mWalletPayAmount;
    /**
     * 钱包（余额）支付名称
     */
    public String mWalletPayName;
    /**
     * 钱包（余额）支付金额
     */
    public String mWalletAmount;
    /**
     * 其他支付金额
     */
    public int mOtherPayAmount;
    /**
     * 其他支付名称
     */
    public String mOtherPayName;
    /**
     * 支付密码弹框
     */
    public WalletPayDialog walletPayDialog;
    /**
     * 实际支付金额
     */
    public int mPayment;
    /**
     * 优惠券
     */
    public int mDiscount;
    /**
     * 优惠券ID，币ID
     */
    public String discountId;
    /**
     * 招行
     */
    public AppController mCmbApi;
    /**
     * 事件ID
     */
    public int mEventId;
    /**
     * 需要支付的费用
     */
    public int mNeedPayfee;
    /**
     * 刷卡支付卡ID
     */
    public String mCardId;
    /**
     * 支付授权码
     */
    public String mAuthCode;
    /**
     * 分期期数
     */
    public int mInstalment;
    public String mKwOption;
    public String mPromotionCfs;
    /**
     * 行呗附加参数
     */
    public String mXbParam;

    public String mSeType;

    /**
     * Set from entity.getReserve() on a successful getPayInfo response; cashierNotify later sends
     * it with the partner id.
     */
    public String paymentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init may call finish() and return without creating the presenter; initData is still
        // called but does nothing because of its presenter check.
        init();
        initData();
    }

    private void init() {

        Intent intent = getIntent();
        mOrderCode = intent.getStringExtra(KEY_ORDER_CODE);
        // A missing pay type defaults to INVALID_PAY_TYPE, a missing platform id defaults to 1,
        // and a missing instalment defaults to -1.
        mPayType = intent.getIntExtra(KEY_PAY_TYPE, -1);
        mPlatformId = intent.getIntExtra(KEY_PLATFORM_ID, 1);
        mPartnerId = intent.getStringExtra(KEY_PARTNER);
        mOrderPrice = intent.getIntExtra(KEY_TOTAL_PRICE, 0);
        mPassWord = intent.getStringExtra(KEY_WALLET_PASSWORD);

        mCardPayAmount = intent.getIntExtra(KEY_CARD_PAY_AMOUNT, 0);
        mWalletPayAmount = intent.getIntExtra(KEY_WALLET_PAY_AMOUNT, 0);
        mWalletAmount = intent.getStringExtra(KEY_WALLET_AMOUNT);
        mOtherPayAmount = intent.getIntExtra(KEY_OTHER_PAY_AMOUNT, 0);

        mCardPayName = intent.getStringExtra(KEY_CARD_PAY_WAY_NAME);
        mWalletPayName = intent.getStringExtra(KEY_WALLET_PAY_WAY_NAME);
        mOtherPayName = intent.getStringExtra(KEY_OTHER_PAY_WAY_NAME);
        discountId = intent.getStringExtra(KEY_DISCOUNT_ID);
        mEventId = intent.getIntExtra(KEY_EVENT_ID, 0);

        mNeedPayfee = intent.getIntExtra(KEY_NEEDPAYFEE_PRICE, 0);
        mCardId = intent.getStringExtra(KEY_CARD_ID);
        mAuthCode = intent.getStringExtra(KEY_AUTH_CODE);
        mInstalment = intent.getIntExtra(KEY_INSTALMENT, -1);

        mKwOption = intent.getStringExtra(KEY_KW_OPTION);
        mPromotionCfs = intent.getStringExtra(KEY_PROMOTION_CFS);
        mXbParam = intent.getStringExtra(KEY_XING_BEI);
        mSeType = intent.getStringExtra(KEY_SE_TYPE);
        // Without an order code or a valid pay type there is nothing to pay, so the activity
        // closes before the presenter or mCmbApi exist.
        if (TextUtils.isEmpty(mOrderCode) || mPayType == INVALID_PAY_TYPE) {
            finish();
            return;
        }
        mCashierPresenter = new CashierPresenter();
        // Attaching marks this view as live; onDestroy detaches it, and the isAttach() checks
        // depend on that pairing.
        mCashierPresenter.attach(this);

        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        mCmbApi = ConfigStore.createCmbApi(this, CMB_APP_ID);
        // Only sub pay type 33 passes the launching intent to mCmbApi. The same check gates
        // onActivityResult, onNewIntent and onResume.
        if (Utils.kwCountOtherPayType(mPayType) == 33) {
            mCmbApi.handleIntent(getIntent(), this);
        }
    }

    private void initData() {
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {

            // The raw mPayType is reduced by Utils.kwCountOtherPayType; the sub type picks the
            // PayCore channel below, while the raw mPayType picks direct success and the failure
            // handling.
            int mSubPayType = Utils.kwCountOtherPayType(mPayType);
            int clientType;
            //招行支付方式 web还是app
            if (mSubPayType == 33
                    && !mCmbApi.isCMBAppInstalled()) {
                // For sub type 33, clientType is 3 when isCMBAppInstalled() is false and 2
                // otherwise; every other sub type always gets 2.
                clientType = 3;
            } else {
                clientType = 2;
            }
            // Kept in a final copy so the anonymous callback can pass it to PayCore.
            final int client = clientType;
            // Also called again after wallet password entry (onUserPwdComplete) and after re-login
            // (LoginEvent), so it must be safe to repeat with the current field values.
            mCashierPresenter.getPayInfo(mOrderCode, mPayType, mPlatformId,
                    mPartnerId, mPassWord, mWalletAmount, discountId,
                    clientType, mCardId, mAuthCode, mInstalment, mCardPayAmount, mKwOption, mPromotionCfs, mXbParam, new HttpClient.Callback2<PayRespModel>() {

                        @Override
                        public void onStart() {
                            showLoadingProgress();
                        }

                        @Override
                        public void onSuccess(PayRespModel entity) {
                            // The response can arrive after onDestroy has detached the presenter;
                            // returning here keeps it from starting PayCore or finishing a dead
                            // activity.
                            if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                                return;
                            }
                            // Errno 0 continues the payment, 1 is bad parameters, 1024 starts
                            // re-login, and any other value is a failure that shows the server
                            // message when there is one.
                            switch (entity.getErrno()) {
                                case 0:
                                    // 支付成功

                                    paymentId = entity.getReserve();
                                    //优惠券
                                    mDiscount = entity.getCoupon();
                                    //实际支付金额
                                    mPayment = entity.getCash();

                                    // These raw pay types need no external channel: a zero errno
                                    // already counts as paid, so they fall through to onPaySuccess
                                    // at the else branch. For example, mPayType 1000 never builds
                                    // a PayCore.
                                    if (mPayType != 1000
                                            && mPayType != 66
                                            && mPayType != 32
                                            && mPayType != 1032
                                            && mPayType != 10000
                                            && mPayType != 11000
                                            && mPayType != 60) {
                                        // Sub types 3 and 15 need a second request that returns a
                                        // string. That string is written into the response data's
                                        // content before PayCore is built.
                                        if (mSubPayType == 3) {
                                            mCashierPresenter.getPayInfoForWapUnion(entity.getData(), new SimpleCallback<String>() {
                                                @Override
                                                public void onSuccess(String tn) {
                                                    // The loading indicator is hidden before the attach
                                                    // check, so it is cleared even when the result is
                                                    // dropped.
                                                    hideLoadingProgress();
                                                    if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                                                        return;
                                                    }
                                                    entity.getData().setContent(tn);
                                                    PayCore payCore = new PayCore(PayActivity.this, 3, entity.getData());
                                                    payCore.pay();
                                                }

                                                @Override
                                                public void onFail(KidException exception) {
                                                    onUnionPayFail();
                                                }
                                            });
                                        } else if (mSubPayType == 15) {
                                            mCashierPresenter.getPayInfoForWapUnion(entity.getData(), new SimpleCallback<String>() {
                                                @Override
                                                public void onSuccess(String tn) {
                                                    hideLoadingProgress();
                                                    if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                                                        return;
                                                    }
                                                    entity.getData().setContent(tn);
                                                    // Only sub type 15 passes mSeType to PayCore.
                                                    PayCore payCore = new PayCore(PayActivity.this, 15, mSeType, entity.getData());
                                                    payCore.pay();
                                                }

                                                @Override
                                                public void onFail(KidException exception) {
                                                    onUnionPayFail();
                                                }
                                            });
                                        } else if (mSubPayType == 35) {
                                            // Sub type 35 hands the data straight to PayCore, so a
                                            // null payload is routed to this callback's onFail
                                            // with the generic failure text.
                                            if (entity.getData() == null) {
                                                onFail(new KidException(getString(R.string.cashier_pay_fail)));
                                                return;
                                            }
                                            PayCore payCore = new PayCore(PayActivity.this, 35, entity.getData());
                                            payCore.pay();
                                        }  else if (mSubPayType == 68) {
                                            onPaySuccess();
                                            hideLoadingProgress();
                                        } else {
                                            hideLoadingProgress();
                                            // Sub types 103 and 34 get the order code and partner
                                            // id copied into the payload before PayCore; 103 also
                                            // gets mNeedPayfee.
                                            if (mSubPayType == 103) {
                                                entity.getData().setOrderId(mOrderCode);
                                                entity.getData().setPartId(mPartnerId);
                                                entity.getData().setNeedPay(mNeedPayfee);
                                            } else if (mSubPayType == 34) {
                                                entity.getData().setOrderId(mOrderCode);
                                                entity.getData().setPartId(mPartnerId);
                                            }
                                            // The catch-all channel also gets mCmbApi and the
                                            // client type chosen above.
                                            PayCore payCore = new PayCore(PayActivity.this, mSubPayType, mCmbApi, client, entity.getData());
                                            payCore.pay();
                                        }
                                    } else {
                                        onPaySuccess();
                                        hideLoadingProgress();
                                    }

                                    break;
                                case 1:
                                    // 错误参数
                                    String errorParamsMsg = getString(R.string.cashier_wrong_params);
                                    onFail(new KidException(errorParamsMsg));
                                    break;
                                // reLogin is keyed by provideId() and CODE_RELOGIN; the LoginEvent
                                // handler checks both before calling initData again.
                                case 1024:
                                    // 登录超时
                                    reLogin(provideId(), CashierActivity.CODE_RELOGIN);
                                    hideLoadingProgress();
                                    break;
                                default:
                                    // 支付失败
                                    String errorMsg = TextUtils.isEmpty(entity.getErrmsg()) ?
                                            getString(R.string.cashier_pay_fail) : entity.getErrmsg();
                                    onFail(new KidException(errorMsg));
                                    break;
                            }
                        }

                        @Override
                        public void onFail(KidException exception) {
                            // Failures split on the raw pay type. Below 1000, a PayFailEvent is
                            // posted with a toast and the activity finishes. At 1000 or above,
                            // onWalletFail offers retry or another way. For example, 1032 with a
                            // network error shows the retry dialog with the no-network text.
                            hideLoadingProgress();
                            if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                                return;
                            }
                            if (mPayType < 1000) {
                                ServiceHub.register(new PayFailEvent(mEventId, mPayType));
                                ImageFileUtils.showToast(PayActivity.this, exception.getMessage());
                                finish();
                            } else {
                                onWalletFail(exception.isNetError() ?
                                        getString(R.string.unnetwork_pay_again_tip) : exception.getMessage());
                            }
                        }

                        // Calls this callback's own onFail, so union failures hide loading and
                        // follow the same split as a failed getPayInfo.
                        private void onUnionPayFail() {
                            KidException exception = new KidException(getString(R.string.cashier_pay_fail));
                            onFail(exception);
                        }
                    });


        }
    }

    private void onWalletFail(String errMsg) {
        // Retry reopens the password dialog through confirmPay. Choose another way posts
        // PayFailEvent, closes the wallet dialog and finishes.
        ConfirmDialog confirmDialog = ConfirmDialog.ofMessageTextFull(errMsg, getString(R.string.cashier_pay_retry),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmPay();
                    }
                }, getString(R.string.cashier_pay_otherway),  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServiceHub.register(new PayFailEvent(mEventId, mPayType));
                        WalletPayDialog.closeWalletPayDialog();
                        finish();
                    }
        });
        // Non-cancelable, so the user must pick one of the two buttons.
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            // Detaching makes isAttach() false for any request still in flight, so its callback
            // returns early.
            mCashierPresenter.detach();
        }
        ServiceHub.delete(this);
    }

    private void cashierNotify(String partnerId) {
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {
            // Skipped once the presenter is gone, for example after onDestroy.
            mCashierPresenter.cashierNofiy(paymentId, partnerId, null);
        }
    }

    @Override
    public void onPayFail(int arg) {
        ServiceHub.register(new PayFailEvent(mEventId, mPayType));
        // An arg of 0 means fail without a toast; any other value is shown as a string resource
        // id.
        if (0 != arg) {
            ImageFileUtils.showToastRes(this, arg);
        }
        finish();
    }

    @Override
    public void onPaySuccess() {
        // mDiscount and mPayment are the coupon and cash values from the last successful
        // getPayInfo response; they stay 0 if the response never set them.
        PaySuccessEvent paySuccessEvent = new PaySuccessEvent(mEventId);
        paySuccessEvent.setDiscount(mDiscount);
        paySuccessEvent.setPayment(mPayment);
        ServiceHub.register(paySuccessEvent);
        // The toast is guarded so an exception from it cannot skip the notify and finish that
        // follow.
        try {
            ImageFileUtils.showToastRes(this, R.string.cashier_pay_success);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cashierNotify(getPartnerid());
        finish();
    }

    // 支付返回结果
    @Override
    public void onResp(PayResponse response) {
        // A null response counts as failure; only status 0 is success. Failure uses onPayFail(0),
        // so no toast is shown.
        if (response != null && response.status == 0) {
            onPaySuccess();
        } else {
            onPayFail(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int realPayType = Utils.kwCountOtherPayType(mPayType);
        // For sub type 33, the returned data is handed to mCmbApi, and this object is passed as
        // the handler. Every other type reads the pay_result extra.
        if (realPayType == 33 && mCmbApi != null) {
            mCmbApi.handleIntent(data, this);
        } else {
            // With no data or no extras nothing happens, and the activity stays open.
            if (data != null && data.getExtras() != null) {
                // A missing pay_result becomes an empty string, which matches none of the checks
                // below and lands in the generic failure branch.
                String result = data.getStringExtra("pay_result") != null ? data.getStringExtra("pay_result") : "";
                // Matching ignores case. "success" leads to success, "cancel" to a cancel toast,
                // "eb_fail" or "fail" to failure with no toast, and anything else to a failure
                // toast.
                if (result.equalsIgnoreCase("success")) {
                    // 支付成功
                    onPaySuccess();
                } else if (result.equalsIgnoreCase("cancel")) {
                    // 支付取消
                    onPayFail(R.string.cashier_pay_cancel);
                } else if (result.equalsIgnoreCase("eb_fail") || result.equalsIgnoreCase("fail")) {
                    // 支付失败，不提示
                    onPayFail(0);
                } else {
                    // 支付失败
                    onPayFail(R.string.cashier_pay_fail);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as the refer-url read in onResume, see
        // this new intent.
        setIntent(intent);
        int realPayType = Utils.kwCountOtherPayType(mPayType);
        if (realPayType == 33 && mCmbApi != null) {
            mCmbApi.handleIntent(intent, this);
        }
    }

    public void onEventMainThread(PayActionEvent event) {
        // The isFinishing() check stops a close request from finishing the activity twice. Open
        // dialog fragments are cleared first.
        if (event != null && event.action == PayActionEvent.ACTION_CLOSE && !isFinishing()) {
            Utils.clearDialogFragment(getSupportFragmentManager());
            finish();
        }
    }

    // 微信支付结果
    public void onEventMainThread(WxPayEvent event) {
        // Code 0 is success, -2 is cancel, and every other code is a failure toast.
        switch (event.getCode()) {
            case 0:
                onPaySuccess();
                break;
            case -2:
                onPayFail(R.string.cashier_pay_cancel);
                break;
            default:
                onPayFail(R.string.cashier_pay_fail);
                break;
        }
    }

    @Override
    public void showErrorInfo(String msg) {
        ImageFileUtils.showToast(this, msg);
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
    public String getPaymentId() {
        // Returns the order code, not the paymentId field.
        return mOrderCode;
    }

    @Override
    public String getPartnerid() {
        return mPartnerId;
    }

    // 建行支付结果
    public void onEventMainThread(CcbPayEvent event) {
        // Null events are ignored. Code 0 is success, 2 is cancel, and anything else is failure.
        if (event == null)
            return;
        switch (event.getCode()) {
            case 0:
                onPaySuccess();
                break;
            case 2:
                onPayFail(R.string.cashier_pay_cancel);
                break;
            default:
                onPayFail(R.string.cashier_pay_fail);
                break;
        }
    }

    /**
     * Writes every extra that init reads. The caller's context starts the activity directly, and
     * init rejects an empty order code or a pay type of -1.
     */
    public static void startPayActivity(Context context, PayModel payModel) {
        Intent i = new Intent(context, PayActivity.class);
        i.putExtra(KEY_ORDER_CODE, payModel.getOrderCode());
        i.putExtra(KEY_PAY_TYPE, payModel.getPayType());
        i.putExtra(KEY_PLATFORM_ID, payModel.getPlatformId());
        i.putExtra(KEY_TOTAL_PRICE, payModel.getTotalPrice());
        i.putExtra(KEY_PARTNER, payModel.getPartnerId());
        i.putExtra(KEY_WALLET_PASSWORD, payModel.getPwd());

        i.putExtra(KEY_CARD_PAY_AMOUNT, payModel.getCardPayAmount());
        i.putExtra(KEY_WALLET_PAY_AMOUNT, payModel.getWalletPayAmount());
        i.putExtra(KEY_OTHER_PAY_AMOUNT, payModel.getOtherPayAmount());
        i.putExtra(KEY_WALLET_AMOUNT, payModel.getWalletAmount());

        i.putExtra(KEY_CARD_PAY_WAY_NAME, payModel.getPayCardName());
        i.putExtra(KEY_WALLET_PAY_WAY_NAME, payModel.getPayWalletName());
        i.putExtra(KEY_OTHER_PAY_WAY_NAME, payModel.getPayOtherName());
        i.putExtra(KEY_DISCOUNT_ID, payModel.getDiscountId());
        i.putExtra(KEY_EVENT_ID, payModel.getEventId());
        i.putExtra(KEY_NEEDPAYFEE_PRICE, payModel.getNeedPay());

        i.putExtra(KEY_CARD_ID, payModel.getCardId());
        i.putExtra(KEY_AUTH_CODE, payModel.getAuthCode());
        i.putExtra(KEY_INSTALMENT, payModel.getInstalment());

        i.putExtra(KEY_KW_OPTION, payModel.getKwOption());
        i.putExtra(KEY_PROMOTION_CFS, payModel.getPromotionCfs());
        //行呗
        i.putExtra(KEY_XING_BEI, payModel.getxBParam());
        i.putExtra(KEY_SE_TYPE, payModel.getSeType());
        context.startActivity(i);

    }

    private void confirmPay() {
        // An old dialog is closed with setFinish(false) before a new one is made.
        if (walletPayDialog != null) {
            walletPayDialog.setFinish(false);
            WalletPayDialog.closeWalletPayDialog();
        }
        // Amounts are ints turned into display strings by Utils.kwGetValidAmountString; the
        // pay-way names are passed through unchanged.
        walletPayDialog = WalletPayDialog.getInstance(
                this,
                Utils.kwGetValidAmountString(mOrderPrice, mContext),
                Utils.kwGetValidAmountString(mCardPayAmount, mContext),
                Utils.kwGetValidAmountString(mWalletPayAmount, mContext),
                Utils.kwGetValidAmountString(mOtherPayAmount, mContext),
                mCardPayName, mWalletPayName, mOtherPayName);
        walletPayDialog.show(getSupportFragmentManager(), "1");
    }

    @Override
    public void onUserPwdComplete(String pwd) {
        // The entered password replaces the one from the intent and is sent by the repeated
        // initData request.
        mPassWord = pwd;
        initData();
    }

    @Override
    public void getOrderState(int status, String msg) {
        // Only status 2 counts as paid; any other status ends as a cancel toast.
        switch (status) {
            case 2: //支付成功
                onPaySuccess();
                break;
            default:
                onPayFail(R.string.cashier_pay_cancel);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        int realPayType = Utils.kwCountOtherPayType(mPayType);
        // isSecondTime is false on the first onResume, so the order-state query runs only on a
        // later resume, after onStop. For example, returning from another app for sub type 33
        // triggers getOrderState.
        if (isSecondTime && realPayType == 33 && mCmbApi != null) {
            if (null != mCashierPresenter) {
                mCashierPresenter.getOrderState(mOrderCode, mPartnerId);
            }
        }
        // A key_refer_url extra is optional; the monitor call below gets null when it is absent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.appcashier.activity.PayActivity",
                "com.quarinex.appcashier.activity.PayActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the activity has left the foreground, so the next onResume can query the
        // order state.
        isSecondTime = true;
    }

    // 重新登录成功后重新获取支付信息
    public void onEventMainThread(LoginEvent event) {
        // Login events for other screens are ignored; only this activity's id with CODE_RELOGIN
        // restarts the payment request.
        if(event.getEventid() != provideId()){
            return;
        }
        if(event.getCode() == CashierActivity.CODE_RELOGIN){
            initData();
        }
    }

    /**
     * Any cancelled login closes the payment; the event id is not checked.
     */
    public void onEventMainThread(CancelLoginEvent event) {
        finish();
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter-facing view interfaces reach this activity as an Activity.
        return this;
    }
}
