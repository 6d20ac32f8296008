package com.quarinex.decoration.editer.model;

import java.util.List;

import base.BaseModel;

/**
 * The store-introduction tags a top card can show, each a name with a default description.
 */
public class CMS31200TagResponse implements BaseModel {
    public List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }

    public static class TagBean implements BaseModel {
        public String text;
        public String desc;

        public String getText() {
            return text;
        }

        public String getDesc() {
            return desc;
        }
    }
}
