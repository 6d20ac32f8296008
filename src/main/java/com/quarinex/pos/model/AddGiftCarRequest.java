/*
 * Request body that lists gifts to add. Each GiftInfo carries an ErpCode, a SkuId and a count, and
 * reuses the batch and child-SKU shapes from AddShopCarRequest, so a gift holds the same nested
 * batch lists as a main item.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

/**
 * 接收请求的赠品实体类
 */

public class AddGiftCarRequest implements Serializable, BaseModel {

    /**
     *  赠品
     */
    public ArrayList<GiftInfo> GiftInfoList = new ArrayList<>();

    public ArrayList<GiftInfo> getGiftInfoList() {
        return GiftInfoList;
    }

    /**
     * Replaces the list reference outright; passing null makes getGiftInfoList return null instead
     * of the empty default.
     */
    public void setGiftInfoList(ArrayList<GiftInfo> giftInfoList) {
        GiftInfoList = giftInfoList;
    }

    public static class GiftInfo implements  Serializable, BaseModel{
        /**
         * Both lists start empty, so a gift with no batches or children reads back as empty lists
         * unless a setter stores null.
         */
        public ArrayList<AddShopCarRequest.BatchInfo> BatchInfo = new ArrayList<>();
        public ArrayList<AddShopCarRequest.ChildSkuInfo> ChildSkuInfo = new ArrayList<>();

        public ArrayList<AddShopCarRequest.BatchInfo> getBatchInfo() {
            return BatchInfo;
        }

        public ArrayList<AddShopCarRequest.ChildSkuInfo> getChildSkuInfo() {
            return ChildSkuInfo;
        }

        public String ErpCode;

        public String getErpCode() {
            return ErpCode;
        }

        public int Num;

        public int getNum() {
            return Num;
        }

        public int SkuId;

        public int getSkuId() {
            return SkuId;
        }

        public void setBatchInfo(ArrayList<AddShopCarRequest.BatchInfo> batchInfo) {
            BatchInfo = batchInfo;
        }

        public void setChildSkuInfo(ArrayList<AddShopCarRequest.ChildSkuInfo> childSkuInfo) {
            ChildSkuInfo = childSkuInfo;
        }

        public void setErpCode(String erpCode) {
            ErpCode = erpCode;
        }

        public void setNum(int num) {
            Num = num;
        }

        public void setSkuId(int skuId) {
            SkuId = skuId;
        }
    }
}
