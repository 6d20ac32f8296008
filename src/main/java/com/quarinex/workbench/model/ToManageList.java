/*
 * Models a member list reply: a list of MemberListBean rows, each with identity, level, head
 * picture and last-deal fields. ToManageListFragment receives these rows through showMemberList
 * and passes them on to its list view.
 */
package com.quarinex.workbench.model;

import java.util.List;

import base.BaseModel;

public class ToManageList implements BaseModel {

    /**
     * Null when the reply has no list, because no empty list is substituted.
     */
    public List<MemberListBean> memberList;

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public static class MemberListBean implements BaseModel {

        public String memberLevel;
        public String buyerId;
        /**
         * uid is a primitive int, so an absent value reads as 0, while buyerId is a String and
         * reads as null.
         */
        public int uid;
        /**
         * Payment and deal time are kept as raw strings, so any parsing or formatting is left to
         * the code that shows them.
         */
        public String dealTotalPayment;
        public String dealGenTime;
        public String headPic;
        /**
         * Kept alongside memberLevel as a separate string, and neither is derived from the other.
         */
        public String memberLevelStr;
        public String trueName;

        public String getBuyerId() {
            return buyerId;
        }

        public String getDealGenTime() {
            return dealGenTime;
        }

        public String getDealTotalPayment() {
            return dealTotalPayment;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberLevelStr() {
            return memberLevelStr;
        }

        public String getTrueName() {
            return trueName;
        }

        public int getUid() {
            return uid;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public void setDealGenTime(String dealGenTime) {
            this.dealGenTime = dealGenTime;
        }

        public void setDealTotalPayment(String dealTotalPayment) {
            this.dealTotalPayment = dealTotalPayment;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberLevelStr(String memberLevelStr) {
            this.memberLevelStr = memberLevelStr;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
