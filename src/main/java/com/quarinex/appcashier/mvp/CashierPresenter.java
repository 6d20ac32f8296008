/*
 * Builds and sends the cashier's HTTP requests through the shared HttpClient. URL templates and
 * the user id come from the plugin host config in SdkRegistry. The screen attaches itself as a
 * weakly held view. Each callback casts that view to the interface it needs (ICashierResultViews,
 * IOrderViews or IPayViews) and skips the screen work when the view is gone or of another type.
 * GET parameters are URL-encoded by query and formatted into the URL templates. The pay and
 * red-packet requests post maps instead. getValidCode and getPayInfo hand their answers straight
 * to the caller's callback.
 */
package com.quarinex.appcashier.mvp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.appcashier.eventbus.RedShareEvent;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.ICashierResultViews;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.appcashier.model.PayRespModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.component.function.net.KidException;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import app.account.SdkRegistry;
import app.base.OrderProvider;
import app.base.PageLoadCallback;
import app.core2.ServiceHub;
import app.net2.HttpClient;
import app.net2.SimpleCallback;
import cashier.pay.CashierConfig;
import recommend.RecommendRequest;

/**
 * Requests of the app cashier, on the URLs of the plugin host's CashierConfig: the cashier info of
 * an order, the pay request and the UnionPay trade number, the order state after paying, the
 * instalment auth code, the result-page links, the recommendations and red packet after payment.
 * Answers go to the attached screen; a detached presenter drops them.
 */
public class CashierPresenter {

    /**
     * The server's errno values: 0 means accepted, and 1024 sends the screen to reLogin.
     */
    public static final int ERRNO_OK = 0;
    public static final int ERRNO_LOGIN_EXPIRED = 1024;
    /**
     * The data.status value of a paid order, as getOrderState reports it.
     */
    public static final int ORDER_STATE_PAID = 2;

    /**
     * Weak, so a finished screen can be collected while requests are still running. It is null
     * after detach.
     */
    public WeakReference<Object> viewRef;

    public void attach(Object view) {
        viewRef = new WeakReference<>(view);
    }

    public void detach() {
        viewRef = null;
    }

    public boolean isAttach() {
        // False after detach and also once the screen has been collected.
        return viewRef != null && viewRef.get() != null;
    }

    private <T> T view(Class<T> type) {
        Object view = viewRef == null ? null : viewRef.get();
        // Returns the view only if it implements type, else null. This lets one presenter serve
        // screens that implement different view interfaces.
        return type.isInstance(view) ? type.cast(view) : null;
    }

    private CashierConfig config() {
        // Looked up on every call, not cached.
        return SdkRegistry.getInstance().getPluginHost();
    }

    private HttpClient client() {
        return SdkRegistry.getInstance().getClient();
    }

    private String uid() {
        // Falls back to an empty uid when the host has no auth account, so requests still go out.
        return config().getCashierAuthAccount() == null ? "" : config().getCashierAuthAccount().getUid();
    }

    private static String query(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty parameter instead of being dropped. For example,
            // {dealcode=A1, setype=null} gives dealcode=A1&setype=. Values are percent-encoded,
            // and LinkedHashMap keeps insertion order.
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }

