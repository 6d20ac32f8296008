package com.daldenia.app.activitybar.model;

import java.util.List;

import base.BaseModel;

public class ActiveMenuBean implements BaseModel {

    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /** One way to create an activity: its icon, title, description and the route it opens. */
    public static class ContentBean implements BaseModel {
        public String icon;
        public String title;
        public String content;
        public String link;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
