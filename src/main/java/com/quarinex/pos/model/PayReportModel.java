/*
 * Holds the data of one payment report as plain mutable state. The state is made of header fields
 * about the order, cashier, department and bill numbers, plus two lists: one of PayDetails entries
 * and one of PayCardDetails entries. Every field is public and also has a getter and setter, so
 * code may read or write either way with the same effect. The two lists start empty and are the
 * only state built at construction. All other fields start at null or 0 until set. No method
 * checks or links any values, so keeping them consistent is left to the code that fills the
 * object.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class PayReportModel implements BaseModel {
    /**
     * The int fields (orderType, orderSource, hand_rebate, redPackFee, replacement_flag and
     * agio_money) default to 0, so an unset value cannot be told apart from an explicit 0.
     */
    public int orderType;
    /**
     * The String fields default to null until assigned, and no getter substitutes an empty string.
     */
    public String uid;
    public String _platform_num;
    public String sub_mch_id;
    public String cashier_name;
    public String dept_name;
    public String dept_code;
    /**
     * sign is stored as plain text; nothing in this class computes or checks it against the other
     * fields.
     */
    public String sign;
    public int orderSource;
    public int hand_rebate;
    public String cashier_code;
    public int redPackFee;
    public int replacement_flag;
    public int agio_money;
    /**
     * old_bill_number is a separate field from bill_number; nothing here copies one to the other
     * or checks that they differ.
     */
    public String old_bill_number;

    public String bill_number;

    public int getAgio_money() {
        return agio_money;
    }

    public void setAgio_money(int agio_money) {
        this.agio_money = agio_money;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getCashier_code() {
        return cashier_code;
    }

    public void setCashier_code(String cashier_code) {
        this.cashier_code = cashier_code;
    }

    public String getCashier_name() {
        return cashier_name;
    }

    public void setCashier_name(String cashier_name) {
        this.cashier_name = cashier_name;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this model. The field is
     * declared further down, which Java allows for instance fields used inside methods.
     */
    public List<PayCardDetails> getCreditcardPayList() {
        return creditcardPayList;
    }

    /**
     * Replaces the list reference outright. Passing null makes later getCreditcardPayList calls
     * return null, so the empty-list default no longer holds.
     */
    public void setCreditcardPayList(List<PayCardDetails> creditcardPayList) {
        this.creditcardPayList = creditcardPayList;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public int getHand_rebate() {
        return hand_rebate;
    }

    public void setHand_rebate(int hand_rebate) {
        this.hand_rebate = hand_rebate;
    }

    public String getOld_bill_number() {
        return old_bill_number;
    }

    public void setOld_bill_number(String old_bill_number) {
        this.old_bill_number = old_bill_number;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the live paylist, so entries added through the result become part of this report.
     */
    public List<PayDetails> getPaylist() {
        return paylist;
    }

    /**
     * Stores the given list by reference; passing null drops the empty-list default and later
     * reads return null.
     */
    public void setPaylist(List<PayDetails> paylist) {
        this.paylist = paylist;
    }

    public int getRedPackFee() {
        return redPackFee;
    }

    public void setRedPackFee(int redPackFee) {
        this.redPackFee = redPackFee;
    }

    public int getReplacement_flag() {
        return replacement_flag;
    }

    public void setReplacement_flag(int replacement_flag) {
        this.replacement_flag = replacement_flag;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public void setSub_mch_id(String sub_mch_id) {
        this.sub_mch_id = sub_mch_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The accessor names keep the field's leading underscore, so they are get_platform_num and
     * set_platform_num rather than getPlatform_num.
     */
    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    /**
     * 支付明细
     */
    public List<PayDetails> paylist = new ArrayList<>();

    /**
     * One line of the payment breakdown, with its amount held as an int. Either constructor can be
     * used: the four-argument one fills every field in one step, and the no-argument one leaves
     * the strings null and pay_money at 0.
     */
    public static class PayDetails implements BaseModel {
        public String payment_code;
        public String payment_name;
        public String interface_code;
        public int pay_money;

        /**
         * Stores the arguments exactly as given, with no null or range check, so pay_money may be
         * zero or negative.
         */
        public PayDetails(String payment_code, String payment_name, String interface_code, int pay_money) {
            this.payment_code = payment_code;
            this.payment_name = payment_name;
            this.interface_code = interface_code;
            this.pay_money = pay_money;
        }

        public String getInterface_code() {
            return interface_code;
        }

        public void setInterface_code(String interface_code) {
            this.interface_code = interface_code;
        }

        public int getPay_money() {
            return pay_money;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        /**
         * Declaring the four-argument constructor removes Java's implicit default constructor, so
         * this empty one is what keeps new PayDetails() available.
         */
        public PayDetails() {
        }
    }

    /**
     * Starts as an empty ArrayList on every new PayReportModel, so getCreditcardPayList returns a
     * non-null list until a setter passes null.
     */
    public List<PayCardDetails> creditcardPayList = new ArrayList<>();

    /**
     * 信用卡支付
     */
    public static class PayCardDetails implements BaseModel {
        /**
         * Every field of this class is a String, including payment_money and card_balance, so any
         * sum or comparison needs parsing by the caller, which fails on null or non-numeric text.
         */
        public String acc_date;
        public String card_code;
        public String card_balance;
        public String pos_no;
        public String trading_code;
        public String center_water_no;
        public String cancel_water_no;
        public String payment_money;
        public String trading_time;
        public String payment_mode_name;
        public String payment_mode_code;
        /**
         * Each old_ field is stored on its own; no method here ties it to the matching field
         * without the prefix.
         */
        public String old_center_water_no;
        public String old_cancel_water_no;
        public String old_other_pay_trading_water_no;
        public String other_pay_trading_water_no;
        public String old_trading_date;
        public String old_trading_water_no;
        public String trading_water_no;
        public String trading_return_str;

        /**
         * The class has only Java's implicit no-argument constructor, so a new instance has every
         * field null until its setter or a direct assignment fills it.
         */
        public String getAcc_date() {
            return acc_date;
        }

        public String getCancel_water_no() {
            return cancel_water_no;
        }

        public String getCard_balance() {
            return card_balance;
        }

        public String getCard_code() {
            return card_code;
        }

        public String getCenter_water_no() {
            return center_water_no;
        }

        public String getOld_cancel_water_no() {
            return old_cancel_water_no;
        }

        public String getOld_center_water_no() {
            return old_center_water_no;
        }

        public String getOld_other_pay_trading_water_no() {
            return old_other_pay_trading_water_no;
        }

        public String getOld_trading_date() {
            return old_trading_date;
        }

        public String getOld_trading_water_no() {
            return old_trading_water_no;
        }

        public String getOther_pay_trading_water_no() {
            return other_pay_trading_water_no;
        }

        public String getPayment_mode_code() {
            return payment_mode_code;
        }

        public String getPayment_mode_name() {
            return payment_mode_name;
        }

        public String getPayment_money() {
            return payment_money;
        }

        public String getPos_no() {
            return pos_no;
        }

        public String getTrading_code() {
            return trading_code;
        }

        public String getTrading_return_str() {
            return trading_return_str;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public String getTrading_water_no() {
            return trading_water_no;
        }

        public void setAcc_date(String acc_date) {
            this.acc_date = acc_date;
        }

        public void setCancel_water_no(String cancel_water_no) {
            this.cancel_water_no = cancel_water_no;
        }

        public void setCard_balance(String card_balance) {
            this.card_balance = card_balance;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public void setCenter_water_no(String center_water_no) {
            this.center_water_no = center_water_no;
        }

        public void setOld_cancel_water_no(String old_cancel_water_no) {
            this.old_cancel_water_no = old_cancel_water_no;
        }

        public void setOld_center_water_no(String old_center_water_no) {
            this.old_center_water_no = old_center_water_no;
        }

        public void setOld_other_pay_trading_water_no(String old_other_pay_trading_water_no) {
            this.old_other_pay_trading_water_no = old_other_pay_trading_water_no;
        }

        public void setOld_trading_date(String old_trading_date) {
            this.old_trading_date = old_trading_date;
        }

        public void setOld_trading_water_no(String old_trading_water_no) {
            this.old_trading_water_no = old_trading_water_no;
        }

        public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
            this.other_pay_trading_water_no = other_pay_trading_water_no;
        }

        public void setPayment_mode_code(String payment_mode_code) {
            this.payment_mode_code = payment_mode_code;
        }

        public void setPayment_mode_name(String payment_mode_name) {
            this.payment_mode_name = payment_mode_name;
        }

        public void setPayment_money(String payment_money) {
            this.payment_money = payment_money;
        }

        public void setPos_no(String pos_no) {
            this.pos_no = pos_no;
        }

        public void setTrading_code(String trading_code) {
            this.trading_code = trading_code;
        }

        public void setTrading_return_str(String trading_return_str) {
            this.trading_return_str = trading_return_str;
        }

        public void setTrading_time(String trading_time) {
            this.trading_time = trading_time;
        }

        public void setTrading_water_no(String trading_water_no) {
            this.trading_water_no = trading_water_no;
        }
    }
}
