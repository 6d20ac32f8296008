package com.quarinex.decoration.marketing.model;

import base.BaseModel;

/**
 * One choice in a bottom menu: id is the value sent to the server, name the text shown, desc an
 * optional second line; select marks the current choice.
 */
public class BaseMenuInfo implements BaseModel {
    public String id;
    public String name;
    public String desc;
    public boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
