/*
 * Runs the cashier screen for returning goods: it loads the return order into the presenter from
 * the launching intent, lists refund pay types through the adapter, and turns the cashier's input
 * into refund, discount, payment-query and print requests on the presenter. Tapping a pay type
 * reaches onPayTypeInfo and then showPayDialog, which caps the amount and either queries status
 * directly or opens an amount dialog. needPayValue, the remaining amount in cents, is set only
 * through setResultValue and gates the discount, payment and zero-amount confirm paths. showTotal
 * must run before the customer screen returns, because onActivityResult reuses the stored
 * returnAmount and selectedPayType.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPaySacanInputDialog;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;
import com.quarinex.pos.model.PosProductDetailModel;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.PosGoodsReturnContract;
import com.quarinex.pos.presenter.PosGoodsReturnPresenter;
import com.quarinex.router.Router;

import app.settings.SafeBigDecimal;
import app.settings.PayType;
import app.settings.PayUtils;

import statusbar.StatusBarHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import app.common3.TitleBarHelper;
import app.common3.PreferenceHelper;

import app.core2.ServiceHub;

import app.dialogcallback.ThreeFieldCallback;

import app.dialog.listener.DialogActionListener;

import router.RoutePath;

import app.payment.PayTypeListener;

@RoutePath(path = "goodsreturn")
public class PosProductReturnCashierActivity extends BaseRecyclerRefreshActivity<PosGoodsReturnContract.View, PosGoodsReturnPresenter, PayTypeInfo> implements PosGoodsReturnContract.View, PayTypeListener {

    /**
     * Shows the remaining amount; it is bound by the generated view binding and must exist in the
     * layout.
     */
    @BindView(R2.id.need_pay1)
    public TextView needPay1;

    /**
     * Remaining amount in cents, written only by setResultValue; zero means nothing is left to
     * pay.
     */
    public int needPayValue;
    public BigDecimal returnAmount;
    public PayTypeInfo selectedPayType;

    public PosPayDialog payDialog;

    /**
     * Separate presenter used only to look up product details of the original order in the QB
     * refund path.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    public ConsumerInfo consumerInfo;

    @Override
    public PosGoodsReturnPresenter createPresenter() {
        return new PosGoodsReturnPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosPayWayAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_retrun_cashier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this ,getTitleBarLayout(), R.drawable.bzui_titlebar_background,255, true);
        // Leaving through the title bar follows the same rule as the back key: only when the
        // presenter allows cancelling, otherwise a toast says refunded amounts exist and the
        // return must be finished first.
        TitleBarHelper.setTitleBarCustom(getTitleBarLayout(), this, "收银台", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter().isCancel()) {
                    confirmCancelOrder();
                } else {
                    showToast("存在已退款金额请完成退单后继续退出");
                }
            }
        }, null, true);

        // Every order field comes from intent extras; a missing string extra is passed as null and
        // a missing isPoint as 0.
        getPresenter().initAfterSale(getIntent().getIntExtra("isPoint", 0),
                getIntent().getStringExtra("newOrderId"),
                getIntent().getStringExtra("original"),
                getIntent().getStringExtra("orderid"),
                getIntent().getStringExtra("type"),
                getIntent().getStringExtra("posid"),
                getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("name"),
                getIntent().getStringExtra("companyid"),
                (AfterSaleEvent) getIntent().getSerializableExtra("afterSaleEvent"));

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductReturnCashierActivity",
                "com.quarinex.pos.activity.PosProductReturnCashierActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Opens the whole-order discount dialog; it refuses once a new order id exists, when order
     * info has not loaded, or when nothing remains to pay.
     */
    @Override
    public void onFinished() {
        if (!TextUtils.isEmpty(getPresenter().getNewOrderId())) {
            showToast("订单已生成无法折扣");
            return;
        }
        ConfirmOrderResponse confirmOrder = getPresenter().getInfo();
        if (confirmOrder == null) {
            showToast("数据加载失败请稍后再试");
            return;
        }

        if (needPayValue == 0){
            showToast("零价销售不可以整单折扣");
            return;
        }
        // The dialog's base amount is real pay plus the current rebate value, so realPay 90 and
        // rebate 10 give 100.
        BigDecimal bigDecimal = new SafeBigDecimal(confirmOrder.getRealPay());

        SafeBigDecimal rebate = new SafeBigDecimal(confirmOrder.getOrderRebateValue());
        // The first mode argument is 1 only when the rebate type equals "3", otherwise 0.
        PosDiscountDialog
                .newInstance(this, TextUtils.equals(confirmOrder.getOrderRebateType(), "3") ? 1 : 0, confirmOrder.getOrderRebate() + "", 1, bigDecimal.add(rebate).toString(), getPresenter().getIspoints(), 0, new PosDiscountDialog.DiscountListener
                        () {

            @Override
            public void onDiscountChanged(int mode, String rebate, boolean reason, String answer, String remark, String scheme) {
                // Mode 0 sends the entered value as the fourth argument with "0" as the third; any
                // other mode swaps them.
                if (mode == 0){
                    getPresenter().submitOrderDiscount(mode,confirmOrder.getShouldPay(),"0",rebate,reason ? "1":"0",answer,remark);
                }else {
                    getPresenter().submitOrderDiscount(mode,confirmOrder.getShouldPay(),rebate,"0",reason ? "1":"0",answer,remark);
                }
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void setResultValue(int value) {
        // Stores the cents value so later checks can read it, then formats it for display.
        needPayValue = value;
        needPay1.setText(NumberFormatUtils.formatLongMoney(value));
    }

    @Override
    public void onPayTypeInfo(PayTypeInfo payTypeInfo) {
        showPayDialog(payTypeInfo);
    }

    @Override
    public void showTotal(BigDecimal value) {
        // Kept for onActivityResult, which passes it to calculatePay after the customer screen
        // with request code 101 returns.
        returnAmount = value;

        Router.getInstance().build("customer").navigation(this, 101);
    }

    @Override
    public void showPayResult(PaidListBean paidListBean, PayTypeInfo payTypeInfo, String mesage, CardListResponse.GiveDiscountModel model) {
        // Shown when reporting a payment fails; the dialog cannot be dismissed, retry resends the
        // same bean, pay type and discount model, and giving up does nothing.
        new BaseConfirmDialog.Builder().title("上报失败")
                .message(TextUtils.isEmpty(mesage) ? "是否重试" : mesage).cancelable(false).cancelText("放弃")
                .confirmText("重新上报").showCancel(true).listener(new DialogActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                getPresenter().prepareWalletRecall(paidListBean, payTypeInfo, model);
            }
        }).build2().show(getSupportFragmentManager(), null);
    }

    @Override
    public void showPayConfirm() {
        // Declining to print stores the new order id under return_last_billno, posts a ReInitEvent
        // and closes; confirming only asks the presenter for print text.
        BaseConfirmDialog.ofMessageCancelableWithListener("是否打印?", true, new DialogActionListener() {
            @Override
            public void onCancel() {
                PreferenceHelper.putString("return_last_billno",getPresenter().getNewOrderId());
                ServiceHub.register(new ReInitEvent());
                finishActivity();
            }

            @Override
            public void onConfirm() {
                getPresenter().getPrintText();
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void hideLoading() {
        // A success toast, then the presenter cancels the order.
        showToast("退款成功");

        getPresenter().cancelOrder();
    }

    @Override
    public void showPayTip(String payCode) {

    }

    @Override
    public void showRefundInput(String numberHint, String amountHint, String interface_code, String payment_code, String maxPayMoney) {
        PosPaySacanInputDialog.createWithMessage1("请输入退货信息", numberHint, amountHint, true, new ThreeFieldCallback() {
            @Override
            public void onFieldsConfirmed(final String field1, String field2, boolean bsub) {
                final OldPaidListBean pay = new OldPaidListBean();
                // The entered amount is multiplied by 100 into cents, so "12.34" becomes 1234;
                // intValue drops any fraction left after scaling.
                final BigDecimal values = new SafeBigDecimal(field2).multiply(new BigDecimal("100"));
                pay.setCanReturnMoney(values.intValue());
                pay.setOldCenterWaterNo(field1);
                pay.setOldInterfaceCode(interface_code);
                pay.setOldpaymentCode(payment_code);


                final PayTypeInfo payTypeInfo = new PayTypeInfo();
                payTypeInfo.setInterface_code(interface_code);
                payTypeInfo.setPayment_code(payment_code);
                payTypeInfo.setPayment_name(pay.getOldPaymentName());
                int type = PayUtils.getPayTypeKind(payTypeInfo.getInterface_code());
                // The CZK interface code only triggers a receipt print through the presenter with
                // the entered serial; no refund call happens in this branch.
                if (TextUtils.equals(payTypeInfo.getInterface_code(), PayType.CZK.interfaceCode)) {
                    PayReportModel.PayDetails payDetails = new PayReportModel.PayDetails();
                    payDetails.setInterface_code(pay.getOldInterfaceCode());
                    payDetails.setPayment_code(pay.getOldpaymentCode());
                    payDetails.setPayment_name(pay.getOldPaymentName());
                    getPresenter().printReceipt(payDetails, field1);
                } else if (type == 6 || type == 7) {
                    getPresenter().executeRefund(payTypeInfo, new SafeBigDecimal(maxPayMoney).multiply(new BigDecimal("100")).intValue(), field1);
                } else if(TextUtils.equals(PayType.QB.interfaceCode, payTypeInfo.getInterface_code())) {
                    // The length check also keeps the later substring from failing; a 17-character
                    // serial keeps its first 8 characters.
                    if (pay.getOldCenterWaterNo() == null || pay.getOldCenterWaterNo().length() < 17) {
                        ToastUtil.showToast(mContext, "请输入正确的原单流水");
                        return;
                    }
                    final ConfirmOrderResponse confirmOrderResponse = getPresenter().getInfo();
                    if (confirmOrderResponse == null || confirmOrderResponse.getSkuList().isEmpty()) {
                        ToastUtil.showToast(mContext, "未查询到当前订单信息！");
                        return;
                    }

                    String oldCenterWaterNo = pay.getOldCenterWaterNo();
                    // the original order number is the serial without its last 9 characters
                    String substring = oldCenterWaterNo.substring(0, oldCenterWaterNo.length() - 9);
                    // If the lookup returns no result or an empty detail list, nothing is refunded
                    // and no message is shown.
                    commonPresenter.queryProductDetail(substring, "0", null, null, "20", new CommonContract.DefaultCallback() {

                        @Override
                        public void onSuccess(Object result) {
                            PosProductDetailResultModel resultModel = (PosProductDetailResultModel) result;
                            if (resultModel.getResult() != null) {
                                List<PosProductDetailModel> detailList = resultModel.getResult().getDetailList();
                                if (detailList != null && !detailList.isEmpty()) {
                                    List<PosGateWayRequestGoodsModel> goodsList = new ArrayList<>();
                                    for (PosProductDetailModel detailModel : detailList) {
                                        // Each original detail is compared against every SKU of
                                        // the current order, so a detail matching several SKUs
                                        // with the same goods code is added once per match.
                                        for (ConfirmOrderResponse.SkuListBean skuListBean : confirmOrderResponse.getSkuList()) {
                                            if (skuListBean.getGoodsCode().equals(detailModel.getItemSkuCode())) {
                                                PosGateWayRequestGoodsModel requestGoodsModel = new PosGateWayRequestGoodsModel();
                                                requestGoodsModel.setGoodsName(detailModel.getItemTitle());
                                                requestGoodsModel.setGoodsId(detailModel.getItemSkuCode());
                                                requestGoodsModel.setPrice(String.valueOf(detailModel.getTotalAmount()));
                                                requestGoodsModel.setGoodsNum(detailModel.getTradeNum());
                                                requestGoodsModel.setSkuId(detailModel.getItemSkuId());
                                                requestGoodsModel.setGoodsExtraId(detailModel.getTradeId());
                                                goodsList.add(requestGoodsModel);
                                            }
                                        }
                                    }
                                    getPresenter().refundOld(new SafeBigDecimal(maxPayMoney).multiply(new BigDecimal("100")).intValue(), pay, payTypeInfo, goodsList);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtil.showToast(mContext, error);
                        }

                    });
                } else {
                    // Every other pay type refunds against the original payment without a goods
                    // list.
                    getPresenter().refundOld(new SafeBigDecimal(maxPayMoney).multiply(new BigDecimal("100")).intValue(), pay, payTypeInfo, null);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the input clears the selection on every pay type, not only the tapped
                // one.
                List<PayTypeInfo> data = ((PosPayWayAdapter) getRecyclerAdapter()).getDataList();
                for (PayTypeInfo info : data) {
                    if (info != null) {
                        info.setSelect(false);
                    }
                }
                getRecyclerAdapter().notifyDataSetChanged();
            }
        })
                .show(getSupportFragmentManager(), null);
    }

    private void showPayDialog(PayTypeInfo payTypeInfo) {
        // Nothing is opened once the remaining amount is zero.
        if (needPayValue == 0) {
            showToast("支付已完成");
            return;
        }

        int needPayValue1 = needPayValue;
        //原单退货，金额不超过待付金额
        if (!TextUtils.isEmpty(getPresenter().getOldOrderId())) {
            // With an original order, the allowed amount is the smaller of the presenter's value
            // for this pay type and the remaining amount.
            needPayValue1 = Math.min(getPresenter().getPayTypeIndex(payTypeInfo), needPayValue);

        } else {
            // Without an original order, CZK skips the amount dialog and queries status with a
            // null amount and a cap of "0".
            if (TextUtils.equals(PayType.CZK.interfaceCode, payTypeInfo.getInterface_code())) {
                getPresenter().queryPayStatus(null, "", "0", payTypeInfo);
                return;
            }
        }

        if (TextUtils.equals(payTypeInfo.getInterface_code(), PayType.MARKET_COUPON.interfaceCode)) {
            if (TextUtils.isEmpty(getPresenter().getOldOrderId())) {
                ToastUtil.showToast(this, "商场券退货不支持无原单退");
            } else {
                selectedPayType = payTypeInfo;
                // Converts cents to a decimal amount, so 1250 becomes "12.5"; division by 100 is
                // always exact, so no rounding mode is needed.
                String amount = new BigDecimal(String.valueOf(needPayValue1)).divide(new BigDecimal("100")).toString();
                getPresenter().queryPayStatus(amount, "", String.valueOf(needPayValue1), payTypeInfo);
            }

            return;
        }

        // Final copy of the cap so the dialog callback sends the value computed when the dialog
        // opened.
        final int maxPayvalue = needPayValue1;

        payDialog = PosPayDialog.createDialog(payTypeInfo.getPayment_name(), "" + needPayValue1, payTypeInfo.getInterface_code(),
                needPayValue1,
                payTypeInfo.getIs_change(),
                payTypeInfo.getIs_remark(), getPresenter().isAdth());
        payDialog.setCallBack(new ThreeFieldCallback() {

            @Override
            public void onCancel() {
                payTypeInfo.setSelect(false);
                getRecyclerAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFieldsConfirmed(String field1, String field2, boolean thirdFlag) {
                // A zero or negative amount is refused unless the dialog's third flag is set.
                if (new SafeBigDecimal(field1).compareTo(new BigDecimal("0")) <= 0 && !thirdFlag) {
                    showToast("不可以支付零元");
                    return;
                }

                // Remembered here so that calculatePay in onActivityResult can use the chosen pay
                // type later.
                selectedPayType = payTypeInfo;

                getPresenter().queryPayStatus(field1, field2, "" + maxPayvalue, payTypeInfo);
            }
        });
        payDialog.show(getSupportFragmentManager(), null);

    }

    @OnClick(R2.id.tv_ensure)
    public void onClick(View view) {
        //为0直接支付
        if (view.getId() == R.id.tv_ensure) {
            // The confirm button acts only when nothing remains to pay: before a new order exists
            // it submits a zero payment, afterwards it refreshes the payment state.
            if (needPayValue == 0) {
                if (TextUtils.isEmpty(getPresenter().getNewOrderId())) {
                    getPresenter().setPayAmount("0", null, true);
                } else {
                    getPresenter().refreshPayState();
                }
            }

            return;
        }
    }

    public void confirmCancelOrder() {
        // Once a new order id exists, leaving needs confirmation and goes through confirmPay;
        // before that the screen simply closes.
        if (!TextUtils.isEmpty(getPresenter().getNewOrderId())) {
            BaseConfirmDialog.ofTitleMessageWithListener("提示", "取消支付等于放弃本单，将清空你购物车的商品确定吗？", new DialogActionListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    getPresenter().confirmPay();
                }
            }).show(getSupportFragmentManager(), null);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getPresenter().isCancel()) {
            confirmCancelOrder();
        } else {
            showToast("存在已退款金额请完成退单后继续退出");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data is handled, and only then is the superclass
        // called.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Request 101 is the customer screen launched from showTotal; its chosen consumer
                // feeds the pay calculation together with the stored return amount.
                consumerInfo = (ConsumerInfo) data.getSerializableExtra("consumer");

                getPresenter().calculatePay(returnAmount, consumerInfo, selectedPayType);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
