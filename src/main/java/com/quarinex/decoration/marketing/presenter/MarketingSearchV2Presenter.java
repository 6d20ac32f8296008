/*
 * Feeds the goods search list through the refresh base. searchProduct stores the keyword and
 * triggers onRefresh. Refresh and load-more both build an Observable with createSearchObservable
 * and run it through searchWithObservable, which notifies the view and then the list callback. The
 * barcode and import product taken in setBundle decide the rows only while the keyword is empty.
 * loadCombProductDetails is a separate one-off request whose result goes straight to the view.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.callback3.ModelCallback;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.TipsModel;

import decoration.marketing.api.MarketingApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search of the marketing forms. Without a keyword, a form that came with a barcode sees
 * the goods of that barcode and, when it brought one, its own product to import; with a keyword,
 * the store's goods page by page.
 */
public class MarketingSearchV2Presenter extends BaseRecyclerRefreshPresenter<MarketingSearchV2Contract.View, Object>
        implements MarketingSearchV2Contract.MarketingSearchV2Actions {

    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);
    public String barcode;
    public ImportProductModel importProduct;
    /**
     * Starts empty, so the first refresh takes the barcode branch when a barcode was given.
     */
    public String keyword = "";

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key leaves the field null; with no barcode, an empty-keyword refresh goes
            // down the keyword branch.
            barcode = bundle.getString("barcode");
            importProduct = bundle.getParcelable("import");
        }
    }

    public void searchProduct(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }

    @Override
    public void onRefresh(ModelCallback<Object> callback) {
        searchWithObservable(callback, createSearchObservable(keyword));
    }

    @Override
    public void onLoadMore(ModelCallback<Object> callback) {
        // With no keyword there is no next page, so load-more ends with an empty page after either
        // the barcode list or an empty keyword search.
        if (TextUtils.isEmpty(keyword)) {
            callback.onSuccess(new ArrayList<>());
        } else {
            searchWithObservable(callback, createSearchObservable(keyword));
        }
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public Observable<List<Object>> createSearchObservable(String keyword) {
        // Example: a keyword of "" with barcode "690123" gives a tip row, then the matching goods,
        // then the import product if it has a sku name.
        if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(barcode)) {
            return api.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                    .compose(handleEverythingResult())
                    .map(entity -> {
                        List<Object> rows = new ArrayList<>();
                        if (entity.getContent() != null && entity.getContent().getResult() != null
                                && !entity.getContent().getResult().isEmpty()) {
                            // The tip row is added only when matches exist, so it always sits
                            // directly above them.
                            rows.add(new TipsModel("以下商品与条码" + barcode + "相同"));
                            rows.addAll(entity.getContent().getResult());
                        }
                        // The import product is appended even when nothing matched the barcode;
                        // the rows are then just that product.
                        if (importProduct != null && !TextUtils.isEmpty(importProduct.getSkuName())) {
                            rows.add(importProduct);
                        }
                        return rows;
                    });
        }
        // The page number is read from getCurrentPage when the Observable is built, not when it is
        // subscribed.
        return api.getProductListByKeyWords(ApiUrls.GOODS_LIST_URL, String.valueOf(getCurrentPage()), keyword)
                .compose(handleEverythingResult())
                .map(entity -> {
                    List<Object> rows = new ArrayList<>();
                    // A missing content, result or list gives an empty page rather than an error.
                    if (entity.getContent() != null && entity.getContent().getResult() != null
                            && entity.getContent().getResult().getList() != null) {
                        rows.addAll(entity.getContent().getResult().getList());
                    }
                    return rows;
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchWithObservable(ModelCallback<Object> callback, Observable<List<Object>> observable) {
        observable.subscribe(rows -> {
            // The view is told of success before the list gets its rows, and of failure before the
            // callback gets the message.
            getView().getDataSuccess();
            callback.onSuccess(rows);
        }, throwable -> {
            getView().getDataFailed();
            callback.onError(throwable.getMessage());
        });
    }

    /**
     * A combined product is shown with its parts before it is picked.
     */
    @SuppressLint("CheckResult")
    public void loadCombProductDetails(ProductInfo productInfo) {
        // Unlike the search requests, a failure here becomes a toast, and on success the original
        // ProductInfo is passed back together with the fetched detail.
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, productInfo.getSkuId())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> getView().showProductDetail(productInfo, entity.getContent().getResult()),
                        throwable -> getView().showToast(throwable.getMessage()));
    }
}
