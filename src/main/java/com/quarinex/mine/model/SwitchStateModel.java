package com.quarinex.mine.model;

import base.BaseModel;

/**
 * State of the voice-push switch: 1 on, 0 off.
 */
public class SwitchStateModel implements BaseModel {

    public int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
