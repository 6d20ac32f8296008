package com.quarinex.decoration.live.model;

import base.BaseModel;

/**
 * Answer of the link conversion: the page link turned into a URL the live room can open.
 */
public class LinkConvertResponse implements BaseModel {
    public String url;

    public String getUrl() {
        return url;
    }
}
