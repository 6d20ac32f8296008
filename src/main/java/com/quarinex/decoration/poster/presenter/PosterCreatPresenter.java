/*
 * Supplies the poster editor view with template components, images and share data, and each
 * request reports back through its own view callback. Template components come from PosterApi and
 * are narrowed to one poster type. The merchant short name is written into the SessionManager
 * login model before the view is notified. The QR code takes two steps: first a share key is
 * obtained from ShareKeyRepository, then Glide loads an image URL built from that key. Every Glide
 * load starts from getView().provideContext().
 */
package com.quarinex.decoration.poster.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.MerChantInfoResponse;
import com.quarinex.decoration.poster.model.ParamsResponse;
import com.quarinex.decoration.poster.model.ParamsTypeInfo;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import decoration.poster.api.PosterApi;

import app.config.Urls;

import app.network2.RetrofitClient;

import app.urls.ApiUrls;

import account.SessionManager;

import app.sharekey.ShareKeyRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 海报
 */
public class PosterCreatPresenter extends BSBasePresenterImpl<PosterCreatContract.View>
        implements PosterCreatContract.PosterCreatModel {

    /**
     * Built in the constructor and used by both the template request and the merchant-info
     * request.
     */
    public PosterApi model;

    public PosterCreatPresenter() {
        model = RetrofitClient.create2(PosterApi.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadParams(String params,String type) {
        // params goes straight to fetchParams and type later selects one module. An entity that is
        // unsuccessful, or lacks data or modules, is thrown as KResultException carrying the
        // server's own code and message.
        model.fetchParams(params)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<DecorationDataEntity<ParamsResponse>>() {
                    @Override
                    public boolean test(DecorationDataEntity<ParamsResponse> entity) throws Exception {
                        if (entity.isSuccessful() && entity.getData() != null && entity.getData().getModules() != null) {
                            return true;
                        } else {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                    }
                }).map(new Function<DecorationDataEntity<ParamsResponse>, ParamsTypeInfo>() {
            @Override
            public ParamsTypeInfo apply(DecorationDataEntity<ParamsResponse> valueResponse) throws Exception {
                // Returns the first module whose poster type equals type, where TextUtils.equals
                // treats two nulls as equal. If nothing matches, the fixed failure message is
                // raised instead of emitting nothing. For example, modules typed A and B with type
                // B yield the B module.
                for (ParamsTypeInfo typeInfo : valueResponse.getData().getModules()) {
                    if (TextUtils.equals(typeInfo.getPosterType(),type)) {
                        return typeInfo;
                    }
                }
                throw new KResultException("", "内容获取失败");
            }
        })
                .subscribe(new Consumer<ParamsTypeInfo>() {
                    @Override
                    public void accept(ParamsTypeInfo valueResponse) throws Exception {
                        // A matched module with null or empty components is shown as the
                        // empty-content message.
                        if (valueResponse.getComponents() != null && !valueResponse.getComponents().isEmpty()) {
                            getView().showParams(valueResponse.getComponents());
                        } else {
                            getView().showMessage("暂无内容");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures from both the filter and the map arrive here, and their message
                        // is shown only while the view is attached.
                        if (isViewAttached()) {
                            String msg = throwable.getMessage();
                            getView().showMessage(msg);
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadPicBitmap(String url) {

        // Glide decodes the URL as a Bitmap and hands it to showPicBitmap when it is ready.
        Glide.with(getView().provideContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                getView().showPicBitmap(resource);
            }
        });
    }

    @Override
    public void getQcode() {
        // The request parameters and the key type are fixed; the share key that comes back is
        // passed to loadQcode to build the QR image URL.
        Map<String, Object> params = new HashMap<>();
        params.put("markettool", 6);

        new ShareKeyRepository()
                .getShareKeyWithParams("0008", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<ShareKeyResponse> entity) throws Exception {
                        if (entity != null) {
                            loadQcode(entity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed key request is shown through showToast rather than showMessage.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getShortName() {

        // Merchant info is requested for the current session's platform number.
        model.fetchMerchantInfo(ApiUrls.MERCHANT_INFO_URL,
                SessionManager.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<MerChantInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<MerChantInfoResponse> merChantInfoResponse) throws Exception {
                        if (merChantInfoResponse != null && merChantInfoResponse.getContent() != null
                                && merChantInfoResponse.getContent().getResult() != null) {
                            // The merchant short name is used when it is non-empty, otherwise the
                            // login model's company name; for example, an empty short name with
                            // company name X stores X. The result is saved back into the session
                            // login model.
                            String companyName = SessionManager.getInstance().getLsLoginInfoModel().getCompanyName();
                            String shortName = !TextUtils.isEmpty(merChantInfoResponse.getContent().getResult().getShortName()) ?
                                    merChantInfoResponse.getContent().getResult().getShortName() : companyName;
                            SessionManager.getInstance().getLsLoginInfoModel().setShortName(shortName);
                        }
                        // This runs whether or not a short name was stored, and the error consumer
                        // calls it too, so the view continues even after a failed request.
                        getView().getShortNameSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getShortNameSuccess();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadSharePic(final String finalPicWebUrl) {
        // The loaded bitmap's width and height are sent with the URL, so the view gets the
        // picture's real dimensions.
        Glide.with(getView().provideContext()).load(finalPicWebUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                if (resource != null) {
                    int srcWidth = resource.getWidth();
                    int srcHeight = resource.getHeight();
                    BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                    bbsSharePicEntry.picWebUrl = finalPicWebUrl;
                    bbsSharePicEntry.width = srcWidth;
                    bbsSharePicEntry.height = srcHeight;
                    getView().showSharePic(bbsSharePicEntry);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // If the load fails, the URL is still sent with a fixed 654 by 1161 size, so
                // showSharePic is reached on both paths.
                super.onLoadFailed(e, errorDrawable);
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = finalPicWebUrl;
                bbsSharePicEntry.width = 654;
                bbsSharePicEntry.height = 1161;
                getView().showSharePic(bbsSharePicEntry);
            }
        });
    }

    private void loadQcode(String shareKey) {
        String platform = SessionManager.getInstance().getPlatformNum();
        // Appends the platform number, a scene value of 0 and the share key as query parameters to
        // Urls.wxaCodeUrl.
        String rsourceUrl = Urls.wxaCodeUrl + "?_platform_num=" + platform + "&scene=" + 0 + "&bsharekey=" + shareKey;

        Glide.with(getView().provideContext()).load(rsourceUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                getView().showQcode(resource);
            }
        });
    }

    /**
     * Reads until read returns -1, appending each chunk of up to 1024 bytes, then closes both
     * streams and returns the bytes collected. Any exception from read propagates to the caller.
     */
    public byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 创建缓存大小
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
