/*
 * Lists the not-on-sale goods of one pool and store, and submits a request that puts the selected
 * ones on sale. setBundle has to run before loading so that poolId and storeIds are set. loadData
 * fetches that store's goods. toggleSaleState turns the chosen products into sale-state items and
 * passes them to submitSaleStates. After a successful submit the view is notified and the list
 * reloads. Paging is off, so the whole list arrives in one request.
 */
package com.quarinex.decoration.editer.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import account.SessionManager;

import app.callback3.ModelCallback;
import app.decoration.productpool.ProductPoolApi;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.SaleStateItem;
import com.quarinex.decoration.editer.model.UnsalePoolGoodsResponse;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DecorationProductToogleSaleStatePresenter extends BaseRecyclerRefreshPresenter<DecorationProductToogleSaleStateContract.View, ProductInfo>
        implements DecorationProductToogleSaleStateContract.Presenter {

    public String poolId;
    /**
     * A single store key, used in three places: it is sent with the request, it picks this store's
     * list out of the response map, and it is stamped on every submitted sale-state item.
     */
    public String storeIds;
    public List<ProductInfo> items = new ArrayList<>();
    public ProductPoolApi productPoolApi = RetrofitClient.create2(ProductPoolApi.class);

    /**
     * On success it notifies the view first and then calls the inherited no-argument onRefresh to
     * reload the list. Failures go to the base class's throwable handler with an empty message.
     */
    public void submitSaleStates(List<SaleStateItem> saleStateItems) {
        productPoolApi.updateSaleStates(ApiUrls.TOGGLE_SALE_STATE_URL, saleStateItems)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity>() {
                    @Override
                    public void accept(BaseAppEntity baseAppEntity) throws Exception {
                        getView().onSaleStateUpdated();
                        onRefresh();
                    }
                }, handleThrowableConsumer(""));
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData(final ModelCallback<ProductInfo> callback) {
        String platformNum = SessionManager.getInstance().getPlatformNum();

        productPoolApi.getUnsaleGoods(ApiUrls.UNSALE_POOL_GOODS_URL, platformNum, poolId, storeIds)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<UnsalePoolGoodsResponse>, UnsalePoolGoodsResponse>() {
                    @Override
                    public UnsalePoolGoodsResponse apply(BaseAppEntity<UnsalePoolGoodsResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .map(new Function<UnsalePoolGoodsResponse, List<ProductInfo>>() {
                    @Override
                    public List<ProductInfo> apply(UnsalePoolGoodsResponse unsalePoolGoodsResponse) throws Exception {
                        // The response maps store keys to product lists, and only the entry for
                        // storeIds is used. A missing result map or a missing entry both yield an
                        // empty list. For example, a response holding only another store's goods
                        // shows an empty list.
                        List<ProductInfo> lists = null;
                        if (unsalePoolGoodsResponse.getResult() != null) {
                            lists = unsalePoolGoodsResponse.getResult().get(storeIds);
                        }
                        if (lists == null) {
                            lists = new ArrayList<>();
                        }
                        return lists;
                    }
                })
                .subscribe(new Consumer<List<ProductInfo>>() {
                    @Override
                    public void accept(List<ProductInfo> productInfos) throws Exception {
                        callback.onSuccess(productInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());
                    }
                });

    }

    @Override
    public void onRefresh(final ModelCallback<ProductInfo> callback) {
        loadData(callback);
    }

    /**
     * Left empty because isEnableLoadMore returns false, so all goods come from the single request
     * in loadData.
     */
    @Override
    public void onLoadMore(ModelCallback<ProductInfo> callback) {

    }

    /**
     * Each key is read only when it is present. A bundle missing one key keeps that field's
     * earlier value, and a null bundle changes nothing.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("poolId")) {
            this.poolId = bundle.getString("poolId");
        }
        if (bundle != null && bundle.containsKey("storeIds")) {
            this.storeIds = bundle.getString("storeIds");
        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void toggleSaleState(List<ProductInfo> toogleSaleStateList) {
        // Every selected product becomes one SaleStateItem with its sku id, the presenter's
        // storeIds and an in-catalog flag of 1. toList gathers them so that one request carries
        // all of them; three selected products give one request with three items. An empty
        // selection still yields an empty list and a submit.
        Observable.fromIterable(toogleSaleStateList)
                .map(new Function<ProductInfo, SaleStateItem>() {
                    @Override
                    public SaleStateItem apply(ProductInfo product) throws Exception {
                        SaleStateItem saleStateItem = new SaleStateItem();
                        saleStateItem.setSkuId(product.getSkuId());
                        saleStateItem.setStoreId(storeIds);
                        saleStateItem.setInCatalog(1);
                        return saleStateItem;
                    }

                })
                .toList()
                .subscribe(new SingleObserver<List<SaleStateItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SaleStateItem> saleStateItems) {
                        // Loading is shown just before the network request is sent.
                        getView().showLoading();
                        submitSaleStates(saleStateItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }
}
