/*
 * Groups further payment-method models under one entry, along with an index and an expand flag.
 * getOrder() returns 10, the highest constant among these models.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

import java.util.List;

/**
 * 更多支付方式模型
 */
public class CashierMorePayModel implements OrderProvider {

    /**
     * 要展开的支付方式模型
     */
    public List<OrderProvider> payTypes;
    /**
     * A plain int with no range check here; it defaults to 0.
     */
    public int index;
    public boolean isExpand;

    public int getIndex() {
        return index;
    }

    public List<OrderProvider> getPayTypes() {
        return payTypes;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The parameter shares the field's name, so this.isExpand is needed to assign the field.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPayTypes(List<OrderProvider> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public int getOrder() {
        return 10;
    }
}
