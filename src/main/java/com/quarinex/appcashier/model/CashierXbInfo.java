package com.quarinex.appcashier.model;

/**
 * The credit-wallet option sent with the pay request, as JSON.
 */
public class CashierXbInfo {

    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
