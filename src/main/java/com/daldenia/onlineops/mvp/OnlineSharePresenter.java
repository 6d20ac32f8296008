/*
 * Loads the share poster template and fetches image files through the online operations API,
 * delivering results on the main thread. loadSharePoster prefers a configured template URL and
 * falls back to a platform-specific one, and reports failures to the view as a null template.
 */
package com.daldenia.onlineops.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.daldenia.onlineops.model.OnlinePosterStyleModel;

import app.network2.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import api.onlineops.OnlineOpsApi;
import api.onlineops.OnlineOpsUrls;

import account.SessionManager;
import app.config7.AppConfig;

public class OnlineSharePresenter extends BSBasePresenter.BSBasePresenterImpl<OnlineShareContract.View> {
    /**
     * Created together with the presenter, so it is ready before any load call.
     */
    public final OnlineOpsApi api = RetrofitClient.create2(OnlineOpsApi.class);

    /**
     * 加载分享海报信息
     */
    @SuppressLint("CheckResult")
    public void loadSharePoster() {
        String url = AppConfig.getSharePosterStyleUrl();
        // An empty configured URL falls back to the poster URL pattern formatted with the
        // session's platform number.
        if (TextUtils.isEmpty(url)) {
            url = String.format(OnlineOpsUrls.posterStyleUrl, SessionManager.getInstance().getPlatformNum());
        }
        Observable<AppBean4Cms<OnlinePosterStyleModel>> source = api.getPosterStyles(url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        source.subscribe(new Consumer<AppBean4Cms<OnlinePosterStyleModel>>() {
            @Override
            public void accept(AppBean4Cms<OnlinePosterStyleModel> onlinePosterStyleModelAppBean4Cms) throws Exception {
                if (!isViewAttached()) return;
                getView().showPosterStyle(onlinePosterStyleModelAppBean4Cms.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached()) return;
                // A failed load still calls the view, passing null, so the view must treat null as
                // meaning no template.
                getView().showPosterStyle(null);
            }
        });
    }

    public void downloadImage(String url) {
        // The body is closed when it arrives, releasing the response. Failures go to the shared
        // handler with an image-download-failed message.
        api.getStreamFile(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody body) throws Exception {
                body.close();
            }
        }, handleThrowableConsumer("下载图片失败"));
    }
}
