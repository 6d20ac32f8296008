/*
 * Lists validity-period data for combined goods: each ResultBean names a goodsCode, an
 * isBatchNumGoods int and its detail rows. Both classes implement Serializable so the list can be
 * written out whole.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * @desc 组合商品有效期接口
 */
public class CombinationValidityPeriodResponse implements Serializable, BaseModel {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, BaseModel {
        public String goodsCode;
        public int isBatchNumGoods;
        /**
         * Reuses the detail row type nested in SingleValidityPeriodResponse2, so changes to that
         * class change what is carried here. Its elements must also be serializable when this
         * object is written out.
         */
        public List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList;

        public List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> getDetailList() {
            return detailList;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public int getIsBatchNumGoods() {
            return isBatchNumGoods;
        }

        public void setDetailList(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setIsBatchNumGoods(int isBatchNumGoods) {
            this.isBatchNumGoods = isBatchNumGoods;
        }

    }
}
