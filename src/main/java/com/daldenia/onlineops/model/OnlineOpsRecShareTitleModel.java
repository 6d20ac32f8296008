/*
 * Holds only a link string; type() answers 5, next to 4 for the activity title.
 */
package com.daldenia.onlineops.model;

/**
 * 线上运营首页之推荐分享标题, opening link when tapped
 */
public class OnlineOpsRecShareTitleModel implements OnlineOpsBaseModel {

    public String link;

    public String getLink() {
        return link;
    }

    @Override
    public int type() {
        return 5;
    }
}
