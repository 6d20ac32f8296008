/*
 * Holds the parameters for a batch-information lookup by store and goods code. It also carries
 * sign and _platform_num values, which are set and read like the other fields.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class QueryBatchInfoByGoodsRequest implements BaseModel {

    /**
     * deptCode : 门店
     * goodsCode : sku编号
     */
    public String deptCode;
    public String goodsCode;
    /**
     * No signing logic lives here. Whatever value the caller computes is stored and returned
     * unchanged.
     */
    public String sign;
    public String _platform_num;

    public String getDeptCode() {
        return deptCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Accessor names keep the leading underscore of _platform_num, so they read get_platform_num
     * and set_platform_num.
     */
    public String get_platform_num() {
        return _platform_num;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
