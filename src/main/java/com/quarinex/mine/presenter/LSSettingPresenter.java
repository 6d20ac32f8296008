/*
 * Drives the settings screen's on/off switch and an account status check over the network.
 * getSwitchState reads the current switch value. setSwitchState sends a new one and, on failure,
 * pushes the opposite value back to the view so the toggle reverts. refreshStatus posts the
 * session's mobile number. Each method first checks the session and calls showStatusError when it
 * is missing. Each request runs on the io scheduler and delivers results on the Android main
 * thread, where the callbacks check isViewAttached before touching the view.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import account.SessionManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.QuerySwtichStateRequest;
import com.quarinex.mine.model.SwitchStateModel;
import com.quarinex.mine.model.SwtichStateRequest;

import app.msgunread.MineApi;
import app.network2.RetrofitClient;
import app.util.AppMetaData;
import app.api.ApiPaths;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LSSettingPresenter extends BSBasePresenterImpl<LSSettingContract.View> implements LSSettingContract.Presenter {
    /**
     * One API proxy per presenter instance, built by RetrofitClient.create2 when the presenter is
     * constructed and shared by all three requests.
     */
    public MineApi api = RetrofitClient.create2(MineApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void refreshStatus() {

        // refreshStatus needs the login info model itself rather than just isLogin, because its
        // mobile number is the only request field; without it the view gets showStatusError and no
        // request is sent.
        if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
            if (isViewAttached()) {
                getView().showStatusError();
            }
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", SessionManager.getInstance().getLsLoginInfoModel().getMobile());

        api
                .postFormStringV5(ApiPaths.SETTING_STATUS, map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataEntity2<String>>() {
            @Override
            public void accept(BaseDataEntity2<String> entity) throws Exception {
                if (LSSettingPresenter.this.isViewAttached()) {
                    LSSettingPresenter.this.getView().showStatusError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (LSSettingPresenter.this.isViewAttached()) {
                    LSSettingPresenter.this.getView().showStatusError();
                }
            }
        });

    }

    @Override
    public void getSwitchState() {

        // Unlike refreshStatus, the switch calls gate on isLogin and then read the employee id
        // from the login info model.
        if (!SessionManager.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().showStatusError();
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        QuerySwtichStateRequest   querySwtichStateRequest =  new QuerySwtichStateRequest();
        querySwtichStateRequest.setAppCode(AppMetaData.getString5("BASE_APPCODE"));
        querySwtichStateRequest.setCustomerId(SessionManager.getInstance().getLsLoginInfoModel().getEmpId());
        // The request object is serialized to JSON with fastjson and sent as the single form field
        // switchInfo. It carries the app code from the BASE_APPCODE metadata entry and the
        // employee id as customer id.
        map.put("switchInfo", JSON.toJSONString(querySwtichStateRequest));

        api
                .postSwitchState(ApiPaths.SWITCH_QUERY, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseAppEntity<SwitchStateModel>>() {
                            @Override
                            public void accept(BaseAppEntity<SwitchStateModel> entity) throws Exception {
                                // The view is updated only when it is still attached and the
                                // response is successful with content; any other response is
                                // dropped silently, leaving the switch as the view already shows
                                // it.
                                if (LSSettingPresenter.this.isViewAttached() && entity != null && entity.isSuccessful() && entity.getContent() != null) {
                                    LSSettingPresenter.this.getView().showSwitchState(entity.getContent().getResult());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LSSettingPresenter.this.isViewAttached();

                            }
                        });

    }

    @Override
    public void setSwitchState(final int status) {

        if (!SessionManager.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().showStatusError();
            }
            return;
        }


        Map<String, String> map = new HashMap<>();
        SwtichStateRequest   swtichStateRequest =  new SwtichStateRequest();
        swtichStateRequest.setAppCode(AppMetaData.getString5("BASE_APPCODE"));
        swtichStateRequest.setCustomerId(SessionManager.getInstance().getLsLoginInfoModel().getEmpId());
        // switchType carries the requested status unchanged; the callbacks below treat 1 as on and
        // anything else as off.
        swtichStateRequest.setSwitchType(status);
        map.put("switchInfo", JSON.toJSONString(swtichStateRequest));

        api
                .postFormObject(ApiPaths.SWITCH_UPDATE, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseAppEntity<Object>>() {

                            @Override
                            public void accept(BaseAppEntity<Object> entity) throws Exception {
                                if (LSSettingPresenter.this.isViewAttached()) {
                                    if(entity != null && entity.isSuccessful() ){
                                        // On success the requested status is confirmed back to the
                                        // view.
                                        LSSettingPresenter.this.getView().showSwitchState(status);
                                    }else{
                                        // Failure reverts the toggle: a request for 1 shows 0, and
                                        // a request for 0, or any value other than 1, shows 1. The
                                        // toast prefers the server message and falls back to a
                                        // fixed text when the entity is null or its message is
                                        // empty.
                                        LSSettingPresenter.this.getView().showSwitchState((status == 1 ) ? 0 : 1);
                                        LSSettingPresenter.this.getView().showToast(entity != null &&  !TextUtils.isEmpty(entity.getMessage()) ? entity.getMessage(): "修改失败");
                                    }


                                }



                            }


                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (LSSettingPresenter.this.isViewAttached()) {
                                    // A network or parsing error reverts the toggle the same way
                                    // and toasts the throwable's message, or the fixed fallback
                                    // when it has none.
                                    LSSettingPresenter.this.getView().showSwitchState((status == 1 ) ? 0 : 1);
                                    LSSettingPresenter.this.getView().showToast(throwable !=null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage():"修改失败");
                                }

                            }
                        });

    }
}
