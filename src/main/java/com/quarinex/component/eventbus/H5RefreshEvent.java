/*
 * An event with fixed type 0 that carries an optional jsCode string; the no-arg constructor leaves
 * jsCode null.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class H5RefreshEvent extends BaseEvent {

    public String jsCode;

    public H5RefreshEvent(String jsCode) {
        super(0);
        this.jsCode = jsCode;
    }

    public H5RefreshEvent() {
        super(0);
    }

    public String getJsCode() {
        return jsCode;
    }

    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }
}
