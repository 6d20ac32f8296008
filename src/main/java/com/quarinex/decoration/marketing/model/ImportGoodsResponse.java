/*
 * Holds the outcome of a goods import as a list with one entry per imported id, each with a
 * message and the resolved SKU details. The list starts empty, so reading results does not hit
 * null unless setResult sets it to null.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class ImportGoodsResponse implements BaseModel {

    /**
     * Created empty, so iterating over getResult is safe on a freshly built object.
     */
    public ArrayList<ImportGoodsInfo> result = new ArrayList<>();

    public ArrayList<ImportGoodsInfo> getResult() {
        return result;
    }

    /**
     * Replaces the list reference outright; passing null makes getResult return null.
     */
    public void setResult(ArrayList<ImportGoodsInfo> result) {
        this.result = result;
    }

    /**
     * Outcome for one source id: the id itself, a message string, and, where present, the matching
     * SKU.
     */
    public static class ImportGoodsInfo implements BaseModel {

        public String b2bSkuId;
        /**
         * Free text; the class itself does not say whether it signals success or failure.
         */
        public String msg;
        /**
         * Can be null when no SKU was assigned, so callers should check before reading its fields.
         */
        public ImportInnerGoodsInfo sku;

        public String getB2bSkuId() {
            return b2bSkuId;
        }

        public String getMsg() {
            return msg;
        }

        public ImportInnerGoodsInfo getSku() {
            return sku;
        }

        public void setB2bSkuId(String b2bSkuId) {
            this.b2bSkuId = b2bSkuId;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSku(ImportInnerGoodsInfo sku) {
            this.sku = sku;
        }
    }

    /**
     * SKU details: brand and category ids, name, main picture and detail text, all as strings.
     */
    public static class ImportInnerGoodsInfo implements BaseModel {

        public String brandId;
        public String categoryId;
        public String skuDetail;
        public String skuMainPic;
        public String skuName;
        /**
         * Spelled skuid here, while the outer entry uses b2bSkuId and ImportProductModel uses
         * skuId.
         */
        public String skuid;

        public String getBrandId() {
            return brandId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getSkuDetail() {
            return skuDetail;
        }

        public String getSkuMainPic() {
            return skuMainPic;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setSkuDetail(String skuDetail) {
            this.skuDetail = skuDetail;
        }

        public void setSkuMainPic(String skuMainPic) {
            this.skuMainPic = skuMainPic;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }
    }
}
