package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * A page of goods: the result holds the list.
 */
public class ProductListResponse implements BaseModel {
    public ProductListInfo result;

    public ProductListInfo getResult() {
        return result;
    }

    public void setResult(ProductListInfo result) {
        this.result = result;
    }
}
