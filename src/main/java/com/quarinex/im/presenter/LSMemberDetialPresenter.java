/*
 * Loads one employee's detail record by user id and passes it to the view. The reply goes through
 * handleEverythingResult, then a check that throws KResultException on an unsuccessful or
 * null-data reply. showDetails receives only non-null details, and failures go to
 * handleThrowableConsumer with an empty message.
 */
package com.quarinex.im.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.im.model.LSMemberDetialsMode;

import api.dept.DeptApiUrls;

import app.chat2.LSChatApi;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class LSMemberDetialPresenter extends BSBasePresenterImpl<LSMemberDetialContact.View> implements LSMemberDetialContact.Presenter {

    public LSChatApi api;

    public LSMemberDetialPresenter() {
        api = RetrofitClient.create(LSChatApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadDetails(String id) {
        Map<String,String> map = new HashMap<>();
        // The detail endpoint takes the id under the key userId.
        map.put("userId",id);
        api.getMemberDetails(DeptApiUrls.employeeDetailUrl,map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<LSMemberDetialsMode>>() {
                    @Override
                    public boolean test(BaseDataEntity<LSMemberDetialsMode> kxBaseDataEntity) throws Exception {
                        // Throwing here sends the server's code and message to the error consumer
                        // instead of dropping the item.
                        if(!kxBaseDataEntity.isSuccessful()|| kxBaseDataEntity.getData()==null){
                            throw new KResultException(kxBaseDataEntity.getCode(),kxBaseDataEntity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<LSMemberDetialsMode>>() {
                    @Override
                    public void accept(BaseDataEntity<LSMemberDetialsMode> baseModelEntity) throws Exception {
                        // getData() is non-null here because the filter above throws on null data.
                        getView().showDetails(baseModelEntity.getData());

                    }
                },handleThrowableConsumer(""));
    }
}
