/*
 * Holds a string tag, an integer tagnum and a select flag that reads false until setSelect(true)
 * is called, each with a plain accessor.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class SendCouponTypeInfo implements BaseModel {
    public String tag;
    public int tagnum;
    public boolean select;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagnum() {
        return tagnum;
    }

    public void setTagnum(int tagnum) {
        this.tagnum = tagnum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
