/*
 * Carries a pool id and a list of SKU entries, each with an order number and an SKU id.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

public class EditPoolGoodsRequest implements BaseModel {

    public String poolId;
    public List<SkuListBean> skuList;

    /**
     * It empties the stored list in place, which is the caller's own list. It throws
     * NullPointerException if setSkuList was never called with a list.
     */
    public void clear() {
        skuList.clear();
    }

    public String getPoolId() {
        return poolId;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public static class SkuListBean implements BaseModel {

        public int order;
        public String skuId;

        public int getOrder() {
            return order;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
