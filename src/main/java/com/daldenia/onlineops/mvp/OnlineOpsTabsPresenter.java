/*
 * Loads single pages of the operations tab lists (goods pools, material goods, media, seckill
 * goods, stored-value cards, activities and share rules) and hands each page to the view through
 * showItems. Every loader builds a parameter map from its arguments plus store and session values,
 * sends it through the API and passes the response through handleEverythingResult before
 * subscribing. Results and errors reach the view only while it is still attached, and errors show
 * the throwable's message. The presenter keeps no paging state, so callers supply the page number
 * on every call.
 */
package com.daldenia.onlineops.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity7;
import com.daldenia.onlineops.model.OnlineMaterialGoodsModel;
import com.daldenia.onlineops.model.OnlineOpsGoodsPoolModel;
import com.daldenia.onlineops.model.StoredValueCardBean;

import app.network2.RetrofitClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.onlineops.OnlineOpsApi;
import api.onlineops.OnlineOpsUrls;

import account.SessionManager;
import app.config7.AppConfig;

public class OnlineOpsTabsPresenter extends BSBasePresenter.BSBasePresenterImpl<OnlineOpsTabsContract.View> implements OnlineOpsTabsContract.OnlineOpsTabsLoader {
    public OnlineOpsApi api;

    /**
     * Creates its own API instance. No constructor arguments are needed, because every request
     * reads store and session values at the moment it is made.
     */
    public OnlineOpsTabsPresenter() {
        api = RetrofitClient.create2(OnlineOpsApi.class);
    }

