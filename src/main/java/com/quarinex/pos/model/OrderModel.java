/*
 * Collects one order's sale lines together with its fee figures, order id, outside trade number
 * and product count. saleList starts as an empty ArrayList, so getSaleList returns a non-null list
 * unless setSaleList is given null. The fee fields and productNum are plain ints that nothing here
 * computes or checks against each other.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class OrderModel implements BaseModel, Serializable {
    public ArrayList<PosServiceSaleModel> getSaleList() {
        return saleList;
    }

    public void setSaleList(ArrayList<PosServiceSaleModel> saleList) {
        this.saleList = saleList;
    }

    /**
     * setSaleList replaces this list by reference rather than copying entries into it.
     */
    public ArrayList<PosServiceSaleModel> saleList = new ArrayList<>();
    public int order_fee;//订单金额
    public int discount_fee;
    /**
     * total_fee is stored, not derived, so setting order_fee or discount_fee leaves it unchanged.
     */
    public int total_fee;
    public String orderId;
    public String out_trade_no;
    public int productNum;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getOrder_fee() {
        return order_fee;
    }

    public void setOrder_fee(int order_fee) {
        this.order_fee = order_fee;
    }

    public int getDiscount_fee() {
        return discount_fee;
    }

    public void setDiscount_fee(int discount_fee) {
        this.discount_fee = discount_fee;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }
}
