/*
 * Plain data holders for a scanned item. The outer model wraps one ResultBean, which keeps the
 * item's barcode, name, spec, image, price, department code, last-item flag, count and id. No
 * getter or setter validates, converts or copies its value, so a value read back is the one that
 * was stored.
 */
package com.quarinex.home.tools;

import java.io.Serializable;

import base.BaseModel;

public class LSScanPickModel implements BaseModel {

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Implements Serializable as well as BaseModel, so it can go through Java serialization on its
     * own.
     */
    public static class ResultBean implements Serializable, BaseModel {

        public String skuBarCode;
        public String skuName;
        /**
         * Kept as a String, not a boolean, so callers compare the raw text.
         */
        public String isLast;
        public String deptCode;
        public String skuImg;
        public String skuSpec;
        /**
         * A primitive int, so an unset count reads as 0 and never as null.
         */
        public int count;
        /**
         * Stored as text; nothing in this class parses or formats the price.
         */
        public String skuPrice;
        public String skuId;

        public int getCount() {
            return count;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getIsLast() {
            return isLast;
        }

        public String getSkuBarCode() {
            return skuBarCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuSpec() {
            return skuSpec;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setIsLast(String isLast) {
            this.isLast = isLast;
        }

        public void setSkuBarCode(String skuBarCode) {
            this.skuBarCode = skuBarCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public void setSkuSpec(String skuSpec) {
            this.skuSpec = skuSpec;
        }
    }
}
