/*
 * Home-page node wrapping the notice image links passed to its constructor; unlike the banner and
 * channel nodes, it asks for a shadow.
 */
package com.quarinex.material.model.home;

import java.util.List;

import base.BaseModel;

public class MaterialHomeNoticeNode extends MaterialHomeNode<MaterialHomeImageLink> implements BaseModel {
    public MaterialHomeNoticeNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }
}
