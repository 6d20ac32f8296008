/*
 * Loads a product's sku detail for a store and, only after that succeeds, looks up materials by
 * barcode and gives the view the first one. A product failure shows any message as a toast, calls
 * showProductError, and sends no material request. A material failure toasts any message and calls
 * setMaterial(null), so each successful product is followed by exactly one setMaterial call.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialResult;
import com.quarinex.material.model.Materials;
import com.quarinex.material.model.Product;

import account.SessionManager;
import api.MaterialApi;
import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MaterialProductSharePresenter extends BSBasePresenterImpl<MaterialProductShareContract.View> implements MaterialProductShareContract.Presenter {

    public MaterialApi api;

    public MaterialProductSharePresenter() {
        api = RetrofitClient.create(MaterialApi.class);
    }

    private void requestMaterial(String barcode) {
        // Besides the barcode and platform number, the query uses fixed filter values.
        api.queryMaterialsByBarcode(ApiUrls.commonProduct, barcode, SessionManager.getInstance().getPlatformNum(), "2", "20001", true)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> entity) throws Exception {
                        // Missing data or an empty list is thrown with an empty message, so the
                        // error path sets a null material without a toast.
                        if (entity.getData() != null && entity.getData().materials != null && !entity.getData().materials.isEmpty()) {
                            getView().setMaterial(entity.getData().materials.get(0));
                        } else {
                            throw new RuntimeException("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast appears only for a non-empty message, such as one from
                        // handleEverythingResult or the server.
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        getView().setMaterial(null);
                    }
                });
    }
    /**
     * 获取商品详情信息
     *
     * @param skuId skuId
     */
    @Override
    public void loadProduct(String skuId, String storeId, String barcode) {
        // storeId narrows the sku lookup, and barcode is kept for the material request that
        // follows.
        api.getProductBySku(ApiUrls.skuDetail, skuId, storeId)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<MaterialResult<Product>>>() {
                    @Override
                    public void accept(BaseDataEntity4<MaterialResult<Product>> rsult) throws Exception {
                        if (rsult.getContent() == null || rsult.getContent().result == null) {
                            // The message reaches the error consumer, which shows it as a toast
                            // before showProductError.
                            throw new RuntimeException("获取商品详情失败");
                        }
                        getView().setProduct(rsult.getContent().result);
                        // Runs after setProduct, so the view always has the product before any
                        // material arrives.
                        requestMaterial(barcode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            getView().showToast(throwable.getMessage());
                        }
                        getView().showProductError();
                    }
                });
    }
}
