/*
 * Carries the details of one SKU inside a result wrapper: identifiers, brand and category, price
 * fields, tax and weight fields, rich-text description, a picture list and a list of component
 * SKUs. The outer class and every nested type implement both BaseModel and Serializable, so the
 * object graph can go through Java serialization as long as the lists assigned to picList and
 * subSkuList are serializable themselves. No logic runs here; each getter returns its public field
 * as is and each setter replaces it.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * The single result field holds the SKU payload and stays null until it is set.
 */
public class GoodsDetails implements BaseModel, Serializable {

    /**
     * result
     */
    public ResultBean result;


    /**
     * Returns the stored instance itself, so edits made through it show up in this object.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All values are public fields, so code can read or write them directly as well as through the
     * accessors; both ways touch the same state.
     */
    public static class ResultBean implements BaseModel, Serializable{

        /**
         * barCode
         */
        public String barCode;
        /**
         * brandId
         */
        public String brandId;
        /**
         * brandName
         */
        public String brandName;
        /**
         * categoryId
         */
        public String categoryId;
        /**
         * categoryName
         */
        public String categoryName;
        /**
         * comb
         */
        public String comb;
        /**
         * erpCode
         */
        public String erpCode;
        /**
         * maxSalePrice
         */
        public String maxSalePrice;
        /**
         * minSalePrice
         */
        public String minSalePrice;
        /**
         * picList
         */
        public List<PicListBean> picList;
        /**
         * pickType
         */
        public String pickType;
        /**
         * referPrice
         */
        public String referPrice;
        /**
         * referPurchasePrice
         */
        public String referPurchasePrice;
        /**
         * skuHyperTextDesc
         */
        public String skuHyperTextDesc;
        /**
         * skuId
         */
        public String skuId;
        /**
         * skuName
         */
        public String skuName;
        /**
         * skuPurchTaxRate
         */
        public String skuPurchTaxRate;
        /**
         * skuVatrate
         */
        public String skuVatrate;
        /**
         * skuWeight
         */
        public String skuWeight;
        /**
         * subSkuList
         */
        public List<SubSkuListBean> subSkuList;


        public String getBarCode() {
            return barCode;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getComb() {
            return comb;
        }

        public String getErpCode() {
            return erpCode;
        }

        /**
         * Prices are kept as text, exactly as assigned; callers parse maxSalePrice, minSalePrice
         * and the refer prices themselves, and an unset price is null rather than zero.
         */
        public String getMaxSalePrice() {
            return maxSalePrice;
        }

        public String getMinSalePrice() {
            return minSalePrice;
        }

        /**
         * Returns the live list, not a copy; the field has no default, so it is null until set.
         */
        public List<PicListBean> getPicList() {
            return picList;
        }

        public String getPickType() {
            return pickType;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getReferPurchasePrice() {
            return referPurchasePrice;
        }

        public String getSkuHyperTextDesc() {
            return skuHyperTextDesc;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        /**
         * Tax rates and weight are strings too, stored with no unit, format or range check.
         */
        public String getSkuPurchTaxRate() {
            return skuPurchTaxRate;
        }

        public String getSkuVatrate() {
            return skuVatrate;
        }

        public String getSkuWeight() {
            return skuWeight;
        }

        /**
         * Like picList, this list has no default and is returned without copying.
         */
        public List<SubSkuListBean> getSubSkuList() {
            return subSkuList;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setComb(String comb) {
            this.comb = comb;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

        public void setMaxSalePrice(String maxSalePrice) {
            this.maxSalePrice = maxSalePrice;
        }

        public void setMinSalePrice(String minSalePrice) {
            this.minSalePrice = minSalePrice;
        }

        /**
         * Keeps the given reference, so later changes to that list are visible through getPicList.
         */
        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public void setPickType(String pickType) {
            this.pickType = pickType;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public void setReferPurchasePrice(String referPurchasePrice) {
            this.referPurchasePrice = referPurchasePrice;
        }

        public void setSkuHyperTextDesc(String skuHyperTextDesc) {
            this.skuHyperTextDesc = skuHyperTextDesc;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuPurchTaxRate(String skuPurchTaxRate) {
            this.skuPurchTaxRate = skuPurchTaxRate;
        }

        public void setSkuVatrate(String skuVatrate) {
            this.skuVatrate = skuVatrate;
        }

        public void setSkuWeight(String skuWeight) {
            this.skuWeight = skuWeight;
        }

        public void setSubSkuList(List<SubSkuListBean> subSkuList) {
            this.subSkuList = subSkuList;
        }

        /**
         * One picture entry with an int order and a url; order is stored as given and nothing here
         * sorts the list by it.
         */
        public static class PicListBean implements BaseModel,Serializable{
            /**
             * order
             */
            public int order;
            /**
             * url
             */
            public String url;


            public int getOrder() {
                return order;
            }

            public String getUrl() {
                return url;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One component SKU entry; count is a string, so no numeric check or zero default applies
         * to it.
         */
        public static class SubSkuListBean  implements BaseModel , Serializable {
            /**
             * count
             */
            public String count;
            /**
             * erpCode
             */
            public String erpCode;
            /**
             * skuId
             */
            public String skuId;
            /**
             * skuName
             */
            public String skuName;

            public String getCount() {
                return count;
            }

            public String getErpCode() {
                return erpCode;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            /**
             * Accepts any string, including null or non-numeric text.
             */
            public void setCount(String count) {
                this.count = count;
            }

            public void setErpCode(String erpCode) {
                this.erpCode = erpCode;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        }
    }
}
