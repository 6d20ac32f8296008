/*
 * Loads the authorized store tree from the network and keeps the current city, district and store
 * picks in public fields that the view reads back through the getters. loadAuthStores restores
 * each level from codes saved in PreferenceHelper and falls back to the first entry. The select
 * methods cascade downward, resetting each lower level to its first entry or null. saveSelection
 * writes the picks back to preferences, and publishMenuAdd hands the chosen store to ServiceHub.
 * Each select method and each load that returns content end with updateView when a view is
 * attached.
 */
package com.quarinex.setstore.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.setstore.model.AuthStoreModel;

import app.common3.PreferenceHelper;
import app.core2.ServiceHub;
import events.EventCodes;
import app.model.CodeNamePair;
import app.network2.RetrofitClient;
import api.store.StoreApiUrls;
import store.StoreAuthService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class ChoseStorePresenter extends BSBasePresenterImpl<ChoseStoreContract.View> implements ChoseStoreContract.Presenter {

    /**
     * Set once in the constructor, so it is non-null for the presenter's whole life.
     */
    public StoreAuthService apiService;
    /**
     * Stays null until a load returns content, and getCitys returns null until then.
     */
    public AuthStoreModel storeModel;
    /**
     * The current picks; the select methods keep store inside district's store list and district
     * inside city's district list.
     */
    public AuthStoreModel.ResultBean city;
    public AuthStoreModel.ResultBean.DistrictListBean district;
    public AuthStoreModel.ResultBean.DistrictListBean.StoreListBean store;

    /**
     * When true, saveSelection only clears the saved store code instead of saving the picks.
     */
    public boolean storeOnly = false;

    public ChoseStorePresenter() {
        apiService = RetrofitClient.create(StoreAuthService.class);
    }

    /**
     * Replaces the city and cascades downward: district becomes the city's first district and
     * store that district's first store, or null where a list is null or empty. Example: for
     * districts [A, B] where A has stores [s1, s2], the result is district A and store s1.
     */
    @Override
    public void selectCity(AuthStoreModel.ResultBean city) {
        this.city = city;
        if (this.city.getDistrictList() != null && this.city.getDistrictList().size() > 0) {
            this.district = this.city.getDistrictList().get(0);
            if (this.district.getStoreList() != null && this.district.getStoreList().size() > 0) {
                this.store = this.district.getStoreList().get(0);
            } else {
                this.store = null;
            }
        } else {
            this.district = null;
            this.store = null;
        }

        if (isViewAttached()) {
            getView().updateView();
        }
    }

    /**
     * On success, restores the levels in order city, district, store. An empty saved code picks
     * the first entry; otherwise the loop keeps the last entry whose code matches, and the first
     * entry is used if the field is still null after the loop. Each level runs only when the level
     * above is set and has a non-empty list.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadAuthStores(String bizCode) {
        HashMap<String, String> params = new HashMap<>();
        apiService.requestAuth(StoreApiUrls.storeListUrl, params)
                .compose(this.<BaseAppEntity<AuthStoreModel>>handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<AuthStoreModel>>() {
                    @Override
                    public void accept(BaseAppEntity<AuthStoreModel> authStoreModelBaseAppEntity) throws Exception {
                        storeModel = authStoreModelBaseAppEntity.getContent();
                        // A success with no content leaves the earlier picks untouched and skips
                        // updateView.
                        if (storeModel == null) {
                            return;
                        }
                        String cityCode = PreferenceHelper.getString("cityCode");
                        String districtCode = PreferenceHelper.getString("districtCode");
                        String storeCode = PreferenceHelper.getString("storeCode");
                        if (storeModel.getResult() != null && storeModel.getResult().size() > 0) {
                            if (TextUtils.isEmpty(cityCode)) {
                                city = storeModel.getResult().get(0);
                            } else {
                                for (AuthStoreModel.ResultBean item : storeModel.getResult()) {
                                    if (TextUtils.equals(cityCode, item.getCityCode())) {
                                        city = item;
                                    }
                                }
                                if (city == null) {
                                    city = storeModel.getResult().get(0);
                                }
                            }
                        }
                        // Example: the saved districtCode matches neither entry of the list [A, B]
                        // and district is still null, so A is chosen.
                        if (city != null && city.getDistrictList() != null && city.getDistrictList().size() > 0) {
                            if (TextUtils.isEmpty(districtCode)) {
                                district = city.getDistrictList().get(0);
                            } else {
                                for (AuthStoreModel.ResultBean.DistrictListBean item : city.getDistrictList()) {
                                    if (TextUtils.equals(districtCode, item.getDistrictCode())) {
                                        district = item;
                                    }
                                }
                                if (district == null) {
                                    district = city.getDistrictList().get(0);
                                }
                            }
                        }
                        if (district != null && district.getStoreList() != null && district.getStoreList().size() > 0) {
                            if (TextUtils.isEmpty(storeCode)) {
                                store = district.getStoreList().get(0);
                            } else {
                                for (AuthStoreModel.ResultBean.DistrictListBean.StoreListBean item : district.getStoreList()) {
                                    if (TextUtils.equals(storeCode, item.getStoreCode())) {
                                        store = item;
                                    }
                                }
                                if (store == null) {
                                    store = district.getStoreList().get(0);
                                }
                            }
                        }
                        if (isViewAttached()) {
                            getView().updateView();
                        }
                    }
                }, handleThrowableConsumer("网络异常，请检查您的网络状态"));
    }


    /**
     * Replaces the district and resets store to its first store, or to null for a null or empty
     * list; city is not changed.
     */
    @Override
    public void selectDistrict(AuthStoreModel.ResultBean.DistrictListBean districtListBean) {
        this.district = districtListBean;
        if (this.district.getStoreList() != null && this.district.getStoreList().size() > 0) {
            this.store = this.district.getStoreList().get(0);
        } else {
            this.store = null;
        }

        if (isViewAttached()) {
            getView().updateView();
        }
    }

    @Override
    public void selectStore(AuthStoreModel.ResultBean.DistrictListBean.StoreListBean storeListBean) {
        this.store = storeListBean;
        if (isViewAttached()) {
            getView().updateView();
        }
    }

    /**
     * In store-only mode this writes an empty storeCode, so the next loadAuthStores takes the
     * first store of the restored district. Otherwise it saves the code of each non-null pick,
     * plus the store's name. A null pick leaves its earlier saved value in place.
     */
    @Override
    public void saveSelection() {

        if (storeOnly) {
            PreferenceHelper.putString("storeCode","");
        } else {
            if (city != null) {
                PreferenceHelper.putString("cityCode", city.getCityCode());
            }
            if (district != null) {
                PreferenceHelper.putString("districtCode", district.getDistrictCode());
            }
            if (store != null) {
                PreferenceHelper.putString("storeCode", store.getStoreCode());
                PreferenceHelper.putString("storeName", store.getStoreName());
            }
        }

    }

    @Override
    public void setStoreOnly(boolean storeOnly) {
        this.storeOnly = storeOnly;
    }

    /**
     * Does nothing without a store. With a title, it posts an LSMenuAddEvent under
     * EventCodes.chooseStore whose payload is the store code when storeType is "0", and the whole
     * store as Gson JSON for any other value, including null. With a null or empty title, it posts
     * a CodeNamePair of the store's code and name instead.
     */
    @Override
    public void publishMenuAdd(String title, String storeType) {
        if (store == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            ServiceHub.register(new LSMenuAddEvent(EventCodes.chooseStore, title,
                    TextUtils.equals(storeType, "0") ? store.getStoreCode() : new Gson().toJson(store)));
        } else {
            CodeNamePair pair = new CodeNamePair();
            pair.setCode(store.getStoreCode());
            pair.setName(store.getStoreName());
            ServiceHub.register(pair);
        }
    }

    @Override
    public AuthStoreModel.ResultBean getChoseCity() {
        return city;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean getChoseDistrict() {
        return district;
    }

    @Override
    public AuthStoreModel.ResultBean.DistrictListBean.StoreListBean getChoseStores() {
        return store;
    }

    /**
     * Null before the first load that returns content; otherwise the loaded result list, which may
     * itself be null.
     */
    @Override
    public List<AuthStoreModel.ResultBean> getCitys() {
        if (storeModel == null) {
            return null;
        }
        return storeModel.getResult();
    }

    /**
     * This getter and getStores return the list under the current pick one level up, or null when
     * that level has no pick.
     */
    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean> getDistrict() {
        if (city == null) {
            return null;
        }
        return city.getDistrictList();
    }

    @Override
    public List<AuthStoreModel.ResultBean.DistrictListBean.StoreListBean> getStores() {
        if (district == null) {
            return null;
        }
        return district.getStoreList();
    }
}
