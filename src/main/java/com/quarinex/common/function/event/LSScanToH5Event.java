/*
 * Event carrying a scan result string together with an h5CallBack string, both set in the
 * constructor and changeable afterwards through the setters or the public fields.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 扫一扫完成以后的结果回调至h5页面
 */
public class LSScanToH5Event extends BaseEvent {

    public String scanResult;

    public String h5CallBack;

    /**
     * The argument order is scanResult before h5CallBack; swapped arguments still compile because
     * both are strings.
     */
    public LSScanToH5Event(int mwhat, String scanResult, String h5CallBack) {
        super(mwhat);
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
