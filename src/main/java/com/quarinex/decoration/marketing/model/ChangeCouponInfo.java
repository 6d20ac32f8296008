/*
 * Holds one coupon's settings as public fields with matching accessors, each keeping its c_
 * prefix. The four ints start at 0 and the four Strings at null.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class ChangeCouponInfo implements BaseModel {
    public String c_operator;
    public String c_name;
    public String c_coupondesc;
    public String c_bmd5;
    /**
     * c_limitnum and c_issuenum are independent ints. No relation between them is kept here, and
     * either one accepts negative values.
     */
    public int c_limitnum;
    public int c_issuenum;
    public int c_sceneid;
    public int c_canshare;

    public String getC_operator() {
        return c_operator;
    }

    public void setC_operator(String c_operator) {
        this.c_operator = c_operator;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_coupondesc() {
        return c_coupondesc;
    }

    public void setC_coupondesc(String c_coupondesc) {
        this.c_coupondesc = c_coupondesc;
    }

    public String getC_bmd5() {
        return c_bmd5;
    }

    public void setC_bmd5(String c_bmd5) {
        this.c_bmd5 = c_bmd5;
    }

    public int getC_limitnum() {
        return c_limitnum;
    }

    public void setC_limitnum(int c_limitnum) {
        this.c_limitnum = c_limitnum;
    }

    public int getC_issuenum() {
        return c_issuenum;
    }

    public void setC_issuenum(int c_issuenum) {
        this.c_issuenum = c_issuenum;
    }

    public int getC_sceneid() {
        return c_sceneid;
    }

    public void setC_sceneid(int c_sceneid) {
        this.c_sceneid = c_sceneid;
    }

    public int getC_canshare() {
        return c_canshare;
    }

    public void setC_canshare(int c_canshare) {
        this.c_canshare = c_canshare;
    }
}
