/*
 * Serves the user info screen. loadUserInfo fetches the store detail for the logged-in session.
 * uploadHeadPic sends a picture as multipart form data and hands the returned URL to the view.
 * openEditPage packs a field key and value into a Bundle for the view's navigateToEdit. Both
 * network calls go through handleEverythingResult, and errors, including replies rejected in the
 * pipeline, reach handleThrowableConsumer with a task-specific fallback text.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import account.SessionManager;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.component.function.net.KidException;
import com.quarinex.mine.model.LSPicModel;
import com.quarinex.mine.model.StoreDetailNew;

import app.msgunread.MineApi;
import app.network2.RetrofitClient;
import util.Base64Utils;
import app.api.ApiPaths;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LSUserInfoPresenter extends BSBasePresenterImpl<LSUserInfoContract.View> implements LSUserInfoContract.Presenter {

    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void uploadHeadPic(File file) {

        // A null file is reported with a storage-write failure toast, and nothing is uploaded.
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // The file goes out as the part named image, keeping its own file name, with a
            // multipart/form-data content type.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);

            api
                    .uploadPic(ApiPaths.UPLOAD_PIC, part)
                    .compose(handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity<LSPicModel>>() {
                        @Override
                        public boolean test(BaseDataEntity<LSPicModel> entity) throws Exception {
                            // Replies that are unsuccessful or carry no data are turned into a
                            // KResultException, so the success consumer can always dereference
                            // getData.
                            if(!entity.isSuccessful() || entity.getData() == null) {
                                throw new KResultException(entity.getCode(), entity.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(new Consumer<BaseDataEntity<LSPicModel>>() {

                        @Override
                        public void accept(BaseDataEntity<LSPicModel> entity) throws Exception {

                            LSUserInfoPresenter.this.getView().showHeadPic(entity.getData().getHeadPicUrl());

                        }
                    }, this.handleThrowableConsumer("上传失败"));

        } else {
            this.getView().showToast("写入SD卡失败");
        }

    }


    @SuppressLint("CheckResult")
    @Override
    public void loadUserInfo() {

        LSLoginInfoModel userInfoModel = SessionManager.getInstance().getLsLoginInfoModel();

        // Without a session or mobile number the method returns silently, leaving the view as it
        // was.
        if (userInfoModel == null || TextUtils.isEmpty(userInfoModel.getMobile())) {
            return;
        }


        Map<java.lang.String, java.lang.String> params = new HashMap<>();
        String plat = userInfoModel.getPlatformNum();
        // An empty or null platform number, user id or token is replaced by an empty string, so
        // every parameter is always present.
        plat = TextUtils.isEmpty(plat) ? "" : plat;
        params.put("_platform_num", plat);
        params.put("mobile", userInfoModel.getMobile());
        java.lang.String siteUserId = userInfoModel.getUserId();
        siteUserId = TextUtils.isEmpty(siteUserId) ? "" : siteUserId;
        // The user id is Base64-encoded from its bytes, and any newline characters in the encoded
        // text are stripped before it is sent as siteUserId.
        params.put("siteUserId", Base64Utils.encode(siteUserId.getBytes()).replaceAll("\\n", ""));
        java.lang.String siteToken = userInfoModel.getToken();
        siteToken = TextUtils.isEmpty(siteToken) ? "" : siteToken;
        params.put("siteToken", siteToken);

        api.getStoreDetail(ApiPaths.USER_INFO, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseContentEntity<StoreDetailNew>>() {

                               @Override
                               public void accept(BaseContentEntity<StoreDetailNew> entity) throws Exception {

                                   if(LSUserInfoPresenter.this.isViewAttached()  ) {
                                       // A reply without content or result throws KidException
                                       // from the consumer; RxJava then disposes the stream and
                                       // routes that exception to the error consumer, which shows
                                       // the failure text.
                                       if (entity.getContent() == null || entity.getContent().getResult() == null) {
                                           throw new KidException();
                                       } else {
                                           LSUserInfoPresenter.this.getView().setUserInfo(entity.getContent().getResult());
                                       }
                                   }
                                }
                           },
                        this.handleThrowableConsumer("获取用户信息失败"));
    }

    @Override
    public void openEditPage(final java.lang.String key, java.lang.String value, java.lang.String title) {

        Bundle bundle = new Bundle();
        // The key and value travel under the Bundle keys upkey and upval, with the title passed
        // beside the bundle.
        bundle.putString("upkey", key);
        bundle.putString("upval", value);
        getView().navigateToEdit(bundle, title);

    }
}
