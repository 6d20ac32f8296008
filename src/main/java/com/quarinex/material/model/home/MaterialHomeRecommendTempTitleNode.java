/*
 * Marker node placed before the recommended materials; it carries no items of its own and reports
 * no shadow.
 */
package com.quarinex.material.model.home;

import com.quarinex.material.model.Materials;

import base.BaseModel;

public class MaterialHomeRecommendTempTitleNode extends MaterialHomeNode<Materials> implements BaseModel {

    @Override
    public boolean hasShadow() {
        return false;
    }
}
