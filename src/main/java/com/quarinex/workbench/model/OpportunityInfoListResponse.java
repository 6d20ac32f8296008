/*
 * Models a list of opportunities, each with a code, name, picture URL and count; it arrives
 * wrapped in OpportunityResultResponse and is passed unchanged to the member view.
 */
package com.quarinex.workbench.model;

import java.util.List;

import base.BaseModel;

public class OpportunityInfoListResponse implements BaseModel {

    /**
     * May be null when the reply carries no list, because nothing here substitutes an empty one.
     */
    public List<OpportunityInfoListBean> opportunityInfoList;

    public List<OpportunityInfoListBean> getOpportunityInfoList() {
        return opportunityInfoList;
    }

    public void setOpportunityInfoList(List<OpportunityInfoListBean> opportunityInfoList) {
        this.opportunityInfoList = opportunityInfoList;
    }

    public static class OpportunityInfoListBean implements BaseModel {

        public String opportunityCode;
        public String opportunityName;
        public String picUrl;
        /**
         * A primitive int, so a missing count reads as 0 rather than null, unlike the String
         * fields above.
         */
        public int count;

        public int getCount() {
            return count;
        }

        public String getOpportunityCode() {
            return opportunityCode;
        }

        public String getOpportunityName() {
            return opportunityName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOpportunityCode(String opportunityCode) {
            this.opportunityCode = opportunityCode;
        }

        public void setOpportunityName(String opportunityName) {
            this.opportunityName = opportunityName;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
