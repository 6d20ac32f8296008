/*
 * Loads the data behind the decoration home screen over DecorationApi with RxJava and hands
 * results to the attached view. getAppInfoByType stores the fetched app info as JSON in
 * preferences and then calls getTemplates, so the template list follows a successful app-info
 * load. getTemplates turns each server material into a parsed template. loadTemplatePages fetches
 * every rewritable page of one template in parallel and delivers them together. Failures reach the
 * view through its error callbacks or a toast, each guarded by isViewAttached.
 */
package com.quarinex.decoration.theme.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.ShopPageViewEntity;
import com.quarinex.common.model.ShopPageViewEntityList;
import com.quarinex.decoration.theme.model.DecorationAppInfo;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplate;
import com.quarinex.decoration.theme.model.DecorationCurrentTemplateList;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.model.DecorationTemplatesResponse;

import account.SessionManager;

import app.common3.PreferenceHelper;

import app.decoration.api.DecorationApi;

import app.network2.RetrofitClient;

import app.urls.ApiUrls;

import app.urlrewrite.UrlRewriter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DecorationHomePresenter extends BSBasePresenterImpl<DecorationHomeContract.View> implements DecorationHomeContract.Presenter {

    public DecorationApi homeApi;

    public DecorationHomePresenter() {
        // One API client is built per presenter instance and shared by every request method below.
        homeApi = RetrofitClient.create2(DecorationApi.class);
    }

    /**
     * Fetches the shop pages of one template for the given page value and shows them all at once.
     * Only pages whose effect_subpath UrlRewriter has a code for are requested, so a template with
     * three pages of which two have codes yields a list of two entities, in page order. If no page
     * has a code, the zip below has no sources and completes without emitting, so showHomePages is
     * not called.
     */
    public void loadTemplatePages(String page, DecorationTemplatesInfo template) {

        String platformNum = SessionManager.getInstance().getPlatformNum();

        ArrayList<DecorationTemplatesInfo.TemplatePageInfo> pages = template.getPages();

        ArrayList<Observable<ShopPageViewEntity>> shopPageViewEntityList = new ArrayList<>();

        for (DecorationTemplatesInfo.TemplatePageInfo page0 : pages) {

            boolean hasCode = UrlRewriter.hasCode(page0.getEffect_subpath());
            if (hasCode) {

                // The looked-up sub path is what goes to the server. The value later stored on
                // each result is the unconverted effect_subpath from the template.
                String subPath = UrlRewriter.lookupCode(page0.getEffect_subpath());

                // tag each loaded page with the sub path it was requested for
                Observable<ShopPageViewEntity> shopPageViewEntityObservable = homeApi.fetchShopPage(ApiUrls.SHOP_PAGE_VIEW_URL, platformNum, page, subPath).map(new Function<ShopPageViewEntity, ShopPageViewEntity>() {
                    @Override
                    public ShopPageViewEntity apply(ShopPageViewEntity shopPageViewEntity) throws Exception {
                        shopPageViewEntity.setEffect_subpath(page0.getEffect_subpath());
                        return shopPageViewEntity;
                    }
                });

                shopPageViewEntityList.add(shopPageViewEntityObservable);
            }
        }

        // zip waits for one item from every request and emits a single list in the order the
        // requests were added. An error from any one request ends the whole load in the error
        // consumer below.
        Observable<ShopPageViewEntityList> shopPageViewEntities = Observable.zip(shopPageViewEntityList, new Function<Object[], ShopPageViewEntityList>() {
            @Override
            public ShopPageViewEntityList apply(Object[] objects) throws Exception {

                ShopPageViewEntityList resultList = new ShopPageViewEntityList();
                List<ShopPageViewEntity> result = new ArrayList<>();

                for (int i = 0; i < objects.length; i++) {
                    ShopPageViewEntity object = (ShopPageViewEntity) objects[i];
                    result.add(object);
                }


                resultList.setList(result);
                // The combined list is assembled locally rather than received, so it is given the
                // code "0" here. The isSuccessful check in the subscriber reads this object.
                resultList.setCode("0");
                return resultList;
            }
        });

        shopPageViewEntities.compose(handleEverythingResult(true)).subscribe(new Consumer<ShopPageViewEntityList>() {
            @Override
            public void accept(ShopPageViewEntityList shopPageViewEntity) throws Exception {
                if (shopPageViewEntity.isSuccessful()) {

                    getView().showHomePages(shopPageViewEntity);
                }
            }
        }, e -> {

            // Errors reach the view only as a toast of the exception message, and only while a
            // view is attached.
            if (isViewAttached()) {
                String message = e.getMessage();
                getView().showToast(message);
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void getAppInfoByType() {

        homeApi.fetchAppInfo(ApiUrls.APP_INFO_URL, 0)
                .compose(handleEverythingResult(false)).subscribe(entity -> {

            if (entity.isSuccessful() && entity.getContent() != null) {

                DecorationAppInfo content = entity.getContent();

                String json = new Gson().toJson(content);
                PreferenceHelper.putString5("appInfo", json);

                // Chaining here means templates load only after the app info has been stored. A
                // response that is unsuccessful or has no content stops the chain with no error
                // callback.
                getTemplates();
            }

        }, e -> {

            if (isViewAttached()) {

                String message = e.getMessage();
                getView().showToast(message);
                getView().showAppInfoError(message);
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void getCurrentTemplate() {

        homeApi.fetchCurrentTemplate(ApiUrls.USER_DESC_JSON_URL, SessionManager.getInstance().getPlatformNum()).compose(handleEverythingResult(false)).subscribe(decorationCurrentTemplateBaseDataEntity4 -> {

            // A response that is unsuccessful or carries no data ends here with no view callback.
            // Only thrown errors reach showCurrentTemplateError.
            if (decorationCurrentTemplateBaseDataEntity4.isSuccessful()) {

                DecorationCurrentTemplate data = decorationCurrentTemplateBaseDataEntity4.getData();
                if (data != null) {

                    // siteId and pageId come from the response wrapper, not from the data object,
                    // so they are copied onto it before the view sees it.
                    data.setSiteId(decorationCurrentTemplateBaseDataEntity4.getSiteId());
                    data.setPageId(decorationCurrentTemplateBaseDataEntity4.getPageId());

                    getView().showCurrentTemplate(data);
                }
            }


        }, e -> {

            if (isViewAttached()) {
                String message = e.getMessage();
                getView().showCurrentTemplateError(message);
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void getTemplates() {

        // Fetches on the io scheduler, unwraps the materials, parses each one into a template,
        // then delivers the list on the main thread.
        homeApi.fetchCurrentTemplates(ApiUrls.DESIGN_PRODUCT_URL)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .map(decorationCurrentTemplateListBaseDataEntity4 -> {

                    if (decorationCurrentTemplateListBaseDataEntity4.isSuccessful() && decorationCurrentTemplateListBaseDataEntity4.getData() != null) {

                        DecorationCurrentTemplateList data = decorationCurrentTemplateListBaseDataEntity4.getData();

                        return data.getMaterials();
                    } else {

                        // An unsuccessful response, or one without data, becomes a
                        // KResultException carrying the server code and message. It skips the
                        // remaining maps and reaches the error consumer.
                        throw new KResultException(decorationCurrentTemplateListBaseDataEntity4.getCode(), decorationCurrentTemplateListBaseDataEntity4.getMessage());
                    }

                }).map(materialsBeans -> {

            DecorationTemplatesResponse resp = new DecorationTemplatesResponse();

            ArrayList<DecorationTemplatesInfo> templates = new ArrayList<>();
            resp.setTemplates(templates);

            // each material carries its template as a JSON string
            for (DecorationCurrentTemplateList.MaterialsBean materialsBean : materialsBeans) {

                try {
                    // Each material's content is parsed with fastjson. The id, browse count and
                    // use count are then overwritten from the material's own fields.
                    DecorationTemplatesInfo parse = JSON.parseObject(materialsBean.getContent(), DecorationTemplatesInfo.class);
                    parse.setId(materialsBean.getProduct_id());
                    parse.setBrowse_count(materialsBean.getBrowse_count());
                    parse.setUse_count(materialsBean.getUse_count());

                    templates.add(parse);
                } catch (Exception e) {
                    // Any exception while parsing or copying fields drops just that material, so
                    // the result can be shorter than the materials list or even empty. An empty
                    // list is still passed to showTemplates.
                    e.printStackTrace();
                }
            }
            return resp;

        }).map(resp -> {

            if (resp.getTemplates() == null) {
                throw new KResultException("", "\u5185\u5bb9\u83b7\u53d6\u5931\u8d25");
            }
            return resp.getTemplates();

        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {

                    // This runs on the main thread because of the observeOn above.
                    getView().showTemplates(list);

                }, e -> {

                    if (isViewAttached()) {
                        String message = e.getMessage();
                        getView().showTemplatesError(message);
                    }
                });

    }
}
