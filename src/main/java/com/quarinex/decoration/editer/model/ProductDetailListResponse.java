package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * The goods SKUs that share one barcode.
 */
public class ProductDetailListResponse implements BaseModel {
    public List<ProductDetailResponse.ResultBean> result;

    public List<ProductDetailResponse.ResultBean> getResult() {
        return result;
    }
}
