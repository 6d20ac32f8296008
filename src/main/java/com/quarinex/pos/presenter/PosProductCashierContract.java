/*
 * Declares the cashier contract: View holds the callbacks a cashier screen receives, and
 * CashierPresenter2 the requests it can make, from confirming and saving an order through payment,
 * discounts, cards and receipts. Most View methods take a single string; the rest carry response
 * models, some together with index, paid or overMa values.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;

import java.util.ArrayList;
import java.util.List;

public interface PosProductCashierContract {

    /**
     * Declares no default methods, so an implementer must supply every callback listed here.
     */
    interface View extends BSBaseView {

        void showInfoMessage(String message);

        void showWarning(String message);

        void showCardMessage(String message);

        void showSaveMessage(String message);

        void showCardCountError(String message);

        void showStatusMessage(String message);

        void showCashMessage(String message);

        void getOrderDiscountSuccess();

        void getPointsDiscountSuccess();

        void onCardInfoQueried(String interfaceCode);

        void showOrderMessage(String message);

        void showTradeMessage(String message);

        void showMemberMessage(String message);

        void showSaleMessage(String message);

        void showCreateOrderMessage(String message);

        void showSignMessage(String message);

        void showRefundMessage(String message);

        void showPaymentTypeMessage(String message);

        void showLoadMessage(String message);

        void showVoucherMessage(String message);

        void showCouponMessage(String message);

        void showNotice(String message);

        void showPointsMessage(String message);

        void clearPayment();

        void setPayStep(int pay_step);

        /**
         * paid is an int here, as in showPayResult, not a boolean.
         */
        void showCardList(CardListResponse cardListResponse, int paid);

        void showGiveDiscountResult(String remark,PayResponseModel model, CardListResponse.GiveDiscountModel discountModel);

        void showPaidInfo(CashierPaidInfo cashierPaidInfo);

        void showConfirmOrder(ConfirmOrderResponse confirmOrderResponse);

        void showConfirmResult(ConfirmOrderResponse confirmOrderResponse);

        void showPayTypes(ArrayList<PayTypeInfo> payTypes);

        void showPayResult(PayResponseModel responseModel, int paid);

        void showCreateOrderResult(CreatOrder4PosResponse creatOrder4PosResponse, int index, boolean overMa);

        void dismissDialog();

        void hideProgress();

        void onSubmitCancel();

        void onPayComplete();

        void showEmpty();

        void showFailMessage(String message);

        void showErrorDialog2(String status);

        /**
         * Takes the same CashierPaidInfo as showPaidInfo, plus the index and overMa pair that
         * showCreateOrderResult also receives.
         */
        void showPaidInfoWithIndex(CashierPaidInfo cashierPaidInfo, int index, boolean overMa);
    }


    interface CashierPresenter2 {

        void loadReceiptText(String billNumber);

        /**
         * Amounts, ratio and scoreFlag are all passed as strings, and the reason arrives as a
         * separate code and name.
         */
        void submitCashierRequest(String discountAmount, String discountRatio,String scoreFlag,String posId,String uid,String reasonCode, String reasonName);

        /**
         * payIndex and isSendPoscode appear again with the same types in submitPayment.
         */
        void submitPaidRequest(String posId, String billNumber, String companyCode, int payIndex, boolean isSendPoscode);

        /**
         * The remark, payment response and discount model are the same three types that
         * showGiveDiscountResult receives, with an order number and a paid list entry added.
         */
        void applyGiveDiscount(String orderno ,PaidListBean paidListBean,PayResponseModel model,String remark, CardListResponse.GiveDiscountModel discountModel);
        /**
         * Checks whether the bill may be paid with the given interface code.
         */
        void checkCardPayAllowed(String payNumber, String interfaceCode);

        /**
         * Recalls the order.
         */
        void recallOrder(String orderId);

        /**
         * Loads the order confirmation of the member's cart on this pos.
         */
        void loadOrderConfirmation(String uid, String posId);

        /**
         * Stores the merchant id sent with every gateway request.
         */
        void setMerchantId(String merchantId);

        /**
         * Applies the given points to the member's cart on this pos.
         */
        void applyPointsDiscount(String uid, String score, String posId);

        /**
         * 查询可支付的账户数 (COUNT_MEM_CAN_USE_URL)
         */
        void countUsableCards(String bill);

        /**
         * type is an int and validationCode a string; MemberLoginInfo is the same model type the
         * return contract passes.
         */
        void queryCardTrialPay(MemberLoginInfo loginInfo, String validationCode, int type);

        /**
         * Cancels a normal payment.
         */
        void cancelNormalPay(String payNumber);

        /**
         * Removes the cart's promotion of the given type.
         */
        void removePromotion(String posId, String uid, String type);

        /**
         * 确认订单信息
         *
         */
        void confirmOrder(ConfirmOrderResponse orderConfirmation);

        void saveConfirmOrder(ConfirmOrderResponse orderConfirmation);

        /**
         * price is a string here, while submitGatewayOrder takes its amount as an int.
         */
        void submitPayment(String uid, String posId, String price, int payIndex, boolean isSendPoscode);

        /**
         * 提交账单 (COMMIT_BILL_URL)
         *
         */
        void commitBill(String orderNo);

        void getPayKey();

        void getPayTypeList();

        /**
         * totalAmount is an int here. goods lists the lines sent with the gateway order.
         */
        void submitGatewayOrder(ConfirmOrderResponse orderConfirmation, int totalAmount, String authCode, String payCode, String mobile, boolean isCard, List<PosGateWayRequestGoodsModel> goods);

        /**
         * 会员接待
         */
        void receiveCustomer(CustReceiveRequest info);

        /**
         * Takes the same arguments as submitCashierRequest, with a type and a salePrice placed in
         * front.
         */
        void submitPointsRequest(int type, String salePrice, String discountAmount, String discountRatio, String scoreFlag, String posId, String uid, String reasonCode, String reasonName);

    }
}
