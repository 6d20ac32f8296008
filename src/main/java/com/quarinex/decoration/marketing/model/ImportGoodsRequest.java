/*
 * Request body that pairs one category id with the SKU ids to import, both held as strings.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class ImportGoodsRequest implements BaseModel {

    public String categoryId;
    /**
     * A single string rather than a list, so several ids must be joined into it before sending.
     */
    public String skuids;

    public String getCategoryId() {
        return categoryId;
    }

    public String getSkuids() {
        return skuids;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSkuids(String skuids) {
        this.skuids = skuids;
    }
}
