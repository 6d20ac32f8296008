package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ProductBrandResponse implements BaseModel {

    public static class ProductBrand implements BaseModel {
    }
}
