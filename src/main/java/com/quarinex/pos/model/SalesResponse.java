/*
 * Wraps the SalesInfo found under the result key; it is null when the key is absent.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class SalesResponse implements BaseModel {

    public SalesInfo result;

    public SalesInfo getResult() {
        return result;
    }

    public void setResult(SalesInfo result) {
        this.result = result;
    }
}
