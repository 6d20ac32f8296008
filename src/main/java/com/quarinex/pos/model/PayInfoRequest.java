/*
 * Carries four String parameters for a payment-information request, including a sign value that
 * this class stores but neither computes nor verifies.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class PayInfoRequest implements BaseModel {

    public String bill_number;
    public String dept_code;
    public String sign;
    public String _platform_num;

    /**
     * Arguments come in the order platform number, dept code, bill number, sign, which differs
     * from the field declaration order; since all four are Strings, swapping two compiles without
     * error.
     */
    public PayInfoRequest(String _platform_num, String dept_code, String bill_number, String sign) {
        this._platform_num = _platform_num;
        this.dept_code = dept_code;
        this.bill_number = bill_number;
        this.sign = sign;
    }

    public PayInfoRequest() {
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
