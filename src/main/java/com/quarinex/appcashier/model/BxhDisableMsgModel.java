/*
 * Holds the message text for payment methods that cannot be used, and reports a constant order
 * value of 7 through OrderProvider.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 不可用支付方式提示
 */
public class BxhDisableMsgModel implements OrderProvider {

    public String disableMsg;

    public String getDisableMsg() {
        return disableMsg;
    }

    public void setDisableMsg(String disableMsg) {
        this.disableMsg = disableMsg;
    }

    @Override
    public int getOrder() {
        return 7;
    }
}
