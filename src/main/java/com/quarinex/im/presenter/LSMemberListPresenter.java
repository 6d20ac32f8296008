/*
 * Loads the employees for a query id into a refreshable list through a ModelCallback. setQueryId
 * must be called before a refresh; while the id is still empty, loadMembers shows the empty state
 * and makes no request. A valid reply goes to onSuccess. Any failure, including a KResultException
 * thrown for an unsuccessful or null-data reply, ends in onError with a fixed message.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;

import api.dept.DeptApiUrls;

import app.callback3.ModelCallback;
import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSMemberListPresenter extends BaseRecyclerRefreshPresenter<LSMemberListContact.View,LSMemberModel> implements LSMemberListContact.Presenter {

    /**
     * Starts empty, which loadMembers treats as nothing to query.
     */
    public String queryId="";

    public LSChatApi api;

    public LSMemberListPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @Override
    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMembers(ModelCallback<LSMemberModel> callback) {
        // Only the empty string counts as no query; TextUtils.equals returns false for an empty
        // string against null, so a null id set through setQueryId is put into the request map.
        if(TextUtils.equals("",queryId)){
            getView().getStateLayout().showEmpty();
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",queryId);
        api.getMembers(DeptApiUrls.employeeListUrl,map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSMemberModel>> kxBaseDataEntity) throws Exception {
                        if(!kxBaseDataEntity.isSuccessful()|| kxBaseDataEntity.getData()==null){
                            throw new KResultException(kxBaseDataEntity.getCode(),kxBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSMemberModel>> baseModelEntity) throws Exception {
                        callback.onSuccess(baseModelEntity.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("获取人员列表失败");
                    }
                });
    }

    @Override
    public void onLoadMore(ModelCallback<LSMemberModel> callback) {

    }

    /**
     * A refresh reloads the whole list; load more does nothing and is reported as disabled.
     */
    @Override
    public void onRefresh(ModelCallback<LSMemberModel> callback) {
        loadMembers(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    /**
     * Both the state layout and pull-to-refresh are reported as disabled for this list.
     */
    @Override
    public boolean isEnableStateLayout() {
        return false;
    }

    @Override
    public boolean isEnableRefresh() {
        return false;
    }
}
