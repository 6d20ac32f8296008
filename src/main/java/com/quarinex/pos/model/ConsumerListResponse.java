/*
 * Wraps ConsumerInfo records in result, which starts empty, so a fresh response returns an empty
 * list, not null.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 客户列表返回
 */
public class ConsumerListResponse implements BaseModel {
    public ArrayList<ConsumerInfo> result = new ArrayList<>();

    public ArrayList<ConsumerInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<ConsumerInfo> result) {
        this.result = result;
    }
}
