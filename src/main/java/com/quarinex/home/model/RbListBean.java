/*
 * Holds one entry's inside id, it url and picture url as plain strings.
 */
package com.quarinex.home.model;

import widget.item.ImageUrlProvider;

import base.BaseModel;

public class RbListBean implements ImageUrlProvider, BaseModel {

    public String insideid;
    public String itUrl;
    public String picUrl;

    /**
     * Satisfies the image provider by handing out picUrl, so getPicUrl and any code asking for an
     * image get the same value.
     */
    @Override
    public String getImageUrl() {
        return picUrl;
    }

    public String getInsideid() {
        return this.insideid;
    }

    public String getItUrl() {
        return this.itUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setInsideid(String insideid) {
        this.insideid = insideid;
    }

    public void setItUrl(String itUrl) {
        this.itUrl = itUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
