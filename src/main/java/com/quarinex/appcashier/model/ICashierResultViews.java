/*
 * Declares what a cashier result screen implements: showing and hiding loading, showing errors,
 * turning an order payment payload into ordered models delivered through a callback, taking
 * partner redirect entries, and re-login.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;
import app.base.PageLoadCallback;

import com.quarinex.appcashier.mvp.ICashierViews;

import java.util.List;

public interface ICashierResultViews extends ICashierViews {

    void showLoading();

    void hideLoading();

    void showErrorInfo(String errMsg);

    void convertDataToModels(CashierRespModel.OrderPayModel orderPayModel, PageLoadCallback<OrderProvider> callback);

    void getJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> info);

    void reLogin();
}