    /**
     * Loads the pay types of the order; an accepted answer is turned into list rows by the screen.
     */
    public void getCashierInfo(Context context, String orderCode, String partnerId, int preSelectType, int clickedPayType, int platformId,
                               String promotionCfs, String seType, final PageLoadCallback<OrderProvider> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid());
        params.put("dealcode", orderCode);
        params.put("partnerid", partnerId);
        params.put("platformid", String.valueOf(platformId));
        params.put("paytype", String.valueOf(preSelectType));
        params.put("clickpaytype", String.valueOf(clickedPayType));
        params.put("promotioncfs", promotionCfs);
        params.put("setype", seType);
        // getQueryUrl must hold one %s, which receives the whole encoded query.
        client().get(String.format(config().getQueryUrl(), query(params)), null, new HttpClient.Callback2<CashierRespModel>() {
            @Override
            public void onStart() {
                ICashierResultViews view = view(ICashierResultViews.class);
                if (view != null) {
                    view.showLoading();
                }
                // callback.onStart runs even when no screen is attached. In onSuccess and onFail a
                // missing screen means the callback is not called.
                callback.onStart();
            }

            @Override
            public void onSuccess(CashierRespModel response) {
                ICashierResultViews view = view(ICashierResultViews.class);
                // When the screen is gone the answer is dropped, and the callback is not told.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.getErrno() == ERRNO_OK) {
                    // On acceptance the screen turns the data into rows and completes the callback
                    // itself.
                    view.convertDataToModels(response.getData(), callback);
                } else if (response.getErrno() == ERRNO_LOGIN_EXPIRED) {
                    // Login expiry neither shows the message nor fails the callback.
                    view.reLogin();
                } else {
                    // Any other errno shows errmsg and fails the callback with the same message.
                    view.showErrorInfo(response.getErrmsg());
                    callback.onFail(new KidException(response.getErrmsg()));
                }
            }

            @Override
            public void onFail(KidException e) {
                ICashierResultViews view = view(ICashierResultViews.class);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showErrorInfo(e.getMessage());
                callback.onFail(e);
            }
        });
    }

    /**
     * The success, failure and cancel pages of each partner, from the cashier's CMS config.
     */
    public void getJumpLinks() {
        // getCmsUrl is used as is, with no parameters. The screen is told only when it is attached
        // and the answer has data.
        client().get(config().getCmsUrl(), null, new SimpleCallback<JumpUrlModel>() {
            @Override
            public void onSuccess(JumpUrlModel model) {
                ICashierResultViews view = view(ICashierResultViews.class);
                if (view != null && model.getData() != null) {
                    view.getJumpUrlModel(model.getData().getConfig());
                }
            }
        });
    }

    /**
     * Asks for the auth code of an instalment payment; the answer goes to the caller's callback.
     */
    public void getValidCode(String orderCode, Integer payType, String partnerId, int totalFee, int authType, HttpClient.Callback2 callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid());
        params.put("dealcode", orderCode);
        params.put("paytype", String.valueOf(payType));
        params.put("partnerid", partnerId);
        params.put("totalfee", String.valueOf(totalFee));
        params.put("authtype", String.valueOf(authType));
        // getBxhGetVerificationCodeUrl needs one %s. The raw callback gets the answer, with no
        // loading indicator or view handling.
        client().get(String.format(config().getBxhGetVerificationCodeUrl(), query(params)), null, callback);
    }

    /**
     * Submits the payment. Amounts are in fen; the password goes in the body only.
     */
    public void getPayInfo(String orderCode, int payType, int platformId, String partnerId, String password, String walletAmount,
                           String discountId, int clientType, String cardId, String authCode, int instalment, int cardPayAmount,
                           String kwOption, String promotionCfs, String xbParam, HttpClient.Callback2<PayRespModel> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid());
        params.put("dealcode", orderCode);
        params.put("paytype", String.valueOf(payType));
        params.put("platformid", String.valueOf(platformId));
        params.put("partnerid", partnerId);
        params.put("pwd", password);
        params.put("walletamount", walletAmount);
        params.put("discountid", discountId);
        params.put("clienttype", String.valueOf(clientType));
        params.put("cardid", cardId);
        params.put("authcode", authCode);
        params.put("instalment", String.valueOf(instalment));
        params.put("cardpayamount", String.valueOf(cardPayAmount));
        params.put("kwoption", kwOption);
        params.put("promotioncfs", promotionCfs);
        params.put("xbparam", xbParam);
        Map<String, String> body = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Empty or null values are left out of the body entirely, unlike query(), which sends
            // them as empty. Numbers still go, for example instalment 0 as "0".
            if (!TextUtils.isEmpty(entry.getValue())) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> urlParams = new LinkedHashMap<>();
        urlParams.put("uid", uid());
        // Only uid goes in the URL, through the single %s of getPayUrl. Everything else, the
        // password included, is in the body.
        client().post(String.format(config().getPayUrl(), query(urlParams)), body, callback);
    }

    /**
     * UnionPay: the pay data's content is the address that gives the trade number (tn).
     */
    public void getPayInfoForWapUnion(PayRespModel.PayData data, final SimpleCallback<String> callback) {
        // Fails at once, without a request, when there is no address to fetch.
        if (data == null || TextUtils.isEmpty(data.getContent())) {
            callback.onFail(new KidException("tn == null"));
            return;
        }
        client().get(data.getContent(), null, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String tn) {
                if (TextUtils.isEmpty(tn)) {
                    callback.onFail(new KidException("tn == null"));
                } else {
                    // Trimmed so surrounding whitespace or a trailing newline in the body does not
                    // become part of the trade number.
                    callback.onSuccess(tn.trim());
                }
            }

            @Override
            public void onFail(KidException exception) {
                callback.onFail(exception);
            }
        });
    }

    /**
     * Tells the cashier that the payment went through; the callback may be null.
     */
    public void cashierNofiy(String paymentId, String partnerId, HttpClient.Callback2 callback) {
        // getPaySuccessNoticeUrl takes two %s values, the payment id then the uid.
        client().get(String.format(config().getPaySuccessNoticeUrl(), paymentId, uid()), null,
                callback != null ? callback : new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                    }
                });
    }

    /**
     * Asks for the order's state; the screen gets data.status (2 paid) and the message.
     */
    public void getOrderState(String orderCode, String partnerId) {
        // The URL template takes uid, order code and partner id in that order.
        client().get(String.format(config().getQueryOrderDetailsUrl(), uid(), orderCode, partnerId), null, new HttpClient.Callback2<JSONObject>() {
            @Override
            public void onStart() {
                IOrderViews view = view(IOrderViews.class);
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                IOrderViews view = view(IOrderViews.class);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONObject data = response.getJSONObject("data");
                // Missing data reads as status 0, not paid. getIntValue also gives 0 when status
                // itself is absent.
                int status = data == null ? 0 : data.getIntValue("status");
                view.getOrderState(status, response.getString("errmsg"));
            }

            @Override
            public void onFail(KidException e) {
                IOrderViews view = view(IOrderViews.class);
                if (view != null) {
                    view.hideLoading();
                    // A failure reaches the screen as status 0 with the exception message, in the
                    // same form as an unpaid answer.
                    view.getOrderState(0, e.getMessage());
                }
            }
        });
    }

    /**
     * Page offset (0 first) of the goods recommended after payment.
     */
    public void getPayRecommend(final int offset, final int pageSize, final PageLoadCallback<OrderProvider> callback) {
        // queryPaidPage counts pages from 1, so offset 0 asks for page 1 and offset 2 for page 3.
        new RecommendRequest().queryPaidPage(offset + 1, pageSize, new HttpClient.Callback2<RecommendRespModel>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(RecommendRespModel model) {
                IPayViews view = view(IPayViews.class);
                if (view != null && model.getRmdlist() != null) {
                    // offset and pageSize go back as given, so the screen can place the page, and
                    // the screen completes the callback.
                    view.onRecommendReceived(offset, pageSize, model, callback);
                } else {
                    // A missing screen is reported the same way as a missing list, as a failure.
                    callback.onFail(new KidException("rmdlist == null"));
                }
            }

            @Override
            public void onFail(KidException e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * The red packet the payer of the order may share. When there is one the screen keeps it,
     * shows it in a dialog, and a RedShareEvent lets the pay header show it too.
     */
    public void getRedInfo(String orderCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid());
        params.put("ordercode", orderCode);
        client().post(config().getRedPacketInfoUrl(), params, new SimpleCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                IPayViews view = view(IPayViews.class);
                JSONObject data = response.getJSONObject("data");
                // With no screen or no data nothing happens: no stored info, no event and no
                // dialog.
                if (view == null || data == null) {
                    return;
                }
                RecommendRespModel.RedShareInfo info = data.toJavaObject(RecommendRespModel.RedShareInfo.class);
                view.setRedShareInfo(info);
                // Posted after the info is stored on the screen and before the dialog is shown.
                ServiceHub.register(new RedShareEvent(0));
                view.showRedShareDialog(info.getTitle(), info.getContent(), info.getLink(), info.getIcon(), info.getBigIcon());
            }
        });
    }
}
