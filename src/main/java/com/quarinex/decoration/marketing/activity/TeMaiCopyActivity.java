/*
 * Builds and submits a Temai activity form prefilled from an existing activity. onCreate asks the
 * presenter for the shop list and the config. onShopListLoaded then calls loadTemai with the
 * intent token, and onActivityLoaded copies the loaded activity into the views and into the shared
 * TemaiRequest. Pickers, dialogs, routed screens and the onEventMainThread handlers each update a
 * view together with request or request.getExtend(). Saving runs buildGoodsRequest,
 * validateRequest and validateDeliveryTime in that order, stopping with a toast at the first
 * failed check, and only then submits request. Pictures come from the album picker through
 * BatchImageUtils into picList, which PicAdapter shows and edits in place.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.GoodsSpecsHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.MarketingItemHolder;
import decoration.model.ShopListHolder;

import decoration.util.IntRangeInputFilter;
import decoration.util.MenuItemConverter;
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import butterknife.BindView;

import album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import app.common2.NetworkUtils;
import app.common3.TitleBarHelper;
import app.dialog.listener.DialogActionListener;
import app.model.CodeNamePair;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import account.SessionManager;
import app.core2.ServiceHub;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.presenter.TemaiContract;
import com.quarinex.decoration.marketing.presenter.TemaiPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import router.RoutePath;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import statusbar.StatusBarHelper;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;

/**
 * 特卖活动
 */
@RoutePath(path = "copytemai")
public class TeMaiCopyActivity extends BSBaseActivity<TemaiContract.View, TemaiPresenter> implements TemaiContract.View, BatchImageUtils.PicUploadCallback {

    /**
     * Toggled between 1 and 2 by ivShowMini, where 1 shows the checked icon. onActivityLoaded
     * overwrites it from the loaded activity, and validateRequest copies it into request.
     */
    public int displayMode = 1;
    @BindView(R2.id.tvServerType)
    public TextView tvServerType;
    @BindView(R2.id.ivShowMini)
    public ImageView ivShowMini;
    @BindView(R2.id.rvPicList)
    public RecyclerView rvPicList;
    @BindView(R2.id.productLayout)
    public LinearLayout productLayout;
    @BindView(R2.id.addPic)
    public LinearLayout addPic;
    @BindView(R2.id.edProductName)
    public EditText edProductName;
    @BindView(R2.id.edProductPrice)
    public EditText edProductPrice;
    @BindView(R2.id.edProductNumber)
    public EditText edProductNumber;
    @BindView(R2.id.edProductPromotion)
    public EditText edProductPromotion;
    @BindView(R2.id.tvManagerRecommend)
    public TextView tvManagerRecommend;
    @BindView(R2.id.inviteDataView)
    public InviteDataView inviteDataView;
    @BindView(R2.id.tvActiveTheme)
    public TextView tvActiveTheme;
    @BindView(R2.id.tvShouqi)
    public TextView tvShouqi;
    @BindView(R2.id.tvZhankai)
    public TextView tvZhankai;

