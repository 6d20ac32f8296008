package com.quarinex.pos.model;

import base.BaseModel;

/**
 * The write-off receipt text to print, in result.
 */
public class PrintResponse implements BaseModel {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
