/*
 * Plain batch record that pairs a batch number string with an int count, serializable through
 * java.io as a single object.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * @desc 单个商品批次信息
 */
public class BatchInfo implements BaseModel, Serializable {

    public String batchNo;

    public int number;

    public String getBatchNo() {
        return batchNo;
    }

    public int getNumber() {
        return number;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
