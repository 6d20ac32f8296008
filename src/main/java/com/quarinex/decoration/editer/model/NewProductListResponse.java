/*
 * Holds the goods of a product pool's current phase, filled from the server as a BaseModel: a
 * phase id and a list of ListBean records, one per SKU. The list can be replaced through setList.
 * The phase id and every ListBean field can only be read through getters.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * The goods of an aggregated pool's current phase.
 */
public class NewProductListResponse implements BaseModel {
    public String phaseId;
    /**
     * Stays null until it is filled in or set, so readers must check it before iterating.
     */
    public List<ListBean> list;

    public String getPhaseId() {
        return phaseId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements BaseModel {
        public long skuId;
        public String skuName;
        public String mainUrl;
        /**
         * Here the sale price is a double, while PTProductResponse and ProductInfo keep prices as
         * strings.
         */
        public double salePrice;
        public long source;
        /**
         * Profit is a String, unlike salePrice, so the two values need different handling when
         * shown or compared.
         */
        public String profit;

        public long getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public long getSource() {
            return source;
        }

        public String getProfit() {
            return profit;
        }
    }
}
