/*
 * Loads salable services twenty per page through the refresh base. Refresh and load-more both call
 * load, which requests the page from getCurrentPage with the current keyword. search replaces the
 * keyword and refreshes, and setBundle can seed the keyword before the first load.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.callback3.ModelCallback;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;

import decoration.marketing.api.MarketingApi;

import java.util.ArrayList;

/**
 * Pages through the salable services matching the keyword.
 */
public class QuerySalableMarketingListPresenter extends BaseRecyclerRefreshPresenter<QuerySalableMarketingListContract.View, Object>
        implements QuerySalableMarketingListContract.Presenter {

    public static final int PAGE_SIZE = 20;

    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);
    /**
     * Starts empty, and setBundle only replaces it with a non-null keyword from the bundle.
     */
    public String keyword = "";

    @Override
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.getString("keyword") != null) {
            keyword = bundle.getString("keyword");
        }
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }

    @Override
    public void onRefresh(ModelCallback<Object> callback) {
        load(callback);
    }

    @Override
    public void onLoadMore(ModelCallback<Object> callback) {
        load(callback);
    }

    @SuppressLint("CheckResult")
    public void load(ModelCallback<Object> callback) {
        // The page number and PAGE_SIZE are sent as strings along with the keyword.
        api.getSalableMarketingList(ApiUrls.SALABLE_MARKETING_LIST_URL, String.valueOf(getCurrentPage()),
                String.valueOf(PAGE_SIZE), keyword)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    getView().getDataSuccess();
                    // Null data becomes an empty page. Otherwise the rows are copied into a list
                    // of Object for the untyped list, after the view hears of success.
                    callback.onSuccess(entity.getData() == null ? new ArrayList<>() : new ArrayList<Object>(entity.getData()));
                }, throwable -> {
                    getView().getDataFailed();
                    callback.onError(throwable.getMessage());
                });
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }
}
