/*
 * Carries a request's parameters as eleven public String fields, each with a getter and setter
 * that read or assign it directly. Nothing here builds the sign or timestamp values or checks them
 * against the other fields, so callers must fill every field they need before use; unset fields
 * stay null.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class ViolationOrderRequest implements Serializable, BaseModel {

    public String cashierId;
    public String dealCode;
    public String dealSource;
    public String dealType;
    public String nodeCode;
    public String posId;
    public String saleTag;
    public String sign;
    /**
     * timestamp is a String, so no format is enforced here.
     */
    public String timestamp;
    /**
     * The accessor names keep the leading underscore, get_platform_num and set_platform_num.
     */
    public String _platform_num;
    public String uid;

    public String getCashierId() {
        return cashierId;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDealSource() {
        return dealSource;
    }

    public String getDealType() {
        return dealType;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getPosId() {
        return posId;
    }

    public String getSaleTag() {
        return saleTag;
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

    public String getUid() {
        return uid;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDealSource(String dealSource) {
        this.dealSource = dealSource;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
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

    public void setUid(String uid) {
        this.uid = uid;
    }
}
