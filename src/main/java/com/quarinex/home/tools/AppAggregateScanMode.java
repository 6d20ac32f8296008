package com.quarinex.home.tools;

import base.BaseModel;

/**
 * What a scanned code leads to: the page url, or with type "101" a message to show.
 */
public class AppAggregateScanMode implements BaseModel {

    public String type;
    public String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
