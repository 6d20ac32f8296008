package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * The order notice shown at the top of the cashier.
 */
public class TopTipModel implements OrderProvider {

    public String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int getOrder() {
        return 1;
    }
}
