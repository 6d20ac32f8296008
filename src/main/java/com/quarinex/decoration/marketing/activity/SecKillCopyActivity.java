/*
 * Builds a flash-sale (seckill) activity form that is prefilled from an existing activity and
 * submitted as a SecKillRequest. On create it asks SecKillPresenter for config and the shop list.
 * showShopList then loads the existing activity by token, and showSecKillData copies its prices,
 * times, shops, coupons and settings into the widgets and into the shared request. Product,
 * picture, coupon and shop changes arrive through the onEventMainThread handlers and
 * onActivityResult, which update both the screen and the request. Tapping save resets the goods
 * list, runs validateGoodsFields, validateCommonFields and validateDeliveryTime in that order, and
 * hands the filled request to saveSecKill.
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

import album.AlbumManager;

import butterknife.BindView;

import app.channel.ChannelView;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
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
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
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

import app.core2.ServiceHub;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import decoration.model.GoodsSpecsHolder;
import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import com.blankj.utilcode.util.KeyboardUtils;

import app.adapter.BaseListAdapter;

import decoration.model2.CategoryHolder;
import events.CategoryRefreshEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.IdDescPair;
import events.ProductClearEvent;
import decoration.model2.ProductDetailHolder;

import decoration.util.IntRangeInputFilter;
import decoration.util.MenuItemConverter;
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import com.bumptech.glide.Glide;

import router.RoutePath;

import app.model.CodeNamePair;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

/**
 * Serves as the presenter's view. The presenter reads the form through getRequest and reports back
 * through the show callbacks. It also implements BatchImageUtils.PicUploadCallback and is handed
 * to BatchImageUtils in onCreate, so uploaded pictures come back through onPicUploaded.
 */
@RoutePath(path = "copyseckill")
public class SecKillCopyActivity extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements BatchImageUtils.PicUploadCallback, SecKillContract.View {
    @BindView(4496)
    TitleBarLayout titleBarLayout;
    /**
     * Kept as a field so that the ChannelView callbacks built in showEmptyProducts, and
     * onProductAdded, can dismiss the same dialog instance.
     */
    private SelectChannelDialog channelDialog;
    @BindView(4413)
    TextView tvStartTime; // 开始时间
    @BindView(3467)
    TextView tvEndTime; // 结束时间
    /**
     * Collapse control. Its click hides settingLayout and itself and shows tvZhankai, and
     * tvZhankai does the reverse. The end of initView starts them in the expanded state.
     */
    @BindView(4374)
    TextView tvShouqi;
    @BindView(4847)
    TextView tvZhankai;
    @BindView(4279)
    LinearLayout settingLayout;
    /**
     * Horizontal list of cover pictures, drawn by PicAdapter over the picList field.
     */
    @BindView(4232)
    RecyclerView rvPicList;
    @BindView(3808)
    LinearLayout addPic;
    /**
     * Shows the shop summary built by refreshShopText. Tapping opens ShopChoiceDialog over the
     * shop list that matches request.getService_type().
     */
    @BindView(4119)
    TextView tvShop; // 选择门店
    @BindView(4276)
    SendCouponView sendCouponView;
    @BindView(4792)
    UseCouponView useCouponView;
    @BindView(4283)
    ShareEarnView shareEarnView;
    @BindView(3260)
    CancelOrderView cancelOrderView;
    /**
     * Shows the chosen delivery type name. Its menu is built in initTihuoType and writes
     * deliveryType.
     */
    @BindView(4480)
    TextView tvTihuoType; // 提货类型
    /**
     * Second tap target for the pick-up start date. It opens the same date-only picker as
     * tvStartTime and is hidden once a start date has been set or loaded.
     */
    @BindView(3321)
    TextView choiceStartTime;
    /**
     * Second tap target for the pick-up end date. It is hidden once an end date has been set or
     * loaded.
     */
    @BindView(3319)
    TextView choiceEndTime;
    /**
     * The single-product name, reference price, sale price, stock and promotion fields that
     * validateGoodsFields reads when specsView is closed.
     */
    @BindView(3481)
    EditText edProductName;
    @BindView(3483)
    EditText edProductPrice;
    @BindView(3477)
    EditText edProductActivePrice;
    @BindView(3482)
    EditText edProductNumber;
    @BindView(3484)
    EditText edProductPromotion;
    /**
     * Not typed into here. A tap opens the description editor, and the text is set from the
     * description field by the IdDescPair handler or showSecKillData.
     */
    @BindView(3478)
    TextView edProductDesc;

    @BindView(4707)
    TextView tvSave;
    /**
     * Shows the tag of selectedCouponType. Its click listener is attached only when setCouponTypes
     * runs.
     */
    @BindView(4277)
    TextView tvSendCouponType;

    /**
     * Shows an edited-content marker when the goods rich text is present, and is blank when that
     * text is empty or "[]". Tapping opens the rich text editor with request code 5.
     */
    @BindView(4118)
    TextView tvRichText;

    /**
     * Toggle icon for displayMode: the checked icon while the mode is 1, the unchecked icon while
     * it is 2.
     */
    @BindView(4378)
    ImageView ivShowMini;
    /**
     * The single request object shared by the validators, the time picker callback and the event
     * handlers. The presenter reads it through getRequest, so only what has been written into it
     * by save time is sent.
     */
    private SecKillRequest request;
    private SecKillResponse response;
    /**
     * Created and set up in onCreate, given every activity result, and released in onDestroy.
     */
    private BatchImageUtils imageUtils;
    private BaseConfirmDialog confirmDialog;
    /**
     * Display flag copied into the request: 1 when ivShowMini is checked and 2 when it is
     * unchecked. It starts at 1 and is overwritten from the loaded activity.
     */
    private int displayMode = 1;
    /**
     * Theme chosen from couponTypes, either through the menu or as a side effect of
     * findCouponTypeTag. validateCommonFields refuses to save while it is null and copies its
     * tagnum into the request type.
     */
    private SendCouponTypeInfo selectedCouponType;

    /**
     * Upper bound on picList, enforced by showSharePic and pickImages.
     */
    private final int maxPicCount = 6;

