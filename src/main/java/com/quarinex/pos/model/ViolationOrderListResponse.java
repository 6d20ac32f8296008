/*
 * Describes a list of bills as nested data: the outer object holds a result list of bill entries,
 * and each bill holds its own list of goods lines. Bill amounts, times and status values are
 * Strings while goods quantities and prices are ints, so any arithmetic across the two levels
 * needs parsing first. Alongside the data, each bill has a boolean selection flag that its setter
 * changes and its getter reports, so bills can be marked in place.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class ViolationOrderListResponse implements Serializable, BaseModel {

    /**
     * Null until setResult is called; the list reference is stored as given.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, BaseModel {

        public String billNumber;
        public String saleTag;
        public String saleTime;
        public String status;
        public String statusCode;
        /**
         * subAmount is a String and is not computed from goodsList, so it need not match the sum
         * of the goods lines.
         */
        public String subAmount;
        /**
         * The accessors isSelect() and setSelect() read and write this field, so under JavaBeans
         * naming the property is called select rather than isSelect; it starts false.
         */
        public boolean isSelect;
        public List<GoodsListBean> goodsList;

        public String getBillNumber() {
            return billNumber;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getSaleTag() {
            return saleTag;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getSubAmount() {
            return subAmount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public void setSaleTag(String saleTag) {
            this.saleTag = saleTag;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setSubAmount(String subAmount) {
            this.subAmount = subAmount;
        }


        /**
         * Nested statically inside ResultBean, so instances are built without a bill object and
         * then attached through setGoodsList.
         */
        public static class GoodsListBean implements BaseModel {

            public String goodsCode;
            public String goodsName;
            /**
             * saleAmount and salePrice default to 0 when never set.
             */
            public int saleAmount;
            public int salePrice;
            public String skuId;
            public String skuType;

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getSaleAmount() {
                return saleAmount;
            }

            public int getSalePrice() {
                return salePrice;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuType() {
                return skuType;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setSaleAmount(int saleAmount) {
                this.saleAmount = saleAmount;
            }

            public void setSalePrice(int salePrice) {
                this.salePrice = salePrice;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuType(String skuType) {
                this.skuType = skuType;
            }
        }
    }
}
