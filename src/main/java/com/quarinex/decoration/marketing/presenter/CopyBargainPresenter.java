/*
 * Drives a screen that creates a bargain activity, copies one from a template, or edits an
 * existing one. All edits go into one BargainRequest, which the view and the network callbacks
 * fill in; a BargainResponse is kept alongside it when an existing activity or a template has been
 * loaded. setBundle reads the screen arguments and may load an activity by token (getBargainInfo)
 * or a template by activity id (getMouldInfo). Choosing a product or a salable marketing item
 * copies goods details into the request and sets its service type. setLoading validates the
 * request and either posts a new activity or puts an update built from it, then resets the state
 * and closes the screen; addSharePic keeps the cover picture as the single entry of sharePics and
 * mirrors it into the request's cover image.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import decoration.util.TimeUtils;
import decoration.util.RichTextEditorLauncher;

import com.google.gson.Gson;
import album.AlbumManager;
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

import app.network2.RetrofitClient;
import app.urls.ApiUrls;
import app.marketing2.MarketingUrls;
import app.config.Urls;
import app.util.DateUtils;
import app.log.AppLog;
import app.core2.ServiceHub;
import events.EventCodes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import marketing.presenter.CopyBargainCallback;

/**
 * getView and handleEverythingResult come from BSBasePresenterImpl; every network call below is
 * composed through handleEverythingResult before its own unwrapping.
 */
public class CopyBargainPresenter extends BSBasePresenterImpl<BargainContract.View> implements BargainContract.Presenter {

