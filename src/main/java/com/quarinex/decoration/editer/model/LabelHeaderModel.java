package com.quarinex.decoration.editer.model;

/**
 * A section header; lable is its text.
 */
public class LabelHeaderModel extends BaseEditModel {
    public String lable;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
