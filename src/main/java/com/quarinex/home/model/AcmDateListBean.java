/*
 * Plain data holder pairing an integer id with a title string; fields are public and the accessors
 * read and write the same fields.
 */
package com.quarinex.home.model;

import base.BaseModel;

public class AcmDateListBean implements BaseModel {

    public int id;
    public String tempTitle;

    public int getId() {
        return this.id;
    }

    public String getTempTitle() {
        return this.tempTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTempTitle(String tempTitle) {
        this.tempTitle = tempTitle;
    }
}
