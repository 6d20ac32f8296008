/*
 * Holds a response carrying a list of result records, each a flat set of transaction fields:
 * reference numbers for the current, old, cancelled and other-pay transactions, time and date
 * strings, card code and balance, POS, bill, cashier and department identifiers, payment mode and
 * amounts, and a tenant id. The outer result list is null until set, and each record is a plain
 * bean whose public fields and accessors are interchangeable. No value is parsed, compared or
 * checked here, so every rule about these fields lives in the code that fills or reads them.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

/**
 * No default list is created, so getResult returns null on a new instance; callers must check for
 * null as well as for an empty list.
 */
public class PayCreditResultResponse implements BaseModel {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list are visible
     * through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One result entry. Dates and times are kept as Strings in whatever format was supplied, and
     * only card_balance, sale_type, payment_money and payment_money_surplus are ints.
     */
    public static class ResultBean implements BaseModel {

        /**
         * The current and old_ reference numbers are separate fields; nothing copies, compares or
         * requires the old_ ones, so they stay null when not supplied.
         */
        public String center_water_no;
        public String trading_water_no;
        public String old_trading_water_no;
        public String cancel_water_no;
        /**
         * trading_time, old_trading_date and acc_date are Strings, so any ordering or arithmetic
         * on them needs parsing by the caller with a format this class does not define.
         */
        public String trading_time;
        public String trading_return_str;
        public String interface_code;
        public String card_code;
        /**
         * card_balance is an int that defaults to 0, so an unset balance looks the same as a zero
         * balance.
         */
        public int card_balance;
        /**
         * pos_no, bill_number, the cashier fields and the dept fields are plain Strings with no
         * format or length check.
         */
        public String pos_no;
        public String bill_number;
        public String sell_cashier_code;
        public String sell_cashier_name;
        /**
         * sale_type is a bare int code, 0 when unset; this class attaches no meaning to its
         * values.
         */
        public int sale_type;
        public String dept_code;
        public String dept_name;
        public String payment_mode_code;
        public String payment_mode_name;
        /**
         * payment_money and payment_money_surplus are separate ints; the surplus is not derived
         * from payment_money or card_balance here, and either may be negative if set so.
         */
        public int payment_money;
        /**
         * trading_code is stored apart from interface_code and sale_type, and nothing here maps
         * one to another.
         */
        public String trading_code;
        public String other_pay_trading_water_no;
        public String old_other_pay_trading_water_no;
        public String old_center_water_no;
        public String old_trading_date;
        public int payment_money_surplus;
        public String acc_date;
        /**
         * Stored as given; like every String in this record it is null when absent.
         */
        public String mtenant_id;

        public String getCenter_water_no() {
            return center_water_no;
        }

        public void setCenter_water_no(String center_water_no) {
            this.center_water_no = center_water_no;
        }

        public String getTrading_water_no() {
            return trading_water_no;
        }

        public void setTrading_water_no(String trading_water_no) {
            this.trading_water_no = trading_water_no;
        }

        public String getOld_trading_water_no() {
            return old_trading_water_no;
        }

        public void setOld_trading_water_no(String old_trading_water_no) {
            this.old_trading_water_no = old_trading_water_no;
        }

        public String getCancel_water_no() {
            return cancel_water_no;
        }

        public void setCancel_water_no(String cancel_water_no) {
            this.cancel_water_no = cancel_water_no;
        }

        public String getTrading_time() {
            return trading_time;
        }

        public void setTrading_time(String trading_time) {
            this.trading_time = trading_time;
        }

        public String getTrading_return_str() {
            return trading_return_str;
        }

        public void setTrading_return_str(String trading_return_str) {
            this.trading_return_str = trading_return_str;
        }

        public String getInterface_code() {
            return interface_code;
        }

        public void setInterface_code(String interface_code) {
            this.interface_code = interface_code;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public int getCard_balance() {
            return card_balance;
        }

        public void setCard_balance(int card_balance) {
            this.card_balance = card_balance;
        }

        public String getPos_no() {
            return pos_no;
        }

        public void setPos_no(String pos_no) {
            this.pos_no = pos_no;
        }

        public String getBill_number() {
            return bill_number;
        }

        public void setBill_number(String bill_number) {
            this.bill_number = bill_number;
        }

        public String getSell_cashier_code() {
            return sell_cashier_code;
        }

        public void setSell_cashier_code(String sell_cashier_code) {
            this.sell_cashier_code = sell_cashier_code;
        }

        public String getSell_cashier_name() {
            return sell_cashier_name;
        }

        public void setSell_cashier_name(String sell_cashier_name) {
            this.sell_cashier_name = sell_cashier_name;
        }

        public int getSale_type() {
            return sale_type;
        }

        public void setSale_type(int sale_type) {
            this.sale_type = sale_type;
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

        public String getPayment_mode_code() {
            return payment_mode_code;
        }

        public void setPayment_mode_code(String payment_mode_code) {
            this.payment_mode_code = payment_mode_code;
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

        public String getOther_pay_trading_water_no() {
            return other_pay_trading_water_no;
        }

        public void setOther_pay_trading_water_no(String other_pay_trading_water_no) {
            this.other_pay_trading_water_no = other_pay_trading_water_no;
        }

        public String getOld_other_pay_trading_water_no() {
            return old_other_pay_trading_water_no;
        }

        public void setOld_other_pay_trading_water_no(String old_other_pay_trading_water_no) {
            this.old_other_pay_trading_water_no = old_other_pay_trading_water_no;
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

        public int getPayment_money_surplus() {
            return payment_money_surplus;
        }

        public void setPayment_money_surplus(int payment_money_surplus) {
            this.payment_money_surplus = payment_money_surplus;
        }

        public String getAcc_date() {
            return acc_date;
        }

        public void setAcc_date(String acc_date) {
            this.acc_date = acc_date;
        }

        public String getMtenant_id() {
            return mtenant_id;
        }

        public void setMtenant_id(String mtenant_id) {
            this.mtenant_id = mtenant_id;
        }
    }
}
