/*
 * Holds a refund trial result: refund and total amounts as int, a giveDiscount object whose type
 * comes from CardListResponse, and a list of per-package card payment items. The accessors only
 * read and assign fields. This type and its item type both implement Serializable, so writeObject
 * succeeds only if every reachable value serializes, including a non-null giveDiscount.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class ReturnTryRefundModel implements Serializable, BaseModel {

    /**
     * All amounts are int with no unit fixed by this code, and missing keys read as 0.
     */
    public int dealCardRefundRealPay;
    public int uid;
    public int dealRefundRealPay;
    public int totalPay;
    /**
     * Null when the key is absent. Its shape is defined in CardListResponse, so changes there
     * change what this field reads.
     */
    public CardListResponse.GiveDiscountModel giveDiscount;
    /**
     * Null, not empty, when the response carries no cardRealPayItem key.
     */
    public List<CardRealPayItemBean> cardRealPayItem;

    public List<CardRealPayItemBean> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public int getDealCardRefundRealPay() {
        return dealCardRefundRealPay;
    }

    public int getDealRefundRealPay() {
        return dealRefundRealPay;
    }

    public CardListResponse.GiveDiscountModel getGiveDiscount() {
        return giveDiscount;
    }

    public int getTotalPay() {
        return totalPay;
    }

    public int getUid() {
        return uid;
    }

    public void setCardRealPayItem(List<CardRealPayItemBean> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public void setDealCardRefundRealPay(int dealCardRefundRealPay) {
        this.dealCardRefundRealPay = dealCardRefundRealPay;
    }

    public void setDealRefundRealPay(int dealRefundRealPay) {
        this.dealRefundRealPay = dealRefundRealPay;
    }

    public void setGiveDiscount(CardListResponse.GiveDiscountModel giveDiscount) {
        this.giveDiscount = giveDiscount;
    }

    public void setTotalPay(int totalPay) {
        this.totalPay = totalPay;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * One card package's share of the refund. renewAmount, giveAmount, surplusTotalAmount and
     * useTotalAmount are stored as given, and nothing here checks how they relate to each other.
     */
    public static class CardRealPayItemBean implements Serializable, BaseModel {

        public int memServicePkgMasId;
        public String virtualOrderNo;
        public int pkgType;
        public String pkgCode;
        public String pkgName;
        public int renewAmount;
        public int giveAmount;
        public int surplusTotalAmount;
        public int useTotalAmount;

        public int getGiveAmount() {
            return giveAmount;
        }

        public int getMemServicePkgMasId() {
            return memServicePkgMasId;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getPkgName() {
            return pkgName;
        }

        public int getPkgType() {
            return pkgType;
        }

        public int getRenewAmount() {
            return renewAmount;
        }

        public int getSurplusTotalAmount() {
            return surplusTotalAmount;
        }

        public int getUseTotalAmount() {
            return useTotalAmount;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public void setGiveAmount(int giveAmount) {
            this.giveAmount = giveAmount;
        }

        public void setMemServicePkgMasId(int memServicePkgMasId) {
            this.memServicePkgMasId = memServicePkgMasId;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgType(int pkgType) {
            this.pkgType = pkgType;
        }

        public void setRenewAmount(int renewAmount) {
            this.renewAmount = renewAmount;
        }

        public void setSurplusTotalAmount(int surplusTotalAmount) {
            this.surplusTotalAmount = surplusTotalAmount;
        }

        public void setUseTotalAmount(int useTotalAmount) {
            this.useTotalAmount = useTotalAmount;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }
    }


}
