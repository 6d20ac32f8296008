/*
 * A plain holder whose public fields are set directly and read back through getters; it has no
 * setters and no checks. Most fields share their names with parameters of
 * CashierPresenter.getPayInfo, such as orderCode, payType, cardId, authCode, instalment, kwOption
 * and promotionCfs.
 */
package com.quarinex.appcashier.model;

/**
 * What PayActivity needs to pay one order: the order, the pay type and the split of the amount
 * (fen) between card, wallet and other ways.
 */
public class PayModel {

    public String orderCode;
    public int payType;
    public int platformId;
    public int totalPrice;
    public String partnerId;
    /**
     * The wallet password. getPayInfo puts it in the POST body and not in the URL.
     */
    public String pwd;
    /**
     * The int amounts are whole fen, for example 1250 for 12.50. walletAmount below is text, the
     * form getPayInfo takes for walletamount.
     */
    public int cardPayAmount;
    public int walletPayAmount;
    public int otherPayAmount;
    public String walletAmount;
    public String payCardName;
    public String payWalletName;
    public String payOtherName;
    public String discountId;
    public int eventId;
    public int needPay;
    public String cardId;
    public String authCode;
    public int instalment;
    public String kwOption;
    /**
     * promotionCfs holds a PromotionInfo as JSON, and xBParam a CashierXbInfo as JSON, following
     * those classes.
     */
    public String promotionCfs;
    public String xBParam;
    public String seType;

    public String getOrderCode() {
        return orderCode;
    }

    public int getPayType() {
        return payType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPwd() {
        return pwd;
    }

    public int getCardPayAmount() {
        return cardPayAmount;
    }

    public int getWalletPayAmount() {
        return walletPayAmount;
    }

    public int getOtherPayAmount() {
        return otherPayAmount;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getPayCardName() {
        return payCardName;
    }

    public String getPayWalletName() {
        return payWalletName;
    }

    public String getPayOtherName() {
        return payOtherName;
    }

    public String getDiscountId() {
        return discountId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getCardId() {
        return cardId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getInstalment() {
        return instalment;
    }

    public String getKwOption() {
        return kwOption;
    }

    public String getPromotionCfs() {
        return promotionCfs;
    }

    /**
     * The lower-case x in the getter name follows the field xBParam as it stands.
     */
    public String getxBParam() {
        return xBParam;
    }

    public String getSeType() {
        return seType;
    }
}
