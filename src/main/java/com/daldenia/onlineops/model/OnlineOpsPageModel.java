package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * One page of rows under list; the share pool wraps that page once more under result.
 */
public class OnlineOpsPageModel<T> implements BaseModel {

    public List<T> list;
    public OnlineOpsPageModel<T> result;

    public List<T> getList() {
        return list;
    }

    public OnlineOpsPageModel<T> getResult() {
        return result;
    }
}
