/*
 * Wraps the refund lines of an after-sale request in itemList, which starts empty so lines can be
 * added directly; setItemList replaces it outright.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 发起售后退单请求类
 */
public class CreatAfterSaleItemListRequest implements BaseModel {
    public ArrayList<CreatAfterSaleRequestList> itemList = new ArrayList<>();

    public ArrayList<CreatAfterSaleRequestList> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CreatAfterSaleRequestList> itemList) {
        this.itemList = itemList;
    }
}
