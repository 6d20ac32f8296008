/*
 * Drives a marketing activity screen. It loads an existing activity or a salable item, finds the
 * product to attach (by barcode, by a default category, or through the product search screen), and
 * creates or updates the activity through MarketingApi. The fields objectId, productId, barcode
 * and activityId are shared state. loadActivity fills them, and later calls read them: the
 * navigation helpers, queryProductByBarcode, addProductFromCategory and submitTemai. Call
 * loadActivity first if those calls need the server's values. Several methods also write straight
 * into the view's request object. Each call composes handleEverythingResult, maps the response
 * envelope to its payload, and reports success or failure back to the view.
 */
package com.quarinex.decoration.marketing.presenter;

import app.config.Urls;
import app.core2.ServiceHub;
import events.EventCodes;
import app.log.AppLog;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;
import decoration.marketing.api.MarketingApi;
import marketing.presenter.TemaiCallback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;

public class TemaiPresenter extends BSBasePresenterImpl<TemaiContract.View> implements TemaiContract.Presenter {

    /**
     * Built once in the constructor and reused by every request this presenter makes.
     */
    public MarketingApi api;
    /**
     * loadActivity sets objectId and productId to the same object_id and sets barcode from
     * object_sn. If barcode is empty, queryProductByBarcode skips the network and opens a plain
     * search.
     */
    public String objectId, productId, barcode;
    /**
     * Empty or null means no existing activity. In that case search screens get showService=true,
     * and a successful submit posts a page-refresh event. A non-empty value makes submit open the
     * onSale page instead.
     */
    public String activityId;

    public TemaiPresenter() {
        api = RetrofitClient.create2(MarketingApi.class);
    }

