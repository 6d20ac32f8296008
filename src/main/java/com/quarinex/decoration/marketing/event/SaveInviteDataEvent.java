/*
 * Holds one InviteData as its payload, kept in the public recommendData field and passed through
 * the getter and setter unchanged.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.InviteData;

import base.BaseModel;

public class SaveInviteDataEvent implements BaseModel {

    public InviteData recommendData;

    public InviteData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(InviteData recommendData) {
        this.recommendData = recommendData;
    }

}
