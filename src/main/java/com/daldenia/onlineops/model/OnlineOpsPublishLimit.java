/*
 * Holds two boolean flags and two string key constants; both flags default to false.
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

/**
 * 发布分享引导之开通文章、视频权限。
 */
public class OnlineOpsPublishLimit implements BaseModel {

    /**
     * Constant string keys; nothing in this class compares them to the flags.
     */
    public static final String LIMIT_ARTICLES = "sdeer_fabuchuanda";
    public static final String LIMIT_VIDEO = "sdeer_fabushipin";

    public boolean articlesLimit;
    public boolean videoLimit;

    public boolean isArticlesLimit() {
        return articlesLimit;
    }

    public boolean isVideoLimit() {
        return videoLimit;
    }

    /**
     * Setter for articlesLimit; the matching getter is isArticlesLimit.
     */
    public void setAtrticlesLimit(boolean atrticlesLimit) {
        this.articlesLimit = atrticlesLimit;
    }

    public void setVideoLimit(boolean videoLimit) {
        this.videoLimit = videoLimit;
    }
}
