/*
 * Home-page node wrapping the channel image links passed to its constructor; it reports no shadow.
 */
package com.quarinex.material.model.home;

import java.util.List;

import base.BaseModel;

public class MaterialHomeChannelNode extends MaterialHomeNode<MaterialHomeImageLink> implements BaseModel {
    public MaterialHomeChannelNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }
}
