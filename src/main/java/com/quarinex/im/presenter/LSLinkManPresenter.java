/*
 * Fetches the employee list for one member id and shows it on the view. The response passes
 * through the shared handleEverythingResult transformer, then a filter that turns an unsuccessful
 * or data-less reply into a KResultException. Only valid lists reach showMembers, and every
 * failure goes to handleThrowableConsumer.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberModel;

import api.dept.DeptApiUrls;

import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSLinkManPresenter extends BSBasePresenterImpl<LSLinkManContact.View> implements LSLinkManContact.Presenter {

    /**
     * Retrofit service built once per presenter and reused for every load.
     */
    public LSChatApi api;

    public LSLinkManPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadLinkMen(String id) {
        Map<String,String> map = new HashMap<>();
        // The id is sent under the key memberid, while the member list presenter in this package
        // sends its id to the same endpoint under the key id.
        map.put("memberid",id);
        api.getMembers(DeptApiUrls.employeeListUrl,map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<LSMemberModel>> kxBaseDataEntity) throws Exception {
                        // Throwing instead of returning false sends a bad reply, with the server's
                        // code and message, to the error consumer rather than dropping it quietly.
                        if(!kxBaseDataEntity.isSuccessful()|| kxBaseDataEntity.getData()==null){
                            throw new KResultException(kxBaseDataEntity.getCode(),kxBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<List<LSMemberModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<LSMemberModel>> baseModelEntity) throws Exception {
                        getView().showMembers(baseModelEntity.getData());
                    }
                },handleThrowableConsumer(""));
    }
}
