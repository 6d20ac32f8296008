/*
 * Describes one purchased package line that may be returned: identifiers, a package code, name,
 * type and description, int prices, returnable counts and amounts, the chosen return quantity and
 * a selection flag. Most members are plain accessors over public fields. Two members compute
 * values: getPkgTypeName maps the numeric pkgType to a display label, and getReturnPrice
 * multiplies returnNum by returnablePrice. MealOrderInfo and MealReturnResponse each hold lists of
 * these objects.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class MealDetailsInfo implements BaseModel, Serializable {
    public String id;
    public String virtualOrderNo;
    public String stkId;
    public String serviceId;
    /**
     * stkType, pkgType and buyType are bare int codes; only pkgType gets labels, through
     * getPkgTypeName.
     */
    public int stkType;
    /**
     * Prices in this class are ints with no unit or scale applied here, and none of them is
     * checked for range or sign.
     */
    public int rechargePrice;
    /**
     * Sits beside rechargePrice with its own accessors; no method here relates the two.
     */
    public int oriRechargePrice;
    public String createTime;
    public String createPin;
    public String createPinName;
    public String pkgCode;
    public String pkgName;
    public String pkgDesc;
    public int pkgType;
    public int buyType;
    /**
     * Independent of the returnable amounts; getReturnPrice never reads it.
     */
    public int realPrice;
    public String orderCode;//订单号
    public int returnableNum;//可退次数
    public int returnablePrice;//可退金额
    /**
     * Only stored: nothing here limits returnablePrice or getReturnPrice to this value.
     */
    public int maxReturnablePrice;//最大可退价格
    /**
     * Because it starts at 1, a fresh object's getReturnPrice equals returnablePrice until
     * setReturnNum is called. setReturnNum accepts any int, including 0 or a count above
     * returnableNum.
     */
    public int returnNum = 1;//退货数量，默认1；
    public String orderLineNum;
    public String salesPin;
    public String salesPinName;
    public boolean select;

    public String skuPic;
    public String source;

    public int getBuyType() {
        return buyType;
    }

    /**
     * Picks a fixed Chinese label by exact match on pkgType for the values 0 through 8. For
     * example, 3 yields the coupon-package label 券套餐 and 8 yields the goods recharge card label.
     * Any other value, whether negative or above 8, yields an empty string rather than null.
     */
    public String getPkgTypeName() {
        if (pkgType==0){
            return "服务项目";
        }else if (pkgType==1){
            return "服务充值卡";
        }else if (pkgType==2){
            return "服务限次卡";
        }else if (pkgType==3){
            return "券套餐";
        }else if (pkgType==4){
            return "服务不限次卡";
        }else if (pkgType==5){
            return "通用充值卡";
        }else if (pkgType==6){
            return "品类充值卡";
        }else if (pkgType==7){
            return "品牌充值卡";
        }else if (pkgType==8){
            return "商品充值卡";
        }else {
            return "";
        }
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSalesPin() {
        return salesPin;
    }

    public String getSalesPinName() {
        return salesPinName;
    }

    public String getOrderLineNum() {
        return orderLineNum;
    }

    public int getMaxReturnablePrice() {
        return maxReturnablePrice;
    }

    public int getRechargePrice() {
        return rechargePrice;
    }

    public int getReturnNum() {
        return returnNum;
    }

    /**
     * Changes the result of getReturnPrice at once, because that value is recomputed from this
     * field on every call.
     */
    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public void setRechargePrice(int rechargePrice) {
        this.rechargePrice = rechargePrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPkgType() {
        return pkgType;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getReturnableNum() {
        return returnableNum;
    }

    public void setReturnableNum(int returnableNum) {
        this.returnableNum = returnableNum;
    }

    public int getReturnablePrice() {
        return returnablePrice;
    }

    public void setReturnablePrice(int returnablePrice) {
        this.returnablePrice = returnablePrice;
    }

    /**
     * Computed on each call rather than stored: with returnNum 2 and returnablePrice 1500 it
     * returns 3000. The multiplication is done in int, so a product above Integer.MAX_VALUE wraps
     * around to a negative number.
     */
    public int getReturnPrice() {
        return getReturnNum() * getReturnablePrice();
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getSource() {
        return source;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public String getPkgDesc() {
        return pkgDesc;
    }

    public void setPkgDesc(String pkgDesc) {
        this.pkgDesc = pkgDesc;
    }

    public void setRealPrice(int realPrice) {
        this.realPrice = realPrice;
    }

    public String getVirtualOrderNo() {
        return virtualOrderNo;
    }

    public void setVirtualOrderNo(String virtualOrderNo) {
        this.virtualOrderNo = virtualOrderNo;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setOrderLineNum(String orderLineNum) {
        this.orderLineNum = orderLineNum;
    }

    public void setSalesPin(String salesPin) {
        this.salesPin = salesPin;
    }

    public void setSalesPinName(String salesPinName) {
        this.salesPinName = salesPinName;
    }

    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setStkType(int stkType) {
        this.stkType = stkType;
    }

    public void setMaxReturnablePrice(int maxReturnablePrice) {
        this.maxReturnablePrice = maxReturnablePrice;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public int getStkType() {
        return stkType;
    }

    public int getOriRechargePrice() {
        return oriRechargePrice;
    }

    public void setOriRechargePrice(int oriRechargePrice) {
        this.oriRechargePrice = oriRechargePrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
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
}
