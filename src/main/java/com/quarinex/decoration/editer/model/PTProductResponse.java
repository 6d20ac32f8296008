/*
 * Holds one page of platform goods: a list of PTProductInfo records with id, name, picture,
 * reference price, commission and a local pick flag. DecorationPTProductPresenter reads the list
 * and passes an empty list on when the list or the whole response is absent.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * A page of platform goods; prices and commissions are in fen, as strings.
 */
public class PTProductResponse implements BaseModel {
    public ArrayList<PTProductInfo> list;

    public ArrayList<PTProductInfo> getList() {
        return list;
    }

    public static class PTProductInfo implements BaseModel {
        /**
         * The SKU id is a String here, whereas NewProductListResponse.ListBean stores it as a
         * long.
         */
        public String skuId;
        public String skuName;
        public String picUrl;
        public String referPrice;
        public String commission;
        /**
         * The pick flag starts false and changes only through setSelect.
         */
        public boolean select;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getCommission() {
            return commission;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
