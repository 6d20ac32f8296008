/*
 * Describes one preset category in a selection list: a code and a display name, plus a count and a
 * selected flag that start at 0 and false and are changed only through their setters or fields.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PresetCateNameItemModel implements Serializable, BaseModel {
    /**
     *  预设品目Code
     */
    public String presetCateCode;

    /**
     *  预设品目名称
     */
    public String presetCateName;

    /***
     * presetCategory 的选择数目
     */
    public int choseCount;

    /**
     * Read through isSelected() and written through setSelected(boolean). The setter's parameter
     * has a different name, but it writes this field.
     */
    public boolean isSelected;

    public int getChoseCount() {
        return choseCount;
    }

    public String getPresetCateCode() {
        return presetCateCode;
    }

    public String getPresetCateName() {
        return presetCateName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChoseCount(int choseCount) {
        this.choseCount = choseCount;
    }

    public void setPresetCateCode(String presetCateCode) {
        this.presetCateCode = presetCateCode;
    }

    public void setPresetCateName(String presetCateName) {
        this.presetCateName = presetCateName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves code and name null. The two-argument constructor sets both of them, but like this one
     * it leaves choseCount at 0 and isSelected false.
     */
    public PresetCateNameItemModel() {

    }

    public PresetCateNameItemModel(String presetCateCode, String presetCateName) {
        this.presetCateCode = presetCateCode;
        this.presetCateName = presetCateName;
    }
}
