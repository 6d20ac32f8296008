/*
 * Sends user feedback text, image URLs and extra data to the comment service as a form map, and
 * reports the outcome to its view. The Retrofit API is created once per presenter. Each
 * submitFeedback call builds a fresh map, subscribes, and routes success to onFeedbackSuccess and
 * any failure to onFeedbackError.
 */
package com.quarinex.comment.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;

import app.comment.CommentUrls;
import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.request.CommentRequestApi;

public class LSCommentPresenter extends BSBasePresenterImpl<LSCommentContract.View> implements LSCommentContract.FeedbackSubmitter {

    public CommentRequestApi commentApi;

    public LSCommentPresenter() {
        commentApi = RetrofitClient.create2(CommentRequestApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitFeedback(String content, String imgs, String extend) {
        // The fixed identifying values go in first; image_urls is left out when imgs is null or
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("caller_tenant_id", "100100");
        map.put("object_id", "lsgc_feedback");
        map.put("source", "android");
        map.put("content", content);
        if (!TextUtils.isEmpty(imgs)) {
            map.put("image_urls", imgs);
        }
        map.put("extend", extend);

        commentApi.post(CommentUrls.COMMENT_API_URL, map)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 resut) throws Exception {
                        // Success is decided by the message matching this exact text, not by the
                        // code. For any other message an exception is thrown, which RxJava routes
                        // to the error consumer, so the view sees the server message through
                        // onFeedbackError.
                        if (TextUtils.equals("成功", resut.getMessage())) {
                            getView().onFeedbackSuccess();
                        } else {
                            throw new KResultException(resut.getCode(), resut.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        getView().onFeedbackError(e.getMessage());
                    }
                });
    }
}
