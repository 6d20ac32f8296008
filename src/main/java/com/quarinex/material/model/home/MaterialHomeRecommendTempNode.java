/*
 * Target type for converting the recommend section. Its materials field replaces the inherited
 * list, so getList and isEmpty read materials. It reports no shadow.
 */
package com.quarinex.material.model.home;

import com.quarinex.material.model.Material;

import java.util.List;

import base.BaseModel;

public class MaterialHomeRecommendTempNode extends MaterialHomeNode<Material> implements BaseModel {

    public List<Material> materials;

    @Override
    public List<Material> getList() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    @Override
    public boolean hasShadow() {
        return false;
    }
}
