/*
 * Wraps a list of parameter rows in result; the getter returns that same list reference, null
 * until set.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class SystemParamsResponse implements BaseModel {

    public ArrayList<SystemParamsInfo> result;

    public ArrayList<SystemParamsInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<SystemParamsInfo> result) {
        this.result = result;
    }
}
