/*
 * Holds the result of creating an order: orderId, partenerid, genTime and price, all strings
 * stored and returned unchanged, so price and genTime must be parsed by the caller before use;
 * each stays null until set.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * 订单创建
 */
public class CreatOrder4PosResponse implements BaseModel {
    public String orderId;
    public String partenerid;
    public String genTime;
    public String price;

    public String getGenTime() {
        return genTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartenerid() {
        return partenerid;
    }

    public String getPrice() {
        return price;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartenerid(String partenerid) {
        this.partenerid = partenerid;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
