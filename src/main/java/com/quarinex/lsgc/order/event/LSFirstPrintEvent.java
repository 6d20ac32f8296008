package com.quarinex.lsgc.order.event;

import com.quarinex.printer.base.model.OrderListBean;

import app.core2.BaseEvent;

/**
 * An order to print next, ahead of the others waiting.
 */
public class LSFirstPrintEvent extends BaseEvent {

    public OrderListBean orderListBean;

    public LSFirstPrintEvent(int hashCode, OrderListBean orderListBean) {
        super(hashCode);
        this.orderListBean = orderListBean;
    }

    public OrderListBean getOrderListBean() {
        return orderListBean;
    }
}
