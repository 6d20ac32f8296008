/*
 * Home-page node wrapping the banner image links passed to its constructor; it reports no shadow.
 */
package com.quarinex.material.model.home;

import java.util.List;

import base.BaseModel;

public class MaterialHomeBannerNode extends MaterialHomeNode<MaterialHomeImageLink> implements BaseModel {

    public MaterialHomeBannerNode(List<MaterialHomeImageLink> list) {
        this.list = list;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }
}
