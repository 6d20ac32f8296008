package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class DecorationNaviLinkResponse implements BaseModel {

    public static class ListBean implements BaseModel {
    }
}
