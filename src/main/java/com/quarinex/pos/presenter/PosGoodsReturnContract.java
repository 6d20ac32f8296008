/*
 * Declares the two sides of a payment flow. PayPresenter is a paging presenter whose list items
 * are PayTypeInfo, and View is built on the base refresh view. Amounts reach the presenter as
 * strings, BigDecimal or int depending on the method, so each implementation handles its own
 * parsing. Every View method returns void, so results go back to the screen only through these
 * calls.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;

import app.callback3.ModelCallback;

import java.math.BigDecimal;
import java.util.List;

public interface PosGoodsReturnContract {

    /**
     * Paged items are PayTypeInfo, the same type that selectPayType, getPayTypeIndex and many
     * payment calls take.
     */
    interface PayPresenter extends BaseRecyclerRefreshContact.PagingContract<PayTypeInfo> {

        void cancelAfterSale();

        void refreshPayState();

        int getPayTypeIndex(PayTypeInfo payTypeInfo);

        void selectPayType(PayTypeInfo payTypeInfo);

        void queryPayTypes(ModelCallback<PayTypeInfo> modelCallback);

        void setPayAmount(String payAmount, PayTypeInfo payTypeInfo, boolean reNum);

        /**
         * needRetry is passed through with each call, so retry is chosen per payment, not fixed by
         * the interface.
         */
        void payByType(String inputMoney, PayTypeInfo payTypeInfo, ModelCallback<PayTypeInfo> modelCallback, boolean needRetry);

        void refundPaid(PaidListBean paidListBean, PayTypeInfo payTypeInfo);

        void applyOrderDiscount(
                String discountAmount,
                String discountRate,
                String operClass,
                String orderRemark,
                String orderCode);

        /**
         * Unlike the string and BigDecimal amounts elsewhere, refundOld takes its amount as an
         * int, together with the original goods list.
         */
        void refundOld(int amount, OldPaidListBean oldPaidListBean, PayTypeInfo payTypeInfo,
                       List<PosGateWayRequestGoodsModel> originGoods);

        void printReceipt(PayReportModel.PayDetails payDetails, String omsDealCode);

        void submitPayDetails(PayReportModel.PayDetails payDetails, String omsDealCode);

        /**
         * Takes ten values in one call, ending with the AfterSaleEvent, with every id and code as
         * a separate string.
         */
        void initAfterSale(int ispoints, String newOrderId, String oldOrderId, String
                pendingOrderId, String shopCode, String posId, String custCode,
                             String custName, String companyCode, AfterSaleEvent event);

        void confirmPay();

        void getConfirmOrder();

        void getPayKey();

        void calculatePay(BigDecimal inputAmount, ConsumerInfo consumerInfo, PayTypeInfo payTypeInfo);

        /**
         * discountWay is an int selector, while the amounts and rate arrive as strings.
         */
        void submitOrderDiscount(int discountWay, String ysAmount, String zkAmount, String zkRate, String operClass, String orderRemark, String orderCode);

        void getPrintText();

        void cancelOrder();

        void queryPayStatus(String payAmount, String remark, String paymentAmount, PayTypeInfo payTypeInfo);

        void verifyPayment(String amount, String paymentAmount, PayTypeInfo payTypeInfo);

    }

    /**
     * Extends the base refresh view, so an implementer owes those methods plus these seven.
     */
    interface View extends BaseRecyclerRefreshContact.View {

        void showTotal(BigDecimal totalPayMoney);

        void showPayConfirm();

        void showPayTip(String message);

        void showPayResult(PaidListBean paidListBean, PayTypeInfo payTypeInfo, String orderCode, CardListResponse.GiveDiscountModel giveDiscountModel);

        void setResultValue(int resultValue);

        void hideLoading();

        /**
         * All five values are strings, including the maximum amount.
         */
        void showRefundInput(String numberHint, String amountHint, String interfaceCode, String paymentCode, String maxPayMoney);
    }

}
