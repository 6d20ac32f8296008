/*
 * Request body that pairs a paynumber with a centerWaterNo, plus sign, timestamp and _platform_num
 * strings laid out like CancelPayRequest; it only holds values. Nothing in it builds or verifies
 * the sign, so any rule tying the sign to the other fields lives outside this class.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class CheckCenterWaterNoRequest implements BaseModel {

    public String paynumber;
    public String centerWaterNo;
    public String sign;
    public String timestamp;
    public String _platform_num;

    public String getCenterWaterNo() {
        return centerWaterNo;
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

    public void setCenterWaterNo(String centerWaterNo) {
        this.centerWaterNo = centerWaterNo;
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
