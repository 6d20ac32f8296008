/*
 * Holds the five string fields of a request: interface_code, paynumber, sign, timestamp and
 * _platform_num. Each has a public field plus a getter and setter that store or return it
 * unchanged, so any value left unset stays null.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class IsTryCardPayRequest implements BaseModel {

    public String interface_code;
    public String paynumber;
    /**
     * Never computed here; the caller supplies it along with timestamp.
     */
    public String sign;
    public String timestamp;
    public String _platform_num;

    public String getInterface_code() {
        return interface_code;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
