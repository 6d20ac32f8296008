/*
 * Holds amount text and a long timeLeft, and returns a fixed order of 2, lower than
 * NormalPayModel's 3 and CashierSpaceModel's 8.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

public class OrderAmountModel implements OrderProvider {

    public String amount;
    public long timeLeft;

    public String getAmount() {
        return amount;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    @Override
    public int getOrder() {
        return 2;
    }
}
