/*
 * Holds a list of comments still waiting for a reply. Each entry is a plain bean with public
 * fields and matching getters and setters. Neither class has any logic: nothing validates, copies
 * or defaults the values, so a list that was never set stays null and callers have to check for
 * it.
 */
package com.telvivio.businessbase;

import java.util.List;

import base.BaseModel;

public class PendingReplyList implements BaseModel {

    /**
     * Reachable both directly and through the getter and setter. The setter stores the given list
     * itself, so later changes to that list show through here.
     */
    public List<ContentListBean> contentList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Static nested, so entries can be created without an outer PendingReplyList instance.
     */
    public static class ContentListBean implements BaseModel {
        /**
         * 评论内容
         */
        public String content;
        /**
         * 评论图片
         */
        public List<String> contentPic;
        /**
         * 评论时间
         */
        public String contentTime;
        /**
         * 用户头像
         */
        public String headPic;
        /**
         * 评论id
         */
        public String id;
        /**
         * 电话号码
         */
        public String mobile;
        /**
         * 用户名称
         */
        public String nickName;
        /**
         * 评论的单号
         */
        public String objectId;
        /**
         * 单号
         */
        public String orderId;
        /**
         * 评论的分数
         */
        public double score;
        /**
         * 用户id
         */
        public String uid;

        /**
         * Each getter and setter below only reads or writes the matching public field, with no
         * conversion and no null handling.
         */
        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, not a copy. An unset picture list comes back as null,
         * not as an empty list.
         */
        public List<String> getContentPic() {
            return contentPic;
        }

        public String getContentTime() {
            return contentTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Returned as stored. A score that was never set reads 0.0, which looks the same as a real
         * zero score.
         */
        public double getScore() {
            return score;
        }

        public String getUid() {
            return uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentPic(List<String> contentPic) {
            this.contentPic = contentPic;
        }

        public void setContentTime(String contentTime) {
            this.contentTime = contentTime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