    /**
     * 加载指定商品池的商品列表
     */
    @SuppressLint("CheckResult")
    public void loadGoodsPool(String poolId) {
        Map<String, String> params = new HashMap<>();
        LSLoginInfoModel lsLoginInfoModel = SessionManager.getInstance().getLsLoginInfoModel();
        // A null or empty pool id is sent as an empty string rather than omitted.
        params.put("poolid", TextUtils.isEmpty(poolId) ? "" : poolId);
        // The store code is read from AppConfig at call time, so a store change takes effect on
        // the next load.
        params.put("store_id", AppConfig.resolveStoreCode(""));
        // Reads the login info without a null check, so this needs a logged-in session.
        params.put("tenancy_id", lsLoginInfoModel.getPlatformNum());
        params.put("uid", lsLoginInfoModel.getUserId());
        api.postGoodsPool(OnlineOpsUrls.commodityInfoUrl, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity7<List<OnlineOpsGoodsPoolModel>>>() {
                    @Override
                    public void accept(BaseDataEntity7<List<OnlineOpsGoodsPoolModel>> goodsPoolModelBaseDataEntity7) throws Exception {
                        if (!isViewAttached()) return;
                        List<OnlineOpsGoodsPoolModel> goodsPoolModels = goodsPoolModelBaseDataEntity7.getData();
                        // Only the first pool's products are shown. A null or empty result leaves
                        // the view untouched, with neither an empty page nor an error.
                        if (goodsPoolModels == null || goodsPoolModels.isEmpty()) return;
                        getView().showItems(goodsPoolModels.get(0).getProducts());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    /**
     * 按元素分页加载素材商品
     */
    @SuppressLint("CheckResult")
    public void loadElementGoods(String elementId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("shopCode", AppConfig.resolveStoreCode(""));
        params.put("sortField", "SHARE_COUNT");
        params.put("sortMode", "DESC");
        params.put("elementId", elementId);
        params.put("contentSubType", "");
        // Fixed page size of 10, ordered by share count descending; page is sent unchanged as the
        // page index.
        params.put("pageSize", "10");
        params.put("pageIndex", String.valueOf(page));
        api.postMaterialGoods(OnlineOpsUrls.materialGoodsUrl, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity7<List<OnlineMaterialGoodsModel>>>() {
                    @Override
                    public void accept(BaseDataEntity7<List<OnlineMaterialGoodsModel>> goodModels) throws Exception {
                        // The data list goes to the view as returned, with no empty-page
                        // substitution.
                        if (!isViewAttached()) return;
                        getView().showItems(goodModels.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 加载媒体列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadMediaList(int page) {
        // Uses an Object-valued map so numeric parameters keep their Integer values, unlike the
        // String maps of the goods loaders.
        HashMap<String, Object> params = new HashMap<>();
        params.put("_business_tag", SessionManager.getInstance().getBusinessTag());
        // The column id is fixed for this list, and each page holds up to 20 entries.
        params.put("columnId", 6);
        params.put("mediaType", -1);
        params.put("page", page);
        params.put("limitNum", 20);
        api.getHotWear(OnlineOpsUrls.articleListUrl, params)
                .compose(handleEverythingResult(false))
                .map(basePageResult -> {
                    // Null data becomes an empty list so the view still receives an empty page,
                    // since RxJava 2 rejects a null returned from map.
                    if (basePageResult.getData() == null) {
                        return new ArrayList<>();
                    }
                    return basePageResult.getData();
                })
                .subscribe(goodModels -> {
                    if (!isViewAttached()) return;
                    getView().showItems(goodModels);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }

    /**
     * 分页被重置
     */
    @Override
    public void onPageReset(int index) {

    }


    /**
     * 按门店分页加载商品
     */
    @SuppressLint("CheckResult")
    public void loadDeptPage(int pageNum, int pageSize) {
        // pageNum and pageSize are forwarded unchanged; unlike the other loaders, the page size
        // comes from the caller.
        Map<String, Object> params = new HashMap();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        params.put("deptCode",AppConfig.resolveStoreCode(""));
        api.getSecondKillDetails(OnlineOpsUrls.seckillProductListUrl, params)
                .compose(handleEverythingResult())
                .subscribe(result -> {
                    if (!isViewAttached()) return;
                    // The data list is passed on as returned, with no null fallback.
                    getView().showItems(result.getData());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }

    /**
     * 加载储值卡
     */
    @SuppressLint("CheckResult")
    public void loadStoredValueCards(int pageNum) {
        Map<String, Object> params = new HashMap();
        params.put("_platform_num", SessionManager.getInstance().getPlatformNum());
        params.put("storeCode", AppConfig.resolveStoreCode(""));
        params.put("limitType", "4");
        params.put("pageIndex", pageNum);
        params.put("pageSize", "20");
        api.getStoredValueCard(OnlineOpsUrls.sharePoolRuleUrl, params)
                .compose(handleEverythingResult())
                .subscribe(storedValueCardBean -> {
                    if (!isViewAttached()) return;
                    // Only the result list inside the response's content reaches the view.
                    StoredValueCardBean content = storedValueCardBean.getContent();
                    getView().showItems(content.getResult());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }

    /**
     * 加载媒体栏目列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadColumnMedia(int pageNum, String columnId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("_business_tag", SessionManager.getInstance().getBusinessTag());
        // Same parameters and URL as loadMediaList, except that the column id is the caller's
        // string.
        params.put("columnId", columnId);
        params.put("mediaType", -1);
        params.put("page", pageNum);
        params.put("limitNum", 20);
        api.getHotArticles(OnlineOpsUrls.articleListUrl, params)
                .compose(handleEverythingResult(false))
                .map(basePageResult -> {
                    // Null data again yields an empty page rather than an error.
                    if (basePageResult.getData() == null) {
                        return new ArrayList<>();
                    }
                    return basePageResult.getData();
                })
                .subscribe(goodModels -> {
                    if (!isViewAttached()) return;
                    getView().showItems(goodModels);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }

    /**
     * 加载活动列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadActivityList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Requests 20 activities per page with fixed status, sort and type filters.
        params.put("limit_num", 20);
        params.put("status", 1);
        params.put("sort_type", 2);
        params.put("activity_type", 1);
        api.getSeckillList(OnlineOpsUrls.activityListUrl, params)
                .compose(handleEverythingResult(false))
                .map(data -> {
                    if (data.getData() == null) {
                        return new ArrayList<>();
                    }
                    // The activities sit in the list field of the data object; null data yields an
                    // empty page.
                    return data.getData().getList();
                })
                .subscribe(seckillActivityModels -> {
                    if (!isViewAttached()) return;
                    getView().showItems(seckillActivityModels);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }


    /**
     * 加载规则列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadRuleList(int pageNumber) {
        HashMap<String, Object> params = new HashMap<>();
        // Fixed rule type, with the store code from config, the page index from the caller and 20
        // rules per page.
        params.put("ruleType", 1);
        params.put("storeCode", AppConfig.resolveStoreCode(""));
        params.put("pageIndex", pageNumber);
        params.put("pageSize", 20);
        api.getShareProfits(OnlineOpsUrls.sharePoolUrl, params)
                .compose(handleEverythingResult(false))
                .map(result -> {
                    // The rules are nested as content, then result, then list; a missing content
                    // or result yields an empty page.
                    if (result.getContent() == null || result.getContent().getResult() == null) {
                        return new ArrayList<>();
                    }
                    return result.getContent().getResult().getList();
                })
                .subscribe(sharePoolDataModels -> {
                    if (!isViewAttached()) return;
                    getView().showItems(sharePoolDataModels);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showError(throwable.getMessage());
                });
    }

    @Override
    public void onPageChanged(int position) {

    }

}
