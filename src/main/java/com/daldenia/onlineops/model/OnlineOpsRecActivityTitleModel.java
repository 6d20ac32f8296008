/*
 * Has no fields; only type() answering 4 sets it apart.
 */
package com.daldenia.onlineops.model;

/**
 * 线上运营首页之推荐活动标题
 */
public class OnlineOpsRecActivityTitleModel implements OnlineOpsBaseModel {

    @Override
    public int type() {
        return 4;
    }
}
