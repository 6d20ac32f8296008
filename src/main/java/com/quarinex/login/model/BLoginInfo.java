/*
 * Holds a login profile as ten public string fields. Each field also has a plain getter and setter
 * that read or write it directly, with no checks, so nulls and any text are kept as given. The
 * only derived value is isUnRegister, which compares hasProduct with the literal "0".
 */
package com.quarinex.login.model;

import base.BaseModel;

public class BLoginInfo implements BaseModel {

    /**
     * isUnRegister reads this field. Direct assignment and setHasProduct write the same storage,
     * so either one changes that result.
     */
    public String hasProduct;
    public String busiSort;
    public String buyerCode;
    public String phoneNumber;
    public String uid;
    public String nickname;
    public String truename;
    public String fullName;
    /**
     * Stored as text like every other field. Nothing in this class parses it or checks its range.
     */
    public String commissionRate;
    public String status;

    /**
     * 是否未注册供应商
     */
    public boolean isUnRegister() {
        // Calling equals on the literal makes a null hasProduct return false instead of throwing.
        // Only the exact string "0" returns true, so "1", "", " 0" and null all return false.
        return "0".equals(hasProduct);
    }

    public String getBusiSort() {
        return busiSort;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHasProduct() {
        return hasProduct;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTruename() {
        return truename;
    }

    public String getUid() {
        return uid;
    }

    public void setBusiSort(String busiSort) {
        this.busiSort = busiSort;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasProduct(String hasProduct) {
        this.hasProduct = hasProduct;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
