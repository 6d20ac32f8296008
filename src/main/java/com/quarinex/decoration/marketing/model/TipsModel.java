package com.quarinex.decoration.marketing.model;

import base.BaseModel;

/**
 * A tip row in the product search list.
 */
public class TipsModel implements BaseModel {
    public String tips;

    public TipsModel(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}
