/*
 * An event that carries a completed order's details: order code, total paid, order time, partner
 * id, item name, detail link, payment and discount, with the type passed to BaseEvent. The single
 * constructor sets every field, and each field also has a getter and setter.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

public class CashierSuccessEvent extends BaseEvent {

    // 订单号
    public String orderCode;
    // 实付款
    public int totalPaid;
    // 下单时间
    public long orderTime;
    public String partnerid;
    // 商品名称
    public String skuName;
    //详情跳转链接
    public String jumpLink;
    /**
     * payment and discount are stored as passed; nothing here checks them against totalPaid.
     */
    public int payment;
    public int discount;

    /**
     * totalPaid, payment and discount are all int, so passing them in the wrong order still
     * compiles; match the parameter order exactly.
     */
    public CashierSuccessEvent(int type, String orderCode, int totalPaid, long orderTime, String partnerid, String skuName, String jumpLink, int payment,int discount) {
        super(type);
        this.orderCode = orderCode;
        this.totalPaid = totalPaid;
        this.orderTime = orderTime;
        this.partnerid = partnerid;
        this.skuName = skuName;
        this.jumpLink = jumpLink;
        this.payment = payment;
        this.discount = discount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(int totalPaid) {
        this.totalPaid = totalPaid;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
