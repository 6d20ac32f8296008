package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Member count of the summary query.
 */
public class SdeerVIP implements BaseModel {

    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
