/*
 * Wraps an OpportunityInfoListResponse under result; the member presenter reads it after
 * unwrapping the outer reply and leaves null in place when it is absent.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

public class OpportunityResultResponse implements BaseModel {
    public OpportunityInfoListResponse result;

    public OpportunityInfoListResponse getResult() {
        return result;
    }

    public void setResult(OpportunityInfoListResponse result) {
        this.result = result;
    }
}
