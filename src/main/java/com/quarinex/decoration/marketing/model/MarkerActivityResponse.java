/*
 * Generic holder for one activity payload of caller-chosen type T, reachable by public field or
 * accessors.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class MarkerActivityResponse<T> implements BaseModel {

    public T activity;

    public T getActivity() {
        return activity;
    }

    public void setActivity(T activity) {
        this.activity = activity;
    }
}
