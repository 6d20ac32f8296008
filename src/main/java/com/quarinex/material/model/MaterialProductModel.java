/*
 * Wraps one page of store goods: the response holds a Result, and the Result holds the goods list.
 * Both getters return the stored value, so either can be null when missing from the answer.
 */
package com.quarinex.material.model;

import java.util.List;

import base.BaseModel;

/**
 * A page of store goods.
 */
public class MaterialProductModel implements BaseModel {
    public Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Inner level of the response; its list holds the page's goods.
     */
    public static class Result implements BaseModel {
        public List<MaterialGoodsModel> list;

        public List<MaterialGoodsModel> getList() {
            return list;
        }

        public void setList(List<MaterialGoodsModel> list) {
            this.list = list;
        }
    }
}
