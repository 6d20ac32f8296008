/*
 * Builds a CMS-driven page and fills its user header from a store-detail request. loadMinePage is
 * the entry point. On the target package it shows only a cached or built-in page. Otherwise it may
 * show the cached page first, then zips a raw page request with a function-list request and has
 * the loader build the page from both. After showing that page or the error, it requests the store
 * detail. loadCmsFromCache assigns the shared cmsProvider field, which the zip combiner and the
 * store-detail handler read later. Network results reach the view only while it is attached.
 */
package com.quarinex.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.mine.MineCmsLoader;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;

import app.msgunread.MineApi;

import api.ApiUrls;
import app.network2.RetrofitClient;
import app.util.AppMetaData;
import util.Base64Utils;
import app.config5.PackageChecker;
import account.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for a CMSMineContract.View, reached through getView(). Subscriptions are started
 * without keeping their Disposable, which is why CheckResult is suppressed. They are never
 * cancelled here, so each callback first checks isViewAttached() before it touches the view.
 */
public class CMSMinePresenter extends BSBasePresenterImpl<CMSMineContract.View> {

    /**
     * Read only by the package check in loadMinePage.
     */
    public Context context;
    /**
     * Retrofit service created once in the constructor. Every request in this class goes through
     * it.
     */
    public MineApi storeApi;
    /**
     * Assigned only in loadCmsFromCache, and null before that or when the application has no
     * MineCmsLoader module. The zip combiner in loadMinePage and the success handler in
     * loadStoreDetail both call into it.
     */
    public MineCmsLoader cmsProvider;

    public CMSMinePresenter(Context ctx) {
        this.context = ctx;
        this.storeApi = RetrofitClient.create(MineApi.class);
    }

    /**
     * Requests the store detail with credentials taken from the session model. It does nothing
     * when there is no session model or its mobile is null or empty. On success it copies the
     * profile fields into the session and refreshes the view.
     */
    @SuppressLint("CheckResult")
    private void loadStoreDetail() {
        if (SessionManager.getInstance().getLsLoginInfoModel() == null) {
            return;
        }
        LSLoginInfoModel lsLoginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        if (lsLoginInfoModel == null || TextUtils.isEmpty(lsLoginInfoModel.getMobile())) {
            return;
        }
        // A null or empty platform number, user id or token becomes "", so none of these map
        // values is null. The mobile needs no such step because the earlier check has already
        // returned when it is empty.
        String _platformNum = lsLoginInfoModel.getPlatformNum();
        _platformNum = TextUtils.isEmpty(_platformNum) ? "" : _platformNum;
        String siteUserId = lsLoginInfoModel.getUserId();
        siteUserId = TextUtils.isEmpty(siteUserId) ? "" : siteUserId;
        String siteToken = lsLoginInfoModel.getToken();
        siteToken = TextUtils.isEmpty(siteToken) ? "" : siteToken;
        Map<String, String> param = new HashMap<>();
        param.put("_platform_num", _platformNum);
        param.put("mobile", lsLoginInfoModel.getMobile());
        // The user id is sent Base64-encoded with any newline characters removed, so the value is
        // a single line. For example, user id "42" encodes to "NDI=". The token is sent as it is.
        param.put("siteUserId", Base64Utils.encode(siteUserId.getBytes()).replaceAll("\\n", ""));
        param.put("siteToken", siteToken);

        // The response goes through handleEverythingResult(false) before either handler runs.
        storeApi.getStoreDetail(ApiUrls.STORE_DETAIL, param)
                .compose(this.handleEverythingResult(false))
                .subscribe(
                        result -> {
                            // A response without content or without a result is dropped without
                            // calling the view.
                            if (isViewAttached() && result.getContent() != null && result.getContent().getResult() != null) {
                                // The session model is read again at response time instead of
                                // reusing the one captured before the request. The response is
                                // ignored if the user has logged out meanwhile.
                                LSLoginInfoModel lsLoginInfoModel1 = SessionManager.getInstance().getLsLoginInfoModel();
                                if (lsLoginInfoModel1 == null) {
                                    return;
                                }
                                // The session's company name, name, mobile and picture URL are
                                // overwritten with the server values before the page is refreshed.
                                StoreDetailNewResult bean = result.getContent().getResult();
                                lsLoginInfoModel1.setCompanyName(bean.getCompanyName());
                                lsLoginInfoModel1.setName(bean.getName());
                                lsLoginInfoModel1.setMobile(bean.getMobile());
                                lsLoginInfoModel1.setPicUrl(bean.getHeadPicUrl());
                                // The page the view holds now has its 36011 block passed to
                                // fillUserInfo and is then shown again. After that, the raw result
                                // goes to setUserInfo.
                                CmsData cmsData = getView().getCmsData();
                                cmsProvider.fillUserInfo(cmsProvider.findCms36011(cmsData));
                                getView().showCmsData(cmsData);
                                getView().setUserInfo(bean);
                            }
                        },
                        t -> {
                            // Failures go to the view's error handler only while the view is
                            // attached.
                            if (isViewAttached()) {
                                getView().error(t);
                            }
                        });
    }

