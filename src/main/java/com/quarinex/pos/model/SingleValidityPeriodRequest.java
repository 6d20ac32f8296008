/*
 * Carries the five string values of a single validity-period query: a platform number, a
 * department code, a goods code, a sign value and a source type. Every field is public and also
 * has a getter and setter, so callers may use either.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class SingleValidityPeriodRequest implements Serializable,BaseModel{
    public String _platform_num;
    public String deptCode;
    public String goodsCode;
    public String sign;
    public String sourceType;

    /**
     * The only constructor, so every value must be supplied at creation. No value is checked, so a
     * null is stored as given.
     */
    public SingleValidityPeriodRequest(String _platform_num, String deptCode, String goodsCode, String sign,String sourceType) {
        this._platform_num = _platform_num;
        this.sign = sign;
        this.goodsCode=goodsCode;
        this.deptCode=deptCode;
        this.sourceType=sourceType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
