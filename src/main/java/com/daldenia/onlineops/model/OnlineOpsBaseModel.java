package com.daldenia.onlineops.model;

import base.BaseModel;

/**
 * 线上运营首页之构造接口
 */
public interface OnlineOpsBaseModel extends BaseModel {

    /**
     * 获取数据类型
     */
    public int type();
}
