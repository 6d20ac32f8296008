/*
 * Wraps an entrance list as one row with the entrance view type and treats a null or empty list as
 * empty. setEntrance stores the list as is, and getItem returns that same list; hasShadow defers
 * to ShadowProvider's default for this item.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.ShadowProvider;

/**
 * Entrance row. ELSARIOToolsModel.parse never builds it and leaves the entrance section out.
 */
public class ELSARIOToolsEntranceModel implements ELSARIOToolsItemModel<List<ELSARIOToolsBaseModel>> {
    public List<ELSARIOToolsBaseModel> entrance;


    public void setEntrance(List<ELSARIOToolsBaseModel> entrance) {
        this.entrance = entrance;
    }



    @Override
    public List<ELSARIOToolsBaseModel> getItem() {
        return entrance;
    }


    @Override
    public boolean isEmpty() {
        return entrance == null || entrance.isEmpty();
    }

    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_ENTRANCE;
    }

    @Override
    public boolean hasShadow() {
        return ShadowProvider.$default$hasShadow(this);
    }
}
