/*
 * Presenter for a screen that edits one RecommendData object and reports it back to the rest of
 * the app. The object starts out empty in the constructor and can be replaced through setBundle,
 * which then shows whatever object is current on the view. loadUserInfo builds a request from the
 * logged-in session, posts it through MarketingApi and passes the returned role and department
 * result to the view. commit publishes the current object inside a SaveRecommendDataEvent through
 * ServiceHub and then finishes the activity.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import account.SessionManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.DecorationDeptRoleInfoModel;
import com.quarinex.decoration.marketing.model.RecommendData;
import app.core2.ServiceHub;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import util.Base64Utils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RecommendDataPresenter extends BSBasePresenterImpl<RecommendDataContract.View> implements RecommendDataContract.Presenter {

    /**
     * The instance commit publishes is whatever this field holds at that moment, so
     * setRecommendData and setBundle change what gets sent, not only what is shown.
     */
    public RecommendData recommendData;
    public MarketingApi api;

    public RecommendDataPresenter() {
        recommendData = new RecommendData();
        api = RetrofitClient.create2(MarketingApi.class);
    }

    /**
     * No request is sent without a logged-in model that has a mobile number. In that case the view
     * is simply not updated.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadUserInfo() {
        LSLoginInfoModel infoModel = SessionManager.getInstance().getLsLoginInfoModel();
        if (infoModel == null || TextUtils.isEmpty(infoModel.getMobile())) {
            return;
        }
        // Null or empty values become "" so every form field is present. This matters for
        // siteUserId, because its bytes are taken below and a null would fail there.
        String pNum = infoModel.getPlatformNum();
        if (TextUtils.isEmpty(pNum)) {
            pNum = "";
        }
        String siteUserId = infoModel.getUserId();
        if (TextUtils.isEmpty(siteUserId)) {
            siteUserId = "";
        }
        String siteToken = infoModel.getToken();
        if (TextUtils.isEmpty(siteToken)) {
            siteToken = "";
        }
        Map<String, String> param = new HashMap<>();
        param.put("_platform_num", pNum);
        param.put("mobile", infoModel.getMobile());
        // the user id is sent encoded, without line breaks
        param.put("siteUserId", Base64Utils.encode(siteUserId.getBytes()).replaceAll("\\n", ""));
        param.put("siteToken", siteToken);
        // The success callback does nothing if the view has detached meanwhile. It shows data only
        // when both the content and its result are non-null. Errors go to the base class handler
        // with a fixed message.
        api.postDecorationDeptRoleInfo(MarketingUrls.QUERY_USER_ROLE_DEPT_DETAIL, param).compose(handleEverythingResult(true)).subscribe(new Consumer<BaseContentEntity<DecorationDeptRoleInfoModel>>() {
            @Override
            public void accept(BaseContentEntity<DecorationDeptRoleInfoModel> result) throws Exception {
                if (isViewAttached()) {
                    DecorationDeptRoleInfoModel roleInfoModel = result.getContent();
                    if (roleInfoModel != null && roleInfoModel.getResult() != null) {
                        getView().setUserInfo(roleInfoModel.getResult());
                    }
                }
            }
        }, handleThrowableConsumer("获取用户信息失败"));
    }

    /**
     * The data leaves through the event rather than a return value. The event is registered before
     * the activity finishes, so it exists even though the screen closes at once.
     */
    @Override
    public void commit() {
        SaveRecommendDataEvent event = new SaveRecommendDataEvent();
        event.setRecommendData(recommendData);
        ServiceHub.register(event);
        getView().finishActivity();
    }

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

    /**
     * The bundled value under "recommend_data" replaces the current object only when the key
     * exists and its value is non-null. With a null bundle, the empty object from the constructor
     * is shown instead.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null
                && bundle.containsKey("recommend_data")
                && bundle.getParcelable("recommend_data") != null) {
            recommendData = (RecommendData) bundle.getParcelable("recommend_data");
        }
        getView().showRecommendData(recommendData);

    }
}
