/*
 * Holds an employee's login details: two boolean flags and seven strings. Each has a getter and
 * setter that read or write the public field directly, with no checks.
 */
package com.quarinex.login.model;

import base.BaseModel;

public class LoginEmployeeInfoModel implements BaseModel {

    /**
     * Primitive booleans default to false, so an instance whose flags were never set reports
     * neither role. The accessors for the two flags use the is prefix instead of get.
     */
    public boolean shopManagerFlag;
    public boolean stylistFlag;
    /**
     * Kept as a String. Nothing here parses, rounds or formats it.
     */
    public String avg;
    public String storeId;
    public String empCode;
    public String empName;
    public String ssoUserId;
    public String wxQRCode;
    public String headPicUrl;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWxQRCode() {
        return wxQRCode;
    }

    public void setWxQRCode(String wxQRCode) {
        this.wxQRCode = wxQRCode;
    }

    public boolean isShopManagerFlag() {
        return shopManagerFlag;
    }

    public void setShopManagerFlag(boolean shopManagerFlag) {
        this.shopManagerFlag = shopManagerFlag;
    }

    public boolean isStylistFlag() {
        return stylistFlag;
    }

    public void setStylistFlag(boolean stylistFlag) {
        this.stylistFlag = stylistFlag;
    }
}
