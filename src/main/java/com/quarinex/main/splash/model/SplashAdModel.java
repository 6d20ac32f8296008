/*
 * Models the launch ad response as three nested levels: SplashAdModel holds a DataBean, which
 * holds showTime and a list of ShanImageBean entries. Each getter and setter reads or writes its
 * field as stored, with no checks. Any level may be null when the source leaves it out.
 */
package com.quarinex.main.splash.model;

import java.util.List;

import base.BaseModel;

/**
 * Launch ad response: how long the ad stays and the images with their time windows.
 */
public class SplashAdModel implements BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response: the display time of the ad and the images to choose from.
     */
    public static class DataBean implements BaseModel {

        public int showTime;
        /**
         * Stays null, not empty, when no image list was set.
         */
        public List<ShanImageBean> shan_image;

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public List<ShanImageBean> getShan_image() {
            return shan_image;
        }

        public void setShan_image(List<ShanImageBean> shan_image) {
            this.shan_image = shan_image;
        }

        /**
         * One ad image with the link it opens and its time window.
         */
        public static class ShanImageBean implements BaseModel {

            public String image;
            public String link;
            /**
             * The window bounds are kept as strings. They are never parsed here, so their format
             * is whatever the producer sends.
             */
            public String startTime;
            public String endTime;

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
    }
}
