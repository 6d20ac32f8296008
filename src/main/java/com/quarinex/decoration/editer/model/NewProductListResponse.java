package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class NewProductListResponse implements BaseModel {

    public static class ListBean implements BaseModel {
    }
}
