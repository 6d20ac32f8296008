/*
 * Request body for paying an order by card. It records who pays (uid, mobile, names), where (store
 * code and name), who entered the payment (createPin, createPinName), what is paid (orderCode,
 * payAmount, virtualSku) and how (cardPayType, paymentCode, payFlowNo, password). Every field is
 * public with a getter and a setter, and nothing in the class validates, combines or derives
 * values.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class CardPayRequest implements BaseModel {

    public String cardPayType;
    public String virtualSku;
    /**
     * Defaults to 1 on every new instance, so a caller that never calls setSource still sends 1.
     * Every other field starts as null or 0.
     */
    public int source = 1;
    public String createPin;
    public String createPinName;
    public String storeCode;
    public String storeName;
    public String uid;
    public String userMobile;
    public String userName;
    public String userNickname;
    public String orderCode;
    /**
     * An int, so the amount must already be a whole number in whatever unit the receiver expects;
     * this class does no conversion or rounding.
     */
    public int payAmount;
    /**
     * payFlowNo and paymentCode are separate strings set independently, and no link between them
     * is enforced here.
     */
    public String payFlowNo;
    public String paymentCode;
    public String password;

    public String getCardPayType() {
        return cardPayType;
    }

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPassword() {
        return password;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayFlowNo() {
        return payFlowNo;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public int getSource() {
        return source;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getVirtualSku() {
        return virtualSku;
    }

    public void setCardPayType(String cardPayType) {
        this.cardPayType = cardPayType;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayFlowNo(String payFlowNo) {
        this.payFlowNo = payFlowNo;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVirtualSku(String virtualSku) {
        this.virtualSku = virtualSku;
    }
}
