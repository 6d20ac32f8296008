/*
 * Runs the screen that creates flash-sale activities with up to ten products in one batch, or
 * edits an existing activity. An empty "token" extra selects create mode, which fills request; a
 * token selects edit mode, which fills editRequest. Create mode with an "activity_id" copies an
 * existing activity into the form. Startup loads the shop list first, and only that callback goes
 * on to load the activity or the edit data. Pickers, product rows, coupon events and shop events
 * write into the active request object. The save button then validates the form and passes the
 * request to the presenter, whose success callback closes the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.SessionManager;

import app.adapter.BaseListAdapter;

import album.AlbumManager;

import app.core2.ServiceHub;

import butterknife.BindView;
import butterknife.OnClick;

import app.channel.ChannelView;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.presenter.SecKillContract;
import com.quarinex.decoration.marketing.presenter.SecKillPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import events.EventCodes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import decoration.model2.CategoryHolder;
import events.CategoryRefreshEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.IdDescPair;
import decoration.model2.ProductDetailHolder;

import decoration.util.IntRangeInputFilter;
import decoration.util.MenuItemConverter;
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;

import router.RoutePath;

import com.jakewharton.rxbinding2.view.RxView;

import statusbar.StatusBarHelper;

import app.model.CodeNamePair;

import app.common3.TitleBarHelper;

import app.common2.NetworkUtils;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

/**
 * Reached through the router path "createseckillgroup". Implements the presenter's View contract,
 * and BatchImageUtils.PicUploadCallback so that uploaded cover pictures come back through
 * onPicUploaded.
 */
@RoutePath(path = "createseckillgroup")
public class SecKillActivity2 extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements SecKillContract.View, BatchImageUtils.PicUploadCallback {

    /**
     * Request code matched in onActivityResult for the rich-text editor result, whose JSON arrives
     * in the "data" extra.
     */
    private static final int REQUEST_EDITOR = 5;

    @BindView(R2.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.ed_buy_max)
    public EditText edBuyMax;
    @BindView(R2.id.iv_show_mini)
    public ImageView ivShowMini;
    @BindView(R2.id.add_pic)
    public LinearLayout addPic;
    @BindView(R2.id.rv_pic_list)
    public RecyclerView rvPicList;
    @BindView(R2.id.tv_save)
    public TextView tvSave;
    @BindView(R2.id.product_layout)
    public LinearLayout productLayout;
    @BindView(R2.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R2.id.choice_start_time)
    public TextView choiceStartTime;
    @BindView(R2.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R2.id.choice_end_time)
    public TextView choiceEndTime;
    @BindView(R2.id.tv_shop)
    public TextView tvShop;

    @BindView(R2.id.active_layout)
    public LinearLayout activeLayout;

    @BindView(R2.id.ed_product_promotion)
    public EditText edProductPromotion;
    @BindView(R2.id.tv_rich_text)
    public TextView tvRichText;
    @BindView(R2.id.ed_product_desc)
    public TextView edProductDesc;

    @BindView(R2.id.ed_product_name)
    public EditText edProductName;
    @BindView(R2.id.batch_layout)
    public LinearLayout batchLayout;

    @BindView(R2.id.single_layout)
    public LinearLayout singleLayout;
    @BindView(R2.id.ed_product_price)
    public EditText edProductPrice;
    @BindView(R2.id.ed_product_active_price)
    public EditText edProductActivePrice;
    @BindView(R2.id.ed_product_number)
    public EditText edProductNumber;
    @BindView(R2.id.section0)
    public View section0;

