/*
 * Describes one service line on a sale: names, codes and prices kept as strings, a quantity,
 * discount data and the sales person. Prices are derived lazily: getShowPrice falls back to
 * retailPrice, getCalculatePrice multiplies that show price by count with BigDecimal, and
 * getFinalPrice uses the calculated total when no final price is set. Each fallback stores its
 * result in the field, so later changes to retailPrice or count do not alter an already filled
 * showPrice or finalPrice.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import base.BaseModel;

public class PosServiceSaleModel implements BaseModel,Serializable{
    public String stkName;            //服务项目名称
    public String stkType;            //服务项目类型
    public String stkCode;            //商品编码

    public String memPrice;        //当前会员价
    public String retailPrice;        //当前零售价
    public String finalPrice;        //当前销售价

    public String giveFlag;        //是否赠送
    public String stkId;
    public String salable;            //是否可售

    public String pkgType;            //购买类型
    public String serviceId;        //购卡id

    /**
     * Starts as "1" under both constructors, since neither assigns it.
     */
    public String discount = "1";        //折扣
    public String discountFee;    //优惠金额

    /**
     * Both constructors keep this preset string unless setSaleMan is called.
     */
    public String saleMan = "张三001";        //销售人员
    public String saleManCode;    //销售人员编号
    /**
     * Starts at 1, but the full constructor overwrites it with its count argument, including zero
     * or negative values.
     */
    public int count = 1;            //购买数量

    public String showPrice;//展示的销售价格
    public PosServiceSaleModel(String stkName, String stkType, String stkCode, String memPrice, String retailPrice, String finalPrice, String giveFlag, String stkId, String salable, String pkgType,int count) {
        this.stkName = stkName;
        this.stkType = stkType;
        this.stkCode = stkCode;
        this.memPrice = memPrice;
        this.retailPrice = retailPrice;
        this.finalPrice = finalPrice;
        this.giveFlag = giveFlag;
        this.stkId = stkId;
        this.salable = salable;
        this.pkgType = pkgType;
        this.count = count;
    }

    public String getCalculatePrice(){
        // getShowPrice must yield a numeric string, otherwise the BigDecimal constructor throws.
        // Example: showPrice "19.90" and count 2 give "39.80"; the price's two decimal places are
        // kept, and toPlainString avoids exponent notation.
        return new BigDecimal(getShowPrice()).multiply(new BigDecimal("" + getCount())).toPlainString();
    }

    public PosServiceSaleModel() {

    }

    public int getCount() {
        return count;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountFee() {
        // An empty or null discountFee reads as "0.00", but the field itself stays unset.
        if (TextUtils.isEmpty(discountFee)){
            return "0.00";
        }
        return discountFee;
    }

    public String getFinalPrice() {
        // The total is computed once and stored, so a later setCount does not change the final
        // price unless finalPrice is first set back to empty.
        if (TextUtils.isEmpty(finalPrice)){
            finalPrice = getCalculatePrice();
        }
        return finalPrice;
    }

    public String getGiveFlag() {
        return giveFlag;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public String getPkgType() {
        return pkgType;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getSalable() {
        return salable;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public String getSaleManCode() {
        return saleManCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getShowPrice() {
        // An empty or null showPrice is replaced by retailPrice and stored; if retailPrice is also
        // empty the field stays empty and the fallback runs again on the next call.
        if (TextUtils.isEmpty(showPrice)){
            showPrice = getRetailPrice();
        }
        return showPrice;
    }

    public String getStkCode() {
        return stkCode;
    }

    public String getStkId() {
        return stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public String getStkType() {
        return stkType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGiveFlag(String giveFlag) {
        this.giveFlag = giveFlag;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public void setPkgType(String pkgType) {
        this.pkgType = pkgType;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSalable(String salable) {
        this.salable = salable;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public void setSaleManCode(String saleManCode) {
        this.saleManCode = saleManCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public void setStkType(String stkType) {
        this.stkType = stkType;
    }
}
