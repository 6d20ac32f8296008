/*
 * Holds the details of one payment entry: transaction reference numbers, fee and money amounts,
 * payment method labels, after-sale flags, split amounts with their types, and three lists of
 * models from PayResponseModel. All fields are public with matching getters and setters, and
 * nothing here computes or validates a value. Most money values are Strings while payMoney is an
 * int, so callers convert as needed before comparing or adding them.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * A new instance has fund_channel_list empty but merdiscountlist and wallet_bonus_detail null, so
 * callers must null-check those two before iterating.
 */
public class PaidListBean implements BaseModel {
    /**
     * The only list created eagerly; getFund_channel_list returns this live list and
     * setFund_channel_list stores the given reference without copying.
     */
    public ArrayList<PayResponseModel.FundChannelListBean> fund_channel_list = new ArrayList<>();

    public String interfaceCode;
    public String tradingWaterNo;
    public String centerWaterNo;
    public String oldcenterWaterNo;
    /**
     * total_fee and refund_fee are text, so comparing them as amounts needs parsing; a null or
     * non-numeric value must be handled by the caller, as no accessor checks it.
     */
    public String total_fee;
    public String refund_fee;
    public String payFlag;
    /**
     * payMoney is the one int amount in this class; it defaults to 0, which cannot be told apart
     * from a real zero.
     */
    public int payMoney;
    public String paymentCode;
    public String paymentName;
    /**
     * wallet_bonus_type is an int code stored without interpretation, and the wallet_bonus_detail
     * list is kept separately with no code here tying the two together.
     */
    public int wallet_bonus_type;
    public String cardCode;
    public String redMoney;
    /**
     * isallaftersale is a String flag, not a boolean, so callers compare its text;
     * allaftersaleReason beside it is not required to be set when the flag is.
     */
    public String isallaftersale;
    public String allaftersaleReason;
    /**
     * The four party amounts (merchant, provider, other, user) and the four matching DType strings
     * below are independent fields; nothing here combines them with each other or with total_fee,
     * or requires an amount to have its type set.
     */
    public String merchantMoney;
    public String providerMoney;
    public String otherMoney;
    public String userMoney;

    public String merchantDType;
    public String providerDType;
    public String otherDType;
    public String userDType;

    /**
     * Declared as List and left null until set, unlike fund_channel_list.
     */
    public List<PayResponseModel.MerDiscountModel> merdiscountlist;

    public List<PayResponseModel.WalletBonusDetail> wallet_bonus_detail;

    public String getMerchantMoney() {
        return merchantMoney;
    }

    public void setMerchantMoney(String merchantMoney) {
        this.merchantMoney = merchantMoney;
    }

    public String getProviderMoney() {
        return providerMoney;
    }

    public void setProviderMoney(String providerMoney) {
        this.providerMoney = providerMoney;
    }

    public String getOtherMoney() {
        return otherMoney;
    }

    public void setOtherMoney(String otherMoney) {
        this.otherMoney = otherMoney;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getMerchantDType() {
        return merchantDType;
    }

    public void setMerchantDType(String merchantDType) {
        this.merchantDType = merchantDType;
    }

    public String getProviderDType() {
        return providerDType;
    }

    public void setProviderDType(String providerDType) {
        this.providerDType = providerDType;
    }

    public String getOtherDType() {
        return otherDType;
    }

    public void setOtherDType(String otherDType) {
        this.otherDType = otherDType;
    }

    public String getUserDType() {
        return userDType;
    }

    public void setUserDType(String userDType) {
        this.userDType = userDType;
    }

    public List<PayResponseModel.WalletBonusDetail> getWallet_bonus_detail() {
        return wallet_bonus_detail;
    }

    public void setWallet_bonus_detail(List<PayResponseModel.WalletBonusDetail> wallet_bonus_detail) {
        this.wallet_bonus_detail = wallet_bonus_detail;
    }

    public List<PayResponseModel.MerDiscountModel> getMerdiscountlist() {
        return merdiscountlist;
    }

    public void setMerdiscountlist(List<PayResponseModel.MerDiscountModel> merdiscountlist) {
        this.merdiscountlist = merdiscountlist;
    }


    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getIsallaftersale() {
        return isallaftersale;
    }

    public void setIsallaftersale(String isallaftersale) {
        this.isallaftersale = isallaftersale;
    }

    public String getAllaftersaleReason() {
        return allaftersaleReason;
    }

    public void setAllaftersaleReason(String allaftersaleReason) {
        this.allaftersaleReason = allaftersaleReason;
    }

    public String getOldcenterWaterNo() {
        return oldcenterWaterNo;
    }

    public void setOldcenterWaterNo(String oldcenterWaterNo) {
        this.oldcenterWaterNo = oldcenterWaterNo;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public String getTradingWaterNo() {
        return tradingWaterNo;
    }

    public void setTradingWaterNo(String tradingWaterNo) {
        this.tradingWaterNo = tradingWaterNo;
    }

    public String getCenterWaterNo() {
        return centerWaterNo;
    }

    public void setCenterWaterNo(String centerWaterNo) {
        this.centerWaterNo = centerWaterNo;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getWallet_bonus_type() {
        return wallet_bonus_type;
    }

    public void setWallet_bonus_type(int wallet_bonus_type) {
        this.wallet_bonus_type = wallet_bonus_type;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public ArrayList<PayResponseModel.FundChannelListBean> getFund_channel_list() {
        return fund_channel_list;
    }

    public void setFund_channel_list(ArrayList<PayResponseModel.FundChannelListBean> fund_channel_list) {
        this.fund_channel_list = fund_channel_list;
    }
}
