package com.quarinex.appcashier.mvp;

/**
 * A screen that asks for the state of an order after paying; status 2 is paid.
 */
public interface IOrderViews extends ICashierViews {

    void getOrderState(int status, String msg);
}
