package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 海报小程序码地址, from the h5 page to the poster being made.
 */
public class LSH5PostQcodeEvent extends BaseEvent {

    public String url;

    public LSH5PostQcodeEvent(int mwhat, String url) {
        super(mwhat);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
