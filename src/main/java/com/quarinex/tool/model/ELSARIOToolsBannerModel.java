/*
 * Wraps the banner list as one row of the tools list, reports the banner view type and treats a
 * null or empty list as empty. ELSARIOToolsModel.parse passes its own banner list in without
 * copying, so both objects share it; hasShadow defers to ShadowProvider's default for this item.
 */
package com.quarinex.tool.model;

import java.util.List;

import shadow.ShadowProvider;

public class ELSARIOToolsBannerModel implements ELSARIOToolsItemModel<List<ELSARIOToolsBaseModel>> {
    public List<ELSARIOToolsBaseModel> banner;


    public void setBanner(List<ELSARIOToolsBaseModel> banner) {
        this.banner = banner;
    }


    @Override
    public List<ELSARIOToolsBaseModel> getItem() {
        return banner;
    }

    @Override
    public boolean isEmpty() {
        return banner == null || banner.isEmpty();
    }


    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_BANNER;
    }

    @Override
    public boolean hasShadow() {
        return ShadowProvider.$default$hasShadow(this);
    }
}
