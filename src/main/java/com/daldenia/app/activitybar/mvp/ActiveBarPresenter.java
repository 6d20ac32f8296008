/*
 * Drives the paged activity list and its tag strip over the ActiveBarApi client. Refresh and
 * load-more both run loadActiveList, which reads the three filters from the view, requests one
 * page of 20 and hands the page's list or an error message to the caller's ModelCallback. Tag
 * loading and deletion report back to the view directly instead of through a callback. They call
 * getView() only when a result or error arrives.
 */
package com.daldenia.app.activitybar.mvp;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.ActiveListResponse;
import com.daldenia.app.activitybar.model.TagResponse;

import app.callback3.ModelCallback;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import api.ActiveBarApi;
import api.ActiveBarUrls;

public class ActiveBarPresenter extends BaseRecyclerRefreshPresenter<ActiveBarContract.View, ActiveListInfo> implements ActiveBarContract.Presenter {

    /**
     * One API client per presenter instance, built when the presenter is constructed and shared by
     * the delete, list and tag requests.
     */
    public ActiveBarApi api = RetrofitClient.create2(ActiveBarApi.class);

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void deleteActive(String uuid) {
        // The id travels as the only entry of the request map, under the key uuid.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        api.deleteActive(ActiveBarUrls.ACTIVE_DELETE, params)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        // The response body is not inspected here; reaching this consumer counts
                        // as a successful delete.
                        getView().onDeleteSucceeded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onDeleteFailed();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadActiveList(final ModelCallback<ActiveListInfo> modelCallback) {
        // The page number comes from getCurrentPage at call time and the page size is fixed at 20.
        // The type, label and topic filters are re-read from the view on every call, so a filter
        // change takes effect on the next refresh or load-more.
        api.getActiveList(ActiveBarUrls.ACTIVE_LIST, getView().getType(), getView().getLabel(), getView().getTopic(), getCurrentPage(), 20)
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity3<ActiveListResponse>, ActiveListResponse>() {
                    @Override
                    public ActiveListResponse apply(BaseDataEntity3<ActiveListResponse> entity) throws Exception {
                        // A non-successful entity, or one with null data, becomes a
                        // KResultException carrying the server code and message, which sends it to
                        // the error consumer instead of onSuccess.
                        if (entity.isSuccessful() && entity.getData() != null)
                            return entity.getData();
                        else
                            throw new KResultException(entity.getCode(), entity.getMessage());
                    }
                })
                .subscribe(new Consumer<ActiveListResponse>() {
                    @Override
                    public void accept(ActiveListResponse entity) throws Exception {
                        modelCallback.onSuccess(entity.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and the KResultException from the map step both end
                        // here, reduced to the throwable's message string.
                        modelCallback.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(final ModelCallback<ActiveListInfo> modelCallback) {
        // Refresh and load-more share one request, so any difference in which page is fetched
        // comes only from getCurrentPage.
        loadActiveList(modelCallback);
    }

    @Override
    public void onLoadMore(final ModelCallback<ActiveListInfo> modelCallback) {
        loadActiveList(modelCallback);
    }

    @Override
    public void getTagList() {
        // Same unwrap-or-throw step as the list request, but success and failure go straight to
        // the view instead of a callback.
        api.getTagList(ActiveBarUrls.TAG_LIST)
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity3<TagResponse>, TagResponse>() {
                    @Override
                    public TagResponse apply(BaseDataEntity3<TagResponse> entity) throws Exception {
                        if (entity.isSuccessful() && entity.getData() != null)
                            return entity.getData();
                        else
                            throw new KResultException(entity.getCode(), entity.getMessage());
                    }
                })
                .subscribe(new Consumer<TagResponse>() {
                    @Override
                    public void accept(TagResponse entity) throws Exception {
                        getView().showTags(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showTagError(throwable.getMessage());
                    }
                });
    }
}
