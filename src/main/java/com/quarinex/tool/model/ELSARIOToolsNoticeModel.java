/*
 * Wraps the notice entries as one row with the notice view type; ELSARIOToolsModel.parse fills it
 * only with entries that have text. Its hasShadow is fixed at true.
 */
package com.quarinex.tool.model;

import java.util.List;

public class ELSARIOToolsNoticeModel implements ELSARIOToolsItemModel<List<ELSARIOToolsBaseModel>> {
    public List<ELSARIOToolsBaseModel> notice;

    public void setNotice(List<ELSARIOToolsBaseModel> notice) {
        this.notice = notice;
    }

    @Override
    public List<ELSARIOToolsBaseModel> getItem() {
        return notice;
    }

    @Override
    public boolean isEmpty() {
        return notice == null || notice.isEmpty();
    }

    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_NOTICE;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }
}
