/*
 * Event holding a scanned result string and a boolean isZenPin flag, both set by its one
 * constructor.
 */
package com.quarinex.common.function.event;

import app.core2.BaseEvent;

/**
 * 扫一扫相关事件
 */
public class LSScanEvent extends BaseEvent {

    public String scanResult;
    public boolean isZenPin;

    public LSScanEvent(int mwhat, String scanResult, boolean isZenPin) {
        super(mwhat);
        this.scanResult = scanResult;
        this.isZenPin = isZenPin;
    }

    public String getScanResult() {
        return scanResult;
    }

    public boolean isZenPin() {
        return isZenPin;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    /**
     * The setter is named setZenPin but writes the isZenPin field, and isZenPin() reads it back,
     * following the usual boolean accessor naming.
     */
    public void setZenPin(boolean zenPin) {
        isZenPin = zenPin;
    }
}
