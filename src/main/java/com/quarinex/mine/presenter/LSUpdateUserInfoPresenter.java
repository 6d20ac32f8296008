/*
 * Updates one user profile field, named by key, with a new value. It then toasts the server
 * message and notifies the view through onUserInfoUpdated. Replies pass through
 * handleEverythingResult, and errors go to the shared throwable handler with a fixed failure text.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import app.msgunread.MineApi;
import app.network2.RetrofitClient;
import app.api.ApiPaths;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LSUpdateUserInfoPresenter extends BSBasePresenterImpl<LSUpdateUserInfoContract.View> implements LSUpdateUserInfoContract.Presenter {

    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void updateUserInfo(String value, String key) {

        // An empty value prompts with the field name: key "address" shows a localized word for
        // address, while any other key is inserted into the prompt as is.
        if (TextUtils.equals("", value)) {
            getView().showToast("请输入" + (TextUtils.equals(key, "address") ? "地址":key));
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The key becomes the form field name, so callers must pass the server's field name.
        map.put(key, value);

        api
                .postFormStringV6(ApiPaths.USER_INFO_UPDATE, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> entity) throws Exception {

                        LSUpdateUserInfoPresenter.this.getView().showToast(entity.getMsg());
                        LSUpdateUserInfoPresenter.this.getView().onUserInfoUpdated();

                    }
                }, LSUpdateUserInfoPresenter.this.handleThrowableConsumer("修改失败"));

    }

}
