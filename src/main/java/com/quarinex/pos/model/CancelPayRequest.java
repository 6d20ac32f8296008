/*
 * Request body of four strings: paynumber, sign, timestamp and _platform_num. The sign and
 * timestamp are only carried here. Whoever fills the object must supply them, because nothing in
 * this class derives or checks them.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class CancelPayRequest implements BaseModel {

    public String paynumber;
    public String sign;
    public String timestamp;
    public String _platform_num;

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
