package com.quarinex.mine.model;

/**
 * Sets the voice-push switch of one employee in one app: switchType 1 on, 0 off.
 */
public class SwtichStateRequest extends QuerySwtichStateRequest {

    public int switchType;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
