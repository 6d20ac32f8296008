/*
 * Returns a fixed order of 8, above the 3 and 2 used by the other ordered models here.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 作为空白 末尾占位用
 */
public class CashierSpaceModel implements OrderProvider {
    @Override
    public int getOrder() {
        return 8;
    }
}
