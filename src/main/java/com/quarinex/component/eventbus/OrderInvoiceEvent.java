/*
 * An event that carries only its int type, handed to the base event.
 */
package com.quarinex.component.eventbus;

import app.core2.BaseEvent;

/**
 * 发票卡券已插入微信卡包
 */
public class OrderInvoiceEvent extends BaseEvent {

    public OrderInvoiceEvent(int type) {
        super(type);
    }
}
