/*
 * Groups the three values for a new tag: a description, a name and an integer type, each a public
 * field with a plain accessor pair.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class AddNewTag implements BaseModel {

    /**
     * 标签描述
     */
    public String tag_desc;
    /**
     * 标签名称
     */
    public String tag_name;
    /**
     * 标签类型
     */
    public int tag_type;

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * tag_type is a primitive int, so an instance built without calling setTag_type reports 0,
     * never null.
     */
    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
