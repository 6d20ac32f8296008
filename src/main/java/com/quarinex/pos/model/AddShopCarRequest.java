/*
 * Request body for adding to the cart or settling an order. One MainSkuInfo holds the main item's
 * batch selections and child SKUs, each ChildSkuInfo holds its own ErpCode and batch selections,
 * and each BatchInfo pairs a batch number with the quantity taken from it. The fastjson @JSONField
 * annotations on the getters pin the JSON keys to the capitalized names, so those strings, not the
 * method names, set the serialized keys.
 */
package com.quarinex.pos.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

/**
 * 加入购物车，或结算 ： 主要是提交订单 上发的 主单 和子单 的数据， 在请求时发体
 */

public class AddShopCarRequest implements Serializable, BaseModel {

    /**
     * Null until set, unlike the lists inside MainSkuInfo, so a newly built request has no main
     * item.
     */
    public MainSkuInfo MainSkuInfo;

    @JSONField(name = "MainSkuInfo")
    public MainSkuInfo getMainSkuInfo() {
        return MainSkuInfo;
    }

    public void setMainSkuInfo(MainSkuInfo mainSkuInfo) {
        MainSkuInfo = mainSkuInfo;
    }

    /**
     *  主单
     */
    public static class MainSkuInfo implements  Serializable, BaseModel {

        /**
         * Both lists start empty; the setters replace the reference, so passing null undoes that
         * default.
         */
        public ArrayList<BatchInfo> BatchInfo = new ArrayList<>();
        public ArrayList<ChildSkuInfo> ChildSkuInfo = new ArrayList<>();

        @JSONField(name = "BatchInfo")
        public ArrayList<AddShopCarRequest.BatchInfo> getBatchInfo() {
            return BatchInfo;
        }

        @JSONField(name = "ChildSkuInfo")
        public ArrayList<AddShopCarRequest.ChildSkuInfo> getChildSkuInfo() {
            return ChildSkuInfo;
        }

        public void setBatchInfo(ArrayList<AddShopCarRequest.BatchInfo> batchInfo) {
            BatchInfo = batchInfo;
        }

        public void setChildSkuInfo(ArrayList<AddShopCarRequest.ChildSkuInfo> childSkuInfo) {
            ChildSkuInfo = childSkuInfo;
        }
    }

    /**
     *  子单
     */
    public static class ChildSkuInfo implements  Serializable, BaseModel {
        /**
         * A child SKU nests only batch selections, never further children.
         */
        public ArrayList<BatchInfo> BatchInfo = new ArrayList<>();

        @JSONField(name = "BatchInfo")
        public ArrayList<AddShopCarRequest.BatchInfo> getBatchInfo() {
            return BatchInfo;
        }

        public String ErpCode;


        @JSONField(name = "ErpCode")
        public String getErpCode() {
            return ErpCode;
        }

        public void setBatchInfo(ArrayList<AddShopCarRequest.BatchInfo> batchInfo) {
            BatchInfo = batchInfo;
        }

        public void setErpCode(String erpCode) {
            ErpCode = erpCode;
        }
    }

    /**
     *  批次 信息
     */
    public static class BatchInfo implements  Serializable, BaseModel {
        public String BatchNo;// 批次号
        /**
         * Several entries in one BatchInfo list split a line's quantity across batches, each entry
         * giving the count from its own batch.
         */
        public int Num;// 本次选择批次数量

        @JSONField(name = "BatchNo")
        public String getBatchNo() {
            return BatchNo;
        }

        @JSONField(name = "Num")
        public int getNum() {
            return Num;
        }

        public void setBatchNo(String batchNo) {
            BatchNo = batchNo;
        }

        public void setNum(int num) {
            Num = num;
        }
    }


}
