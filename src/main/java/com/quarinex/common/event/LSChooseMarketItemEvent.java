/*
 * Plain data model describing a chosen item: id, type, sub-type, token, name and price, plus a
 * nested ObjExtendBean with a link, original price, cover images and a tag list. It implements
 * BaseModel rather than extending BaseEvent, so unlike its neighbours it carries no event code.
 * Each cover image is its own nested model holding a width, height and url. Every field is public
 * and also has a plain getter and setter with no checks, so any reference field may be null and
 * any number may be 0.
 */
package com.quarinex.common.event;

import java.util.List;

import base.BaseModel;

public class LSChooseMarketItemEvent implements BaseModel {

    public String obj_id;
    public int obj_type;
    public String obj_token;
    public String obj_name;
    public long obj_price;
    /**
     * May be null, so check it before reading its link, cover_img or tag_list.
     */
    public ObjExtendBean obj_extend;
    public int obj_sub_type;

    public ObjExtendBean getObj_extend() {
        return obj_extend;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_name() {
        return obj_name;
    }

    public long getObj_price() {
        return obj_price;
    }

    public int getObj_sub_type() {
        return obj_sub_type;
    }

    public String getObj_token() {
        return obj_token;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_extend(ObjExtendBean obj_extend) {
        this.obj_extend = obj_extend;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public void setObj_price(long obj_price) {
        this.obj_price = obj_price;
    }

    public void setObj_sub_type(int obj_sub_type) {
        this.obj_sub_type = obj_sub_type;
    }

    public void setObj_token(String obj_token) {
        this.obj_token = obj_token;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class ObjExtendBean implements BaseModel {

        public String link;
        public long original_price;
        /**
         * Nothing here ensures this list is non-null or non-empty, and the same holds for
         * tag_list.
         */
        public List<CoverImgBeanX> cover_img;
        public List<String> tag_list;

        public List<CoverImgBeanX> getCover_img() {
            return cover_img;
        }

        public String getLink() {
            return link;
        }

        public long getOriginal_price() {
            return original_price;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public void setCover_img(List<CoverImgBeanX> cover_img) {
            this.cover_img = cover_img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOriginal_price(long original_price) {
            this.original_price = original_price;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * width and height are 0 when unset, so any ratio computed from them must guard against
         * dividing by zero.
         */
        public static class CoverImgBeanX implements BaseModel {

            public int width;
            public int height;
            public String url;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
