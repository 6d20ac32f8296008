/*
 * Wraps a list of preset goods entries. The result list starts out empty, so getResult() returns
 * non-null unless setResult(null) is called.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class PresetGoodsListResponse implements Serializable,BaseModel{
    public List<PresetGoodsListModel> result = new ArrayList<>();

    public List<PresetGoodsListModel> getResult() {
        return result;
    }

    public void setResult(List<PresetGoodsListModel> result) {
        this.result = result;
    }


}
