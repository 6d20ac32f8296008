/*
 * Carries fourteen string fields for a cashier-loading request. Among them are a billNumber and an
 * oldbillNumber, order source and type, node, company, posid, a replacementFlag, sign, timestamp
 * and _platform_num. The class is Serializable, and each field is public with a getter and setter
 * that only store or return it, so nothing is checked, defaulted or derived here.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class LoadCashierRequest implements Serializable, BaseModel {

    public String billMode;
    public String billNumber;
    public String companyCode;
    public String nodeCode;
    /**
     * Separate from billNumber; nothing here links the two, so setting one leaves the other as it
     * was.
     */
    public String oldbillNumber;
    public String orderSource;
    public String orderType;
    public String owner;
    public String posid;
    /**
     * Held as a string rather than a boolean, so any text, including null or empty, is accepted;
     * reading it is left to the code that consumes the request.
     */
    public String replacementFlag;
    public String sign;
    public String storeTag;
    public String timestamp;
    /**
     * Uses the underscore-prefixed name, with accessors get_platform_num and set_platform_num,
     * unlike the platformNum spelling in GetPrintTextRequest.
     */
    public String _platform_num;

    public String getBillMode() {
        return billMode;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getOldbillNumber() {
        return oldbillNumber;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOwner() {
        return owner;
    }

    public String getPosid() {
        return posid;
    }

    public String getReplacementFlag() {
        return replacementFlag;
    }

    public String getSign() {
        return sign;
    }

    public String getStoreTag() {
        return storeTag;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setOldbillNumber(String oldbillNumber) {
        this.oldbillNumber = oldbillNumber;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setReplacementFlag(String replacementFlag) {
        this.replacementFlag = replacementFlag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStoreTag(String storeTag) {
        this.storeTag = storeTag;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
