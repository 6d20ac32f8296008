/*
 * Event pairing a path string with an h5CallBack string, both set in the constructor and readable
 * or replaceable through the public fields or the accessors.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

public class Base64ToGalleryEvent extends BaseEvent {

    public String path;
    public String h5CallBack;

    /**
     * Either string may be null, since nothing here checks the arguments.
     */
    public Base64ToGalleryEvent(int mwhat, String path, String h5CallBack) {
        super(mwhat);
        this.path = path;
        this.h5CallBack = h5CallBack;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getPath() {
        return path;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
