/*
 * Loads pages of products from the goods-list endpoint for a refreshable list that supports
 * load-more, filtered by a search keyword. onRefresh copies the keyword from the view and then
 * calls loadData. onLoadMore calls loadData directly, so later pages reuse the keyword captured at
 * the last refresh. loadData turns each response into a product list or an error message and hands
 * it to the callback.
 */
package com.quarinex.decoration.editer.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.callback3.ModelCallback;
import app.decoration.productpool.ProductPoolApi;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class DecorationProductEditPresenter extends BaseRecyclerRefreshPresenter<DecorationProductEditContract.View, ProductInfo>
        implements DecorationProductEditContract.Presenter {

    /**
     * Keyword captured from the view on refresh; a null or empty value is sent as an empty string.
     */
    public String keyWords;
    public List<ProductInfo> items = new ArrayList<>();
    public ProductPoolApi productPoolApi = RetrofitClient.create2(ProductPoolApi.class);

    @Override
    @SuppressLint("CheckResult")
    public void loadData(final ModelCallback<ProductInfo> callback) {
        String kws = TextUtils.isEmpty(keyWords) ? "" : keyWords;
        // Requests the page number reported by the base class, with a fixed page size of 20 items.
        productPoolApi.searchProducts(ApiUrls.GOODS_LIST_URL, String.valueOf(getCurrentPage()), 20, kws)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
                    @Override
                    public boolean test(BaseAppEntity<ProductListResponse> result) throws Exception {
                        // An unsuccessful response, or one lacking its content or result, becomes
                        // a KResultException carrying the server code and message, so it reaches
                        // the error consumer below rather than the success path.
                        if (!result.isSuccessful() || result.getContent() == null || result.getContent().getResult() == null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return true;
                    }
                }).map(new Function<BaseAppEntity<ProductListResponse>, ArrayList<ProductInfo>>() {
                    @Override
                    public ArrayList<ProductInfo> apply(BaseAppEntity<ProductListResponse> result) throws Exception {
                        // A result whose list is null becomes an empty list, so on success the
                        // callback receives a non-null list.
                        if (result.getContent() != null && result.getContent().getResult() != null && result.getContent().getResult() != null && result.getContent().getResult().getList() != null) {
                            return result.getContent().getResult().getList();
                        } else if (result.getContent() != null && result.getContent().getResult() != null && result.getContent().getResult() != null && result.getContent().getResult().getList() == null) {
                            return new ArrayList<>();
                        } else {

                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                    }
                }).subscribe(new Consumer<ArrayList<ProductInfo>>() {
            @Override
            public void accept(ArrayList<ProductInfo> infos) throws Exception {
                callback.onSuccess(infos);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the throwable's message is forwarded, so for KResultException failures the
                // caller sees the server message.
                callback.onError(throwable.getMessage());
            }
        });
    }

    @Override
    public void onLoadMore(ModelCallback<ProductInfo> callback) {
        loadData(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(ModelCallback<ProductInfo> callback) {
      // Reading the keyword here, before loading, makes a refresh pick up whatever the user has
      // typed; load-more never rereads it.
      keyWords = getView().getKeyWords();
        loadData(callback);
    }

}
