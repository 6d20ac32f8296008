/*
 * Event carrying a code, passed to BaseEvent, and a MaterialGoodsModel product record, stored as
 * given without any checks.
 */
package com.quarinex.material.event;

import com.quarinex.material.model.MaterialGoodsModel;

import app.core2.BaseEvent;

public class MaterialShareProductEvent extends BaseEvent {

    public MaterialGoodsModel productInfoModel;

    public MaterialShareProductEvent(int code, MaterialGoodsModel productInfoModel) {
        super(code);
        this.productInfoModel = productInfoModel;
    }
}
