/*
 * Recommended-activity section of the home page, type 3, holding its activities in recActivity,
 * which is filled through the setter or the field.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * 线上运营首页之推荐活动model
 */
public class OnlineOpsRecActivityModel implements OnlineOpsBaseModel {

    /**
     * Null when it was never set; the getter returns the same list, not a copy.
     */
    public List<RecActivityBean> recActivity;

    public List<RecActivityBean> getRecActivity() {
        return recActivity;
    }

    public void setRecActivity(List<RecActivityBean> recActivity) {
        this.recActivity = recActivity;
    }

    @Override
    public int type() {
        return 3;
    }

    /**
     * Times are slash-style date-times, for example "2021/03/01 10:00:00".
     */
    public static class RecActivityBean implements BaseModel {
        public String desc;
        public String icon;
        /**
         * MiniProgramLinkOpener routes to this link.
         */
        public String link;
        /**
         * Kept separate from link.
         */
        public String shareLink;
        /**
         * start_time and time are plain strings; nothing here parses them.
         */
        public String start_time;
        public String tag;
        public String time;
        public String title;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTag() {
            return tag;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