    /**
     * Product section. showProductSection and the ProductClearEvent handler look up its children
     * by id (tv_content, tv_none, tv_type_tip, tv_cancel, tv_change, tv_add) to switch between the
     * product summary and the add prompt.
     */
    @BindView(3885)
    View section0;
    /**
     * initView makes singleLayout and activeLayout visible and hides batchLayout.
     */
    @BindView(4380)
    LinearLayout singleLayout;
    @BindView(3160)
    LinearLayout activeLayout;
    // 批量样式
    @BindView(3211)
    LinearLayout batchLayout;
    @BindView(3212)
    XLinearLayout batchList;
    @BindView(3170)
    TextView add;
    /**
     * Currently linked product; null means none, and showProductSection then shows the add prompt.
     * It is rebuilt from goods details, marketing details or the loaded activity.
     */
    private ProductInfo product;
    /**
     * When open, validateGoodsFields builds the request specs from its rows, and the commission
     * check compares against its getZuidijia value instead of the sale price field.
     */
    @BindView(4400)
    SpecsView specsView;
    private PicAdapter picAdapter;
    private LinearLayoutManager picLayoutManager;
    /**
     * Read from the launching intent's extras. It is passed to loadSecKillResponse only after the
     * shop list has arrived.
     */
    private String token;
    /**
     * Shops used when the request service type is 2. showShopList replaces this list, the
     * ShopListHolder handler refills it in place, and showSecKillData marks entries selected from
     * the loaded store list.
     */
    private ArrayList<ShopInfo> productShops = new ArrayList<>();
    /**
     * Shops used when the service type is 3. onMarketingDetailLoaded rebuilds this list with every
     * entry selected.
     */
    private ArrayList<ShopInfo> serviceShops = new ArrayList<>();
    private ArrayList<ShopInfo> pendingShops = new ArrayList<>();

    /**
     * Rebuilt from timePicker on every picker tap, so the finish button in the custom layout acts
     * on the most recently shown dialog.
     */
    private TimePickerView timePickerDialog;
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    // 0/1：提货开始/结束日期，2/3：秒杀开始/结束时间
    private int pickerType;

    /**
     * Coupons to send. The CouponList handler caps this list at 10, and the request's ticket list
     * mirrors it by code.
     */
    private ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    /**
     * Rows drawn by ProductAdapter, which also edits and removes entries in place.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    /**
     * Cover pictures. After setData, PicAdapter holds this same list instance, so its delete
     * button edits this list directly. validateGoodsFields refuses to save while the list is
     * empty.
     */
    private ArrayList<CoverImgBean> picList = new ArrayList<>();
    private ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();

