/*
 * Drives a goods-return checkout. It loads the refundable pay types and the cashier state for a
 * return bill, sends each refund through the matching channel, and reports refunded lines back to
 * the server. initAfterSale stores the bill ids, onRefresh fetches the pay key and the pay types,
 * and payByType loads the pay number and the original payment lines, sorting them into per-type
 * buckets. Refunds start in queryPayStatus or verifyPayment and end in refundPaid,
 * prepareWalletRecall and applyPayRecall. applyPayRecall can start the next refund while
 * refundMoney is still above zero, and refreshPayState commits the bill once nothing is left
 * unpaid.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.network.exception.KRetrofitException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.ClearEvent;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.CancelPayRequest;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CreatAfterSaleResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.GetKeyRequest;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.GetPrintTextResponse;
import com.quarinex.pos.model.HandDiscountCheckRequest;
import com.quarinex.pos.model.HandDiscountCheckResponse;
import com.quarinex.pos.model.IsIncluePayType;
import com.quarinex.pos.model.LoadCashierRequest;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayListRequest;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;
import com.quarinex.pos.model.PosPayHeadModel;
import com.quarinex.pos.model.PosPayInfoModel;
import com.quarinex.pos.model.PosProductDetailModel;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.QueryAfterSalesResultModel;
import com.quarinex.pos.model.ReturnTryRefundModel;
import com.quarinex.pos.model.StringResultResponse;

import app.settings.SignUtils;
import app.settings.MacUtils;
import app.settings.SafeBigDecimal;
import app.settings.PayType;
import app.settings.PayUtils;
import app.settings.PrintUtils;

import app.network2.RetrofitClient;
import app.net.PosApiService;
import app.core2.ServiceHub;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import app.common3.PreferenceHelper;
import app.callback3.ModelCallback;
import app.dialog.listener.DialogActionListener;
import app.cashier.pay.AgriPayChannel;
import app.cashier.pay.GatewayPayment;
import app.cashier.pay.PayHandlerFactory;
import app.cashier.pay.PaymentRecallBase;
import app.cashier.pay.YsPayHandler;
import account.SessionManager;
import api.ApiUrls;
import api.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.LoginException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The row type is PayTypeInfo. Row 0 of the adapter list is a synthetic header built in
 * queryPayTypes, and it carries the PosPayHeadModel with the totals. Several methods read that
 * header back with getDataList().get(0), so the list must never reach the adapter without it.
 */
public class PosGoodsReturnPresenter extends BaseRecyclerRefreshPresenter<PosGoodsReturnContract.View, PayTypeInfo> implements PosGoodsReturnContract.PayPresenter {
    public String posId;
    public ConfirmOrderResponse confirmOrder;
    public String shopCode;
    public String custCode;
    public String custName;
    public PosApiService apiService;
    public int pointsFlag;
    /**
     * An empty string means no return bill exists yet. queryPayTypes, payByType and queryPayStatus
     * choose their branch with TextUtils.isEmpty on this id, and setPayAmount fills it once the
     * server creates an after-sale bill.
     */
    public String newOrderId = "";
    /**
     * When non-empty, the return is tied to an original bill. The pay-type query then sends
     * replacement_flag "1", and refunds go through verifyPayment against the original payment
     * lines. When empty, refunds are entered by hand and need the original serial typed in.
     */
    public String oldOrderId = "";
    /**
     * When set, queryPayTypes uses it as the bill id and clears oldOrderId before loading the
     * cashier.
     */
    public String pendingOrderId = "";
    public String companyCode;
    /**
     * Holds whether initAfterSale received a non-empty bill id. Later changes to newOrderId do not
     * update it, and isAdth reports it as it was at that moment.
     */
    public boolean hasBillNumber;
    /**
     * The amount still to refund, in hundredths of the entered amount: an entry of "12.50" becomes
     * 1250. It stays null until verifyPayment or an SX entry sets it. updateOldPaidList lowers it
     * after each reported refund, and the refund chain continues only while it is above zero.
     */
    public BigDecimal refundMoney;
    /**
     * Lines of the original payment as returned by the cashier load, each with a canReturnMoney.
     * updateOldPaidList clears and refills this same list object after every reported refund, so
     * code holding the reference sees the new content.
     */
    public List<OldPaidListBean> oldPaidList;
    /**
     * Cashier pay number from the last cashier load. confirmPay and refreshPayState stop early
     * while it is empty, and every recall request signs it.
     */
    public String payNumber;
    /**
     * The last cashier result seen by updatePayHead. getPayTypeIndex uses its unpaid amount only
     * when newOrderId is null.
     */
    public CashierPaidInfo.ResultBean cashierResult;
    public String remark;
    public int retryIntervalMs = PreferenceHelper.getIntOr("times", 5) * 1000; // 将秒转换为毫秒
    /**
     * Both retry settings are read once, when the presenter is built, and recheckCardRefundRequest
     * passes them to RetryWithDelay. With the defaults that is 12 tries with a 5000 ms value, so a
     * preference change made later affects only a new presenter.
     */
    public int retryCount = PreferenceHelper.getIntOr("numbers", 12);

    /**
     * Return products from the AfterSaleEvent given to initAfterSale. For QB refunds,
     * refundOldPaidItem matches their local product codes against the original order's SKU codes
     * to build the goods detail.
     */
    public ArrayList<AfterSaleProductInfo> afterSaleProducts = new ArrayList<>();

    /**
     * Rebuilt on every queryPayTypes success. It holds the header row at index 0 and then the
     * server's pay types in server order.
     */
    public List<PayTypeInfo> payTypeList;
    /**
     * Starts true, and refreshPayState sets it back to true. Any path that sends a refund
     * (refundOld, executeRefund, the card-refund success and recheck success) sets it false.
     * isCancel exposes it to the view.
     */
    public boolean cancelFlag = Boolean.TRUE;
    /**
     * Set by queryPayTypes from PayUtils.checkIncludedPayTypes. When true, the bucketing puts WX,
     * ALIPAY, JH and UNIO original lines together into jhOldPaidList, and the other buckets stay
     * empty except QB.
     */
    public boolean includeJhPay;

    /**
     * Per-type buckets of original payment lines. payByType appends to them, and applyPayRecall
     * clears and refills them after each reported refund. The first element of a bucket is the
     * line the next chained refund targets.
     */
    public List<OldPaidListBean> unionOldPaidList = new ArrayList<>();
    public List<OldPaidListBean> jhOldPaidList = new ArrayList<>();
    public List<OldPaidListBean> wxOldPaidList = new ArrayList<>();
    public List<OldPaidListBean> alipayOldPaidList = new ArrayList<>();
    public List<OldPaidListBean> qbOldPaidList = new ArrayList<>();
    public List<PayReportModel.PayCardDetails> payCardDetails = new ArrayList<>();

