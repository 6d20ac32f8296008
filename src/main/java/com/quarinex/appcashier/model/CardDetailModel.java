/*
 * Holds one prepaid card row of the cashier list with plain accessors; balance, amount and
 * orderAmount are in whole fen. Only name, balance and amount have getters. context and
 * orderAmount are written through setters alone.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * A prepaid card offered for the order: its name, balance and what it would pay (fen).
 */
public class CardDetailModel implements OrderProvider {

    public String name;
    public String context;
    public int balance;
    public int amount;
    public int orderAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    public int getOrder() {
        // The same order value, 1, that TopTipModel returns.
        return 1;
    }
}
