/*
 * Groups three lists of keyword and link entries: default keys, hot keys and named channels, and
 * each channel holds its own list of entries. Every class here is a plain holder with public
 * fields and matching accessors. Nothing converts, validates or filters values, so times, flags
 * and links reach callers exactly as stored. The getters return the stored lists themselves, so
 * changes made through them change this model.
 */
package com.quarinex.tool.model;

import java.util.List;

import base.BaseModel;

public class LSHotDefaultKeyModel implements BaseModel {

    /**
     * Any of the three lists may be null; no default empty list is created.
     */
    public List<DefaultKeyBean> defaultKey;
    public List<HotKeyBean> hotKey;
    public List<ChannelListBean> channelList;

    public List<DefaultKeyBean> getDefaultKey() {
        return defaultKey;
    }

    public void setDefaultKey(List<DefaultKeyBean> defaultKey) {
        this.defaultKey = defaultKey;
    }

    public List<HotKeyBean> getHotKey() {
        return hotKey;
    }

    public void setHotKey(List<HotKeyBean> hotKey) {
        this.hotKey = hotKey;
    }

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    /**
     * One default entry with a name, a link, two image strings and a time window given by
     * startTime and endTime; the times are plain strings that nothing here parses or compares.
     */
    public static class DefaultKeyBean implements BaseModel {

        public String name;
        public String image_link;
        public String image;
        public String link;
        public String startTime;
        public String endTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_link() {
            return image_link;
        }

        public void setImage_link(String image_link) {
            this.image_link = image_link;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Like DefaultKeyBean, with two more fields: display, a string, and hot_key, a real boolean
     * that stays false when never set.
     */
    public static class HotKeyBean implements BaseModel {

        public boolean hot_key;
        public String display;
        public String name;
        public String link;
        public String image_link;
        public String image;
        public String startTime;
        public String endTime;

        public boolean isHot_key() {
            return hot_key;
        }

        public void setHot_key(boolean hot_key) {
            this.hot_key = hot_key;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImage_link() {
            return image_link;
        }

        public void setImage_link(String image_link) {
            this.image_link = image_link;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * A named channel; data holds its entries, and channelName is the only field that describes
     * the channel itself.
     */
    public static class ChannelListBean implements BaseModel {

        public String channelName;
        /**
         * May be null or empty; getData returns it as is.
         */
        public List<DataBean> data;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One channel entry. hide is kept as a string rather than a boolean, and no method here
         * turns it into a flag, unlike the "1" checks in CmsModel51001.
         */
        public static class DataBean implements BaseModel {

            public String hide;
            public String name;
            public String link;
            public String image_link;
            public String image;

            public String getHide() {
                return hide;
            }

            public void setHide(String hide) {
                this.hide = hide;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getImage_link() {
                return image_link;
            }

            public void setImage_link(String image_link) {
                this.image_link = image_link;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
