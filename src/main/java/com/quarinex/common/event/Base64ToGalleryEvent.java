/*
 * Event carrying a path and an h5CallBack string along with the code passed to BaseEvent. Both
 * fields are public and also have setters, so they can change after the event is built.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class Base64ToGalleryEvent extends BaseEvent {

    public String path;
    public String h5CallBack;

    public Base64ToGalleryEvent(int code, String path, String h5CallBack) {
        super(code);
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
