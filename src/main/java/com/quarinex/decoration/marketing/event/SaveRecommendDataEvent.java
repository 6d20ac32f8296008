/*
 * Holds one RecommendData payload in the public recommendData field; the getter returns the stored
 * reference, so changes made through it show through.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.RecommendData;

import base.BaseModel;

public class SaveRecommendDataEvent implements BaseModel {

    public RecommendData recommendData;

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

}
