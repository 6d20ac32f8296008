package com.quarinex.pos.model;

import base.BaseModel;

/**
 * Answer of the center water-number check: result is true when the number may be used.
 */
public class CheckCenterWaterNoResponse implements BaseModel {

    public boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
