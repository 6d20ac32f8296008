/*
 * Maps a page of a store's video feed. data is a list of DataBean entries, and each entry carries
 * the feed id, store and poster details, view and like counts and a time stamp. Each entry also
 * holds two nested objects: BusinessExt for topic and advert fields, and Video for the cover image
 * and play url. Every member is a public field with a getter only, so whatever fills the fields
 * sets the values.
 */
package com.quarinex.kwmodelvideoandimage.model;

import java.util.List;

import app.base.OrderProvider;

/**
 * A page of a store's videos; each is a row of the video feed (order 1).
 */
public class KwStoreVideoResponseModel {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * getOrder returns the constant 1 for every entry, whatever its field values are.
     */
    public static class DataBean implements OrderProvider {
        public long feed_id;
        public String store_id;
        public String store_name;
        public String store_city_name;
        public String user_img;
        public String user_name;
        public String user_position;
        public long view_num;
        /**
         * The like count is text while view_num is a long, so a caller must parse this before
         * comparing or adding to it.
         */
        public String digCount;
        /**
         * This is false unless the field is set.
         */
        public boolean feed_is_dig;
        public long time_stamp;
        /**
         * This is null when the answer has no such object; the getter returns it as it is.
         */
        public BusinessExt business_ext;
        public Video video;

        @Override
        public int getOrder() {
            return 1;
        }

        public long getFeed_id() {
            return feed_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_city_name() {
            return store_city_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_position() {
            return user_position;
        }

        public long getView_num() {
            return view_num;
        }

        public String getDigCount() {
            return digCount;
        }

        public boolean isFeed_is_dig() {
            return feed_is_dig;
        }

        public long getTime_stamp() {
            return time_stamp;
        }

        public BusinessExt getBusiness_ext() {
            return business_ext;
        }

        public Video getVideo() {
            return video;
        }
    }

    /**
     * Topic and advert fields of one feed entry, all strings, with getters only.
     */
    public static class BusinessExt {
        public String topic;
        public String transFormTopic;
        public String ad_img;
        public String ad_title;
        public String ad_link;

        public String getTopic() {
            return topic;
        }

        public String getTransFormTopic() {
            return transFormTopic;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getAd_link() {
            return ad_link;
        }
    }

    /**
     * The cover image url and the play url of one video.
     */
    public static class Video {
        public String img;
        public String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
