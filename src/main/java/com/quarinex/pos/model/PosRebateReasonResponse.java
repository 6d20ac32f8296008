/*
 * Wraps the list of reason records returned for a request.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

public class PosRebateReasonResponse implements Serializable, BaseModel {

    /**
     * Stays null when no list was supplied, so callers must check it before iterating.
     */
    public List<PosRebateReasonModel> result;

    public List<PosRebateReasonModel> getResult() {
        return result;
    }

    public void setResult(List<PosRebateReasonModel> result) {
        this.result = result;
    }
}
