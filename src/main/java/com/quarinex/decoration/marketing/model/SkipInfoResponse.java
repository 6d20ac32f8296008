/*
 * Wraps a single result whose only content is the yxCreateCampaignSelection string. result stays
 * null until set, so reading the nested value needs a null check on getResult first.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class SkipInfoResponse implements BaseModel {

    public SkipInfo result;

    public SkipInfo getResult() {
        return result;
    }

    public void setResult(SkipInfo result) {
        this.result = result;
    }

    public static class SkipInfo implements BaseModel {

        public String yxCreateCampaignSelection;

        public String getYxCreateCampaignSelection() {
            return yxCreateCampaignSelection;
        }

        public void setYxCreateCampaignSelection(String yxCreateCampaignSelection) {
            this.yxCreateCampaignSelection = yxCreateCampaignSelection;
        }
    }
}
