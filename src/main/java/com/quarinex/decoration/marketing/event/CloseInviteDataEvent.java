/*
 * Carries one InviteData payload in a field named recommendData; the field is public, so the
 * accessors are only one way to reach it.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.InviteData;

import base.BaseModel;

public class CloseInviteDataEvent implements BaseModel {

    public InviteData recommendData;

    public InviteData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(InviteData recommendData) {
        this.recommendData = recommendData;
    }

}
