/*
 * Presenter for a screen that creates or edits a group-buying activity, keeping the form in a
 * shared request object that every flow reads and changes. setBundle starts loading: a token loads
 * an existing activity, its product detail and the authorized store list together, and an
 * activity_id loads a template. The user then binds either a goods SKU (service type 2) or a
 * salable marketing item (service type 3) and picks up to six cover pictures, held in picEntries,
 * which onCreate hands to the view. On submit, picEntries is copied into request, checked, and
 * sent by POST for a new activity or PUT for an edit. When richTextFlag is "1", the detail text is
 * converted to a JSON delta before it is stored or sent.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import decoration.util.RichTextEditorLauncher;
import decoration.util.TimeUtils;

import com.google.gson.Gson;
import album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import app.config.Urls;
import app.core2.ServiceHub;
import app.log.AppLog;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import app.urls.ApiUrls;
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
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.GroupBuyingRequest;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.GroupBuyingUpRequest;
import com.quarinex.decoration.marketing.model.ImportProductModel;
import com.quarinex.decoration.marketing.model.MarkerActivityResponse;
import com.quarinex.decoration.marketing.model.MarketResponse;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import marketing.presenter.CopyBuyingCallback;
import events.EventCodes;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's actions for the group-buying view; the Rx callbacks call getView()
 * directly, and only getConfigInfo's error path checks isViewAttached first.
 */
public class CopyBuyingPresenter extends BSBasePresenterImpl<GroupBuyingContract.View> implements GroupBuyingContract.GroupBuyingActions {

    /**
     * Created once in the constructor; every network call in this presenter goes through it.
     */
    public MarketingApi api;
    /**
     * The loaded activity, null until getGroupBuyInfo or getMouldInfo succeeds; the
     * product-choosing flows mirror name, price and detail into it only when it is non-null.
     */
    public GroupBuyingResponse response = null;
    /**
     * The form model that every flow reads and writes; it is replaced wholesale after a successful
     * submit and when getGroupBuyInfo rebuilds it from the loaded activity.
     */
    public GroupBuyingRequest request = new GroupBuyingRequest();
    /**
     * Set from the "activity_id" bundle key; when non-empty, choosing a product keeps the
     * template's name, price, pictures and detail instead of overwriting them, and a successful
     * POST opens the marketing groups page instead of broadcasting a refresh.
     */
    public String activityId;
    /**
     * Filled by getMouldInfo; used as pid in the post-submit route and as the SKU id of the import
     * model.
     */
    public String objectId;
    /**
     * Filled by getMouldInfo from the object's sn; saveDraft looks up products by it and goes
     * straight to product search when it is empty.
     */
    public String barcode;
    /**
     * SKU of the current template or chosen product; selectCategory sends it when creating goods
     * in a category.
     */
    public String skuId;
    /**
     * Identifies the activity being edited; set only through setBundle, and an edit-mode submit
     * returns without a request when it is empty.
     */
    public String token;
    /**
     * Last salable marketing item chosen in chooseSalableMarketing.
     */
    public SalableMarketingListItem marketingItem;

    /**
     * Last goods product chosen; chooseProduct reads it in its success callback to set skuId, and
     * a successful submit sets it back to null.
     */
    public ProductInfo productInfo;

    /**
     * Starts at 2 and is overwritten with the loaded activity's type; it selects the view step,
     * and validateForm demands a positive floor price only when it is 2.
     */
    public int groupType = 2;
    /**
     * The code only clears and adds to this list and never reassigns it, so the list passed to the
     * view in onCreate stays the one being changed.
     */
    public ArrayList<BBSSharePicEntry> picEntries = new ArrayList<BBSSharePicEntry>();
    /**
     * Cap on cover pictures, enforced by addPicture and used by pickImages to size the album
     * picker.
     */
    public final int maxPicCount = 6;
    /**
     * Replaced by normalizeDetail with the image URLs it extracts from HTML detail text.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * "1" turns on rich-text mode; it is set from the "editRichtext" bundle key.
     */
    public String richTextFlag = "0";

    public CopyBuyingPresenter() {
        api = RetrofitClient.create2(MarketingApi.class);
    }

