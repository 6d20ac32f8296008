package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * Title row of the instalment options, with the selected option's total as text.
 */
public class BxhPayTitleModel implements OrderProvider {

    public String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int getOrder() {
        return 4;
    }
}
