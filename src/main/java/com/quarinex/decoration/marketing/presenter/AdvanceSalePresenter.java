/*
 * Drives the advance-sale edit screen by calling MarketingApi and relaying each reply to the
 * attached view. The shared fields objectId, productId, barcode and activityId are filled by
 * loadMarketingActivity and read later by searchProductByBarcode, addCategoryGoods, the
 * product-search navigation and createAdvanceSale, so their values depend on that load having
 * completed. Loading a marketing detail marks the request as service type 3, while adding category
 * goods and loading goods detail mark it as type 2. Create and edit share one endpoint choice
 * based on whether the request has specs, and on success post a refresh event or open a page, then
 * close the screen.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import decoration.marketing.api.MarketingApi;

import marketing.presenter.AdvanceSaleCallback;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.decoration.editer.model.ProductDetailListResponse;
import com.quarinex.decoration.editer.model.ProductDetailResponse;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.router.Router;

import app.config.Urls;

import app.core2.ServiceHub;

import events.EventCodes;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.AppLog;

import app.marketing2.MarketingUrls;

import app.network2.RetrofitClient;

import app.urls.ApiUrls;

public class AdvanceSalePresenter extends BSBasePresenterImpl<AdvanceSaleContract.View> implements AdvanceSaleContract.Presenter {

    /**
     * Holds the loaded activity's object serial; when empty, searchProductByBarcode skips the
     * network lookup and opens a plain search.
     */
    public String barcode;
    /**
     * The loaded object id, sent as the sku id in import data and as the pid query value of the
     * presell page link.
     */
    public String productId;
    /**
     * Same object id as productId, sent as the first argument of the category-goods creation call.
     */
    public String objectId;
    /**
     * Non-empty once loadMarketingActivity has been called; it sets have_activity_id for the
     * search screen and makes a successful create open the presell page instead of posting the
     * refresh event.
     */
    public String activityId;
    public MarketingApi service = RetrofitClient.create2(MarketingApi.class);

    @Override
    public void loadMarketingDetail(SalableMarketingListItem item) {
        // Set before the request is sent, so the type stays 3 even if the detail load fails.
        getView().getRequest().setService_type(3);
        String stk = item.getStkId();
        String channel = "";
        String server = "";
        String app_id = "3";
        service.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, stk, channel, server, app_id)
                .compose(this.<BaseDataEntity6<SalableMarketingDetail>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail detail) throws Exception {
                        getView().showMarketingDetail(detail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showLoadError(throwable.getMessage());
                    }
                });
    }

    /**
     * Opens product search with the barcode and an import model; the sku id and name are filled
     * only when a response is loaded, and the picture url only when the cover image list is
     * non-empty.
     */
    public void openProductSearchWithImport() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel import_data = new ImportProductModel();
        if (getView().getResponse() != null) {
            import_data.setSkuId(productId);
            import_data.setSkuName(getView().getResponse().getGoods_name());
        }
        // Guards against a null response and a null or empty cover list so that get(0) cannot
        // throw; a single-image list gives that image's url.
        if (getView().getResponse() != null && getView().getResponse().getCover_img() != null && !getView().getResponse().getCover_img().isEmpty()) {
            import_data.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", import_data);
        bundle.putBoolean("showService", false);
        // Tells the search screen whether an activity id is present, so the flag is true only
        // after loadMarketingActivity has run.
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Same route without barcode or import data; used when no barcode is held.
     */
    public void openProductSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", false);
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    @Override
    public void loadAdvanceSale(String activitykey) {
        service.getAdvanceSale(MarketingUrls.MS_ADMIN_ACTIVITY_ALIAS, activitykey)
                .compose(this.<BaseDataEntity3<AdvanceSaleResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<AdvanceSaleResponse>, AdvanceSaleResponse>() {
                    @Override
                    public AdvanceSaleResponse apply(BaseDataEntity3<AdvanceSaleResponse> entity) throws Exception {
                        if (entity.getData() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        } else {
                            return entity.getData();
                        }
                    }
                })
                .subscribe(new Consumer<AdvanceSaleResponse>() {
                    @Override
                    public void accept(AdvanceSaleResponse response) throws Exception {
                        getView().showAdvanceSale(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showLoadError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadGoodsCategoryTree() {
        service.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE)
                .compose(this.<BaseAppEntity<GoodsCategoryTreeModel>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> model) throws Exception {
                        GoodsCategoryTreeModel content = model.getContent();
                        GoodsCategoryTreeModel.ResultBean defaultCategory = content != null ? content.getDefaultCategory() : null;
                        if (defaultCategory != null) {
                            addCategoryGoods(defaultCategory);
                        } else {
                            getView().showGoodsCategories(model.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure is logged and reported with one fixed toast text, not the
                        // throwable's own message.
                        AppLog.debug("loadGoodsCateTree", throwable);
                        getView().showToast("导入失败");
                    }
                });
    }

    @Override
    public void searchProductByBarcode() {
        if (TextUtils.isEmpty(barcode)) {
            // 没有条形码，直接打开搜索
            openProductSearch();
        } else {
            service.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                    .compose(this.<BaseDataEntity4<ProductDetailListResponse>>handleEverythingResult(false))
                    .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                        @Override
                        public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> model) throws Exception {
                            // Null content is rethrown with its server code so the error handler
                            // can tell not-found apart from other failures. For example, code "-2"
                            // with no content goes to showProductNotFound.
                            if (model.getContent() == null) {
                                throw new KResultException(model.getCode(), model.getMessage());
                            } else {
                                return model.getContent();
                            }
                        }
                    })
                    .subscribe(new Consumer<ProductDetailListResponse>() {
                        @Override
                        public void accept(ProductDetailListResponse response) throws Exception {
                            getView().hideLoadingProgress();
                            if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                                openProductSearchWithImport();
                            } else {
                                getView().showProductNotFound();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getView().hideLoadingProgress();
                            // Only KResultException carries a code, so every other throwable, such
                            // as a network error, falls through to showSearchError.
                            if (throwable instanceof KResultException) {
                                if (TextUtils.equals("-2", ((KResultException) throwable).getCode())) {
                                    getView().showProductNotFound();
                                } else {
                                    getView().showSearchError();
                                }
                            } else {
                                getView().showSearchError();
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo() {
        service.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL)
                .compose(this.<BaseDataEntity3<ConfigInfoResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> resp) throws Exception {
                        if (!resp.isSuccessful() || resp.getData() == null) {
                            getView().showConfigError("未获取到配置信息");
                        } else {
                            getView().showConfigInfo(resp.getData());
                        }
                    }
                }, error -> {
                    // The error handler touches the view only while it is still attached.
                    if (isViewAttached()) {
                        getView().showConfigError(error.getMessage());
                    }
                });
    }

    @Override
    public void getShopList() {
        // A fresh list is created on every call and filled by the subscriber, so repeated calls do
        // not accumulate stores.
        final ArrayList<ShopInfo> shop = new ArrayList<ShopInfo>();
        // The store list is requested with an empty parameter map.
        service.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<String, String>())
                .compose(this.<BaseAppEntity<AuthStoreResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse authStoreResponse) throws Exception {
                        return authStoreResponse.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> cityList) throws Exception {
                        for (AuthStoreResponse.CityBean cityBean : cityList) {
                            for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storyBean : districtBean.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storyBean.getStoreCode());
                                    shopInfo.setStorename(storyBean.getStoreName());
                                    shop.add(shopInfo);
                                }
                            }
                        }
                        // Empty here covers a reply with no cities, districts or stores, and all
                        // of these show the same fixed shop error.
                        if (shop == null || shop.isEmpty()) {
                            getView().showShopError("未获取到门店信息");
                        } else {
                            getView().showShopList(shop);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showShopError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addCategoryGoods(GoodsCategoryTreeModel.ResultBean bean) {
        if (bean == null) {
            return;
        }
        getView().showLoadingProgress();
        service.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, objectId, bean.getPubNavId())
                .compose(this.<BaseDataEntity4<ProductDetailResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> baseContent) throws Exception {
                        // Missing content becomes a KResultException, so its message is toasted in
                        // the error handler before the screen closes.
                        if (baseContent.getContent() == null) {
                            throw new KResultException(baseContent.getCode(), baseContent.getMessage());
                        } else {
                            return baseContent.getContent();
                        }
                    }
                })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse content) throws Exception {
                        // A reply without a result closes the screen silently, while the error
                        // path toasts first.
                        if (content == null || content.getResult() == null) {
                            getView().hideLoadingProgress();
                            getView().finishActivity();
                        } else {
                            getView().getRequest().setService_type(2);
                            getView().getRequest().setRel_goods_name(content.getResult().getSkuName());
                            getView().getRequest().setRel_goods_img(content.getResult().getSkuMainPic());
                            getView().showToast("加入成功");
                            getView().onGoodsAdded();
                            // Follows on with the created sku id; loadGoodsDetail sets service
                            // type 2 again and shows the goods detail.
                            loadGoodsDetail(content.getResult().getSkuid());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                        getView().finishActivity();
                    }
                });
    }

    @Override
    public void editAdvanceSale(AdvanceSaleEditRequest request) {
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        service.putAdvanceSale(url, request)
                .compose(this.handleEverythingResult())
                .subscribe(entity -> {
                    getView().showToast(entity.getMessage());
                    // The refresh event is posted before finishActivity, and only on the success
                    // path.
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.ADVANCE_SALE_REFRESH));
                    getView().finishActivity();
                }, error -> getView().showToast(error.getMessage()));
    }

    @Override
    public void createAdvanceSale(AdvanceSaleRequest request) {
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        service.postAdvanceSale(url, request)
                .compose(this.handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3>() {
                    @Override
                    public boolean test(BaseDataEntity3 entity) throws Exception {
                        if (TextUtils.equals("4400019", entity.getCode())) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(entity -> {
                    getView().showToast(entity.getMessage());
                    if (TextUtils.isEmpty(activityId)) {
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.ADVANCE_SALE_REFRESH));
                    } else {
                        // The presell link is built from the configured host with productId as
                        // pid, so it relies on loadMarketingActivity having set that field.
                        Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/presell?pid=" + productId);
                    }
                    getView().finishActivity();
                }, error -> {
                    // Code "4400019" gets a confirm dialog bound to this presenter through
                    // AdvanceSaleCallback, with each "|" in the message turned into a line break;
                    // for example "a|b" shows as two lines. Every other error is only toasted.
                    if (error instanceof KResultException && ((KResultException) error).getCode().equals("4400019")) {
                        String message = error.getMessage().replaceAll("\\|", "\n");
                        getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(message, true, false, new AdvanceSaleCallback(this)));
                    } else {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void loadGoodsDetail(String suid) {
        getView().getRequest().setService_type(2);
        service.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, suid)
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails result) throws Exception {
                        return result.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean result) throws Exception {
                        getView().showGoodsDetail(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showLoadError(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMarketingActivity(String activityid) {
        // Stored before the request is sent, so activityId is non-empty even if this load fails,
        // and createAdvanceSale will then take its presell-page branch.
        this.activityId = activityid;
        service.getAdvanceSaleActivity(MarketingUrls.ACTIVITY_INFO, activityid)
                .compose(this.<BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>>, MarkerActivityResponse<AdvanceSaleResponse>>() {
                    @Override
                    public MarkerActivityResponse<AdvanceSaleResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<AdvanceSaleResponse>>> entity) throws Exception {
                        // Both data and activity_data must be present; otherwise the server code
                        // and message are thrown into the error dialog path.
                        if (entity.getData() == null || entity.getData().getActivity_data() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        } else {
                            // These writes run inside map, before the subscriber, so barcode
                            // search, category import and the presell link see the new values as
                            // soon as this reply is processed.
                            objectId = entity.getData().getObject_id();
                            productId = entity.getData().getObject_id();
                            barcode = entity.getData().getObject_sn();
                            getView().getRequest().setDialog_goods_name(entity.getData().getObject_name());
                            // The outer activity name and start and end times are copied into the
                            // inner activity only when it exists; the subscriber later shows that
                            // same object.
                            if (entity.getData().getActivity_data().getActivity() != null) {
                                entity.getData().getActivity_data().getActivity().setGoods_name(entity.getData().getName());
                                entity.getData().getActivity_data().getActivity().setStart_time(Long.valueOf(entity.getData().getStart_time()));
                                entity.getData().getActivity_data().getActivity().setEnd_time(Long.valueOf(entity.getData().getEnd_time()));
                            }
                            // The activity key is copied into the request on every successful
                            // reply, whether or not an inner activity exists.
                            getView().getRequest().setActivity_key(entity.getData().getActivity_key());
                            return entity.getData().getActivity_data();
                        }
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<AdvanceSaleResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<AdvanceSaleResponse> response) throws Exception {
                        getView().hideLoadingProgress();
                        AdvanceSaleResponse activity = response.getActivity();
                        // With no inner activity, progress is hidden and nothing else is shown.
                        if (activity != null) {
                            getView().showActivityInfo(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged under the "getMouldInfo" tag, and the message is shown
                        // in an error dialog rather than a toast.
                        AppLog.debug("getMouldInfo", throwable);
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }
}