    /**
     * Helper presenter used for the after-sale item query in prepareWalletRecall and the
     * product-detail query in refundOldPaidItem. Both answer through
     * CommonContract.DefaultCallback.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    public PosGoodsReturnPresenter() {
        // Each presenter gets its own API service instance, and every request method below goes
        // through it.
        this.apiService = RetrofitClient.create2(PosApiService.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void queryPayTypes(ModelCallback<PayTypeInfo> callback) {
        // One timestamp goes both into the signed map and into the request, so the signature
        // matches the sent value.
        long timestamp = System.currentTimeMillis();
        String timeStamp = timestamp + "";

        // The signature is computed over this map, not over the request object. The map holds the
        // platform number, the replacement flag and the timestamp, while the request also carries
        // deptcode.
        Map<String, String> params = new HashMap<>();
        // When no login info is present, an empty platform number is sent instead of failing.
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        // "1" when an original bill id is known, "2" otherwise. The request's replacement flag
        // below uses the same rule, so signed and sent values agree.
        params.put("replacement_flag", TextUtils.isEmpty(oldOrderId) ? "2" : "1");
        params.put("timestamp", timeStamp);

        PayListRequest request = new PayListRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setReplacement_flag(TextUtils.isEmpty(oldOrderId) ? "2" : "1");
        request.setDeptcode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setTimestamp(timeStamp);
        request.setSign(SignUtils.signParams(params));

        apiService.queryPayTypes(ApiUrls.PAYMENT_LIST_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<PayTypeListResponse>, PayTypeListResponse>() {
                    @Override
                    public PayTypeListResponse apply(BaseAppEntity<PayTypeListResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<PayTypeListResponse, List<PayTypeInfo>>() {
                    @Override
                    public List<PayTypeInfo> apply(PayTypeListResponse payTypeListResponse) throws Exception {
                        return payTypeListResponse.getResult();
                    }
                })
                .subscribe(new Consumer<List<PayTypeInfo>>() {
                    @Override
                    public void accept(List<PayTypeInfo> payTypeInfos) throws Exception {
                        // With no pay types the callback is never called, so the list stays as it
                        // was and only a toast is shown.
                        if (payTypeInfos == null || payTypeInfos.isEmpty()) {
                            getView().showToast("未获取到支付方式");
                            return;
                        }
                        // Builds the header row that sits at index 0. Its labels are refunded,
                        // still to refund, change and whole-order discount, and every total starts
                        // at "0" until a cashier or confirm-order reply fills it.
                        PayTypeInfo payTypeInfo = new PayTypeInfo();
                        PosPayHeadModel posPayHeadModel = new PosPayHeadModel();
                        posPayHeadModel.setTvTotal("0");
                        posPayHeadModel.setTvName1("已退款");
                        posPayHeadModel.setTvPaid("0");
                        posPayHeadModel.setTvName2("还需退款");
                        posPayHeadModel.setTvNeedPay("0");
                        posPayHeadModel.setTvName3("找零");
                        posPayHeadModel.setTvChange("0");
                        // The header's extra section is shown only when there is no bill yet. That
                        // is the getConfirmOrder path, where applyOrderDiscount and
                        // submitOrderDiscount can change the totals.
                        posPayHeadModel.setShow(TextUtils.isEmpty(newOrderId));
                        posPayHeadModel.setTvName4("整单优惠");
                        payTypeInfo.setPosPayHeadModel(posPayHeadModel);
                        payTypeList = new ArrayList<>();
                        payTypeList.add(payTypeInfo);
                        payTypeList.addAll(payTypeInfos);
                        // The check runs on the full list including the header row, and its result
                        // controls how original lines are bucketed later.
                        IsIncluePayType isIncluePayType = PayUtils.checkIncludedPayTypes(payTypeList);
                        includeJhPay = isIncluePayType.isInclueJH();
                        // Three starts are possible. A pending order shows the full list, adopts
                        // the pending id as the bill and loads the cashier with a null callback,
                        // so the list is not filtered. No bill shows the full list and asks for
                        // the confirm-order totals. An existing bill passes the callback on, so
                        // payByType can show only the pay types used originally.
                        if (!TextUtils.isEmpty(pendingOrderId)) {
                            callback.onSuccess(payTypeList);
                            // The id must be assigned before payByType runs, because payByType
                            // reads newOrderId and oldOrderId when it builds its signed request.
                            newOrderId = pendingOrderId;
                            oldOrderId = "";
                            payByType("0", null, null, false);
                        } else if (TextUtils.isEmpty(newOrderId)) {
                            callback.onSuccess(payTypeList);
                            getConfirmOrder();
                        } else {
                            payByType("0", null, callback, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any failure while loading pay types closes the screen, since nothing can be
                    // refunded without them.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void payByType(String inputMoney, PayTypeInfo payTypeInfo, ModelCallback<PayTypeInfo> callback, boolean refreshState) {
        long timestamp = System.currentTimeMillis();
        String timeStamp = timestamp + "";

        // The map mirrors the request field by field so that SignUtils.signParams signs the same
        // values that are sent. The fixed codes here must stay identical in both places.
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("nodeCode", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("billNumber", newOrderId);
        params.put("orderSource", "16");
        params.put("orderType", "7");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("replacementFlag", "1");
        params.put("oldbillNumber", oldOrderId);
        params.put("timestamp", timeStamp);
        params.put("posid", posId);
        params.put("companyCode", companyCode);
        params.put("storeTag", String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));

        LoadCashierRequest request = new LoadCashierRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNodeCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setBillNumber(newOrderId);
        request.setOrderSource("16");
        request.setOrderType("7");
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setReplacementFlag("1");
        request.setOldbillNumber(oldOrderId);
        request.setTimestamp(timeStamp);
        request.setPosid(posId);
        request.setCompanyCode(companyCode);
        request.setStoreTag(String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));

        request.setSign(SignUtils.signParams(params));

        apiService.loadCashier(ApiUrls.LOAD_CASHIER_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> response) throws Exception {
                        if (response.getContent() != null) {
                            // Both values are replaced on every load and are needed by every later
                            // refund step. The code assumes getResult() is not null whenever
                            // content is present.
                            payNumber = response.getContent().getResult().getPaynumber();
                            oldPaidList = response.getContent().getResult().getOldpaidList();

                            // A return against an original bill needs its original payment lines.
                            // Without them a toast is shown and the screen closes before any
                            // header or list update.
                            if (!TextUtils.isEmpty(oldOrderId)) {
                                if (oldPaidList == null || oldPaidList.isEmpty()) {
                                    ToastUtil.showToast(getView().provideContext(), "按单退货，原支付方式不能为空");
                                    getView().finishActivity();
                                    return;
                                }
                            }
                            // Lets only the first CZK line in the list start the card-refund flow
                            // through printReceipt, using that line's center serial as the deal
                            // code. Further CZK lines do not start it again.
                            boolean printFlag = true;
                            if (oldPaidList != null && oldPaidList.size() > 0) {
                                // Collects one key per distinct interface code plus payment name,
                                // the same key used to match pay types below and in
                                // getPayTypeIndex.
                                HashSet<String> hashSet = new HashSet<>();

                                for (OldPaidListBean oldPaidListBean : oldPaidList) {
                                    // Sorts each original line into a bucket by interface code.
                                    // Lines whose code matches none of the listed types go into no
                                    // bucket, so verifyPayment and applyPayRecall never target
                                    // them from a bucket.
                                    if (includeJhPay) {
                                        if (TextUtils.equals(PayType.WX.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.ALIPAY.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.JH.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.UNIO.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            jhOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.QB.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            qbOldPaidList.add(oldPaidListBean);
                                        }
                                    } else {
                                        if (TextUtils.equals(PayType.WX.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            wxOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.ALIPAY.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            alipayOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.JH.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            jhOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.QB.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            qbOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.UNIO.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            unionOldPaidList.add(oldPaidListBean);
                                        }
                                    }

                                    if (TextUtils.equals(PayType.CZK.interfaceCode, oldPaidListBean.getOldInterfaceCode()) && printFlag) {
                                        printFlag = false;
                                        PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
                                        payDetails.setInterface_code(oldPaidListBean.getOldInterfaceCode());
                                        payDetails.setPayment_code(oldPaidListBean.getOldpaymentCode());
                                        payDetails.setPayment_name(oldPaidListBean.getOldPaymentName());
                                        printReceipt(payDetails, oldPaidListBean.getOldCenterWaterNo());
                                    }

                                    hashSet.add(oldPaidListBean.getOldInterfaceCode() + oldPaidListBean.getOldPaymentName());
                                }

                                // Shows only pay types that match a key of an original line,
                                // leaving CZK types out, with the header put back in front. For
                                // example, keys {A+Cash, CZK+Card} give [header, type A/Cash]. The
                                // keys come from a HashSet, so matched types appear in hash order
                                // rather than server order.
                                if (callback != null) {
                                    List<PayTypeInfo> list = new ArrayList<>();
                                    Iterator<String> iterator = hashSet.iterator();

                                    while (iterator.hasNext()) {
                                        String next = iterator.next();
                                        for (PayTypeInfo item : payTypeList) {
                                            if (TextUtils.equals(next, item.getInterface_code() + item.getPayment_name()) && !TextUtils.equals(PayType.CZK.interfaceCode, item.getInterface_code())) {
                                                list.add(item);
                                            }
                                        }
                                    }
                                    list.add(0, payTypeList.get(0));
                                    callback.onSuccess(list);
                                }
                            } else if (callback != null) {
                                callback.onSuccess(payTypeList);
                            }

                            // Updates the header row in place from the cashier reply and resets
                            // its paid-detail list. updatePayHead later clears and refills that
                            // list, and it relies on it not being null.
                            PosPayWayAdapter adapter = (PosPayWayAdapter) getView().getRecyclerAdapter();
                            PosPayHeadModel posPayHeadModel = adapter.getDataList().get(0).getPosPayHeadModel();
                            posPayHeadModel.setTvTotal("" + response.getContent().getResult().getSaleMoney());
                            posPayHeadModel.setTvPaid("" + response.getContent().getResult().getPaidMoney());
                            posPayHeadModel.setTvNeedPay("" + response.getContent().getResult().getUnpaidMoney());
                            posPayHeadModel.setPaidInfoList(new ArrayList<>());
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                            // The view gets the unpaid amount as the default refund value.
                            getView().setResultValue(response.getContent().getResult().getUnpaidMoney());

                            // Refunds entered by hand: no original bill, a pay type was chosen,
                            // and the bill exists, which is the case after setPayAmount created
                            // it. queryPayStatus uses the same steps when the bill already exists.
                            if (TextUtils.isEmpty(oldOrderId) && payTypeInfo != null && !TextUtils.isEmpty(newOrderId)) {
                                // Stops here when a dialog asks for the original serial or order
                                // number, and the view takes over from there.
                                if (needManualInput(payTypeInfo, inputMoney)) {
                                    return;
                                }
                                if (TextUtils.equals(PayType.SX.interfaceCode, payTypeInfo.getInterface_code())) {
                                    // SX refunds go through selectPayType with the amount times
                                    // 100, so "12.5" becomes 1250.
                                    refundMoney = new SafeBigDecimal(inputMoney).multiply(new SafeBigDecimal("100"));
                                    selectPayType(payTypeInfo);
                                    return;
                                }
                                PaidListBean paidListBean = new PaidListBean();
                                paidListBean.setPaymentCode(payTypeInfo.getPayment_code());
                                paidListBean.setInterfaceCode(payTypeInfo.getInterface_code());
                                // The amount is converted by yuanToFen and cut to an int, and that
                                // is the money reported to the server.
                                paidListBean.setPayMoney(new SafeBigDecimal(NumberFormatUtils.yuanToFen(inputMoney)).intValue());
                                // The trading serial is the current time in milliseconds followed
                                // by a random number from 0 to 1000, so it has no fixed length.
                                paidListBean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                                paidListBean.setCardCode("");
                                paidListBean.setRedMoney("0");
                                paidListBean.setCenterWaterNo("");
                                paidListBean.setOldcenterWaterNo("");
                                paidListBean.setPayFlag("");
                                refundPaid(paidListBean, payTypeInfo);
                            }

                            // With a non-zero unpaid amount, or refreshState false, the bill is
                            // not committed here.
                            if (response.getContent().getResult().getUnpaidMoney() == 0 && refreshState) {
                                refreshPayState();
                            }
                        } else {
                            getView().showToast(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Load failures only show a toast. The screen stays open with whatever header
                    // values it had.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void selectPayType(PayTypeInfo data) {
        // Ids starting with "900" are treated as walk-in customers. cancelAfterSale generates ids
        // from 900000000 to 900016383, which all start with "900". Only a real customer code
        // records a customer receipt through calculatePay.
        if (!TextUtils.isEmpty(custCode) && !custCode.startsWith("900")) {
            ConsumerInfo consumerInfo = new ConsumerInfo();
            consumerInfo.setCust_code(custCode);
            consumerInfo.setCust_name(custName);
            calculatePay(refundMoney, consumerInfo, data);
        } else {
            // Walk-in customers only see the amount; nothing is sent to the server on this branch.
            getView().showTotal(refundMoney);
        }
    }

    @Override
    public void refundPaid(PaidListBean paidListBean, PayTypeInfo payTypeInfo) {
        // Every reported refund line passes through here, without a gift discount. The card-refund
        // success calls prepareWalletRecall directly so that it can pass one.
        prepareWalletRecall(paidListBean, payTypeInfo, null);
    }

    @Override
    public void initAfterSale(int ispoints, String newOrderId, String oldOrderId, String pendingOrderId, String shopCode,
            String posId, String custCode, String custName, String companyCode, AfterSaleEvent event) {
        // Computed from the argument before the field is overwritten, so it reflects only the id
        // given at entry.
        hasBillNumber = !TextUtils.isEmpty(newOrderId);
        pointsFlag = ispoints;
        this.newOrderId = newOrderId;
        this.oldOrderId = oldOrderId;
        this.pendingOrderId = pendingOrderId;
        this.shopCode = shopCode;
        this.posId = posId;
        this.custCode = custCode;
        this.custName = custName;
        this.companyCode = companyCode;
        // A null event keeps the current product list, which starts empty.
        if (event != null) {
            afterSaleProducts = event.getList();
        }
    }

    @Override
    public int getPayTypeIndex(PayTypeInfo payTypeInfo) {
        String orderId = newOrderId;
        int total = 0;
        if (orderId != null) {
            List<OldPaidListBean> paidList = oldPaidList;
            // The code-plus-name match applies only to interface codes not starting with "3". When
            // no name matches, the code falls through to the sum by interface code below.
            if (paidList != null && paidList.size() > 0 && !payTypeInfo.getInterface_code().startsWith("3")) {
                for (OldPaidListBean oldPaidListBean : oldPaidList) {
                    if (TextUtils.equals(oldPaidListBean.getOldInterfaceCode() + oldPaidListBean.getOldPaymentName(),
                            payTypeInfo.getInterface_code() + payTypeInfo.getPayment_name())) {
                        return oldPaidListBean.getCanReturnMoney();
                    }
                }
            }
            // With no original lines at all, the result is 0.
            if (oldPaidList != null) {
                for (OldPaidListBean oldPaidListBean : oldPaidList) {
                    if (oldPaidListBean == null || !TextUtils.equals(oldPaidListBean.getOldInterfaceCode(), payTypeInfo.getInterface_code())) {
                        continue;
                    }
                    total += oldPaidListBean.getCanReturnMoney();
                }
            }
            return total;
        }
        // Reached only when newOrderId is null. The last cashier unpaid amount is used first, then
        // the confirm-order real pay, then 0.
        CashierPaidInfo.ResultBean result = cashierResult;
        if (result == null) {
            if (confirmOrder != null) {
                return new SafeBigDecimal(confirmOrder.getRealPay()).intValue();
            }
            return 0;
        }
        return result.getUnpaidMoney();
    }

    @Override
    public void cancelAfterSale() {
        String deptCode = PrintUtils.getPosSettingModel().getDeptCode();
        String code = SessionManager.getInstance().getLsLoginInfoModel().getCode();
        String name = SessionManager.getInstance().getLsLoginInfoModel().getName();
        String customer = custCode;
        // 没有会员号时使用随机的 900 开头号码
        String uid = TextUtils.isEmpty(customer) ? "" + ((int) (Math.random() * 16384.0) + 900000000) : customer;
        apiService.cancelAfterSale(ApiUrls.CANCEL_AFTER_SALE_URL, newOrderId, uid, deptCode, code, name)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        // Both events are posted before the screen closes, so any listeners clear
                        // and cancel their state. The failure branch closes the screen too, but
                        // without posting them.
                        ServiceHub.register(new ClearEvent());
                        ServiceHub.register(new CancelEvent());
                        getView().finishActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void confirmPay() {
        // With no pay number nothing was loaded, so the screen closes without a server call.
        if (TextUtils.isEmpty(payNumber)) {
            getView().finishActivity();
            return;
        }
        Map<String, String> params = new HashMap<>();
        String timeStamp = "" + System.currentTimeMillis();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        params.put("timestamp", timeStamp);

        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(timeStamp);
        request.setSign(SignUtils.signParams(params));

        // The pay record is cancelled first. Only on success does cancelAfterSale cancel the
        // after-sale bill and close the screen. A failure leaves both in place and the screen
        // open.
        apiService.cancelPay(ApiUrls.CANCEL_PAY_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> response) throws Exception {
                        cancelAfterSale();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private boolean needManualInput(PayTypeInfo payTypeInfo, String inputMoney) {
        // Returns true when a dialog was shown for original-order data, and the caller must stop.
        // JH, ALIPAY, QB and UNIO always ask for the original serial. CZK asks for the original
        // order number, and WX for serial and amount. Other types ask only when
        // PayUtils.getPayTypeKind returns 6 or 7.
        if (!TextUtils.equals(PayType.JH.interfaceCode, payTypeInfo.getInterface_code())
                && !TextUtils.equals(PayType.ALIPAY.interfaceCode, payTypeInfo.getInterface_code())
                && !TextUtils.equals(PayType.QB.interfaceCode, payTypeInfo.getInterface_code())
                && !TextUtils.equals(PayType.UNIO.interfaceCode, payTypeInfo.getInterface_code())) {
            if (TextUtils.equals(PayType.CZK.interfaceCode, payTypeInfo.getInterface_code())) {
                getView().showRefundInput("请输入原订单号", "", payTypeInfo.getInterface_code(),
                        payTypeInfo.getPayment_code(), inputMoney);
                return true;
            }
            if (TextUtils.equals(PayType.WX.interfaceCode, payTypeInfo.getInterface_code())) {
                getView().showRefundInput("请输入原单流水", "请输入原单金额",
                        payTypeInfo.getInterface_code(), payTypeInfo.getPayment_code(), inputMoney);
                return true;
            }
            // Types outside the four serial-only codes, CZK and WX ask only when
            // PayUtils.getPayTypeKind gives 6 or 7. Any other kind returns false and lets the
            // caller report the refund directly.
            int payKind = PayUtils.getPayTypeKind(payTypeInfo.getInterface_code());
            if (payKind != 6 && payKind != 7) {
                return false;
            }
            getView().showRefundInput("请输入原单流水", "", payTypeInfo.getInterface_code(),
                    payTypeInfo.getPayment_code(), inputMoney);
            return true;
        }
        // The second prompt is passed empty for every type except WX.
        getView().showRefundInput("请输入原单流水", "", payTypeInfo.getInterface_code(), payTypeInfo.getPayment_code(),
                inputMoney);
        return true;
    }

    /**
     * Refreshes the header totals, rebuilds its paid-detail list from the cashier reply, keeps the
     * result for getPayTypeIndex, and commits the bill once nothing is unpaid.
     */
    private void updatePayHead(CashierPaidInfo cashierPaidInfo) {
        if (cashierPaidInfo == null) {
            return;
        }
        // Row 0 of the adapter is the header row, the same object payByType and getConfirmOrder
        // update.
        PosPayHeadModel posPayHeadModel = ((PosPayWayAdapter) getView().getRecyclerAdapter()).getDataList().get(0).getPosPayHeadModel();
        posPayHeadModel.setTvTotal("" + cashierPaidInfo.getResult().getSaleMoney());
        posPayHeadModel.setTvPaid("" + cashierPaidInfo.getResult().getPaidMoney());
        posPayHeadModel.setTvNeedPay("" + cashierPaidInfo.getResult().getUnpaidMoney());

        ArrayList<PayReportModel.PayDetails> paidInfoList = posPayHeadModel.getPaidInfoList();
        // The list is cleared before it is refilled, so repeated replies show the server's current
        // paid lines and not an accumulation of them.
        paidInfoList.clear();
        for (PaidListBean detail : cashierPaidInfo.getResult().getPaidList()) {
            PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
            payDetails.setInterface_code(detail.getInterfaceCode());
            payDetails.setPay_money(detail.getPayMoney());
            payDetails.setPayment_code(detail.getPaymentCode());
            payDetails.setPayment_name(detail.getPaymentName());
            paidInfoList.add(payDetails);
        }
        // Stored before the refresh, so getPayTypeIndex already sees the new unpaid amount when
        // the view redraws.
        cashierResult = cashierPaidInfo.getResult();
        getView().getRecyclerAdapter().notifyDataSetChanged();
        getView().setResultValue(cashierPaidInfo.getResult().getUnpaidMoney());
        // A zero unpaid amount commits the bill through refreshPayState. applyPayRecall may still
        // start another refund after this call.
        if (cashierPaidInfo.getResult() != null && cashierPaidInfo.getResult().getUnpaidMoney() == 0) {
            refreshPayState();
        }
    }