    /**
     * Runs the checks in a fixed order, and the first failure shows its toast and returns false,
     * so the user sees one message at a time. request.getCover_img() must be non-null when this
     * runs. Zero and negative prices, quantities and user counts all fail, because the comparisons
     * are "<= 0".
     */
    private boolean validateBargain(boolean isEdit) {
        if (sharePics.isEmpty() || TextUtils.isEmpty(request.getCover_img().getUrl())) {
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
        // The end time is checked for both creating and editing; the start time and the two pickup
        // times are checked only when isEdit is false.
        if (TimeUtils.isTimeReached(request.getEnd_time())) {
            getView().showToast("结束时间不能早于当前时间");
            return false;
        }
        if (!isEdit) {
            // A true result from TimeUtils.isAfterToday fails the check, and the same test is used
            // for all three times in this block.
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

    /**
     * Built once in the constructor; every request in this presenter goes through it.
     */
    public MarketingApi marketingApi;
    /**
     * Replaced rather than reset: with a fresh object after a successful post or put, and with a
     * Gson copy of the loaded activity in getBargainInfo.
     */
    public BargainRequest request;
    /**
     * Stays null until getMouldInfo or getBargainInfo loads an activity, so each write to it
     * elsewhere is guarded by a null check.
     */
    public BargainResponse response = null;
    public final int defaultServiceType = 1;
    /**
     * Copied from the request type after getBargainInfo loads an activity, and passed to the view
     * as the title.
     */
    public int bargainType = 1;
    /**
     * Set by setBundle; the edit branch of setLoading returns without sending anything while it is
     * empty.
     */
    public String token;
    /**
     * Set from the chosen product's sku id, the salable item's stkId, or the template's object id;
     * addCategoryGoods sends it with the category id.
     */
    public String skuId;
    public ProductInfo selectedProduct;
    /**
     * Kept so the chosen item is available after onChooseSalableMarketing returns.
     */
    public SalableMarketingListItem selectedMarketingItem;//选择的代售活动
    /**
     * Holds the cover picture; addSharePic clears it before adding, so it has at most one entry
     * after each call of that method.
     */
    public ArrayList<BBSSharePicEntry> sharePics = new ArrayList<>();
    // 0 默认 1 新版
    public String editRichText = "0";
    /**
     * Filled from the template's object_sn in getMouldInfo; when empty, searchProductByBarcode
     * opens the plain product search instead.
     */
    public String barcode;
    /**
     * A non-empty value means a template is being copied: product selection then leaves the goods
     * name, price and cover alone, and a successful post opens the bargain page instead of posting
     * a refresh event.
     */
    public String activityId;
    /**
     * The template's object id, used as the sku id in openImportProduct and as the pid in the page
     * opened after posting.
     */
    public String objectId;

    public CopyBargainPresenter() {
        // Starts from an empty request so the view can bind to it before any data is loaded.
        this.request = new BargainRequest();
        marketingApi = RetrofitClient.create2(MarketingApi.class);
    }

    private boolean isEditRichText() {
        // Compares against the string "1", so a null or missing argument counts as off.
        return TextUtils.equals("1", editRichText);
    }

    @Override
    public void addSharePic(BBSSharePicEntry pic) {
        // Clearing first makes the new picture replace the old one instead of adding a second.
        sharePics.clear();
        sharePics.add(pic);
        // A new bean is built each time, so a size left over from an earlier cover is not carried
        // across.
        BargainRequest.CoverImgBean coverImgBean = new BargainRequest.CoverImgBean();
        // Width and height are copied only when positive; an entry from a failed image load has no
        // size, and the bean then keeps its default values.
        if (pic.width > 0) {
            coverImgBean.setWidth(pic.width);
        }
        if (pic.height > 0) {
            coverImgBean.setHeight(pic.height);
        }
        coverImgBean.setUrl(pic.picWebUrl);
        request.setCover_img(coverImgBean);
        getView().showResult();
    }

    // 照片选择
    public void pickPhotos() {
        // With one picture already present the picker is not opened, so the user has to remove the
        // current cover first.
        if (sharePics.size() >= 1) {
            String msg = String.format("最多支持%d图片", 1);
            getView().showToast(msg);
            return;
        }

        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(1 - sharePics.size())
                .build();
        // Request code 2 tags the album result that the activity receives.
        AlbumManager
                .newBuilder()
                .setOptions(options)
                .start((Activity) getView().provideContext(), 2);
    }

    @Override
    public void loadGoodsCategoryTree() {
        marketingApi.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE)
                .compose(this.<BaseAppEntity<GoodsCategoryTreeModel>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> res) throws Exception {
                        // A default category in the response skips the picker: it is added
                        // straight away through addCategoryGoods; otherwise the view gets the full
                        // category list to choose from.
                        GoodsCategoryTreeModel.ResultBean defaultModel = res.getContent() != null ? res.getContent().getDefaultCategory() : null;
                        if (defaultModel != null) {
                            addCategoryGoods(defaultModel);
                        } else {
                            getView().showGoodsCategories(res.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged, and the user gets a generic import-failed toast
                        // rather than the exception text.
                        AppLog.debug("loadGoodsCateTree", throwable);
                        getView().showToast("导入失败");
                    }
                });
    }

    @Override
    public void submitBargain() {
        request.setCover_img(null);
    }

    @Override
    public void searchProductByBarcode() {
        // With no barcode there is nothing to look up, so the general product search opens
        // instead.
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
            return;
        }
        marketingApi.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                .compose(this.<BaseDataEntity4<ProductDetailListResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> baseDataEntity4) throws Exception {
                        // Turning an empty content into a KResultException sends it to the error
                        // consumer, where its code picks the message.
                        if (baseDataEntity4.getContent() == null) {
                            throw new KResultException(baseDataEntity4.getCode(), baseDataEntity4.getMessage());
                        } else {
                            return baseDataEntity4.getContent();
                        }
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse result) throws Exception {
                        getView().hideLoadingProgress();
                        // A missing or empty result list counts as not found; any match opens the
                        // import page rather than picking a product directly.
                        if (result == null || result.getResult() == null || result.getResult().isEmpty()) {
                            getView().showProductNotFound();
                        } else {
                            openImportProduct();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        if (throwable instanceof KResultException) {
                            // Only result code "-2" shows the not-found view; other codes and
                            // non-result exceptions show the generic search error.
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

    public void openImportProduct() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel importProductModel = new ImportProductModel();
        // The sku id and name come from the loaded template (objectId and the response's goods
        // name), so they stay unset when no response is loaded.
        if (getResponse() != null) {
            importProductModel.setSkuId(objectId);
            importProductModel.setSkuName(getResponse().getGoods_name());
        }
        // The cover URL is read only when both the response and its cover image exist.
        if (getResponse() != null && getResponse().getCover_img() != null) {
            importProductModel.setSkuPicUrl(getResponse().getCover_img().getUrl());
        }
        bundle.putParcelable("import", importProductModel);
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    public void openProductSearch() {
        Router.getInstance().build("decoration_search_product_v2").navigation(getView().provideContext());
    }

    public void selectProduct(ProductInfo productInfo) {
        // Service type 2 marks the activity as tied to a regular product, and it is set before the
        // request returns, so it stays in place even if loading fails.
        setServiceType(2);
        selectedProduct = productInfo;
        // The old cover is dropped at once; the new one arrives through addSharePicFromUrl once
        // the goods image has loaded.
        sharePics.clear();
        getView().showLoadingProgress();
        marketingApi.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, productInfo.getSkuId())
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult())
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> baseAppEntity) throws Exception {
                        return baseAppEntity.getContent();
                    }
                }).map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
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
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean data) throws Exception {
                        getView().hideLoadingProgress();
                        // skuId is taken from the chosen ProductInfo, while the request's extend
                        // gets the sku id returned by the detail call.
                        skuId = selectedProduct.getSkuId();
                        List<GoodsDetails.ResultBean.PicListBean> picListBeans = data.getPicList();
                        request.getExtend().setSkuId(data.getSkuId());
                        request.setRel_goods_name(data.getSkuName());
                        // Uses the first picture's URL, or "" when the goods have no pictures.
                        request.setRel_goods_img(picListBeans != null && !picListBeans.isEmpty() ? picListBeans.get(0).getUrl() : "");
                        // When copying a template (activityId set) only the related-goods fields
                        // change; name, price, cover and description keep the template's values.
                        if (TextUtils.isEmpty(activityId)) {
                            request.setGoods_name(data.getSkuName());
                            // referPrice must be a plain whole number for Long.parseLong; the
                            // response keeps the raw string.
                            request.setOriginal_price(Long.parseLong(data.getReferPrice()));
                            if (response != null) {
                                response.setGoods_name(data.getSkuName());
                                response.setOriginal_price(data.getReferPrice());
                            }
                            if (picListBeans != null && !picListBeans.isEmpty()) {
                                request.getCover_img().setUrl(picListBeans.get(0).getUrl());
                                request.getExtend().setMini_img(picListBeans.get(0).getUrl());
                            } else {
                                request.getCover_img().setUrl("");
                                request.getExtend().setMini_img("");
                            }
                            // An empty cover URL makes addSharePicFromUrl return at once, so
                            // sharePics stays empty and validateBargain later asks for a picture.
                            addSharePicFromUrl(request.getCover_img().getUrl());
                            String richtext = data.getSkuHyperTextDesc();
                            request.getExtend().setGoods_detail(richtext);
                            if (response != null) {
                                response.getExtend().setGoods_detail(richtext);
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

    public void onChooseSalableMarketing(SalableMarketingListItem selectedMarketingItem) {
        // Service type 3 marks the activity as tied to a salable marketing item.
        setServiceType(3);
        this.selectedMarketingItem = selectedMarketingItem;
        sharePics.clear();
        getView().showLoadingProgress();
        String serviceId = selectedMarketingItem.getStkId();
        // The detail is fetched by the item's stkId; the two empty strings and "3" are fixed
        // arguments of this endpoint.
        marketingApi.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, serviceId, "", "", "3")
                .compose(this.<BaseDataEntity6<SalableMarketingDetail>>handleEverythingResult())
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> res) throws Exception {
                        return res.getData();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showResult();
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail data) throws Exception {
                        getView().hideLoadingProgress();
                        skuId = data.getStkId();
                        // Wraps skuPic in a one-element list so the picture handling matches
                        // selectProduct; the list stays empty when skuPic is empty.
                        List<GoodsDetails.ResultBean.PicListBean> picListBeans = new ArrayList<>();
                        if (!TextUtils.isEmpty(data.getSkuPic())) {
                            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
                            picListBean.setUrl(data.getSkuPic());
                            picListBeans.add(picListBean);
                        }
                        request.getExtend().setSkuId(data.getStkId());
                        request.setRel_goods_name(data.getStkName());
                        request.setRel_goods_img(picListBeans != null && !picListBeans.isEmpty() ? picListBeans.get(0).getUrl() : "");
                        if (TextUtils.isEmpty(activityId)) {
                            request.setGoods_name(data.getStkName());
                            // A missing or non-numeric memPrice leaves the price at 0 after
                            // logging; for example "abc" gives 0, and validateBargain then rejects
                            // the zero original price.
                            long price = 0;
                            if (!TextUtils.isEmpty(data.getMemPrice())) {
                                try {
                                    price = Long.parseLong(data.getMemPrice());
                                } catch (Exception e) {
                                    AppLog.debug("onChooseSalableMarketing", e);
                                }
                            }
                            request.setOriginal_price(price);
                            if (response != null) {
                                response.setGoods_name(data.getStkName());
                                // The response keeps the raw memPrice string, even when the
                                // request price fell back to 0.
                                response.setOriginal_price(data.getMemPrice());
                            }
                            if (picListBeans != null && !picListBeans.isEmpty()) {
                                request.getCover_img().setUrl(picListBeans.get(0).getUrl());
                                request.getExtend().setMini_img(picListBeans.get(0).getUrl());
                            } else {
                                request.getCover_img().setUrl("");
                                request.getExtend().setMini_img("");
                            }
                            addSharePicFromUrl(request.getCover_img().getUrl());
                        }
                        // The detail is converted to the new format only when isEditRichText() is
                        // true. It is written to the request, and to response when one is loaded,
                        // whether or not activityId is set.
                        String richtext = data.getSkuDetail();
                        richtext = isEditRichText() ? formatGoodsDetail(richtext) : richtext;
                        request.getExtend().setGoods_detail(richtext);
                        if (response != null) {
                            response.getExtend().setGoods_detail(richtext);
                        }
                        getView().onGoodsAdded();
                        // Unlike selectProduct, the view also receives the full marketing detail.
                        getView().onMarketingDetailLoaded(data);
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

    private void addSharePicFromUrl(final String url) {
        // An empty URL adds nothing and leaves sharePics as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Glide loads the bitmap asynchronously to measure it, so the picture is added after the
        // calling consumer has already returned.
        Glide.with(getView().provideContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // The measured width and height go into the entry, and addSharePic copies
                        // them into the cover image bean.
                        if (resource != null) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            BBSSharePicEntry entry = new BBSSharePicEntry();
                            entry.picWebUrl = url;
                            entry.width = w;
                            entry.height = h;
                            addSharePic(entry);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the URL is still used as the cover, only without a size, so a
                        // picture that cannot be measured does not block submission.
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        entry.picWebUrl = url;
                        addSharePic(entry);
                    }
                });
    }

    public void applyProductDetail(ProductDetailResponse.ResultBean data) {
        // Only the related-goods fields and the sku id change, so name, price and cover keep
        // whatever the user entered.
        setServiceType(2);
        request.setRel_goods_name(data.getSkuName());
        request.setRel_goods_img(data.getSkuMainPic());
        request.getExtend().setSkuId(data.getSkuid());
        getView().showResult();
    }


    @Override
    public void addCategoryGoods(GoodsCategoryTreeModel.ResultBean result) {
        // A null category does nothing and shows no loading state.
        if (result == null) {
            return;
        }
        getView().showLoadingProgress();
        // Sends the current skuId together with the category's pubNavId; skuId is set by
        // selectProduct, onChooseSalableMarketing or getMouldInfo.
        marketingApi.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, skuId, result.getPubNavId())
                .compose(this.<BaseDataEntity4<ProductDetailResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailResponse>, ProductDetailResponse>() {
                    @Override
                    public ProductDetailResponse apply(BaseDataEntity4<ProductDetailResponse> baseDataEntity4) throws Exception {
                        // An empty content becomes a KResultException, so its message shows in the
                        // error toast.
                        if (baseDataEntity4.getContent() == null) {
                            throw new KResultException(baseDataEntity4.getCode(), baseDataEntity4.getMessage());
                        } else {
                            return baseDataEntity4.getContent();
                        }
                    }
                })
                .subscribe(new Consumer<ProductDetailResponse>() {
                    @Override
                    public void accept(ProductDetailResponse result) throws Exception {
                        getView().hideLoadingProgress();
                        // On success this sets the same fields as applyProductDetail, then
                        // confirms with a toast and notifies the view.
                        if (result != null && result.getResult() != null) {
                            setServiceType(2);
                            request.setRel_goods_name(result.getResult().getSkuName());
                            request.setRel_goods_img(result.getResult().getSkuMainPic());
                            request.getExtend().setSkuId(result.getResult().getSkuid());
                            getView().showToast("加入成功");
                            getView().onGoodsAdded();
                            getView().showResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getConfigInfo() {
        marketingApi.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL)
                .compose(this.<BaseDataEntity3<ConfigInfoResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> configResponse) throws Exception {
                        // The config is shown only when the response reports success and carries
                        // data; anything else shows the fixed error text.
                        if (configResponse.isSuccessful() && configResponse.getData() != null) {
                            getView().showConfigInfo(configResponse.getData());
                        } else {
                            getView().showConfigError("未获取到配置信息");
                        }
                    }
                }, throwable -> {
                    // The error path checks that the view is still attached before using it.
                    if (isViewAttached()) {
                        getView().showConfigError(throwable.getMessage());
                    }
                });
    }

    @Override
    public BargainRequest getRequest() {
        return request;
    }

    @Override
    public void setRequest(BargainRequest request) {
        // Replaces the whole request; other methods read request afresh on each call, so they see
        // the new object.
        this.request = request;
    }

    @Override
    public BargainResponse getResponse() {
        return response;
    }

    @Override
    public void setResponse(BargainResponse response) {
        // Passing null turns off the response updates that other methods guard with null checks.
        this.response = response;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // sharePics is never reassigned in this class, so the list handed to the adapter is the
        // one that addSharePic and the reset paths clear and fill.
        getView().setPicAdapter(sharePics);
    }

    @Override
    public void setLoading(boolean isEdit) {
        // Does nothing when the view reports itself invalid; validation messages are not shown
        // then.
        if (!getView().isValid()) {
            return;
        }
        if (!validateBargain(isEdit)) {
            return;
        }
        // Type 2 posts to the online endpoint, while type 1 and any other value use the default
        // activity endpoint.
        String url = MarketingUrls.BARGAIN_ACTIVITY;
        if (request.getType() == 1) {
            url = MarketingUrls.BARGAIN_ACTIVITY;
        } else if (request.getType() == 2) {
            url = MarketingUrls.BARGAIN_ONLINE_ACTIVITY;
        }
        if (!isEdit) {
            marketingApi
                    .postBargain(url, request)
                    .compose(this.<BaseDataEntity3>handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity3>() {
                        @Override
                        public boolean test(BaseDataEntity3 baseDataEntity3) throws Exception {
                            // Code "3000025" is turned into a KResultException even after the base
                            // handling has let it through, so it reaches the dialog branch of the
                            // error consumer.
                            if (TextUtils.equals(baseDataEntity3.getCode(), "3000025")) {
                                throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(baseDataEntity3 -> {
                        getView().showToast(baseDataEntity3.getMessage());
                        // After a successful post the request, cover and chosen product are reset
                        // before the screen closes.
                        request = new BargainRequest();
                        sharePics.clear();
                        selectedProduct = null;
                        getView().showResult();
                        // With no template id a page-refresh event is posted; when copying a
                        // template, the bargain page for objectId opens instead.
                        if (TextUtils.isEmpty(activityId)) {
                            ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                        } else {
                            Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/bargain?type=2&pid=" + objectId);
                        }
                        getView().finishActivity();
                    }, throwable -> {
                        if (throwable instanceof KResultException && ((KResultException) throwable).getCode().equals("3000025")) {
                            // Each "|" in the message becomes a line break for the dialog; for
                            // example "a|b" shows as two lines, "a" and "b".
                            String error = throwable.getMessage().replaceAll("\\|", "\n");
                            getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(error,
                                    true, false, new CopyBargainCallback(this)));
                        } else {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        } else {
            // Editing needs the token from setBundle; without it the method returns with no
            // message.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // This local request hides the field, so this.request is the source and the update
            // body holds only the fields copied below plus the token.
            BargainUpRequest request = new BargainUpRequest();
            request.setCover_img(this.request.getCover_img());
            request.setExtend(this.request.getExtend());
            request.setStart_time(this.request.getStart_time());
            request.setEnd_time(this.request.getEnd_time());
            request.setDisplay(this.request.getDisplay());
            request.setDesc(this.request.getDesc());
            request.setGoods_name(this.request.getGoods_name());
            request.setGoods_num(this.request.getGoods_num());
            request.setUser_num(this.request.getUser_num());
            request.setMax_support_times(this.request.getMax_support_times());
            request.setDuration(this.request.getDuration());
            request.setFloor_price(this.request.getFloor_price());
            request.setOriginal_price(this.request.getOriginal_price());
            request.setToken(token);
            marketingApi
                    .putBargain(url, request)
                    .compose(this.<BaseDataEntity3>handleEverythingResult())
                    .subscribe(baseDataEntity3 -> {
                        getView().showToast(baseDataEntity3.getMessage());
                        // this.request is needed here because the lambda would otherwise see the
                        // local update request.
                        this.request = new BargainRequest();
                        sharePics.clear();
                        selectedProduct = null;
                        getView().showResult();
                        // The edit path always posts the refresh event, whatever activityId holds.
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                        getView().finishActivity();
                    }, throwable -> {
                        AppLog.debug("error", throwable);
                        getView().showToast(throwable.getMessage());
                    });
        }
    }

    public int getServiceType() {
        // The service type lives on the request, so replacing request (after a submit or in
        // getBargainInfo) replaces it too; this class sets 2 for products and 3 for salable items.
        return this.request.getService_type();
    }

    public void setServiceType(int serviceType) {
        this.request.setService_type(serviceType);
    }

    @Override
    public void getMouldInfo() {
        marketingApi
                .getBargainActivity(MarketingUrls.ACTIVITY_INFO, activityId)
                .compose(this.<BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>>>handleEverythingResult(true))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>>, MarkerActivityResponse<BargainResponse>>() {
                    @Override
                    public MarkerActivityResponse<BargainResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<BargainResponse>>> templateEntity) throws Exception {
                        // A template without data or activity data is turned into an error, which
                        // shows the search error and hides the loading state.
                        if (templateEntity.getData() == null || templateEntity.getData().getActivity_data() == null) {
                            throw new KResultException(templateEntity.getCode(), templateEntity.getMessage());
                        }
                        // skuId and objectId both take the template's object id; barcode takes its
                        // object_sn so the barcode search can find the goods again.
                        CopyBargainPresenter.this.skuId = templateEntity.getData().getObject_id();
                        CopyBargainPresenter.this.objectId = templateEntity.getData().getObject_id();
                        CopyBargainPresenter.this.barcode = templateEntity.getData().getObject_sn();
                        CopyBargainPresenter.this.request.setDialog_goods_name(templateEntity.getData().getObject_name());
                        // The template's own name and times overwrite those in the inner activity,
                        // which then becomes the response.
                        if (templateEntity.getData().getActivity_data().getActivity() != null) {
                            templateEntity.getData().getActivity_data().getActivity().setGoods_name(templateEntity.getData().getName());
                            templateEntity.getData().getActivity_data().getActivity().setStart_time(templateEntity.getData().getStart_time());
                            templateEntity.getData().getActivity_data().getActivity().setEnd_time(templateEntity.getData().getEnd_time());
                        }
                        // The activity key is written to the request, while the template's other
                        // values go only into the response.
                        CopyBargainPresenter.this.request.setActivity_key(templateEntity.getData().getActivity_key());
                        return templateEntity.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<BargainResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<BargainResponse> activityResponse) throws Exception {
                        BargainResponse result = activityResponse.getActivity();
                        // A missing activity leaves response and the cover untouched and the view
                        // is not refreshed.
                        if (result != null) {
                            setResponse(result);
                            BBSSharePicEntry entry = new BBSSharePicEntry();
                            // The loaded activity must carry a cover image, since its URL and size
                            // are read straight into the share entry.
                            entry.picWebUrl = result.getCover_img().getUrl();
                            entry.width = result.getCover_img().getWidth();
                            entry.height = result.getCover_img().getHeight();

                            addSharePic(entry);

                            getView().showResult();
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

    public void setBundle(Bundle arg) {
        // The arguments are read in order: token, then editRichtext, then activity_id. An empty
        // token value returns early; for example a token of "" together with an activity id skips
        // both the rich-text flag and the template load.
        if (arg != null && arg.containsKey("token")) {
            String temp = arg.getString("token");
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            token = temp;
            // Starts loading the existing activity at once, before the rich-text flag below has
            // been read.
            getBargainInfo();
        }
        if (arg != null && arg.containsKey("editRichtext")) {
            editRichText = arg.getString("editRichtext");
        }
        // An empty activity_id also returns early, leaving activityId unset and no template
        // loaded.
        if (arg != null && arg.containsKey("activity_id")) {
            String temp = arg.getString("activity_id");
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            activityId = temp;
            getMouldInfo();
        }
    }


    @Override
    public void getBargainInfo() {
        // Type 1 reads from the activity endpoint and any other type from the online one, using
        // the request type at call time; the token and "1" are passed as query values.
        marketingApi.
                getBargain(request.getType() == 1 ? MarketingUrls.BARGAIN_ACTIVITY_INFO : MarketingUrls.BARGAIN_ONLINE_ACTIVITY_INFO, token, "1")
                .compose(this.<BaseDataEntity3<BargainResponse>>handleEverythingResult())
                .map(new Function<BaseDataEntity3<BargainResponse>, BargainResponse>() {
                    @Override
                    public BargainResponse apply(BaseDataEntity3<BargainResponse> baseDataEntity3) throws Exception {
                        // An empty data field is turned into an error, so the flatMap below always
                        // receives an activity.
                        if (baseDataEntity3.getData() == null) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        } else {
                            return baseDataEntity3.getData();
                        }
                    }
                })
                .flatMap(new Function<BargainResponse, ObservableSource<BargainBundle>>() {
                    @Override
                    public ObservableSource<BargainBundle> apply(final BargainResponse bargain) throws Exception {
                        // Service type 3 pairs the activity with its salable-marketing detail, and
                        // every other type with goods details. zip waits for all three requests.
                        // Any failure ends in the error consumer, which logs it and shows the message.
                        if (bargain.getService_type() == 3) {
                            return Observable.zip(Observable.just(bargain), loadSalableMarketingDetail(bargain.getExtend().getSkuId()), getShopList2(), new Function3<BargainResponse, BaseDataEntity6<SalableMarketingDetail>, AuthStoreResponse, BargainBundle>() {
                                @Override
                                public BargainBundle apply(BargainResponse bargainResponse, BaseDataEntity6<SalableMarketingDetail> salableMarketingDetailBaseDataEntity6, AuthStoreResponse authStoreResponse) throws Exception {
                                    BargainBundle bargainBundle = new BargainBundle();
                                    bargainBundle.response = bargainResponse;
                                    bargainBundle.marketingDetail = salableMarketingDetailBaseDataEntity6.getData();
                                    bargainBundle.authStores = authStoreResponse;
                                    return bargainBundle;
                                }
                            });
                        } else {
                            return Observable.zip(Observable.just(bargain), loadGoodsDetails(bargain.getExtend().getSkuId()), getShopList2(), new Function3<BargainResponse, GoodsDetails, AuthStoreResponse, BargainBundle>() {
                                @Override
                                public BargainBundle apply(BargainResponse bargainResponse, GoodsDetails goodsDetails, AuthStoreResponse authStoreResponse) throws Exception {
                                    BargainBundle bargainBundle = new BargainBundle();
                                    bargainBundle.response = bargainResponse;
                                    bargainBundle.goodsDetails = goodsDetails;
                                    bargainBundle.authStores = authStoreResponse;
                                    return bargainBundle;
                                }
                            });
                        }
                    }
                })
                .subscribe(new Consumer<BargainBundle>() {
                    @Override
                    public void accept(BargainBundle bundle) throws Exception {
                        // The response object is stored first and then changed in place below, so
                        // its times also end up in seconds.
                        BargainResponse bargainResponse = bundle.response;
                        setResponse(bargainResponse);
                        try {
                            // Converts ISO times to whole seconds as strings; for example a time
                            // DateUtils maps to 1,500,999 ms becomes "1500", since integer
                            // division drops the remainder.
                            bargainResponse.setStart_time("" + DateUtils.isoToMillis(bargainResponse.getStart_time()) / 1000);
                            bargainResponse.setEnd_time("" + DateUtils.isoToMillis(bargainResponse.getEnd_time()) / 1000);
                            // A JSON round trip copies each response field into the request field
                            // of the same name; if anything in this block fails, the error is
                            // logged and request keeps its earlier value.
                            request = new Gson().fromJson(new Gson().toJson(bargainResponse), BargainRequest.class);
                        } catch (Exception e) {
                            AppLog.debug("getBargainInfo", e);
                        }
                        request.setRel_goods_name(bargainResponse.getExtend().getSku_name());
                        bargainType = request.getType();
                        // The request type is passed to the view as a string, for example "2".
                        getView().setTitle("" + bargainType);
                        ArrayList<ShopInfo> shopInfoList = new ArrayList<>();
                        List<AuthStoreResponse.CityBean> cityBeans = bundle.authStores.getResult();
                        // Flattens cities, districts and stores into one ShopInfo list in their
                        // original order; each nested list must be non-null.
                        for (AuthStoreResponse.CityBean city : cityBeans) {
                            for (AuthStoreResponse.DistrictBean district : city.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean store : district.getStoreList()) {
                                    ShopInfo shopInfo = new ShopInfo();
                                    shopInfo.setStoreid(store.getStoreCode());
                                    shopInfo.setStorename(store.getStoreName());
                                    shopInfoList.add(shopInfo);
                                }
                            }
                        }
                        // Service type 3 takes its related image from the marketing detail and
                        // shows the stores without marking any as selected.
                        if (request.getService_type() == 3) {
                            request.setRel_goods_img(bundle.marketingDetail.getSkuPic());
                            getView().onMarketingDetailLoaded(bundle.marketingDetail);
                            if (!shopInfoList.isEmpty()) {
                                getView().showShopList(shopInfoList);
                            } else {
                                getView().showShopError("未获取到门店信息");
                            }
                        } else {
                            // Other types take the first goods picture as the related image, but
                            // only when the goods details have at least one picture.
                            if (bundle != null && bundle.goodsDetails != null && bundle.goodsDetails.getResult() != null
                                    && bundle.goodsDetails.getResult().getPicList() != null && !bundle.goodsDetails.getResult().getPicList().isEmpty()) {
                                request.setRel_goods_img(bundle.goodsDetails.getResult().getPicList().get(0).getUrl());
                            }
                            // A non-empty goods description replaces the loaded one in both
                            // request and response.
                            if (bundle != null && bundle.goodsDetails != null && bundle.goodsDetails.getResult() != null
                                    && !TextUtils.isEmpty(bundle.goodsDetails.getResult().getSkuHyperTextDesc())) {
                                request.getExtend().setGoods_detail(bundle.goodsDetails.getResult().getSkuHyperTextDesc());
                                response.getExtend().setGoods_detail(bundle.goodsDetails.getResult().getSkuHyperTextDesc());
                            }
                            // Each store code saved in the activity marks the matching shop as
                            // selected; codes with no matching shop change nothing.
                            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                                    for (int j = 0; j < shopInfoList.size(); j++) {
                                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopInfoList.get(j).getStoreid())) {
                                            shopInfoList.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }
                            // An empty store list shows the fixed no-stores message instead of the
                            // list.
                            if (!shopInfoList.isEmpty()) {
                                getView().showShopList(shopInfoList);
                            } else {
                                getView().showShopError("未获取到门店信息");
                            }
                        }
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        // The loaded activity must have a cover image; it becomes the single share
                        // picture.
                        entry.picWebUrl = bargainResponse.getCover_img().getUrl();
                        entry.width = bargainResponse.getCover_img().getWidth();
                        entry.height = bargainResponse.getCover_img().getHeight();

                        addSharePic(entry);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.debug("getBargainInfo", throwable);
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getShopList() {
    }

    @SuppressLint("CheckResult")
    public Observable<AuthStoreResponse> getShopList2() {
        // Posts an empty parameter map and returns the authorised store tree, unwrapped from its
        // envelope.
        return marketingApi.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>())
                .compose(this.<BaseAppEntity<AuthStoreResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> storesResponse) throws Exception {
                        return storesResponse.getContent();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public Observable<BaseDataEntity6<SalableMarketingDetail>> loadSalableMarketingDetail(String serviceId) {
        // Same endpoint and fixed arguments as onChooseSalableMarketing, but the envelope is
        // returned as is so the zip can unwrap it.
        return marketingApi.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, serviceId, "", "", "3")
                .compose(this.<BaseDataEntity6<SalableMarketingDetail>>handleEverythingResult(false));
    }

    public Observable<GoodsDetails> loadGoodsDetails(String skuId) {
        // Returns the goods details content; used by getBargainInfo alongside the activity and the
        // store list.
        return marketingApi.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, skuId)
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult())
                .map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
                    @Override
                    public GoodsDetails apply(BaseAppEntity<GoodsDetails> baseAppEntity) throws Exception {
                        return baseAppEntity.getContent();
                    }
                });
    }

    public String getActivity_id() {
        return activityId;
    }

    // getBargainInfo 合并请求的结果
    public class BargainBundle {
        /**
         * getBargainInfo fills marketingDetail for service type 3 and goodsDetails for every other
         * type, so one of the two stays null.
         */
        public BargainResponse response;
        public SalableMarketingDetail marketingDetail;
        public AuthStoreResponse authStores;
        public GoodsDetails goodsDetails;
    }

    public void setRichText(String richText) {
        // Updates only the request and the view; a loaded response keeps its old description.
        request.getExtend().setGoods_detail(richText);
        getView().setBargainDetail(richText);
    }


    public static Pattern IMG_SRC_PATTERN = Pattern.compile("img\\ssrc=\"((http|https)://[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-.,@?^=%&amp;:/~+#]*[\\w\\-@?^=%&amp;/~+#])?)\"");

    /**
     * 将老版富文本数据转为新版数据格式
     */
    private String formatGoodsDetail(String detail) {
        // An empty or null detail yields null rather than an empty array.
        if (TextUtils.isEmpty(detail)) {
            return null;
        }

        try {
            // Text that parses as a JSON object or array is returned unchanged; the parsed value
            // itself is discarded.
            if (detail.trim().startsWith("{")) {
                new JSONObject(detail);
            } else {
                new JSONArray(detail);
            }

            return detail;
        } catch (JSONException e) {
            e.printStackTrace();
            String json = null;
            try {
                ArrayList<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(detail)) {
                    Matcher m = IMG_SRC_PATTERN.matcher(detail);
                    while (m.find()) {
                        urls.add(m.group(1));
                    }
                }
                json = toJsonArray(urls).toString();
            } catch (Exception ex) {
            }

            // null is returned if building the array fails, so the caller may store null as the
            // description.
            return json;
        }

    }

    public JSONArray toJsonArray(ArrayList<String> urlList) {

        // Each URL becomes one {"insert":{"image":url}} object, in list order; on a JSONException
        // the entries built so far are returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (String url : urlList) {
                JSONObject sub = new JSONObject();
                JSONObject imgjo = new JSONObject();
                imgjo.put("image", url);
                sub.put("insert", imgjo);
                jsonArray.put(sub);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    public void openDescriptionEditor() {
        // The editor opens in mode 1 when editRichText is "1" and in mode 0 otherwise, starting
        // from the request's current description.
        RichTextEditorLauncher.open((Activity) getView().provideContext(), "活动详情描述", TextUtils.equals(editRichText, "1") ? 1
                        : 0, request.getExtend().getGoods_detail());
    }

}
