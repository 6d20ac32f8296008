/*
 * Wraps a single ResultBean that describes the payment state of one pay number: paid, unpaid, sale
 * and change amounts as ints, a saleTag, and two lists of payment lines. The class only stores
 * these values. It does not check that paid plus unpaid equals the sale amount, and it does not
 * sum either list.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class CashierPaidInfo implements BaseModel {

    /**
     * Null until set, so readers must check it before reading any amounts.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {

        public String paynumber;
        public int paidMoney;
        public int unpaidMoney;
        public int saleMoney;
        public int changMoney;
        /**
         * An int that is stored and returned as is; no values of it are interpreted here.
         */
        public int saleTag;
        /**
         * Both lists start null. paidList and oldpaidList are kept apart, and nothing here merges
         * them.
         */
        public List<PaidListBean> paidList;
        public List<OldPaidListBean> oldpaidList;

        public int getChangMoney() {
            return changMoney;
        }

        public List<OldPaidListBean> getOldpaidList() {
            return oldpaidList;
        }

        public List<PaidListBean> getPaidList() {
            return paidList;
        }

        public int getPaidMoney() {
            return paidMoney;
        }

        public String getPaynumber() {
            return paynumber;
        }

        public int getSaleMoney() {
            return saleMoney;
        }

        public int getSaleTag() {
            return saleTag;
        }

        public int getUnpaidMoney() {
            return unpaidMoney;
        }

        public void setChangMoney(int changMoney) {
            this.changMoney = changMoney;
        }

        public void setOldpaidList(List<OldPaidListBean> oldpaidList) {
            this.oldpaidList = oldpaidList;
        }

        public void setPaidList(List<PaidListBean> paidList) {
            this.paidList = paidList;
        }

        public void setPaidMoney(int paidMoney) {
            this.paidMoney = paidMoney;
        }

        public void setPaynumber(String paynumber) {
            this.paynumber = paynumber;
        }

        public void setSaleMoney(int saleMoney) {
            this.saleMoney = saleMoney;
        }

        public void setSaleTag(int saleTag) {
            this.saleTag = saleTag;
        }

        public void setUnpaidMoney(int unpaidMoney) {
            this.unpaidMoney = unpaidMoney;
        }
    }

}