    /**
     * Loads the activity named by token and, in one zipped step, its product detail and the
     * authorized store list; only when all three arrive does the subscriber fill request, the
     * store list and the pictures, and any error goes to handleThrowableConsumer.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getGroupBuyInfo() {
        // Type 1 reads from the activity-info URL and any other type from the online-activity URL,
        // based on the current request's type.
        api.getGroupBuying(
                request.getType() == 1? MarketingUrls.GROUP_BUYING_ACTIVITY_INFO : MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY_INFO,
                token, "0")
                .compose(handleEverythingResult())
                .map(new Function<BaseDataEntity3<GroupBuyingResponse>, GroupBuyingResponse>() {
                    @Override
                    public GroupBuyingResponse apply(BaseDataEntity3<GroupBuyingResponse> response) throws Exception {
                        // Missing data becomes a KResultException carrying the server code and
                        // message, so the error handler shows it instead of the chain continuing
                        // with null.
                        if (response.getData() == null) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getData();
                    }
                })
                .flatMap((Function<GroupBuyingResponse, ObservableSource<CombinedData>>) response -> {

                            // Service type 3 means a salable marketing item, so its detail comes
                            // from fetchMarketingDetail; any other type loads goods details; both
                            // use the SKU id from the activity's extend block.
                            if (response.getService_type() == 3) {
                                // zip pairs one item from each source; Observable.just emits once,
                                // so at most one CombinedData is produced, and it is produced only
                                // if the detail and store requests also emit.
                                return Observable.zip(Observable.just(response), fetchMarketingDetail(response.getExtend().getSkuId()), getShopList2(), new Function3<GroupBuyingResponse, BaseDataEntity6<SalableMarketingDetail>, AuthStoreResponse, CombinedData>() {
                                    @Override
                                    public CombinedData apply(GroupBuyingResponse groupBuyingResponse,
                                                              BaseDataEntity6<SalableMarketingDetail> temp,
                                                              AuthStoreResponse authStores) throws Exception {
                                        CombinedData combinedData = new CombinedData();
                                        combinedData.response = groupBuyingResponse;
                                        combinedData.salableDetail = temp.getData();
                                        combinedData.authStores = authStores;
                                        return combinedData;
                                    }
                                });
                            } else {
                                return Observable.zip(Observable.just(response), fetchGoodsDetails(response.getExtend().getSkuId()), getShopList2(), new Function3<GroupBuyingResponse, BaseAppEntity<GoodsDetails>, AuthStoreResponse, CombinedData>() {
                                    @Override
                                    public CombinedData apply(GroupBuyingResponse groupBuyingResponse,
                                                              BaseAppEntity<GoodsDetails> temp,
                                                              AuthStoreResponse authStores) throws Exception {
                                        // fetchGoodsDetails already rejects unsuccessful entities,
                                        // so this check rethrows the server message only if one
                                        // still gets through.
                                        if (!temp.isSuccess()) {
                                            throw new Exception(temp.getMsg());
                                        } else {
                                            CombinedData combinedData = new CombinedData();
                                            combinedData.response = groupBuyingResponse;
                                            combinedData.goodsDetail = temp.getContent();
                                            combinedData.authStores = authStores;
                                            return combinedData;
                                        }
                                    }
                                });
                            }
                        }
                )
                .subscribe(new Consumer<CombinedData>() {
                    @Override
                    public void accept(CombinedData combinedData) throws Exception {
                        GroupBuyingResponse groupBuyingResponse = combinedData.response;

                        // Stores the loaded activity before request is rebuilt, so later steps
                        // that read the response field see this same object.
                        setResponse(groupBuyingResponse);
                        // Rebuilds request by serializing the response to JSON and parsing it back
                        // as a request, so fields with matching JSON names are copied and
                        // request-only fields take their default values.
                        request = new Gson().fromJson(new Gson().toJson(groupBuyingResponse), GroupBuyingRequest.class);
                        request.setRel_goods_name(groupBuyingResponse.getExtend().getSku_name());

                        // The loaded type replaces the default 2, and the view moves to the
                        // matching step.
                        groupType = request.getType();
                        getView().setStep(groupType);

                        // Flattens city, then district, then store into a single ShopInfo list,
                        // using the store code as the id.
                        ArrayList<ShopInfo> shopInfos = new ArrayList<>();
                        for (AuthStoreResponse.CityBean item : combinedData.authStores.getResult()) {
                            for (AuthStoreResponse.DistrictBean districtBean : item.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                    ShopInfo temp = new ShopInfo();
                                    temp.setStoreid(storeBean.getStoreCode());
                                    temp.setStorename(storeBean.getStoreName());
                                    shopInfos.add(temp);
                                }
                            }
                        }

                        // Salable items take the SKU picture from their own detail, and their
                        // store list is shown without any preselection.
                        if (request.getService_type() == 3) {
                            request.setRel_goods_img(combinedData.salableDetail.getSkuPic());

                            getView().onMarketingDetailLoaded(combinedData.salableDetail);
                            if (!shopInfos.isEmpty()) {
                                getView().showShopList(shopInfos);
                            } else {
                                getView().showMessage("未获取到门店信息");
                            }
                        } else {
                            // The goods picture and rich description are copied only when each
                            // level of the nested detail is present; the first picture becomes the
                            // related goods image.
                            if (combinedData != null && combinedData.goodsDetail != null && combinedData.goodsDetail.getResult() != null
                                    && combinedData.goodsDetail.getResult().getPicList() != null && !combinedData.goodsDetail.getResult().getPicList().isEmpty()) {
                                request.setRel_goods_img(combinedData.goodsDetail.getResult().getPicList().get(0).getUrl());
                            }
                            if (combinedData != null && combinedData.goodsDetail != null && combinedData.goodsDetail.getResult() != null && !TextUtils.isEmpty(combinedData.goodsDetail.getResult().getSkuHyperTextDesc())) {
                                // The description is written to both request and response so the
                                // form and the loaded activity stay in step.
                                request.getExtend().setGroup_buying_detail(combinedData.goodsDetail.getResult().getSkuHyperTextDesc());
                                response.getExtend().setGroup_buying_detail(combinedData.goodsDetail.getResult().getSkuHyperTextDesc());
                            }

                            // Marks as selected each store whose id, turned into a string, equals
                            // a ShopInfo id; for example, a store_list of [101] selects the shop
                            // whose storeid is "101".
                            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                                    for (int j = 0; j < shopInfos.size(); j++) {
                                        if (TextUtils.equals(String.valueOf(response.getExtend().getStore_list().get(i)), shopInfos.get(j).getStoreid())) {
                                            shopInfos.get(j).setSelect(true);
                                        }
                                    }
                                }
                            }
                            if (!shopInfos.isEmpty()) {
                                getView().showShopList(shopInfos);
                            } else {
                                getView().showMessage("未获取到门店信息");
                            }
                        }

                        // Each cover image goes through addPicture, which refreshes the page and
                        // stops at six; with no cover images, the page is refreshed once here
                        // instead.
                        if (groupBuyingResponse.getCover_img() != null && groupBuyingResponse.getCover_img().size() > 0) {
                            for (GroupBuyingResponse.CoverImgBean temp : groupBuyingResponse.getCover_img()) {
                                BBSSharePicEntry entry = new BBSSharePicEntry();
                                entry.picWebUrl = temp.getUrl();
                                entry.width = temp.getWidth();
                                entry.height = temp.getHeight();
                                addPicture(entry);
                            }
                        } else {
                            getView().refreshPage();
                        }
                    }
                }, handleThrowableConsumer(""));
    }

    /**
     * Unsuccessful entities are turned into errors carrying the server message; the request runs
     * on the io scheduler and results arrive on the main thread.
     */
    public Observable<BaseAppEntity<GoodsDetails>> fetchGoodsDetails(String skuId) {
        return api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, skuId)
                .map(new Function<BaseAppEntity<GoodsDetails>, BaseAppEntity<GoodsDetails>>() {
                    @Override
                    public BaseAppEntity<GoodsDetails> apply(BaseAppEntity<GoodsDetails> entity) throws Exception {
                        if (!entity.isSuccess()) {
                            throw new Exception(entity.getMsg());
                        }
                        return entity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    @SuppressLint("CheckResult")
    public void getShopList() {

    }

    /**
     * Switches the form to service type 3 and clears pictures, cover images and detail before
     * loading, so nothing from an earlier choice remains if the request fails.
     */
    @SuppressLint("CheckResult")
    public void chooseSalableMarketing(SalableMarketingListItem temp) {

        setServiceType(3);
        marketingItem = temp;
        picEntries.clear();
        request.getCover_img().clear();
        request.getExtend().setGroup_buying_detail("");

        getView().showLoadingProgress();
        // The item's stock id is the key for the detail request.
        String stkId = temp.getStkId();
        api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, stkId, "", "", "3")
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity6<SalableMarketingDetail>, SalableMarketingDetail>() {
                    @Override
                    public SalableMarketingDetail apply(BaseDataEntity6<SalableMarketingDetail> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().refreshPage();
                        getView().setGroupBuyingDetail(request.getExtend().getGroup_buying_detail());
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail detail) throws Exception {

                        getView().hideLoadingProgress();
                        // 保存获取到的数据
                        skuId = detail.getStkId();

                        // Wraps the single SKU picture in the same picture-list shape the goods
                        // flow uses, so the code below can treat both flows alike.
                        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
                        if (!TextUtils.isEmpty(detail.getSkuPic())) {
                            GoodsDetails.ResultBean.PicListBean temp = new GoodsDetails.ResultBean.PicListBean();
                            temp.setUrl(detail.getSkuPic());
                            picList.add(temp);
                        }
                        // These related-goods fields are set even with a template, so the binding
                        // changes while the template's other content stays.
                        request.getExtend().setSkuId(detail.getStkId());
                        request.setRel_goods_img(!picList.isEmpty() ? picList.get(0).getUrl() : "");
                        request.setRel_goods_name(detail.getStkName());

                        // Name, price, pictures and detail are overwritten only when creating a
                        // new activity; with an activityId the template's values are kept.
                        if (TextUtils.isEmpty(activityId)) {

                            request.setGoods_name(detail.getStkName());
                            // The member price is parsed as a whole number; "1999" gives 1999,
                            // while "19.99" or any other unparsable text is logged and leaves 0,
                            // which validateForm later rejects.
                            long originalPrice = 0;
                            if (!TextUtils.isEmpty(detail.getMemPrice())) {
                                try {
                                    originalPrice = Long.parseLong(detail.getMemPrice());
                                } catch (Exception e) {
                                    AppLog.debug("onChooseSalableMarketing", e);
                                }
                            }
                            request.setOriginal_price(originalPrice);
                            if (response != null) {
                                response.setGoods_name(detail.getStkName());
                                // The response keeps the price as the server's string, while
                                // request holds the parsed number.
                                response.setOriginal_price(detail.getMemPrice());
                            }

                            // The first picture also becomes the small image in extend.
                            if (!picList.isEmpty()) {
                                request.getExtend().setMini_img(picList.get(0).getUrl());
                            }
                            for (GoodsDetails.ResultBean.PicListBean temp : picList) {
                                BBSSharePicEntry entry = new BBSSharePicEntry();
                                entry.picWebUrl = temp.getUrl();
                                addPicture(entry);
                            }

                            String desc = detail.getSkuDetail();
                            // In rich-text mode the detail is converted to a JSON delta, or
                            // becomes null if it is empty or cannot be converted.
                            if (isRichTextEnabled()) {
                                desc = normalizeDetail(desc);
                            }
                            // The normalized detail goes to request and, when one is loaded, to
                            // response.
                            request.getExtend().setGroup_buying_detail(desc);
                            if (response != null) {
                                response.getExtend().setGroup_buying_detail(desc);
                            }
                        }

                        getView().showPreview();
                        getView().onMarketingDetailLoaded(detail);
                        getView().refreshPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Hands picEntries to the view's picture adapter once the base setup has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setPicAdapter(picEntries);
    }

    @Override
    public void setRequest(GroupBuyingRequest request) {
        this.request = request;
    }

    @Override
    public GroupBuyingRequest getRequest() {
        return request;
    }

    @Override
    public GroupBuyingResponse getResponse() {
        return response;
    }

    @Override
    public void setResponse(GroupBuyingResponse response) {
        this.response = response;
    }

    public String getActivity_id() {
        return activityId;
    }

    /**
     * Pictures past the sixth are dropped without a message; each accepted picture triggers a page
     * refresh, so with five entries one more is added and any further call is ignored.
     */
    @Override
    public void addPicture(BBSSharePicEntry entry) {
        if (picEntries.size() < maxPicCount) {
            picEntries.add(entry);
            getView().refreshPage();
        }
    }

    /**
     * Rebuilds request's cover image list from picEntries; width and height are set only when
     * positive, so pictures with no known size keep the bean's defaults.
     */
    private void syncCoverImages() {
        request.getCover_img().clear();
        for (BBSSharePicEntry pic : picEntries) {
            GroupBuyingRequest.CoverImgBean temp = new GroupBuyingRequest.CoverImgBean();
            int picWidth = pic.width;
            if (picWidth > 0) {
                temp.setWidth(picWidth);
            }
            int picHeight = pic.height;
            if (picHeight > 0) {
                temp.setHeight(picHeight);
            }
            temp.setUrl(pic.picWebUrl);
            request.getCover_img().add(temp);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast; the start-time
     * and pickup-time checks apply only when creating, not when editing.
     */
    private boolean validateForm(boolean isEditMode) {
        if (request.getCover_img().isEmpty()) {
            getView().showToast("请上传图片");
            return false;
        }
        if (request.getOriginal_price() <= 0) {
            getView().showToast("商品原价不能为0");
            return false;
        }
        if (request.getGoods_num() <= 0) {
            getView().showToast("商品最大售卖数不能为0");
            return false;
        }
        // The end time is checked in both modes; an end time that has already been reached fails.
        if (TimeUtils.isTimeReached(request.getEnd_time())) {
            getView().showToast("活动时间不能早于当前时间");
            return false;
        }
        // Only type 2 needs a positive floor price.
        if (groupType == 2 && request.getFloor_price() <= 0) {
            getView().showToast("拼团价不能小于0.01");
            return false;
        }
        if (request.getUser_num() <= 0) {
            getView().showToast("成团人数需为正整数");
            return false;
        }
        if (request.getUser_goods_limit() <= 0) {
            getView().showToast("每人最大参团人数需为正整数");
            return false;
        }
        if (!isEditMode) {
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
     * Despite its name, this syncs the pictures, validates the form and then submits it: POST when
     * creating, PUT when editing.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setSubmitEnabled(boolean isEditMode) {
        // Must run before validation, because validateForm checks request's cover images rather
        // than picEntries.
        syncCoverImages();

        // The view's own field check runs first; validateForm runs only if it passes.
        if (!getView().isFormValid()) return;
        if (!validateForm(isEditMode)) return;

        // In rich text mode the detail is sent as a JSON delta
        if (isRichTextEnabled()) {
            // Empty detail becomes null here, and HTML detail is reduced to its image URLs by
            // normalizeDetail.
            String detail = normalizeDetail(request.getExtend().getGroup_buying_detail());
            request.getExtend().setGroup_buying_detail(detail);
        }

        // Starts from the online-activity URL, which types 2 and any type other than 1 keep; type
        // 1 switches to the activity URL.
        String apiUrl = MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY;
        if (request.getType() == 2) {
            apiUrl = MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY;
        } else if (request.getType() == 1) {
            apiUrl = MarketingUrls.GROUP_BUYING_ACTIVITY;
        }

        if (request.getCover_img().size() > maxPicCount) {
            request.getCover_img().subList(0, maxPicCount);
        }

        if (!isEditMode) {
            // Creating posts the whole request object.
            api.postGroupBuying(apiUrl, request)
                    .compose(handleEverythingResult())
                    .filter(entity -> {
                        if (TextUtils.equals(entity.getCode(), "3500025")) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        } else {
                            return true;
                        }
                    })
                    .subscribe(entity -> {
                        getView().showToast(entity.getMessage());
                        // After success the form, pictures and chosen product are reset, and the
                        // page is refreshed before the activity finishes.
                        request = new GroupBuyingRequest();
                        picEntries.clear();
                        productInfo = null;

                        getView().refreshPage();

                        // Without a template a refresh event is broadcast; with one, the marketing
                        // groups page for objectId is opened.
                        if (TextUtils.isEmpty(activityId)) {
                            ServiceHub.register(new LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH));
                        } else {
                            Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/groups?type=2&pid=" + objectId);
                        }

                        getView().finishActivity();

                    }, e -> {
                        if (e instanceof KResultException && ((KResultException) e).getCode().equals("3500025")) {
                            // The server message uses "|" between items, and each one is put on
                            // its own line in the confirm dialog.
                            String alias = e.getMessage().replaceAll("\\|", "\n");
                            getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(alias, true, false, new CopyBuyingCallback(this)));
                        } else {
                            getView().showToast(e.getMessage());
                        }
                    });
        } else {
            // Editing needs the token of the loaded activity; without it nothing is sent.
            if (TextUtils.isEmpty(token)) return;

            // The PUT body carries only the fields set below, taken from request.
            GroupBuyingUpRequest groupBuyingUpRequest = new GroupBuyingUpRequest();
            groupBuyingUpRequest.setToken(token);
            groupBuyingUpRequest.setCover_img(request.getCover_img());
            groupBuyingUpRequest.setDesc(request.getDesc());
            groupBuyingUpRequest.setDisplay(request.getDisplay());
            groupBuyingUpRequest.setDuration(request.getDuration());
            groupBuyingUpRequest.setEnd_time(request.getEnd_time());
            groupBuyingUpRequest.setFloor_price(request.getFloor_price());
            groupBuyingUpRequest.setExtend(request.getExtend());
            groupBuyingUpRequest.setGoods_name(request.getGoods_name());
            groupBuyingUpRequest.setGoods_num(request.getGoods_num());
            groupBuyingUpRequest.setOriginal_price(request.getOriginal_price());
            groupBuyingUpRequest.setStart_time(request.getStart_time());
            groupBuyingUpRequest.setUser_goods_limit(request.getUser_goods_limit());
            groupBuyingUpRequest.setUser_num(request.getUser_num());

            api.putGroupBuying(apiUrl, groupBuyingUpRequest)
                    .compose(handleEverythingResult())
                    .subscribe(entity -> {
                        getView().showToast(entity.getMessage());

                        request = new GroupBuyingRequest();
                        picEntries.clear();
                        productInfo = null;

                        getView().refreshPage();

                        // Unlike creation, a successful edit always broadcasts the refresh event,
                        // whatever the activityId.
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH));

                        getView().finishActivity();
                    }, e -> {
                        // Edit failures are logged and shown as a toast; no code gets special
                        // handling here.
                        AppLog.debug("error", e);
                        getView().showToast(e.getMessage());
                    });
        }
    }

    private boolean isRichTextEnabled() {
        return TextUtils.equals("1", richTextFlag);
    }

    /**
     * Returns null for empty input, returns the text unchanged when it already parses as JSON, and
     * otherwise treats it as HTML and returns an image-only delta.
     */
    private String normalizeDetail(String content) {
        if (TextUtils.isEmpty(content)) return null;

        try {
            // Text beginning with "{" must parse as an object and anything else as an array; the
            // parsed value is used only as a check, and the original string is returned.
            if (content.trim().startsWith("{")) {
                JSONObject obj = new JSONObject(content);
            } else {
                JSONArray arr = new JSONArray(content);
            }
            return content;

        } catch (JSONException e) {
            // Text that is not JSON is read as HTML: every img src URL matched by imgSrcPattern
            // becomes one insert op, and all other text is dropped.
            e.printStackTrace();
            try {
                ArrayList<String> urlList = new ArrayList<>();
                // For example, a paragraph "hi" followed by an img tag whose src is an https URL
                // yields a one-element array whose insert holds that URL as its image, and "hi" is
                // lost.
                Matcher m = imgSrcPattern.matcher(content);
                while (!TextUtils.isEmpty(content) && m.find()) {
                    urlList.add(m.group(1));
                }
                // The extracted URLs also replace the imageUrls field.
                imageUrls = urlList;
                JSONArray ops = buildImageDelta(imageUrls);
                return ops.toString();
            } catch (Exception e1) {
            }
        }
        return null;
    }

    /**
     * Builds a delta whose first op inserts request's desc when it is not empty, followed by one
     * image insert per URL; a JSONException stops the loop and returns the ops built so far.
     */
    public JSONArray buildDeltaWithImages(ArrayList<String> imageUrls) {
        JSONArray ops = new JSONArray();
        try {
            if (!TextUtils.isEmpty(request.getDesc())) {
                JSONObject textOp = new JSONObject();
                textOp.put("insert", request.getDesc());
                ops.put(textOp);
            }
            for (String url : imageUrls) {
                JSONObject imgOp = new JSONObject();
                JSONObject imgObj = new JSONObject();
                imgObj.put("image", url);
                imgOp.put("insert", imgObj);
                ops.put(imgOp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ops;
    }

    /**
     * Builds one insert op per URL, each holding an object with an "image" key; it has no text
     * ops, and an empty list gives an empty array.
     */
    public JSONArray buildImageDelta(ArrayList<String> imageUrls) {
        JSONArray ops = new JSONArray();
        try {
            for (String url : imageUrls) {
                JSONObject imgOp = new JSONObject();
                JSONObject insert = new JSONObject();
                insert.put("image", url);
                imgOp.put("insert", insert);
                ops.put(imgOp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ops;
    }

    /**
     * Switches the form to service type 2 and clears pictures, cover images and detail, then loads
     * the goods detail for the chosen SKU; it mirrors chooseSalableMarketing.
     */
    @SuppressLint("CheckResult")
    public void chooseProduct(ProductInfo temp) {
        setServiceType(2);
        productInfo = temp;
        picEntries.clear();
        request.getCover_img().clear();
        request.getExtend().setGroup_buying_detail("");

        getView().showLoadingProgress();

        // Two map steps unwrap the entity's content and then its result, so the subscriber
        // receives the result bean directly.
        api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, temp.getSkuId())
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
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().refreshPage();
                        getView().setGroupBuyingDetail(request.getExtend().getGroup_buying_detail());
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean detail) throws Exception {
                        getView().hideLoadingProgress();

                        // skuId is taken from the chosen ProductInfo, not from the returned
                        // detail.
                        skuId = productInfo.getSkuId();

                        List<GoodsDetails.ResultBean.PicListBean> picList = detail.getPicList();
                        request.getExtend().setSkuId(detail.getSkuId());
                        request.setRel_goods_img(picList != null && !picList.isEmpty() ? picList.get(0).getUrl() : "");
                        request.setRel_goods_name(detail.getSkuName());

                        if (TextUtils.isEmpty(activityId)) {
                            picEntries.clear();
                            request.getCover_img().clear();
                            request.getExtend().setGroup_buying_detail("");

                            request.setGoods_name(detail.getSkuName());
                            // The refer price must be a whole number; "1999" gives 1999, while
                            // "19.99" throws NumberFormatException inside this callback, which the
                            // error consumer then shows as a toast, with some request fields
                            // already updated.
                            request.setOriginal_price(Long.parseLong(detail.getReferPrice()));

                            // 如果response不为null，则也将数据加入到response中
                            if (response != null) {
                                response.setGoods_name(detail.getSkuName());
                                response.setOriginal_price(detail.getReferPrice());
                            }

                            if (picList != null && !picList.isEmpty()) {
                                request.getExtend().setMini_img(picList.get(0).getUrl());
                            }
                            // With a picture list, each picture goes through addPicture and is
                            // capped at six.
                            if (picList != null) {
                                for (GoodsDetails.ResultBean.PicListBean temp : picList) {
                                    BBSSharePicEntry entry = new BBSSharePicEntry();
                                    entry.picWebUrl = temp.getUrl();
                                    addPicture(entry);
                                }
                            }

                            String skuHyperTextDesc = detail.getSkuHyperTextDesc();
                            if (isRichTextEnabled()) {
                                skuHyperTextDesc = normalizeDetail(skuHyperTextDesc);
                            }
                            request.getExtend().setGroup_buying_detail(skuHyperTextDesc);

                            // 如果response不为null，则也将数据加入到response中
                            if (response != null) {
                                response.getExtend().setGroup_buying_detail(skuHyperTextDesc);
                            }
                        }

                        getView().showPreview();
                        getView().refreshPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Opens the product search page with no preset data.
     */
    public void openProductSearch() {
        Router.getInstance().build("decoration_search_product_v2").navigation(getView().provideContext());
    }

    /**
     * Opens product search in import mode, with the barcode and, when an activity is loaded,
     * objectId, the goods name and the first cover URL prefilled.
     */
    public void openImportProduct() {
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        ImportProductModel model = new ImportProductModel();
        if (getResponse() != null) {
            model.setSkuId(objectId);
            model.setSkuName(getResponse().getGoods_name());
        }
        if (getResponse() != null && getResponse().getCover_img() != null && !getResponse().getCover_img().isEmpty()) {
            model.setSkuPicUrl(getResponse().getCover_img().get(0).getUrl());
        }
        bundle.putParcelable("import", model);
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Despite its name, this looks up products by barcode: with no barcode it opens plain search,
     * with matches it opens import mode, and with no matches it shows the category picker.
     */
    @Override
    @SuppressLint("CheckResult")
    public void saveDraft() {
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
            return;
        }
        api.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> entity) throws Exception {
                        // Missing content becomes a KResultException, so its code can be checked
                        // in the error consumer.
                        if (entity.getContent() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse listResponse) throws Exception {
                        getView().hideLoadingProgress();
                        // A non-empty result list leads to import mode, where openImportProduct
                        // reads the loaded response.
                        if (listResponse != null && listResponse.getResult() != null && !listResponse.getResult().isEmpty()) {
                            openImportProduct();
                        } else {
                            getView().showCategoryPicker();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        // code "-2" means no product matches the barcode
                        if (throwable instanceof KResultException) {
                            if (TextUtils.equals("-2", ((KResultException) throwable).getCode())) {
                                getView().showCategoryPicker();
                            } else {
                                getView().clearPictures();
                            }
                        } else {
                            getView().clearPictures();
                        }
                    }
                });
    }

    /**
     * Binds a goods SKU as service type 2 and sets only the related name, image and SKU id; name,
     * price and pictures are left alone.
     */
    public void applySkuDetail(ProductDetailResponse.ResultBean detail) {
        setServiceType(2);
        request.setRel_goods_name(detail.getSkuName());
        request.setRel_goods_img(detail.getSkuMainPic());
        request.getExtend().setSkuId(detail.getSkuid());
        getView().refreshPage();
    }

    /**
     * Opens the album with room only for the pictures still allowed; with four already picked the
     * picker allows two more, and at six a toast is shown instead.
     */
    public void pickImages() {
        if (picEntries.size() >= maxPicCount) {
            String toast = String.format("最多支持%d图片", maxPicCount);
            getView().showToast(toast);
            return;
        }

        AlbumMediaOptions options = new AlbumMediaOptions
                .Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(maxPicCount - picEntries.size())
                .build();
        AlbumManager.newBuilder()
                .setOptions(options)
                .start((Activity) getView().provideContext(), 2);
    }

    /**
     * Loads the template named by activityId; the map step stores its ids and copies the outer
     * name and times into the inner activity, and the subscriber makes that activity the response
     * and adds its cover pictures.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getMouldInfo() {
        api.getGroupBuyingActivity(MarketingUrls.ACTIVITY_INFO, activityId)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>, MarkerActivityResponse<GroupBuyingResponse>>() {
                    @Override
                    public MarkerActivityResponse<GroupBuyingResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>> entity) throws Exception {
                        if (entity.getData() == null || entity.getData().getActivity_data() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }

                        // skuId and objectId both come from the template's object id, and barcode
                        // from its sn, for later use by saveDraft, selectCategory and
                        // openImportProduct.
                        skuId = entity.getData().getObject_id();
                        objectId = entity.getData().getObject_id();
                        barcode = entity.getData().getObject_sn();

                        request.setDialog_goods_name(entity.getData().getObject_name());

                        // 从marketResponse中获取的数据
                        if (entity.getData().getActivity_data().getActivity() != null) {
                            entity.getData().getActivity_data().getActivity().setGoods_name(entity.getData().getName());
                            // Start and end times arrive as strings and are parsed with
                            // Long.valueOf; a value that is not a number fails the map step, and
                            // the error consumer then clears the pictures.
                            entity.getData().getActivity_data().getActivity().setStart_time(Long.valueOf(entity.getData().getStart_time()));
                            entity.getData().getActivity_data().getActivity().setEnd_time(Long.valueOf(entity.getData().getEnd_time()));
                        }

                        // The activity key is kept on request so it is sent with the POST.
                        request.setActivity_key(entity.getData().getActivity_key());
                        return entity.getData().getActivity_data();
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<GroupBuyingResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<GroupBuyingResponse> activityResponse) throws Exception {
                        // This local response hides the field of the same name; setResponse stores
                        // it in the field.
                        GroupBuyingResponse response = activityResponse.getActivity();
                        if (response != null) {
                            setResponse(response);
                            for (GroupBuyingResponse.CoverImgBean temp : response.getCover_img()) {
                                BBSSharePicEntry entry = new BBSSharePicEntry();
                                entry.picWebUrl = temp.getUrl();
                                entry.width = temp.getWidth();
                                entry.height = temp.getHeight();
                                addPicture(entry);
                            }
                            getView().refreshPage();
                        } else {
                            getView().clearPictures();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().clearPictures();
                    }
                });
    }

    /**
     * Creates goods for skuId in the chosen category, then binds the result as service type 2 the
     * way applySkuDetail does, and also shows a toast and the preview; a null category does
     * nothing.
     */
    @Override
    @SuppressLint("CheckResult")
    public void selectCategory(GoodsCategoryTreeModel.ResultBean categoryBean) {
        if (categoryBean == null) {
            return;
        }
        getView().showLoadingProgress();
        api.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, skuId, categoryBean.getPubNavId())
                .compose(handleEverythingResult(false))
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
                    public void accept(ProductDetailResponse detail) throws Exception {
                        getView().hideLoadingProgress();
                        // A reply without a result only hides the progress indicator and changes
                        // nothing.
                        if (detail == null || detail.getResult() == null) {
                            return;
                        }
                        setServiceType(2);
                        request.setRel_goods_name(detail.getResult().getSkuName());
                        request.setRel_goods_img(detail.getResult().getSkuMainPic());
                        request.getExtend().setSkuId(detail.getResult().getSkuid());
                        getView().showToast("加入成功");
                        getView().showPreview();
                        getView().refreshPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Despite its name, this loads the goods category tree: a default category is chosen at once
     * through selectCategory, and otherwise the full list is shown so the user can pick one.
     */
    @Override
    public void submit() {
        api.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> entity) throws Exception {
                        GoodsCategoryTreeModel.ResultBean defaultCate =
                                entity.getContent() != null ? entity.getContent().getDefaultCategory() : null;
                        if (defaultCate != null) {
                            selectCategory(defaultCate);
                        } else {
                            getView().showCategories(entity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure is logged and shown as one fixed toast, not the server
                        // message.
                        AppLog.debug("loadGoodsCateTree", throwable);
                        getView().showToast("导入失败");
                    }
                });
    }

    /**
     * Stores the edited detail on request and shows it in the view; no normalization happens here,
     * only later at submit.
     */
    public void setRichText(String content) {
        request.getExtend().setGroup_buying_detail(content);
        getView().setGroupBuyingDetail(content);
    }

    /**
     * A "token" key starts loading the activity to edit, "editRichtext" sets the rich-text flag,
     * and an "activity_id" key starts loading a template.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("token")) {
            String value = bundle.getString("token");
            if (TextUtils.isEmpty(value)) {
                return;
            }
            token = value;
            getGroupBuyInfo();
        }
        if (bundle != null && bundle.containsKey("editRichtext")) {
            richTextFlag = bundle.getString("editRichtext");
        }
        if (bundle != null && bundle.containsKey("activity_id")) {
            String value = bundle.getString("activity_id");
            if (TextUtils.isEmpty(value)) {
                return;
            }
            activityId = value;
            getMouldInfo();
        }
    }

    /**
     * Requests the authorized store tree with an empty body and unwraps its content; nothing
     * subscribes here, and getGroupBuyInfo zips the result.
     */
    @SuppressLint("CheckResult")
    public Observable<AuthStoreResponse> getShopList2() {
        return api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>())
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> entity) throws Exception {
                        return entity.getContent();
                    }
                });
    }

    /**
     * A reply that is not successful or has no data shows a fixed error; a network error is shown
     * only while the view is still attached.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getConfigInfo() {
        api.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> entity) throws Exception {
                        if (!entity.isSuccessful() || entity.getData() == null) {
                            getView().showError("未获取到配置信息");
                        } else {
                            getView().showConfigInfo(entity.getData());
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * The service type lives on request, so replacing request after a submit or a reload also
     * replaces it.
     */
    public int getServiceType() {
        return request.getService_type();
    }

    public void setServiceType(int type) {
        request.setService_type(type);
    }

    /**
     * Opens the recommend-data page with the current recommend data from request's extend block.
     */
    public void openRecommendData() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recommend_data", getRequest().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(getView().provideContext());
    }

    /**
     * The editor opens in mode 1 when rich text is on and in mode 0 otherwise, starting from the
     * current detail.
     */
    public void openDetailEditor() {

        RichTextEditorLauncher.open((Activity) getView().provideContext(), "活动详情描述", TextUtils.equals(richTextFlag, "1") ? 1 : 0, request.getExtend().getGroup_buying_detail());
    }

    /**
     * Holds the three results that getGroupBuyInfo zips together; salableDetail is filled for
     * service type 3 and goodsDetail for the other types.
     */
    public class CombinedData {
        public GroupBuyingResponse response;
        public SalableMarketingDetail salableDetail;
        public AuthStoreResponse authStores;
        public GoodsDetails goodsDetail;
    }

    /**
     * Unlike fetchGoodsDetails, this sets no schedulers and makes no success check; the wrapper is
     * passed on whole, and the zip in getGroupBuyInfo reads its data.
     */
    @SuppressLint("CheckResult")
    public Observable<BaseDataEntity6<SalableMarketingDetail>> fetchMarketingDetail(String skuId) {
        return api.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, skuId, "", "", "3")
                .compose(handleEverythingResult(false));
    }

    /**
     * Group 1 captures the http or https URL inside img src="...". Exactly one whitespace
     * character must separate img and src, so a tag with another attribute before src, such as a
     * class, is not matched. The "&amp;" inside the brackets adds only the characters &, a, m, p
     * and ; to the allowed set.
     */
    public static Pattern imgSrcPattern = Pattern.compile(
            "img\\ssrc=\"((http|https)://[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-.,@?^=%&amp;:/~+#]*[\\w\\-@?^=%&amp;/~+#])?)\""
    );
}
