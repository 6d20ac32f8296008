/*
 * Carries a customer receipt request: customer and department codes and names, amounts, credit
 * period, direction and receipt flags, a bill number, a time, a sign value and the platform
 * number. Every field is a String with a plain getter and setter, so numbers, flags and times are
 * kept exactly as the caller formats them, and nothing here checks or computes them.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * 客户收款请求实体
 */
public class CustReceiveRequest implements BaseModel {
    /**
     * amount, rece_money and ws_money are separate strings; no method here relates or sums them,
     * so keeping them consistent is up to whoever fills the request.
     */
    public String amount;
    public String bill_number;
    public String credit_period;
    public String cust_code;
    public String cust_name;
    public String cust_rece_type;
    public String dept_code;
    public String dept_name;
    /**
     * A direction held as text; this class gives no meaning to its values.
     */
    public String direction;
    /**
     * A flag held as text; this class gives no meaning to its values.
     */
    public String is_reced;
    public String out_time;
    public String rece_money;
    public String rece_obj;
    /**
     * sign is only stored; nothing in this class derives it from the other fields.
     */
    public String sign;
    public String ws_money;
    /**
     * The leading underscore matches GetConsumerRequest._platform_num, and the accessors keep it
     * in get_platform_num and set_platform_num.
     */
    public String _platform_num;

    public String getAmount() {
        return amount;
    }

    public String getBill_number() {
        return bill_number;
    }

    public String getCredit_period() {
        return credit_period;
    }

    public String getCust_code() {
        return cust_code;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getCust_rece_type() {
        return cust_rece_type;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDirection() {
        return direction;
    }

    public String getIs_reced() {
        return is_reced;
    }

    public String getOut_time() {
        return out_time;
    }

    public String getRece_money() {
        return rece_money;
    }

    public String getRece_obj() {
        return rece_obj;
    }

    public String getSign() {
        return sign;
    }

    public String getWs_money() {
        return ws_money;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public void setCredit_period(String credit_period) {
        this.credit_period = credit_period;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCust_rece_type(String cust_rece_type) {
        this.cust_rece_type = cust_rece_type;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setIs_reced(String is_reced) {
        this.is_reced = is_reced;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setRece_money(String rece_money) {
        this.rece_money = rece_money;
    }

    public void setRece_obj(String rece_obj) {
        this.rece_obj = rece_obj;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWs_money(String ws_money) {
        this.ws_money = ws_money;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