    /**
     * Loads the page from the CMS_PAGE endpoint and shows it, with a loading indicator from
     * subscription until the result or error arrives.
     */
    @SuppressLint("CheckResult")
    public void loadCmsFromNetwork() {
        storeApi.getCmsData(ApiUrls.CMS_PAGE)
                .compose(this.handleEverythingResult())
                .map(
                        cmsEntity -> {
                            // The response is copied into a new entity: its code and message are
                            // kept, and its data is replaced with the parsed CmsData.
                            BaseDataEntity<CmsData> entity = new BaseDataEntity<>();
                            entity.setCode(cmsEntity.getCode());
                            entity.setMsg(cmsEntity.getMsg());
                            // The raw data is wrapped under a "data" key before parsing, giving
                            // the parser the same top-level shape as the built-in pages. For
                            // example, data X becomes the text {"data":X}.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("data", cmsEntity.getData());
                            entity.setData(CmsDataParser2.parse(jsonObject.toJSONString(), ""));
                            return entity;
                        })
                .doOnSubscribe(disposable -> {
                    // Runs when the subscription starts, so the indicator shows before the request
                    // completes.
                    if (isViewAttached()) {
                        getView().showLoadingProgress();
                    }
                })
                .subscribe(result -> {
                            // Both the success and error paths hide the indicator, so it never
                            // stays up once a result has arrived while the view is attached.
                            if (isViewAttached()) {
                                getView().showCmsData(result.getData());
                                getView().hideLoadingProgress();
                            }
                        },
                        t -> {
                            if (isViewAttached()) {
                                getView().error(t);
                                getView().hideLoadingProgress();
                            }
                        });
    }

    /**
     * Shows the page. isLoadBase decides whether the cached or built-in page is shown before the
     * network result arrives. That choice applies only off the target package.
     */
    @SuppressLint("CheckResult")
    public void loadMinePage(boolean isLoadBase) {
        // The dralezo Tmall package only ever shows the cached page or its own built-in page. No
        // network page is loaded and no store detail is requested.
        if (PackageChecker.isTargetPackage(context)) {
            loadCmsFromCache(true);
        } else {
            // When true, a cached or built-in page appears at once and is replaced when the
            // network result comes in. This call also assigns cmsProvider, which the combiner
            // below uses. When false, the view gets no page until the zipped requests finish.
            if (isLoadBase) {
                loadCmsFromCache(false);
            }
            // The meta-data value BASE_MINECMSURL is substituted into publishUrlFormat to form the
            // page URL.
            String baseUrl = String.format(ApiUrls.publishUrlFormat, AppMetaData.getString("BASE_MINECMSURL"));
            // zip waits for one item from each request and passes the pair to buildMineCms. Both
            // requests are subscribed on the io scheduler, so they run at the same time and the
            // combiner runs off the main thread. If either request fails, the error handler runs
            // and the other result is discarded.
            Observable.zip(
                            storeApi.getRawData(baseUrl)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io()),
                            storeApi.getFunBeans(ApiUrls.MINE_FUNCTIONS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io()),
                            (obj, funBeans) -> cmsProvider.buildMineCms(obj, funBeans))
                    .compose(handleEverythingResult(false))
                    .doOnSubscribe(disposable -> {
                        // The loading indicator is shown as soon as the zipped requests are
                        // subscribed.
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataEntity -> {
                                if (isViewAttached()) {
                                    getView().showCmsData(dataEntity.getData());
                                    getView().hideLoadingProgress();
                                }
                                // The store detail is requested only after the new page has been
                                // shown. That way its handler refreshes the header of the page the
                                // view holds after this update.
                                loadStoreDetail();
                            },
                            t -> {
                                if (isViewAttached()) {
                                    getView().error(t);
                                    getView().hideLoadingProgress();
                                }
                                // The store detail is also requested after a failure, so the
                                // header of a cached or built-in page still gets refreshed.
                                loadStoreDetail();
                            });
        }
    }

