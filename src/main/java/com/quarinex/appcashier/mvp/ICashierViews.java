package com.quarinex.appcashier.mvp;

/**
 * What CashierPresenter needs from any screen it serves.
 */
public interface ICashierViews {

    void showLoading();

    void hideLoading();

    void showErrorInfo(String errMsg);
}
