/*
 * Drives the material home screen by loading two things independently: the privilege list, and the
 * CMS home payload that MaterialHomeData.getData flattens into section objects. loadHomeData
 * starts the privilege request first but does not wait for it, so the two replies can arrive in
 * either order. Each reply reaches the view only while the view is attached.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;
import android.view.View;

import app.cms.CmsConfig;
import app.cms.CmsTypedCallback;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity8;
import com.quarinex.component.function.net.KidException;
import com.quarinex.material.model.home.MaterialHomeData;
import com.quarinex.material.model.privilege.Privilege;
import com.quarinex.material.model.privilege.Privileges;

import app.network2.RetrofitClient;
import app.urls2.ApiUrls;
import app.account.SdkRegistry;
import account.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import material.api.MaterialApi2;

public class MaterialMianCMSPresenter extends BSBasePresenterImpl<MaterialMainCMSContract.View>
        implements MaterialMainCMSContract.Presenter {
    @Override
    public void loadHomeData(boolean loadCms) {
        // false is passed on as the loading flag, and null means no callback runs after the
        // privilege list arrives.
        loadPrivileges(false, null);

        CmsConfig.getInstance().fetchTyped(ApiUrls.materialHome, new CmsTypedCallback<BaseDataEntity3<MaterialHomeData>>() {
        })
                .compose(this.<BaseDataEntity3<MaterialHomeData>>handleOnlyNetworkResult(loadCms))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseDataEntity3<MaterialHomeData>, List<Object>>() {
                    // This chain adds no observeOn of its own, so the mapping and both consumers
                    // run on the thread the source emits on instead of being moved to the main
                    // thread.
                    @Override
                    public List<Object> apply(BaseDataEntity3<MaterialHomeData> baseDataEntity3) throws Exception {
                        if (baseDataEntity3 != null && baseDataEntity3.isSuccessful()) {
                            return baseDataEntity3.data.getData();
                        }
                        // An unsuccessful or null response becomes a KidException, which goes to
                        // the error consumer and from there to view.error.
                        throw new KidException();
                    }
                })
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        if (isViewAttached()) {
                            getView().showHomeData(objects);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().error(throwable);
                        }
                    }
                });
    }

    @Override
    public void loadPrivileges(boolean showloading, final View.OnClickListener callback) {
        // The session key, user id and device id are read at call time from the account
        // singletons.
        String skey = SdkRegistry.getInstance().getAuthAccount().getSkey();
        String userId = SessionManager.getInstance().getLsLoginInfoModel().getUserId();
        String deviceId = SdkRegistry.getInstance().getAppProxy().getDeviceId();
        Map<String, Object> headerMap = new HashMap<>();
        // A numeric userId is sent as a number and an empty one as an empty string;
        // Integer.parseInt throws NumberFormatException for non-numeric text before any request is
        // made. Example: "42" is sent as 42.
        headerMap.put("userId", TextUtils.isEmpty(userId) ? "" : Integer.parseInt(userId));
        headerMap.put("mobileToken", skey);
        headerMap.put("appCode", "retailapp");
        headerMap.put("dt", deviceId);
        // The four values travel as one JSON string argument, together with the platform number.
        String jsonString = new Gson().toJson(headerMap);
        String plat = SessionManager.getInstance().getPlatformNum();
        RetrofitClient.create2(MaterialApi2.class).getPrivileges(ApiUrls.resList, jsonString, plat)
                .compose(this.<BaseDataEntity8<Privileges>>handleOnlyNetworkResult(showloading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity8<Privileges>>() {
                    @Override
                    public void accept(BaseDataEntity8<Privileges> response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An unsuccessful response updates nothing and skips the callback, unlike
                        // the error path below.
                        if (response != null && response.isSuccessful()) {
                            ArrayList<Privilege> result;
                            // The list is taken from content first, then from data, and otherwise
                            // is a new empty list, so the view gets a non-null list. Example: null
                            // content with a data.result of 3 items sends those 3.
                            if (response.getContent() != null && response.getContent().result != null) {
                                result = response.getContent().result;
                            } else if (response.getData() != null && response.getData().result != null) {
                                result = response.getData().result;
                            } else {
                                result = new ArrayList<>();
                            }
                            getView().setPrivilegeList(result);
                            // onClick receives null, so a callback must not rely on its View
                            // argument.
                            if (callback != null) {
                                callback.onClick(null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // On failure the list is set to empty and the callback still runs while
                        // the view is attached, so callers go on after an error.
                        getView().setPrivilegeList(new ArrayList<Privilege>());
                        if (callback != null) {
                            callback.onClick(null);
                        }
                    }
                });
    }
}
