package com.quarinex.pos.model;

import base.BaseModel;

/**
 * The receipt text to print, in result.
 */
public class GetPrintTextResponse implements BaseModel {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
