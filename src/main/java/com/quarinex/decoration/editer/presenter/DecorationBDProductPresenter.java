/*
 * Loads pages of products for a refreshable list, searching by a keyword taken from the view. A
 * refresh reads the keyword from the view and then loads, while a load-more reuses the stored
 * keyword. Each load calls the product API with the current page and a fixed size of 20, turns
 * failed responses into KResultException and unwraps the product list. The outcome reaches the
 * callback through onSuccess or onError.
 */
package com.quarinex.decoration.editer.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;

import app.decoration.productpool.ProductPoolApi;
import app.callback3.ModelCallback;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class DecorationBDProductPresenter extends BaseRecyclerRefreshPresenter<DecorationBDProductContract.View, ProductInfo> implements DecorationBDProductContract.ProductLoader {
    /**
     * Last keyword read from the view; it is set only in onRefresh, so load-more pages keep the
     * search from the last refresh.
     */
    public String keyWords;
    public List<ProductInfo> products = new ArrayList<>();
    public ProductPoolApi productApi;

    public DecorationBDProductPresenter() {
        productApi = RetrofitClient.create2(ProductPoolApi.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadProducts(final ModelCallback<ProductInfo> callback) {
        // A null or empty keyword becomes an empty string, so the request always sends a value.
        String keyword = TextUtils.isEmpty(keyWords) ? "" : keyWords;
        // The page number comes from getCurrentPage() and is sent as a string; the page size is
        // fixed at 20.
        productApi
                .searchProducts(ApiUrls.GOODS_LIST_URL, String.valueOf(getCurrentPage()), 20, keyword)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> productListResponseBaseAppEntity) throws Exception {
                        // Lets through only responses that are successful and carry both content
                        // and a result.
                        if (productListResponseBaseAppEntity.isSuccessful()) {
                            if (productListResponseBaseAppEntity.getContent() != null && productListResponseBaseAppEntity.getContent().getResult() != null) {
                                return true;
                            }
                        }
                        // Throwing here instead of returning false sends the failure, with the
                        // server code and message, to the error consumer. Returning false would
                        // complete the stream with no items, and the callback would hear nothing.
                        throw new KResultException(productListResponseBaseAppEntity.getCode(),
                                productListResponseBaseAppEntity.getMessage());
                    }
                })
                .map(new Function<BaseAppEntity<ProductListResponse>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(BaseAppEntity<ProductListResponse> productListResponseBaseAppEntity) throws Exception {
                        // When the result has a list, that list is passed on unchanged.
                        if (productListResponseBaseAppEntity.getContent() != null &&
                                productListResponseBaseAppEntity.getContent().getResult() != null &&
                                productListResponseBaseAppEntity.getContent().getResult() != null &&
                                productListResponseBaseAppEntity.getContent().getResult().getList() != null) {
                            return productListResponseBaseAppEntity.getContent().getResult().getList();
                        }

                        // A result without a list becomes an empty list, so an empty page is
                        // reported as success, not as an error.
                        if (productListResponseBaseAppEntity.getContent() != null &&
                                productListResponseBaseAppEntity.getContent().getResult() != null &&
                                productListResponseBaseAppEntity.getContent().getResult() != null &&
                                productListResponseBaseAppEntity.getContent().getResult().getList() == null) {
                            return new ArrayList<>();
                        } else {
                            // Missing content or a missing result is reported as a
                            // KResultException carrying the response code and message.
                            throw new KResultException(productListResponseBaseAppEntity.getCode(),
                                    productListResponseBaseAppEntity.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<ArrayList<ProductInfo>>() {
                    @Override
                    public void accept(ArrayList<ProductInfo> productInfos) throws Exception {
                        callback.onSuccess(productInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches the callback, and it can be null for exceptions
                        // created without one.
                        callback.onError(throwable.getMessage());
                    }
                });

    }


    @Override
    public boolean isEnableLoadMore() {
        // Load-more stays on however many items the previous page returned.
        return true;
    }

    @Override
    public void onLoadMore(ModelCallback<ProductInfo> callback) {
        // Uses the stored keyword without reading the view again, so text typed since the last
        // refresh takes effect only at the next refresh.
        loadProducts(callback);
    }

    @Override
    public void onRefresh(ModelCallback<ProductInfo> callback) {
        // The keyword must be read before loading, so the first page of a refresh uses the current
        // search text.
        keyWords = getView().getKeyWords();
        loadProducts(callback);
    }
}
