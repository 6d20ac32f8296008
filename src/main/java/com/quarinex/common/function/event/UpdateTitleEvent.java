/*
 * Event that bundles an int type, the method, uniqueID and param strings, and an isShow flag. The
 * one-argument constructor leaves type at 0, the strings null and isShow false; the long
 * constructor sets all five from its arguments.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

public class UpdateTitleEvent extends BaseEvent {

    /**
     * The explicit 0 matches the int default, so an event built with the short constructor reports
     * type 0.
     */
    public int type = 0;
    public String method;
    public String uniqueID;
    public String param;
    public boolean isShow;

    public UpdateTitleEvent(int mwhat) {
        super(mwhat);
    }

    public UpdateTitleEvent(int mwhat, int type, String method, String uniqueID, String param, boolean isShow) {
        super(mwhat);
        this.type = type;
        this.method = method;
        this.uniqueID = uniqueID;
        this.param = param;
        this.isShow = isShow;
    }

    public String getMethod() {
        return method;
    }

    public String getParam() {
        return param;
    }

    public int getType() {
        return type;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * setShow writes the isShow field, and isShow() reads it back.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
