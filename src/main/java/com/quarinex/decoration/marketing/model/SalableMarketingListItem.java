/*
 * Holds one row of a salable marketing list: package code, name and type, prices and picture as
 * strings, plus stock id and type. Fields are public and the accessors only read or overwrite
 * them.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class SalableMarketingListItem implements BaseModel {

    public String desc;
    /**
     * memPrice and retailPrice are strings; no numeric parsing happens in this class.
     */
    public String memPrice;
    public String pkgCode;
    public String pkgName;
    /**
     * pkgType is a double, while SalableMarketingDetail stores pkgType as an int, so moving a
     * value between them needs an explicit conversion that drops any fraction.
     */
    public double pkgType;
    public String pkgTypeName;
    public String retailPrice;
    public String skuPic;
    public String stkId;
    /**
     * stkType is a String here but an int in SalableMarketingDetail; copying it across needs
     * parsing.
     */
    public String stkType;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public double getPkgType() {
        return pkgType;
    }

    public void setPkgType(double pkgType) {
        this.pkgType = pkgType;
    }

    public String getPkgTypeName() {
        return pkgTypeName;
    }

    public void setPkgTypeName(String pkgTypeName) {
        this.pkgTypeName = pkgTypeName;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkType() {
        return stkType;
    }

    public void setStkType(String stkType) {
        this.stkType = stkType;
    }
}
