/*
 * Drives the screen for creating or editing a bargain activity by filling one shared
 * BargainRequest and sending it through MarketingApi. setBundle reads the launch extras: the type
 * picks the endpoints, a token loads an existing activity, and an activity_id loads a template.
 * The choose and add methods then fill the request's related-goods fields, and the goods fields
 * too when there is no activity id, from a product, a salable marketing item or a category. The
 * single cover image is kept both in picList and in the request's cover. setLoading validates the
 * request, then either posts a new activity or puts an update built from the request and the
 * token.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import album.AlbumManager;

import marketing.presenter.BargainCallback;

import app.config.Urls;
import app.core2.ServiceHub;
import app.log.AppLog;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;

import events.EventCodes;

import decoration.util.RichTextEditorLauncher;
import decoration.util.TimeUtils;

import com.quarinex.album.AlbumMediaOptions;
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
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.BargainRequest;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BargainUpRequest;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the form state between asynchronous calls; most results are applied to request, response
 * and picList, and then the view is told to redraw with showResult.
 */
public class BargainPresenter extends BSBasePresenterImpl<BargainContract.View> implements BargainContract.Presenter {

    public final int defaultType = 1;
    /**
     * Parsed from the bundle and copied into request, whose type picks the endpoints: 2 selects
     * the online bargain URLs, and anything else uses BARGAIN_ACTIVITY (or BARGAIN_ACTIVITY_INFO
     * when loading).
     */
    public int type = 1;
    public BargainRequest request;
    /**
     * Stays null until getBargainInfo or getMouldInfo succeeds, so the goods handlers only mirror
     * values into it after a null check.
     */
    public BargainResponse response;

    public String activityId;

    /**
     * A non-empty token starts getBargainInfo, and setLoading needs it to take the update path;
     * without it that path returns silently.
     */
    public String token;

    /**
     * Set by getMouldInfo, chooseProduct and chooseSalableMarketing; addCategoryGoods sends
     * whatever value is current.
     */
    public String skuId;
    /**
     * Filled from the template's object_id; used for the page opened after creation and in the
     * import model.
     */
    public String objectId;
    /**
     * Filled from the template's object_sn; an empty value makes searchProductByBarcode open plain
     * product search instead.
     */
    public String barcode;
    public ProductInfo selectedProduct;
    public SalableMarketingListItem salableItem;
    public MarketingApi api;
    /**
     * Only the exact string "1" counts as enabled, here and in editDetail; "0" or any other value
     * gives mode 0.
     */
    public String editRichText = "0";
    /**
     * The same list instance is handed to the view's adapter in onCreate, so it is always cleared
     * and refilled in place and never replaced.
     */
    public ArrayList<BBSSharePicEntry> picList = new ArrayList();

    public BargainPresenter() {
        request = new BargainRequest();
        response = null;
        // response starts null, so every goods-selection handler skips mirroring into it until an
        // activity has been loaded.
        api = RetrofitClient.create2(MarketingApi.class);
    }

    @Override
    public BargainRequest getRequest() {
        return request;
    }

    @Override
    public void setRequest(BargainRequest request) {
        this.request = request;
    }

    @Override
    public BargainResponse getResponse() {
        return response;
    }

    @Override
    public void setResponse(BargainResponse response) {
        this.response = response;
    }

    public int getServiceType() {
        return request.getService_type();
    }

