/*
 * Searches goods by keyword within the current store and shows the result list, and tells the view
 * which store is selected. loadProducts takes the store code from AppConfig for online-tab logins
 * and from preferences otherwise. It rejects incomplete replies, replaces a null list with an
 * empty one, and shows the result. refreshStore reads only the preference key.
 */
package com.quarinex.material.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.material.model.MaterialProductModel;

import account.SessionManager;
import api.MaterialApi;
import app.config7.AppConfig;
import app.network2.RetrofitClient;
import app.common3.PreferenceHelper;
import app.urls2.ApiUrls;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MaterialProductListPresenter extends BSBasePresenterImpl<MaterialProductListContract.View> {

    public MaterialApi api;

    /**
     * Assumes the content is a MaterialProductModel with a non-null result. It sets an empty list
     * in place when the list is null, so showProducts never gets null.
     */
    public static BaseDataEntity4 ensureList(BaseDataEntity4 input) throws Exception {
        if (null == ((MaterialProductModel) input.getContent()).getResult().getList()) {
            ((MaterialProductModel) input.getContent()).getResult().setList(new ArrayList<>());
        }
        return input;
    }

    public MaterialProductListPresenter() {
        this.api = RetrofitClient.create(MaterialApi.class);
    }

    @SuppressLint("CheckResult")
    public void loadProducts(String keyword, int currentPage, int pageSize) {
        LSLoginInfoModel lsLoginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        String storeCode;
        // When no login info is present, the code falls back to the stored preference.
        if (null != lsLoginInfoModel && lsLoginInfoModel.isOnlineTabType()) {
            storeCode = AppConfig.resolveStoreCode("");
        } else {
            storeCode = PreferenceHelper.getString("storeCode");
        }
        // A null code becomes "", so the request always sends a string.
        if (TextUtils.isEmpty(storeCode)) {
            storeCode = "";
        }
        api.searchProducts(ApiUrls.loadGoodsList, currentPage, pageSize, keyword, storeCode)
                .compose(handleEverythingResult())
                .filter(r -> {
                    // Never returns false: a reply either passes or becomes a KResultException,
                    // which goes to the error consumer.
                    if (null == r || !r.isSuccessful() || null == r.getContent() || null == r.getContent().getResult()) {
                        throw new KResultException(r.getCode(), r.getMessage());
                    }
                    return true;
                })
                .map(MaterialProductListPresenter::ensureList)
                .subscribe(r -> getView().showProducts(((MaterialProductModel) r.getContent()).getResult().getList()),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Server result errors show their own message; any other failure
                                // shows a fixed network-failure text.
                                getView().showError(e instanceof KResultException ? e.getMessage() : "网络请求失败");
                            }
                        });
    }

    /**
     * The store id sent to the view is always "0". A stored non-empty code is passed as the store
     * name, and a missing or empty code shows the default store with the caller's tip flag.
     */
    public void refreshStore(boolean shouldTip) {
        if (PreferenceHelper.contains("storeCode")) {
            String storeCode = PreferenceHelper.getString("storeCode");
            if (TextUtils.isEmpty(storeCode)) {
                getView().showDefaultStore("0", shouldTip);
            } else {
                getView().showStore("0", storeCode);
            }
        } else {
            getView().showDefaultStore("0", shouldTip);
        }
    }
}
