/*
 * Wraps the tab entries as one row with the tab view type, empty when the list is null or has no
 * entries. ELSARIOToolsModel.parse adds this object itself to its row list and records its index
 * in tabIndex; hasShadow defers to ShadowProvider's default for this item.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.ShadowProvider;

public class ELSARIOToolsTabModel implements ELSARIOToolsItemModel<List<ELSARIOToolsTabItemModel>> {
    public List<ELSARIOToolsTabItemModel> tabs;

    public void setTabs(List<ELSARIOToolsTabItemModel> tabs) {
        this.tabs = tabs;
    }

    @Override
    public List<ELSARIOToolsTabItemModel> getItem() {
        return tabs;
    }

    @Override
    public boolean isEmpty() {
        return tabs == null || tabs.isEmpty();
    }


    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_TAB;
    }

    @Override
    public boolean hasShadow() {
        return ShadowProvider.$default$hasShadow(this);
    }
}
