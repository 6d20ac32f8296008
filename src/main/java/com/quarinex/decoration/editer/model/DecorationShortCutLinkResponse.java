package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class DecorationShortCutLinkResponse implements BaseModel {

    public static class LinksBean implements BaseModel {
    }
}
