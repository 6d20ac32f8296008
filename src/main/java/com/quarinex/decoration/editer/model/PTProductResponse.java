package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class PTProductResponse implements BaseModel {

    public static class PTProductInfo implements BaseModel {
    }
}
