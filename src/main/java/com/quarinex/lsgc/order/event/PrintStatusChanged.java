/*
 * Event with no payload; the wait-print fragment redraws its rows on receipt.
 */
package com.quarinex.lsgc.order.event;

import app.core2.BaseEvent;

/**
 * 打印状态改变事件
 */

public class PrintStatusChanged extends BaseEvent {

    public PrintStatusChanged(int hashCode) {
        super(hashCode);
    }
}
