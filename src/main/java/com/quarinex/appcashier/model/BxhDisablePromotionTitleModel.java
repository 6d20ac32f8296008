/*
 * Has no fields; its only content is the constant order value 3.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 不可用优惠标题
 */
public class BxhDisablePromotionTitleModel implements OrderProvider {

    @Override
    public int getOrder() {
        return 3;
    }
}
