/*
 * Refund record whose ids and time are Strings and whose item list starts empty; it has no
 * accessors, so callers fill the public fields directly.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 售后单信息
 */

public class AfterSaleDealInfo implements BaseModel {

    public String bDealCode;

    public String brefundId;

    public String dealCode;// 售后单号

    public String employeeId;// 员工id

    public String employeeName;

    public ArrayList<AfterSaleProductInfo> itemList = new ArrayList<>();

    public String refundEntityId;

    public String refundGenTime;// 时间 秒值

}
