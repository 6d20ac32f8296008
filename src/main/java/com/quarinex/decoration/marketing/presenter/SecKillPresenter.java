/*
 * Runs the SecKill screen by calling MarketingApi and showing each result on the view. Each
 * request is passed through handleEverythingResult, often unwrapped by map steps, and handled by a
 * subscriber that updates the view. loadActivity records activityId and, from its response,
 * objectId, skuId and barcode. Later calls read these fields: barcode search, category product
 * lookup, the search-screen flags and the page opened after saving. Several responses also write
 * into the view's request object, which saveSecKill or editSecKill finally posts or puts.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.Urls;
import app.core2.ServiceHub;
import events.EventCodes;
import app.log.AppLog;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;
import marketing.presenter.SecKillCallback;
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
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;

public class SecKillPresenter extends BSBasePresenterImpl<SecKillContract.View> implements SecKillContract.Presenter {

    /**
     * Created once in the constructor and shared by every request below.
     */
    public MarketingApi api;
    /**
     * Set from the activity's object_id in loadActivity. loadCategoryProduct sends it as the
     * product key, so it is null until an activity has loaded.
     */
    public String objectId;
    /**
     * Same value as objectId. It is used in the page URL opened after saving and in the import
     * model passed to product search.
     */
    public String skuId;
    /**
     * Set from object_sn in loadActivity. When empty, searchProductByBarcode skips the network and
     * opens a plain search.
     */
    public String barcode;
    /**
     * Set to loadActivity's argument. Empty means saveSecKill broadcasts a refresh, while
     * non-empty opens the activity page instead. It also drives the have_activity_id and
     * showService flags.
     */
    public String activityId;


    public SecKillPresenter() {
        api = RetrofitClient.create2(MarketingApi.class);
    }


    /**
     * Service type 3 is set on the request before the call, so it holds even if the call fails.
     * The detail is fetched by the item's stk id with two empty arguments and type "3", then
     * unwrapped from BaseDataEntity6.
     */
    @Override
    public void loadMarketingDetail(SalableMarketingListItem item) {
        getView().getRequest().setService_type(3);
        String stk = item.getStkId();
        api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, stk, "", "", "3").
                compose(handleEverythingResult(false)).
                map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> listBaseEntity) throws Exception {
                        return listBaseEntity.getData();
                    }
                }).subscribe(new Consumer<SalableMarketingDetail>() {
            @Override
            public void accept(SalableMarketingDetail marketingDetail) throws Exception {
                getView().showMarketingDetail(marketingDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showError(throwable.getMessage());
            }
        });
    }

    /**
     * Posts a new activity. Any error, including a failed request, reaches the second subscriber
     * lambda.
     */
    @Override
    public void saveSecKill(SecKillRequest request) {
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        // A request with specs, for example two, goes to MS_ADMIN_SPEC_ACTIVITY. A null or empty
        // spec list goes to MS_ADMIN_ACTIVITY.
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        // A response with code 4400019 is thrown as a KResultException so it takes the error path
        // below. Every other response passes the filter as a success.
        api.postSecKill(url, request).compose(handleEverythingResult()).filter(new Predicate<BaseDataEntity3>() {
            @Override
            public boolean test(BaseDataEntity3 baseDataEntity3) throws Exception {
                if (TextUtils.equals(baseDataEntity3.getCode(), "4400019")) {
                    throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                }
                return true;
            }
        })
                .subscribe(entity -> {
                    getView().showToast(entity.getMessage());
                    // After success, either a page refresh event is broadcast or the activity page
                    // for skuId is opened. The screen finishes in both cases.
                    if (TextUtils.isEmpty(activityId)) {
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH_CODE));

                    } else {
                        String activityUrl = Urls.Endpoints.hostUrl + "m/lsgc/marketing/seckill?pid=" + skuId;
                        Router.getInstance().openRouter(getView().provideContext(), activityUrl);
                    }
                    getView().finishActivity();
                }, e -> {
                    // For code 4400019, each "|" in the message becomes a line break, so "a|b"
                    // shows as two lines. The message appears in a confirm dialog with a
                    // SecKillCallback bound to this presenter. Any other error is only toasted.
                    if(e instanceof KResultException &&  ((KResultException) e).getCode().equals("4400019")){
                        String message = e.getMessage().replaceAll("\\|","\n");
                        getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(message, true, false, new SecKillCallback(this)));
                    }else{
                        getView().showToast(e.getMessage());
                    }

                });
    }

    /**
     * Opens product search with the barcode and an import model. The model gets skuId and the
     * goods name only when a response is loaded, and the first cover image URL only when that list
     * is non-empty.
     */
    public void openProductSearchWithImport() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel productModel = new ImportProductModel();
        if(getView().getResponse()!=null){
            productModel.setSkuId(skuId);
            productModel.setSkuName(getView().getResponse().getGoods_name());
        }
        if(getView().getResponse()!=null && getView().getResponse().getCover_img()!=null && !getView().getResponse().getCover_img().isEmpty()){
            productModel.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", productModel);
        // With mode 0 and an empty activityId, showService is true and have_activity_id is false.
        // With any activityId set, showService is false and have_activity_id is true.
        bundle.putBoolean("showService", getView().getMode() == 0 && TextUtils.isEmpty(activityId)?true:false);
        bundle.putBoolean("have_activity_id", TextUtils.isEmpty(activityId)?false:true);
        Router.getInstance()
                .build("decoration_search_product_v2")
                .with(bundle)
                .navigation(getView().provideContext());
    }

    /**
     * Same search screen and flags as the import variant, but without the barcode or an import
     * model.
     */
    public void openProductSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", getView().getMode() == 0 && TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id",  TextUtils.isEmpty(activityId)? false:true);
        Router.getInstance()
                .build("decoration_search_product_v2")
                .with(bundle)
                .navigation(getView().provideContext());
    }

    /**
     * Same request as loadMarketingDetail with the id passed directly. The result goes to
     * showEditDetail instead of showMarketingDetail.
     */
    @Override
    public void loadEditDetail(String skuId) {
        getView().getRequest().setService_type(3);
        api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, skuId, "", "", "3").
                compose(handleEverythingResult(false)).
                map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> listBaseEntity) throws Exception {
                        return listBaseEntity.getData();
                    }
                }).subscribe(new Consumer<SalableMarketingDetail>() {
            @Override
            public void accept(SalableMarketingDetail marketingDetail) throws Exception {
                getView().showEditDetail(marketingDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showError(throwable.getMessage());
            }
        });
    }

    /**
     * When the category tree names a default category, that category's product is loaded at once
     * and the list is never shown. Otherwise the whole result list is shown. Failures are logged
     * and a fixed toast is shown.
     */
    @Override
    public void loadGoodsCategories() {
        api.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE).compose(this.handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
            public void accept(BaseAppEntity<GoodsCategoryTreeModel> result) throws Exception {
                GoodsCategoryTreeModel content = result.getContent();
              GoodsCategoryTreeModel.ResultBean  defaultCategory = content!=null? content.getDefaultCategory():null;
                if (defaultCategory!=null) {
                    loadCategoryProduct(defaultCategory);
                } else {
                    getView().showCategories(result.getContent().getResult());
                }

            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                AppLog.debug("loadGoodsCateTree", throwable);
                getView().showToast("导入失败");

            }
        });
    }

    /**
     * Looks up products by the barcode recorded by loadActivity. A non-empty result opens the
     * import search, while an empty result shows the empty-products state.
     */
    @Override
    public void searchProductByBarcode() {
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
            return;
        }
        api.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode).
                compose(handleEverythingResult(false)).
                map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> response) throws Exception {
                        // Null content becomes a KResultException with the server's code, so the
                        // error path can tell code "-2" from other failures.
                        if (response.getContent() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                }).subscribe(new Consumer<ProductDetailListResponse>() {
            @Override
            public void accept(ProductDetailListResponse response) throws Exception {
                // Loading progress is hidden on both the success and error paths before any other
                // view update.
                getView().hideLoadingProgress();
                if (response == null ||
                        response.getResult() == null || response.getResult().isEmpty()) {
                    getView().showEmptyProducts();
                } else {
                    openProductSearchWithImport();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
                // Only a KResultException with code "-2" counts as "no products". Every other
                // error, typed or not, shows the load-failed state.
                if (throwable instanceof KResultException) {
                  if(TextUtils.equals("-2", ((KResultException) throwable).getCode())){
                      getView().showEmptyProducts();
                  }else{
                      getView().showLoadFailed();
                  }
                } else {
                    getView().showLoadFailed();
                }
            }
        });
    }

    /**
     * The success path needs both isSuccessful and non-null data. Otherwise a fixed message is
     * shown. The error path touches the view only while it is attached.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo(){
        api.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> result) throws Exception {
                        if (result.isSuccessful() && result.getData() != null) {
                            getView().showConfigInfo(result.getData());
                        }else{
                            getView().showErrorMessage("未获取到配置信息");
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showErrorMessage(e.getMessage());
                    }
                });
    }

    /**
     * Flattens the response's cities, then districts, then stores into ShopInfo entries. Each
     * entry takes the store code as id and the store name as name. For example, two cities each
     * with one district of three stores give six entries. A new list is made per call, so repeated
     * calls do not pile up entries.
     */
    @Override
    public void getShopList() {
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>()).compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse response) throws Exception {
                        return response.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public void accept(ArrayList<AuthStoreResponse.CityBean> beans) throws Exception {
                        for (AuthStoreResponse.CityBean bean : beans) {
                            for (AuthStoreResponse.DistrictBean districtBean : bean.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storeBean.getStoreCode());
                                    shopInfo.setStorename(storeBean.getStoreName());
                                    shopList.add(shopInfo);
                                }
                            }
                        }
                        // An empty flattened list is reported as a shop error rather than shown as
                        // an empty list.
                        if (shopList != null && !shopList.isEmpty()) {
                            getView().showShopList(shopList);
                        } else {
                            getView().showShopError("未获取到门店信息");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showShopError(throwable.getMessage());
                    }
                });

    }

    /**
     * A null category does nothing, not even show progress. Otherwise the product is requested by
     * objectId and the category's pubNavId, and null content is turned into an error.
     */
    @Override
    public void loadCategoryProduct(GoodsCategoryTreeModel.ResultBean resultBean) {
        if (resultBean == null) return;
        getView().showLoadingProgress();
        api.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, objectId, resultBean.getPubNavId()).
                compose(handleEverythingResult(false)).
                map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> response) throws Exception {
                        if (response.getContent() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                }).subscribe(new Consumer<ProductDetailResponse>() {
            @Override
            public void accept(ProductDetailResponse response) throws Exception {

                // A null result, like any error below, hides progress and closes the screen.
                if (response == null ||
                        response.getResult() == null) {
                    getView().hideLoadingProgress();
                    getView().finishActivity();
                } else {
                    // Switches the request to service type 2 and fills its goods name and image
                    // from the SKU. The call then chains into loadGoodsDetail with the returned
                    // SKU id.
                    getView().getRequest().setService_type(2);
                    getView().getRequest().setRel_goods_name(response.getResult().getSkuName());
                    getView().getRequest().setRel_goods_img(response.getResult().getSkuMainPic());
                    getView().showToast("加入成功");
                    getView().onProductAdded();
                    loadGoodsDetail(response.getResult().getSkuid());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                getView().hideLoadingProgress();
                getView().showToast(th.getMessage());
                getView().finishActivity();
            }
        });
    }

    /**
     * The parameter shadows the objectId field, which stays unchanged. Missing data is turned into
     * a KResultException carrying the server's code and message.
     */
    @Override
    public void loadSecKillResponse(String objectId) {
        api.getSecKill(MarketingUrls.MS_ADMIN_ACTIVITY_ALIAS,objectId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<SecKillResponse>, SecKillResponse>() {
                    @Override
                    public SecKillResponse apply(BaseDataEntity3<SecKillResponse> listBaseDataEntity) throws Exception {
                        if (listBaseDataEntity.getData() == null) {
                            throw new KResultException(listBaseDataEntity.getCode(), listBaseDataEntity.getMessage());
                        }
                        return listBaseDataEntity.getData();
                    }
                }).subscribe(new Consumer<SecKillResponse>() {

            @Override
            public void accept(SecKillResponse response) throws Exception {
                getView().showSecKillData(response);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable th) throws Exception {
                getView().showError(th.getMessage());
            }
        });
    }

    /**
     * Sets service type 2 before the request. Content and then its result are unwrapped, and the
     * result goes to showGoodsDetails.
     */
    @Override
    public void loadGoodsDetail(String skuId) {
        getView().getRequest().setService_type(2);
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, skuId).compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> response) throws Exception {
                        return response.getContent();
                    }
                }).map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
            @Override
            public GoodsDetails.ResultBean apply(GoodsDetails details) throws Exception {
                return details.getResult();
            }
        }).subscribe(new Consumer<GoodsDetails.ResultBean>() {
            @Override
            public void accept(GoodsDetails.ResultBean result) throws Exception {
                getView().showGoodsDetails(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                getView().showError(th.getMessage());
            }
        });
    }

    /**
     * Uses the same endpoint choice as saveSecKill, but with PUT. Success always broadcasts a page
     * refresh and finishes. No result code is treated specially, so every error is logged and
     * toasted.
     */
    @Override
    public void editSecKill(SecKillEditRequest request) {
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        api.putSecKill(url, request).compose(handleEverythingResult()).subscribe(
                entity -> {
                    getView().showToast(entity.getMessage());
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH_CODE));
                    getView().finishActivity();
                }, e -> {
                    AppLog.debug("error", e);
                    getView().showToast(e.getMessage());
                });

    }

    /**
     * activityId is assigned before the request, so it stays set even when loading fails.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadActivity(String skuId) {
        activityId =skuId;
        api.getSecKillActivity(MarketingUrls.ACTIVITY_INFO, skuId).compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>>, MarkerActivityResponse<SecKillResponse>>() {
                    @Override
                    public MarkerActivityResponse<SecKillResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<SecKillResponse>>> result) throws Exception {
                        // A response without data or activity_data is turned into an error, so the
                        // fields below are only updated from a complete response.
                        if (result.getData() == null || result.getData().getActivity_data() == null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        // object_id fills both objectId and skuId, and object_sn fills barcode.
                        // The dialog goods name and activity key are copied into the view's
                        // request for the later save.
                        SecKillPresenter.this.objectId = result.getData().getObject_id();
                        SecKillPresenter.this.skuId = result.getData().getObject_id();
                        SecKillPresenter.this.barcode = result.getData().getObject_sn();
                        getView().getRequest().setDialog_goods_name(result.getData().getObject_name());
                        // The outer response's name is copied onto the nested activity, so
                        // showActivity receives it as the goods name.
                        if (result.getData().getActivity_data().getActivity() != null) {
                            result.getData().getActivity_data().getActivity().setGoods_name(result.getData().getName());
                        }
                        getView().getRequest().setActivity_key(result.getData().getActivity_key());
                        return result.getData().getActivity_data();
                    }
                }).subscribe(new Consumer<MarkerActivityResponse<SecKillResponse>>() {
            @Override
            public void accept(MarkerActivityResponse<SecKillResponse> response) throws Exception {
                // Progress is hidden first. The activity is shown only when the nested activity is
                // non-null.
                SecKillResponse activity = null;
                getView().hideLoadingProgress();
                if ((activity = response.getActivity()) != null) {
                    getView().showActivity(activity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                AppLog.debug("getMouldInfo", th);
                getView().hideLoadingProgress();
                getView().showErrorDialog(th.getMessage());
            }
        }
        );
    }

    /**
     * Empty body: cancelling triggers no request or view change here.
     */
    @Override
    public void onCancel(String skuId) {
    }

}
