/*
 * Wraps the channel list as one row with the channel view type; ELSARIOToolsModel.parse builds it
 * with at most seven entries plus an edit entry. Unlike the banner row, its hasShadow is fixed at
 * true.
 */
package com.quarinex.tool.model;

import java.util.List;

public class ELSARIOToolsChannelModel implements ELSARIOToolsItemModel<List<ELSARIOToolsBaseModel>> {
    public List<ELSARIOToolsBaseModel> channel;


    public void setChannel(List<ELSARIOToolsBaseModel> channel) {
        this.channel = channel;
    }

    @Override
    public List<ELSARIOToolsBaseModel> getItem() {
        return channel;
    }

    @Override
    public boolean isEmpty() {
        return channel == null || channel.isEmpty();
    }


    @Override
    public int getItemType() {
        return ELSARIOToolsItemModel.VIEW_TYPE_CHANNEL;
    }

    @Override
    public boolean hasShadow() {
        return true;
    }
}
