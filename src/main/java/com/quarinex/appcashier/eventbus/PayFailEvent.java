package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

/**
 * Posted when a payment started under the given event id failed or was left; payType is the pay
 * type that was tried.
 */
public class PayFailEvent extends BaseEvent {

    public int payType;

    public PayFailEvent(int what, int payType) {
        super(what);
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }
}
