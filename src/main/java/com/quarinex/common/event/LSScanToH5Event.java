/*
 * Event carrying a scanResult string and an h5CallBack string along with the code passed to
 * BaseEvent. The single constructor sets both, setters can replace them, and no null or empty
 * checks are made.
 */
package com.quarinex.common.event;

import app.core2.BaseEvent;

public class LSScanToH5Event extends BaseEvent {


    public String scanResult;
    public String h5CallBack;

    public LSScanToH5Event(int code, String scanResult, String h5CallBack) {
        super(code);
        this.scanResult = scanResult;
        this.h5CallBack = h5CallBack;
    }

    public String getH5CallBack() {
        return h5CallBack;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setH5CallBack(String h5CallBack) {
        this.h5CallBack = h5CallBack;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }
}
