/*
 * Read-only salesperson model: five string fields with getters and no setters, so values are
 * filled in through the public fields directly.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * A salesperson found by staff number.
 */
public class SalesInfo implements BaseModel {

    public String id;
    public String code;
    public String name;
    public String mobile;
    public String platformNo;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlatformNo() {
        return platformNo;
    }
}
