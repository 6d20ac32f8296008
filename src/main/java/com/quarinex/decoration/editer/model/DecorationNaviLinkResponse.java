/*
 * Response that holds the navigation entries in one list. Each entry carries both link and
 * realLink, and only getters are defined on it, though its fields are public.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * The default entries of the personal-centre navigation: title, icon, link and the link to open.
 */
public class DecorationNaviLinkResponse implements BaseModel {
    /**
     * Null until it is set, so a response with no list gives null here rather than an empty list.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements BaseModel {
        public String title;
        public String icon;
        public String link;
        public String realLink;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getRealLink() {
            return realLink;
        }
    }
}
