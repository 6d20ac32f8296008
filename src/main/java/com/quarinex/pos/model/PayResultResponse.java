/*
 * Holds a payment result as plain data: one ResultBean under result, which in turn holds two
 * independent lists, one of PaylistBean entries and one of CreditcardPayListBean entries. Every
 * type here only stores values through public fields and matching getter/setter pairs, with no
 * validation, derivation or cross-checking between fields or lists. Because the fields are public,
 * code may bypass the accessors, and both routes reach the same storage. All three types implement
 * BaseModel, the shared model interface used across this package, so they can be passed wherever
 * that interface is expected.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class PayResultResponse implements BaseModel{

    /**
     * Top-level payload; stays null until assigned, so callers reading a freshly built or
     * partially filled response must check for null before descending into the lists.
     */
    public ResultBean result;

    /**
     * Returns the stored reference itself, so changes made through the returned ResultBean are
     * seen by every holder of this response.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the two kinds of payment entries; the lists are separate and nothing here requires
     * them to have equal lengths or matching order.
     */
    public static class ResultBean implements BaseModel{
        /**
         * Null when never set, which differs from an empty list; code iterating it has to tell the
         * two apart.
         */
        public List<PaylistBean> paylist;
        /**
         * Kept apart from paylist; an entry can exist in one list with no counterpart in the
         * other, since this class never relates them.
         */
        public List<CreditcardPayListBean> creditcardPayList;

        /**
         * Hands out the live list rather than a copy, so adding or removing through the result
         * alters this bean.
         */
        public List<PaylistBean> getPaylist() {
            return paylist;
        }

        public void setPaylist(List<PaylistBean> paylist) {
            this.paylist = paylist;
        }

        public List<CreditcardPayListBean> getCreditcardPayList() {
            return creditcardPayList;
        }

        public void setCreditcardPayList(List<CreditcardPayListBean> creditcardPayList) {
            this.creditcardPayList = creditcardPayList;
        }

        /**
         * One payment line with an amount, a returned amount and text codes; no arithmetic ties
         * pay_money to pay_return_money here.
         */
        public static class PaylistBean implements BaseModel{

            /**
             * An int, so the amount is a whole number in whatever unit the producer uses; an unset
             * value reads as 0 and cannot be told apart from a real zero.
             */
            public int pay_money;
            public String payment_name;
            public String payment_code;
            /**
             * Also defaults to 0 when unset; this class does not check that it stays below or
             * equal to pay_money.
             */
            public int pay_return_money;
            /**
             * interface_code and bill_number also appear on CreditcardPayListBean under the same
             * names; nothing here links the two, so any matching between lists is left to callers.
             */
            public String interface_code;
            public String bill_number;

            public int getPay_money() {
                return pay_money;
            }

            public void setPay_money(int pay_money) {
                this.pay_money = pay_money;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            public String getPayment_code() {
                return payment_code;
            }

            public void setPayment_code(String payment_code) {
                this.payment_code = payment_code;
            }

            public int getPay_return_money() {
                return pay_return_money;
            }

            public void setPay_return_money(int pay_return_money) {
                this.pay_return_money = pay_return_money;
            }

            public String getInterface_code() {
                return interface_code;
            }

            public void setInterface_code(String interface_code) {
                this.interface_code = interface_code;
            }

            public String getBill_number() {
                return bill_number;
            }

            public void setBill_number(String bill_number) {
                this.bill_number = bill_number;
            }
        }

        /**
         * A wider record per entry, mostly strings plus four ints; every field is independent and
         * none is derived from another.
         */
        public static class CreditcardPayListBean implements BaseModel{

            public String trading_return_str;
            public String other_pay_trading_water_no;
            public String interface_code;
            /**
             * Whole-number int like the other amounts here; a missing value yields 0, not null, so
             * absence and zero look the same.
             */
            public int card_balance;
            public String sell_cashier_name;
            public String dept_code;
            public String mtenant_id;
            public String trading_water_no;
            /**
             * Stored as a raw int with no range check; the meaning of each value is not defined in
             * this class.
             */
            public int sale_type;
            /**
             * Each old_ field sits beside a field of the same name without the prefix, such as
             * trading_water_no and old_trading_water_no; this class neither fills one from the
             * other nor compares them.
             */
            public String old_other_pay_trading_water_no;
            public String cancel_water_no;
            public String card_code;
            public String pos_no;
            public String sell_cashier_code;
            public String dept_name;
            public String old_cancel_water_no;
            /**
             * Kept as text, so no date parsing or format check happens here; a malformed value
             * passes through unchanged.
             */
            public String acc_date;
            public String payment_mode_code;
            public String bill_number;
            public String old_trading_water_no;
            /**
             * An int independent of payment_money; nothing enforces that the surplus is smaller
             * than the payment, and both default to 0 when unset.
             */
            public int payment_money_surplus;
            public String payment_mode_name;
            public int payment_money;
            public String trading_code;
            public String old_center_water_no;
            public String old_trading_date;
            public String center_water_no;
            /**
             * Held as a plain string like old_trading_date; ordering or comparing entries by time
             * would need parsing done elsewhere.
             */
            public String trading_time;

            public String getTrading_return_str() {
                return trading_return_str;
            }

            public void setTrading_return_str(String trading_return_str) {
                this.trading_return_str = trading_return_str;
            }

            public String getOther_pay_trading_water_no() {
                return other_pay_trading_water_no;
            }

            public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
                this.other_pay_trading_water_no = other_pay_trading_water_no;
            }

            public String getInterface_code() {
                return interface_code;
            }

            public void setInterface_code(String interface_code) {
                this.interface_code = interface_code;
            }

            public int getCard_balance() {
                return card_balance;
            }

            public void setCard_balance(int card_balance) {
                this.card_balance = card_balance;
            }

            public String getSell_cashier_name() {
                return sell_cashier_name;
            }

            public void setSell_cashier_name(String sell_cashier_name) {
                this.sell_cashier_name = sell_cashier_name;
            }

            public String getDept_code() {
                return dept_code;
            }

            public void setDept_code(String dept_code) {
                this.dept_code = dept_code;
            }

            public String getMtenant_id() {
                return mtenant_id;
            }

            public void setMtenant_id(String mtenant_id) {
                this.mtenant_id = mtenant_id;
            }

            public String getTrading_water_no() {
                return trading_water_no;
            }

            public void setTrading_water_no(String trading_water_no) {
                this.trading_water_no = trading_water_no;
            }

            public int getSale_type() {
                return sale_type;
            }

            public void setSale_type(int sale_type) {
                this.sale_type = sale_type;
            }

            public String getOld_other_pay_trading_water_no() {
                return old_other_pay_trading_water_no;
            }

            public void setOld_other_pay_trading_water_no(String old_other_pay_trading_water_no) {
                this.old_other_pay_trading_water_no = old_other_pay_trading_water_no;
            }

            public String getCancel_water_no() {
                return cancel_water_no;
            }

            public void setCancel_water_no(String cancel_water_no) {
                this.cancel_water_no = cancel_water_no;
            }

            public String getCard_code() {
                return card_code;
            }

            public void setCard_code(String card_code) {
                this.card_code = card_code;
            }

            public String getPos_no() {
                return pos_no;
            }

            public void setPos_no(String pos_no) {
                this.pos_no = pos_no;
            }

            public String getSell_cashier_code() {
                return sell_cashier_code;
            }

            public void setSell_cashier_code(String sell_cashier_code) {
                this.sell_cashier_code = sell_cashier_code;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public String getOld_cancel_water_no() {
                return old_cancel_water_no;
            }

            public void setOld_cancel_water_no(String old_cancel_water_no) {
                this.old_cancel_water_no = old_cancel_water_no;
            }

            public String getAcc_date() {
                return acc_date;
            }

            public void setAcc_date(String acc_date) {
                this.acc_date = acc_date;
            }

            public String getPayment_mode_code() {
                return payment_mode_code;
            }

            public void setPayment_mode_code(String payment_mode_code) {
                this.payment_mode_code = payment_mode_code;
            }

            public String getBill_number() {
                return bill_number;
            }

            public void setBill_number(String bill_number) {
                this.bill_number = bill_number;
            }

            public String getOld_trading_water_no() {
                return old_trading_water_no;
            }

            public void setOld_trading_water_no(String old_trading_water_no) {
                this.old_trading_water_no = old_trading_water_no;
            }

            public int getPayment_money_surplus() {
                return payment_money_surplus;
            }

            public void setPayment_money_surplus(int payment_money_surplus) {
                this.payment_money_surplus = payment_money_surplus;
            }

            public String getPayment_mode_name() {
                return payment_mode_name;
            }

            public void setPayment_mode_name(String payment_mode_name) {
                this.payment_mode_name = payment_mode_name;
            }

            public int getPayment_money() {
                return payment_money;
            }

            public void setPayment_money(int payment_money) {
                this.payment_money = payment_money;
            }

            public String getTrading_code() {
                return trading_code;
            }

            public void setTrading_code(String trading_code) {
                this.trading_code = trading_code;
            }

            public String getOld_center_water_no() {
                return old_center_water_no;
            }

            public void setOld_center_water_no(String old_center_water_no) {
                this.old_center_water_no = old_center_water_no;
            }

            public String getOld_trading_date() {
                return old_trading_date;
            }

            public void setOld_trading_date(String old_trading_date) {
                this.old_trading_date = old_trading_date;
            }

            public String getCenter_water_no() {
                return center_water_no;
            }

            public void setCenter_water_no(String center_water_no) {
                this.center_water_no = center_water_no;
            }

            public String getTrading_time() {
                return trading_time;
            }

            public void setTrading_time(String trading_time) {
                this.trading_time = trading_time;
            }
        }
    }
}
