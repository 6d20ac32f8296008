package com.quarinex.decoration.editer.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * The goods of one page; list may be null when the page is empty.
 */
public class ProductListInfo implements BaseModel {
    public ArrayList<ProductInfo> list;

    public ArrayList<ProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ProductInfo> list) {
        this.list = list;
    }
}
