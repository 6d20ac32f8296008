/*
 * Submits material form maps to the server and reports the result through the view's add or update
 * callbacks. Both methods build the same chain: the request, shared result handling with the flag
 * set to true, work on the io scheduler, and delivery on the main thread.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;

import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import material.api.MaterialApi2;

public class MaterialEditPresenter extends BSBasePresenterImpl<MaterialEditContract.View>
        implements MaterialEditContract.Presenter {

    @Override
    public void addMaterial(Map<String, Object> map) {
        // Sends the map with submitFormData; updateMaterial below uses submitForm instead.
        RetrofitClient.create2(MaterialApi2.class).submitFormData(ApiUrls.updateSaleProduct,map)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<String>>() {
                    @Override
                    public void accept(BaseDataEntity3<String> response) throws Exception {
                        if (getView() == null ||
                                response == null ||
                                !response.isSuccessful()) {
                            // Throwing inside the success consumer makes RxJava pass the exception
                            // to the error consumer below, so an unsuccessful response ends in
                            // showAddError with the server message.
                            throw new RuntimeException(response.message);
                        }
                        getView().showAddSuccess(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view may be gone by the time the reply arrives, so it is checked
                        // before anything is reported.
                        if (getView() != null) {
                            getView().showAddError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateMaterial(Map<String, Object> map) {
        // Same flow as addMaterial, but the map is sent through submitForm and the result goes to
        // the update callbacks.
        RetrofitClient.create2(MaterialApi2.class).submitForm(ApiUrls.addSaleProduct, map)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<String>>() {
                    @Override
                    public void accept(BaseDataEntity3<String> response) throws Exception {
                        if (getView() == null ||
                                response == null ||
                                !response.isSuccessful()) {
                            // As in addMaterial, this throw routes an unsuccessful response to
                            // showUpdateError.
                            throw new RuntimeException(response.message);
                        }
                        getView().showUpdateSuccess(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showUpdateError(throwable.getMessage());
                        }
                    }
                });
    }

}
