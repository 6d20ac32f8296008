/*
 * Loads the list of salable services for the department in the POS settings, filtered by a keyword
 * when one is set. A refresh always runs one request through loadServices, and setKeyword stores a
 * new filter and then refreshes. Load more does nothing, so every result arrives in a single
 * request.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.model.PosServiceSaleModel;

import app.callback3.ModelCallback;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import app.settings.PrintUtils;

import api.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PosSetMealPresenter
        extends BaseRecyclerRefreshPresenter<PosSetMealContract.View, PosServiceSaleModel>
        implements PosSetMealContract.Presenter {
    /**
     * A null or empty value selects the unfiltered query.
     */
    public String keyword;
    public PosApiService apiService = RetrofitClient.create(PosApiService.class);

    @Override
    public void onLoadMore(ModelCallback<PosServiceSaleModel> callback) {

    }

    /**
     * Picks the keyword or the plain salable-list endpoint, runs it on the IO scheduler and
     * delivers the data list, or the error message, to the callback on the main thread.
     */
    @Override
    public void loadServices(final ModelCallback<PosServiceSaleModel> callback) {
        // Without POS settings there is nothing to query, so the list gets an error instead of
        // data.
        if (PrintUtils.getPosSettingModel() == null) {
            callback.onError("参数设置失败");
            return;
        }
        Observable<BaseDataEntity6<List<PosServiceSaleModel>>> list;
        // Both calls use the same endpoint, department code and fixed flags; only the keyword
        // query adds the search text.
        if (!TextUtils.isEmpty(keyword)) {
            list = apiService.querySalableListByKeyword(ApiUrls.SALABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), "1", "0", "0", keyword);
        } else {
            list = apiService.querySalableList(ApiUrls.SALABLE_LIST_URL,
                    PrintUtils.getPosSettingModel().getDeptCode(), "1", "0", "0");
        }
        list.compose(handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<List<PosServiceSaleModel>>>() {
                    @Override
                    public void accept(BaseDataEntity6<List<PosServiceSaleModel>> list)
                            throws Exception {
                        callback.onSuccess(list.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(ModelCallback<PosServiceSaleModel> callback) {
        loadServices(callback);
    }

    @Override
    public void setKeyword(String keyword) {
        // Stored before the refresh, because loadServices reads this field when it builds the
        // query.
        this.keyword = keyword;
        onRefresh();
    }
}
