/*
 * Gathers twelve string fields describing one goods line and a discount for a check request. They
 * cover goods, barcode and spu identifiers, the department, employee and platform, the sale and
 * discount prices, the discount mode and type, and a sign. Each field is public, with a getter and
 * setter that only store or return it.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class HandDiscountCheckRequest implements BaseModel {

    public String barCode;
    public String deptCode;
    public String discountMode;
    /**
     * Prices travel as strings, so nothing here parses them or compares discountPrice with
     * salePrice; a malformed, empty or null value passes through unchanged.
     */
    public String discountPrice;
    public String discountType;
    public String empCode;
    public String goodsCode;
    public String goodsName;
    /**
     * Named platformNum here, while GetSystemParamsRequest, IsTryCardPayRequest and
     * LoadCashierRequest call their field _platform_num, so code that copies values between these
     * classes must map the names by hand.
     */
    public String platformNum;
    public String salePrice;
    /**
     * Kept as a plain string that this class never computes or checks.
     */
    public String sign;
    public String spuId;

    public String getBarCode() {
        return barCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDiscountMode() {
        return discountMode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSign() {
        return sign;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
