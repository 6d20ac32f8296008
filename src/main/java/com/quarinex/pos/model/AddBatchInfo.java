/*
 * Holds one batch picked for a returned product: its batch number, start and end times, scanned
 * validity code, scan state and the quantity taken. AfterSaleProductInfo.getReturnNum adds up the
 * number field over a list of these, so this count sets the return quantity of batch lines.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * 退货的批次商品
 */
public class AddBatchInfo implements BaseModel, Serializable{
    /**
     * Unlike batchNo and valBarCode, which stay null until set, the two time fields default to
     * empty strings.
     */
    public String startTime = "";// 生成时间
    public String endTime = "";// 有效期
    public String batchNo;// 批次号
    public int number =0;// 本次购买商品数量
    public String valBarCode;// 有效期码
    public String validityState = "0"; //扫码后返回状态： 0-状态未知，1-表示 OK，2-表示 Warning ，3-表示 failure

    public String getBatchNo() {
        return batchNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getNumber() {
        return number;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getValBarCode() {
        return valBarCode;
    }

    public String getValidityState() {
        return validityState;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValBarCode(String valBarCode) {
        this.valBarCode = valBarCode;
    }

    public void setValidityState(String validityState) {
        this.validityState = validityState;
    }
}
