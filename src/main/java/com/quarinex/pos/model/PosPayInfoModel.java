/*
 * Holds two int payment totals and a list of per-package items, each with code, name, type and two
 * amounts; the accessors only read or assign, so any link between the totals and the items is kept
 * by the caller.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class PosPayInfoModel implements BaseModel {

    /**
     * Both totals are int and default to 0, so an unset total reads the same as a real zero.
     */
    public int dealCardRealPay;
    public int dealCardRefundRealPay;
    /**
     * May be null until set; the item type is nested below.
     */
    public List<PosCardRealPayItem> cardRealPayItem;

    public List<PosCardRealPayItem> getCardRealPayItem() {
        return cardRealPayItem;
    }

    public void setCardRealPayItem(List<PosCardRealPayItem> cardRealPayItem) {
        this.cardRealPayItem = cardRealPayItem;
    }

    public int getDealCardRealPay() {
        return dealCardRealPay;
    }

    public void setDealCardRealPay(int dealCardRealPay) {
        this.dealCardRealPay = dealCardRealPay;
    }

    public int getDealCardRefundRealPay() {
        return dealCardRefundRealPay;
    }

    public void setDealCardRefundRealPay(int dealCardRefundRealPay) {
        this.dealCardRefundRealPay = dealCardRefundRealPay;
    }

    /**
     * Implements BaseModel only, not Serializable.
     */
    public static class PosCardRealPayItem implements BaseModel {

        public String pkgCode;
        public String pkgName;
        public String pkgType;
        /**
         * surplusTotalAmount is a String while useTotalAmount is an int, so working out one from
         * the other needs parsing the string first.
         */
        public String surplusTotalAmount;
        public int useTotalAmount;

        public String getPkgCode() {
            return pkgCode;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public String getSurplusTotalAmount() {
            return surplusTotalAmount;
        }

        public void setSurplusTotalAmount(String surplusTotalAmount) {
            this.surplusTotalAmount = surplusTotalAmount;
        }

        public int getUseTotalAmount() {
            return useTotalAmount;
        }

        public void setUseTotalAmount(int useTotalAmount) {
            this.useTotalAmount = useTotalAmount;
        }
    }
}
