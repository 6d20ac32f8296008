/*
 * Pairs an initially empty list of CouponDetailsInfo with an int totalNum that starts at 0;
 * nothing here keeps totalNum equal to couponList.size(), and setCouponList stores the given
 * reference, null included.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 描述：优惠券详情，封装了优惠券列表、优惠券总数
 */
public class CouponListInfo implements BaseModel {

    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public int totalNum;

    public ArrayList<CouponDetailsInfo> getCouponList() {
        return couponList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCouponList(ArrayList<CouponDetailsInfo> couponList) {
        this.couponList = couponList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
