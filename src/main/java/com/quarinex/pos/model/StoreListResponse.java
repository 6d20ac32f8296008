/*
 * Wraps a store list response: result holds a StoreListItem whose deptList contains StoreInfo
 * entries.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class StoreListResponse implements BaseModel {

    public StoreListItem result;

    public StoreListItem getResult() {
        return result;
    }

    public void setResult(StoreListItem result) {
        this.result = result;
    }

    public static class StoreListItem implements BaseModel{
        /**
         * Starts as an empty list, so getDeptList returns null only after setDeptList(null);
         * result has no such default.
         */
        public ArrayList<StoreInfo> deptList = new ArrayList<>();

        public ArrayList<StoreInfo> getDeptList() {
            return deptList;
        }

        public void setDeptList(ArrayList<StoreInfo> deptList) {
            this.deptList = deptList;
        }
    }

}
