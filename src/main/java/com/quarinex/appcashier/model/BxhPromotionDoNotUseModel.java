/*
 * Has no fields; its only content is the constant order value 2.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 暂不使用优惠
 */
public class BxhPromotionDoNotUseModel implements OrderProvider {

    @Override
    public int getOrder() {
        return 2;
    }
}
