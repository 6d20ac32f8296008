/*
 * Fetches user info for the sample screen by routing the repository's stream through the base
 * presenter's result handling. The view type comes from SampleContract, and the public repository
 * field is shared by every getUserInfo call.
 */
package com.quarinex.common.sample.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

import io.reactivex.functions.Consumer;

import remote.UserInfoRepository;

public class SamplePresenter extends BSBasePresenterImpl<SampleContract.View> implements SampleContract.UserInfoPresenter {

    public UserInfoRepository api = new UserInfoRepository();

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserInfo() {
        // handleEverythingResult() is inherited from BSBasePresenterImpl and is applied before
        // subscribing, so both consumers see its transformed stream.
        api.getUserInfo()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<SampleUserInfoEntity>>() {
                    @Override
                    public void accept(BaseAppEntity<SampleUserInfoEntity> sampleUserInfoEntityBaseAppEntity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }
}