    @BindView(R2.id.batch_list)
    public XLinearLayout batchList;
    @BindView(R2.id.add)
    public TextView add;
    @BindView(R2.id.send_coupon_view)
    public SendCouponView sendCouponView;
    @BindView(R2.id.share_earn_view)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.specs_view)
    public SpecsView specsView;
    @BindView(R2.id.use_coupon_view)
    public UseCouponView useCouponView;
    @BindView(R2.id.cancel_order_view)
    public CancelOrderView cancelOrderView;

    @BindView(R2.id.tv_buy_time)
    public TextView tvBuyTime;
    @BindView(R2.id.tv_buy_end_time)
    public TextView tvBuyEndTime;

    @BindView(R2.id.tv_zhankai)
    public TextView tvZhankai;
    @BindView(R2.id.tv_shouqi)
    public TextView tvShouqi;
    @BindView(R2.id.setting_layout)
    public LinearLayout settingLayout;
    @BindView(R2.id.tv_send_coupon_type)
    public TextView tvSendCouponType;
    @BindView(R2.id.tv_tihuo_type)
    public TextView tvTihuoType;

    /**
     * Toggled by ivShowMini: 1 shows the checked icon and 2 the unchecked one. Each toggle copies
     * it into request, and validateEditForm copies it into editRequest.
     */
    public int display = 1;
    /**
     * True when no token was passed. Decides whether request or editRequest receives form data and
     * whether loaded fields stay editable.
     */
    public boolean isCreate;
    public String token;

    /**
     * 2 collapses settingLayout and shows tvZhankai; 1 expands it. initView applies the starting
     * value.
     */
    public int foldState = 2;
    /**
     * Floor for the edited goods count, taken from the response's user count in showSecKillData.
     * validateEditForm rejects any smaller number.
     */
    public int minUserCount;
    public String activityId;
    /**
     * Create-mode payload. It is built in onCreate even in edit mode, because the pickers, the
     * display toggle and the shop click read or write it in both modes.
     */
    public SecKillRequest request;
    public SecKillResponse response;
    /**
     * Null in create mode. The shown uses sit behind isCreate branches or a null check, apart from
     * showSecKillData, which fills it with edit data.
     */
    public SecKillEditRequest editRequest;

    public CoverImgAdapter coverAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Cap on cover pictures. openAlbum and showSharePic enforce it, and openAlbum also uses it to
     * size the album pick.
     */
    public final int maxPicCount = 6;
    public BatchImageUtils batchImageUtils;
    /**
     * Long description loaded from a response and written back into the request extend on save.
     */
    public String desc;

    /**
     * 1 means store pickup and 3 means pickup plus delivery, matching the menu ids built in
     * initDeliveryType. Any value other than 1 is shown with the second label.
     */
    public int deliveryType = 1;
    public ArrayList<BaseMenuInfo> deliveryMenus = new ArrayList<>();

    /**
     * All stores from the presenter. The isSelect flags on these entries are the selection used
     * when the service type is 2.
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<>();

    /**
     * Stores rebuilt from a marketing detail, each marked selected. Used instead of shopList when
     * the service type is 3.
     */
    public ArrayList<ShopInfo> selectedShops = new ArrayList<>();

    public ArrayList<ShopInfo> extraShops = new ArrayList<>();
    /**
     * Backing rows of the batch list. Each row's edit fields write straight into these ProductInfo
     * objects, and validateProducts turns them into request goods.
     */
    public ArrayList<ProductInfo> productList = new ArrayList<>();
    public BatchProductAdapter batchAdapter;
    /**
     * Coupons shown by sendCouponView. The CouponList handler keeps them to at most ten, and their
     * codes are mirrored in the active request's ticket list.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    /**
     * The same list instance the cover adapter holds, so it is refilled with clear and addAll
     * rather than replaced.
     */
    public ArrayList<CoverImgBean> coverImgs = new ArrayList<>();

    public ArrayList<SendCouponTypeInfo> sendCouponTypes = new ArrayList<>();
    /**
     * Chosen activity theme. It is set from the menu in setCouponTypes or as a side effect of
     * findCouponTypeTag, and validateSingleForm requires it.
     */
    public SendCouponTypeInfo selectedCouponType;
    /**
     * In create mode, holds the rich-text goods detail. It is created on demand when detail
     * arrives from a response or from the editor.
     */
    public ProductInfo selectedProduct;

    public TimePickerBuilder timePicker;
    public TimePickerView timeDialog;
    /**
     * Tells the shared picker callback which field a selection fills: 0 is the delivery start day,
     * 1 the delivery end day, 2 the sale start and 3 the sale end.
     */
    public int pickType;
    /**
     * Sale start and end in milliseconds. The request's start and end times hold the same instants
     * in seconds.
     */
    public long startTime;
    public long endTime;

    /**
     * Delivery window in milliseconds: the start is 00:00:00 of the chosen day and the end is
     * 23:59:59. Zero means no day has been chosen yet.
     */
    public long deliverStartTime;
    public long deliverEndTime;

    public SelectChannelDialog channelDialog;
    public BaseConfirmDialog confirmDialog;

    /**
     * Uses the server's theme list when it is non-empty; otherwise it builds two local defaults
     * with tag numbers 1 and 2. The clear runs on the old list before the reference is swapped. So
     * a null or empty argument ends with exactly the two defaults, while a non-empty one is
     * adopted by reference.
     */
    private void setCouponTypes(ArrayList<SendCouponTypeInfo> couponTypes) {
        sendCouponTypes.clear();
        if (couponTypes != null && !couponTypes.isEmpty()) {
            sendCouponTypes = couponTypes;
        } else {
            SendCouponTypeInfo restrictType = new SendCouponTypeInfo();
            restrictType.setTagnum(1);
            restrictType.setTag("限量秒杀");
            sendCouponTypes.add(restrictType);
            SendCouponTypeInfo timeType = new SendCouponTypeInfo();
            timeType.setTagnum(2);
            timeType.setTag("限时抢购");
            sendCouponTypes.add(timeType);
        }
        // Picking a menu item converts it back into a SendCouponTypeInfo, stores it as the
        // selected theme and shows its tag.
        tvSendCouponType.setOnClickListener(view -> BaseMenuDialog.newInstance(MenuItemConverter.toCouponTypeMenu(sendCouponTypes), item -> {
            selectedCouponType = MenuItemConverter.toCouponType(item);
            tvSendCouponType.setText(selectedCouponType.getTag());
        }).show(getSupportFragmentManager(), null));

    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and released in onDestroy. onActivityResult forwards every result to it.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "批量创建秒杀活动", null, true);
        shareEarnView.setVisibility(View.GONE);
        request = new SecKillRequest();
        Bundle bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so an extras bundle is expected even in create
        // mode. A missing or empty token selects create mode.
        token = bundle.getString("token");
        activityId = bundle.getString("activity_id");
        isCreate = TextUtils.isEmpty(token);
        if (isCreate) {
            request = new SecKillRequest();
        } else {
            editRequest = new SecKillEditRequest();
        }
        initDatePicker();
        // Starts the create payload with an empty store list; validateSingleForm later replaces it
        // with the selected store ids.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // The spinner stays up until the chain started by getShopList ends. showShopList hides it
        // directly, or the activity or edit callbacks hide it after their data arrives.
        showLoadingProgress();
        mPresenter.getShopList();
        // Config loading runs alongside the shop chain. Its callback fills the theme list and the
        // rule texts.
        mPresenter.getConfigInfo();
    }

    /**
     * This is the save-success path: it toasts, posts a page-refresh event with the seckill
     * refresh code and closes the screen.
     */
    @Override
    public void showProgress() {
        showToast("提交成功");
        ServiceHub.register(new LSPageRefreshEvent(EventCodes.SEC_KILL_REFRESH));
        finishActivity();
    }

    @Override
    public void showMessage(String message) {
        // Falls back to a generic submit-failed text when the message is empty.
        showToast(TextUtils.isEmpty(message) ? "提交失败" : message);
    }

    @Override
    public void showMarketingDetail(SalableMarketingDetail detail) {
        hideLoadingProgress();
    }

    /**
     * Fills the form from an existing activity while staying in create mode. It therefore writes
     * into request and re-enables the theme, time and shop fields instead of locking them. Sale
     * times arrive in seconds and are kept in milliseconds, e.g. 1700000000 becomes 1700000000000
     * in startTime.
     */
    @Override
    public void showActivity(SecKillResponse response) {
        this.response = response;
        hideLoadingProgress();
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            coverImgs.clear();
            coverImgs.addAll(response.getCover_img());
            coverAdapter.notifyDataSetChanged();
        }
        edProductName.setText(response.getGoods_name());
        display = response.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (response.getExtend() != null) {
            // The request extend is replaced with a fresh ExtendBean before the copied coupon
            // codes are appended to it.
            request.setExtend(new ExtendBean());
            edProductPromotion.setText(response.getExtend().getAd_desc());
            desc = response.getExtend().getDesc();
            edProductDesc.setText(desc);
            // A rich-text detail of "[]" is treated the same as an empty one.
            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
                if (selectedProduct != null) {
                    selectedProduct.setGoods_detail("");
                }
            }
            // Each ticket becomes a display entry in couponList and a code-only entry in the
            // request ticket list, so both stay in step.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                    detailsInfo.setC_bmd5(info.getCoupon_code());
                    detailsInfo.setC_name(info.getCoupon_name());
                    detailsInfo.setC_amt(info.getCoupon_amt());
                    detailsInfo.setC_iscash(info.getCoupon_type());
                    couponList.add(detailsInfo);
                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(info.getCoupon_code());
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.bindCoupons(0, couponList, isCreate);
                sendCouponView.showChecked();
            }
        }
        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));
        deliveryType = response.getDelivery_type();
        // Any delivery type other than 1 shows the pickup-plus-delivery label.
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        // findCouponTypeTag also preselects the matching theme, which validateSingleForm later
        // requires.
        tvSendCouponType.setText(findCouponTypeTag(response.getType()));
        tvSendCouponType.setEnabled(true);
        startTime = response.getStart_time() * 1000L;
        request.setStart_time(response.getStart_time());
        tvBuyTime.setText(DateUtils.formatDateMinute(response.getStart_time() * 1000L));
        tvBuyTime.setEnabled(true);
        endTime = response.getEnd_time() * 1000L;
        request.setEnd_time(response.getEnd_time());
        tvBuyEndTime.setText(DateUtils.formatDateMinute(response.getEnd_time() * 1000L));
        tvBuyEndTime.setEnabled(true);
        edBuyMax.setText("" + response.getUser_goods_limit());
        if (response.getExtend() != null) {
            // Marks the stores whose id appears in the response's store list. Matches only set
            // flags to true and never clear them. shopList is already loaded here, because
            // loadActivity is only requested from showShopList.
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected store in list order becomes the coupon view's second shop.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            refreshShopText(shopList);
            tvShop.setEnabled(true);
        }
    }

    @Override
    public void showConfigInfo(ConfigInfoResponse configInfoResponse) {
        // A null tag list falls through to the two default themes.
        if (configInfoResponse.getSeckilltags() != null) {
            setCouponTypes(configInfoResponse.getSeckilltags());
        } else {
            setCouponTypes(null);
        }
        // Each rule list is joined with CRLF after every line, so lines "a" and "b" give a, CRLF,
        // b, CRLF, including a trailing break.
        String use = "";
        for (String s : configInfoResponse.getUseCoupon()) {
            use = use + s + "\r\n";
        }
        useCouponView.setRules(use);

        use = "";
        for (String s : configInfoResponse.getSharedes()) {
            use = use + s + "\r\n";
        }
        shareEarnView.setRules(use);

        use = "";
        for (String s : configInfoResponse.getCanceldes()) {
            use = use + s + "\r\n";
        }
        cancelOrderView.setRules(use);

    }

    @Override
    public void showErrorMessage(String s) {
        // A failed config load still leaves the two default themes available for selection.
        setCouponTypes(null);
    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
        SelectGoodsCategoryDialog.newInstance(resultBeans).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public SecKillRequest getRequest() {
        // Gives the presenter the create payload; the edit payload is passed directly to
        // editSecKill instead.
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void showNotice(String msg) {
        // Failing to load activity details ends the screen after the toast.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void showError(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    /**
     * Counts selected stores, walking backwards so the name kept is the first selected one in list
     * order. One selection shows its name, three show the count text with 3, and none shows the
     * prompt.
     */
    private void refreshShopText(ArrayList<ShopInfo> list) {
        int selectedCount = 0;
        String name = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                name = list.get(i).getStorename();
                selectedCount++;
            }
        }
        if (selectedCount == 1) {
            tvShop.setText(name);
        } else if (selectedCount > 1) {
            tvShop.setText("已选择" + selectedCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Appends an uploaded picture unless six are already present. Width and height are copied only
     * when positive; otherwise the bean keeps its own defaults.
     */
    @Override
    public void showSharePic(BBSSharePicEntry shareEntity) {
        if (coverImgs.size() >= maxPicCount) {
            return;
        }
        CoverImgBean bean = new CoverImgBean();
        if (shareEntity.width > 0) {
            bean.setWidth(shareEntity.width);
        }
        if (shareEntity.height > 0) {
            bean.setHeight(shareEntity.height);
        }
        bean.setUrl(shareEntity.picWebUrl);
        coverImgs.add(bean);
        coverAdapter.setData(coverImgs);
    }

    @Override
    public void showEmptyState() {
        // Shows the confirm dialog only if one was created earlier.
        if (confirmDialog != null) {
            confirmDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onProductAdded() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showEmptyProducts() {
        // Offers two ways to pick goods. The show callback opens the category tree and the dismiss
        // callback opens product search, and each closes the channel dialog afterwards.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void show() {
                mPresenter.loadGoodsCategories();
                channelDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void bindDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Limits the pick to the free slots: with 4 covers present the album allows 2 more, and with 6
     * it only toasts. The album result comes back under request code 2 to onActivityResult, which
     * passes it to batchImageUtils.
     */
    public void openAlbum() {
        if (coverImgs.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        boolean IS_HUAWEI = false;
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            IS_HUAWEI = true;
        } else {
            IS_HUAWEI = false;
        }
        AlbumMediaOptions options = builder.setPhotoOnly().setShowCamera().setPickPhoto(true)
                .setMaxCount(maxPicCount - coverImgs.size()).build();
        AlbumManager.newBuilder().setOptions(options).start(this, 2);
    }

    /**
     * Sets a square crop ratio on the given builder and returns it for chaining. If the brand,
     * model or manufacturer string contains one specific vendor name, another fixed ratio is set
     * instead.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder cropOptions) {
        boolean IS_HUAWEI = false;
        int aspectX = 1;
        int aspectY = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            IS_HUAWEI = true;
        } else {
            IS_HUAWEI = false;
        }
        if (IS_HUAWEI) {
            aspectX = 9998;
            aspectY = 9999;
        }
        cropOptions.setAspectRatio(aspectX, aspectY);
        return cropOptions;
    }

    /**
     * Save button handler for both modes.
     */
    @OnClick({4707})
    public void onViewClicked() {

        // Create mode runs the checks in order (products, form, delivery dates) and sends only if
        // all of them pass. The goods list is first replaced with an empty one because
        // validateProducts appends to it. Without this reset, a retry after a failed later check
        // would send each product twice.
        if (isCreate) {
            ArrayList<RequestGoodsInfo> goodsInfos = new ArrayList<>();
            request.setGoods(goodsInfos);
            if (!validateProducts()) {
                return;
            }
            if (!validateSingleForm()) {
                return;
            }
            if (!checkDeliverTime()) {
                return;
            }
            mPresenter.saveSecKill(request);
        } else {
            // Edit mode fills editRequest during validation and then sends it.
            if (!validateEditForm()) {
                return;
            }
            mPresenter.editSecKill(editRequest);
        }
    }

    @Override
    public void showEditDetail(SalableMarketingDetail marketingDetail) {
    }

    /**
     * Rebuilds selectedShops as a fresh list from the detail's use-store list, with each store
     * marked selected. Earlier choices are replaced, not merged.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> storeList = detail.getUseStoreList();
        selectedShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : storeList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(bean.getUseStoreCode());
            shopInfo.setStorename(bean.getUseStoreName());
            shopInfo.setSelect(true);
            selectedShops.add(shopInfo);
        }
        refreshShopText(selectedShops);
    }

    @Override
    public void showLoadFailed() {

    }

    /**
     * Replaces shopList and seeds the coupon view with the first store, so a non-empty result is
     * expected. Then startup continues: create mode with an activity id loads that activity, plain
     * create mode only hides the spinner, and edit mode loads the activity by token.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> result) {
        shopList = result;
        refreshShopText(shopList);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                mPresenter.loadActivity(activityId);
            } else {
                hideLoadingProgress();
            }
        } else {
            mPresenter.loadSecKillResponse(token);
        }
    }

    @Override
    public void showShopError(String message) {
        // Shows the error and closes the screen, since the form cannot proceed without stores.
        ToastUtil.showToast(mContext, message);
        finishActivity();
    }

    /**
     * Upload callback from batchImageUtils. It goes through showSharePic so the six-picture cap
     * applies.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entity) {
        showSharePic(entity);
    }

    /**
     * A picked product is rejected if its SKU id is already in productList. Otherwise its details
     * are fetched, and showGoodsDetails appends the row.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }
        for (ProductInfo info : productList) {
            if (TextUtils.equals(info.getSkuId(), holder.getInfo().getSkuId())) {
                showToast("该商品已经添加过,请重新选择");
                return;
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(holder.getInfo().getSkuId());
    }

    /**
     * A code and name pair becomes the coupon view's first shop.
     */
    public void onEventMainThread(CodeNamePair holder) {
        if (holder == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(holder.getName());
        shopInfo.setStoreid(holder.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * A missing or empty list is ignored, so the current selection survives. Otherwise shopList is
     * refilled in place and the first selected store goes to the coupon view.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(holder.getShopList());
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        refreshShopText(shopList);
    }

    /**
     * Unlike the product selection handler, this path fetches details without a duplicate check
     * against productList.
     */
    public void onEventMainThread(ProductDetailHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(holder.getData().getSkuid());
    }

    /**
     * A chosen category loads its products, while a refresh event below reloads the whole category
     * tree.
     */
    public void onEventMainThread(CategoryHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        mPresenter.loadCategoryProduct(holder.getData());
    }

    public void onEventMainThread(CategoryRefreshEvent holder) {
        if (holder == null) {
            return;
        }
        mPresenter.loadGoodsCategories();
    }

    public void onEventMainThread(MarketingItemHolder holder) {

    }

    /**
     * Type 1 clears both the shown coupons and the active request's ticket codes. Type 2 and any
     * other type change nothing.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (isCreate) {
                if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                    request.getExtend().getTicket_list().clear();
                }
            } else {
                if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                    editRequest.getExtend().getTicket_list().clear();
                }
            }
        } else if (event.getType() == 2) {
        }
    }

    /**
     * Removes one coupon by its code from couponList, and the same code from the active request's
     * ticket list. The break right after each remove stops the for-each before its iterator is
     * used again on the changed list.
     */
    public void onEventMainThread(CouponInfoHolder info) {
        if (info == null || info.getInfo() == null) {
            return;
        }
        if (couponList != null) {
            for (CouponDetailsInfo couponInfo : couponList) {
                if (TextUtils.equals(couponInfo.getC_bmd5(), info.getInfo().getC_bmd5())) {
                    couponList.remove(couponInfo);
                    break;
                }
            }
        }
        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo couponInRequestInfo : request.getExtend().getTicket_list()) {
                    if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), info.getInfo().getC_bmd5())) {
                        request.getExtend().getTicket_list().remove(couponInRequestInfo);
                        break;
                    }
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo couponInRequestInfo : editRequest.getExtend().getTicket_list()) {
                    if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), info.getInfo().getC_bmd5())) {
                        editRequest.getExtend().getTicket_list().remove(couponInRequestInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Merges new coupons by code, skipping ones already shown, then keeps the first ten. With 8
     * shown and 5 new distinct coupons, 13 become 10 and a toast appears. The request ticket list
     * is then rebuilt from couponList, even when the event brings nothing.
     */
    public void onEventMainThread(CouponList list) {
        ArrayList<CouponDetailsInfo> exists = new ArrayList<>();
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
        } else {
            for (int i = 0; i < list.getList().size(); i++) {
                boolean isAdd = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(list.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    exists.add(list.getList().get(i));
                }
            }
            couponList.addAll(exists);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> tempList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tempList.add(couponList.get(i));
                }
                // couponList becomes a new list object here, and the bind below hands that new
                // list to the coupon view.
                couponList = tempList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(0, couponList, isCreate);
        }
        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(info.getC_bmd5());
                    request.getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(info.getC_bmd5());
                    editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        }
    }

    /**
     * Sets the description on each product whose SKU id equals the event id, the value a row
     * passes as "id" when it opens the description editor. An empty id changes nothing.
     */
    public void onEventMainThread(IdDescPair event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.isEmpty(event.getId())) {
            for (ProductInfo info : productList) {
                if (TextUtils.equals(info.getSkuId(), event.getId())) {
                    info.setDesc(event.getDesc());
                }
            }
            batchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a new row with the SKU id, name, reference price and rich-text detail, taking at
     * most six pictures; 9 pictures give 6 covers. The flash price and the count stay empty for
     * the user to fill in the row.
     */
    @Override
    public void showGoodsDetails(GoodsDetails.ResultBean resultBeans) {
        hideLoadingProgress();
        ProductInfo info = new ProductInfo();
        info.setSkuId(resultBeans.getSkuId());
        info.setSkuName(resultBeans.getSkuName());
        info.setSkuReferPrice(resultBeans.getReferPrice());
        info.setGoods_detail(resultBeans.getSkuHyperTextDesc());
        List<GoodsDetails.ResultBean.PicListBean> list = resultBeans.getPicList();
        // Pictures are copied only when the new ProductInfo already carries a cover list.
        if (list != null && info.getCoverList() != null) {
            int max = 0;
            if (list.size() < 6) {
                max = list.size();
            } else {
                max = 6;
            }
            for (int i = 0; i < max; i++) {
                CoverImgBean bean = new CoverImgBean();
                bean.setUrl(list.get(i).getUrl());
                info.getCoverList().add(bean);
            }
        }
        productList.add(info);
        batchAdapter.notifyDataSetChanged();
    }

    /**
     * Fills editRequest from an existing activity and locks what cannot change: prices, theme,
     * delivery type, sale start, purchase limit, stores, delivery dates and the refund toggle. The
     * name, covers, goods count, descriptions, sale end and coupons stay editable. The product
     * section is hidden in this mode.
     */
    @Override
    public void showSecKillData(SecKillResponse response) {
        hideLoadingProgress();
        section0.setVisibility(View.GONE);
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            coverImgs.clear();
            coverImgs.addAll(response.getCover_img());
            coverAdapter.notifyDataSetChanged();
        }
        edProductName.setText(response.getGoods_name());
        // The current user count becomes the floor that validateEditForm applies to the goods
        // count.
        minUserCount = response.getUser_count();
        edProductNumber.setText("" + response.getGoods_num());
        display = response.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (response.getExtend() != null) {
            edProductPromotion.setText(response.getExtend().getAd_desc());
            desc = response.getExtend().getDesc();
            edProductDesc.setText(desc);
            // An empty or "[]" detail is stored as an empty string on editRequest.
            if (TextUtils.isEmpty(response.getExtend().getGoods_detail()) || "[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("");
                editRequest.getExtend().setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                editRequest.getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            }
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                    detailsInfo.setC_bmd5(info.getCoupon_code());
                    detailsInfo.setC_name(info.getCoupon_name());
                    detailsInfo.setC_amt(info.getCoupon_amt());
                    detailsInfo.setC_iscash(info.getCoupon_type());
                    couponList.add(detailsInfo);
                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(info.getCoupon_code());
                    editRequest.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.bindCoupons(0, couponList, isCreate);
                sendCouponView.showChecked();
            }
            // The commission is shown only when share earning is enabled on the loaded activity.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setMoney("" + response.getExtend().getCom());
            }
        }
        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        disableEdit(edProductPrice);
        editRequest.setOriginal_price(response.getOriginal_price());
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));
        disableEdit(edProductActivePrice);
        editRequest.setFloor_price(response.getFloor_price());
        tvSendCouponType.setText(findCouponTypeTag(response.getType()));
        tvSendCouponType.setEnabled(false);
        deliveryType = response.getDelivery_type();
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        tvTihuoType.setEnabled(false);
        editRequest.setType(response.getType());
        tvBuyTime.setText(DateUtils.formatDateMinute(response.getStart_time() * 1000L));
        tvBuyTime.setEnabled(false);
        editRequest.setStart_time(response.getStart_time());
        // Sale end stays enabled; its picker then starts from this stored end time.
        tvBuyEndTime.setText(DateUtils.formatDateMinute(response.getEnd_time() * 1000L));
        editRequest.setEnd_time(response.getEnd_time());
        edBuyMax.setText("" + response.getUser_goods_limit());
        editRequest.setUser_goods_limit(response.getUser_goods_limit());
        disableEdit(edBuyMax);

        if (response.getExtend() != null) {
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            refreshShopText(shopList);
            tvShop.setEnabled(false);
            // The store ids are copied from the response into editRequest unchanged, since the
            // store picker is locked.
            editRequest.getExtend().setStore_list(response.getExtend().getStore_list());
            tvStartTime.setText(DateUtils.formatDateMinute(response.getExtend().getBuy_start_time() * 1000L));
            choiceStartTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());
            tvEndTime.setText(DateUtils.formatDateMinute(response.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(false);
        }
    }

    /**
     * Turns off focus, touch focus and enabling together, so the field neither takes input nor
     * gains focus by touch.
     */
    private void disableEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public void showTimeLimit(String msg, long leftTime) {
    }

    /**
     * Editor results carry JSON in the "data" extra. It goes to selectedProduct in create mode or
     * to editRequest in edit mode, and an empty or "[]" value clears the edited label. Every
     * result, editor ones included, is then passed to batchImageUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_EDITOR) {
            String json = data.getStringExtra("data");
            if (isCreate) {
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(json);
            } else {
                editRequest.getExtend().setGoods_detail(json);
            }
            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds adapters and listeners once at startup. Only the batch layout is shown; the
     * single-product, spec and active sections are hidden.
     */
    private void initView() {
        coverAdapter = new CoverImgAdapter(this);
        // The adapter receives the coverImgs list itself, so later changes to that list show up
        // after a notify.
        coverAdapter.setData(coverImgs);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(coverAdapter);
        specsView.setVisibility(View.GONE);
        singleLayout.setVisibility(View.GONE);
        activeLayout.setVisibility(View.GONE);
        batchLayout.setVisibility(View.VISIBLE);
        batchAdapter = new BatchProductAdapter(this);
        // Rows are capped at ten, both by the adapter's count and by the add button below.
        batchAdapter.setMaxCount(10);
        batchAdapter.setData(productList);
        batchList.setAdapter(batchAdapter);
        // Opens product search with services hidden, unless ten products are already listed.
        add.setOnClickListener(v -> {
            if (productList != null && productList.size() >= 10) {
                showToast("商品添加已达上限");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("showService", false);
            Router.getInstance().build("decoration_search_product_v2")
                    .with(bundle)
                    .navigation(mContext);
        });
        // The sale start picker shows year through minute. pickType 2 routes the selection to
        // tvBuyTime, within whatever range the shared builder last had.
        tvBuyTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 2;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });
        // The sale end picker allows dates from today, or from editRequest's current end time when
        // one is set, up to the 2100 limit. setRangeDate changes the shared builder, so pickers
        // built afterwards keep this range.
        tvBuyEndTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));// 当前日期
            if (editRequest != null && editRequest.getEnd_time() != 0) {
                selectedDate.setTime(new Date(editRequest.getEnd_time() * 1000L));
            }
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31);
            pickType = 3;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            timePicker.setRangeDate(selectedDate, endDate);
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });

        // The per-user purchase limit accepts only whole numbers from 1 to 10000.
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        ivShowMini.setOnClickListener(v -> {
            if (display == 1) {
                display = 2;
                ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
            } else {
                display = 1;
                ivShowMini.setImageResource(R.drawable.decoration_icon_check);
            }
            // Writes into request even in edit mode; validateEditForm copies display into
            // editRequest separately.
            request.setDisplay(display);
        });

        // Service type 2 opens an editable dialog over all stores, and type 3 a read-only one over
        // selectedShops. Other types do nothing.
        tvShop.setOnClickListener(v -> {
            if (request.getService_type() == 2) {
                ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
            } else if (request.getService_type() == 3) {
                ShopChoiceDialog.newInstance(selectedShops).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
            }
        });

        // Delivery start and end use day-only pickers, and both the text view and the choice view
        // open the same picker.
        tvStartTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 0;
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });
        choiceStartTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 0;
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });
        tvEndTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 1;
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });
        choiceEndTime.setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 1;
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            timeDialog = timePicker.build();// 创建时间选择器
            timeDialog.show(); // 显示时间选择器
        });

        // Collapse and expand update foldState together with the visibility of the settings block
        // and both labels.
        tvShouqi.setOnClickListener(v -> {
            foldState = 2;
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        });
        tvZhankai.setOnClickListener(v -> {
            foldState = 1;
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        });
        if (foldState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        // The first bind uses the still-empty coupon list, telling the view which mode applies.
        sendCouponView.bindCoupons(0, couponList, isCreate);
        shareEarnView.setEditable(isCreate);
        initDeliveryType();

        if (isCreate) {
            tvSave.setText("提交秒杀活动");
        } else {
            tvSave.setText("修改秒杀活动");
        }
    }

    /**
     * No-op TextWatcher, so the row watchers only need to override afterTextChanged.
     */
    public class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds the two delivery menu entries with ids "1" and "3" and parses the chosen id into
     * deliveryType. Clicks are throttled to one per 1.5 seconds, so a quick double tap opens the
     * menu only once.
     */
    private void initDeliveryType() {
        BaseMenuInfo self = new BaseMenuInfo();
        self.setName("到店自提");
        self.setId("1");
        BaseMenuInfo self2 = new BaseMenuInfo();
        self2.setName("自提+配送");
        self2.setId("3");
        deliveryMenus.add(self);
        deliveryMenus.add(self2);
        tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(deliveryMenus, info -> {
                            tvTihuoType.setText(info.getName());
                            deliveryType = Integer.valueOf(info.getId());
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    /**
     * Create-mode only. It rejects a delivery start after the end when both are set, and an end
     * that TimeUtils reports as reached when passed in seconds. Edit mode returns true without
     * checks.
     */
    private boolean checkDeliverTime() {
        if (isCreate) {
            if (deliverStartTime != 0 && deliverEndTime != 0 && deliverStartTime > deliverEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
            if (TimeUtils.isTimeReached(deliverEndTime / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Copies form values into editRequest while checking them, so a failed check leaves the
     * earlier fields already written.
     */
    public boolean validateEditForm() {
        editRequest.setToken(token);
        editRequest.setDisplay(display);
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        } else {
            editRequest.setGoods_name(edProductName.getText().toString());
        }
        if (coverImgs == null || coverImgs.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        } else {
            editRequest.setCover_img(coverImgs);
        }
        if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
            showToast("请输入活动商品数量");
            return false;
        } else {
            // With minUserCount 5, a count of 4 fails and the toast says the count must exceed 4.
            int num = Integer.valueOf(edProductNumber.getText().toString());
            if (num < minUserCount) {
                showToast("商品数量需大于" + (minUserCount - 1));
                return false;
            }
            editRequest.setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }
        editRequest.getExtend().setDesc(desc);
        editRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());

        // Coupon use is sent as 2 when the view is open and 1 when it is closed.
        if (useCouponView.isOpen()) {
            editRequest.setUse_coupon_flag(2);
        } else {
            editRequest.setUse_coupon_flag(1);
        }

        // The commission must be non-zero and below the flash price text times 100. A price of
        // "9.90" gives 990, so a money value of 990 or more is rejected.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal commission = new BigDecimal(shareEarnView.getMoney());
            BigDecimal priceFen = new BigDecimal(edProductActivePrice.getText().toString());
            priceFen = priceFen.multiply(new BigDecimal(100));
            if (commission.compareTo(priceFen) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }
            editRequest.getExtend().setShare_key_enable(true);
            editRequest.getExtend().setShare_key_type(1);
            editRequest.getExtend().setCom(shareEarnView.getMoney());
        } else {
            editRequest.getExtend().setShare_key_enable(false);
        }
        return true;
    }

    /**
     * Checks every row before adding any goods, so a bad row adds nothing. Prices are fen strings
     * written by the row watchers, and the reference price must exceed the flash price: 1250
     * against 990 passes, while equal values fail.
     */
    public boolean validateProducts() {
        if (productList == null || productList.isEmpty()) {
            showToast("请选择商品");
            return false;
        }
        for (int i = 0; i < productList.size(); i++) {
            ProductInfo product = productList.get(i);
            if (TextUtils.isEmpty(product.getSkuName())) {
                showToast("请输入商品" + (i + 1) + "的名称");
                return false;
            } else {
                if (TextUtils.isEmpty(product.getSkuReferPrice())) {
                    showToast("请输入商品" + (i + 1) + "的原价");
                    return false;
                } else if (TextUtils.isEmpty(product.getFloorPrice())) {
                    showToast("请输入商品" + (i + 1) + "的秒杀价");
                    return false;
                } else if (new BigDecimal(product.getSkuReferPrice()).compareTo(new BigDecimal(product.getFloorPrice())) <= 0) {
                    showToast("商品" + (i + 1) + "秒杀价需小于原价");
                    return false;
                } else if (TextUtils.isEmpty(product.getNumber())) {
                    showToast("商品" + (i + 1) + "商品数量为空");
                    return false;
                }
            }
        }
        // Converts each row into a RequestGoodsInfo, truncating the fen strings to long ("1250.0"
        // gives 1250) and copying the cover list into a new list.
        for (int i = 0; i < productList.size(); i++) {
            ProductInfo product = productList.get(i);
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            goodsInfo.setGoods_name(product.getSkuName());
            goodsInfo.setSku_id(product.getSkuId());
            goodsInfo.setGoods_num(Integer.valueOf(product.getNumber()));
            goodsInfo.setOriginal_price(new BigDecimal(product.getSkuReferPrice()).longValue());
            goodsInfo.setFloor_price(new BigDecimal(product.getFloorPrice()).longValue());
            goodsInfo.setDesc(product.getDesc());
            if (product.getCoverList() != null) {
                goodsInfo.setCover_img(new ArrayList<>(product.getCoverList()));
            }
            goodsInfo.setGoods_detail(product.getGoods_detail());
            request.getGoods().add(goodsInfo);
        }
        return true;
    }

    /**
     * Checks the theme, times, purchase limit and stores, then writes the sharing, delivery and
     * refund settings into request.
     */
    public boolean validateSingleForm() {
        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        } else {
            request.setType(selectedCouponType.getTagnum());
        }
        if (isCreate) {
            // A zero value means the matching picker was never used.
            if (startTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }
            if (endTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }
            if (deliverStartTime <= 0) {
                showToast("请输入提货开始时间");
                return false;
            }
            if (deliverEndTime <= 0) {
                showToast("请输入提货结束时间");
                return false;
            }
        }

        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        } else {
            request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        }

        request.setDisplay(display);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }

        // The service type decides which list supplies the selected store ids. For any other type
        // the list stays empty, and the store prompt appears.
        ArrayList<String> selectedShopList = new ArrayList<>();
        ArrayList<ShopInfo> tempList = new ArrayList<>();
        if (request.getService_type() == 2) {
            tempList = shopList;
        } else if (request.getService_type() == 3) {
            tempList = selectedShops;
        }
        for (ShopInfo info : tempList) {
            if (info.isSelect()) {
                selectedShopList.add(info.getStoreid());
            }
        }
        if (selectedShopList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(selectedShopList);

        // Same commission rule as in edit mode: non-zero and below the flash price times 100.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal commission = new BigDecimal(shareEarnView.getMoney());
            BigDecimal priceFen = new BigDecimal(edProductActivePrice.getText().toString());
            priceFen = priceFen.multiply(new BigDecimal(100));
            if (commission.compareTo(priceFen) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(1);
            request.getExtend().setCom(shareEarnView.getMoney());
        } else {
            request.getExtend().setShare_key_enable(false);
        }
        request.setDelivery_type(deliveryType);
        // The refund flag is 1 when the cancel-order toggle is open and 0 otherwise.
        if (isCreate) {
            if (cancelOrderView.isOpen()) {
                request.setRefund_flag(1);
            } else {
                request.setRefund_flag(0);
            }
        }
        return true;
    }

    /**
     * Builds one goods entry at index 0 from the single-product fields, which assumes the goods
     * list starts empty. Prices go through yuanToFen and must be positive after truncation to
     * long, so any input that truncates to 0 fen is refused.
     */
    public boolean validateSingleProduct() {
        RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
        request.getGoods().add(goodsInfo);
        if (selectedProduct != null) {
            request.getGoods().get(0).setSku_id(selectedProduct.getSkuId());
            request.getGoods().get(0).setGoods_detail(selectedProduct.getGoods_detail());
        }
        if (coverImgs == null || coverImgs.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        } else {
            request.getGoods().get(0).setCover_img(coverImgs);
        }

        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        } else {
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
        }

        if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
            showToast("请输入商品原价");
            return false;
        } else {
            String input = edProductPrice.getText().toString();
            input = NumberFormatUtils.yuanToFen(input);
            BigDecimal decimal = new BigDecimal(input);
            long fen = decimal.longValue();
            if (fen <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(fen);
        }
        if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
            showToast("请输入秒杀价");
            return false;
        } else {
            String input = edProductActivePrice.getText().toString();
            input = NumberFormatUtils.yuanToFen(input);
            BigDecimal decimal = new BigDecimal(input);
            long fen = decimal.longValue();
            if (fen <= 0) {
                showToast("商品秒杀价不能为0");
                return false;
            }
            request.getGoods().get(0).setFloor_price(fen);
        }

        if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
            showToast("请输入活动商品数量");
            return false;
        } else {
            request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }

        request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
        request.getGoods().get(0).setDesc(desc);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ServiceHub call from onCreate and releases the uploader.
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    /**
     * Builds the one shared picker whose callback writes to the field named by pickType. Its range
     * starts at today's date and ends at the 2100 limit set below. It is attached inside the
     * content view rather than shown as a dialog.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));// 当前日期

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { // 选中事件回调
                // Seconds are zeroed so that stored times fall on whole minutes.
                date.setSeconds(0);
                if (pickType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(formatDateTime(date));
                    startTime = date.getTime();
                    request.setStart_time(startTime / 1000);
                } else if (pickType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(formatDateTime(date));
                    endTime = date.getTime();
                    if (isCreate) {
                        request.setEnd_time(endTime / 1000);
                    } else {
                        editRequest.setEnd_time(endTime / 1000);
                    }
                } else if (pickType == 0) {
                    tvStartTime.setText(formatDay(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Delivery days are re-parsed at the start or end of the day, then stored in
                    // seconds cast to int.
                    deliverStartTime = DateUtils.parseDateTime(formatDay(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliverStartTime / 1000));
                } else if (pickType == 1) {
                    tvEndTime.setText(formatDay(date));
                    choiceEndTime.setVisibility(View.GONE);
                    deliverEndTime = DateUtils.parseDateTime(formatDay(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliverEndTime / 1000));
                }
            }
        }).setDate(selectedDate)
        .setRangeDate(selectedDate, endDate)
        .setLayoutRes(R.layout.pickerview_custom_lunar,  new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's finish button pushes the selection to onTimeSelect through
                // returnData, then closes the picker.
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.returnData();
                        timeDialog.dismiss();
                    }
                });
            }
        })
        .setType(new boolean[]{true, true, true, true, true, false})
        .setDialog(false)
        .setDividerColor(getResources().getColor(R.color.line_color))
        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Minute-precision text for sale times.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Day-only text, also used to rebuild the delivery bounds with fixed clock times.
     */
    private String formatDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Shows cover pictures with a delete button. It holds whatever list setData gives it, which is
     * the activity's coverImgs, so a deletion also changes what validation sees.
     */
    public class CoverImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<CoverImgBean> coverImgs;
        public LayoutInflater inflater;

        public CoverImgAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SharePicViewHolder viewHolder = (SharePicViewHolder) holder;
            final CoverImgBean coverInfo = coverImgs.get(position);
            Glide.with(mContext).load(coverInfo.getUrl())
                    .error(R.drawable.ls_default_icon)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
                    .into(viewHolder.picView);
            viewHolder.deletePicView.setVisibility(View.VISIBLE);
            viewHolder.deletePicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then rebinds all rows.
                    coverImgs.remove(position);
                    CoverImgAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SharePicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return coverImgs.size();
        }

        public void setData(List<CoverImgBean> coverImgs) {
            this.coverImgs = coverImgs;
            notifyDataSetChanged();
        }
    }

    public class SharePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView statusView;
        public ImageView deletePicView;

        public SharePicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.share_pic);
            statusView = (TextView) itemView.findViewById(R.id.tv_upload_status);
            deletePicView = (ImageView) itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Sets the text and unhides the view if it was gone; a view id that is not found is skipped.
     */
    private void setTextIfPresent(View section0, int viewId, String content) {
        TextView textView = ((TextView) section0.findViewById(viewId));
        if (textView != null) {
            textView.setText(content);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the product section: the shop text for the service type, the business-type texts,
     * then either the bound product or the empty state. The cancel action clears the product,
     * falls back to service type 2 and redraws.
     */
    private void bindProductSection(final ProductInfo info, boolean canDelete) {
        if (request != null && request.getService_type() == 2) {
            refreshShopText(shopList);
        }

        if (request != null && request.getService_type() == 3) {
            refreshShopText(selectedShops);
        }

        bindBusinessTypeText();
        if (info != null && !TextUtils.isEmpty(info.getSkuName())) {// 已添加商品
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);// 添加了商品
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);// 未添加商品
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextIfPresent(section0, R.id.tv_goods_title, info.getSkuName());
            Glide.with(mContext)
                    .load(info.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) section0.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // Cancel is shown only when the form is not copying an existing activity.
            if (TextUtils.isEmpty(activityId)) {
                section0.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            }
            if (canDelete) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        Router.getInstance().build("decoration_search_product_v2")
                                .with(bundle)
                                .navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProduct = null;
                        request.setService_type(2);
                        bindProductSection(selectedProduct, true);
                    }
                });
            }
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);// 未添加商品
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.searchProductByBarcode();
                }
            });
        }
    }

    /**
     * Business types "1" and "2" each set their own add title and tips. Other values leave both
     * texts as they are.
     */
    private void bindBusinessTypeText() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setTextIfPresent(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextIfPresent(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setTextIfPresent(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextIfPresent(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Returns the tag whose tag number equals type, and also makes that entry the selected theme.
     * With no list or no match it returns an empty string and leaves the selection unchanged. It
     * can only match after setCouponTypes has run.
     */
    private String findCouponTypeTag(int type) {
        if (sendCouponTypes != null && !sendCouponTypes.isEmpty()) {
            for (SendCouponTypeInfo info : sendCouponTypes) {
                if (type == info.getTagnum()) {
                    selectedCouponType = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Price fields use MoneyInputFilter, and the count field accepts 1 to 10000.
     */
    public class BatchProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView closeView;
        public EditText priceView;
        public EditText activePriceView;
        public EditText numberView;
        public TextView descView;

        public BatchProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            closeView = itemView.findViewById(R.id.close);
            priceView = itemView.findViewById(R.id.et_product_price);
            priceView.setFilters(new InputFilter[]{new MoneyInputFilter()});
            activePriceView = itemView.findViewById(R.id.et_product_active_price);
            activePriceView.setFilters(new InputFilter[]{new MoneyInputFilter()});
            numberView = itemView.findViewById(R.id.et_product_number);
            numberView.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
            descView = itemView.findViewById(R.id.et_product_desc);
        }
    }

    /**
     * List adapter over productList whose row edits write directly into the ProductInfo objects.
     */
    public class BatchProductAdapter extends BaseListAdapter<ProductInfo> {

        public int maxCount;

        public BatchProductAdapter(Context context) {
            super(context, R.layout.decoration_batch_add_product_view);
        }

        /**
         * Prices are stored in fen and shown in yuan, and the watchers convert back: typing 12.5
         * stores "1250.0". The count and description are stored as typed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean downloading) {
            BatchProductViewHolder holder = new BatchProductViewHolder(convertView);
            final ProductInfo info = productList.get(position);
            holder.nameView.setText("商品" + (position + 1) + ":" + info.getSkuName());
            holder.priceView.setText(NumberFormatUtils.fenToYuanWithMode(info.getSkuReferPrice(), true));
            holder.activePriceView.setText(NumberFormatUtils.fenToYuanWithMode(info.getFloorPrice(), true));
            holder.numberView.setText(info.getNumber());
            holder.descView.setText(info.getDesc());
            holder.priceView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal decimal = new BigDecimal(s.toString());
                        decimal = decimal.multiply(new BigDecimal(100));
                        info.setSkuReferPrice(decimal.toString());
                    } else {
                        info.setSkuReferPrice("");
                    }
                }
            });
            holder.activePriceView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal decimal = new BigDecimal(s.toString());
                        decimal = decimal.multiply(new BigDecimal(100));
                        info.setFloorPrice(decimal.toString());
                    } else {
                        info.setFloorPrice("");
                    }
                }
            });
            holder.numberView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    info.setNumber(s.toString());
                }
            });
            holder.descView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    info.setDesc(s.toString());
                }
            });
            // Removing the row's ProductInfo and notifying redraws the list, so later rows are
            // renumbered.
            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productList.remove(info);
                    notifyDataSetChanged();
                }
            });
            // Opens the description editor with the row's description and SKU id, throttled to one
            // open per 1.5 seconds.
            RxView.clicks(holder.descView).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Router.getInstance().build("desc_edit").withString("desc", info.getDesc())
                                    .withString("id", info.getSkuId()).navigation(SecKillActivity2.this.mContext);
                        }
                    });
            return convertView;
        }

        /**
         * 12 items with maxCount 10 show 10 rows; a maxCount of 0 shows every item.
         */
        @Override
        public int getCount() {
            if (getDataSize() > maxCount && maxCount > 0) {
                return maxCount;
            } else {
                return getDataSize();
            }
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    @Override
    public void onResume() {
        // Reports the resume to Monitor with this class name and the "key_refer_url" extra, when
        // the intent has one.
        super.onResume();
        String referer = "";
        Intent intent = getIntent();
        String oReferer = (intent != null) ? intent.getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity2", "com.quarinex.decoration.marketing.activity.SecKillActivity2", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, referer, null, null, null, oReferer);
    }

}