    // Shows the loader's cached page, or a built-in default page when nothing is cached yet.
    @SuppressLint("CheckResult")
    private void loadCmsFromCache(boolean isTmallDralezo) {
        // The loader is looked up among the application's modules by its class name.
        ExApplication application = (ExApplication) ExApplication.getInstance();
        cmsProvider = (MineCmsLoader) application.findModule(MineCmsLoader.class.getName());
        // Without the module, nothing is shown and cmsProvider stays null.
        if (cmsProvider == null) {
            return;
        }
        // A non-null result is shown as it is; null falls through to a built-in page.
        CmsData cmsData = cmsProvider.getCmsData();
        if (cmsData == null) {
            // When true, the built-in page has four blocks: a 36011 header with empty user fields,
            // a 36013 shortcut block with an empty list, an empty 36012 title card, and a second
            // 36012 card with two linked entries. When false, it has two blocks: a 36011 header
            // with empty data, and a 36012 card with three entries with empty links. Both carry
            // code 0.
            String json = isTmallDralezo
                    ? "{\n" +
                    "  \"siteId\": 998,\n" +
                    "  \"pageId\": 23,\n" +
                    "  \"data\": {\n" +
                    "    \"title\": \"\",\n" +
                    "    \"background\": {\n" +
                    "      \"repeat\": \"\",\n" +
                    "      \"image\": \"https://cms-images.example/100100/b05894d0-e368-11e9-9bb8-f11c5c42c2d7_size_1125x558\",\n" +
                    "      \"color\": \"\"\n" +
                    "    },\n" +
                    "    \"keywords\": \"\",\n" +
                    "    \"description\": \"\",\n" +
                    "    \"style\": \"\",\n" +
                    "    \"links\": [\n" +
                    "    ],\n" +
                    "    \"headScript\": \"\",\n" +
                    "    \"headScripts\": [\n" +
                    "    ],\n" +
                    "    \"footScript\": \"\",\n" +
                    "    \"footScripts\": [\n" +
                    "    ],\n" +
                    "    \"share\": {\n" +
                    "      \"link\": \"\",\n" +
                    "      \"desc\": \"\",\n" +
                    "      \"title\": \"\",\n" +
                    "      \"miniProgramImgUrl\": \"\",\n" +
                    "      \"imgUrl\": \"\",\n" +
                    "      \"disable\": false\n" +
                    "    },\n" +
                    "    \"content\": [\n" +
                    "      {\n" +
                    "        \"data\": {\n" +
                    "          \"data\": {\n" +
                    "            \"avatar\": \"\",\n" +
                    "            \"companyName\": \"\",\n" +
                    "            \"mobile\": \"\",\n" +
                    "            \"name\": \"\",\n" +
                    "            \"topBgImage\": \"https://cms-images.example/100100/cacb3610-e368-11e9-9bb8-f11c5c42c2d7_size_1125x558\",\n" +
                    "            \"topBgImageThb\": \"https://media-images.example/sphimspic/152303/c03962f0-7900-11ec-a0ab-f145d20221fb_size_1125x438\",\n" +
                    "            \"link\": \"https://app.example?cmd=lsuserinfo\"\n" +
                    "          },\n" +
                    "          \"style\": {\n" +
                    "            \"container\": {\n" +
                    "              \"backgroundColor\": \"#f6f6f6\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        },\n" +
                    "        \"meta\": {\n" +
                    "          \"type\": \"B2B_USERHRADER\",\n" +
                    "          \"code\": \"36011\"\n" +
                    "        }\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"meta\": {\n" +
                    "          \"type\": \"B2B_SHORTCUT\",\n" +
                    "          \"code\": \"36013\"\n" +
                    "        },\n" +
                    "        \"data\": {\n" +
                    "          \"data\": {\n" +
                    "            \"list\": [\n" +
                    "            ],\n" +
                    "            \"header\": {\n" +
                    "              \"link\": \"\",\n" +
                    "              \"subTitle\": \"\",\n" +
                    "              \"title\": \"\"\n" +
                    "            }\n" +
                    "          },\n" +
                    "          \"style\": {\n" +
                    "            \"container\": {\n" +
                    "              \"marginTop\": \"0\",\n" +
                    "              \"marginBottom\": \"20\",\n" +
                    "              \"backgroundColor\": \"#ffffff\",\n" +
                    "              \"backgroundImage\": \"\"\n" +
                    "            },\n" +
                    "            \"item\": {\n" +
                    "              \"paddingTop\": \"30\",\n" +
                    "              \"paddingBottom\": \"0\"\n" +
                    "            },\n" +
                    "            \"icon\": {\n" +
                    "              \"height\": \"60\"\n" +
                    "            },\n" +
                    "            \"title\": {\n" +
                    "              \"paddingTop\": \"15\",\n" +
                    "              \"paddingBottom\": \"20\",\n" +
                    "              \"fontSize\": \"24\",\n" +
                    "              \"color\": \"#666666\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        }\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"meta\": {\n" +
                    "          \"type\": \"B2BTITLECARD\",\n" +
                    "          \"code\": \"36012\"\n" +
                    "        },\n" +
                    "        \"data\": {\n" +
                    "          \"data\": [\n" +
                    "          ],\n" +
                    "          \"style\": {\n" +
                    "            \"container\": {\n" +
                    "              \"marginBottom\": \"0\",\n" +
                    "              \"marginTop\": \"0\",\n" +
                    "              \"paddingRight\": \"30\",\n" +
                    "              \"paddingLeft\": \"15\",\n" +
                    "              \"height\": \"90\",\n" +
                    "              \"backgroundColor\": \"#ffffff\"\n" +
                    "            },\n" +
                    "            \"image\": {\n" +
                    "              \"width\": \"40\",\n" +
                    "              \"height\": \"40\",\n" +
                    "              \"cornerRadius\": \"0\"\n" +
                    "            },\n" +
                    "            \"text\": {\n" +
                    "              \"subTextColor\": \"\",\n" +
                    "              \"textColor\": \"#333333\",\n" +
                    "              \"paddingLeft\": \"20\",\n" +
                    "              \"subFont\": \"0\",\n" +
                    "              \"font\": \"30\"\n" +
                    "            },\n" +
                    "            \"accessory\": {\n" +
                    "              \"paddingLeft\": \"10\",\n" +
                    "              \"width\": \"13\",\n" +
                    "              \"height\": \"24\"\n" +
                    "            },\n" +
                    "            \"divider\": {\n" +
                    "              \"color\": \"#e8e8e8\",\n" +
                    "              \"left\": \"15\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        }\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"meta\": {\n" +
                    "          \"type\": \"B2BTITLECARD\",\n" +
                    "          \"code\": \"36012\"\n" +
                    "        },\n" +
                    "        \"data\": {\n" +
                    "          \"data\": [\n" +
                    "            {\n" +
                    "              \"leftLineColor\": \"\",\n" +
                    "              \"image\": \"https://icons.example/100100/0a708fe0-3a5d-11ea-ad0d-a70ec8d7263c_size_38x38\",\n" +
                    "              \"title\": \"用户协议\",\n" +
                    "              \"subTitle\": \"\",\n" +
                    "              \"accessoryHidden\": \"0\",\n" +
                    "              \"accessoryImage\": \"\",\n" +
                    "              \"link\": \"https://mini.example/cms/publish/999/registerProtocol.html\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "              \"leftLineColor\": \"\",\n" +
                    "              \"image\": \"https://icons.example/100100/2594a6d0-3a5d-11ea-ad0d-a70ec8d7263c_size_38x38\",\n" +
                    "              \"title\": \"隐私协议\",\n" +
                    "              \"subTitle\": \"\",\n" +
                    "              \"accessoryHidden\": \"0\",\n" +
                    "              \"accessoryImage\": \"\",\n" +
                    "              \"link\": \"https://mini.example/cms/publish/999/privacyProtocol.html\"\n" +
                    "            }\n" +
                    "          ],\n" +
                    "          \"style\": {\n" +
                    "            \"container\": {\n" +
                    "              \"marginBottom\": \"0\",\n" +
                    "              \"marginTop\": \"0\",\n" +
                    "              \"paddingRight\": \"30\",\n" +
                    "              \"paddingLeft\": \"15\",\n" +
                    "              \"height\": \"90\",\n" +
                    "              \"backgroundColor\": \"#ffffff\"\n" +
                    "            },\n" +
                    "            \"image\": {\n" +
                    "              \"width\": \"40\",\n" +
                    "              \"height\": \"40\",\n" +
                    "              \"cornerRadius\": \"0\"\n" +
                    "            },\n" +
                    "            \"text\": {\n" +
                    "              \"subTextColor\": \"\",\n" +
                    "              \"textColor\": \"#333333\",\n" +
                    "              \"paddingLeft\": \"20\",\n" +
                    "              \"subFont\": \"0\",\n" +
                    "              \"font\": \"30\"\n" +
                    "            },\n" +
                    "            \"accessory\": {\n" +
                    "              \"paddingLeft\": \"10\",\n" +
                    "              \"width\": \"13\",\n" +
                    "              \"height\": \"24\"\n" +
                    "            },\n" +
                    "            \"divider\": {\n" +
                    "              \"color\": \"#e8e8e8\",\n" +
                    "              \"left\": \"15\"\n" +
                    "            }\n" +
                    "          }\n" +
                    "        }\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  },\n" +
                    "  \"errmsg\": [\n" +
                    "  ],\n" +
                    "  \"start\": 0,\n" +
                    "  \"expires\": 1800115200000,\n" +
                    "  \"code\": 0,\n" +
                    "  \"message\": \"成功\"\n" +
                    "}\n"
                    : "{\n" +
                    "\t\"siteId\": 998,\n" +
                    "\t\"pageId\": 23,\n" +
                    "\t\"data\": {\n" +
                    "\t\t\"content\": [{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#f6f6f6\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36011\",\n" +
                    "\t\t\t\t\"type\": \"B2B_USERHRADER\"\n" +
                    "\t\t\t}\n" +
                    "\t\t},{\n" +
                    "\t\t\t\"data\": {\n" +
                    "\t\t\t\t\"data\": [{\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/e2e2cba0-01a0-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"收藏\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/8d729550-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"排名\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}, {\n" +
                    "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
                    "\t\t\t\t\t\"image\": \"https://cms-images.example/aa730d60-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
                    "\t\t\t\t\t\"title\": \"奖金\",\n" +
                    "\t\t\t\t\t\"subTitle\": \"\",\n" +
                    "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
                    "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
                    "\t\t\t\t\t\"link\": \"\"\n" +
                    "\t\t\t\t}],\n" +
                    "\t\t\t\t\"setting\": {},\n" +
                    "\t\t\t\t\"style\": {\n" +
                    "\t\t\t\t\t\"container\": {\n" +
                    "\t\t\t\t\t\t\"backgroundColor\": \"#ffffff\",\n" +
                    "\t\t\t\t\t\t\"height\": \"90\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"paddingRight\": \"15\",\n" +
                    "\t\t\t\t\t\t\"marginTop\": \"0\",\n" +
                    "\t\t\t\t\t\t\"marginBottom\": \"0\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"image\": {\n" +
                    "\t\t\t\t\t\t\"cornerRadius\": \"3\",\n" +
                    "\t\t\t\t\t\t\"height\": \"48\",\n" +
                    "\t\t\t\t\t\t\"width\": \"48\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"text\": {\n" +
                    "\t\t\t\t\t\t\"font\": \"30\",\n" +
                    "\t\t\t\t\t\t\"subFont\": \"24\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
                    "\t\t\t\t\t\t\"textColor\": \"333333\",\n" +
                    "\t\t\t\t\t\t\"subTextColor\": \"333333\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"accessory\": {\n" +
                    "\t\t\t\t\t\t\"height\": \"24\",\n" +
                    "\t\t\t\t\t\t\"width\": \"13\",\n" +
                    "\t\t\t\t\t\t\"paddingLeft\": \"15\"\n" +
                    "\t\t\t\t\t},\n" +
                    "\t\t\t\t\t\"divider\": {\n" +
                    "\t\t\t\t\t\t\"left\": \"15\",\n" +
                    "\t\t\t\t\t\t\"color\": \"#f7f7f7\"\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t},\n" +
                    "\t\t\t\"meta\": {\n" +
                    "\t\t\t\t\"code\": \"36012\",\n" +
                    "\t\t\t\t\"type\": \"B2B_TITLECARD\"\n" +
                    "\t\t\t}\n" +
                    "\t\t}]\n" +
                    "\t},\n" +
                    "\t\"errmsg\": [],\n" +
                    "\t\"start\": 0,\n" +
                    "\t\"expires\": 1800115200000,\n" +
                    "\t\"code\": 0,\n" +
                    "\t\"message\": \"成功\"\n" +
                    "}";
            // Parsed with the one-argument parse. The network paths use the two-argument form with
            // "".
            CmsData data = CmsDataParser2.parse(json);
            // The built-in page's 36011 header goes through fillUserInfo before the page is shown.
            cmsProvider.fillUserInfo(cmsProvider.findCms36011(data));
            getView().showCmsData(data);
        } else {
            // The cached page is shown only while the view is attached.
            if (isViewAttached()) {
                getView().showCmsData(cmsData);
            }
        }
    }

    /**
     * Empty; all loading goes through loadMinePage and loadCmsFromNetwork.
     */
    public void onLoadData() {
    }

}
