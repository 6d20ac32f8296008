/*
 * Shows the RechargeListBean children of one bundle without any network request. setBundle stores
 * the bundle, passes its recharge price and real end-use time to the adapter, then starts a
 * refresh, and onRefresh hands the bundle's list straight to the callback. setBundle has to run
 * before onRefresh or refreshSelectState, since both read bundle.
 */
package com.quarinex.pos.presenter;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.adapter.PosRechargeDetailAdapter;
import com.quarinex.pos.model.PosRechargeModel;

public class PosRechargeDetailPresenter extends BaseRecyclerRefreshPresenter<PosRechargeDetailContract.View,
        PosRechargeModel.RechargeableListBean.RechargeListBean> implements PosRechargeDetailContract.Presenter {

    public PosRechargeModel.RechargeableListBean bundle;

    @Override
    public void refreshSelectState() {
        // The flag is reset first, so the bundle ends up selected only when at least one child row
        // is selected, and clearing every child clears it.
        bundle.setSelect(false);
        for (PosRechargeModel.RechargeableListBean.RechargeListBean item : bundle.getRechargeList()) {
            if (item.isSelect()) {
                bundle.setSelect(true);
            }
        }
        getView().setResultInfo(bundle);
    }


    @Override
    public void setQueryParams(String uid, String productId) {
    }

    @Override
    public void onRefresh(ModelCallback<PosRechargeModel.RechargeableListBean.RechargeListBean> callback) {
        // Refresh and load-more are both turned off because the whole list comes from the bundle
        // in one pass.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(bundle.getRechargeList());
    }

    @Override
    public void onLoadMore(ModelCallback<PosRechargeModel.RechargeableListBean.RechargeListBean> callback) {
    }

    @Override
    public void setBundle(PosRechargeModel.RechargeableListBean bundle) {
        this.bundle = bundle;
        ((PosRechargeDetailAdapter) getView().getRecyclerAdapter()).setRechargePrice(bundle.getRechargePrice());
        ((PosRechargeDetailAdapter) getView().getRecyclerAdapter()).setRealEndUseTime(bundle.getRealEndUseTime());
        // The adapter is given price and end-use time before the refresh, so rows are drawn with
        // those values.
        onRefresh();
    }
}
