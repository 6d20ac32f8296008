/*
 * Loads platform goods page by page with the current keyword, category id and brand id, and feeds
 * each page to the refresh callback of BaseRecyclerRefreshPresenter. Refresh and load-more both
 * issue the same request. The filter setters only store values that the next request uses.
 * Categories for one level and up to 1000 brands are fetched separately and sent straight to the
 * view.
 */
package com.quarinex.decoration.editer.presenter;

import android.annotation.SuppressLint;

import app.callback3.ModelCallback;
import app.decoration.productpool.ProductPoolApi;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.editer.model.PTProductResponse;

import java.util.ArrayList;

/**
 * Pages through the platform goods with the current keyword, category and brand; loads the
 * category levels and the brands the filters offer.
 */
public class DecorationPTProductPresenter extends BaseRecyclerRefreshPresenter<DecorationPTProductContract.View, PTProductResponse.PTProductInfo>
        implements DecorationPTProductContract.Presenter {

    /**
     * Each goods request asks for 20 items, sent as the string "20".
     */
    public static final int PAGE_SIZE = 20;

    public ProductPoolApi productPoolApi = RetrofitClient.create2(ProductPoolApi.class);
    /**
     * All three filters start empty and are sent on every request as they are.
     */
    public String key = "";
    public String categoryId = "";
    public String brandId = "";

    @Override
    public void onRefresh(ModelCallback<PTProductResponse.PTProductInfo> callback) {
        // Refresh and load-more issue the same request, so only the page number reported by
        // getCurrentPage() tells them apart.
        loadData(callback);
    }

    @Override
    public void onLoadMore(ModelCallback<PTProductResponse.PTProductInfo> callback) {
        loadData(callback);
    }

    @SuppressLint("CheckResult")
    public void loadData(ModelCallback<PTProductResponse.PTProductInfo> callback) {
        // Page and size go out as strings; for page 2 the request carries "2" and "20" with the
        // current category id, brand id and keyword.
        productPoolApi.getPtProducts(ApiUrls.FXZ_SKU_PAGE_URL, String.valueOf(getCurrentPage()), String.valueOf(PAGE_SIZE),
                categoryId, brandId, key)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    // The view is told of success before the callback gets the items.
                    getView().getDataSuccess();
                    PTProductResponse response = entity.getData();
                    // A missing response or list becomes an empty list, so the callback never
                    // receives null.
                    callback.onSuccess(response == null || response.getList() == null
                            ? new ArrayList<>() : response.getList());
                }, throwable -> {
                    getView().getDataFailed();
                    callback.onError(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCategoryList(String parentId) {
        // The view receives the list as returned; a failure calls getCategoryListFailed and then
        // showError.
        productPoolApi.getProductCategories(ApiUrls.B2B_CATEGORY_LIST_URL, parentId)
                .compose(handleEverythingResult(true))
                .subscribe(list -> getView().showCategoryList(list), throwable -> {
                    getView().getCategoryListFailed();
                    getView().showError(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBrandList() {
        // Asks once for page "1" with size "1000", so at most that many brands are fetched and no
        // further pages are requested.
        productPoolApi.getProductBrands(ApiUrls.B2B_BRAND_LIST_URL, "1", "1000")
                .compose(handleEverythingResult(true))
                .subscribe(entity -> getView().showBrandList(entity.getData() == null || entity.getData().getList() == null
                                ? new ArrayList<>() : entity.getData().getList()),
                        throwable -> getView().showError(throwable.getMessage()));
    }

    @Override
    public void setKey(String key) {
        // Only stored; the new keyword takes effect on the next refresh or load-more, and nothing
        // reloads here.
        this.key = key;
    }

    @Override
    public void setCategoryId(String categoryId) {
        // Only stored, like the keyword, until the next request.
        this.categoryId = categoryId;
    }

    @Override
    public void setBrandId(String brandId) {
        // Only stored, like the keyword, until the next request.
        this.brandId = brandId;
    }

    @Override
    public boolean isEnableLoadMore() {
        // Load-more is always on, whatever the last page returned.
        return true;
    }
}
