/*
 * Holds a single promotion type string, and reports a constant order value of 6 through
 * OrderProvider.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 优惠类型信息
 */
public class BxhPromotionTypeModel implements OrderProvider {

    public String promotionType;

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    @Override
    public int getOrder() {
        return 6;
    }
}
