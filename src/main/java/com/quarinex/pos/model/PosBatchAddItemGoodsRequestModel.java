/*
 * Builds the body for a batch item request: a list of ItemInfo entries, each holding an ErpCode, a
 * price and three quantity-like strings. Nothing is validated or computed; each entry starts with
 * Num, KeepNum and Weight at "1", and callers override only what differs.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * 批量添加商品请求参数model
 */

public class PosBatchAddItemGoodsRequestModel implements BaseModel,Serializable {

    /**
     * Capitalised like the ItemInfo fields; null until set, which differs from an empty list.
     */
    public List<ItemInfo> ItemInfoList;

    public List<ItemInfo> getItemInfoList() {
        return ItemInfoList;
    }

    public void setItemInfoList(List<ItemInfo> ItemInfoList) {
        this.ItemInfoList = ItemInfoList;
    }

    public static class ItemInfo implements BaseModel,Serializable{
        public String ErpCode;
        /**
         * Num, KeepNum and Weight start as the string "1", so a new ItemInfo already has quantity
         * "1" without calling a setter; ErpCode and Price start null.
         */
        public String Num="1";
        public String KeepNum = "1";

        public String Weight = "1";
        public String Price;

        public String getErpCode() {
            return ErpCode;
        }

        public void setErpCode(String ErpCode) {
            this.ErpCode = ErpCode;
        }

        public String getKeepNum() {
            return KeepNum;
        }

        public void setKeepNum(String keepNum) {
            this.KeepNum = keepNum;
        }

        public String getNum() {
            return Num;
        }

        /**
         * Assigns without this. because the lower-case parameter num does not shadow the
         * capitalised field Num; setPrice and setWeight rely on the same difference.
         */
        public void setNum(String num) {
            Num = num;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }
    }
}