    /**
     * 2 marks a chosen product (chooseProduct, chooseProductDetail, addCategoryGoods) and 3 a
     * salable marketing item.
     */
    public void setServiceType(int serviceType) {
        this.request.setService_type(serviceType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds the adapter before any load finishes, so later changes to picList show up once
        // showResult is called.
        getView().setPicAdapter(picList);

    }

    public void setBundle(Bundle bundle) {
        // type is read before token, because getBargainInfo picks its endpoint from
        // request.getType(); reversing the blocks would load from the type-1 URL.
        if (bundle != null && bundle.containsKey("type")) {
            String type = bundle.getString("type");
            // A present but empty value returns from the whole method, so token, editRichtext and
            // activity_id are then not read at all.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            try {
                // A value that isn't an integer is logged and leaves the previous type (1 by
                // default), which is still copied into request below.
                this.type = Integer.parseInt(type);
            } catch (Exception e) {
                AppLog.debug("error", e);
            }
            request.setType(this.type);
        }
        if (bundle != null && bundle.containsKey("token")) {
            String token = bundle.getString("token");
            // As with type, an empty token returns before editRichtext and activity_id are read.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            this.token = token;
            getBargainInfo();
        }

        if (bundle != null && bundle.containsKey("editRichtext")) {
            this.editRichText = bundle.getString("editRichtext");
        }


        // Checked last, so when both token and activity_id are present both loads start, and
        // whichever finishes later sets response and the cover.
        if (bundle != null && bundle.containsKey("activity_id")) {
            String activityId = bundle.getString("activity_id");
            if (TextUtils.isEmpty(activityId)) {
                return;
            }

            this.activityId = activityId;
            getMouldInfo();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false; for example a cover with a URL but an original price of 0 stops at the second check.
     * A true isEdit skips the start and pickup time checks.
     */
    private boolean validateForm(boolean isEdit) {
        // Both the list and the request cover are checked, since a cover URL can be set before the
        // picture entry is added by loadSharePic.
        if (picList.isEmpty() || TextUtils.isEmpty(request.getCover_img().getUrl())) {
            getView().showToast("请上传图片");
            return false;
        }

        if (request.getOriginal_price() <= 0) {
            getView().showToast("商品原价不能为0");
            return false;
        }

        if (request.getGoods_num() <= 0) {
            getView().showToast("可砍数量不能为0");
            return false;
        }

        if (request.getUser_num() <= 0) {
            getView().showToast("砍价人数不能为0");
            return false;
        }

        if (TimeUtils.isTimeReached(request.getEnd_time())) {
            getView().showToast("结束时间不能早于当前时间");
            return false;
        }

        if (!isEdit) {
            if (TimeUtils.isAfterToday(request.getStart_time())) {
                getView().showToast("开始时间不能早于当前时间");
                return false;
            }

            if (TimeUtils.isAfterToday(request.getExtend().getBuy_start_time())) {
                getView().showToast("提货开始时间不能早于当前时间");
                return false;
            }

            if (TimeUtils.isAfterToday(request.getExtend().getBuy_end_time())) {
                getView().showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }


        return true;
    }

    private boolean isEditRichText() {
        return TextUtils.equals("1", editRichText);
    }

    /**
     * isVisible chooses the path: false posts a new activity, true puts an update for the activity
     * identified by token, and it is also the isEdit flag passed to validateForm.
     */
    @Override
    public void setLoading(boolean isVisible) {
        // Results arrive asynchronously, so nothing is sent once the view reports it is no longer
        // valid.
        if (!getView().isValid()) {
            return;
        }

        if (!validateForm(isVisible)) {
            return;
        }

        String url = MarketingUrls.BARGAIN_ACTIVITY;
        if (request.getType() == 1) {
            url = MarketingUrls.BARGAIN_ACTIVITY;
        } else if (request.getType() == 2) {
            url = MarketingUrls.BARGAIN_ONLINE_ACTIVITY;
        }
        if (!isVisible) {
            // The filter turns a response with code 3000025 into a KResultException, so that case
            // reaches the error handler instead of the success handler; every other result passes
            // through.
            api.postBargain(url, request).compose(this.<BaseDataEntity3>handleEverythingResult()).filter(new Predicate<BaseDataEntity3>() {
                @Override
                public boolean test(BaseDataEntity3 result) throws Exception {
                    if (TextUtils.equals(result.getCode(), "3000025")) {
                        throw new KResultException(result.getCode(), result.getMessage());
                    }
                    return true;
                }
            }).subscribe(result -> {
                getView().showToast(result.getMessage());
                // After success the form state is reset (new request, no picture, no product)
                // before the screen is closed.
                request = new BargainRequest();
                picList.clear();
                selectedProduct = null;
                getView().showResult();
                // A plain creation only broadcasts a page refresh; a creation from a template
                // opens the bargain page for the template's objectId instead.
                if (TextUtils.isEmpty(activityId)) {
                    LSPageRefreshEvent event = new LSPageRefreshEvent(EventCodes.REFRESH_PAGE);
                    ServiceHub.register(event);
                } else {
                    Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/bargain?type=2&pid=" + objectId);
                }
                getView().finishActivity();
            }, throwable -> {
                if (throwable instanceof KResultException) {
                    KResultException newThrowable = (KResultException) throwable;
                    if (newThrowable.getCode().equals("3000025")) {
                        // Each '|' in the server message becomes a line break, so a message "a|b"
                        // shows as two lines in the confirm dialog.
                        String msg = newThrowable.getMessage().replaceAll("\\|", "\n");
                        getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(msg, true, false, new BargainCallback(this)));
                    } else {
                        getView().showToast(throwable.getMessage());
                    }
                } else {
                    getView().showToast(throwable.getMessage());
                }
            });
        } else {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // Only the fields copied below are sent on update; type, service type, related goods,
            // activity key and dialog goods name stay on request and are not carried over.
            BargainUpRequest bargainUpRequest = new BargainUpRequest();
            bargainUpRequest.setCover_img(this.request.getCover_img());
            bargainUpRequest.setExtend(this.request.getExtend());
            bargainUpRequest.setStart_time(this.request.getStart_time());
            bargainUpRequest.setEnd_time(this.request.getEnd_time());
            bargainUpRequest.setDisplay(this.request.getDisplay());
            bargainUpRequest.setDesc(this.request.getDesc());
            bargainUpRequest.setGoods_name(this.request.getGoods_name());
            bargainUpRequest.setGoods_num(this.request.getGoods_num());
            bargainUpRequest.setUser_num(this.request.getUser_num());
            bargainUpRequest.setMax_support_times(this.request.getMax_support_times());
            bargainUpRequest.setDuration(this.request.getDuration());
            bargainUpRequest.setFloor_price(this.request.getFloor_price());
            bargainUpRequest.setOriginal_price(this.request.getOriginal_price());
            bargainUpRequest.setToken(this.token);
            bargainUpRequest.setDelivery_type(this.request.getDelivery_type());
            bargainUpRequest.setUse_coupon_flag(this.request.getUse_coupon_flag());

            api.putBargain(url, bargainUpRequest).compose(this.<BaseDataEntity3>handleEverythingResult()).subscribe(result -> {
                getView().showToast(result.getMessage());
                request = new BargainRequest();
                picList.clear();
                selectedProduct = null;
                getView().showResult();
                // Unlike creation, an update always broadcasts the refresh event, whether or not
                // an activity id is set.
                LSPageRefreshEvent event = new LSPageRefreshEvent(EventCodes.REFRESH_PAGE);
                ServiceHub.register(event);
                getView().finishActivity();
            }, throwable -> {
                AppLog.debug("error", throwable);
                getView().showToast(throwable.getMessage());
            });
        }

    }

    /**
     * Replaces the single cover entry and rebuilds the request cover from it; width and height are
     * only set when positive, so an entry from a failed image load keeps the bean's defaults.
     */
    @Override
    public void addSharePic(BBSSharePicEntry entry) {
        picList.clear();
        picList.add(entry);
        BargainRequest.CoverImgBean cover_img = new BargainRequest.CoverImgBean();
        if (entry.width > 0) {
            cover_img.setWidth(entry.width);
        }
        if (entry.height > 0) {
            cover_img.setHeight(entry.height);
        }
        cover_img.setUrl(entry.picWebUrl);
        this.request.setCover_img(cover_img);
        getView().showResult();
    }

    /**
     * Only clears the cover reference on the request; picList is left as it is.
     */
    @Override
    public void submitBargain() {
        this.request.setCover_img(null);
    }

    @Override
    public void searchProductByBarcode() {
        // With no barcode (no template loaded) the user goes to the free product search instead of
        // a lookup.
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
            return;
        }
        api.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode).compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> response) throws Exception {
                        // A response with no content is turned into a KResultException carrying
                        // the server code, so it reaches the error handler below.
                        if (response.getContent() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                }).subscribe(new Consumer<ProductDetailListResponse>() {
            @Override
            public void accept(ProductDetailListResponse response) throws Exception {
                getView().hideLoadingProgress();
                // Only the fact that results exist is used; openImportProduct builds its data from
                // barcode and response, not from this list.
                if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                    openImportProduct();
                } else {
                    getView().showProductNotFound();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
                if (throwable instanceof KResultException) {
                    // Server code "-2" means not found and shows that view; every other failure
                    // shows the generic search error.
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


    @Override
    public void loadGoodsCategoryTree() {
        api.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE).compose(this.<BaseAppEntity<GoodsCategoryTreeModel>>handleEverythingResult(true)).subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
            @Override
            public void accept(BaseAppEntity<GoodsCategoryTreeModel> entity) throws Exception {
                // With a default category the goods are added straight away and no tree is shown;
                // otherwise the user picks from the tree.
                GoodsCategoryTreeModel.ResultBean defaultCategory = entity.getContent() != null ? entity.getContent().getDefaultCategory() : null;
                if (defaultCategory != null) {
                    addCategoryGoods(defaultCategory);
                } else {
                    getView().showGoodsCategories(entity.getContent().getResult());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLog.debug("loadGoodsCateTree", throwable);
                getView().showToast("导入失败");
            }
        });
    }

    /**
     * Fetches the chosen SKU's details and writes them into request; doFinally redraws the view
     * whether the call succeeds or fails.
     */
    public void chooseProduct(ProductInfo productInfo) {
        setServiceType(2);
        this.selectedProduct = productInfo;

        getView().showLoadingProgress();
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, productInfo.getSkuId())
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult())
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> baseAppEntity) throws Exception {
                        return baseAppEntity.getContent();
                    }
                })
                .map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
                    @Override
                    public GoodsDetails.ResultBean apply(GoodsDetails goodsDetails) throws Exception {
                        return goodsDetails.getResult();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showResult();
                    }
                }).subscribe(new Consumer<GoodsDetails.ResultBean>() {
            @Override
            public void accept(GoodsDetails.ResultBean result) throws Exception {
                getView().hideLoadingProgress();
                // skuId comes from the chosen product, not from the details response, which only
                // feeds the request's extend skuId.
                skuId = selectedProduct.getSkuId();
                // This local list of detail pictures hides the picList field, which is why the
                // field is cleared through BargainPresenter.this below.
                List<GoodsDetails.ResultBean.PicListBean> picList = result.getPicList();
                request.getExtend().setSkuId(result.getSkuId());
                request.setRel_goods_name(result.getSkuName());
                request.setRel_goods_img((picList != null && !picList.isEmpty()) ? picList.get(0).getUrl() : "");
                // With a template loaded only the related-goods fields above change; without one
                // the goods name, price, cover, mini image and detail are taken from the product
                // too.
                if (TextUtils.isEmpty(activityId)) {
                    // referPrice is parsed as a whole number, e.g. "1299" gives 1299; text that
                    // doesn't parse throws, and RxJava then passes that to the error consumer,
                    // which shows its message.
                    long referPrice = Long.parseLong(result.getReferPrice());
                    BargainPresenter.this.picList.clear();
                    request.setGoods_name(result.getSkuName());
                    request.setOriginal_price(referPrice);
                    if (response != null) {
                        response.setGoods_name(result.getSkuName());
                        response.setOriginal_price(result.getReferPrice());
                    }
                    if (picList != null && !picList.isEmpty()) {
                        request.getCover_img().setUrl(picList.get(0).getUrl());
                        request.getExtend().setMini_img(picList.get(0).getUrl());
                    } else {
                        request.getCover_img().setUrl("");
                        request.getExtend().setMini_img("");
                    }
                    // The cover URL is set at once, but the picture entry is only added after
                    // Glide has measured the image, through loadSharePic and addSharePic.
                    loadSharePic(request.getCover_img().getUrl());
                    String skuHyperTextDesc = result.getSkuHyperTextDesc();
                    request.getExtend().setGoods_detail(skuHyperTextDesc);
                    if (response != null) {
                        response.getExtend().setGoods_detail(skuHyperTextDesc);
                    }

                }
                getView().onGoodsAdded();
                getView().showResult();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
                getView().hideLoadingProgress();
            }
        });
    }

    /**
     * Takes an already loaded detail without a network call and sets only the related-goods
     * fields, leaving name, price and cover as they are.
     */
    public void chooseProductDetail(ProductDetailResponse.ResultBean result) {
        setServiceType(2);
        request.setRel_goods_name(result.getSkuName());
        request.setRel_goods_img(result.getSkuMainPic());
        request.getExtend().setSkuId(result.getSkuid());
        getView().showResult();
    }

    public void chooseSalableMarketing(SalableMarketingListItem item) {
        setServiceType(3);
        this.salableItem = item;

        // The old picture is cleared before the request is sent, so the cover stays empty until
        // loadSharePic adds the new one.
        picList.clear();

        getView().showLoadingProgress();
        String stkId = item.getStkId();
        // The item's stkId is sent as the lookup key; the other three arguments are fixed.
        api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, stkId, "", "", "3")
                .compose(this.<BaseDataEntity6<SalableMarketingDetail>>handleEverythingResult())
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> entity) throws Exception {
                        return entity.getData();
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().showResult();
            }
        }).subscribe(new Consumer<SalableMarketingDetail>() {
            @Override
            public void accept(SalableMarketingDetail result) throws Exception {
                getView().hideLoadingProgress();
                skuId = result.getStkId();
                // A one-element picture list is built from skuPic so the same first-picture logic
                // as in chooseProduct can be used; an empty skuPic gives an empty list and empty
                // image URLs.
                List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
                if (!TextUtils.isEmpty(result.getSkuPic())) {
                    GoodsDetails.ResultBean.PicListBean item = new GoodsDetails.ResultBean.PicListBean();
                    item.setUrl(result.getSkuPic());
                    picList.add(item);
                }
                request.getExtend().setSkuId(result.getStkId());
                request.setRel_goods_name(result.getStkName());
                request.setRel_goods_img((!picList.isEmpty()) ? picList.get(0).getUrl() : "");
                if (TextUtils.isEmpty(activityId)) {
                    request.setGoods_name(result.getStkName());
                    long price = 0;
                    // Unlike chooseProduct, a price that doesn't parse is logged and leaves 0:
                    // "1299" gives 1299, while "12.99" or an empty value gives 0, which
                    // validateForm then rejects.
                    if (!TextUtils.isEmpty(result.getMemPrice())) {
                        try {
                            price = Long.parseLong(result.getMemPrice());
                        } catch (Exception e) {
                            AppLog.debug("onChooseSalableMarketing", e);
                        }
                    }
                    request.setOriginal_price(price);
                    if (response != null) {
                        response.setGoods_name(result.getStkName());
                        response.setOriginal_price(result.getMemPrice());
                    }
                    if (!picList.isEmpty()) {
                        request.getCover_img().setUrl(picList.get(0).getUrl());
                        request.getExtend().setMini_img(picList.get(0).getUrl());
                    } else {
                        request.getCover_img().setUrl("");
                        request.getExtend().setMini_img("");
                    }
                    loadSharePic(request.getCover_img().getUrl());

                }

                getView().onGoodsAdded();
                getView().onMarketingDetailLoaded(result);
                getView().showResult();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showToast(throwable.getMessage());
                getView().hideLoadingProgress();
            }
        });
    }

    /**
     * Creates goods from the current skuId under the chosen category; success fills the
     * related-goods fields, while a missing result or any error closes the screen.
     */
    @Override
    public void addCategoryGoods(GoodsCategoryTreeModel.ResultBean resultBean) {
        // A null category is ignored, so loadGoodsCategoryTree can pass a missing default without
        // a check.
        if (resultBean == null) {
            return;
        }
        getView().showLoadingProgress();
        api.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, skuId, resultBean.getPubNavId())
                .compose(this.<BaseDataEntity4<ProductDetailResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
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
                getView().hideLoadingProgress();
                if (response != null && response.getResult() != null) {
                    setServiceType(2);
                    request.setRel_goods_name(response.getResult().getSkuName());
                    request.setRel_goods_img(response.getResult().getSkuMainPic());
                    request.getExtend().setSkuId(response.getResult().getSkuid());
                    getView().showToast("加入成功");
                    getView().onGoodsAdded();
                    getView().showResult();
                } else {
                    getView().finishActivity();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                getView().hideLoadingProgress();
                getView().showToast(e.getMessage());
                getView().finishActivity();
            }
        });
    }

    /**
     * Loads the image only to learn its size, then stores it as the cover entry; an empty URL adds
     * nothing, leaving picList empty.
     */
    private void loadSharePic(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getView().provideContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            BBSSharePicEntry entry = new BBSSharePicEntry();
                            entry.picWebUrl = url;
                            entry.width = width;
                            entry.height = height;
                            addSharePic(entry);
                        }
                    }


                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        entry.picWebUrl = url;
                        addSharePic(entry);
                    }
                });
    }

    /**
     * Goods name and id are only passed when an activity has been loaded; the cover URL
     * additionally needs that activity to have a cover.
     */
    public void openImportProduct() {
        Bundle data = new Bundle();
        data.putString("barcode", barcode);
        ImportProductModel model = new ImportProductModel();
        if (getResponse() != null) {
            model.setSkuId(objectId);
            model.setSkuName(getResponse().getGoods_name());
        }
        if (getResponse() != null && getResponse().getCover_img() != null) {
            model.setSkuPicUrl(getResponse().getCover_img().getUrl());
        }
        data.putParcelable("import", model);
        // Both flags come from whether a template is loaded: the service option is offered only
        // when there is no activity id.
        data.putBoolean("showService", TextUtils.isEmpty(activityId));
        data.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(data).navigation(getView().provideContext());
    }

    public void openProductSearch() {
        Bundle data = new Bundle();
        data.putBoolean("showService", TextUtils.isEmpty(activityId));
        data.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(data).navigation(getView().provideContext());
    }

    /**
     * Only one cover is allowed, so a second pick is refused with a toast; the maxCount below is
     * then always 1.
     */
    public void pickCoverImage() {
        if (picList.size() >= 1) {
            String msg = String.format("最多支持%d图片", 1);
            getView().showToast(msg);
            return;
        }

        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(1 - picList.size())
                .build();
        AlbumManager.newBuilder()
                .setOptions(options)
                .start((Activity) getView().provideContext(), 2);
    }

    public String getActivity_id() {
        return activityId;
    }

    public void editDetail() {
        // The existing detail is passed in so the editor opens with it; the result is expected
        // back through setRichText.
        RichTextEditorLauncher.open((Activity) getView().provideContext(),
                "活动详情描述",
                TextUtils.equals(editRichText, "1") ? 1 : 0,
                request.getExtend().getGoods_detail());
    }

    /**
     * Stores the edited detail on the request and shows it at once; response is left unchanged.
     */
    public void setRichText(String richText) {
        request.getExtend().setGoods_detail(richText);
        getView().setBargainDetail(richText);
    }

    @Override
    public void getBargainInfo() {
        // The endpoint follows request.getType(), which setBundle sets before calling this.
        final String url = request.getType() == 1 ? MarketingUrls.BARGAIN_ACTIVITY_INFO : MarketingUrls.BARGAIN_ONLINE_ACTIVITY_INFO;
        api.getBargain(url, this.token, "1").compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<BargainResponse>, BargainResponse>() {
                    @Override
                    public BargainResponse apply(BaseDataEntity3<BargainResponse> response) throws Exception {
                        // A response without data becomes a KResultException; the error handler
                        // only hides the progress, so the form stays empty without a message.
                        if (response.getData() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                }).subscribe(new Consumer<BargainResponse>() {
            @Override
            public void accept(BargainResponse response) throws Exception {
                setResponse(response);
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = response.getCover_img().getUrl();
                entry.width = response.getCover_img().getWidth();
                entry.height = response.getCover_img().getHeight();
                // addSharePic also rebuilds request's cover from this entry, so the loaded cover
                // goes into both picList and the request.
                addSharePic(entry);
                getView().hideLoadingProgress();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
            }
        });
    }

    @Override
    public void getMouldInfo() {
        api.getBargainActivity(MarketingUrls.ACTIVITY_INFO, activityId)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>>, MarkerActivityResponse<BargainResponse>>() {
                    @Override
                    public MarkerActivityResponse<BargainResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>> response) throws Exception {
                        // The template must carry activity data; otherwise the server code and
                        // message are raised and the search error view is shown.
                        if (response.getData() == null || response.getData().getActivity_data() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        // skuId and objectId both come from the same object_id; barcode comes from
                        // object_sn and is later used by searchProductByBarcode.
                        BargainPresenter.this.skuId = response.getData().getObject_id();
                        BargainPresenter.this.objectId = response.getData().getObject_id();
                        BargainPresenter.this.barcode = response.getData().getObject_sn();
                        request.setDialog_goods_name(response.getData().getObject_name());
                        if (response.getData().getActivity_data().getActivity() != null) {
                            // The activity's goods name and times are replaced by the template's
                            // outer name and times before the activity is shown.
                            response.getData().getActivity_data().getActivity().setGoods_name(response.getData().getName());
                            response.getData().getActivity_data().getActivity().setStart_time(response.getData().getStart_time());
                            response.getData().getActivity_data().getActivity().setEnd_time(response.getData().getEnd_time());
                        }
                        request.setActivity_key(response.getData().getActivity_key());
                        return response.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<BargainResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<BargainResponse> response) throws Exception {
                        BargainResponse activity = response.getActivity();
                        // When the template has no activity nothing is shown and the progress is
                        // not hidden.
                        if (activity != null) {
                            setResponse(activity);
                            BBSSharePicEntry entry = new BBSSharePicEntry();
                            entry.picWebUrl = activity.getCover_img().getUrl();
                            entry.width = activity.getCover_img().getWidth();
                            entry.height = activity.getCover_img().getHeight();
                            addSharePic(entry);
                            getView().showResult();
                            getView().showEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        getView().hideLoadingProgress();
                        getView().showSearchError();
                    }
                });
    }

    @Override
    public void getConfigInfo() {
        api.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL).compose(this.<BaseDataEntity3<ConfigInfoResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> response) throws Exception {
                        // Both a success flag and data are needed; otherwise a fixed error text is
                        // shown.
                        if (response.isSuccessful() && response.getData() != null) {
                            getView().showConfigInfo(response.getData());
                        } else {
                            getView().showConfigError("未获取到配置信息");
                        }
                    }
                }, throwable -> {
                    // Only this error handler checks that the view is attached; the success
                    // handler calls the view directly.
                    if (isViewAttached()) {
                        getView().showConfigError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getShopList() {
        // Created on each call, so stores from an earlier call are not mixed in.
        final ArrayList<ShopInfo> shopInfos = new ArrayList<>();
        api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<String, String>())
                .compose(this.<BaseAppEntity<AuthStoreResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> response) throws Exception {
                        return response.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse result) throws Exception {
                        return result.getResult();
                    }
                }).subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
            @Override
            public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeans) throws Exception {
                // The city, district and store tree is flattened into one list that keeps only
                // each store's code and name, in the order the server returns them.
                for (AuthStoreResponse.CityBean cityBean : cityBeans) {
                    for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {
                        for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                            ShopInfo info = new ShopInfo();
                            info.setStoreid(storeBean.getStoreCode());
                            info.setStorename(storeBean.getStoreName());
                            shopInfos.add(info);
                        }
                    }
                }
                // A response with no stores shows the shop error rather than an empty list.
                if (shopInfos == null || shopInfos.isEmpty()) {
                    getView().showShopError("未获取到门店信息");
                } else {
                    getView().showShopList(shopInfos);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showShopError(throwable.getMessage());
            }
        });
    }

}
