/*
 * Maps a store video's play count, as a long, and its like count, as a string, under data; each
 * field has a getter only.
 */
package com.quarinex.kwmodelvideoandimage.model;

/**
 * Play and like counts of a store video.
 */
public class StoreVideoDetailModel {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public long view_num;
        public String digCount;

        public long getView_num() {
            return view_num;
        }

        public String getDigCount() {
            return digCount;
        }
    }
}
