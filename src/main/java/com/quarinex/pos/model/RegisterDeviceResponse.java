/*
 * Wraps the single RegisterDeviceModel found under the result key; it stays null when that key is
 * absent.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class RegisterDeviceResponse implements BaseModel {

    public RegisterDeviceModel result;

    public RegisterDeviceModel getResult() {
        return result;
    }

    public void setResult(RegisterDeviceModel result) {
        this.result = result;
    }


}