    @Override
    public void loadSalableMarketingDetail(SalableMarketingListItem item) {
        // The request is marked as service type 3 before the call starts, so it keeps that type
        // even if the detail load fails. The "3" query argument below matches it.
        getView().getRequest().setService_type(3);
        api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, item.getStkId(), "", "", "3").compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail salableMarketingDetail) throws Exception {
                        getView().onSalableDetailLoaded(salableMarketingDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });

    }

    /**
     * Opens the search screen with the current barcode and an import model taken from the view's
     * loaded response. The SKU id and name are filled only when that response exists. The picture
     * is the first cover image, and only when the list is non-empty. With no response, an empty
     * model is still passed.
     */
    public void navigateToSearchProductWithImport() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel importProductModel = new ImportProductModel();
        if (null != getView().getResponse()) {
            importProductModel.setSkuId(productId);
            importProductModel.setSkuName(getView().getResponse().getGoods_name());
        }
        if (null != getView().getResponse() && null != getView().getResponse().getCover_img() && !getView().getResponse().getCover_img().isEmpty()) {
            importProductModel.setSkuPicUrl(getView().getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", importProductModel);
        // These two flags are always opposites of each other, and both derive from activityId.
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * The same route without barcode or import data. queryProductByBarcode uses it when no barcode
     * is known.
     */
    public void navigateToSearchProduct() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    @Override
    public void submitTemai(TemaiRequest request) {
        // The endpoint depends on the specs. A non-null, non-empty spec list (for example two
        // specs) selects MS_ADMIN_SPEC_ACTIVITY; null or empty keeps MS_ADMIN_ACTIVITY. editTemai
        // uses the same rule.
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        api.postTemai(url, request).compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity3>() {
                    // Throwing here, rather than returning false, moves the stream into the error
                    // consumer below. Returning false would silently drop the item. Every other
                    // response passes through.
                    @Override
                    public boolean test(BaseDataEntity3 entity) throws Exception {
                        // code 4400019 goes to the error handler, which shows a confirm dialog
                        if (TextUtils.equals(entity.getCode(), "4400019")) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(entity -> {
                    getView().showToast(entity.getMessage());
                    // On success the screen closes either way. With no activityId a page-refresh
                    // event is posted. Otherwise the onSale web page opens with productId as pid.
                    if (TextUtils.isEmpty(activityId)) {
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                    } else {
                        Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/onSale?pid=" + productId);
                    }
                    getView().finishActivity();
                }, error -> {
                    if (error instanceof KResultException && ((KResultException) error).getCode().equals("4400019")) {
                        // The server message separates entries with "|". Each one is put on its
                        // own line, so "A|B" becomes "A" and "B" on two lines. The dialog's
                        // callback receives this presenter.
                        String errorStr = error.getMessage().replaceAll("\\|", "\n");
                        getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(errorStr, true, false, new TemaiCallback(TemaiPresenter.this)));

                    } else {
                        // Any other failure, including other KResultException codes, only shows a
                        // toast and keeps the screen open.
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void loadTemai(String stkId) {
        // A missing data payload becomes a KResultException. Because the error consumer does
        // nothing, a failed or empty load leaves the view unchanged and shows no message.
        api.getTemai(MarketingUrls.MS_ADMIN_ACTIVITY_ALIAS, stkId).compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<TemaiResponse>, TemaiResponse>() {
                    @Override
                    public TemaiResponse apply(BaseDataEntity3<TemaiResponse> entity) throws Exception {
                        if (entity.getData() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getData();
                    }
                }).subscribe(new Consumer<TemaiResponse>() {
            @Override
            public void accept(TemaiResponse salableMarketingDetail) throws Exception {
                getView().onActivityLoaded(salableMarketingDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // errors are ignored
            }
        });
    }

    @Override
    public void editTemai(TemaiEditRequest request) {
        // Updating has no special handling for any result code. Success always posts the refresh
        // event and closes the screen, whatever activityId holds.
        String url = MarketingUrls.MS_ADMIN_ACTIVITY;
        if (request.getSpecs() != null && !request.getSpecs().isEmpty()) {
            url = MarketingUrls.MS_ADMIN_SPEC_ACTIVITY;
        }
        api.putTemai(url, request).compose(handleEverythingResult())
                .subscribe(entity -> {
                    getView().showToast(entity.getMessage());
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                    getView().finishActivity();
                }, error -> {
                    getView().showToast(error.getMessage());
                });
    }

    @Override
    public void loadGoodsCategoryTree() {
        // When the tree names a default category, the picker is skipped and addProductFromCategory
        // runs directly. Otherwise the view shows a dialog with the full result list. Failures are
        // logged and reported with a fixed toast.
        api.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> entity) throws Exception {
                        GoodsCategoryTreeModel treeModel = entity.getContent();
                        // A null content gives a null default, which sends control to the dialog
                        // branch.
                        GoodsCategoryTreeModel.ResultBean result = treeModel != null ? treeModel.getDefaultCategory() : null;
                        if (result != null) {
                            addProductFromCategory(result);
                        } else {
                            getView().showCategoryDialog(entity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        AppLog.debug("loadGoodsCateTree", e);
                        getView().showToast("导入失败");
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void queryProductByBarcode() {
        // An empty or null barcode never reaches the server. The plain search screen opens
        // instead.
        if (TextUtils.isEmpty(barcode)) {
            navigateToSearchProduct();
            return;
        }
        api.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> entity) throws Exception {
                        // A null content is turned into an exception so it reaches the error
                        // consumer. That consumer hides the progress and shows the same failure
                        // dialog.
                        if (entity.getContent() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse productDetailListResponse) throws Exception {
                        getView().hideLoadingProgress();
                        // Only a non-empty result list counts as a match. A match opens search
                        // with the import data prefilled; an empty or missing list shows the
                        // query-failed dialog.
                        if (productDetailListResponse != null && productDetailListResponse.getResult() != null &&
                                !productDetailListResponse.getResult().isEmpty()) {
                            navigateToSearchProductWithImport();
                        } else {
                            getView().showQueryFailedDialog();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // Whatever the throwable or its code, the view ends with the progress
                        // hidden and the query-failed dialog shown.
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("-2", ((KResultException) throwable).getCode())) {
                                getView().showQueryFailedDialog();
                            } else {
                                getView().showQueryFailedDialog();
                            }
                        } else {
                            getView().showQueryFailedDialog();

                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getConfigInfo() {
        api.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL).compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> entity) throws Exception {
                        // Both the success flag and a non-null payload are required. Anything else
                        // reports a fixed failure message through onConfigFailed.
                        if (entity.isSuccessful() && entity.getData() != null) {
                            getView().onConfigLoaded(entity.getData());
                        } else {
                            getView().onConfigFailed("未获取到配置信息");
                        }
                    }
                }, error -> {
                    // The error path calls the view only while it is still attached. The success
                    // path above does not make this check.
                    if (isViewAttached()) {
                        getView().onConfigFailed(error.getMessage());
                    }
                });
    }

    @Override
    public void getShopList() {
        // Each call creates a new list, which the consumer below fills. It is not kept between
        // calls.
        ArrayList<ShopInfo> shops = new ArrayList<>();
        api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>()).compose(handleEverythingResult(false))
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
                    public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeans) throws Exception {
                        // Flattens city, then district, then store into one list, copying only the
                        // store code and name. For example, two cities with one district of three
                        // stores each give six ShopInfo entries.
                        for (AuthStoreResponse.CityBean cityBean : cityBeans) {
                            for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(storeBean.getStoreCode());
                                    shopInfo.setStorename(storeBean.getStoreName());
                                    shops.add(shopInfo);
                                }
                            }
                        }
                        // If no stores were found at any level, the view gets onFailure with a
                        // fixed message instead of an empty list.
                        if (shops != null && !shops.isEmpty()) {
                            getView().onShopListLoaded(shops);
                        } else {
                            getView().onFailure("未获取到门店信息");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addProductFromCategory(GoodsCategoryTreeModel.ResultBean result) {
        // A null category is ignored: no progress is shown and no request is made.
        if (result == null) {
            return;
        }
        getView().showLoadingProgress();
        // Asks the server to create a goods entry for objectId under the chosen category's
        // pubNavId. objectId is null unless loadActivity has already filled it.
        api.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, objectId, result.getPubNavId()).compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> entity) throws Exception {
                        if (entity.getContent() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse response) throws Exception {
                        if (response != null && response.getResult() != null) {
                            // Marks the request as service type 2 and copies the SKU name and main
                            // picture into it. It then chains to loadGoodsDetails, which fetches
                            // the full details for the new SKU id.
                            getView().getRequest().setService_type(2);
                            getView().getRequest().setRel_goods_name(response.getResult().getSkuName());
                            getView().getRequest().setRel_goods_img(response.getResult().getSkuMainPic());
                            getView().showToast("加入成功");
                            loadGoodsDetails(response.getResult().getSkuid());
                        } else {
                            // A response without a result closes the screen after hiding the
                            // progress. Errors below do the same, after showing a toast.
                            getView().hideLoadingProgress();
                            getView().finishActivity();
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
    public void loadGoodsDetails(String skuId) {
        // Sets service type 2 before the request, as addProductFromCategory does. The details
        // therefore match the request even when this is called on its own.
        getView().getRequest().setService_type(2);
        // Unwraps the envelope's content and then its result, and passes that result to
        // onGoodsDetailLoaded. Any failure along the way goes to onError.
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, skuId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> entity) throws Exception {
                        return entity.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails goodsDetails) throws Exception {
                        return goodsDetails.getResult();
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean resultBean) throws Exception {
                        getView().onGoodsDetailLoaded(resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadActivity(String activityId) {
        // activityId is stored before the request. Later navigation and submit calls therefore
        // treat the screen as editing an existing activity, even if this load fails.
        this.activityId = activityId;
        api.getMarketActivityTemai(MarketingUrls.ACTIVITY_INFO, activityId).compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>>, MarkerActivityResponse<TemaiResponse>>() {
                    @Override
                    public MarkerActivityResponse<TemaiResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<TemaiResponse>>> entity) throws Exception {
                        // A missing data payload or missing activity_data is turned into an error.
                        // That error reaches the error dialog below, and none of the side effects
                        // in this mapping run.
                        if (entity.getData() == null || entity.getData().getActivity_data() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        // Copies identifiers into the shared fields for later steps: object_id
                        // goes to both objectId and productId, and object_sn becomes the barcode.
                        // It also writes the dialog goods name and the activity key into the
                        // view's request.
                        objectId = entity.getData().getObject_id();
                        productId = entity.getData().getObject_id();
                        barcode = entity.getData().getObject_sn();
                        getView().getRequest().setDialog_goods_name(entity.getData().getObject_name());
                        if (entity.getData().getActivity_data().getActivity() != null) {
                            // The activity's goods_name is replaced with the wrapper's name before
                            // the activity reaches the view.
                            entity.getData().getActivity_data().getActivity().setGoods_name(entity.getData().getName());
                        }
                        getView().getRequest().setActivity_key(entity.getData().getActivity_key());
                        return entity.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<TemaiResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<TemaiResponse> response) throws Exception {
                        getView().hideLoadingProgress();
                        TemaiResponse temaiResponse = response.getActivity();
                        // The progress is hidden in every case. The view is notified only when an
                        // activity is present, so a null activity leaves the screen unchanged.
                        if (temaiResponse != null) {
                            getView().onActivityLoaded(temaiResponse);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showErrorDialog(throwable.getMessage());
                    }
                });
    }

}
