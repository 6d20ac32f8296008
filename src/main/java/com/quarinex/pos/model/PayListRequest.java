/*
 * Carries the parameters of a payment-list request as public fields with getters and setters; it
 * is Serializable as well as a BaseModel, and sign is stored as given, not computed here.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PayListRequest implements Serializable, BaseModel {

    public String deptcode;
    /**
     * Explicitly 0 on creation, the same as the int default, and stays 0 unless set.
     */
    public int orderSource = 0;
    /**
     * A String with no format enforced by this class.
     */
    public String timestamp;
    public String replacement_flag;
    public String sign;
    public String _platform_num;

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public String getReplacement_flag() {
        return replacement_flag;
    }

    public void setReplacement_flag(String replacement_flag) {
        this.replacement_flag = replacement_flag;
    }
}
