/*
 * Builds the mail list for a refreshable recycler: members read from the local DataStore, with one
 * entry built from the server's organization list placed at the top. A refresh first reloads
 * members from the store, then fetches organizations and hands the combined members list to the
 * callback. The members list is shared state kept across refreshes.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.LSOrganizationModel;

import api.dept.DeptApiUrls;

import app.callback3.ModelCallback;
import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import store.DataStore;

public class LSMailListPresenter extends BaseRecyclerRefreshPresenter<LSMailListContract.View, LSMemberModel> implements LSMailListContract.Presenter {

    public DataStore dataStore;
    /**
     * Holds the list passed to the callback; reloadList clears and refills it on every call.
     */
    public List<LSMemberModel> members=new ArrayList<>();

    public LSChatApi api;

    public LSMailListPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @Override
    public void reloadList() {
        members.clear();
        // The store is opened on the application context and closed right after the query, so no
        // store stays open past this call.
        dataStore=new DataStore(getView().provideContext().getApplicationContext());
        members.addAll(dataStore.queryMembers());
        dataStore.close();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOrganization(ModelCallback<LSMemberModel> callback) {

        api.getOrganizations(DeptApiUrls.orgListUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSOrganizationModel>> kxBaseDataEntity) throws Exception {
                        if(!kxBaseDataEntity.isSuccessful()|| kxBaseDataEntity.getData()==null){
                            throw new KResultException(kxBaseDataEntity.getCode(),kxBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSOrganizationModel>> baseModelEntity) throws Exception {
                        // Inserting at index 0 puts the organization entry first; with three
                        // stored members the callback receives four items, the organization entry
                        // at position 0.
                        members.add(0,new LSMemberModel(baseModelEntity.getData()));
                        callback.onSuccess(members);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure reaches the callback with an empty message.
                        callback.onError("");
                    }
                });
    }

    @Override
    public void onLoadMore(ModelCallback<LSMemberModel> callback) {

    }

    @Override
    public void onRefresh(ModelCallback<LSMemberModel> callback) {
        // reloadList runs synchronously, so the stored members are in place before the
        // organization reply prepends its entry.
        reloadList();
        loadOrganization(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        return false;
    }
}
