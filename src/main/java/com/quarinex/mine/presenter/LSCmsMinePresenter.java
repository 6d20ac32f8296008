/*
 * Fills a pull-to-refresh list from a CMS configuration request. A refresh calls fetchCmsData,
 * which turns a failed response into an error. A successful response is serialized back to JSON
 * and handed to parseCmsJson. That method clears the adapter, then passes the parsed items to the
 * callback or reports an empty result. Load-more is turned off, so each refresh replaces the whole
 * list.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import app.msgunread.MineApi;
import app.callback3.ModelCallback;
import app.network2.RetrofitClient;
import api.ApiUrls;
import adapter.DataListAdapter;

import java.util.List;

/**
 * Presenter whose items are CmsModel. Its MineApi service is created once in the constructor.
 */
public class LSCmsMinePresenter extends BaseRecyclerRefreshPresenter<LSCmsMineContract.View, CmsModel> implements LSCmsMineContract.CmsDataSource {

    public MineApi cmsApi;

    public LSCmsMinePresenter() {
        this.cmsApi = RetrofitClient.create(MineApi.class);
    }

    /**
     * Parses the JSON with CmsDataParser2 and passes its item list to the callback.
     */
    @Override
    public void parseCmsJson(String json, ModelCallback<CmsModel> callback) {
        CmsData cmsData = CmsDataParser2.parse(json, "");
        List models = cmsData.getList();
        // The callback is invoked only when the view has a recycler adapter, and that adapter is
        // cleared first. Without an adapter, neither onSuccess nor onError is called.
        if (getView().getRecyclerAdapter() != null) {
            ((DataListAdapter) getView().getRecyclerAdapter()).clear();
            // An empty or null list goes to onError with an empty-data message rather than to
            // onSuccess with nothing.
            if (models != null && models.size() > 0) {
                callback.onSuccess(models);
            } else {
                callback.onError("暂无数据");
            }
        }
    }

    @Override
    public void onRefresh(ModelCallback<CmsModel> callback) {
        fetchCmsData(callback);
    }

    /**
     * Does nothing, since isEnableLoadMore always returns false.
     */
    @Override
    public void onLoadMore(ModelCallback<CmsModel> callback) {

    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    /**
     * Requests the page configuration and routes both outcomes to the callback. The Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchCmsData(ModelCallback<CmsModel> callback) {
        cmsApi.getConfigData(ApiUrls.LS_MINE_CMS)
                .compose(handleEverythingResult())
                .filter(res -> {
                    // The filter never returns false. A failed or data-less response becomes a
                    // KResultException carrying the server code and message, which goes to the
                    // error handler.
                    if (!res.isSuccessful() || res.getData() == null) {
                        throw new KResultException(res.getCode(), res.getMessage());
                    }else {
                        return true;
                    }
                })
                .subscribe(response -> {
                    // The whole response object is turned back into JSON text, because
                    // parseCmsJson takes a string.
                    parseCmsJson(JSON.toJSONString(response),callback);
                }, t -> {
                    // Server errors show their own message, and any other failure shows a generic
                    // network message. In both cases the callback gets onError with a reload
                    // label.
                    getView().showToast(t instanceof KResultException ? t.getMessage() : "网络请求失败");
                    callback.onError("重新加载");
                });
    }

}