    /**
     * Rebuilds the original payment lines after a reported refund and lowers refundMoney by the
     * refunded amount. It does nothing when there is no list yet or no reply.
     */
    private void updateOldPaidList(CashierPaidInfo cashierPaidInfo, int amount) {
        if (oldPaidList == null || cashierPaidInfo == null) {
            return;
        }
        // The list is emptied even when the reply has no original lines, which leaves an empty
        // list rather than null, and applyPayRecall then stops chaining.
        oldPaidList.clear();
        if (cashierPaidInfo.getResult().getOldpaidList() != null && cashierPaidInfo.getResult().getOldpaidList().size() > 0) {
            // refundMoney drops only when the reply still has original lines. For example, 1500
            // with an amount of 1000 leaves 500, and applyPayRecall then looks for the next line.
            if (refundMoney != null) {
                refundMoney = refundMoney.subtract(new SafeBigDecimal(amount));
            }

            for (OldPaidListBean oldPaidListBean : cashierPaidInfo.getResult().getOldpaidList()) {
                // Lines with nothing left to return are dropped, so the bucket heads chosen later
                // always have a positive amount at this point.
                if (oldPaidListBean.getCanReturnMoney() > 0) {
                    oldPaidList.add(oldPaidListBean);
                }
            }

            if (oldPaidList.size() > 0) {
                for (OldPaidListBean oldPaidListBean : oldPaidList) {
                    // For interface codes not starting with "3", the matching paid lines are taken
                    // off the server's canReturnMoney. A line at 1000 with a matching paid line of
                    // 400 becomes 600, and two matching paid lines are both subtracted.
                    if (!oldPaidListBean.getOldInterfaceCode().startsWith("3")) {
                        for (PaidListBean item : cashierPaidInfo.getResult().getPaidList()) {
                            if (TextUtils.equals(oldPaidListBean.getOldInterfaceCode() + oldPaidListBean.getOldPaymentName(), item.getInterfaceCode() + item.getPaymentName())) {
                                int temp = oldPaidListBean.getCanReturnMoney() - item.getPayMoney();
                                oldPaidListBean.setCanReturnMoney(temp);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Looks up the after-sale items of the bill, matches wallet bonus details to them by SKU, then
     * reports the line through applyPayRecall. If the query returns no items, the report is sent
     * without SKU entries; a failed query only shows a toast.
     */
    @SuppressLint("CheckResult")
    public void prepareWalletRecall(PaidListBean paidDetail, PayTypeInfo payTypeInfo, CardListResponse.GiveDiscountModel disCount) {
        // A null detail is ignored, and no recall is sent.
        if (paidDetail == null) {
            return;
        }

        // The bill's after-sale items are needed to attach an item id to each wallet bonus SKU.
        // The recall waits for this query and is never sent if it fails.
        commonPresenter.queryAfterSalesResult(newOrderId, new CommonContract.DefaultCallback() {
            @Override
            public void onSuccess(Object object) {
                // Any other reply type ends the flow silently, without a toast.
                if (!(object instanceof QueryAfterSalesResultModel)) {
                    return;
                }
                QueryAfterSalesResultModel viewData = (QueryAfterSalesResultModel) object;
                List<PayResponseModel.WalletBonusDetail> walletBonusDetail = paidDetail.getWallet_bonus_detail();

                PayrecallRequest.WalletDiscountBean walletDiscountBean = new PayrecallRequest.WalletDiscountBean();
                List<PayrecallRequest.WalletDiscountBean.SkuListBean> skuList = new ArrayList<>();
                // Each bonus detail is checked against each after-sale item by SKU id. A SKU that
                // appears in two items therefore adds two entries.
                if (walletBonusDetail != null && !walletBonusDetail.isEmpty() && viewData.getItemList() != null) {
                    List<QueryAfterSalesResultModel.ItemListBean> itemList = viewData.getItemList();
                    for (PayResponseModel.WalletBonusDetail item : walletBonusDetail) {
                        for (QueryAfterSalesResultModel.ItemListBean itemListBean : itemList) {
                            if (TextUtils.equals(item.getSkuId(), itemListBean.getSkuId())) {
                                PayrecallRequest.WalletDiscountBean.SkuListBean bean = new PayrecallRequest.WalletDiscountBean.SkuListBean();
                                bean.setSkuId(item.getSkuId());
                                bean.setSkuErpCode(item.getGoodsId());
                                bean.setSkuTradeId(item.getGoodsExtraId());
                                bean.setRenewAmount(item.getRechargeSharePrice());
                                bean.setLuckyAmount(item.getBonusSharePrice());
                                bean.setSkuAstId(itemListBean.getAstId());
                                skuList.add(bean);
                            }
                        }
                    }
                }
                walletDiscountBean.setSkuList(skuList);
                walletDiscountBean.setTotalAmount(paidDetail.getRefund_fee());

                // Adds up the amounts of fund channels named "bonus". Channels with an empty name
                // or amount are skipped. For example, bonus 120, balance 380 and bonus 30 give
                // 150. An amount that is not a whole number makes Long.parseLong throw.
                long luckyMoney = 0;
                if (paidDetail.getFund_channel_list() != null && !paidDetail.getFund_channel_list().isEmpty()) {
                    for (PayResponseModel.FundChannelListBean item : paidDetail.getFund_channel_list()) {
                        if (TextUtils.isEmpty(item.getFund_channel()) || TextUtils.isEmpty(item.getAmount())) {
                            continue;
                        }
                        if (item.getFund_channel().equals("bonus")) {
                            luckyMoney += Long.parseLong(item.getAmount());
                        }
                    }
                }
                walletDiscountBean.setLuckyMoney(String.valueOf(luckyMoney));
                walletDiscountBean.setRedPackType(String.valueOf(paidDetail.getWallet_bonus_type()));
                applyPayRecall(paidDetail, payTypeInfo, disCount, walletDiscountBean);
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a toast is shown, and the refunded line is not reported.
                ToastUtil.showToast(getView().provideContext(), msg);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void applyPayRecall(PaidListBean paidDetail, PayTypeInfo payTypeInfo, CardListResponse.GiveDiscountModel disCount, PayrecallRequest.WalletDiscountBean walletDiscountBean) {
        long timestamp = System.currentTimeMillis();
        String timeStamp = timestamp + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        // The detail is serialized with fastjson both for the signed map and for the request, so
        // the signature covers the exact sent text. Remark, gift discount and wallet discount are
        // sent but are not in the signed map.
        params.put("payDetail", JSON.toJSONString(paidDetail));
        params.put("timestamp", timeStamp);

        PayrecallRequest request = new PayrecallRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setPayDetail(JSON.toJSONString(paidDetail));
        request.setTimestamp(timeStamp);
        request.setSign(SignUtils.signParams(params));
        request.setRemark(remark);
        request.setGiveDiscount(disCount);
        request.setWalletDiscount(walletDiscountBean);

        apiService.payRecall(ApiUrls.UP_PAYS_PRINT_URL, request)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CashierPaidInfo>>() {
                    @Override
                    public void accept(BaseAppEntity<CashierPaidInfo> cashierPaidInfoBaseAppEntity) throws Exception {
                        // A reply without content is turned into an error. RxJava's lambda
                        // observer passes an exception thrown here to the error consumer below,
                        // where code "-1" leads to showPayResult.
                        if (cashierPaidInfoBaseAppEntity.getContent() == null) {
                            throw new KResultException(cashierPaidInfoBaseAppEntity.getCode(), cashierPaidInfoBaseAppEntity.getMessage());
                        }
                        // The header is updated first, which may already commit the bill if
                        // nothing is unpaid. The original lines are reduced after that.
                        updatePayHead(cashierPaidInfoBaseAppEntity.getContent());
                        if (oldPaidList != null) {
                            // The reported pay money is taken off refundMoney inside
                            // updateOldPaidList.
                            updateOldPaidList(cashierPaidInfoBaseAppEntity.getContent(), paidDetail.getPayMoney());
                            if (oldPaidList != null && oldPaidList.size() > 0) {
                                // The buckets are rebuilt from the updated lines with the same
                                // rules as payByType, so a line with nothing left to return is no
                                // longer a head.
                                wxOldPaidList.clear();
                                alipayOldPaidList.clear();
                                jhOldPaidList.clear();
                                qbOldPaidList.clear();
                                unionOldPaidList.clear();

                                for (OldPaidListBean oldPaidListBean : oldPaidList) {
                                    if (includeJhPay) {
                                        if (TextUtils.equals(PayType.WX.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.ALIPAY.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.JH.interfaceCode, oldPaidListBean.getOldInterfaceCode()) ||
                                                TextUtils.equals(PayType.UNIO.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            jhOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.QB.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            qbOldPaidList.add(oldPaidListBean);
                                        }
                                    } else {
                                        if (TextUtils.equals(PayType.WX.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            wxOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.ALIPAY.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            alipayOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.JH.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            jhOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.QB.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            qbOldPaidList.add(oldPaidListBean);
                                        } else if (TextUtils.equals(PayType.UNIO.interfaceCode, oldPaidListBean.getOldInterfaceCode())) {
                                            unionOldPaidList.add(oldPaidListBean);
                                        }
                                    }
                                }

                                // Chains the next refund. Bucket order is JH, WX, ALIPAY, QB, then
                                // UNIO, and only the first non-empty bucket's head is used. The
                                // pay type passed on is the one chosen for the current refund.
                                // With 1500 owed and a head of 1000, 1000 is refunded, then 500
                                // from the next head, then the chain stops at zero.
                                if (jhOldPaidList.size() > 0 && refundMoney != null && refundMoney.compareTo(new BigDecimal("0")) > 0) {
                                    refundOldPaidItem(jhOldPaidList.get(0), payTypeInfo);
                                } else if (wxOldPaidList.size() > 0 && refundMoney != null && refundMoney.compareTo(new BigDecimal("0")) > 0) {
                                    refundOldPaidItem(wxOldPaidList.get(0), payTypeInfo);
                                } else if (alipayOldPaidList.size() > 0 && refundMoney != null && refundMoney.compareTo(new BigDecimal("0")) > 0) {
                                    refundOldPaidItem(alipayOldPaidList.get(0), payTypeInfo);
                                } else if (qbOldPaidList.size() > 0 && refundMoney != null && refundMoney.compareTo(new BigDecimal("0")) > 0) {
                                    refundOldPaidItem(qbOldPaidList.get(0), payTypeInfo);
                                } else if (unionOldPaidList.size() > 0 && refundMoney != null && refundMoney.compareTo(new BigDecimal("0")) > 0) {
                                    refundOldPaidItem(unionOldPaidList.get(0), payTypeInfo);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().showToast(throwable.getMessage());
                        // Only result errors with code "-1" open the pay-result view with the line
                        // and discount. Other failures end with the toast.
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("-1", ((KResultException) (throwable)).getCode())) {
                                getView().showPayResult(paidDetail, payTypeInfo, throwable.getMessage(), disCount);
                            }
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void refreshPayState() {
        // Without a pay number there is nothing to commit. The toast asks the cashier to pay
        // first.
        if (TextUtils.isEmpty(payNumber)) {
            getView().showToast("请付款");
            return;
        }
        // Resetting the flag here marks the state as not yet refunded again until another refund
        // is sent.
        cancelFlag = true;
        long timestamp = System.currentTimeMillis();
        String timeStamp = timestamp + "";

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("paynumber", payNumber);
        params.put("timestamp", timeStamp);

        // 刷新状态走取消签名
        CancelPayRequest request = new CancelPayRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setPaynumber(payNumber);
        request.setTimestamp(timeStamp);
        request.setSign(SignUtils.signParams(params));

        // Commits the bill. Success only hides the loading indicator, and the screen stays open.
        apiService.cancelPayRecord(ApiUrls.COMMIT_BILL_URL, request)
                .compose(handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity>() {
            @Override
            public void accept(BaseAppEntity baseAppEntity) throws Exception {
                getView().hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
            }
        });

    }

    @Override
    public void onRefresh(ModelCallback<PayTypeInfo> callback) {
        // Pull-to-refresh and load-more are turned off because the list is loaded once here.
        getView().setEnableRefresh(false);
        getView().setEnableLoadMore(false);
        // Both requests start at the same time and neither waits for the other. The pay key is
        // needed only later, when refundOld or executeRefund signs a gateway refund.
        getPayKey();
        queryPayTypes(callback);
    }

    @Override
    public void onLoadMore(ModelCallback<PayTypeInfo> callback) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void refundOld(int amount, OldPaidListBean info, PayTypeInfo payTypeInfo, List<PosGateWayRequestGoodsModel> list) {
        // Without an original bill the typed serial must have at least 17 characters. It is cut
        // into a deal id below and needs that length.
        if (TextUtils.isEmpty(oldOrderId) && (info.getOldCenterWaterNo() == null || info.getOldCenterWaterNo().length() < 17)) {
            getView().showToast("请输入正确的原单流水");
            return;
        }
        PayType item = PayType.fromInterfaceCode(payTypeInfo.getInterface_code());
        String out_refund_no = PayUtils.generateOutTradeNo(newOrderId);

        Map<String, String> params = buildBaseParams();
        params.put("service", "refund");
        params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
        params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());
        // Without an original bill, the deal id is the serial minus its last 9 characters, so a
        // 20-character serial gives its first 11. With an original bill, that bill id is used.
        params.put("deal_id", TextUtils.isEmpty(oldOrderId) ? info.getOldCenterWaterNo().substring(0, info.getOldCenterWaterNo().length() - 9) : oldOrderId);
        params.put("out_trade_no", info.getOldCenterWaterNo());
        params.put("out_refund_no", out_refund_no);
        params.put("refund_fee", amount + "");
        // total_fee is sent only when the line still has a positive returnable amount.
        if (info.getCanReturnMoney() > 0) {
            params.put("total_fee", info.getCanReturnMoney() + "");
        }
        params.put("pay_type", item.interfaceGroup);
        params.put("extra_param", "normal");
        // Goods detail is sent only when a list is given, which happens on the QB path of
        // refundOldPaidItem.
        if (list != null && !list.isEmpty()) {
            String goodList = new Gson().toJson(list);
            params.put("goods_detail2", goodList);
        }

        // Signed with the pay key that getPayKey stored in the settings. Before that key arrives
        // the signature uses whatever value the settings hold.
        Map<String, String> sign = SignUtils.signWithKey(params, PrintUtils.getPosSettingModel().getPayKey());
        apiService.confirmPayment(ApiUrls.PAY_GATEWAY_URL, sign)
                .compose(handleOnlyNetworkResult("正在退款,请稍等"))
                .filter(new Predicate<PayResponseModel>() {
                    @Override
                    public boolean test(PayResponseModel payResponseModel) throws Exception {
                        // A failed request is raised as an error. A "FAIL" result with
                        // "USERPAYING" is dropped by the filter instead, so neither consumer runs
                        // and the refund is not reported. Any other unsuccessful result is raised
                        // with its description.
                        if (!payResponseModel.isSuccessful()) {
                            throw new KResultException(payResponseModel.getCode(), payResponseModel.getReturn_msg());
                        }

                        if ("FAIL".equals(payResponseModel.result_code)) {
                            if ("USERPAYING".equals(payResponseModel.getErr_code())) {
                                // 需要用户输入密码
                                return false;
                            }
                        }

                        if (!payResponseModel.isResultSuccessful()) {
                            throw new KResultException(payResponseModel.getResult_code(), payResponseModel.err_code_des);
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<PayResponseModel>() {
                    @Override
                    public void accept(PayResponseModel payResponseModel) throws Exception {
                        // A refund went out, so the flag blocks the cancelled state.
                        cancelFlag = false;
                        // The reported line carries the new refund number and the original serial,
                        // plus the gateway's fee, fund-channel and wallet bonus fields that
                        // prepareWalletRecall reads.
                        PaidListBean bean = new PaidListBean();
                        bean.setPaymentCode(info.getOldpaymentCode());
                        bean.setInterfaceCode(info.getOldInterfaceCode());
                        bean.setPayMoney(amount);
                        bean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                        bean.setCenterWaterNo(out_refund_no);
                        bean.setOldcenterWaterNo(info.getOldCenterWaterNo());
                        bean.setPayFlag(payResponseModel.getSub_pay_type());
                        bean.setCardCode("");
                        bean.setRedMoney("0");
                        bean.setTotal_fee(payResponseModel.getTotal_fee());
                        bean.setRefund_fee(payResponseModel.getRefund_fee());
                        bean.setFund_channel_list(payResponseModel.getFund_channel_list());
                        bean.setWallet_bonus_type(payResponseModel.getWallet_bonus_type());
                        bean.setWallet_bonus_detail(payResponseModel.getWallet_bonus_detail());
                        refundPaid(bean, payTypeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 符合条件，退已支付金额
     */
    public void refundOldPaidItem(OldPaidListBean info, PayTypeInfo payTypeInfo) {
        // Nothing happens until refundMoney has been set by verifyPayment or an SX entry.
        if (refundMoney == null) {
            return;
        }
        // The pay type chosen for the refund decides this branch, not the original line's code. QB
        // refunds need a goods list built from the original order's product details.
        if (TextUtils.equals(PayType.QB.interfaceCode, payTypeInfo.getInterface_code())) {
            commonPresenter.queryProductDetail(oldOrderId, "0", null, null, "20", new CommonContract.DefaultCallback() {
                @Override
                public void onSuccess(Object object) {
                    PosProductDetailResultModel viewData = (PosProductDetailResultModel) object;
                    // An empty result, an empty detail list or no return products each end
                    // silently, and no refund is sent.
                    if (viewData.getResult() == null) {
                        return;
                    }
                    List<PosProductDetailModel> detailList = viewData.getResult().getDetailList();
                    if (detailList == null || detailList.isEmpty()) {
                        return;
                    }
                    if (afterSaleProducts == null || afterSaleProducts.isEmpty()) {
                        return;
                    }
                    List<PosGateWayRequestGoodsModel> list = new ArrayList<>();
                    // Keeps each original detail whose SKU code equals a return product's local
                    // code. A detail that matches two return products is added twice.
                    for (PosProductDetailModel item : detailList) {
                        for (AfterSaleProductInfo i : afterSaleProducts) {
                            if (i.getLocalProductCode().equals(item.getItemSkuCode())) {
                                PosGateWayRequestGoodsModel model = new PosGateWayRequestGoodsModel();
                                model.setGoodsName(item.getItemTitle());
                                model.setGoodsId(item.getItemSkuCode());
                                model.setPrice(String.valueOf(item.getTotalAmount()));
                                model.setGoodsNum(item.getTradeNum());
                                model.setSkuId(item.getItemSkuId());
                                model.setGoodsExtraId(item.getTradeId());
                                list.add(model);
                            }
                        }
                    }

                    // Refunds the whole returnable amount when at least that much is owed,
                    // otherwise only what is owed. With 1500 owed and 1000 returnable, 1000 is
                    // refunded. With 500 owed, 500 is refunded. intValue drops any fraction, so
                    // 1234.5 becomes 1234.
                    if (refundMoney.compareTo(new SafeBigDecimal(info.getCanReturnMoney())) >= 0) {
                        refundOld(info.getCanReturnMoney(), info, payTypeInfo, list);
                    } else if (refundMoney.compareTo(new SafeBigDecimal("0")) > 0) {
                        refundOld(refundMoney.intValue(), info, payTypeInfo, list);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.showToast(getView().provideContext(), msg);
                }
            });

        } else if (refundMoney.compareTo(new SafeBigDecimal(info.getCanReturnMoney())) >= 0) {
            refundOld(info.getCanReturnMoney(), info, payTypeInfo, null);
        } else if (refundMoney.compareTo(new SafeBigDecimal("0")) > 0) {
            refundOld(refundMoney.intValue(), info, payTypeInfo, null);
        }
    }

    @Override
    public void verifyPayment(String amount, String paymentAmount, PayTypeInfo payTypeInfo) {
        // Input in whole units becomes hundredths, so "50" becomes 5000.
        refundMoney = new SafeBigDecimal(amount).multiply(new SafeBigDecimal("100"));

        // For every type except XJ, the amount owed may not exceed paymentAmount, compared
        // directly in the same hundredths. 5000 against "4000" is rejected.
        if (!TextUtils.equals(PayType.XJ.interfaceCode, payTypeInfo.getInterface_code())) {
            if (refundMoney.compareTo(new SafeBigDecimal(paymentAmount)) > 0) {
                getView().showToast("输入金额大于退款金额");
                return;
            }
        }

        // Bucket types refund from their bucket's head only when the bucket has lines. JH, WX,
        // ALIPAY or QB with an empty bucket fall through to the later checks.
        if (TextUtils.equals(PayType.JH.interfaceCode, payTypeInfo.getInterface_code()) && jhOldPaidList.size() > 0) {
            refundOldPaidItem(jhOldPaidList.get(0), payTypeInfo);
        } else if (TextUtils.equals(PayType.WX.interfaceCode, payTypeInfo.getInterface_code()) && wxOldPaidList.size() > 0) {
            refundOldPaidItem(wxOldPaidList.get(0), payTypeInfo);
        } else if (TextUtils.equals(PayType.ALIPAY.interfaceCode, payTypeInfo.getInterface_code()) && alipayOldPaidList.size() > 0) {
            refundOldPaidItem(alipayOldPaidList.get(0), payTypeInfo);
        } else if (TextUtils.equals(PayType.QB.interfaceCode, payTypeInfo.getInterface_code()) && qbOldPaidList.size() > 0) {
            refundOldPaidItem(qbOldPaidList.get(0), payTypeInfo);
        } else if (TextUtils.equals(payTypeInfo.getInterface_code(), PayType.NH.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.NH_ALIPAY.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.NH_WXPAY.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.NH_JH.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.YS_ALIPAY.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.YS_JH.interfaceCode) ||
                TextUtils.equals(payTypeInfo.getInterface_code(), PayType.YS_WXPAY.interfaceCode)) {
            // These channel types refund through executeRefund, walking the original lines with
            // the same interface code.
            refundByOldPayType(payTypeInfo);
        } else if (TextUtils.equals(PayType.SX.interfaceCode, payTypeInfo.getInterface_code())) {
            selectPayType(payTypeInfo);
            return;
        } else {
            // Any other type is reported straight away as a plain refunded line for the full
            // amount, with no gateway call.
            PaidListBean bean = new PaidListBean();
            bean.setPaymentCode(payTypeInfo.getPayment_code());
            bean.setInterfaceCode(payTypeInfo.getInterface_code());
            bean.setPayMoney(refundMoney.intValue());
            bean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
            bean.setCardCode("");
            bean.setRedMoney("0");
            bean.setCenterWaterNo("");
            bean.setOldcenterWaterNo("");
            bean.setPayFlag("");
            refundPaid(bean, payTypeInfo);
        }
    }

    /**
     * 遍历订单分解中，找到和payTypeInfo一致的oldPayType，进行退款
     */
    private void refundByOldPayType(PayTypeInfo payTypeInfo) {
        OldPaidListBean curLeft = null;
        // The first line with a matching interface code and a positive returnable amount is used.
        // When none is found, nothing happens.
        for (OldPaidListBean left : oldPaidList) {
            if (left != null && left.getCanReturnMoney() > 0
                    && TextUtils.equals(left.getOldInterfaceCode(), payTypeInfo.getInterface_code())) {
                curLeft = left;
                break;
            }
        }
        if (curLeft == null) {
            return;
        }
        // Refunds the smaller of the amount owed and the line's returnable amount: 1500 owed
        // against 1000 returnable gives 1000. executeRefund's callback re-enters this method while
        // money is still owed.
        int refundamount = Math.min(refundMoney.intValue(), curLeft.getCanReturnMoney());
        OldPaidListBean payItem = curLeft;
        executeRefund(payTypeInfo, refundamount, payItem.getOldCenterWaterNo());
    }

    /**
     * 生成12随机数
     */
    private String getRandomString() {
        String random = "";
        int max = 12;
        for (int i = 0; i < max; i++) {
            random += String.valueOf((int) (Math.random() * 10));
        }
        return random;
    }

    private void dismissLoadingDialog() {
        if (getView() instanceof KidBaseActivity) {
            KidBaseActivity baseActivity = (KidBaseActivity) getView();
            // Finds the dialog by the tag showLoadingDialog uses. Nothing happens when the view is
            // not a KidBaseActivity.
            DialogFragment oldFragment = (DialogFragment) baseActivity.getSupportFragmentManager()
                    .findFragmentByTag("loading_retry_dialog");
            oldFragment.dismissAllowingStateLoss();
        }
    }

    private LoadingDialog showLoadingDialog(String message) {
        // Returns null when the view is not a KidBaseActivity, and the caller then falls back to
        // the view's own progress indicator.
        if (getView() instanceof KidBaseActivity) {
            LoadingDialog dialog = LoadingDialog.newInstance(message, false);
            dialog.show(((KidBaseActivity) getView()).getSupportFragmentManager(), "loading_retry_dialog");
            return dialog;
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void recheckCardRefundRequest(String omsCode, PayReportModel.PayDetails item) {
        Map<String, String> params = new HashMap<>();
        params.put("omsDealCode", omsCode);
        // The refund code is the current return bill, and the deal code comes from the original
        // CZK line.
        params.put("virtualSku", "false");
        params.put("omsRefundCode", newOrderId);

        RetryWithDelay retryWithDelay = new RetryWithDelay(retryCount, retryIntervalMs);
        // The first message shows the RetryWithDelay's own count against the configured total.
        // RetryTransformer receives the dialog and the RetryWithDelay.
        LoadingDialog loadingDialog = showLoadingDialog(String.format("支付超时，正在重查（%1$d/%2$d）", retryWithDelay.retryCount, retryCount));
        if (loadingDialog == null) {
            getView().showLoadingProgress("支付重查中...");
        }

        apiService.queryPayInfo(ApiUrls.REFUND_PAY_INFO_URL, params)
                .flatMap(new Function<BaseDataEntity7<PosPayInfoModel>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull BaseDataEntity7<PosPayInfoModel> response) throws Exception {
                        // An expired login and a reply without data are both turned into errors,
                        // which reach the retryWhen handler. Only a reply with data produces the
                        // refunded amount.
                        if (response.isExpireLogin()) {
                            return Observable.error(new LoginException());
                        }
                        if (response.getData() == null) {
                            return Observable.error(new HttpRetryException(null, 1));
                        }
                        return Observable.just(response.getData().getDealCardRefundRealPay());
                    }
                })
                .retryWhen(new RetryTransformer(this, loadingDialog, retryWithDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   // The reply is ignored if the view has gone away in the
                                   // meantime.
                                   if (!isViewAttached()) {
                                       return;
                                   }

                                   getView().hideLoadingProgress();
                                   dismissRetryDialog(PosGoodsReturnPresenter.this);

                                   cancelFlag = false;

                                   getView().showToast("商品充值卡退货成功");

                                   PaidListBean bean = new PaidListBean();
                                   bean.setPaymentCode(item.getPayment_code());
                                   bean.setInterfaceCode(item.getInterface_code());
                                   // The polled amount is reported as the refunded money. The pay
                                   // type is passed as null, since no pay type is at hand here.
                                   bean.setPayMoney(integer);
                                   bean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                                   bean.setCardCode("");
                                   bean.setRedMoney("0");
                                   bean.setCenterWaterNo(newOrderId);
                                   bean.setOldcenterWaterNo(oldOrderId);
                                   bean.setPayFlag("");

                                   refundPaid(bean, null);
                               }
                           },
                        new ErrorHandler(this, omsCode, item));
    }

    private Map<String, String> buildBaseParams() {
        // A new map on each call, so callers can add their own keys. mch_id and sub_mch_id both
        // take companyCode.
        Map<String, String> params = new HashMap<>();
        params.put("mch_id", companyCode);
        params.put("pos_ver", "20190916");
        params.put("sub_mch_id", companyCode);
        return params;
    }

    /**
     * These static helpers take a presenter and reach its private methods, so code holding only a
     * presenter, such as the retry and error handlers, can close the dialog, restart the recheck
     * or show the recheck error.
     */
    public static void dismissRetryDialog(PosGoodsReturnPresenter presenter) {
        presenter.dismissLoadingDialog();
    }

    public static void recheckCardRefund(PosGoodsReturnPresenter presenter, String omsCode, PayReportModel.PayDetails item) {
        presenter.recheckCardRefundRequest(omsCode, item);
    }

    public static void showRecheckError(PosGoodsReturnPresenter presenter, DialogActionListener listener) {
        presenter.showRecheckErrorDialog(listener);
    }

    private void showRecheckErrorDialog(DialogActionListener listener) {
        // Asks the cashier to check with the customer whether the phone was charged, with a cancel
        // and a recheck button. The listener decides what each one does.
        getView().showErrorDialog(BaseConfirmDialog.ofFullOptions("请与顾客确认手机是否扣款成功？\n" + "如果扣款成功请点击“重查”，" + "如果扣款失败请点击“取消”", false, true, "取消", "重查", listener));
    }

    @Override
    @SuppressLint("CheckResult")
    public void getConfirmOrder() {

        Map<String, String> params = buildBaseParams();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", custCode);

        apiService.confirmOrder(ApiUrls.CART_CONFIRM_PAGE_URL, params)
                .compose(handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<ConfirmOrderResponse>, ConfirmOrderResponse>() {
                    @Override
                    public ConfirmOrderResponse apply(BApiDataEntity4<ConfirmOrderResponse> result) throws Exception {
                        // An unsuccessful reply becomes an error, so the error consumer shows its
                        // message.
                        if (!result.isSuccessful()) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getData();
                    }
                })
                .subscribe(new Consumer<ConfirmOrderResponse>() {
                    @Override
                    public void accept(ConfirmOrderResponse response) throws Exception {
                        if (response != null) {
                            // The response is stored, so getPayTypeIndex can fall back to its real
                            // pay.
                            setInfo(response);
                            PosPayWayAdapter adapter = (PosPayWayAdapter) getView().getRecyclerAdapter();
                            PosPayHeadModel posPayHeadModel = adapter.getDataList().get(0).getPosPayHeadModel();
                            posPayHeadModel.setTvTotal("" + response.getShouldPay());
                            posPayHeadModel.setTvPaid("0");
                            posPayHeadModel.setTvDiscount(response.getOrderRebateValue());
                            posPayHeadModel.setTvNeedPay("" + response.getRealPay());
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                            // Real pay is turned into an int for the view's default value,
                            // dropping any fraction.
                            getView().setResultValue(new SafeBigDecimal(response.getRealPay()).intValue());
                        } else {
                            getView().showToast("获取订单确认失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void applyOrderDiscount(String discountAmount, String discountRate, String operClass, String orderRemark, String orderCode) {

        Map<String, String> params = buildBaseParams();
        params.put("renterid", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", custCode);
        // The ratio is sent only when the amount is "0", and the amount only when the ratio is
        // "0". An amount "0" with a ratio "90" sends only the ratio, both "0" send both, and
        // neither "0" sends neither.
        if (TextUtils.equals("0", discountAmount)) {
            params.put("discountratio", discountRate);
        }
        if (TextUtils.equals("0", discountRate)) {
            params.put("discountamount", discountAmount);
        }
        params.put("scoreflag", operClass);
        // reasoncode takes orderRemark and reasonname takes orderCode; an empty value becomes "".
        params.put("reasoncode", TextUtils.isEmpty(orderRemark) ? "" : orderRemark);
        params.put("reasonname", TextUtils.isEmpty(orderCode) ? "" : orderCode);
        apiService.postBApiRequest(ApiUrls.CART_ORDER_DISCOUNT_URL, params)
                .compose(this.handleEverythingResult(true))
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 response) throws Exception {
                        if (response != null) {
                            // After a successful discount the confirm-order totals are loaded
                            // again, so the header shows the new amounts.
                            getConfirmOrder();
                        } else {
                            getView().showToast("整单折扣失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void submitOrderDiscount(int discountWay, String ysAmount, String zkAmount, String zkRate, String operClass, String orderRemark, String orderCode) {
        // When the "handcheck" preference is "1", the discount is checked by the server before it
        // is applied. Otherwise it is applied directly.
        if (!TextUtils.isEmpty(PreferenceHelper.getString6("handcheck")) && TextUtils.equals("1", PreferenceHelper.getString6("handcheck"))) {
            Map<String, String> signParams = new HashMap<>();
            signParams.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            signParams.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
            signParams.put("empCode", SessionManager.getInstance().getLsLoginInfoModel().getCode());
            signParams.put("goodsCode", "");

            HandDiscountCheckRequest request = new HandDiscountCheckRequest();
            request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
            request.setDiscountType("1");
            request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
            request.setDiscountMode(discountWay + "");
            request.setEmpCode(SessionManager.getInstance().getLsLoginInfoModel().getCode());
            // With way 0 the price is ysAmount times zkRate divided by 100, rounded half-up to 2
            // places and then cut to an int: 2000 at 90 gives 1800. Any other way gives ysAmount
            // minus zkAmount: 2000 minus 150 gives 1850.
            request.setDiscountPrice(discountWay == 0 ? (new SafeBigDecimal(ysAmount).multiply(new SafeBigDecimal(zkRate))).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).intValue() + "" : (new SafeBigDecimal(ysAmount).subtract(new SafeBigDecimal(zkAmount))).intValue() + "");
            request.setSalePrice(ysAmount);
            request.setGoodsCode("");
            // The signed map holds only platform, department, employee and an empty goods code.
            // The prices and modes are sent but are not signed.
            request.setSign(SignUtils.signCommon(signParams));
            apiService.checkHandDiscount(ApiUrls.JUDGE_DISCOUNT_URL, request)
                    .compose(handleEverythingResult())
                    .subscribe(new Consumer<BaseAppEntity<HandDiscountCheckResponse>>() {
                        @Override
                        public void accept(BaseAppEntity<HandDiscountCheckResponse> response) throws Exception {
                            // The discount is applied only when the check reports success.
                            // Otherwise the server's remark is shown.
                            if (response.getContent().getResult().isSuccess()) {
                                applyOrderDiscount(zkAmount, zkRate, operClass, orderRemark, orderCode);
                            } else {
                                getView().showToast(response.getContent().getResult().getRemark());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().showToast(throwable.getMessage());
                        }
                    });

        } else {
            applyOrderDiscount(zkAmount, zkRate, operClass, orderRemark, orderCode);
        }
    }

    public ConfirmOrderResponse getInfo() {
        return confirmOrder;
    }

    public void setInfo(ConfirmOrderResponse confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    public int getIspoints() {
        return pointsFlag;
    }

    public String getNewOrderId() {
        return newOrderId;
    }

    public String getOldOrderId() {
        return oldOrderId;
    }

    /**
     * 支付密钥
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPayKey() {
        GetKeyRequest request = new GetKeyRequest();
        // A fresh nonce is made per request, and the same value goes into the signed map.
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setNonce_str(SignUtils.createNonce());

        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("nonce_str", request.getNonce_str());
        request.setSign(SignUtils.signCommon(params));

        apiService.getKey(ApiUrls.PAY_SIGN_KEY_URL, request)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<StringResultResponse>, StringResultResponse>() {
                    @Override
                    public StringResultResponse apply(BaseAppEntity<StringResultResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<StringResultResponse>() {
                    @Override
                    public void accept(StringResultResponse response) throws Exception {
                        // With an empty key only a toast is shown and the screen stays. Gateway
                        // refunds signed later then use whatever key the settings hold.
                        if (response == null || TextUtils.isEmpty(response.getResult())) {
                            getView().showToast("未获取到支付秘钥");
                            return;
                        }
                        // The key is written into the stored settings, where refundOld and
                        // executeRefund read it for signWithKey.
                        PosSettingModel posSettingModel = PrintUtils.getPosSettingModel();
                        posSettingModel.setPayKey(response.getResult());
                        PrintUtils.setPosSettingModel(posSettingModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed key request closes the screen, as a failed pay-type load does.
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });

    }

    @Override
    public void getPrintText() {
        long timestamp = System.currentTimeMillis();
        String timeStamp = timestamp + "";

        Map<String, String> params = new HashMap<>();
        params.put("billNumber", newOrderId);
        params.put("platformNum", SessionManager.getInstance().getLsLoginInfoModel() == null ? "" : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        // The map sends these as strings while the request sets saleTag and overType as ints. The
        // signature is computed over the string forms.
        params.put("saleTag", "1");
        params.put("deptCode", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("overType", "0");
        params.put("owner", "ztxx");
        params.put("billMode", "3"); // 固定值3
        params.put("timestamp", timeStamp);

        // The return bill number is saved in preferences before the print text is requested, so it
        // is kept even when printing fails.
        PreferenceHelper.putString5("return_last_billno", newOrderId);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(newOrderId);
        request.setSaleTag(1);
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setOverType(0);
        request.setOwner("ztxx");
        request.setBillMode("3"); // 固定值3
        request.setTimestamp(timeStamp);
        request.setSign(SignUtils.signParams(params));

        apiService.getPrintText(ApiUrls.PRINT_BILL_TEXT_URL, request)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<GetPrintTextResponse>, GetPrintTextResponse>() {
                    @Override
                    public GetPrintTextResponse apply(BaseAppEntity<GetPrintTextResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<GetPrintTextResponse>() {
                    @Override
                    public void accept(GetPrintTextResponse response) throws Exception {
                        // Printing starts asynchronously and the screen closes right away. Empty
                        // print text leaves the screen open with a toast.
                        if (!TextUtils.isEmpty(response.getResult())) {
                            PrintUtils.printAsync(getView().provideContext(), response.getResult());
                            getView().finishActivity();
                        } else {
                            getView().showToast("获取打印内容失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void cancelOrder() {
        // The events are posted before the print setting is checked, so they go out on every
        // branch.
        ServiceHub.register(new ClearEvent());
        ServiceHub.register(new CancelEvent());
        // is_print 0 fetches and prints the bill before closing, 1 closes without printing, and 2
        // hands the choice to the view. Any other value leaves the screen open.
        if (PrintUtils.getPosSettingModel().getIs_print() == 0) {
            getPrintText();
        } else if (PrintUtils.getPosSettingModel().getIs_print() == 1) {
            getView().finishActivity();
        } else if (PrintUtils.getPosSettingModel().getIs_print() == 2) {
            getView().showPayConfirm();
        }
    }

    @Override
    public void queryPayStatus(String payAmount, String remark, String paymentAmount, PayTypeInfo payTypeInfo) {
        // The remark is kept for later recall requests and for executeRefund's gateway calls.
        this.remark = remark;
        // With no original bill and no bill yet, setPayAmount first creates an after-sale bill.
        // With a bill, the entry is handled here as in payByType. With an original bill,
        // verifyPayment checks the amount against paymentAmount.
        if (TextUtils.isEmpty(oldOrderId)) {
            if (!TextUtils.isEmpty(newOrderId)) {
                // A dialog for the original serial or order number takes over here, and the refund
                // continues from the view's input.
                if (needManualInput(payTypeInfo, payAmount)) {
                    return;
                }
                if (TextUtils.equals(PayType.SX.interfaceCode, payTypeInfo.getInterface_code())) {
                    refundMoney = new SafeBigDecimal(payAmount).multiply(new SafeBigDecimal("100"));
                    selectPayType(payTypeInfo);
                    return;
                }
                PaidListBean paidListBean = new PaidListBean();
                paidListBean.setPaymentCode(payTypeInfo.getPayment_code());
                paidListBean.setInterfaceCode(payTypeInfo.getInterface_code());
                paidListBean.setPayMoney(new SafeBigDecimal(NumberFormatUtils.yuanToFen(payAmount)).intValue());
                paidListBean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                paidListBean.setCardCode("");
                paidListBean.setRedMoney("0");
                paidListBean.setCenterWaterNo("");
                paidListBean.setOldcenterWaterNo("");
                paidListBean.setPayFlag("");
                refundPaid(paidListBean, payTypeInfo);
            } else {
                setPayAmount(payAmount, payTypeInfo, false);
            }
        } else {
            verifyPayment(payAmount, "" + paymentAmount, payTypeInfo);
        }
    }

    @Override
    public void setPayAmount(String payAmount, PayTypeInfo payTypeInfo, boolean refreshState) {
        // Creates an after-sale bill with no original deal, then loads the cashier for it and
        // applies the entered refund.
        Map<String, String> params = buildBaseParams();
        params.put("uid", custCode);
        params.put("refundEntityIdStr", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("refundEntityId", PrintUtils.getPosSettingModel().getDeptCode());
        params.put("deviceId", posId);
        params.put("employeeId", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        params.put("employeeName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        params.put("dealSource", "19");
        params.put("storeio", String.valueOf(PrintUtils.getPosSettingModel().getIs_outside()));

        apiService.createAfterSale(ApiUrls.CREATE_AFTER_SALES_NO_DEAL_URL, params)
                .compose(this.handleEverythingResult(false))
                .map(new Function<BApiDataEntity4<CreatAfterSaleResponse>, CreatAfterSaleResponse>() {
                    @Override
                    public CreatAfterSaleResponse apply(BApiDataEntity4<CreatAfterSaleResponse> response) throws Exception {
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                })
                .subscribe(new Consumer<CreatAfterSaleResponse>() {
                    @Override
                    public void accept(CreatAfterSaleResponse response) throws Exception {
                        // A reply without a refund id is raised as an error, which reaches the
                        // error consumer as a toast.
                        if (response == null || TextUtils.isEmpty(response.getBrefundId())) {
                            throw new KResultException("1", "订单id不存在");
                        }
                        newOrderId = response.getBrefundId(); // 这是退货单号
                        // Clearing the original id before payByType makes payByType take its
                        // hand-entry branch for this amount.
                        oldOrderId = "";
                        // A null callback keeps the full pay-type list on screen.
                        payByType(payAmount, payTypeInfo, null, refreshState);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void printReceipt(PayReportModel.PayDetails details, String omsDealCode) {
        Map<String, String> params = new HashMap<>();
        params.put("omsDealCode", omsDealCode);
        params.put("omsRefundCode", newOrderId);
        // The loading indicator stays on through submitPayDetails and is hidden by whichever step
        // ends the flow.
        getView().showLoadingProgress();
        apiService.queryTryRefund(ApiUrls.TRY_REFUND_PAY_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7<ReturnTryRefundModel>>() {
                    @Override
                    public void accept(BaseDataEntity7<ReturnTryRefundModel> response) throws Exception {
                        // With nothing refundable, every row is deselected, so the cashier must
                        // pick another way.
                        if (response.getData().getDealCardRefundRealPay() == 0) {
                            getView().showToast("无可用商品充值卡退款金额~");
                            PosPayWayAdapter adapter = (PosPayWayAdapter) getView().getRecyclerAdapter();
                            for (PayTypeInfo item : adapter.getDataList()) {
                                if (item != null) {
                                    item.setSelect(false);
                                }
                            }
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                            getView().hideLoadingProgress();
                            return;
                        }
                        submitPayDetails(details, omsDealCode);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().hideLoadingProgress();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitPayDetails(PayReportModel.PayDetails item, String omsDealCode) {
        // The refund request is a single JSON string under "tradeEnvironment", holding the deal,
        // the refund bill, the operator and the store.
        JSONObject object = new JSONObject();
        object.put("omsDealCode", omsDealCode);
        object.put("omsRefundCode", newOrderId);
        object.put("createPin", SessionManager.getInstance().getLsLoginInfoModel().getCode());
        object.put("createPinName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        object.put("storeCode", PrintUtils.getPosSettingModel().getDeptCode());
        object.put("storeName", PrintUtils.getPosSettingModel().getDeptName());
        object.put("source", "1");

        Map<String, String> params = new HashMap<>();
        params.put("tradeEnvironment", object.toJSONString());
        // Uses the same API method as the try-refund query, with the refund URL.
        apiService.queryTryRefund(ApiUrls.REFUND_PAY_URL, params)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity7<ReturnTryRefundModel>>() {
                    @Override
                    public void accept(BaseDataEntity7<ReturnTryRefundModel> response) throws Exception {
                        cancelFlag = false;
                        getView().showToast("商品充值卡退货成功");

                        PaidListBean bean = new PaidListBean();
                        bean.setPaymentCode(item.getPayment_code());
                        bean.setInterfaceCode(item.getInterface_code());
                        bean.setPayMoney(response.getData().getDealCardRefundRealPay());
                        bean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                        bean.setCardCode("");
                        bean.setRedMoney("0");
                        bean.setCenterWaterNo(newOrderId);
                        bean.setOldcenterWaterNo(omsDealCode);
                        bean.setPayFlag("");

                        // The refunded line carries the server's refunded amount, the bill as
                        // center serial and the deal as old serial. The pay type is null, and the
                        // reply's gift discount is passed along to the recall.
                        prepareWalletRecall(bean, null, response.getData().getGiveDiscount());
                        getView().hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // Error code -1003 is the only one that starts the recheck polling. Other
                        // errors show a toast if the view is still attached.
                        if ((throwable instanceof KRetrofitException) && ((KRetrofitException) throwable).getCode() == -1003) {
                            recheckCardRefund(PosGoodsReturnPresenter.this, omsDealCode, item);
                        } else {
                            if (isViewAttached()) {
                                getView().showToast(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void calculatePay(BigDecimal inputAmount, ConsumerInfo consumerInfo, PayTypeInfo payTypeInfo) {
        // Records a customer receipt for the refund on the bill. direction "-1" and rece_obj "1"
        // are fixed values.
        CustReceiveRequest request = new CustReceiveRequest();
        request.set_platform_num(SessionManager.getInstance().getPlatformNum());
        request.setDept_code(PrintUtils.getPosSettingModel().getDeptCode());
        request.setDept_name(PrintUtils.getPosSettingModel().getDeptName());
        request.setBill_number(newOrderId);
        request.setRece_obj("1");
        request.setCust_code(consumerInfo.getCust_code());
        request.setCust_name(consumerInfo.getCust_name());
        // The amount is sent in the same hundredths as refundMoney, as plain text with no
        // exponent.
        request.setWs_money(inputAmount.toPlainString());
        request.setDirection("-1");
        // The signature covers only the bill number and the amount text.
        request.setSign(SignUtils.signCustReceive(newOrderId, inputAmount.toPlainString()));

        apiService.custReceive(ApiUrls.SAVE_CUST_RECEIVE_URL, request)
                .compose(handleOnlyNetworkResult("正在退款,请稍等"))
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity payRecallResponse) throws Exception {
                        // An unsuccessful reply is ignored without a message. Only success reports
                        // the refunded line.
                        if (payRecallResponse.isSuccess()) {
                            PaidListBean paidListBean = new PaidListBean();
                            paidListBean.setPaymentCode(payTypeInfo.getPayment_code());
                            paidListBean.setInterfaceCode(payTypeInfo.getInterface_code());
                            // The reported money is the input amount cut to an int.
                            paidListBean.setPayMoney(inputAmount.intValue());
                            paidListBean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
                            paidListBean.setCardCode("");
                            paidListBean.setRedMoney("0");
                            paidListBean.setCenterWaterNo("");
                            paidListBean.setOldcenterWaterNo("");
                            paidListBean.setPayFlag("");
                            refundPaid(paidListBean, payTypeInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 处理新流程退款
     */
    public void executeRefund(final PayTypeInfo info, final int refundamount, final String oldCenterWaterNo) {
        // Marks the state as refunded before the handler is chosen, even if the handler type
        // matches neither branch below and nothing is sent.
        cancelFlag = false;
        // The callback runs with the cashier reply after the handler reports the refund. It
        // refreshes the header and lines, takes refundamount off refundMoney, and calls
        // refundByOldPayType again while money is still owed, walking the remaining original
        // lines.
        PaymentRecallBase temp = PayHandlerFactory.Companion.create(info, payNumber, newOrderId, new Function1<CashierPaidInfo, Unit>() {
            @Override
            public Unit invoke(CashierPaidInfo cashierPaidInfo) {
                updatePayHead(cashierPaidInfo);
                updateOldPaidList(cashierPaidInfo, refundamount);
                if (oldPaidList != null && refundMoney.intValue() > 0) {
                    refundByOldPayType(info);
                }
                return null;
            }
        });
        if (temp instanceof AgriPayChannel) {
            AgriPayChannel channel = (AgriPayChannel) temp;
            // The AgriPayChannel handler builds its own request from "02" and performs the refund.
            // This presenter only passes the amount, remark and original serial.
            channel.requestRefund(channel.buildRequestParams("02"), refundamount, remark, oldCenterWaterNo, "支付中...", getView());
        } else if (temp instanceof YsPayHandler) {
            // As in refundOld, a typed serial must have at least 17 characters. Here characters 4
            // to 16 become the deal id.
            if (TextUtils.isEmpty(oldOrderId) && (oldCenterWaterNo == null || oldCenterWaterNo.length() < 17)) {
                getView().showToast("请输入正确的原单流水");
                return;
            }
            PayType item = PayType.fromInterfaceCode(info.getInterface_code());
            String out_refund_no = PayUtils.generateOutTradeNo(newOrderId);

            Map<String, String> params = buildBaseParams();
            params.put("service", "refund");
            params.put("store_id", PrintUtils.getPosSettingModel().getDeptCode());
            params.put("terminal_id", MacUtils.getTerminalId(getView().provideContext()));
            params.put("operator_id", SessionManager.getInstance().getLsLoginInfoModel().getCode());
            params.put("operator_name", SessionManager.getInstance().getLsLoginInfoModel().getName());
            // Without an original bill, the deal id is the 13 characters of the serial starting at
            // index 4. With one, the original bill id is used.
            params.put("deal_id", TextUtils.isEmpty(oldOrderId) ? oldCenterWaterNo.substring(4, 17) : oldOrderId);
            params.put("out_trade_no", oldCenterWaterNo);
            params.put("out_refund_no", out_refund_no);
            params.put("refund_fee", refundamount + "");
            // Unlike refundOld, the total fee sent equals the refund amount itself.
            params.put("total_fee", String.valueOf(refundamount));
            params.put("pay_type", item.interfaceGroup);
            params.put("extra_param", "normal");

            Map<String, String> sign = SignUtils.signWithKey(params, PrintUtils.getPosSettingModel().getPayKey());

            GatewayPayment payHandler = (YsPayHandler) temp;
            cancelFlag = false;
            // The handler gets the signed map and the key. Its completion callback sets the flag
            // back to true.
            payHandler.sendRequest(sign, PrintUtils.getPosSettingModel().getPayKey(), remark, getView(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    cancelFlag = true;
                    return null;
                }
            });
        }
    }

    /**
     * True until a refund is sent on any path, and true again after refreshPayState.
     */
    public boolean isCancel() {
        return cancelFlag;
    }

    /**
     * Reports whether a bill id was given to initAfterSale.
     */
    public boolean isAdth() {
        return hasBillNumber;
    }
}
