/*
 * Event reporting a finished payment; discount and payment are plain ints that stay zero unless
 * their setters are called after construction.
 */
package com.quarinex.appcashier.eventbus;

import app.core2.BaseEvent;

public class PaySuccessEvent extends BaseEvent {

    public int discount;
    public int payment;
    public int getDiscount() {
        return discount;
    }

    public int getPayment() {
        return payment;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public PaySuccessEvent(int what) {
        super(what);
    }
}
