/*
 * Has no fields; its only content is the constant order value 9.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 其它支付方式标题模型
 */
public class CashierOtherPayTitleModel implements OrderProvider {
    @Override
    public int getOrder() {
        return 9;
    }
}
