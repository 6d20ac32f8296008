/*
 * Event carrying a list of orders waiting to print; the wait-print list fragment handles it by
 * showing that list. The list is stored by reference, not copied.
 */
package com.quarinex.lsgc.order.event;

import com.quarinex.printer.base.model.OrderListBean;

import java.util.List;

import app.core2.BaseEvent;

/**
 * 打印数据更改事件
 */

public class LSPrintDataChangedEvent extends BaseEvent {

    public List<OrderListBean> waitPrintList;

    public LSPrintDataChangedEvent(int hashCode, List<OrderListBean> list) {
        super(hashCode);
        this.waitPrintList = list;
    }


    public List<OrderListBean> getWaitPrintList() {
        return waitPrintList;
    }

    public void setWaitPrintList(List<OrderListBean> waitPrintList) {
        this.waitPrintList = waitPrintList;
    }
}
