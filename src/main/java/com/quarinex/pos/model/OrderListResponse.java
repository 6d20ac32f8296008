/*
 * Holds an order list as a count plus a list of BdealListBean orders, each with its own list of
 * SkuListBean lines. Every value is a public field whose getter and setter return and assign it
 * directly. As a result, bdealNum is not derived from bdealList and can differ from its size. The
 * nested types are static, so each can be built without an outer instance.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class OrderListResponse implements Serializable, BaseModel {

    public int bdealNum;
    public List<BdealListBean> bdealList;

    public int getBdealNum() {
        return bdealNum;
    }

    public void setBdealNum(int bdealNum) {
        this.bdealNum = bdealNum;
    }

    public List<BdealListBean> getBdealList() {
        return bdealList;
    }

    public void setBdealList(List<BdealListBean> bdealList) {
        this.bdealList = bdealList;
    }

    public static class BdealListBean implements Serializable, BaseModel{

        public String bdealCode;
        public String cashierid;
        public int genTime;
        /**
         * The price is an int with no link to the sku lines, and no sum over skuList is computed
         * here.
         */
        public int price;
        public List<SkuListBean> skuList;

        public String getBdealCode() {
            return bdealCode;
        }

        public void setBdealCode(String bdealCode) {
            this.bdealCode = bdealCode;
        }

        public String getCashierid() {
            return cashierid;
        }

        public void setCashierid(String cashierid) {
            this.cashierid = cashierid;
        }

        public int getGenTime() {
            return genTime;
        }

        public void setGenTime(int genTime) {
            this.genTime = genTime;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * Implements only BaseModel, not Serializable like its enclosing types, so Java
         * serialization of a BdealListBean holding these lines throws NotSerializableException.
         */
        public static class SkuListBean implements BaseModel{

            public String name;
            public int num;
            public int skuId;
            /**
             * num and soldPrice are separate ints, and any line total is left to callers.
             */
            public int soldPrice;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getSoldPrice() {
                return soldPrice;
            }

            public void setSoldPrice(int soldPrice) {
                this.soldPrice = soldPrice;
            }
        }
    }
}
