/*
 * Holds six display strings for a member, each starting from a fixed default instead of null. The
 * setters store whatever they receive, so null or an empty string can replace a default.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class MemberInfoModel implements BaseModel {

    public String memeberName = "";
    public String deptName = "";
    /**
     * level and creditName start as the string "0", and cashier and saleMan start as "admin", so
     * an untouched instance reports those values rather than blanks.
     */
    public String level = "0";
    public String cashier = "admin";
    public String creditName = "0";
    public String saleMan = "admin";

    public String getCashier() {
        return cashier;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getLevel() {
        return level;
    }

    public String getMemeberName() {
        return memeberName;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMemeberName(String memeberName) {
        this.memeberName = memeberName;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }
}
