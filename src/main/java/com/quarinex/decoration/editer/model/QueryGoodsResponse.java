/*
 * Wraps a goods lookup result that splits entries into those found, each with a bar code and two
 * SKU ids, and those not found, kept as plain strings.
 */
package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import base.BaseModel;

public class QueryGoodsResponse implements BaseModel {

    public QueryGoodsResult result;

    public QueryGoodsResult getResult() {
        return result;
    }

    public void setResult(QueryGoodsResult result) {
        this.result = result;
    }

    public static class QueryGoodsResult implements BaseModel{
        /**
         * Both lists start empty, so the getters return a non-null list unless a setter is given
         * null; the setters store the given reference rather than a copy.
         */
        public ArrayList<Exists> exists = new ArrayList<>();
        public ArrayList<String> noexists = new ArrayList<>();

        public ArrayList<Exists> getExists() {
            return exists;
        }

        public void setExists(ArrayList<Exists> exists) {
            this.exists = exists;
        }

        public ArrayList<String> getNoexists() {
            return noexists;
        }

        public void setNoexists(ArrayList<String> noexists) {
            this.noexists = noexists;
        }
    }

    /**
     * A static nested class, so it can be built without a response instance; it holds three string
     * ids and has no logic beyond field access.
     */
    public static class Exists implements BaseModel {
        public String barCode;
        public String skuId;
        public String b2bSkuId;

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getB2bSkuId() {
            return b2bSkuId;
        }

        public void setB2bSkuId(String b2bSkuId) {
            this.b2bSkuId = b2bSkuId;
        }
    }
}
