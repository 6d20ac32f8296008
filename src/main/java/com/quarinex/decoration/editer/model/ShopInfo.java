/*
 * Describes one store by id and name, plus a mutable boolean select flag.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ShopInfo implements BaseModel {
    public String storeid;
    public String storename;
    /**
     * Defaults to false; unlike the id and name, its getter is named isSelect.
     */
    public boolean select;

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }
}
