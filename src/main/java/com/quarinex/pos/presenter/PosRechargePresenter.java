/*
 * Loads the rechargeable items of a member into a single-page list. setQueryParams stores the
 * member id and optional phone and starts a refresh; onRefresh turns off load-more and calls
 * loadRechargeList, which picks the endpoint by which keys are present. updateItem swaps one row
 * in the adapter's list and redraws the whole list.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import app.callback3.ModelCallback;
import app.net.PosApiService;
import app.network2.RetrofitClient;
import api.ApiUrls;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosRechargeModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PosRechargePresenter extends BaseRecyclerRefreshPresenter<PosRechargeContract.View,
        PosRechargeModel.RechargeableListBean> implements PosRechargeContract.Presenter {

    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);
    /**
     * Member id; required for any request.
     */
    public String primaryKey;
    /**
     * Phone; when present the query uses both keys, otherwise the member id alone.
     */
    public String secondaryKey;


    @Override
    public void loadRechargeList(final ModelCallback<PosRechargeModel.RechargeableListBean> callback) {
        // An empty member id gives the callback an empty list without a request, which empties the
        // shown list.
        if (TextUtils.isEmpty(primaryKey)) {
            callback.onSuccess(new ArrayList<PosRechargeModel.RechargeableListBean>());
            return;
        }
        Observable<BaseDataEntity6<PosRechargeModel>> observable;
        // A non-empty phone selects queryRechargeByName with both keys, otherwise getRechargeByUid
        // with the member id only.
        if (!TextUtils.isEmpty(secondaryKey)) {
            observable = apiService.queryRechargeByName(ApiUrls.RECHARGEABLE_LIST_URL, primaryKey, secondaryKey);
        } else {
            observable = apiService.getRechargeByUid(ApiUrls.RECHARGEABLE_LIST_URL, primaryKey);
        }
        // The request runs on the io scheduler and the callback on the main thread; failures go to
        // the shared handler with a fixed network-failure message.
        observable.compose(this.<BaseDataEntity6<PosRechargeModel>>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<PosRechargeModel>>() {
                    @Override
                    public void accept(BaseDataEntity6<PosRechargeModel> response) throws Exception {
                        callback.onSuccess(response.getData().getRechargeableList());
                    }
                }, handleThrowableConsumer("网络连接失败!"));
    }

    @Override
    public void onRefresh(ModelCallback<PosRechargeModel.RechargeableListBean> callback) {
        // Load-more stays off because the whole result arrives in one response.
        getView().getRefreshLayout().setEnableLoadMore(false);
        loadRechargeList(callback);
    }

    @Override
    public void onLoadMore(ModelCallback<PosRechargeModel.RechargeableListBean> callback) {
    }

    @Override
    public void setQueryParams(String uid, String phone) {
        this.primaryKey = uid;
        this.secondaryKey = phone;
        onRefresh();
    }

    @Override
    public void updateItem(PosRechargeModel.RechargeableListBean rechargeableListBean, int position) {
        ((PosRechargeAdapter) getView().getRecyclerAdapter()).getDataList().set(position, rechargeableListBean);
        getView().getRecyclerAdapter().notifyDataSetChanged();
    }
}
