/*
 * Loads the stores the logged-in employee belongs to and passes them to the settings view.
 * getShopList builds a request from the session's login info and sends it through the Retrofit
 * service made in the constructor. It then unwraps the response content and keeps only departments
 * whose type flag marks them as stores. Finally it calls either showShopList or showShopListError
 * on the view.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import account.SessionManager;

import app.net.PosApiService;

import api.ApiUrls;

import app.network2.RetrofitClient;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.EmployeeResponse;
import com.quarinex.pos.model.StoreInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PosSettingPresenter extends BSBasePresenterImpl<PosSettingContract.View> implements
        PosSettingContract.ShopListAction {

    /**
     * Created once in the constructor, so every getShopList call reuses the same service instance.
     */
    public PosApiService apiService;

    public PosSettingPresenter() {
        apiService = RetrofitClient.create2(PosApiService.class);
    }


    @SuppressLint("CheckResult")
    @Override
    public void getShopList() {
        // A missing login model gives empty strings for both the platform number and the mobile,
        // and the request is still sent.
        String platformNum = SessionManager.getInstance().getLsLoginInfoModel() == null ? ""
                : SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum();
        String mobile = SessionManager.getInstance().getLsLoginInfoModel() != null ?
                SessionManager.getInstance().getLsLoginInfoModel().getMobile() : "";
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", platformNum);
        map.put("mobile", mobile);

        apiService.queryEmployee(ApiUrls.MY_STORES_URL, map)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<EmployeeResponse>, EmployeeResponse>() {
                    @Override
                    public EmployeeResponse apply(BaseAppEntity<EmployeeResponse> lsLoginResponseBaseAppEntity) throws Exception {
                        return lsLoginResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<EmployeeResponse>() {
                    @Override
                    public void accept(EmployeeResponse employeeResponse) throws Exception {
                        // A null or empty department list reports the error without building any
                        // list.
                        if (employeeResponse.getResult().getDeptList() == null || employeeResponse.getResult().getDeptList().isEmpty()) {
                            getView().showShopListError("未获取到门店信息");
                        } else {
                            ArrayList<StoreInfo> strings = new ArrayList<>();
                            // Filters departments by type flag. For example, three departments of
                            // which two carry the store flag produce a two-item list, while none
                            // carrying it falls through to the same error as an empty list.
                            for (int i = 0; i < employeeResponse.getResult().getDeptList().size(); i++) {
                                if ("门店".equals(employeeResponse.getResult().getDeptList().get(i).getTypeFlag())) {
                                    strings.add(employeeResponse.getResult().getDeptList().get(i));
                                }
                            }
                            if (strings.size() != 0) {
                                getView().showShopList(strings);
                            } else {
                                getView().showShopListError("未获取到门店信息");
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or mapping failures show the throwable's message through the
                        // same error callback.
                        getView().showShopListError(throwable.getMessage());
                    }
                });

    }
}
