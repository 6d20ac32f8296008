/*
 * Holds the brefundId returned for an after-sale request, as a string that stays null until set.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class CreatAfterSaleResponse implements BaseModel {
    public String brefundId;

    public String getBrefundId() {
        return brefundId;
    }

    public void setBrefundId(String brefundId) {
        this.brefundId = brefundId;
    }
}