    @BindView(R2.id.useCouponView)
    public UseCouponView useCouponView;
    @BindView(R2.id.sendCouponView)
    public SendCouponView sendCouponView;
    @BindView(R2.id.shareEarnView)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.cancelOrderView)
    public CancelOrderView cancelOrderView;
    @BindView(R2.id.tvSave)
    public TextView tvSave;
    @BindView(R2.id.specsView)
    public SpecsView specsView;
    @BindView(R2.id.section0)
    public View section0;
    @BindView(R2.id.settingLayout)
    public LinearLayout settingLayout;
    @BindView(R2.id.tvTihuoType)
    public TextView tvTihuoType;
    @BindView(R2.id.tvRichText)
    public TextView tvRichText;
    @BindView(R2.id.tvStartTime)
    public TextView tvStartTime;
    @BindView(R2.id.tvEndTime)
    public TextView tvEndTime;
    @BindView(R2.id.tvBuyTime)
    public TextView tvBuyTime;
    @BindView(R2.id.tvBuyEndTime)
    public TextView tvBuyEndTime;
    @BindView(R2.id.edBuyMax)
    public EditText edBuyMax;
    @BindView(R2.id.tvShop)
    public TextView tvShop;
    @BindView(R2.id.choiceStartTime)
    public TextView choiceStartTime;
    @BindView(R2.id.choiceEndTime)
    public TextView choiceEndTime;
    @BindView(R2.id.edProductActivePrice)
    public EditText edProductActivePrice;
    /**
     * Caps picList in two places: the album picker asks only for the remaining slots, and
     * addPicture drops any entry past this count.
     */
    public final int maxPicCount = 6;
    @BindView(R2.id.titleBarLayout)
    public TitleBarLayout titleBarLayout;
    /**
     * Filled by onShopListLoaded and refilled by the ShopListHolder handler. It is the store
     * source when request.getService_type() is 2, and onActivityLoaded marks entries selected from
     * the loaded store_list.
     */
    public ArrayList<ShopInfo> productShopList = new ArrayList<>();
    /**
     * Rebuilt by loadDeliveryShops with every store preselected. It is the store source when
     * service_type is 3, and its dialog is opened read-only.
     */
    public ArrayList<ShopInfo> serviceShopList = new ArrayList<>();
    /**
     * Holds whichever picker was built last. Each date field's click rebuilds it from
     * timePickerBuilder, and the custom finish button calls returnData and dismiss on this field.
     */
    public TimePickerView timePicker;
    /**
     * Created on the first query failure and shown again on later failures.
     */
    public BaseConfirmDialog confirmDialog;
    /**
     * Coupons shown by sendCouponView. The CouponList handler caps it at 10 and rebuilds request's
     * ticket_list from it, so both lists carry the same coupon codes.
     */
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();

    /**
     * The same list object PicAdapter displays after setData, so deleting in the adapter also
     * removes the entry here. Loaders clear and refill it in place rather than replacing it.
     */
    public ArrayList<CoverImgBean> picList = new ArrayList<>();
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public int userCount;
    /**
     * Replaced by each detail load: salable detail, goods detail or the loaded activity. The
     * rich-text result creates one if it is still null, so the edited detail has a holder.
     */
    public ProductInfo product;
    /**
     * Read from the launching intent's extras. onShopListLoaded passes it to loadTemai to fetch
     * the activity being copied.
     */
    public String token;
    /**
     * 1 shows settingLayout with tvShouqi, and 2 hides it and shows tvZhankai. initView applies
     * the starting value of 1.
     */
    public int settingState = 1;

    // 活動主題
    public SendCouponTypeInfo selectedTheme;
    /**
     * Either the config's tag list itself (the reference is replaced) or two defaults with tagnum
     * 1 and 2. findThemeNameByTag searches it.
     */
    public ArrayList<SendCouponTypeInfo> activeThemeList = new ArrayList<>();
    // 到店自提 自提+配送
    public int deliveryType = 1;
    public BatchImageUtils batchImageUtils;
    /**
     * Appended to by setupDeliveryTypeMenu, which initView calls once. A second call would list
     * each option twice.
     */
    public ArrayList<BaseMenuInfo> deliveryTypeMenus = new ArrayList<>();
    /**
     * The single request object the whole screen writes into and the presenter submits. onCreate
     * creates it before the pickers and views are wired, because their listeners write to it.
     */
    public TemaiRequest request;
    /**
     * Kept from onActivityLoaded so the presenter can read the loaded activity through
     * getResponse.
     */
    public TemaiResponse response;

    @Override
    public TemaiRequest getRequest() {
        return request;
    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity is passed as all three BatchImageUtils arguments. It is also the
        // PicUploadCallback that later receives startCrop and onPicUploaded.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();

        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建特卖活动", null, true);

        // getExtras() is dereferenced directly, so the launching intent must carry extras with a
        // "token" string.
        token = getIntent().getExtras().getString("token");

        request = new TemaiRequest();
        // Builds timePickerBuilder once. The date-field listeners set up in initView only use it
        // when tapped.
        setupTimePicker();
        // Starts the store list empty. validateRequest replaces it with the chosen store ids
        // before submitting.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();

        // The shop list is requested first on purpose. onShopListLoaded starts loadTemai, so the
        // detail is applied only after productShopList is set, and the store matching in
        // onActivityLoaded needs that list.
        showLoadingProgress();
        // The loading dialog opened above is closed by onActivityLoaded, onLoadActivityFailed or
        // onError, not by the shop-list callback.
        mPresenter.getShopList();
        // Its reply arrives separately in onConfigLoaded or onConfigFailed, and either one fills
        // activeThemeList.
        mPresenter.getConfigInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        // Releases the uploader that setupUploader started in onCreate.
        batchImageUtils.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is optional. A null intent or a missing extra passes null to the
        // monitor call.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TeMaiCopyActivity",
                "com.quarinex.decoration.marketing.activity.TeMaiCopyActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Second save-time check, run after buildGoodsRequest. It copies the theme, buy limit, display
     * mode, stores, coupon and refund flags, share-earn settings and delivery type into request.
     * It returns false with a toast at the first missing or invalid value. Fields written before a
     * failing check stay written, and the next save overwrites them.
     */
    public boolean validateRequest() {
        if (selectedTheme == null) {
            showToast("请选择活动主题");
            return false;
        } else {
            // The theme's tagnum becomes the request type. It is set only after a theme exists.
            request.setType(selectedTheme.getTagnum());
        }
        // A value of 0 means the time was never picked or loaded, which is why both times are
        // tested with <= 0.
        if (saleStartMs <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }
        if (saleEndMs <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }
        // Two hours is 7,200,000 ms. For example, 10:00 to 11:59 gives 7,140,000 and fails, while
        // 10:00 to 12:00 passes. Picked times have their seconds cleared, so the gap moves in
        // whole minutes.
        if (saleEndMs - saleStartMs < 2 * 60 * 60 * 1000) {
            showToast("特卖时间必须大于2小时");
            return false;
        }

        if (pickupStartMs <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (pickupEndMs <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }

        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        } else {
            // This overwrites any limit prefilled by onActivityLoaded with what the field holds now.
            request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        }

        // Written here again in case request was never updated by a toggle, for example when the
        // loaded mode was never changed.
        request.setDisplay(displayMode);

        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }

        // Store ids are rebuilt from the current selections on every save. This replaces the raw
        // list that onActivityLoaded copied into extend.
        ArrayList<String> selectStoreList = new ArrayList<>();

        ArrayList<ShopInfo> shopInfoArrayList = new ArrayList<>();
        // The store source follows the service type: 2 uses productShopList and 3 uses
        // serviceShopList. Any other type leaves the list empty, so the store check below fails.
        if (request.getService_type() == 2) {
            shopInfoArrayList = productShopList;
        } else if (request.getService_type() == 3) {
            shopInfoArrayList = serviceShopList;
        }
        for (ShopInfo info : shopInfoArrayList) {
            if (info.isSelect()) {
                selectStoreList.add(info.getStoreid());
            }
        }

        if (selectStoreList.isEmpty()) {
            showToast("请选择门店");
            return false;
        } else {
            request.getExtend().setStore_list(selectStoreList);
        }

        // 2 means coupons are usable and 1 means not. onActivityLoaded reads the flag back as open
        // only when it is 2.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        if (shareEarnView.isOpen()) {
            // A commission of 0 counts as not entered.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            // Both sides are compared in the same scaled unit. On the single-product branch the
            // active price text is multiplied by 100, so "19.90" gives 1990, and a getMoney() of
            // 1990 or more is rejected. buildGoodsRequest has already refused an empty active
            // price on this branch, so the text parses.
            BigDecimal priceToCompare;
            if (specsView.isOpen()) {
                // With specs open, the bound is whatever specsView.getZuidijia() returns, not the
                // active price field.
                priceToCompare = new BigDecimal(specsView.getZuidijia());
            } else {
                priceToCompare = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }

            BigDecimal earnAmount = new BigDecimal(shareEarnView.getMoney());
            if (earnAmount.compareTo(priceToCompare) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }
            // Type "5" sends three amounts, as com, enrol_amount and recruit_amount. Every other
            // type sends the single getMoney() as com. onActivityLoaded reads them back with the
            // same split.
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                request.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }
        if (cancelOrderView.isOpen()) {
            // 1 allows refunds and 0 does not, matching how onActivityLoaded opens cancelOrderView.
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        // Only checked when inviteDataView is open. invite_data is set by SaveInviteDataEvent,
        // cleared by CloseInviteDataEvent, and must carry a non-empty qr_url.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = request.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        request.setDelivery_type(deliveryType);

        return true;
    }

    /**
     * Reached through isRequestValid, after validateRequest has already required both pickup times
     * to be positive. The comparison is in ms, but TimeUtils.isTimeReached is given seconds.
     */
    private boolean validateDeliveryTime() {
        // Both times are epoch ms. Pickup end is 23:59:59 of its day, so picking the same day for
        // start and end passes this check.
        if (pickupStartMs != 0 && pickupEndMs != 0 && pickupStartMs > pickupEndMs) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (TimeUtils.isTimeReached(pickupEndMs / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Refuses to open the picker once picList holds maxPicCount entries.
     */
    public void openImagePicker() {
        if (picList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        // 1.构造配置信息
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (Build.BRAND.contains("HUAWEI") ||
                Build.MODEL.contains("HUAWEI") ||
                Build.MANUFACTURER.contains("HUAWEI")) {
        }
        // Asks only for the free slots. With 4 pictures already chosen, at most 2 can be picked.
        AlbumMediaOptions option = builder.setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(maxPicCount - picList.size()) //最多选择
                .build();

        // 2.使用配置
        AlbumManager.newBuilder()
                .setOptions(option)
                .start(this, 2);
    }

    /**
     * Returns the same builder after setting its aspect ratio. The ratio is 1:1, or 9998:9999 when
     * Build.BRAND, Build.MODEL or Build.MANUFACTURER contains "HUAWEI".
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder pic) {
        int width = 1;
        int height = 1;

        if (Build.BRAND.contains("HUAWEI") ||
                Build.MODEL.contains("HUAWEI") ||
                Build.MANUFACTURER.contains("HUAWEI")) {
            width = 9998;
            height = 9999;
        }
        pic.setAspectRatio(width, height);
        return pic;
    }

    /**
     * Every picture path ends here: uploads, goods detail, salable detail. The cap check makes it
     * the one place that keeps picList within maxPicCount.
     */
    @Override
    public void addPicture(BBSSharePicEntry entry) {
        if (picList.size() >= maxPicCount) {
            return;
        }
        CoverImgBean bean = new CoverImgBean();
        // Width and height are copied only when positive. An entry built from a bare URL, as the
        // detail loaders do, leaves the bean's own defaults.
        if (entry.width > 0) {
            bean.setWidth(entry.width);
        }
        if (entry.height > 0) {
            bean.setHeight(entry.height);
        }
        bean.setUrl(entry.picWebUrl);
        picList.add(bean);
        // Rebinds the adapter to the same list so it redraws.
        picAdapter.setData(picList);
    }

    /**
     * Handles the reply to MarketingItemHolder. That handler has already cleared picList and the
     * product's detail. Here the product is built from the stk fields and memPrice, the single sku
     * picture is added, and serviceShopList is rebuilt from the detail's use-store list.
     */
    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail detail) {
        hideLoadingProgress();

        {
            product = new ProductInfo();
            product.setSkuId(detail.getStkId());
            product.setSkuName(detail.getStkName());
            product.setSkuReferPrice(detail.getMemPrice());
        }
        String detailStr = detail.getSkuDetail();
        product.setGoods_detail(detailStr);
        edProductName.setText(detail.getStkName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(detail.getMemPrice(), true));

        // Detail text that is empty or exactly "[]" counts as not edited, so the label stays
        // blank. applyGoodsDetail, onActivityLoaded and onActivityResult use the same test.
        if (!TextUtils.isEmpty(detailStr) && !"[]".equals(detailStr)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }
        // This local list shadows the picList field, which is why the loop below uses
        // this.picList. It holds at most the one sku picture.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean bean = new GoodsDetails.ResultBean.PicListBean();
            bean.setUrl(detail.getSkuPic());
            picList.add(bean);
        }
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean item : picList) {
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = item.getUrl();
            // addPicture applies maxPicCount itself, so this looser check never lets a seventh
            // picture in.
            if (this.picList.size() <= 6) {
                addPicture(entry);
            }
        }
        // Redraws the product card with the new name and picture, and with edit enabled.
        refreshProductCard(product, true);

        // 使用服务门店
        this.loadDeliveryShops(detail);

    }

    /**
     * Static getters and setters such as this one read or write one field of the given activity.
     * The anonymous listeners call them with TeMaiCopyActivity.this.
     */
    public static int getDisplayMode(TeMaiCopyActivity activity) {
        return activity.displayMode;
    }

    public static int setDisplayMode(TeMaiCopyActivity activity, int displayMode) {
        return activity.displayMode = displayMode;
    }

    public static SendCouponTypeInfo getSelectedTheme(TeMaiCopyActivity activity) {
        return activity.selectedTheme;
    }

    public static SendCouponTypeInfo setSelectedTheme(TeMaiCopyActivity activity, SendCouponTypeInfo selectedTheme) {
        return activity.selectedTheme = selectedTheme;
    }

    public static int getPickerType(TeMaiCopyActivity activity) {
        return activity.pickerType;
    }

    public static int setPickerType(TeMaiCopyActivity activity, int pickerType) {
        return activity.pickerType = pickerType;
    }

    public static ArrayList getProductShopList(TeMaiCopyActivity activity) {
        return activity.productShopList;
    }

    public static ArrayList getServiceShopList(TeMaiCopyActivity activity) {
        return activity.serviceShopList;
    }

    public static long getSaleStartMs(TeMaiCopyActivity activity) {
        return activity.saleStartMs;
    }

    public static long setSaleStartMs(TeMaiCopyActivity activity, long saleStartMs) {
        return activity.saleStartMs = saleStartMs;
    }

    public static long getSaleEndMs(TeMaiCopyActivity activity) {
        return activity.saleEndMs;
    }

    /**
     * Called from onConfigLoaded, or with null from onConfigFailed. A null or empty list gives two
     * default themes, tagnum 1 and 2. The click listener reads activeThemeList when tapped, so it
     * always offers the current list.
     */
    private void setupActiveThemes(ArrayList<SendCouponTypeInfo> types) {
        activeThemeList.clear();
        //活動主題
        if (types == null || types.isEmpty()) {
            SendCouponTypeInfo theme = new SendCouponTypeInfo();
            theme.setTagnum(1);
            theme.setTag("限量秒杀");
            activeThemeList.add(theme);
            SendCouponTypeInfo theme1 = new SendCouponTypeInfo();
            theme1.setTagnum(2);
            theme1.setTag("限时抢购");
            activeThemeList.add(theme1);
        } else {
            // The config's list object is kept rather than copied.
            activeThemeList = types;
        }
        tvActiveTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuItemConverter.toCouponTypeMenu(activeThemeList), new BaseMenuDialog.MenuSelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo menuInfo) {
                        // The chosen menu item is converted back to a theme. validateRequest later
                        // copies its tagnum into request.
                        selectedTheme = MenuItemConverter.toCouponType(menuInfo);
                        tvActiveTheme.setText(selectedTheme.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    public static long setSaleEndMs(TeMaiCopyActivity activity, long saleEndMs) {
        return activity.saleEndMs = saleEndMs;
    }

    public static long getPickupStartMs(TeMaiCopyActivity activity) {
        return activity.pickupStartMs;
    }

    public static long setPickupStartMs(TeMaiCopyActivity activity, long pickupStartMs) {
        return activity.pickupStartMs = pickupStartMs;
    }

    public static long getPickupEndMs(TeMaiCopyActivity activity) {
        return activity.pickupEndMs;
    }

    public static long setPickupEndMs(TeMaiCopyActivity activity, long pickupEndMs) {
        return activity.pickupEndMs = pickupEndMs;
    }

    /**
     * Sale and pickup times in epoch milliseconds. A value of 0 means unset, which validateRequest
     * rejects. Sale times keep the picked minute. Pickup times are widened to the start or end of
     * the picked day.
     */
    public long saleStartMs;
    public long saleEndMs;
    public long pickupStartMs;
    public long pickupEndMs;
    // 0/1：提货开始/结束日期，2/3：特卖开始/结束时间
    public int pickerType;

    /**
     * One builder shared by all four date fields. Each click sets pickerType and setType, then
     * builds a new timePicker from it.
     */
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;

    private void setupTimePicker() {
        // Calendar.set(year, month, day) leaves the time of day untouched, so selectedDate is the
        // current moment. It becomes both the default and the lower bound.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Despite its name, startDate is the upper bound of the range: the last day of 2100.
        startDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(TeMaiCopyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are cleared so that, for example, a pick read as 10:30:42 is stored as
                // 10:30:00.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(formatDateTime(date));
                    saleStartMs = date.getTime();
                    // request stores seconds. For example, 1,700,000,400,000 ms becomes
                    // 1,700,000,400.
                    request.setStart_time(getSaleStartMs(TeMaiCopyActivity.this) / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(formatDateTime(date));
                    saleEndMs = date.getTime();
                    request.setEnd_time(getSaleEndMs(TeMaiCopyActivity.this) / 1000);
                } else if (pickerType == 0) {
                    tvStartTime.setText(formatDay(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Formatting to yyyy-MM-dd and reparsing with " 00:00:00" moves the pick to
                    // midnight of that day. The seconds value is then cast to int for extend.
                    pickupStartMs = DateUtils.parseDateTime(formatDay(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time(((int) (getPickupStartMs(TeMaiCopyActivity.this) / 1000)));
                } else if (pickerType == 1) {
                    tvEndTime.setText(formatDay(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // The end is pushed to 23:59:59 of the picked day, so a one-day window covers
                    // the whole day.
                    pickupEndMs = DateUtils.parseDateTime(formatDay(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time(((int) (getPickupEndMs(TeMaiCopyActivity.this) / 1000)));
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate, startDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to onTimeSelect above, and
                                // only then is the picker dismissed.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Each call creates a new formatter in the default locale and time zone. Its output is parsed
     * back by DateUtils.parseDateTime with a time appended, so the two formats must stay
     * compatible.
     */
    private String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Runs once from onCreate, after request exists and before any data loads. product is still
     * null then, so the card starts in its empty state.
     */
    private void initView() {
        refreshProductCard(product, true);
        picAdapter = new PicAdapter(TeMaiCopyActivity.this);
        // Shares picList with the adapter before the adapter is attached, which getItemCount
        // needs.
        picAdapter.setData(picList);
        picLayoutManager = new LinearLayoutManager(TeMaiCopyActivity.this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        edProductPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        // throttleFirst ignores repeat taps within 1.5 s. The editor opens with request code 5,
        // and onActivityResult stores its result. Its starting text is the product's detail, or
        // else the request extend's detail.
        RxView.clicks(tvRichText).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String itemData = "";
                if (getProduct(TeMaiCopyActivity.this) != null && !TextUtils.isEmpty(getProduct(TeMaiCopyActivity.this).getGoods_detail())) {
                    itemData = getProduct(TeMaiCopyActivity.this).getGoods_detail();
                } else if (getRequest4(TeMaiCopyActivity.this) != null && getRequest4(TeMaiCopyActivity.this).getExtend() != null && !TextUtils.isEmpty(getRequest4(TeMaiCopyActivity.this).getExtend().getGoods_detail())) {
                    itemData = getRequest4(TeMaiCopyActivity.this).getExtend().getGoods_detail();
                }
                bundle.putString("data", itemData);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(TeMaiCopyActivity.this, 5);
            }
        });
        // The sale start picker keeps whatever range the builder last had. setupTimePicker and the
        // end picker both set it to start at the current moment.
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickerType = 2;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePicker = timePickerBuilder.build();

                timePicker.show();
            }
        });
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());

                // The lower bound is recomputed at each tap, so the sale end can't be picked
                // earlier than the moment of the tap.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH));

                //时间选择器
                Calendar startDate = Calendar.getInstance();
                startDate.set(2100, Calendar.DECEMBER, 31);

                pickerType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangDate(selectedDate, startDate);
                timePicker = timePickerBuilder.build();

                timePicker.show();
            }
        });
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        // Each tap flips the mode, swaps the icon and writes the new mode straight into request.
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDisplayMode(TeMaiCopyActivity.this) == 1) {
                    setDisplayMode(TeMaiCopyActivity.this, 2);
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    setDisplayMode(TeMaiCopyActivity.this, 1);
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(getDisplayMode(TeMaiCopyActivity.this));
            }
        });
        //门店点击
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRequest4(TeMaiCopyActivity.this).getService_type() == 2) {
                    ShopChoiceDialog.newInstance(getProductShopList(TeMaiCopyActivity.this)).show(getSupportFragmentManager(), "shop_dialog");
                } else if (getRequest4(TeMaiCopyActivity.this).getService_type() == 3) {
                    ShopChoiceDialog.newInstance(getServiceShopList(TeMaiCopyActivity.this)).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        // One listener is shared by the date label and its hint view. It shows date-only wheels
        // and sets pickerType 0 for the pickup start.
        View.OnClickListener startTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());

                pickerType = 0;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();

                timePicker.show();
            }
        };
        tvStartTime.setOnClickListener(startTimeClick);
        choiceStartTime.setOnClickListener(startTimeClick);

        View.OnClickListener endTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickerType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();

                timePicker.show();
            }
        };
        tvEndTime.setOnClickListener(endTimeClick);
        choiceEndTime.setOnClickListener(endTimeClick);

        // Sends a copy of the current tag_data. The chosen tags come back through ChooseTagEvent.
        tvServerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TagDataBean> list = new ArrayList<>();
                if (getRequest4(TeMaiCopyActivity.this).getExtend() != null && getRequest4(TeMaiCopyActivity.this).getExtend().getTag_data() != null) {
                    list.addAll(getRequest4(TeMaiCopyActivity.this).getExtend().getTag_data());

                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", list);
                Router.getInstance().build("tag_list").with(bundle).navigation(getTagListContext(TeMaiCopyActivity.this));
            }
        });

        tvManagerRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // getExtend() is dereferenced without a check. Edits come back through
                // SaveRecommendDataEvent.
                bundle.putParcelable("recommend_data", getRequest4(TeMaiCopyActivity.this).getExtend().getRecommend_data());
                Router.getInstance().build("recommend_data").with(bundle).navigation(getRouterContext(TeMaiCopyActivity.this));
            }
        });

        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (getRequest4(TeMaiCopyActivity.this).getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", getRequest4(TeMaiCopyActivity.this).getExtend().getInvite_data());
                }

                // The routed screen replies through SaveInviteDataEvent or CloseInviteDataEvent,
                // both handled below.
                Router.getInstance().build("join_group_guide").with(bundle).navigation(getInviteContext(TeMaiCopyActivity.this));
            }
        });
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies settingState at startup. It is 1 when initView runs, so the settings start
        // expanded.
        if (settingState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        setupDeliveryTypeMenu();
        // Starts the coupon view with the empty selectedCoupons. onActivityLoaded and the
        // CouponList handler bind it again.
        sendCouponView.bindCoupons(0, selectedCoupons, true);
        shareEarnView.setEditable(true);

        tvSave.setText("创建特卖活动");

        RxView.clicks(tvSave).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // A new goods list on each tap means a repeated save does not append a second
                // goods entry to the old list.
                ArrayList<RequestGoodsInfo> goodsList = new ArrayList<>();
                request.setGoods(goodsList);
                // Check order matters. buildGoodsRequest ensures the active price text exists
                // before validateRequest parses it, and validateRequest ensures both pickup times
                // are set before isRequestValid compares them.
                if (!buildGoodsRequest()) {
                    return;
                }

                if (!validateRequest()) {
                    return;
                }

                if (!isRequestValid(TeMaiCopyActivity.this)) {
                    return;
                }

                ((TemaiPresenter) TeMaiCopyActivity.getPresenter7(TeMaiCopyActivity.this)).submitTemai(request);
            }
        });
    }

    /**
     * First save-time check. With specs open, each spec row becomes one entry in
     * request.getSpecs(), which is cleared first, and the pictures, name and promotion text go on
     * request itself. Otherwise a single entry goods[0] gets the sku, pictures, name, both prices
     * in fen, quantity and promotion text. The result is false with a toast at the first missing
     * value.
     */
    public boolean buildGoodsRequest() {
        if (specsView.isOpen()) {


            request.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                goodsInfo.setGoods_name(info.getSkuName());
                // Prices and stock are taken from the spec rows as given, with no positivity
                // check.
                goodsInfo.setOriginal_price(Long.valueOf(info.getSkuReferPrice()));
                goodsInfo.setFloor_price(Long.valueOf(info.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                ArrayList<CoverImgBean> coverImgBeans = new ArrayList<>();
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(info.getPic());
                coverImgBeans.add(coverImgBean);
                goodsInfo.setCover_img(coverImgBeans);
                // Spec pairs are copied only when present. A row without specs gets no spec_group.
                if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroupList = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : info.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(specs.getAttrName());
                        specsGroup.setValue(specs.getOptionName());
                        specsGroupList.add(specsGroup);
                    }
                    goodsInfo.setSpec_group(specsGroupList);
                }
                request.getSpecs().add(goodsInfo);
            }

            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                request.setCover_img(picList);
            }
            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            } else {
                request.setGoods_name(edProductName.getText().toString());
            }
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
        } else {
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            // The caller has just set a new empty goods list, so this entry is always at index 0.
            request.getGoods().add(goodsInfo);
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }

            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                // The goods entry shares the picList object rather than a copy.
                request.getGoods().get(0).setCover_img(picList);
            }
            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            } else {
                request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
            }

            if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            } else {
                // The yuan text is converted by yuanToFen, parsed with BigDecimal and cut to a
                // long. A result of 0 or less is rejected.
                String fenString = NumberFormatUtils.yuanToFen(edProductPrice.getText().toString());
                BigDecimal bigDecimal = new BigDecimal(fenString);
                long originalPrice = bigDecimal.longValue();
                if (originalPrice <= 0) {
                    showToast("商品原价不能为0");
                    return false;
                } else {
                    request.getGoods().get(0).setOriginal_price(originalPrice);
                }
            }

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入特卖价");
                return false;
            } else {
                String fenString = NumberFormatUtils.yuanToFen(edProductActivePrice.getText().toString());
                BigDecimal bigDecimal = new BigDecimal(fenString);
                // The variable is named originalPrice, but here it holds the active price, which
                // becomes floor_price.
                long originalPrice = bigDecimal.longValue();
                if (originalPrice <= 0) {
                    showToast("商品特卖价不能为0");
                    return false;
                } else {
                    request.getGoods().get(0).setFloor_price(originalPrice);
                }
            }

            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            } else {
                // Parsed from the trimmed text. The field's IntRangeInputFilter(1, 10000) governs
                // what can be typed.
                request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            }
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
        }
        return true;
    }

    /**
     * Refreshes the store label for the current service type and the bind title, then shows either
     * the filled product card or the empty state. A product counts as present only when it has a
     * non-empty sku name.
     */
    private void refreshProductCard(ProductInfo info, boolean edit) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(productShopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(serviceShopList);
        }
        updateBindTitle();
        if (info != null && !TextUtils.isEmpty(info.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setViewText(section0, R.id.tv_goods_title, info.getSkuName());
            Glide.with(mContext)
                    .load(info.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into((ImageView) section0.findViewById(R.id.iv_goods));
            // The tip text depends on service type (3 or 2), but tv_type_tip was hidden just
            // above.
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (edit) {
                // Opens product search with "showService" set. This listener is attached only when
                // edit is true.
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", true);
                        Router.getInstance().build("decoration_search_product_v2").with(bundle)
                                .navigation(getGoodsSearchContext(TeMaiCopyActivity.this));
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the product, resets the service type to 2, and redraws the card
                        // in its empty state.
                        setProduct(TeMaiCopyActivity.this, null);
                        getRequest4(TeMaiCopyActivity.this).setService_type(2);
                        refreshProductView(TeMaiCopyActivity.this, getProduct(TeMaiCopyActivity.this), true);
                    }
                });
            }
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            // The empty state's add button asks the presenter to look up a product by barcode.
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TemaiPresenter) getTemaiPresenter(TeMaiCopyActivity.this)).queryProductByBarcode();
                }
            });
        }
    }

    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean bean) {
        hideLoadingProgress();
        applyGoodsDetail(bean);
    }

    /**
     * Shared by onGoodsDetailLoaded, request code 100 and GoodsSpecsHolder. It replaces the
     * product, writes goods_detail to both product and request extend, refills picList from the
     * detail's pictures (addPicture stops at maxPicCount), and uses the first picture for the
     * card.
     */
    private void applyGoodsDetail(GoodsDetails.ResultBean bean) {
        product = new ProductInfo();
        product.setSkuId(bean.getSkuId());
        product.setSkuName(bean.getSkuName());
        product.setSkuReferPrice(bean.getReferPrice());
        String goodsDetail = bean.getSkuHyperTextDesc();
        product.setGoods_detail(goodsDetail);
        request.getExtend().setGoods_detail(goodsDetail);
        edProductName.setText(bean.getSkuName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(bean.getReferPrice(), true));
        if (!TextUtils.isEmpty(goodsDetail) && !"[]".equals(goodsDetail)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }
        List<GoodsDetails.ResultBean.PicListBean> pics = bean.getPicList();
        if (pics != null && !pics.isEmpty()) {
            product.setSkuPicUrl(pics.get(0).getUrl());
        }
        // Cleared here, in place, because two of the three callers have not cleared picList
        // beforehand.
        picList.clear();
        if (pics != null) {
            for (GoodsDetails.ResultBean.PicListBean item : pics) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = item.getUrl();
                if (picList.size() <= 6) {
                    addPicture(entry);
                }
            }
        }
        refreshProductCard(product, true);
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        // The list reference is replaced before the detail loads, so onActivityLoaded matches stores
        // against this list.
        productShopList = shopList;
        mPresenter.loadTemai(token);
    }

    /**
     * Fills the form from the activity being copied. It runs only after onShopListLoaded has set
     * productShopList. Its values go both to the views and to request. The state kept in fields
     * (times, display mode, delivery type, selected theme) is also set, so a save without any
     * edits still passes validateRequest.
     */
    @Override
    public void onActivityLoaded(TemaiResponse result) {
        response = result;
        hideLoadingProgress();

        // Without spec groups the single-product fields are shown. Otherwise specsView gets the
        // groups and the single-product layout is hidden.
        if (result.getSpec_group() == null || result.getSpec_group().isEmpty()) {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
        } else {
            specsView.setDataNeedTrans(result.getSpec_group());
            productLayout.setVisibility(View.GONE);
        }

        product = new ProductInfo();
        product.setGoods_detail(result.getExtend().getGoods_detail());
        product.setSkuId(result.getExtend().getSkuId());
        product.setSkuName(result.getExtend().getSku_name());
        // The original price is stored as a string, as setSkuReferPrice takes elsewhere.
        product.setSkuReferPrice(String.valueOf(result.getOriginal_price()));
        if (result.getCover_img() != null && !result.getCover_img().isEmpty()) {
            product.setSkuPicUrl(result.getCover_img().get(0).getUrl());
        }
        refreshProductCard(product, true);

        userCount = result.getUser_count();
        edProductPrice.setText(NumberFormatUtils.formatLongAmount(result.getOriginal_price(), true));
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(result.getFloor_price(), true));

        edProductNumber.setText(result.getGoods_num() + "");
        edProductName.setText(result.getGoods_name());

        // The cover images replace picList in place, so the adapter's shared reference stays
        // valid.
        if (result.getCover_img() != null && !result.getCover_img().isEmpty()) {
            picList.clear();
            picList.addAll(result.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayMode = result.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        // findThemeNameByTag also sets selectedTheme, which validateRequest requires.
        tvActiveTheme.setText(findThemeNameByTag(result.getType()));
        request.setType(result.getType());

        // Server times are seconds. The 1000L keeps the product a long: 1,700,000,000 × 1000 is
        // far past the int limit of 2,147,483,647.
        tvBuyTime.setText(DateUtils.formatDateMinute(result.getStart_time() * 1000L));
        request.setStart_time(result.getStart_time());
        saleStartMs = result.getStart_time() * 1000L;

        tvBuyEndTime.setText(DateUtils.formatDateMinute(result.getEnd_time() * 1000L));
        request.setEnd_time(result.getEnd_time());
        saleEndMs = result.getEnd_time() * 1000L;

        edBuyMax.setText(result.getUser_goods_limit() + "");
        request.setUser_goods_limit(result.getUser_goods_limit());

        deliveryType = result.getDelivery_type();

        // Any delivery type other than 1 is labelled as the second menu option.
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");

        useCouponView.setOpen(result.getUse_coupon_flag() == 2);

        if (result.getExtend() != null) {
            edProductPromotion.setText(result.getExtend().getAd_desc());
            if (result.getExtend().getTag_data() != null && result.getExtend().getTag_data().size() > 0) {
                tvServerType.setText(String.format("已选%s项", result.getExtend().getTag_data().size()));
            } else {
                tvServerType.setText("");
            }
            if (result.getExtend().getRecommend_data() != null
                    && (!TextUtils.isEmpty(result.getExtend().getRecommend_data().getAvatar())
                    || !TextUtils.isEmpty(result.getExtend().getRecommend_data().getText())
                    || !TextUtils.isEmpty(result.getExtend().getRecommend_data().getVideo()))) {
                tvManagerRecommend.setText("已编辑内容");
            } else {
                tvManagerRecommend.setText("");
            }

            if (!TextUtils.isEmpty(result.getExtend().getGoods_detail()) && !"[]".equals(result.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                request.getExtend().setGoods_detail(result.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
            }

            // Each ticket becomes a CouponDetailsInfo for sendCouponView and a code-only
            // CouponInRequestInfo in request. This is the same pairing by coupon code that the
            // CouponList and CouponInfoHolder handlers keep.
            if (result.getExtend().getTicket_list() != null && !result.getExtend().getTicket_list().isEmpty()) {
                selectedCoupons.clear();
                for (CouponInRequestInfo couponInRequestInfo : result.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    info.setC_name(couponInRequestInfo.getCoupon_name());
                    info.setC_amt(couponInRequestInfo.getCoupon_amt());
                    info.setC_iscash(couponInRequestInfo.getCoupon_type());
                    selectedCoupons.add(info);

                    CouponInRequestInfo req = new CouponInRequestInfo();
                    req.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    request.getExtend().getTicket_list().add(req);
                }

                sendCouponView.bindCoupons(0, selectedCoupons, false);
                sendCouponView.showChecked();
            }

            // Share-earn settings are restored only when enabled. Type 5 fills three amounts and
            // other types fill one.
            if (result.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(result.getExtend().getShare_key_type());
                if (5 == result.getExtend().getShare_key_type()) {
                    shareEarnView.setEarnAmounts(result.getExtend().getCom() + "",
                            result.getExtend().getEnrol_amount() + "",
                            result.getExtend().getRecruit_amount() + "");
                } else {
                    shareEarnView.setMoney(result.getExtend().getCom() + "");
                }
            }

            // The invite view opens only when the loaded data has a QR URL, which is the same rule
            // validateRequest enforces.
            inviteDataView.setOpen(result.getExtend().getInvite_data() != null && !TextUtils.isEmpty(result.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(result.getExtend().getInvite_data());
            // 使用门店
            if (result.getExtend().getStore_list() != null && !result.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < result.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < productShopList.size(); j++) {
                        if (TextUtils.equals(result.getExtend().getStore_list().get(i), productShopList.get(j).getStoreid())) {
                            productShopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop, in list order, becomes sendCouponView's second shop info.
            for (ShopInfo shopInfo : productShopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }


            updateShopText(productShopList);

            // The raw store list is copied for now. validateRequest rebuilds it from the
            // selections at save time.
            request.getExtend().setStore_list(result.getExtend().getStore_list());

            //提货开始、结束时间
            tvStartTime.setText(DateUtils.formatDashDate(result.getExtend().getBuy_start_time() * 1000L));
            choiceStartTime.setVisibility(View.GONE);
            request.getExtend().setBuy_start_time(result.getExtend().getBuy_start_time());
            pickupStartMs = result.getExtend().getBuy_start_time() * 1000L;

            tvEndTime.setText(DateUtils.formatDashDate(result.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            request.getExtend().setBuy_end_time(result.getExtend().getBuy_end_time());
            pickupEndMs = result.getExtend().getBuy_end_time() * 1000L;

            cancelOrderView.setOpen(result.getRefund_flag() == 1);

            request.getExtend().setTag_data(result.getExtend().getTag_data());
            request.getExtend().setRecommend_data(result.getExtend().getRecommend_data());
            request.getExtend().setInvite_data(result.getExtend().getInvite_data());
        }
    }

    /**
     * Returns the tag of the first theme whose tagnum matches, and also makes it selectedTheme. An
     * empty list or no match returns "" and leaves selectedTheme unchanged. So the lookup finds a
     * theme only if setupActiveThemes has run before onActivityLoaded.
     */
    private String findThemeNameByTag(int tagnum) {
        if (activeThemeList == null || activeThemeList.isEmpty()) {
            return "";
        }
        for (SendCouponTypeInfo info : activeThemeList) {
            if (tagnum == info.getTagnum()) {
                selectedTheme = info;
                return info.getTag();
            }
        }
        return "";
    }

    @Override
    public void onLoadActivityFailed(String message) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Rebuilds serviceShopList as a new list from the detail's use stores, each one preselected.
     * The store label therefore shows all of them.
     */
    @Override
    public void loadDeliveryShops(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : useStoreList) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            serviceShopList.add(info);
        }

        updateShopText(serviceShopList);
    }

    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list) {

    }

    /**
     * Sets up the themes, then builds each rule text by adding "\r\n" after every entry. For
     * example ["a", "b"] gives "a\r\nb\r\n".
     */
    @Override
    public void onConfigLoaded(ConfigInfoResponse response) {
        // 初始化
        if (response.getMegasaletags() != null) {
            setupActiveThemes(response.getMegasaletags());
        } else {
            setupActiveThemes(null);
        }
        String useRule = "";
        for (String str : response.getUseCoupon()) {
            useRule += (str + "\r\n");
        }
        useCouponView.setRules(useRule);

        String shareRule = "";
        for (String str : response.getSharedes()) {
            shareRule += (str + "\r\n");
        }
        shareEarnView.setRules(shareRule);

        String cancelRule = "";
        for (String str : response.getCanceldes()) {
            cancelRule += (str + "\r\n");
        }
        cancelOrderView.setRules(cancelRule);

    }

    public void onLoadEmpty() {

    }

    public void onLoadFinished() {

    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(mContext, message);

        finishActivity();
    }

    @Override
    public void onSubmitSuccess(TemaiResponse response) {

    }

    @Override
    public void onConfigFailed(String message) {
        setupActiveThemes(null);
    }

    @Override
    public void showQueryFailedDialog() {
        // Built once with a title and a confirm button whose callbacks do nothing, then shown
        // again on each failure.
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.ofFullOptions("商品查询失败", false, false, "", "确定", new DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onError(String message) {
        hideLoadingProgress();
        showToast(message);
    }

    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        addPicture(entry);
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteView;
        public ImageView picView;
        public TextView statusView;

        /**
         * Finds the picture, upload-status and delete views once per inflated item.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.share_pic);
            statusView = itemView.findViewById(R.id.tv_upload_status);
            deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * After setData, items is the same list object as the activity's picList. A removal here
     * therefore changes the pictures that buildGoodsRequest submits.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<CoverImgBean> items;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // items must be set first; initView calls setData before attaching the adapter.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            CoverImgBean bean = items.get(position);
            Glide.with(getPicAdapterContext(TeMaiCopyActivity.this))
                    .load(bean.getUrl())
                    .placeholder(R.drawable
                            .ls_default_icon)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(viewHolder.picView);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            // Removes by the position captured at bind time, then redraws all items so every
            // position is rebound.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<CoverImgBean> list) {
            items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Code 5 brings the rich-text editor result. Code 100 brings a spec list and a goods detail.
     * Every result, these included, is also passed to batchImageUtils at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String content = data.getStringExtra("data");
            // A product is created if none exists, so the edited detail is kept for the next
            // editor launch and for buildGoodsRequest.
            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(content);
            request.getExtend().setGoods_detail(content);

            if (!TextUtils.isEmpty(content) && !"[]".equals(content)) {
                tvRichText.setText("已编辑内容");

            } else {
                tvRichText.setText("");
            }
        } else if (data != null && requestCode == 100) {
            // An empty or missing spec list leaves specsView unchanged. A goods detail replaces
            // the product and the pictures.
            ArrayList list = (ArrayList) data.getSerializableExtra("list");
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
            GoodsDetails.ResultBean goodsDetails = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (goodsDetails != null) {
                applyGoodsDetail(goodsDetails);
            }
        }

        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same handling as request code 100, delivered as an event.
     */
    public void onEventMainThread(GoodsSpecsHolder holder) {
        if (holder.getList() != null) {
            ArrayList list = holder.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }
        if (holder.getGoods() != null) {
            GoodsDetails.ResultBean goodsDetails = holder.getGoods();
            if (goodsDetails != null) {
                applyGoodsDetail(goodsDetails);
            }
        }
    }

    /**
     * Clears the pictures and the current detail before asking for the chosen sku's goods detail.
     * The reply arrives in onGoodsDetailLoaded.
     */
    public void onEventMainThread(ProductSelectionHolder event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        picList.clear();
        picAdapter.setData(picList);
        if (product != null) {
            product.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetails(event.getInfo().getSkuId());


    }

    /**
     * Same reset as the product selection, but it loads a salable marketing detail, whose reply
     * arrives in onSalableDetailLoaded.
     */
    public void onEventMainThread(MarketingItemHolder event) {
        picList.clear();
        picAdapter.setData(picList);
        if (product != null) {
            product.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadSalableMarketingDetail(event.getInfo());
    }

    /**
     * Same rule as onActivityLoaded: show the tag count, or a blank for no tags.
     */
    private void updateTagText(List<TagDataBean> list) {
        if (list != null && list.size() > 0) {
            tvServerType.setText(String.format("已选%s项", list.size()));
        } else {
            tvServerType.setText("");
        }
    }

    /**
     * Counts as edited when any of avatar, text or video is non-empty.
     */
    private void updateRecommendText(RecommendData data) {
        if (data != null && (!TextUtils.isEmpty(data.getAvatar()) || !TextUtils.isEmpty(data.getText())
                || !TextUtils.isEmpty(data.getVideo()))) {
            tvManagerRecommend.setText("已编辑内容");
        } else {
            tvManagerRecommend.setText("");
        }
    }

    /**
     * Drops the coupon with the event's code from selectedCoupons and from request's ticket_list.
     * Each loop breaks right after its removal, so the for-each never moves on over a list it has
     * just changed.
     */
    public void onEventMainThread(final CouponInfoHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo item : selectedCoupons) {
                if (TextUtils.equals(item.getC_bmd5(), holder.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(item);
                    break;
                }
            }
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo couponInRequestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }


    }

    /**
     * Adds event coupons whose code is not yet selected, then keeps the first 10 with earlier
     * picks first. For example, 8 selected plus 5 new gives 13, so 10 are kept and a toast is
     * shown. ticket_list is then rebuilt from selectedCoupons, even when the event is empty.
     */
    public void onEventMainThread(CouponList event) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean has = false;
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        has = true;
                    }
                }
                if (!has) {
                    list.add(event.getList().get(i));
                }
            }
            selectedCoupons.addAll(list);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> newInfo = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newInfo.add(selectedCoupons.get(i));
                }
                // Replaces the list reference. bindCoupons below hands the new list to
                // sendCouponView.
                selectedCoupons = newInfo;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(0, selectedCoupons, true);
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : selectedCoupons) {
                CouponInRequestInfo req = new CouponInRequestInfo();
                req.setCoupon_code(info.getC_bmd5());
                request.getExtend().getTicket_list().add(req);
            }
        }

    }

    /**
     * The event's code and name become sendCouponView's first shop info.
     */
    public void onEventMainThread(CodeNamePair event) {
        if (event == null) {
            return;
        }
        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);

    }

    /**
     * Refills productShopList in place, keeping the reference the shop dialog was given. An empty
     * or missing list is ignored.
     */
    public void onEventMainThread(ShopListHolder event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        productShopList.clear();
        productShopList.addAll(event.getShopList());
        for (ShopInfo shopInfo : productShopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);

                break;
            }
        }

        updateShopText(productShopList);
    }

    /**
     * Type 1 clears all coupons from both lists. Type 3 hides or shows the single-product layout
     * according to isToggle. Other types do nothing.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        // The chosen tags are stored through an unchecked raw ArrayList cast.
        request.getExtend().setTag_data((ArrayList) event.getResultList());
        updateTagText(event.getResultList());
    }

    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData recommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);
        updateRecommendText(recommendData);
    }

    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        // getRecommendData here returns the InviteData that is stored in extend and shown by
        // inviteDataView.
        InviteData inviteData = event.getRecommendData();
        request.getExtend().setInvite_data(inviteData);
        inviteDataView.setInviteData(inviteData);
    }

    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }


    /**
     * Sets the text and shows the view if it was gone. An id not found under view is ignored.
     */
    private void setViewText(View view, int resId, String text) {
        TextView textView = view.findViewById(resId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && View.GONE == textView.getVisibility()) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Business types "1" and "2" each have their own title and tips. Any other type keeps the
     * layout's texts.
     */
    private void updateBindTitle() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setViewText(section0, R.id.tv_add,
                    getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setViewText(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setViewText(section0, R.id.tv_add,
                    getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setViewText(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Walks the list backwards, so name ends as the first selected store in list order. One
     * selection shows that name, more than one shows the count, and none shows the prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> list) {
        int selectCount = 0;
        String name = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                name = list.get(i).getStorename();
                selectCount++;
            }
        }
        if (selectCount == 1) {
            tvShop.setText(name);
        } else if (selectCount > 1) {
            tvShop.setText("已选择" + selectCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Menu ids "1" and "3" become deliveryType when chosen. The label starts at the first option
     * until a pick or onActivityLoaded changes it.
     */
    private void setupDeliveryTypeMenu() {
        BaseMenuInfo m1 = new BaseMenuInfo();
        m1.setName("到店自提");
        m1.setId("1");
        BaseMenuInfo m2 = new BaseMenuInfo();
        m2.setName("自提+配送");
        m2.setId("3");
        deliveryTypeMenus.add(m1);
        deliveryTypeMenus.add(m2);

        tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(deliveryTypeMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo menuInfo) {
                        tvTihuoType.setText(menuInfo.getName());
                        deliveryType = Integer.valueOf(menuInfo.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Third save-time check. It runs only after validateRequest has passed.
     */
    public static boolean isRequestValid(TeMaiCopyActivity activity) {
        return activity.validateDeliveryTime();
    }

    /**
     * This and the following context getters all return the activity's mContext.
     */
    public static Context getInviteContext(TeMaiCopyActivity activity) {
        return activity.mContext;
    }

    public static Context getTagListContext(TeMaiCopyActivity activity) {
        return activity.mContext;
    }

    public static ExBasePresenter getTemaiPresenter(TeMaiCopyActivity activity) {
        return activity.mPresenter;
    }

    public static Context getRouterContext(TeMaiCopyActivity activity) {
        return activity.mContext;
    }

    public static ArrayList getActiveThemeList(TeMaiCopyActivity activity) {
        return activity.activeThemeList;
    }

    public static ExBasePresenter getPresenter7(TeMaiCopyActivity activity) {
        return activity.mPresenter;
    }

    public static Context getPicAdapterContext(TeMaiCopyActivity activity) {
        return activity.mContext;
    }

    public static ProductInfo getProduct(TeMaiCopyActivity activity) {
        return activity.product;
    }

    public static com.bigkoo.pickerview.builder.TimePickerBuilder getTimePickerBuilder(TeMaiCopyActivity activity) {
        return activity.timePickerBuilder;
    }

    public static TimePickerView setTimePicker(TeMaiCopyActivity activity, TimePickerView timePicker) {
        return activity.timePicker = timePicker;
    }

    public static void refreshProductView(TeMaiCopyActivity activity, ProductInfo info, boolean edit) {
        activity.refreshProductCard(info, edit);
    }

    public static TimePickerView getTimePicker(TeMaiCopyActivity activity) {
        return activity.timePicker;
    }

    public static ProductInfo setProduct(TeMaiCopyActivity activity, ProductInfo product) {
        return activity.product = product;
    }

    public static Context getGoodsSearchContext(TeMaiCopyActivity activity) {
        return activity.mContext;
    }

    public static TemaiRequest getRequest4(TeMaiCopyActivity activity) {
        return activity.request;
    }

    public static ArrayList getDeliveryTypeMenus(TeMaiCopyActivity activity) {
        return activity.deliveryTypeMenus;
    }

    public static int setDeliveryType(TeMaiCopyActivity activity, int deliveryType) {
        return activity.deliveryType = deliveryType;
    }

    public static int setSettingState(TeMaiCopyActivity activity, int settingState) {
        return activity.settingState = settingState;
    }

    public static String getDayText(TeMaiCopyActivity activity, Date date) {
        return activity.formatDay(date);
    }

    public static String getDateTimeText(TeMaiCopyActivity activity, Date date) {
        return activity.formatDateTime(date);
    }
}