    /**
     * Goods description text. It is set from IdDescPair events or from the loaded activity and
     * copied into the request's desc on save.
     */
    private String description;
    /**
     * The four times are epoch milliseconds, and 0 means not chosen. The request receives them
     * divided by 1000, and validateCommonFields rejects any that is still 0 or less.
     */
    private long buyStartTime;
    private long buyEndTime;
    private long deliveryStartTime;
    private long deliveryEndTime;
    /**
     * From the intent extras. When it is empty the screen acts as a new activity: the cancel link
     * is hidden, and choosing another product first clears the pictures and the product's goods
     * detail.
     */
    private String activityId;
    /**
     * The starting value 1 matches the in-store pickup option that initTihuoType shows by default.
     * The menu can switch it to 3.
     */
    private int deliveryType = 1;
    private ArrayList<BaseMenuInfo> tihuoTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }


    @Override
    public int getMode() {
        return 0;
    }

    /**
     * The presenter reads the form from here. showEmptyProducts also reads the dialog goods name
     * from it.
     */
    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    /**
     * Turns a marketing item's details into the current product. The member price becomes the
     * reference price, and the item's single picture is appended to the existing cover pictures
     * rather than replacing them. The method then redraws the product section and rebuilds the
     * service shops through onMarketingDetailLoaded.
     */
    @Override
    public void showMarketingDetail(SalableMarketingDetail detail) {
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(detail.getStkId());
        product.setSkuName(detail.getStkName());
        product.setSkuReferPrice(detail.getMemPrice());
        String str = detail.getSkuDetail();
        product.setGoods_detail(str);

        edProductName.setText(detail.getStkName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(detail.getMemPrice(), true));
        // An empty JSON array string counts as no rich text, so the marker is cleared and the
        // request's goods detail is set to an empty string.
        if (TextUtils.isEmpty(str) || "[]".equals(str)) {
            tvRichText.setText("");
            request.getExtend().setGoods_detail("");
        } else {
            tvRichText.setText("已编辑内容");
            request.getExtend().setGoods_detail(str);
        }
        // This local list shadows the picList field, so the loop below uses this.picList to reach
        // the field.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
            picListBean.setUrl(detail.getSkuPic());
            picList.add(picListBean);
        }
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        for (GoodsDetails.ResultBean.PicListBean pic : picList) {
            BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
            sharePicEntry.picWebUrl = pic.getUrl();

            // showSharePic also refuses once picList holds maxPicCount entries, and that check is
            // the one that keeps the list within the cap.
            if (this.picList.size() <= maxPicCount) {
                showSharePic(sharePicEntry);
            }
        }
        showProductSection(product, true);

        onMarketingDetailLoaded(detail);
    }

    /**
     * Copies the shared settings into the request and checks them in order: theme, sale start and
     * end, pick-up start and end, purchase limit, shops, then commission. It stops at the first
     * problem with a toast and returns false. Fields set before that point stay on the request.
     */
    public boolean validateCommonFields() {
        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        }
        // The type is written before the remaining checks, so it stays on the request even when a
        // later check fails.
        request.setType(selectedCouponType.getTagnum());
        if (buyStartTime <= 0) {
            showToast("请选择秒杀开始时间");
            return false;
        }
        if (buyEndTime <= 0) {
            showToast("请选择抢秒杀結束时间");
            return false;
        }
        if (deliveryStartTime <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }

        if (deliveryEndTime <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        } else {
            // edBuyMax carries IntRangeInputFilter(1, 10000), which limits what can be typed
            // before it is parsed here.
            request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        }

        request.setDisplay(displayMode);
        // The extend is created when absent, because the store list, share settings and pick-up
        // values below are written into it.
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        // Stores come from the list that matches the service type: productShops for 2 and
        // serviceShops for 3. Any other type leaves the list empty, so the store check fails.
        ArrayList<String> store_list = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();
        if (request.getService_type() == 2) {
            shops = productShops;
        } else if (request.getService_type() == 3) {
            shops = serviceShops;
        }
        for (ShopInfo shop : shops) {
            if (shop.isSelect()) {
                store_list.add(shop.getStoreid());
            }
        }
        if (store_list.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(store_list);

        // Coupon flag 2 means the use-coupon switch is on and 1 means off. showSecKillData reads 2
        // back as open.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        // The commission must be non-zero and strictly below the sale price. Without specs the
        // price field is scaled by 100 first. A price of "9.90" gives 990.00, so a commission of
        // 990 or more is rejected and 500 passes.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else {
                BigDecimal sellingPriceBD = new BigDecimal(shareEarnView.getMoney());
                BigDecimal mMaxSellingPriceBD;
                if (specsView.isOpen()) {
                    mMaxSellingPriceBD = new BigDecimal(specsView.getZuidijia());
                } else {
                    mMaxSellingPriceBD = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
                }
                int compare = sellingPriceBD
                        .compareTo(mMaxSellingPriceBD);
                if (compare >= 0) {
                    showToast("佣金金额不能大于秒杀价");
                    return false;
                }
            }
            request.getExtend().setShare_key_enable(true);
            // getType returns a string that is parsed into the share key type. Type "5" splits the
            // commission into three tiered amounts, which matches how showSecKillData restores
            // type 5.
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

        // Refund flag 1 when the cancel-order switch is on and 0 otherwise. showSecKillData opens
        // the switch only for 1.
        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }
        request.setDelivery_type(deliveryType);
        return true;
    }

    /**
     * Fills the goods part of the request in one of two shapes. With specsView open it rebuilds
     * the request specs from every spec row and puts the pictures, name, promotion and description
     * on the request and its extend. Otherwise it fills a single entry in the request goods. Like
     * validateCommonFields, it stops at the first empty value with a toast.
     */
    public boolean validateGoodsFields() {
        if (specsView.isOpen()) {
            // Cleared first so that a second save attempt does not append the rows twice.
            request.getSpecs().clear();
            for (SpecsProductInfo productInfo : specsView.getData()) {
                RequestGoodsInfo rgi = new RequestGoodsInfo();
                rgi.setSku_id(productInfo.getSkuId());
                rgi.setGoods_name(productInfo.getSkuName());
                // Spec row prices and stock are strings parsed with Long.valueOf and
                // Integer.valueOf, so they must hold plain integers. A decimal or empty value
                // throws NumberFormatException.
                rgi.setOriginal_price(Long.valueOf(productInfo.getSkuReferPrice()));
                rgi.setFloor_price(Long.valueOf(productInfo.getPrice()));
                rgi.setGoods_num(Integer.valueOf(productInfo.getStock()));
                ArrayList<CoverImgBean> cis = new ArrayList<>();
                CoverImgBean ci = new CoverImgBean();
                ci.setUrl(productInfo.getPic());
                cis.add(ci);
                rgi.setCover_img(cis);

                // Spec groups are attached only when the row has attribute and option pairs.
                if (productInfo.getSpecs() != null && !productInfo.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> sgs = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : productInfo.getSpecs()) {
                        SpecsGroup sg = new SpecsGroup();
                        sg.setName(specs.getAttrName());
                        sg.setValue(specs.getOptionName());
                        sgs.add(sg);
                    }
                    rgi.setSpec_group(sgs);
                }
                request.getSpecs().add(rgi);
            }
            // In spec mode the pictures and name go on the request itself, while in single mode
            // they go on the goods entry.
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
                request.getExtend().setDesc(description);
            }
        } else {
            // When called from the save handler, a fresh empty goods list was set just before, so
            // this entry sits at index 0.
            request.getGoods().add(new RequestGoodsInfo());
            // With no linked product, no sku id or goods detail is set, but the typed name, prices
            // and count are still sent.
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }
            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                request.getGoods().get(0).setCover_img(picList);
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
                // Both prices pass through NumberFormatUtils.yuanToFen and BigDecimal.longValue,
                // which drops any remaining fraction. A result of 0 or less is refused.
                String smallUnit = NumberFormatUtils.yuanToFen(edProductPrice.getText().toString());
                long priceFen = new BigDecimal(smallUnit).longValue();
                if (priceFen <= 0) {
                    showToast("商品原价不能为0");
                    return false;
                }
                request.getGoods().get(0).setOriginal_price(priceFen);
            }
            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入秒杀价");
                return false;
            } else {
                String smallUnit = NumberFormatUtils.yuanToFen(edProductActivePrice.getText().toString());
                long priceFen = new BigDecimal(smallUnit).longValue();
                if (priceFen <= 0) {
                    showToast("商品秒杀价不能为0");
                    return false;
                }
                request.getGoods().get(0).setFloor_price(priceFen);
            }
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            } else {
                // The text is trimmed before parsing, and the field's filter limits it to 1 to
                // 10000.
                request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            }
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            // 商品描述
            request.getGoods().get(0).setDesc(description);
        }
        return true;
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    /**
     * Order matters here. The request must exist before initView, because showProductSection reads
     * its service type, and timePicker must be built before any picker tap. The two presenter
     * calls at the end start the load chain that ends in showSecKillData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.setupUploader();
        // Registers this screen for the onEventMainThread handlers below. onDestroy undoes the
        // registration.
        ServiceHub.register(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "发起秒杀活动", null, true);
        request = new SecKillRequest();
        Bundle bundle = getIntent().getExtras();
        token = bundle.getString("token");
        activityId = bundle.getString("activity_id");

        request = new SecKillRequest();
        initTimePicker();
        // Starts the request's extend with an empty store list.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        showLoadingProgress();
        // The config reply fills the theme list and the rule texts. The shop list reply triggers
        // loading the activity itself, so the shops exist before its store list is matched.
        mPresenter.getConfigInfo();
        mPresenter.getShopList();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The referrer comes from the intent extra key_refer_url and is null when there is no
        // intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillCopyActivity",
                "com.quarinex.decoration.marketing.activity.SecKillCopyActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Checks only the pick-up window. A start after the end is refused when both are set, and an
     * end that has already passed is refused. Because both are stored at day boundaries, choosing
     * the same day for both gives midnight to 23:59:59 and passes if that day has not ended.
     * TimeUtils.isTimeReached receives seconds, hence the division by 1000.
     */
    private boolean validateDeliveryTime() {
        if (deliveryStartTime != 0 && deliveryEndTime != 0 && deliveryStartTime > deliveryEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }

        if (TimeUtils.isTimeReached(deliveryEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Wires every control once. The product-dependent links in section0 are redrawn later by
     * showProductSection.
     */
    private void initView() {
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
        // product is still null here, so this draws the add prompt.
        showProductSection(product, true);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(picList);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);

        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImages();
            }
        });

        // Money filters go on both price fields, and a 1 to 10000 integer filter goes on the stock
        // count.
        edProductPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});

        // throttleFirst lets through only the first tap in each 1.5-second window, so quick
        // repeated taps open a single editor.
        RxView.clicks(edProductDesc)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Router.getInstance()
                                .build("desc_edit")
                                .withString("desc", description)
                                .navigation(mContext);
                    }
                });

        // The editor is seeded with the product's goods detail when present and otherwise with the
        // request's copy. Request code 5 is matched in onActivityResult.
        RxView.clicks(tvRichText)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Bundle bundle = new Bundle();
                        String data = "";
                        if (product != null && !TextUtils.isEmpty(product.getGoods_detail())) {
                            data = product.getGoods_detail();
                        } else if (request != null && request.getExtend() != null) {
                            data = request.getExtend().getGoods_detail();
                        }
                        bundle.putString("data", data);
                        bundle.putString("title", "活动详情描述");
                        Router.getInstance().build("decoration_rich_text_editor")
                                .with(bundle)
                                .navigation(SecKillCopyActivity.this, 5);
                    }
                });

        // Sale start uses the date plus hour and minute, without seconds. This tap sets no range,
        // so it uses whatever range the builder last had.
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true,
                        false});

                // Building again applies the type (and, for the end time, the range) that was just
                // set on the shared builder.
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                // Calendar.set with year, month and day leaves the time of day unchanged, so the
                // lower bound is the current moment, not midnight. Month index 11 is the last
                // month because Calendar counts months from zero.
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR),
                        startDate.get(Calendar.MONTH),
                        startDate.get(Calendar.DAY_OF_MONTH));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 11, 31);
                pickerType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true,
                        false});
                timePicker.setRangDate(startDate, endDate);

                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        // Flips displayMode between 1 and 2, shows the matching icon, and writes the mode to the
        // request at once.
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (displayMode == 1) {
                    displayMode = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayMode = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayMode);
            }
        });
        // Service type 2 opens an editable picker over productShops, and type 3 shows serviceShops
        // read-only. Any other type does nothing.
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(productShops)
                            .show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(serviceShops).setEditable(false)
                            .show(getSupportFragmentManager(), "shop_dialog");
                }

            }
        });
        // Pick-up start is a date only (year, month, day). choiceStartTime opens the same picker.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false,
                        false});
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });
        choiceStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false,
                        false});
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });
        // Pick-up end is also a date only. choiceEndTime opens the same picker.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false,
                        false});
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });
        choiceEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false,
                        false});
                timePickerDialog = timePicker.build();
                timePickerDialog.show();
            }
        });

        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });

        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });

        // The settings start expanded.
        tvShouqi.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.VISIBLE);
        tvZhankai.setVisibility(View.GONE);

        initTihuoType();


        // Shows the coupon area bound to the still empty selectedCoupons list.
        sendCouponView.bindCoupons(0, selectedCoupons, true);
        shareEarnView.setEditable(true);
        tvSave.setText("提交秒杀活动");

        // The goods list is reset before validation, so each attempt builds a fresh single-goods
        // entry. Validation runs in the order goods, common settings, then pick-up window. The
        // first failure aborts, and nothing is sent.
        RxView.clicks(tvSave)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        ArrayList<RequestGoodsInfo> rgis = new ArrayList<>();
                        request.setGoods(rgis);
                        if (!validateGoodsFields()) {
                            return;
                        }
                        if (!validateCommonFields()) {
                            return;
                        }
                        if (!validateDeliveryTime()) {
                            return;
                        }
                        mPresenter.saveSecKill(request);

                    }
                });
    }

    /**
     * Builds the two delivery choices with ids "1" and "3" and sets the label to the first,
     * matching deliveryType's starting value of 1. A choice parses its id into deliveryType. Each
     * call appends to tihuoTypes, and initView calls it once.
     */
    private void initTihuoType() {
        BaseMenuInfo t1 = new BaseMenuInfo();
        t1.setName("到店自提");
        t1.setId("1");

        BaseMenuInfo t3 = new BaseMenuInfo();
        t3.setName("自提+配送");
        t3.setId("3");

        tihuoTypes.add(t1);
        tihuoTypes.add(t3);

        tvTihuoType.setText("到店自提");

        RxView.clicks(tvTihuoType)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(tihuoTypes, new BaseMenuDialogV2.MenuV2SelectListener() {
                            @Override
                            public void onSelect(BaseMenuInfo item) {
                                tvTihuoType.setText(item.getName());
                                deliveryType = Integer.valueOf(item.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    /**
     * When the server sends no themes, two built-in ones with tagnum 1 and 2 are used; otherwise
     * the given list replaces couponTypes. The theme click listener is set here, so the theme
     * cannot be picked until showConfigInfo or showErrorMessage has called this method.
     */
    private void setCouponTypes(ArrayList<SendCouponTypeInfo> data) {
        couponTypes.clear();
        if (data == null || data.isEmpty()) {
            SendCouponTypeInfo info = new SendCouponTypeInfo();
            info.setTagnum(1);
            info.setTag("限量秒杀");
            couponTypes.add(info);
            info = new SendCouponTypeInfo();
            info.setTagnum(2);
            info.setTag("限时抢购");
            couponTypes.add(info);
        } else {
            // Assigns the reference rather than copying the elements, so couponTypes and data are
            // the same list afterwards.
            couponTypes = data;
        }
        tvSendCouponType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseMenuDialog.newInstance(MenuItemConverter.toCouponTypeMenu(couponTypes), new BaseMenuDialog.MenuSelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo item) {
                        selectedCouponType = MenuItemConverter.toCouponType(item);
                        tvSendCouponType.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

    }

    /**
     * Opens a channel dialog titled with the request's dialog goods name. Its dismiss callback
     * opens product search and its show callback loads goods categories, each closing the dialog
     * afterwards. bindDialog closes the dialog it is given.
     */
    @Override
    public void showEmptyProducts() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void dismiss() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void show() {
                mPresenter.loadGoodsCategories();
                channelDialog.dismiss();
            }

            @Override
            public void bindDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });

        channelDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    public void showNotice(String notice) {
    }

    @Override
    public void showEmptyState() {
    }

    /**
     * Acts as the success path: it shows a toast, hands a marketing-list refresh event to
     * ServiceHub, and closes the screen.
     */
    @Override
    public void showProgress() {
        showToast("提交成功");
        // 增加刷新列表
        ServiceHub.register(new LSPageRefreshEvent(EventCodes.REFRESH_MARKETING));
        finishActivity();
    }

    /**
     * A shop loading error shows the message and closes the screen.
     */
    @Override
    public void showShopError(String error) {
        ToastUtil.showToast(mContext, error);
        finishActivity();
    }

    /**
     * Ignores the error text, shows a fixed load-failure toast, and closes the screen.
     */
    @Override
    public void showError(String error) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Replaces productShops with the received list, then loads the activity by token.
     * showSecKillData marks shops from this list, so the order matters.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> data) {
        productShops = data;
        mPresenter.loadSecKillResponse(token);
    }

    /**
     * Null themes fall back to the built-in pair. Each rule list is joined with CRLF after every
     * entry, for the use-coupon, share and cancel views: ["a", "b"] becomes "a\r\nb\r\n". The
     * loops expect all three rule lists to be non-null.
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse data) {
        if (data.getSeckilltags() != null) {
            setCouponTypes(data.getSeckilltags());
        } else {
            setCouponTypes(null);
        }
        String rules = "";
        for (String rule : data.getUseCoupon()) {
            rules += rule + "\r\n";
        }
        useCouponView.setRules(rules);
        rules = "";
        for (String rule : data.getSharedes()) {
            rules += rule + "\r\n";
        }
        shareEarnView.setRules(rules);
        rules = "";
        for (String rule : data.getCanceldes()) {
            rules += rule + "\r\n";
        }
        cancelOrderView.setRules(rules);
    }

    /**
     * Applies only the detail's store list, through onMarketingDetailLoaded, and leaves the
     * product fields untouched.
     */
    @Override
    public void showEditDetail(SalableMarketingDetail detail) {
        hideLoadingProgress();
        onMarketingDetailLoaded(detail);
    }

    /**
     * Rebuilds serviceShops from the detail's usable stores, each marked selected. It shows them
     * in the shop summary whatever the current service type is.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        serviceShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean store : useStoreList) {
            ShopInfo shop = new ShopInfo();
            shop.setStoreid(store.getUseStoreCode());
            shop.setStorename(store.getUseStoreName());
            shop.setSelect(true);
            serviceShops.add(shop);
        }
        refreshShopText(serviceShops);
    }

    @Override
    public void showErrorMessage(String msg) {
        // An error message makes the theme list fall back to the two built-in themes.
        setCouponTypes(null);
    }

    @Override
    public void showMessage(String error) {
        // An empty message shows a default submit-failure text.
        showToast(TextUtils.isEmpty(error) ? "提交失败" : error);
    }

    public void onLoadFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    // 最多发送10张优惠券
    public void onEventMainThread(CouponList couponList) {
        // Merges the incoming coupons into selectedCoupons and skips any whose c_bmd5 is already
        // selected; entries inside the incoming list are not compared with each other. Past 10,
        // only the first 10 are kept, so earlier picks win. For example, 8 selected plus 5 new
        // gives 13, and the last 3 new ones are dropped.
        ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
        if (couponList != null && couponList.getList() != null && !couponList.getList().isEmpty()) {
            for (int i = 0; i < couponList.getList().size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(couponList.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    temp.add(couponList.getList().get(i));
                }
            }
            selectedCoupons.addAll(temp);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> newTemp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newTemp.add(selectedCoupons.get(i));
                }
                selectedCoupons = newTemp;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(0, selectedCoupons, true);
        }
        // The request's ticket list is rebuilt from selectedCoupons on every event, even an empty
        // one, so both lists hold the same codes.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : selectedCoupons) {
                CouponInRequestInfo ci = new CouponInRequestInfo();
                ci.setCoupon_code(info.getC_bmd5());
                request.getExtend().getTicket_list().add(ci);
            }
        }
    }

    /**
     * Sets the description field and its shown text. Null events are ignored.
     */
    public void onEventMainThread(IdDescPair product) {
        if (product == null) {
            return;
        }
        description = product.getDesc();
        edProductDesc.setText(description);
    }

    /**
     * Links a product from goods details. The previous cover pictures are replaced by the
     * product's pictures, up to maxPicCount, and its rich text detail is copied into the request
     * whether or not it is empty.
     */
    private void applyGoodsDetail(GoodsDetails.ResultBean detail) {
        product = new ProductInfo();
        product.setSkuId(detail.getSkuId());
        product.setSkuName(detail.getSkuName());
        product.setSkuReferPrice(detail.getReferPrice());
        String str = detail.getSkuHyperTextDesc();
        product.setGoods_detail(str);
        request.getExtend().setGoods_detail(str);
        edProductName.setText(detail.getSkuName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(detail.getReferPrice(), true));

        if (TextUtils.isEmpty(str) || "[]".equals(str)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = detail.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        // Cleared before adding, so pictures from an earlier product do not remain.
        this.picList.clear();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean pic : picList) {
                BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                sharePicEntry.picWebUrl = pic.getUrl();

                if (this.picList.size() <= maxPicCount) {
                    showSharePic(sharePicEntry);
                }
            }
        }
        showProductSection(product, true);
    }

    /**
     * Spec rows replace the specsView data only when non-empty. Goods details, when present,
     * relink the product through applyGoodsDetail.
     */
    public void onEventMainThread(GoodsSpecsHolder event) {

        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> data = event.getList();
            if (data != null && !data.isEmpty()) {
                specsView.setData(data);
            }
        }
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean detail = event.getGoods();
            if (detail != null) {
                applyGoodsDetail(detail);
            }
        }
    }

    public void onEventMainThread(MarketingItemHolder marketingItem) {

        if (TextUtils.isEmpty(activityId)) {
            // 从0开始自己新建活动的时候，重新选择商品，描述字段清空，否则不清空
            picList.clear();
            // Passing the same list again makes the adapter redraw after the clear.
            picAdapter.setData(picList);
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        // Shows loading, then asks the presenter for the chosen item's marketing details.
        showLoadingProgress();
        mPresenter.loadMarketingDetail(marketingItem.getInfo());
    }

    /**
     * Loads the full goods details for the chosen sku id behind a loading indicator.
     */
    public void onEventMainThread(ProductDetailHolder productDetailHolder) {
        if (productDetailHolder != null && productDetailHolder.getData() != null) {
            showLoadingProgress();
            mPresenter.loadGoodsDetail(productDetailHolder.getData().getSkuid());
        }
    }

    public void onEventMainThread(CategoryHolder categoryHolder) {
        if (categoryHolder == null || categoryHolder.getData() == null) {
            return;
        }
        // Asks the presenter for the products of the chosen category; null events or data are
        // ignored.
        mPresenter.loadCategoryProduct(categoryHolder.getData());
    }

    /**
     * Type 1 clears every chosen coupon and the request's ticket list, and type 2 does nothing.
     * Type 3 hides productLayout while its toggle is on and shows it otherwise.
     */
    public void onEventMainThread(CouponResetEvent couponResetEvent) {
        if (couponResetEvent == null) {
            return;
        }
        if (couponResetEvent.getType() == 1) {
            selectedCoupons.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (couponResetEvent.getType() == 2) {

        } else if (couponResetEvent.getType() == 3) {
            if (couponResetEvent.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes the coupon with the same c_bmd5 from both selectedCoupons and the request's ticket
     * list. Each loop breaks right after its removal, which stops iteration over a list that was
     * just changed and so avoids ConcurrentModificationException. Only the first match is removed.
     */
    public void onEventMainThread(CouponInfoHolder couponInfoHolder) {
        if (couponInfoHolder == null || couponInfoHolder.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo info : selectedCoupons) {
                if (TextUtils.equals(info.getC_bmd5(), couponInfoHolder.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(info);
                    break;
                }
            }
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), couponInfoHolder.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(info);
                    break;
                }
            }
        }
    }

    /**
     * Redraws section0 and the shop summary. With a named product it shows the summary, picture
     * and relation tip; otherwise it shows the add prompt, whose button starts a barcode product
     * search. isEditFirst decides whether the change and cancel links get click handlers.
     */
    private void showProductSection(ProductInfo product, boolean isEditFirst) {

        if (request != null && request.getService_type() == 2) {
            refreshShopText(productShops);
        }
        if (request != null && request.getService_type() == 3) {
            refreshShopText(serviceShops);
        }
        updateBusinessText();
        // A product without a name is treated like no product.
        if (product != null && !TextUtils.isEmpty(product.getSkuName())) {
            // 显示选择的商品
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setSectionText(section0, R.id.tv_goods_title, product.getSkuName());
            // Glide shows ls_default_icon when the picture fails to load.
            Glide.with(mContext).load(product.getSkuPicUrl()).error(R.drawable.ls_default_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // When activityId is non-empty this code leaves tv_cancel's visibility unchanged.
            if (TextUtils.isEmpty(activityId)) {
                // 新建活动时隐藏取消按钮
                section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }

            if (isEditFirst) {
                // 切换商品
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", true);
                        Router.getInstance()
                                .build("decoration_search_product_v2")
                                .with(bundle)
                                .navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel unlinks the product, resets the service type to 2, and redraws,
                        // which shows the add prompt.
                        SecKillCopyActivity.this.product = null;
                        request.setService_type(2);
                        showProductSection(SecKillCopyActivity.this.product, true);
                    }
                });
            }
        } else {
            // 显示添加商品的提示
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            // 选择我的商品
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.searchProductByBarcode();
                }
            });
        }
    }

    /**
     * Skips a null view, and makes a hidden view visible after setting its text.
     */
    private void setSectionText(View parent, int resId, String text) {
        TextView textView = parent.findViewById(resId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the add-prompt title and tips by session business type "1" or "2". Other values keep
     * the layout's own text.
     */
    private void updateBusinessText() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            String title = getString(R.string.yingxiao_bind_title_for_businesstype_2);
            String tips = getString(R.string.yingxiao_bind_tips_for_businesstype_2);
            setSectionText(section0, R.id.tv_add, title);
            setSectionText(section0, R.id.tv_add_tips, tips);
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            String title = getString(R.string.yingxiao_bind_title_for_businesstype_1);
            String tips = getString(R.string.yingxiao_bind_tips_for_businesstype_1);
            setSectionText(section0, R.id.tv_add, title);
            setSectionText(section0, R.id.tv_add_tips, tips);
        }
    }

    /**
     * Sale start and end pickers and the per-user purchase limit. They are bound like the other
     * views, so onCreate can use them.
     */
    @BindView(4077)
    TextView tvBuyTime;
    @BindView(4076)
    TextView tvBuyEndTime;
    @BindView(3448)
    EditText edBuyMax;

    /**
     * Code 5 returns the rich text editor's content. Code 100 returns spec rows under "list" and
     * goods details under "goods". Every result, whatever its code, is also passed on to
     * imageUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String str = data.getStringExtra("data");
            // The rich text can be saved before any product is linked, so an empty product is
            // created to hold it.
            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(str);
            request.getExtend().setGoods_detail(str);
            if (TextUtils.isEmpty(str) || "[]".equals(str)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        } else if (data != null && requestCode == 100) {
            ArrayList<SpecsProductInfo> info = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            if (info != null && !info.isEmpty()) {
                specsView.setData(info);
            }
            GoodsDetails.ResultBean detail = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (detail != null) {
                applyGoodsDetail(detail);
            }

        }

        //handle upload
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        int width = 1;
        int height = 1;
        // 华为机型使用 9998:9999 的裁剪比例
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                || Build.MANUFACTURER.contains("HUAWEI")) {
            width = 9998;
            height = 9999;
        }
        // Returns the same builder so the caller can keep using it.
        options.setAspectRatio(width, height);
        return options;
    }

    /**
     * Adds one picture unless the cap is reached. Width and height are copied only when positive,
     * so unknown sizes stay unset on the bean.
     */
    @Override
    public void showSharePic(BBSSharePicEntry pic) {
        if (picList.size() >= maxPicCount) {
            return;
        }
        CoverImgBean bean = new CoverImgBean();
        if (pic.width > 0) {
            bean.setWidth(pic.width);
        }
        if (pic.height > 0) {
            bean.setHeight(pic.height);
        }
        bean.setUrl(pic.picWebUrl);
        picList.add(bean);
        picAdapter.setData(picList);
    }

    /**
     * Refuses at the cap; otherwise asks the album for only the remaining slots. With 4 pictures
     * it allows 2 more, and the album is started with request code 2.
     */
    public void pickImages() {
        if (picList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        AlbumMediaOptions options = builder.setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(maxPicCount - picList.size())
                .build();
        AlbumManager.newBuilder()
                .setOptions(options)
                .start(this, 2);
    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> results) {
        // Shows the received category tree in a selection dialog.
        SelectGoodsCategoryDialog.newInstance(results).show(getSupportFragmentManager(), "edit_dialog");
    }

    private class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView uploadStatus;
        ImageView deleteButton;

        PicViewHolder(View parent) {
            super(parent);
            image = (ImageView) parent.findViewById(R.id.share_pic);
            uploadStatus = (TextView) parent.findViewById(R.id.tv_upload_status);
            deleteButton = (ImageView) parent.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Shows cover pictures, each with a delete button. pics is the list handed to setData, so
     * deleting here edits the activity's picList directly.
     */
    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<CoverImgBean> pics;
        private LayoutInflater inflater;

        PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * setData must run before the list is laid out, since pics is null until then. initView
         * calls it right after creating the adapter.
         */
        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PicViewHolder vh = (PicViewHolder) holder;
            CoverImgBean pic = pics.get(position);
            // Glide crops each picture to fill its tile and caches the transformed result on disk.
            Glide.with(mContext).load(pic.getUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(vh.image);

            vh.deleteButton.setVisibility(View.VISIBLE);
            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then rebinds every row, which
                    // refreshes the captured positions.
                    pics.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<CoverImgBean> picList) {
            pics = picList;
            notifyDataSetChanged();
        }
    }

    /**
     * Single-product block. It is hidden when the loaded activity has spec groups or when a type 3
     * coupon reset turns it off.
     */
    @BindView(4091)
    LinearLayout productLayout;

    /**
     * Builds one reusable TimePickerBuilder. Its callback uses pickerType to choose the target: 2
     * and 3 fill the sale start and end at minute precision, and 0 and 1 fill the pick-up start
     * and end dates.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(SecKillCopyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are cleared, so saved sale times fall on whole minutes.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(formatDateTime(date));
                    buyStartTime = date.getTime();
                    // The request takes the time in seconds, so the milliseconds are divided by
                    // 1000.
                    request.setStart_time(buyStartTime / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(formatDateTime(date));
                    buyEndTime = date.getTime();
                    request.setEnd_time(buyEndTime / 1000);
                } else if (pickerType == 0) {
                    tvStartTime.setText(formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // The start date is reparsed at 00:00:00 and the end date at 23:59:59, so the
                    // whole end day is included. The request keeps both as int seconds.
                    deliveryStartTime = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    deliveryEndTime = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                }
            }
        }).setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish button delivers the selection through onTimeSelect
                                // and closes the dialog, which is the one shown last.
                                timePickerDialog.returnData();
                                timePickerDialog.dismiss();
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
     * Row holder for the batch product list. It attaches the money filters and the 1 to 10000
     * count filter as soon as it wraps a row.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private EditText priceEdit;
        private EditText activePriceEdit;
        private EditText numberEdit;
        private ImageView closeView;
        private TextView descView;

        ProductViewHolder(View parent) {
            super(parent);
            nameView = (TextView) parent.findViewById(R.id.name);
            closeView = (ImageView) parent.findViewById(R.id.close);
            priceEdit = (EditText) parent.findViewById(R.id.et_product_price);
            priceEdit.setFilters(new InputFilter[]{new MoneyInputFilter()});
            activePriceEdit = (EditText) parent.findViewById(R.id.et_product_active_price);
            activePriceEdit.setFilters(new InputFilter[]{new MoneyInputFilter()});
            numberEdit = (EditText) parent.findViewById(R.id.et_product_number);
            numberEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
            descView = (TextView) parent.findViewById(R.id.et_product_desc);
        }
    }

    /**
     * Draws productList rows and writes each edit straight back into the row's ProductInfo.
     */
    private class ProductAdapter extends BaseListAdapter<ProductInfo> {
        private int maxCount;

        ProductAdapter(Context context) {
            super(context, R.layout.decoration_batch_add_product_view);
        }

        @Override
        public View getView(final int position, View viewRef, ViewGroup parent, boolean isSelect) {
            View ret = viewRef;
            final ProductViewHolder vh = new ProductViewHolder(ret);
            final ProductInfo product = productList.get(position);
            vh.nameView.setText("商品" + (position + 1) + ":" + product.getSkuName());
            vh.priceEdit.setText(NumberFormatUtils.fenToYuanWithMode(product.getSkuReferPrice(), true));
            vh.activePriceEdit.setText(NumberFormatUtils.fenToYuanWithMode(product.getFloorPrice(), true));
            vh.numberEdit.setText(product.getNumber());
            vh.descView.setText(product.getDesc());
            // Price text is scaled by 100 with BigDecimal and stored as a string, so "12.5"
            // becomes "1250.0". An empty field stores an empty string.
            vh.priceEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal bd = new BigDecimal(s.toString());
                        BigDecimal res = bd.multiply(new BigDecimal(100));
                        product.setSkuReferPrice(res.toString());
                    } else {
                        product.setSkuReferPrice("");
                    }
                }
            });
            vh.activePriceEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        BigDecimal bd = new BigDecimal(s.toString());
                        BigDecimal res = bd.multiply(new BigDecimal(100));
                        product.setFloorPrice(res.toString());
                    } else {
                        product.setFloorPrice("");
                    }
                }
            });
            vh.numberEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setNumber(s.toString());
                }
            });
            vh.descView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setDesc(s.toString());
                }
            });
            vh.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by object rather than by index, so the product bound to this row is
                    // the one removed even after the list shifts.
                    productList.remove(product);
                    notifyDataSetChanged();
                }
            });
            RxView.clicks(vh.descView)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // Opens the description editor with this product's text and sku id.
                            Router.getInstance()
                                    .build("desc_edit")
                                    .withString("desc", product.getDesc())
                                    .withString("id", product.getSkuId())
                                    .navigation(mContext);
                        }
                    });


            return ret;
        }

        @Override
        public int getCount() {
            // maxCount limits the rows only when it is positive. With 7 items, a max of 5 shows 5
            // rows and a max of 0 shows 7.
            return getDataSize() > maxCount && maxCount > 0 ? maxCount : getDataSize();
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Does nothing, so the row watchers override only afterTextChanged.
     */
    private class SimpleTextWatcher implements TextWatcher {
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
     * Uses the same new-activity clearing rule as the marketing item handler, then loads the goods
     * details for the picked sku.
     */
    public void onEventMainThread(ProductSelectionHolder event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            // 从0开始自己新建活动的时候，重新选择商品，描述字段清空，否则不清空
            picList.clear();
            picAdapter.setData(picList);
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(event.getInfo().getSkuId());
    }

    public void onEventMainThread(CategoryRefreshEvent event) {
        if (event == null) {
            return;
        }
        // Reopens product search when categories are refreshed.
        mPresenter.openProductSearch();
    }

    /**
     * Resets the product, its name and price fields, the rich text marker, the pictures and the
     * shop summary, then shows the add prompt. The shop lists and their selection flags are left
     * as they are.
     */
    public void onEventMainThread(ProductClearEvent event) {
        if (event == null) {
            return;
        }
        product = null;
        edProductName.setText("");
        edProductPrice.setText("");
        tvRichText.setText("");
        picList.clear();
        picAdapter.setData(picList);
        tvShop.setText("请选择门店");

        section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
        section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    /**
     * Replaces productShops' contents in place, keeping the same list instance. It then passes the
     * first selected shop to sendCouponView as its second shop and refreshes the summary.
     */
    public void onEventMainThread(ShopListHolder info) {
        if (info == null || info.getShopList() == null || info.getShopList().isEmpty()) {
            return;
        }
        productShops.clear();
        productShops.addAll(info.getShopList());
        for (ShopInfo shop : productShops) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }
        refreshShopText(productShops);
    }


    /**
     * A new SimpleDateFormat is made per call and uses the default time zone. Sale times show
     * minutes, while pick-up dates show only the day.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    private String formatDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Walks the list backwards, so storeName ends on the first selected shop. One selected shop
     * shows its name, several show a count (three give the three-shop text), and none shows the
     * choose-shop prompt.
     */
    private void refreshShopText(ArrayList<ShopInfo> shopList) {
        String storeName = "";
        int selectedCount = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                storeName = shopList.get(i).getStorename();
                selectedCount++;
            }
        }
        if (selectedCount == 1) {
            tvShop.setText(storeName);
        } else if (selectedCount > 1) {
            tvShop.setText("已选择" + selectedCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Works like applyGoodsDetail, but it keeps the existing pictures and appends the product's
     * pictures until the cap. It writes an empty request goods detail when the rich text is empty
     * or "[]".
     */
    @Override
    public void showGoodsDetails(GoodsDetails.ResultBean detail) {
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(detail.getSkuId());
        product.setSkuName(detail.getSkuName());
        product.setSkuReferPrice(detail.getReferPrice());
        String str = detail.getSkuHyperTextDesc();
        product.setGoods_detail(str);
        edProductName.setText(detail.getSkuName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(detail.getReferPrice(), true));
        if (TextUtils.isEmpty(str) || "[]".equals(str)) {
            tvRichText.setText("");
            request.getExtend().setGoods_detail("");
        } else {
            tvRichText.setText("已编辑内容");
            request.getExtend().setGoods_detail(str);
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = detail.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean pic : picList) {
                BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                sharePicEntry.picWebUrl = pic.getUrl();
                if (this.picList.size() <= maxPicCount) {
                    showSharePic(sharePicEntry);
                }
            }
        }
        showProductSection(product, true);
    }

    /**
     * Passes the picked code and name to sendCouponView as its first shop.
     */
    public void onEventMainThread(CodeNamePair codeNamePair) {
        if (codeNamePair == null) {
            return;
        }
        ShopInfo info = new ShopInfo();
        info.setStorename(codeNamePair.getName());
        info.setStoreid(codeNamePair.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    /**
     * Copies a loaded activity into the form. With spec groups it fills specsView and hides the
     * single-product block. Otherwise it rebuilds product from the extend and, for service types
     * other than 2, loads the edit detail so serviceShops can be filled. The rest restores prices,
     * stock, pictures, name, theme, sale times, limit, display and delivery type.
     */
    @Override
    public void showSecKillData(SecKillResponse response) {
        if (response.getSpec_group() != null && !response.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(response.getSpec_group());
            productLayout.setVisibility(View.GONE);
            hideLoadingProgress();
        } else {
            // 单商品
            productLayout.setVisibility(View.VISIBLE);
            product = new ProductInfo();
            ExtendBean extend = response.getExtend() != null ? response.getExtend() : new ExtendBean();
            product.setSkuId(extend.getSkuId());
            product.setSkuName(extend.getSku_name());
            product.setSkuReferPrice(String.valueOf(response.getOriginal_price()));
            product.setGoods_detail(extend.getGoods_detail());
            if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
                product.setSkuPicUrl(response.getCover_img().get(0).getUrl());
            }
            showProductSection(product, true);
            if (response.getService_type() == 2) {
                hideLoadingProgress();
            } else {
                // The loading indicator stays up until showEditDetail hides it.
                mPresenter.loadEditDetail(extend.getSkuId());
            }
        }

        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));
        edProductNumber.setText("" + response.getGoods_num());
        // Pictures are replaced only when the activity has some; otherwise the current list stays.
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picList.clear();
            picList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        edProductName.setText(response.getGoods_name());
        // findCouponTypeTag also sets selectedCouponType, so the theme passes validation without a
        // new choice, provided couponTypes was filled first.
        tvSendCouponType.setText(findCouponTypeTag(response.getType()));
        request.setType(response.getType());
        // The response holds seconds. The form keeps milliseconds, and the request keeps the
        // seconds.
        tvBuyTime.setText(DateUtils.formatDateMinute(response.getStart_time() * 1000L));
        buyStartTime = response.getStart_time() * 1000L;
        request.setStart_time(response.getStart_time());
        tvBuyEndTime.setText(DateUtils.formatDateMinute(response.getEnd_time() * 1000L));
        buyEndTime = response.getEnd_time() * 1000L;
        request.setEnd_time(response.getEnd_time());
        edBuyMax.setText("" + response.getUser_goods_limit());
        displayMode = response.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        deliveryType = response.getDelivery_type();
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        useCouponView.setOpen(response.getUse_coupon_flag() == 2);

        // Without an extend, the promotion, description, shops, pick-up dates, coupons, commission
        // and refund switch keep their current values.
        if (response.getExtend() == null) {
            return;
        }
        edProductPromotion.setText(response.getExtend().getAd_desc());
        description = response.getExtend().getDesc();
        edProductDesc.setText(description);
        if (TextUtils.isEmpty(response.getExtend().getGoods_detail()) || "[]".equals(response.getExtend().getGoods_detail())) {
            tvRichText.setText("");
            request.getExtend().setGoods_detail("");
        } else {
            tvRichText.setText("已编辑内容");
            request.getExtend().setGoods_detail(response.getExtend().getGoods_detail());
        }

        // Each saved store code selects the matching entry in productShops. Codes with no match
        // are ignored, and existing selections are kept.
        if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
            for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < productShops.size(); j++) {
                    if (TextUtils.equals(response.getExtend().getStore_list().get(i), productShops.get(j).getStoreid())) {
                        productShops.get(j).setSelect(true);
                    }
                }
            }
        }
        // The first selected shop becomes sendCouponView's second shop.
        for (ShopInfo shop : productShops) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }
        refreshShopText(productShops);
        // The request takes the saved codes as they are, but validateCommonFields rebuilds the
        // store list from the selected shops at save time.
        request.getExtend().setStore_list(response.getExtend().getStore_list());


        tvStartTime.setText(DateUtils.formatDashDate(response.getExtend().getBuy_start_time() * 1000L));
        choiceStartTime.setVisibility(View.GONE);
        request.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());
        deliveryStartTime = response.getExtend().getBuy_start_time() * 1000L;
        tvEndTime.setText(DateUtils.formatDashDate(response.getExtend().getBuy_end_time() * 1000L));
        choiceEndTime.setVisibility(View.GONE);
        request.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
        deliveryEndTime = response.getExtend().getBuy_end_time() * 1000L;
        // Saved tickets become selectedCoupons entries with code, name, amount and type. Each code
        // is also appended to the request's ticket list.
        if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
            selectedCoupons.clear();
            for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                CouponDetailsInfo cd = new CouponDetailsInfo();
                cd.setC_bmd5(info.getCoupon_code());
                cd.setC_name(info.getCoupon_name());
                cd.setC_amt(info.getCoupon_amt());
                cd.setC_iscash(info.getCoupon_type());
                selectedCoupons.add(cd);

                CouponInRequestInfo ci = new CouponInRequestInfo();
                ci.setCoupon_code(info.getCoupon_code());
                request.getExtend().getTicket_list().add(ci);
            }
            sendCouponView.bindCoupons(0, selectedCoupons, true);
            sendCouponView.showChecked();
        }

        // Type 5 restores three tiered amounts, and other types restore the single commission.
        if (response.getExtend().isShare_key_enable()) {
            shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
            if (5 == response.getExtend().getShare_key_type()) {
                shareEarnView.setEarnAmounts(response.getExtend().getCom() + "",
                        response.getExtend().getEnrol_amount() + "", response.getExtend().getRecruit_amount() + "");
            } else {
                shareEarnView.setMoney(response.getExtend().getCom() + "");
            }
        }

        cancelOrderView.setOpen(response.getRefund_flag() == 1 ? true : false);
    }

    @Override
    public void onPicUploaded(BBSSharePicEntry info) {
        showSharePic(info);
    }

    /**
     * Returns the tag whose tagnum matches, or an empty string when none matches or the list is
     * empty. A match also becomes selectedCouponType.
     */
    private String findCouponTypeTag(int tagnum) {
        if (couponTypes == null || couponTypes.isEmpty()) {
            return "";
        }
        for (SendCouponTypeInfo info : couponTypes) {
            if (tagnum == info.getTagnum()) {
                selectedCouponType = info;
                return info.getTag();
            }
        }
        return "";
    }

    @Override
    public void showTimeLimit(String text, long endTime) {
    }

    @Override
    public void onProductAdded() {
        // Closes the channel dialog only when it is currently attached.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showLoadFailed() {
        // Nothing happens unless confirmDialog has been set.
        if (confirmDialog != null) {
            confirmDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showActivity(SecKillResponse response) {

    }

    @Override
    public void onDestroy() {
        // Unregisters from events and releases the image helper created in onCreate.
        super.onDestroy();
        ServiceHub.unregister(this);
        imageUtils.release();
    }
}
