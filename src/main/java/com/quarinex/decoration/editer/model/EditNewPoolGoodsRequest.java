/*
 * Carries a phase id and a list of SKU entries, each with an SKU id, a sort value and a source
 * number.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * 添加-编辑商品 契约对象
 */

public class EditNewPoolGoodsRequest implements BaseModel {

    public String phaseId;
    public List<SkuListBean> phaseSkuList;

    /**
     * It empties the list in place, so the list must be set first; a null list throws
     * NullPointerException. The list is stored by reference, so the caller's own list is emptied
     * too.
     */
    public void clear() {
        phaseSkuList.clear();
    }

    public String getPhaseId() {
        return phaseId;
    }

    public List<SkuListBean> getPhaseSkuList() {
        return phaseSkuList;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }

    public void setPhaseSkuList(List<SkuListBean> poolSkuList) {
        this.phaseSkuList = poolSkuList;
    }

    public static class SkuListBean implements BaseModel {

        public String skuId;
        public int sort;
        /**
         * It is a long, unlike the int sort; both read 0 when unset.
         */
        public long source;

        public String getSkuId() {
            return skuId;
        }

        public int getSort() {
            return sort;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public long getSource() {
            return source;
        }

        public void setSource(long source) {
            this.source = source;
        }
    }
}
