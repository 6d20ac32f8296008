/*
 * Wraps a list of ActiveListInfo entries; list is null until assigned.
 */
package com.daldenia.app.activitybar.model;

import java.util.ArrayList;

import base.BaseModel;

public class ActiveListResponse implements BaseModel {

    public ArrayList<ActiveListInfo> list;

    public ArrayList<ActiveListInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ActiveListInfo> list) {
        this.list = list;
    }
}
