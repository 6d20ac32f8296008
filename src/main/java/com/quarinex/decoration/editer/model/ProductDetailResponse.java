package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ProductDetailResponse implements BaseModel {

    public static class ResultBean implements BaseModel {
    }
}
