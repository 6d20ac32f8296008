/*
 * Wraps a list of preset goods so it can be passed around as a single object. The only constructor
 * takes the list, and the wrapper keeps that same list object rather than a copy.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class PresetGoodsAddItemEventBean implements Serializable, BaseModel {
    public List<PresetGoodsListModel> list;


    public PresetGoodsAddItemEventBean(List<PresetGoodsListModel> list) {
        this.list = list;
    }

    public List<PresetGoodsListModel> getList() {
        return list;
    }

    public void setList(List<PresetGoodsListModel> list) {
        this.list = list;
    }
}
