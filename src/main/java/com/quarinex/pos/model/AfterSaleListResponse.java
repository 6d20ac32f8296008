/*
 * Wraps a refund list that starts empty; setRefundList can replace it, null included, which the
 * empty default otherwise avoids.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 售后单返回信息
 */

public class AfterSaleListResponse implements BaseModel {

    public ArrayList<AfterSaleDealInfo> refundList = new ArrayList<>();

    public ArrayList<AfterSaleDealInfo> getRefundList() {
        return refundList;
    }

    public void setRefundList(ArrayList<AfterSaleDealInfo> refundList) {
        this.refundList = refundList;
    }
}
