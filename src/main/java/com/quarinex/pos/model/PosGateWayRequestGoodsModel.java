/*
 * Write-only request model. Setters fill the six string fields and there are no getters, so
 * anything reading the values must use the public fields.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * One goods line sent with a pay-gateway order: name, codes, price (fen) and quantity.
 */
public class PosGateWayRequestGoodsModel implements BaseModel {

    public String goodsName;
    public String goodsId;
    /**
     * Held as a string, so the amount is neither checked nor converted here.
     */
    public String price;
    /**
     * The quantity also travels as a string.
     */
    public String goodsNum;
    public String skuId;
    public String goodsExtraId;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsExtraId(String goodsExtraId) {
        this.goodsExtraId = goodsExtraId;
    }
}
