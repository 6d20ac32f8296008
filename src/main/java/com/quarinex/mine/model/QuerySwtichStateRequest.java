package com.quarinex.mine.model;

import base.BaseModel;

/**
 * Asks for the voice-push switch of one employee in one app.
 */
public class QuerySwtichStateRequest implements BaseModel {

    public String appCode;
    public String customerId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
