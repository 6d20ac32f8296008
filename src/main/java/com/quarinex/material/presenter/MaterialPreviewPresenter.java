/*
 * Fetches the materials for one product id and the session's platform number, and shows the first
 * one. Any failed, null or empty reply and any request error ends in showError. The showLoading
 * flag is only passed through to handleEverythingResult.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.net.KidException;
import com.quarinex.material.model.Materials;

import account.SessionManager;
import api.MaterialApi;
import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MaterialPreviewPresenter extends BSBasePresenterImpl<MaterialPreviewContract.View> implements MaterialPreviewContract.Presenter  {

    @Override
    public void loadMaterial(String id, boolean showLoading) {
        RetrofitClient.create(MaterialApi.class).getMaterialsByProduct(ApiUrls.commonProductAlt, id, SessionManager.getInstance().getPlatformNum())    .compose(handleEverythingResult(showLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> materialsBaseDataEntity3) throws Exception {
                        // A null, unsuccessful or empty reply is thrown from the success consumer.
                        // RxJava routes that exception to the error consumer, so the view gets
                        // showError.
                        if (materialsBaseDataEntity3 != null && materialsBaseDataEntity3.isSuccessful() &&
                                materialsBaseDataEntity3.data != null && materialsBaseDataEntity3.data.materials != null
                                && !materialsBaseDataEntity3.data.materials.isEmpty()
                        ) {
                            // Only the first material in the list is previewed; any others are
                            // ignored.
                            getView().showMaterial(materialsBaseDataEntity3.data.materials.get(0));
                        } else {
                            // The message is not shown anywhere, because the error consumer only
                            // calls showError.
                            throw new KidException("empty");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError();
                    }
                });
    }
}
