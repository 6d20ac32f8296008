/*
 * Loads the organization list from the server and shows it on the view. The reply goes through
 * handleEverythingResult, then a check that throws KResultException on an unsuccessful or
 * null-data reply. showOrganizations receives only a non-null list, and every failure goes to
 * handleThrowableConsumer with a fixed failure message.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSOrganizationModel;

import api.dept.DeptApiUrls;

import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

public class LSOrganizationalPresenter extends BSBasePresenterImpl<LSOrganizationalContact.View> implements LSOrganizationalContact.Presenter {

    /**
     * Retrofit service created once in the constructor and reused for each load.
     */
    public LSChatApi api;

    public LSOrganizationalPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOrganizations() {
        api.getOrganizations(DeptApiUrls.orgListUrl)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSOrganizationModel>> kxBaseDataEntity) throws Exception {
                        // Throwing rather than returning false turns a bad reply into an error
                        // that carries the server's code and message, instead of skipping it
                        // quietly.
                        if(!kxBaseDataEntity.isSuccessful()|| kxBaseDataEntity.getData()==null){
                            throw new KResultException(kxBaseDataEntity.getCode(),kxBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSOrganizationModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSOrganizationModel>> baseModelEntity) throws Exception {
                        getView().showOrganizations(baseModelEntity.getData());
                    }
                },handleThrowableConsumer("获取数据失败"));
        
    }
}
