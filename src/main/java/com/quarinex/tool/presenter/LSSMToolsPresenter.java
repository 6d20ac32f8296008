/*
 * Presents a second menu set by reusing all loading, building and saving from
 * ELSARIOToolsPresenter. It reads and writes the SM cache entries instead of the default ones and
 * takes its CMS URL from AppConfig.
 */
package com.quarinex.tool.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.LSToolsResponse;

import app.tools.ToolsCacheManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.config7.AppConfig;

public class LSSMToolsPresenter extends ELSARIOToolsPresenter {

    public LSSMToolsPresenter(Context context, String storeId) {
        super(context, storeId);

    }

    @Override
    @SuppressLint("CheckResult")
    public void getMenuUntreatedTaskNum() {
    }

    /**
     * Same steps as the parent's loadCachedData but with the SM cache entries; it also assigns
     * cacheManager, which cacheSmMenuData and the parent's cacheMenuData need.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadCachedData() {
        cacheManager = (ToolsCacheManager) ((ExApplication) ExApplication.getInstance()).findModule(ToolsCacheManager.class.getName());
        if (cacheManager == null) {
            return;
        }
        ELSARIOToolsModel cmsModel = cacheManager.getCacheSMCmsModel();
        LSToolsResponse menuModel = cacheManager.getCacheSMMenuModel();
        if (cmsModel != null) {
            cacheLoaded = true;
            if (menuModel != null) {
                cmsModel = buildMenuModel(menuModel.getFunctions(), cmsModel);
            }
            getView().showMenuData(cmsModel);
        }

    }

    /**
     * Saves the CMS model and a whole LSToolsResponse, not a bare group list, as JSON to the SM
     * cache in an io task, dropping any error.
     */
    @SuppressLint("CheckResult")
    public void cacheSmMenuData(final LSToolsResponse items, final ELSARIOToolsModel cmsModel) {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   cacheManager.saveSmCms(new Gson().toJson(cmsModel));
                                   cacheManager.saveSmMenu(new Gson().toJson(items));
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }


    /**
     * The parent's refresh calls this, so the zipped CMS request goes to this address.
     */
    @Override
    public String getCmsUrl() {
        return AppConfig.getToolsHomeUrl();
    }
}
