/*
 * Envelope whose single result field carries a ShopListInfo page of stores and is null until set.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ShopListResponse implements BaseModel {
    public ShopListInfo result;

    public ShopListInfo getResult() {
        return result;
    }

    public void setResult(ShopListInfo result) {
        this.result = result;
    }
}
