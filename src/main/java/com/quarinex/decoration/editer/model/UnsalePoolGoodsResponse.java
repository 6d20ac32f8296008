/*
 * Response model whose result maps string keys to lists of ProductInfo; the map is null until set,
 * and no set of keys is fixed here.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;
import java.util.Map;

import base.BaseModel;

public class UnsalePoolGoodsResponse implements BaseModel {

    public Map<String, List<ProductInfo>> result;

    public Map<String, List<ProductInfo>> getResult() {
        return result;
    }

    public void setResult(Map<String, List<ProductInfo>> result) {
        this.result = result;
    }
}
