/*
 * Wraps a list of PayTypeInfo under result, which stays null until set.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class PayTypeListResponse implements BaseModel {
    public List<PayTypeInfo> result;

    public List<PayTypeInfo> getResult() {
        return result;
    }

    public void setResult(List<PayTypeInfo> result) {
        this.result = result;
    }
}
