/*
 * Describes one SKU: ids, image, name, prices and stock as strings, plus a list of attribute and
 * option pairs held in nested Specs objects. getAttrName and getAttrName2 both walk that list to
 * build display text in two formats. Both classes implement Serializable, so a SpecsProductInfo
 * can be serialized together with its specs list.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class SpecsProductInfo implements BaseModel, Serializable {
    /**
     * Reads false until setSelect is called.
     */
    public boolean select;// 是否选中

    public String skuId;
    public String skuSaleAttr;
    public String pic;
    public String skuName;
    /**
     * price, stock, skuReferPrice and ostock are strings, so any arithmetic needs the caller to
     * parse them first.
     */
    public String price;
    public String stock;
    public String skuReferPrice;
    public String barCode;
    public String erpCode;
    public String ostock;//该sku可售库存
    public String mainSkuId;
    /**
     * Starts empty. setSpecs may replace it with null, and both name builders return an empty
     * string in that case.
     */
    public ArrayList<Specs> specs = new ArrayList<>();

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuSaleAttr() {
        return skuSaleAttr;
    }

    public void setSkuSaleAttr(String skuSaleAttr) {
        this.skuSaleAttr = skuSaleAttr;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSkuReferPrice() {
        return skuReferPrice;
    }

    public void setSkuReferPrice(String skuReferPrice) {
        this.skuReferPrice = skuReferPrice;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public String getOstock() {
        return ostock;
    }

    public void setOstock(String ostock) {
        this.ostock = ostock;
    }

    public String getMainSkuId() {
        return mainSkuId;
    }

    public void setMainSkuId(String mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public ArrayList<Specs> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<Specs> specs) {
        this.specs = specs;
    }

    /**
     * Joins the option names with semicolons and drops the trailing one. For example, options Red
     * and XL build "Red;XL;", which is returned as "Red;XL". A null option name is appended as the
     * text "null".
     */
    public String getAttrName() {
        // This early return matters. On an empty list the builder would stay empty, and the
        // substring call below would get an end index of -1 and throw.
        if (specs == null || specs.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Specs temp : specs) {
            builder.append(temp.getOptionName()).append(";");
        }
        // At least one ";" was appended, so length - 1 is never negative, and cutting there
        // removes only the final separator.
        return builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * Builds "attrName: optionName" for each entry, followed by four spaces, without trimming the
     * end. For example, Color/Red and Size/XL give "Color: Red    Size: XL    ".
     */
    public String getAttrName2() {
        if (specs == null || specs.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Specs temp : specs) {
            builder.append(temp.getAttrName() + ": " + temp.getOptionName() + "    ");
        }
        return builder.toString();
    }

    /**
     * One attribute and option pair. The ids sit beside the display names used by the two builders
     * above.
     */
    public static class Specs implements BaseModel, Serializable {
        public String attrId;
        public String optionId;
        public String attrName;
        public String optionName;

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }
    }
}
