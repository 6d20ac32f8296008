/*
 * Flat record pairing a SKU id and a store id with an inCatalog value stored as an int.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class SaleStateItem implements BaseModel {
    public String skuId;
    public String storeId;
    /**
     * An int rather than a boolean; it reads 0 when never set.
     */
    public int inCatalog;

    public int getInCatalog() {
        return inCatalog;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setInCatalog(int inCatalog) {
        this.inCatalog = inCatalog;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
