/*
 * Drives the group-buying activity form. It keeps one mutable GroupBuyingRequest that the view
 * edits, fills it from a product, a salable service or an existing activity, and then checks it
 * and posts or puts it through MarketingApi. Each network call is an RxJava chain composed with
 * handleEverythingResult, mapped down to its payload, and reports back through
 * GroupBuyingContract.View. picEntries is the list the view's picture adapter shows; it is handed
 * over in onCreate and copied into the request's cover images just before submit. setBundle reads
 * the launch arguments: a token loads an activity for editing, and an activity_id loads a template
 * that stops product choices from replacing the editable content.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import decoration.util.TimeUtils;
import decoration.util.RichTextEditorLauncher;

import album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import app.urls.ApiUrls;
import app.marketing2.MarketingUrls;
import app.log.AppLog;
import app.core2.ServiceHub;
import app.config.Urls;
import app.network2.RetrofitClient;
import events.EventCodes;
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

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import marketing.presenter.GroupBuyingCallback;

/**
 * Fields are public and shared by the view, the request-building methods and the asynchronous
 * callbacks, so a later callback overwrites what an earlier one wrote. The static ...Of helpers
 * below let the anonymous callback classes reach these fields.
 */
public class GroupBuyingPresenter extends BSBasePresenterImpl<GroupBuyingContract.View>
        implements GroupBuyingContract.GroupBuyingActions {

    /**
     * The form being edited. A successful submit replaces it with a fresh instance, so any
     * reference to the old one that is held elsewhere no longer matches what the presenter sends.
     * setRequest can also swap it.
     */
    public GroupBuyingRequest request = new GroupBuyingRequest();
    /**
     * The existing activity loaded by getGroupBuyInfo or getMouldInfo. It stays null for a new
     * activity, which is why the product callbacks null-check it before copying the name and price
     * into it.
     */
    public GroupBuyingResponse response = null;
    /**
     * The pictures shown in the form. addPicture caps them at MAX_PIC_COUNT, and fillCoverImages
     * turns them into request cover images. This class clears the list but never reassigns it, so
     * the adapter given the list in onCreate keeps showing the current content.
     */
    public ArrayList<BBSSharePicEntry> picEntries = new ArrayList<>();
    /**
     * Image URLs found by the last normalizeRichText call that fell back to HTML parsing. Each
     * such call replaces the list; it does not append to it.
     */
    public ArrayList<String> richTextImages = new ArrayList<>();
    public ProductInfo productInfo;
    public MarketingApi marketingApi;
    /**
     * Set from the activity_id launch argument. When it is non-empty the form is based on a
     * template, and chooseProduct and chooseSalableMarketing then leave the name, price, pictures
     * and detail as they are.
     */
    public String activityId;
    /**
     * Identifies an existing activity to update. The draft branch of setSubmitEnabled needs it,
     * and getGroupBuyInfo sends it to fetch the activity.
     */
    public String token;
    /**
     * The SKU that selectCategory uses to create the goods record. It is set by chooseProduct,
     * chooseSalableMarketing or getMouldInfo, whichever ran last.
     */
    public String productId;
    /**
     * The template's object id from getMouldInfo. After a successful post it is added to the
     * groups page URL, and openSearchWithBarcode passes it as the import SKU id.
     */
    public String objectId;
    /**
     * The template's object serial number from getMouldInfo. submit uses it to choose between the
     * plain product search and a barcode lookup.
     */
    public String barcode;
    public SalableMarketingListItem marketingItem;

    public static Pattern IMG_SRC_PATTERN = Pattern.compile("img\\ssrc=\"((http|https)://[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?)\"");

    /**
     * The limit of 6 pictures. addPicture enforces it, and pickImages uses it to size the album
     * selection.
     */
    public final int MAX_PIC_COUNT = 6;
    /**
     * Defaults to 2 until the type launch argument overrides it. validateRequest requires a
     * positive floor price only when this is 2.
     */
    public int activityType = 2;
    /**
     * Only the exact string "1" turns on rich-text mode. In that mode the detail is normalized to
     * JSON when a product is chosen and again at submit, and the editor opens with flag 1.
     */
    public String editRichText = "0";

    /**
     * Creates the MarketingApi Retrofit service once; every network call in this class goes
     * through it.
     */
    public GroupBuyingPresenter() {
        marketingApi = RetrofitClient.create2(MarketingApi.class);
    }

    /**
     * Rebuilds the request cover images from picEntries in order. The list is cleared first, so
     * repeated submits do not duplicate entries. Width and height are copied only when positive;
     * otherwise the bean keeps its own values.
     */
    private void fillCoverImages() {
        // 处理图片
        request.getCover_img().clear();
        for (BBSSharePicEntry entry : picEntries) {
            GroupBuyingRequest.CoverImgBean bean = new GroupBuyingRequest.CoverImgBean();
            if (entry.width > 0) {
                bean.setWidth(entry.width);
            }
            if (entry.height > 0) {
                bean.setHeight(entry.height);
            }

            bean.setUrl(entry.picWebUrl);
            request.getCover_img().add(bean);
        }
    }

    /**
     * Checks the rules in a fixed order and stops at the first failure, showing that rule's toast.
     * The order therefore decides which single message the user sees. Original price, goods count,
     * user count and per-user limit must all be above 0, and the end time must not have been
     * reached yet. The floor price is checked only for activityType 2. The three checks on start
     * and pick-up times run only when isDraft is false.
     */
    private boolean validateRequest(boolean isDraft) {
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

        if (TimeUtils.isTimeReached(request.getEnd_time())) {
            getView().showToast("活动时间不能早于当前时间");
            return false;
        }

        if (activityType == 2 && request.getFloor_price() <= 0) {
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

        if (!isDraft) {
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
     * TextUtils.equals handles null, so a missing editRichtext argument simply means off.
     */
    private boolean isRichTextEnabled() {
        return TextUtils.equals("1", editRichText);
    }

    /**
     * Returns the text unchanged if it already parses as JSON. Otherwise it treats the text as
     * HTML and rebuilds it as a JSON array of image inserts, keeping only the img URLs. Empty or
     * null input returns null, and any unexpected failure in the fallback also returns null.
     */
    private String normalizeRichText(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        // 判断是否是json:
        try {
            // Text that starts with a brace is tried as an object and anything else as an array.
            // Either successful parse proves the text is already JSON; a JSONException drops
            // through to the HTML path below.
            if (s.trim().startsWith("{")) {
                new JSONObject(s);
            } else {
                new JSONArray(s);
            }
            return s;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String result = null;
        try {
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(s)) {
                Matcher m = IMG_SRC_PATTERN.matcher(s);
                while (m.find()) {
                    String group = m.group(1);
                    images.add(group);
                }
            }

            // Replaced even when no image was found, so after plain text without images the list
            // is empty.
            richTextImages = images;
            JSONArray op = buildImageJson(images);
            result = op.toString();

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Switches the form to service type 3 and fills it from a salable-service detail. Pictures,
     * cover images and detail are cleared before the call starts, so the old content is gone even
     * if the call fails.
     */
    @SuppressLint("CheckResult")
    public void chooseSalableMarketing(SalableMarketingListItem marketingItem) {
        setServiceType(3);
        this.marketingItem = marketingItem;
        picEntries.clear();
        request.getCover_img().clear();
        request.getExtend().setGroup_buying_detail("");
        getView().showLoadingProgress();
        String id = marketingItem.getStkId();
        marketingApi.getSalableMarketingDetail(ApiUrls.SERVICE_DETAIL_URL, id, "", "", "3")
                .compose(this.handleEverythingResult(false))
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
                        getView().setGroupBuyingDetail(getRequest().getExtend().getGroup_buying_detail());
                    }
                })
                .subscribe(new Consumer<SalableMarketingDetail>() {
                    @Override
                    public void accept(SalableMarketingDetail salableMarketingDetail) throws Exception {
                        getView().hideLoadingProgress();
                        // productId follows the service's stock id, so a later selectCategory uses
                        // this service.
                        setProductIdOf(GroupBuyingPresenter.this, salableMarketingDetail.getStkId());
                        ArrayList<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
                        if (!TextUtils.isEmpty(salableMarketingDetail.getSkuPic())) {
                            GoodsDetails.ResultBean.PicListBean pic = new GoodsDetails.ResultBean.PicListBean();
                            pic.setUrl(salableMarketingDetail.getSkuPic());
                            picList.add(pic);
                        }

                        // The related-goods fields and SKU id are always updated. The editable
                        // name, price, pictures and detail below are filled only when no template
                        // activity is loaded.
                        getRequestOf(GroupBuyingPresenter.this).getExtend().setSkuId(salableMarketingDetail.getStkId());
                        getRequestOf(GroupBuyingPresenter.this).setRel_goods_img(!picList.isEmpty() ? picList.get(0).getUrl() : "");
                        getRequestOf(GroupBuyingPresenter.this).setRel_goods_name(salableMarketingDetail.getStkName());
                        if (TextUtils.isEmpty(getActivityIdOf(GroupBuyingPresenter.this))) {
                            getRequestOf(GroupBuyingPresenter.this).setGoods_name(salableMarketingDetail.getStkName());
                            // The member price is parsed as a whole long. An empty or unparsable
                            // value is logged and leaves 0; for example "12.5" makes
                            // Long.parseLong throw, the price becomes 0, and validateRequest then
                            // rejects the form on the original price check.
                            long memPrice = 0;
                            if (!TextUtils.isEmpty(salableMarketingDetail.getMemPrice())) {
                                try {
                                    memPrice = Long.parseLong(salableMarketingDetail.getMemPrice());
                                } catch (Exception e) {
                                    AppLog.debug("onChooseSalableMarketing", e);
                                }
                            }
                            getRequestOf(GroupBuyingPresenter.this).setOriginal_price(memPrice);
                            if (getResponseOf(GroupBuyingPresenter.this) != null) {
                                getResponseOf(GroupBuyingPresenter.this).setGoods_name(salableMarketingDetail.getStkName());
                                // The response receives the raw price string, not the parsed long.
                                getResponseOf(GroupBuyingPresenter.this).setOriginal_price(salableMarketingDetail.getMemPrice());
                            }
                            if (!picList.isEmpty()) {
                                getRequestOf(GroupBuyingPresenter.this).getExtend().setMini_img(picList.get(0).getUrl());
                            }
                            // At most one picture comes from the SKU image. It goes through
                            // addPicture so the cap and the view refresh apply.
                            for (GoodsDetails.ResultBean.PicListBean pic : picList) {
                                BBSSharePicEntry item = new BBSSharePicEntry();
                                item.picWebUrl = pic.getUrl();
                                addPicture(item);
                            }
                            // In rich-text mode the SKU detail is normalized first, so HTML detail
                            // is reduced to its image list before it is stored.
                            String richText = salableMarketingDetail.getSkuDetail();
                            if (isRichTextOf(GroupBuyingPresenter.this)) {
                                richText = convertRichTextOf(GroupBuyingPresenter.this, richText);
                            }
                            getRequestOf(GroupBuyingPresenter.this).getExtend().setGroup_buying_detail(richText);
                        }
                        getView().showPreview();
                        getView().onMarketingDetailLoaded(salableMarketingDetail);
                        getView().refreshPage();
                    }
                }, new Consumer<Throwable>() {
                    // Hides the progress and shows the error message; the doFinally above still
                    // refreshes the page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    /**
     * Opens the product search page with the barcode and an import model for the current activity.
     * The name and picture are filled only when an existing response is loaded. showService and
     * have_activity_id are always opposites, both taken from whether activityId is empty.
     */
    public void openSearchWithBarcode() {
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
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Links a product as service type 2 by setting only the related-goods fields and the SKU id.
     * The name, price, pictures and detail are left unchanged.
     */
    public void applyProductDetail(ProductDetailResponse.ResultBean bean) {
        setServiceType(2);

        request.setRel_goods_name(bean.getSkuName());
        request.setRel_goods_img(bean.getSkuMainPic());
        request.getExtend().setSkuId(bean.getSkuid());
        getView().refreshPage();
    }


    /**
     * Each of the static setters returns the value it has just assigned.
     */
    public static String setProductIdOf(GroupBuyingPresenter presenter, String productId) {
        return presenter.productId = productId;
    }

    public static ProductInfo getProductInfoOf(GroupBuyingPresenter presenter) {
        return presenter.productInfo;
    }

    public static GroupBuyingRequest getRequestOf(GroupBuyingPresenter presenter) {
        return presenter.request;
    }

    public static String getActivityIdOf(GroupBuyingPresenter presenter) {
        return presenter.activityId;
    }

    /**
     * Returns the live list, not a copy, so clear() on the result empties the presenter's
     * pictures.
     */
    public static ArrayList getPicEntriesOf(GroupBuyingPresenter presenter) {
        return presenter.picEntries;
    }

    public static GroupBuyingResponse getResponseOf(GroupBuyingPresenter presenter) {
        return presenter.response;
    }

    public static boolean isRichTextOf(GroupBuyingPresenter presenter) {
        return presenter.isRichTextEnabled();
    }

    public static String convertRichTextOf(GroupBuyingPresenter presenter, String richText) {
        return presenter.normalizeRichText(richText);
    }

    public static String setObjectIdOf(GroupBuyingPresenter presenter, String objectId) {
        return presenter.objectId = objectId;
    }

    public static String setBarcodeOf(GroupBuyingPresenter presenter, String barcode) {
        return presenter.barcode = barcode;
    }

    /**
     * Builds a JSON array whose first element is a text insert of the request desc when desc is
     * non-empty, followed by one image insert per URL. For example, desc "hi" with one URL gives
     * two elements, and an empty desc with no URLs gives an empty array.
     */
    public JSONArray buildDescJson(ArrayList<String> images) {
        JSONArray descList = new JSONArray();
        try {
            // 描述
            if (!TextUtils.isEmpty(request.getDesc())) {
                JSONObject item = new JSONObject();
                item.put("insert", request.getDesc());
                descList.put(item);
            }

            // 图片
            for (String url : images) {
                JSONObject item = new JSONObject();
                JSONObject image = new JSONObject();
                image.put("image", url);
                item.put("insert", image);
                descList.put(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return descList;
    }

    /**
     * Same layout as buildDescJson without the text element. An empty list gives an empty array,
     * which normalizeRichText turns into the string [].
     */
    public JSONArray buildImageJson(ArrayList<String> images) {
        JSONArray descList = new JSONArray();

        try {
            // 图片
            for (String url : images) {
                JSONObject item = new JSONObject();
                JSONObject image = new JSONObject();
                image.put("image", url);
                item.put("insert", image);
                descList.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return descList;
    }

    /**
     * Opens the product search without a barcode or import model, using the same activityId-based
     * flags as openSearchWithBarcode.
     */
    public void openProductSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
        bundle.putBoolean("have_activity_id", !TextUtils.isEmpty(activityId));
        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(getView().provideContext());
    }

    /**
     * Builds and sends the activity: isDraft false posts it, and true updates the activity
     * identified by token. Cover images are rebuilt before any check, so validation sees the
     * current pictures.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setSubmitEnabled(boolean isDraft) {
        fillCoverImages();

        // The view's own form checks run first. On failure this returns without a message; any
        // feedback comes from the view.
        if (!getView().isFormValid()) {
            return;
        }

        if (!validateRequest(isDraft)) {
            return;
        }

        //处理富文本
        if (isRichTextEnabled()) {
            String richText = normalizeRichText(request.getExtend().getGroup_buying_detail());
            request.getExtend().setGroup_buying_detail(richText);
        }

        // The online endpoint is the default; only request type 1 selects the other activity
        // endpoint.
        String url = MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY;
        if (request.getType() == 2) {
            url = MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY;
        } else if (request.getType() == 1) {
            url = MarketingUrls.GROUP_BUYING_ACTIVITY;
        }

        if (request.getCover_img().size() > MAX_PIC_COUNT) {
            request.getCover_img().subList(0, MAX_PIC_COUNT);
        }

        if (!isDraft) {
            marketingApi.postGroupBuying(url, request)
                    .compose(this.handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity3>() {
                        @Override
                        public boolean test(BaseDataEntity3 baseDataEntity) throws Exception {
                            if (TextUtils.equals(baseDataEntity.getCode(), "3500025")) {
                                throw new KResultException(baseDataEntity.getCode(), baseDataEntity.getMessage());
                            }
                            return true;
                        }
                    })
                    .subscribe(entity -> {
                                getView().showToast(entity.getMessage());
                                // Resets to an empty request with no pictures or product, so the
                                // view shows a clean form before the screen closes.
                                request = new GroupBuyingRequest();
                                picEntries.clear();
                                productInfo = null;
                                getView().refreshPage();
                                // Without a template, a refresh event is sent for the group-buying
                                // list. With a template, the groups page for objectId opens
                                // instead.
                                if (TextUtils.isEmpty(activityId)) {
                                    // 更新底下拼团
                                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH));
                                } else {
                                    Router.getInstance().openRouter(getView().provideContext(), Urls.Endpoints.hostUrl + "m/lsgc/marketing/groups?type=2&pid=" + objectId);
                                }
                                getView().finishActivity();
                            },
                            e -> {
                                // Pipe characters in the message become line breaks, so "a|b"
                                // shows as two lines in the dialog. GroupBuyingCallback receives
                                // this presenter so the dialog can act on it.
                                if (e instanceof KResultException && ((KResultException) e).getCode().equals("3500025")) {
                                    String tipMsg = e.getMessage();
                                    tipMsg = tipMsg.replaceAll("\\|", "\n");
                                    getView().showErrorDialog(BaseConfirmDialog.ofMessageWithVisibility(tipMsg, true, false, new GroupBuyingCallback(GroupBuyingPresenter.this)));
                                } else {
                                    getView().showToast(e.getMessage());
                                }
                            });
        } else {
            // Updating needs the existing activity's token. Without it nothing is sent and no
            // message is shown.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // Only the fields listed below are copied into the update request. Others on request,
            // such as type, related goods, service type and activity key, are not copied by this
            // branch.
            GroupBuyingUpRequest upRequest = new GroupBuyingUpRequest();
            upRequest.setToken(token);
            upRequest.setCover_img(request.getCover_img());
            upRequest.setDesc(request.getDesc());
            upRequest.setDisplay(request.getDisplay());
            upRequest.setDuration(request.getDuration());
            upRequest.setEnd_time(request.getEnd_time());
            upRequest.setFloor_price(request.getFloor_price());
            upRequest.setExtend(request.getExtend());
            upRequest.setGoods_name(request.getGoods_name());
            upRequest.setGoods_num(request.getGoods_num());
            upRequest.setOriginal_price(request.getOriginal_price());
            upRequest.setStart_time(request.getStart_time());
            upRequest.setUser_goods_limit(request.getUser_goods_limit());
            upRequest.setUser_num(request.getUser_num());
            upRequest.setDelivery_type(request.getDelivery_type());
            upRequest.setUse_coupon_flag(request.getUse_coupon_flag());

            // Uses the same URL as the post branch. On success it always sends the refresh event
            // and closes, whatever activityId holds.
            marketingApi.putGroupBuying(url, upRequest)
                    .compose(this.<BaseDataEntity3>handleEverythingResult())
                    .subscribe(entity -> {
                        getView().showToast(entity.getMessage());
                        request = new GroupBuyingRequest();
                        picEntries.clear();
                        productInfo = null;
                        getView().refreshPage();
                        ServiceHub.register(new LSPageRefreshEvent(EventCodes.GROUP_BUYING_REFRESH));
                        getView().finishActivity();
                    }, e -> {
                        AppLog.debug("error", e);
                        getView().showToast(e.getMessage());
                    });
        }
    }


    /**
     * With 6 allowed and 4 already chosen, the album opens for at most 2 more photos. At 6 or
     * more, only a toast is shown.
     */
    public void pickImages() {
        if (picEntries.size() >= MAX_PIC_COUNT) {
            String message = String.format("最多支持%d图片", MAX_PIC_COUNT);
            getView().showToast(message);
        } else {
            AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                    .setPhotoOnly()
                    .setShowCamera()
                    .setPickPhoto(true)
                    .setMaxCount(MAX_PIC_COUNT - picEntries.size()).build();
            AlbumManager.newBuilder().setOptions(options).start((Activity) getView().provideContext(), 2);
        }
    }

    /**
     * Entries beyond MAX_PIC_COUNT are dropped without a message. Each accepted entry refreshes
     * the view, so loading n pictures refreshes n times.
     */
    @Override
    public void addPicture(BBSSharePicEntry entry) {
        if (picEntries.size() < MAX_PIC_COUNT) {
            picEntries.add(entry);
            getView().refreshPage();
        }
    }

    /**
     * Links a product as service type 2. When no template is loaded, it replaces the name, price,
     * pictures and detail with the product's goods details. Unlike chooseSalableMarketing, the
     * clearing happens only after the details arrive.
     */
    @SuppressLint("CheckResult")
    public void chooseProduct(ProductInfo productInfo) {
        setServiceType(2);
        this.productInfo = productInfo;
        getView().showLoadingProgress();
        marketingApi.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL, productInfo.getSkuId())
                .compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult(false))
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
                        getView().setGroupBuyingDetail(getRequest().getExtend().getGroup_buying_detail());
                    }
                })
                .subscribe(new Consumer<GoodsDetails.ResultBean>() {
                    @Override
                    public void accept(GoodsDetails.ResultBean resultBean) throws Exception {
                        getView().hideLoadingProgress();
                        // productId comes from the chosen ProductInfo, not from the response.
                        setProductIdOf(GroupBuyingPresenter.this, getProductInfoOf(GroupBuyingPresenter.this).getSkuId());
                        List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
                        getRequestOf(GroupBuyingPresenter.this).getExtend().setSkuId(resultBean.getSkuId());
                        getRequestOf(GroupBuyingPresenter.this).setRel_goods_img(picList != null && !picList.isEmpty() ? picList.get(0).getUrl() : "");
                        getRequestOf(GroupBuyingPresenter.this).setRel_goods_name(resultBean.getSkuName());
                        if (TextUtils.isEmpty(getActivityIdOf(GroupBuyingPresenter.this))) {
                            // The reference price must be an integer string. It is parsed before
                            // anything is cleared, so if parsing throws, the previous pictures and
                            // detail stay and RxJava routes the exception to the error consumer's
                            // toast.
                            long referPrice = Long.parseLong(resultBean.getReferPrice());
                            getPicEntriesOf(GroupBuyingPresenter.this).clear();
                            getRequestOf(GroupBuyingPresenter.this).getCover_img().clear();
                            getRequestOf(GroupBuyingPresenter.this).getExtend().setGroup_buying_detail("");
                            getRequestOf(GroupBuyingPresenter.this).setGoods_name(resultBean.getSkuName());
                            getRequestOf(GroupBuyingPresenter.this).setOriginal_price(referPrice);
                            if (getResponseOf(GroupBuyingPresenter.this) != null) {
                                getResponseOf(GroupBuyingPresenter.this).setGoods_name(resultBean.getSkuName());
                                getResponseOf(GroupBuyingPresenter.this).setOriginal_price(resultBean.getReferPrice());
                            }
                            // The first product picture also becomes the mini image.
                            if (picList != null && !picList.isEmpty()) {
                                getRequestOf(GroupBuyingPresenter.this).getExtend().setMini_img(picList.get(0).getUrl());
                            }
                            // addPicture ignores any pictures beyond the sixth.
                            if (picList != null) {
                                for (GoodsDetails.ResultBean.PicListBean pic : picList) {
                                    BBSSharePicEntry item = new BBSSharePicEntry();
                                    item.picWebUrl = pic.getUrl();
                                    addPicture(item);
                                }
                            }

                            String richText = resultBean.getSkuHyperTextDesc();
                            if (isRichTextOf(GroupBuyingPresenter.this)) {
                                richText = convertRichTextOf(GroupBuyingPresenter.this, richText);
                            }
                            getRequestOf(GroupBuyingPresenter.this).getExtend().setGroup_buying_detail(richText);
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
     * Loads the goods category tree. If a default category exists it goes straight to
     * selectCategory; otherwise the view lets the user choose from the full result list.
     */
    @Override
    public void saveDraft() {
        marketingApi.getGoodsCategoryTree(MarketingUrls.LOAD_GOODS_CATE_TREE)
                .compose(this.<BaseAppEntity<GoodsCategoryTreeModel>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<GoodsCategoryTreeModel>>() {
                    @Override
                    public void accept(BaseAppEntity<GoodsCategoryTreeModel> entity) throws Exception {
                        GoodsCategoryTreeModel.ResultBean defaultTree = null;
                        GoodsCategoryTreeModel treeModel = entity.getContent();
                        if (treeModel != null) {
                            defaultTree = treeModel.getDefaultCategory();
                        }
                        if (defaultTree != null) {
                            selectCategory(defaultTree);
                        } else {
                            getView().showCategories(entity.getContent().getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.debug("loadGoodsCateTree", throwable);
                        // Every failure shows the same fixed toast; the actual cause is only
                        // logged.
                        getView().showToast("导入失败");
                    }
                });
    }

    /**
     * Passes the request's current recommend data to the recommend page, so that page starts from
     * what is already set.
     */
    public void openRecommendData() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recommend_data", getRequest().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(getView().provideContext());
    }

    /**
     * With no barcode it opens the plain product search. Otherwise it looks the barcode up:
     * matching products open the barcode search, and an empty result or error code -2 shows the
     * category picker. Any other error clears the pictures.
     */
    @SuppressLint("CheckResult")
    @Override
    public void submit() {
        if (TextUtils.isEmpty(barcode)) {
            openProductSearch();
            return;
        }

        marketingApi.getProductDetailListByBarcode(MarketingUrls.QUERY_GOODS_INFOS, barcode)
                .compose(this.<BaseDataEntity4<ProductDetailListResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity4<ProductDetailListResponse>, ProductDetailListResponse>() {
                    @Override
                    public ProductDetailListResponse apply(BaseDataEntity4<ProductDetailListResponse> baseDataEntity4) throws Exception {
                        // Missing content is turned into a KResultException carrying the server
                        // code, so the error consumer can branch on the code.
                        if (baseDataEntity4.getContent() == null) {
                            throw new KResultException(baseDataEntity4.getCode(), baseDataEntity4.getMessage());
                        }
                        return baseDataEntity4.getContent();
                    }
                })
                .subscribe(new Consumer<ProductDetailListResponse>() {
                    @Override
                    public void accept(ProductDetailListResponse productDetailResponse) throws Exception {
                        getView().hideLoadingProgress();
                        if (productDetailResponse == null || productDetailResponse.getResult() == null || productDetailResponse.getResult().isEmpty()) {
                            getView().showCategoryPicker();
                        } else {
                            openSearchWithBarcode();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        if (throwable instanceof KResultException) {
                            // Only code -2 leads to the category picker; any other
                            // KResultException is handled like a generic failure.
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
     * Opens the editor titled with the fixed label and the current detail. The flag is 1 only in
     * rich-text mode.
     */
    public void openRichTextEditor() {
        boolean reddot = TextUtils.equals(editRichText, "1");
        RichTextEditorLauncher.open((Activity) getView().provideContext(), "活动详情描述", reddot ? 1 : 0, request.getExtend().getGroup_buying_detail());
    }

    public String getActivity_id() {
        return activityId;
    }

    /**
     * Shows the config only for a successful response that carries data; otherwise a fixed error
     * message is shown.
     */
    @Override
    public void getConfigInfo() {
        marketingApi.getConfigInfo(ApiUrls.MIAOSHA_JSON_URL)
                .compose(this.<BaseDataEntity3<ConfigInfoResponse>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity3<ConfigInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity3<ConfigInfoResponse> entity) throws Exception {
                        if (entity.isSuccessful() && entity.getData() != null) {
                            getView().showConfigInfo(entity.getData());
                        } else {
                            getView().showError("未获取到配置信息");
                        }
                    }
                }, it -> {
                    // The error path first checks that the view is still attached before using it.
                    if (isViewAttached()) {
                        getView().showError(it.getMessage());
                    }
                });
    }

    /**
     * Loads the existing activity identified by token. Request type 1 uses the plain activity info
     * endpoint and any other type uses the online one; setBundle reads type before token, so the
     * type is already on the request when this runs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGroupBuyInfo() {
        String url = request.getType() == 1 ? MarketingUrls.GROUP_BUYING_ACTIVITY_INFO : MarketingUrls.GROUP_BUYING_ONLINE_ACTIVITY_INFO;
        marketingApi.getGroupBuying(url, token, "0")
                .compose(this.<BaseDataEntity3<GroupBuyingResponse>>handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<GroupBuyingResponse>, GroupBuyingResponse>() {
                    @Override
                    public GroupBuyingResponse apply(BaseDataEntity3<GroupBuyingResponse> entity) throws Exception {
                        // Missing data becomes an error, so only a real activity reaches
                        // setResponse.
                        if (entity.getData() == null) {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<GroupBuyingResponse>() {
                    @Override
                    public void accept(GroupBuyingResponse data) throws Exception {
                        setResponse(data);
                        // When there are pictures, each addPicture refreshes the view; otherwise
                        // one explicit refresh is done.
                        if (data.getCover_img() != null && data.getCover_img().size() > 0) {
                            for (GroupBuyingResponse.CoverImgBean item : data.getCover_img()) {
                                BBSSharePicEntry entry = new BBSSharePicEntry();
                                entry.picWebUrl = item.getUrl();
                                entry.width = item.getWidth();
                                entry.height = item.getHeight();
                                addPicture(entry);
                            }
                        } else {
                            getView().refreshPage();
                        }
                        getView().hideLoadingProgress();

                    }
                }, new Consumer<Throwable>() {
                    // Errors only hide the progress; no message is shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                    }
                });

    }

    /**
     * Loads the template activity by activityId and fills the form from it for editing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMouldInfo() {
        marketingApi.getGroupBuyingActivity(MarketingUrls.ACTIVITY_INFO, activityId)
                .compose(this.<BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>>handleEverythingResult(true))
                .map(new Function<BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>>, MarkerActivityResponse<GroupBuyingResponse>>() {

                    @Override
                    public MarkerActivityResponse<GroupBuyingResponse> apply(BaseDataEntity3<MarketResponse<MarkerActivityResponse<GroupBuyingResponse>>> baseDataEntity3) throws Exception {
                        if (baseDataEntity3.getData() == null || baseDataEntity3.getData().getActivity_data() == null) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }

                        MarkerActivityResponse<GroupBuyingResponse> result = baseDataEntity3.getData().getActivity_data();
                        setProductIdOf(GroupBuyingPresenter.this, baseDataEntity3.getData().getObject_id());  // sku id
                        setObjectIdOf(GroupBuyingPresenter.this, baseDataEntity3.getData().getObject_id());
                        setBarcodeOf(GroupBuyingPresenter.this, baseDataEntity3.getData().getObject_sn());

                        getRequestOf(GroupBuyingPresenter.this).setDialog_goods_name(baseDataEntity3.getData().getObject_name());
                        if (result.getActivity() != null) {
                            result.getActivity().setGoods_name(baseDataEntity3.getData().getName());
                            // The times arrive as strings and are parsed with Long.valueOf. A
                            // non-numeric value fails the chain, and the error consumer then
                            // clears the pictures.
                            result.getActivity().setStart_time(Long.valueOf(baseDataEntity3.getData().getStart_time()));
                            result.getActivity().setEnd_time(Long.valueOf(baseDataEntity3.getData().getEnd_time()));
                        }
                        getRequestOf(GroupBuyingPresenter.this).setActivity_key(baseDataEntity3.getData().getActivity_key());   // 重要  团购

                        return result;
                    }
                })
                .subscribe(new Consumer<MarkerActivityResponse<GroupBuyingResponse>>() {
                    @Override
                    public void accept(MarkerActivityResponse<GroupBuyingResponse> data) throws Exception {
                        // A null activity clears the pictures instead of filling the form.
                        GroupBuyingResponse response = data.getActivity();
                        if (response != null) {
                            setResponse(response);
                            for (GroupBuyingResponse.CoverImgBean item : response.getCover_img()) {
                                BBSSharePicEntry entry = new BBSSharePicEntry();
                                entry.picWebUrl = item.getUrl();
                                entry.width = item.getWidth();
                                entry.height = item.getHeight();
                                addPicture(entry);
                            }

                            getView().refreshPage();
                            getView().showLoadingDialog2();
                        } else {
                            getView().clearPictures();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including a missing activity, hides the progress and clears
                        // the pictures without a message.
                        getView().hideLoadingProgress();
                        getView().clearPictures();
                    }
                });

    }

    @Override
    public GroupBuyingRequest getRequest() {
        return request;
    }

    @Override
    public GroupBuyingResponse getResponse() {
        return response;
    }

    /**
     * Reads back the value from setServiceType: 2 after a product is linked, 3 after a salable
     * service.
     */
    public int getServiceType() {
        return request.getService_type();
    }

    /**
     * Flattens the city, district and store hierarchy into one ShopInfo list of store code and
     * name. For example, two cities holding three stores in total give three entries. An empty
     * list shows a message instead of the picker.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getShopList() {
        // 调用地址权限接口获取商圈列表数据
        final ArrayList<ShopInfo> storeInfos = new ArrayList<>();
        // The list is created per call and filled only inside the consumer, so each call starts
        // empty.
        marketingApi.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>())
                .compose(this.<BaseAppEntity<AuthStoreResponse>>handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> entity) throws Exception {
                        return entity.getContent();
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
                    public void accept(ArrayList<AuthStoreResponse.CityBean> response) throws Exception {
                        for (AuthStoreResponse.CityBean cityBean : response) {
                            for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {
                                for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                    ShopInfo info = new ShopInfo();
                                    info.setStoreid(storeBean.getStoreCode());
                                    info.setStorename(storeBean.getStoreName());
                                    storeInfos.add(info);
                                }
                            }

                        }

                        if (storeInfos == null || storeInfos.isEmpty()) {
                            getView().showMessage("未获取到门店信息");
                        } else {
                            getView().showShopList(storeInfos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showMessage(throwable.getMessage());
                    }
                });

    }

    /**
     * Creates goods for productId under the chosen category; a null bean does nothing. On success
     * the form is linked to the new product as service type 2. A null result or any error closes
     * the screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void selectCategory(GoodsCategoryTreeModel.ResultBean bean) {
        if (bean == null) {
            return;
        }

        getView().showLoadingProgress();
        marketingApi.getProductDetailBySku(MarketingUrls.CREATE_NEW_GOODS, productId, bean.getPubNavId())
                .compose(this.<BaseDataEntity4<ProductDetailResponse>>handleEverythingResult(false))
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
                    public void accept(ProductDetailResponse productDetailResponse) throws Exception {
                        getView().hideLoadingProgress();
                        if (productDetailResponse != null && productDetailResponse.getResult() != null) {
                            setServiceType(2);
                            getRequestOf(GroupBuyingPresenter.this).setRel_goods_name(productDetailResponse.getResult().getSkuName());
                            getRequestOf(GroupBuyingPresenter.this).setRel_goods_img(productDetailResponse.getResult().getSkuMainPic());
                            getRequestOf(GroupBuyingPresenter.this).getExtend().setSkuId(productDetailResponse.getResult().getSkuid());
                            getView().showToast("加入成功");
                            getView().showPreview();
                            getView().refreshPage();
                        } else {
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

    /**
     * Gives the shared picEntries list to the view's adapter, which is why the list is cleared
     * elsewhere rather than replaced.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        getView().setPicAdapter(picEntries);
    }

    /**
     * Reads the launch arguments in a fixed order: type, token, editRichtext, activity_id. A type,
     * token or activity_id key that is present but empty returns at once and skips the keys after
     * it; for example, an empty token means activity_id is never read.
     */
    public void setBundle(Bundle bundle) {

        if (bundle != null && bundle.containsKey("type")) {
            String v = bundle.getString("type");
            if (!TextUtils.isEmpty(v)) {
                try {
                    // An unparsable type is logged, and the previous activityType (2 by default)
                    // is still applied to the request and the view.
                    activityType = Integer.parseInt(v);
                } catch (Exception e) {
                    AppLog.debug("error", e);
                }
                request.setType(activityType);
                getView().setStep(activityType);
            } else {
                return;
            }
        }

        if (bundle != null && bundle.containsKey("token")) {
            String v = bundle.getString("token");
            if (!TextUtils.isEmpty(v)) {
                token = v;
                // The token load starts at once, before editRichtext and activity_id are read.
                getGroupBuyInfo();
            } else {
                return;
            }
        }

        if (bundle != null && bundle.containsKey("editRichtext")) {
            // May store null when the value is missing; isRichTextEnabled treats that as off.
            editRichText = bundle.getString("editRichtext");
        }

        // 活动模板
        if (bundle != null && bundle.containsKey("activity_id")) {
            String v = bundle.getString("activity_id");
            if (!TextUtils.isEmpty(v)) {
                activityId = v;
                getMouldInfo();
            } else {
                return;
            }
        }
    }

    @Override
    public void setRequest(GroupBuyingRequest request) {
        this.request = request;
    }

    @Override
    public void setResponse(GroupBuyingResponse response) {
        this.response = response;
    }

    /**
     * Stores the editor result on the request and pushes it back to the view, keeping the two in
     * step.
     */
    public void setRichText(String richText) {
        getRequest().getExtend().setGroup_buying_detail(richText);
        getView().setGroupBuyingDetail(richText);
    }

    /**
     * Writes the service type straight onto the current request, so it is lost when the request is
     * replaced after a submit.
     */
    public void setServiceType(int type) {
        getRequest().setService_type(type);
    }

}
