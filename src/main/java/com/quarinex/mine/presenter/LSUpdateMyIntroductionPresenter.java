/*
 * Validates and posts a new personal introduction. On success it toasts the server message and
 * tells the view the update is done through onIntroductionUpdated. The reply goes through
 * handleEverythingResult, and any error goes to the shared throwable handler with a fixed failure
 * text.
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

public class LSUpdateMyIntroductionPresenter extends BSBasePresenterImpl<LSUpdateMyIntroductionContract.View> implements LSUpdateMyIntroductionContract.Presenter {

    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void updateIntroduction(String introduction) {

        // Only the exact empty string is refused; null and whitespace-only text are sent as they
        // are.
        if (TextUtils.equals("", introduction)) {
            getView().showToast("请输入个人简介");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("introduction", introduction);

        api
                .postFormStringV3(ApiPaths.INTRODUCTION, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> entity) throws Exception {

                        // No filter checks isSuccessful here, so which replies reach this consumer
                        // depends on handleEverythingResult alone.
                        LSUpdateMyIntroductionPresenter.this.getView().showToast(entity.getMsg());
                        LSUpdateMyIntroductionPresenter.this.getView().onIntroductionUpdated();

                    }
                }, LSUpdateMyIntroductionPresenter.this.handleThrowableConsumer("修改失败"));

    }

}
