package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ProductListResponse implements BaseModel {

    public static class ListBean implements BaseModel {
    }
}
