/*
 * Collects the ten values of a print-text request: eight strings plus the two ints overType and
 * saleTag. Each field is public, with a getter and setter that only store or return it. Nothing
 * here checks formats, computes sign or fills in timestamp, so an unset string stays null and an
 * unset int stays 0.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class GetPrintTextRequest implements BaseModel {

    public String billMode;
    public String billNumber;
    public String deptCode;
    /**
     * Declared as an int, so an unset value reads as 0, which cannot be told apart from an
     * explicitly set 0; saleTag behaves the same way.
     */
    public int overType;
    public String owner;
    public String platformNum;
    public int saleTag;
    /**
     * Stored exactly as given; this class neither computes it nor verifies it against the other
     * fields.
     */
    public String sign;
    public String timestamp;
    public String vomsDealType;

    public String getBillMode() {
        return billMode;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public int getOverType() {
        return overType;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public int getSaleTag() {
        return saleTag;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVomsDealType() {
        return vomsDealType;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setOverType(int overType) {
        this.overType = overType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public void setSaleTag(int saleTag) {
        this.saleTag = saleTag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVomsDealType(String vomsDealType) {
        this.vomsDealType = vomsDealType;
    }
}
