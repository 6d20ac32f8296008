package com.quarinex.pos.model;

import base.BaseModel;

/**
 * A response whose result is one string (such as a pay sign key).
 */
public class StringResultResponse implements BaseModel {

    public String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
