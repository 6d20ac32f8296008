package com.quarinex.appcashier.mvp;

import app.base.OrderProvider;
import app.base.PageLoadCallback;

import com.quarinex.appcashier.model.RecommendRespModel;

/**
 * The pay-success screen: recommendation pages and the red-packet share of the paid order.
 */
public interface IPayViews {

    void onRecommendReceived(int position, int pageSize, RecommendRespModel model, PageLoadCallback<OrderProvider> dataCallback);

    void setRedShareInfo(RecommendRespModel.RedShareInfo redShareInfo);

    void showRedShareDialog(String title, String content, String link, String icon, String bigIcon);
}
