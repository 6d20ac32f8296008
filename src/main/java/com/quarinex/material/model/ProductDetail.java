package com.quarinex.material.model;

import base.BaseModel;

/**
 * Product detail answer: the goods of a SKU.
 */
public class ProductDetail implements BaseModel {
    public MaterialGoodsModel result;
}
