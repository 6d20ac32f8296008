/*
 * Stores seven string fields and two boolean flags, each public and paired with a getter and
 * setter that only read or write that one field. Nothing is checked or converted, so null strings
 * pass through unchanged, and a direct field write has the same effect as the matching setter.
 */
package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Description:个人中心顶部的个人信息model
 *
 */
public class MineEmployeeInfoModel1 implements BaseModel {

    public String empCode;
    public String empName;
    public String headPicUrl;
    public String ssoUserId;
    public String storeId;
    public String avg;
    public String wxQRCode;//二维码地址
    /**
     * Both flags are primitive booleans, so a flag that was never set reads as false and can never
     * be null.
     */
    public boolean shopManagerFlag;//是否是店长
    public boolean stylistFlag;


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

    /**
     * avg is kept as text; any numeric use needs parsing that copes with null or non-numeric
     * values, since Double.parseDouble(null) throws.
     */
    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getWxQRCode() {
        return wxQRCode;
    }

    public void setWxQRCode(String wxQRCode) {
        this.wxQRCode = wxQRCode;
    }

    /**
     * For primitive booleans the JavaBean getter takes the is prefix, so introspection sees
     * properties named shopManagerFlag and stylistFlag.
     */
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
