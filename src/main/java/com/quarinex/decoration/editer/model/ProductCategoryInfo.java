package com.quarinex.decoration.editer.model;

import base.BaseModel;

/**
 * One level of the platform's category tree; navId asks for the level below.
 */
public class ProductCategoryInfo implements BaseModel {
    public String navId;
    public String name;
    public boolean select;

    public String getNavId() {
        return navId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
