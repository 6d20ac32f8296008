/*
 * Searches employees by name and feeds the matches to a refreshable list through a ModelCallback.
 * Setting a keyword stores it and calls the base refresh, and onRefresh with a callback runs
 * searchMembers. An empty keyword shows the empty state without a request. Valid replies go to
 * onSuccess. Every failure, including a KResultException for an unsuccessful or null-data reply,
 * reaches onError with a fixed message.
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

public class LSSearchMailLinkPresenter extends BaseRecyclerRefreshPresenter<LSSearchMailLinkContact.View,LSMemberModel> implements LSSearchMailLinkContact.Presenter {

    public LSChatApi api;
    /**
     * Starts empty, so a search before any keyword is set shows the empty state.
     */
    public String keyword="";

    public LSSearchMailLinkPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchMembers(ModelCallback<LSMemberModel> callback) {
        // Only the exact empty string skips the request; a keyword made of spaces is still sent as
        // a name search.
        if(TextUtils.equals("",keyword)){
            getView().getStateLayout().showEmpty();
            return;
        }
        Map<String,String> map = new HashMap<>();
        // The name endpoint takes the search text under the key name.
        map.put("name",keyword);
        api.getMemberList(DeptApiUrls.employeeListByNameUrl,map)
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
                        callback.onError("搜索失败");
                    }
                });
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The keyword is stored before the refresh because the search reads the field when it
        // runs.
        onRefresh();
    }

    @Override
    public void onLoadMore(ModelCallback<LSMemberModel> callback) {

    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }

    @Override
    public void onRefresh(ModelCallback<LSMemberModel> callback) {
        // Each refresh repeats the search with the current keyword; load more is empty and
        // reported as disabled.
        searchMembers(callback);
    }

}
