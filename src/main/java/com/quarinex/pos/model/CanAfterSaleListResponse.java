/*
 * Wraps a list of deals open to after-sale handling, together with a uid and a bDealCode string,
 * as plain data with getters and setters.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class CanAfterSaleListResponse implements BaseModel {
    public String bDealCode;
    public String uid;
    /**
     * Starts empty, so callers can loop over it directly, but setDealList can replace it with
     * null.
     */
    public ArrayList<CanAfterSaleDealInfo> dealList = new ArrayList<>();

    public ArrayList<CanAfterSaleDealInfo> getDealList() {
        return dealList;
    }

    public String getUid() {
        return uid;
    }

    public String getbDealCode() {
        return bDealCode;
    }

    public void setDealList(ArrayList<CanAfterSaleDealInfo> dealList) {
        this.dealList = dealList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setbDealCode(String bDealCode) {
        this.bDealCode = bDealCode;
    }
}
