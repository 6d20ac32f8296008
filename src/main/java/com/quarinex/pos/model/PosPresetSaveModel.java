/*
 * Wraps one list of PresetGoodsListModel so it can be passed as a single BaseModel.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class PosPresetSaveModel implements Serializable, BaseModel {

    public List<PresetGoodsListModel> listModels;

    /**
     * The only constructor takes the list, so Java supplies no no-argument constructor; the list
     * is stored as given, null included.
     */
    public PosPresetSaveModel(List<PresetGoodsListModel> listModels) {
        this.listModels = listModels;
    }

    public List<PresetGoodsListModel> getListModels() {
        return listModels;
    }

    public void setListModels(List<PresetGoodsListModel> listModels) {
        this.listModels = listModels;
    }
}
