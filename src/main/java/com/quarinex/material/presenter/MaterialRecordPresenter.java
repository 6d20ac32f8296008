/*
 * Pages the platform's materials into a recycler list and submits form data for single rows.
 * Refresh and load-more both call loadRecords, which requests the page the base class reports
 * through getCurrentPage. submitRecord posts a parameter map and, on success, gives the row
 * position back to the view.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.Materials;

import account.SessionManager;
import api.MaterialApi;
import app.callback3.ModelCallback;
import app.network2.RetrofitClient;
import app.urls2.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MaterialRecordPresenter extends BaseRecyclerRefreshPresenter<MaterialRecordContract.View, Material> implements MaterialRecordContract.Presenter {
    @Override
    public void onLoadMore(ModelCallback<Material> modelCallback) {
        loadRecords( modelCallback);
    }

    @Override
    public void onRefresh(ModelCallback<Material> modelCallback) {
        loadRecords( modelCallback);
    }

    private void loadRecords( ModelCallback<Material> modelCallback) {
        RetrofitClient.create(MaterialApi.class).getMaterialsByPlatform(ApiUrls.commonUseProduct,
                SessionManager.getInstance().getPlatformNum(), getCurrentPage())
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> entity) throws Exception {
                        // A successful reply is passed on even when its material list is null;
                        // only the entity and its data are checked.
                        if (entity != null && entity.isSuccessful() && entity.data != null) {
                            modelCallback.onSuccess(entity.data.materials);
                        } else {
                            // The exception has no message, so the callback's onError receives
                            // null.
                            throw new RuntimeException();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        modelCallback.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void submitRecord(Map<String, Object> params, int position) {
        // This request passes true to handleEverythingResult, while loadRecords passes false.
        RetrofitClient.create(MaterialApi.class).submitFormData(ApiUrls.updateSaleProduct, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataEntity3<String>>() {
            @Override
            public void accept(BaseDataEntity3<String> entity) throws Exception {
                // A detached view also takes the error path, where the second null check makes it
                // do nothing.
                if (getView() != null && entity != null && entity.isSuccessful()) {
                    getView().showSubmitted(position);
                } else {
                    // The server's message becomes the error text that showError displays.
                    throw new RuntimeException(entity.message);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().showError(throwable.getMessage());
                }
            }
        });
    }
}
