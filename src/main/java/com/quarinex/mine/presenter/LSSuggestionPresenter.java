/*
 * Sends the user's feedback text as a form field and, on a successful reply, toasts the server
 * message and closes the screen. Results pass through the base presenter's handleEverythingResult
 * transformer, and failures go to its shared throwable handler with a resubmit prompt.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import app.msgunread.MineApi;
import app.network2.RetrofitClient;
import app.api.ApiPaths;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class LSSuggestionPresenter extends BSBasePresenterImpl<LSSuggestionContract.View> implements LSSuggestionContract.Presenter {

    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void submitFeedback(String feedback) {

        // Only an exactly empty string is rejected here; whitespace-only text passes, and so does
        // null, because TextUtils.equals returns false for it.
        if (TextUtils.equals("", feedback)) {
            getView().showToast("您的意见对我们非常宝贵，请填写意见");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("feedback", feedback);

        api
                .postFormString(ApiPaths.FEEDBACK, map)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<String>>() {
                    @Override
                    public boolean test(BaseDataEntity<String> entity) throws Exception {
                        // Throwing inside the filter turns an unsuccessful reply into an error, so
                        // it reaches the throwable handler instead of the success consumer; the
                        // filter never returns false.
                        if (!entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> entity) throws Exception {

                        LSSuggestionPresenter.this.getView().showToast(entity.getMsg());
                        LSSuggestionPresenter.this.getView().finishActivity();

                    }
                }, LSSuggestionPresenter.this.handleThrowableConsumer("提交失败，请重新提交"));

    }
}
