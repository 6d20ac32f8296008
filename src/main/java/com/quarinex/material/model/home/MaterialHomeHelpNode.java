/*
 * Help section node read from the payload. Its items live in data rather than in the inherited
 * list, so getList and therefore isEmpty read data. It asks for a shadow.
 */
package com.quarinex.material.model.home;

import java.util.List;

import base.BaseModel;

public class MaterialHomeHelpNode extends MaterialHomeNode<MaterialHomeImageLink> implements BaseModel {
    public List<MaterialHomeImageLink> data;
    public String more;

    @Override
    public List<MaterialHomeImageLink> getList() {
        return data;
    }

    public void setData(List<MaterialHomeImageLink> data) {
        this.data = data;
    }

    public void setMore(String more) {
        this.more = more;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }
}
