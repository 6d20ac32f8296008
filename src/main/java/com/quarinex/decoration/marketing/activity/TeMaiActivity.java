/*
 * Drives the form for creating or editing a sale activity, collecting a product or spec list,
 * cover pictures, prices, sale and pickup windows, stores, coupons and optional settings into one
 * TemaiRequest that the presenter submits. onCreate builds the request and views, then asks for
 * configuration. onConfigLoaded or onConfigFailed sets the theme list and requests shops, and
 * onShopListLoaded either loads a saved activity (when an activity_id extra is present) or ends
 * the loading state. Product choices arrive as posted events and presenter callbacks, while
 * sub-screens report back through further events that write into request.getExtend(). Saving runs
 * validateGoodsInfo, validateSubmitForm and isTimeValid in that order, and each may copy values
 * into the request before stopping with a toast.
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
import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;

import decoration.util.IntRangeInputFilter;
import decoration.util.MenuItemConverter;
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import butterknife.BindView;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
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
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.bumptech.glide.Glide;

import app.channel.ChannelView;
import com.blankj.utilcode.util.KeyboardUtils;
import app.common3.TitleBarHelper;
import app.dialog.listener.DialogActionListener;
import app.model.CodeNamePair;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import account.SessionManager;
import album.AlbumManager;
import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import router.RoutePath;

import decoration.model2.CategoryHolder;
import decoration.model2.CloseDialogEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.EmptyModel;
import decoration.model2.ProductDetailHolder;
import events.ReloadCategoryEvent;
import events.ResetProductEvent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * Registered under the route path createtemai. It implements the presenter's view contract and
 * receives finished picture uploads through PicUploadCallback.
 */
@RoutePath(path = "createtemai")
public class TeMaiActivity extends BSBaseActivity<TemaiContract.View, TemaiPresenter> implements TemaiContract.View, BatchImageUtils.PicUploadCallback {


    @BindView(4496)
    public TitleBarLayout titleBarLayout;
    @BindView(4091)
    public LinearLayout productLayout;

    @BindView(3319)
    public TextView choiceEndTime;
    @BindView(3321)
    public TextView choiceStartTime;

    @BindView(3885)
    public View section0;


    /**
     * The single payload for both create and edit. Validators and event handlers write into it,
     * and onActivityLoaded replaces its extend object with the saved one.
     */
    public TemaiRequest request;

    /**
     * Holds the most recently built picker. The finish button in the custom layout calls
     * returnData and dismiss on this field, so every click handler assigns it before calling show.
     */
    public TimePickerView timePicker;
    /**
     * Read from the activity_id extra. Empty means create mode; non-empty means a saved activity
     * is loaded, and several handlers then keep the loaded pictures instead of clearing them.
     */
    public String activityId;

    /**
     * The currently bound single product. Null shows the empty product card, and its goods_detail
     * seeds the rich-text editor.
     */
    public ProductInfo product;
    @BindView(4119)
    public TextView tvShop;
    @BindView(4413)
    public TextView tvStartTime;
    @BindView(3467)
    public TextView tvEndTime;
    @BindView(4232)
    public RecyclerView rvPicList;
    @BindView(3808)
    public LinearLayout addPic;
    @BindView(3481)
    public EditText edProductName;
    @BindView(3483)
    public EditText edProductPrice;
    @BindView(3484)
    public EditText edProductPromotion;
    @BindView(4118)
    public TextView tvRichText;
    @BindView(4076)
    public TextView tvBuyEndTime;
    @BindView(4077)
    public TextView tvBuyTime;
    @BindView(3448)
    public EditText edBuyMax;

    @BindView(4278)
    public TextView tvServerType;
    @BindView(3926)
    public TextView tvManagerRecommend;
    @BindView(3638)
    public InviteDataView inviteDataView;
    @BindView(4279)
    public LinearLayout settingLayout;
    @BindView(4374)
    public TextView tvShouqi;
    @BindView(4847)
    public TextView tvZhankai;
    /**
     * Sale window in epoch milliseconds, set by the minute-level pickers or by a loaded activity.
     * Zero means not chosen and fails validation.
     */
    public long buyStartTime;
    public long buyEndTime;
    /**
     * Pickup window in epoch milliseconds. The start is snapped to 00:00:00 and the end to
     * 23:59:59 of the chosen day.
     */
    public long deliveryStartTime;
    public long deliveryEndTime;
    /**
     * Toggled between 1 and 2 by the ivShowMini click and copied into request.display.
     */
    public int displayFlag = 1;//允许商城展示

    /**
     * The adapter holds this same picList instance and lays it out in a horizontal row.
     */
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    /**
     * 2 keeps the optional settings block collapsed and 1 shows it. initView applies the starting
     * value once.
     */
    public int expandState = 2;
    @BindView(4378)
    public ImageView ivShowMini;
    @BindView(4792)
    public UseCouponView useCouponView;
    @BindView(4400)
    public SpecsView specsView;
    @BindView(4276)
    public SendCouponView sendCouponView;
    @BindView(3260)
    public CancelOrderView cancelOrderView;
    @BindView(4283)
    public ShareEarnView shareEarnView;

    @BindView(4707)
    public TextView tvSave;
    /**
     * Kept so that dismissChannelDialog can close it, but only while it is still added.
     */
    public SelectChannelDialog channelDialog;
    /**
     * Built lazily on the first query failure and reused after that.
     */
    public BaseConfirmDialog confirmDialog;
    @BindView(3477)
    public EditText edProductActivePrice;
    /**
     * Created in onCreate and released in onDestroy. Every activity result is forwarded to it.
     */
    public BatchImageUtils imageUtils;
    /**
     * The theme picked from couponTypes. Null blocks saving, and its tagnum becomes request.type.
     */
    public SendCouponTypeInfo selectedCouponType;
    @BindView(3166)
    public TextView tvActiveTheme;
    @BindView(3482)
    public EditText edProductNumber;
    @BindView(4480)
    public TextView tvTihuoType;
    /**
     * 1 for store pickup or 3 for pickup plus delivery, parsed from the menu ids and copied to the
     * request during validation.
     */
    public int deliveryType = 1;
    /**
     * The two delivery options shown by the delivery menu dialog.
     */
    public ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();

    public int pickerType; // 0提货开始，1提货结束，2特卖开始，3特卖结束
    public ArrayList<ShopInfo> selfShopList = new ArrayList<ShopInfo>(); // service_type 为 2 时的门店列表
    public ArrayList<ShopInfo> deliveryShopList = new ArrayList<ShopInfo>(); // service_type 为 3 时的门店列表

    /**
     * Coupons shown in sendCouponView, unique by c_bmd5 and capped at ten by the CouponList
     * handler. The field itself can be replaced with a new list.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Cover pictures, at most maxPicCount of them. Shared by reference with picAdapter and sent as
     * cover_img.
     */
    public ArrayList<CoverImgBean> picList = new ArrayList<CoverImgBean>();
    /**
     * Theme choices: either the two defaults or the configured list, which is held by reference
     * rather than copied.
     */
    public ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();
    /**
     * One builder reused for all four pickers. Each click sets its type flags and builds a fresh
     * TimePickerView.
     */
    public TimePickerBuilder timePickerView;
    public int pendingCount;
    // 最多图片数量
    public final int maxPicCount = 6;
    /**
     * The last loaded activity, returned by getResponse.
     */
    public TemaiResponse response;

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The selectable range runs from today to the last day of 2100. Calendar months are
        // zero-based, so 11 is December, and set(year, month, day) leaves the current time of day
        // in place.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 11, 31);

        // One listener serves all four pickers. pickerType, set by the click that opened the
        // picker, decides which label, field and request value the chosen date updates.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed, and sale times are then stored in the request as whole
                // seconds (milliseconds / 1000). Two picks one minute apart therefore differ by
                // exactly 60 in the request.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(formatDateTime(date));
                    buyStartTime = date.getTime();
                    request.setStart_time(buyStartTime / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(formatDateTime(date));
                    buyEndTime = date.getTime();
                    request.setEnd_time(buyEndTime / 1000);
                }
                // 提货开始时间
                else if (pickerType == 0) {
                    // Pickup start keeps only the day: the date is formatted as yyyy-MM-dd and
                    // parsed back with 00:00:00, so any picked day starts at midnight. The value
                    // is narrowed to int seconds for the extend object.
                    tvStartTime.setText(formatDateOnly(date));
                    choiceStartTime.setVisibility(View.GONE);
                    String dateShort = formatDateOnly(date);
                    deliveryStartTime = DateUtils.parseDateTime(dateShort + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (pickerType == 1) {
                    // Pickup end moves to 23:59:59 of the chosen day. A start and end on the same
                    // day therefore span almost a full day and pass the order check in
                    // isTimeValid.
                    tvEndTime.setText(formatDateOnly(date));
                    choiceEndTime.setVisibility(View.GONE);
                    String dateShort = formatDateOnly(date);
                    deliveryEndTime = DateUtils.parseDateTime(dateShort + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                }
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    // The custom layout's finish button replaces the default confirm. returnData
                    // fires onTimeSelect with the wheels' value, and then the picker closes.
                    @Override
                    public void customLayout(View v) {
                        TextView tv_finish = v.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Builds a new SimpleDateFormat on each call, in the device's default time zone. Used for
     * pickup labels and for the midnight and end-of-day round trip.
     */
    private String formatDateOnly(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Minute-precision label text for the sale start and end.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Fills the two-entry delivery menu and wires its label. The menu ids are parsed straight into
     * deliveryType, so they must stay numeric.
     */
    private void initDeliveryMenu() {
        BaseMenuInfo info = new BaseMenuInfo();
        info.setName("到店自提");
        info.setId("1");

        BaseMenuInfo infoDelivery = new BaseMenuInfo();
        infoDelivery.setName("自提+配送");
        infoDelivery.setId("3");

        menuItems.add(info);
        menuItems.add(infoDelivery);

        // Matches the default deliveryType of 1.
        tvTihuoType.setText("到店自提");
        // throttleFirst drops repeat taps for 1.5 s, so one burst of taps opens only one menu
        // dialog.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(menuItems, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        tvTihuoType.setText(info.getName());
                        deliveryType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Runs last in the save chain. The order check applies only when both pickup times are set.
     * The second check passes the pickup end in seconds to TimeUtils.isTimeReached and blocks
     * saving when it reports true.
     */
    private boolean isTimeValid() {
        if (deliveryStartTime != 0 && deliveryEndTime != 0) {
            if (deliveryStartTime > deliveryEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
        }

        if (TimeUtils.isTimeReached(deliveryEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Binds a freshly loaded product in create mode. It builds a new ProductInfo, writes the
     * rich-text detail into both the product and request.extend, and replaces all cover pictures
     * with the product's pictures.
     */
    private void applyGoodsDetails(GoodsDetails.ResultBean goods) {
        product = new ProductInfo();
        product.setSkuId(goods.getSkuId());
        product.setSkuName(goods.getSkuName());
        product.setSkuReferPrice(goods.getReferPrice());
        String goodsDetail = goods.getSkuHyperTextDesc();
        product.setGoods_detail(goodsDetail);
        request.getExtend().setGoods_detail(goodsDetail);
        edProductName.setText(goods.getSkuName());
        // The refer price goes through fenToYuanWithMode for display. validateGoodsInfo later
        // turns the edited text back with yuanToFen.
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(goods.getReferPrice(), true));

        // An empty string and the literal [] both count as no rich-text content.
        if (!TextUtils.isEmpty(goodsDetail) && !"[]".equals(goodsDetail)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }

        List<GoodsDetails.ResultBean.PicListBean> picListBeans = goods.getPicList();
        // The first picture becomes the thumbnail in the product card.
        if (picListBeans != null && !picListBeans.isEmpty()) {
            product.setSkuPicUrl(picListBeans.get(0).getUrl());
        }
        // 商品详情图
        picList.clear();
        // addPicture refuses entries once picList holds maxPicCount, so at most six product
        // pictures are kept however many the product has.
        if (picListBeans != null) {
            for (GoodsDetails.ResultBean.PicListBean pic : picListBeans) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = pic.getUrl();
                if (picList.size() > maxPicCount) {
                    break;
                }
                addPicture(bbsSharePicEntry);
            }
        }
        refreshProductSection(product, true);
    }

    /**
     * Redraws the product card in section0 and the store label. Service type 2 reads selfShopList
     * and type 3 reads deliveryShopList. A null product, or one without a name, shows the empty
     * state whose add button starts a barcode query; otherwise the name and thumbnail are shown.
     * isEdit decides whether the change and cancel handlers are attached.
     */
    private void refreshProductSection(ProductInfo data, boolean isEdit) {
        if (request != null && request.getService_type() == 2) {
            refreshShopText(selfShopList);
        }
        if (request != null && request.getService_type() == 3) {
            refreshShopText(deliveryShopList);
        }
        refreshBusinessBinding();

        if (data == null || TextUtils.isEmpty(data.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.queryProductByBarcode();
                }
            });
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextAndShow(section0, R.id.tv_goods_title, data.getSkuName());
            Glide.with(mContext).load(data.getSkuPicUrl()).error(R.drawable.ls_default_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));

            if(request.getService_type() == 3){
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            }else if(request.getService_type() == 2){
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (isEdit) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The search screen offers services only in create mode.
                        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling returns to service type 2 and the empty state. Pictures and
                        // field text are left as they are.
                        product = null;
                        request.setService_type(2);
                        refreshProductSection(product, true);
                    }
                });
            }
        }
    }

    /**
     * Picks the add button's title and tip from string resources according to the session business
     * type. Any other type leaves the layout text untouched.
     */
    private void refreshBusinessBinding() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setTextAndShow(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextAndShow(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setTextAndShow(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextAndShow(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Tolerates missing ids by skipping them, and makes a hidden view visible after setting its
     * text.
     */
    private void setTextAndShow(View section, int id, String tip) {
        TextView textView = section.findViewById(id);
        if (textView != null) {
            textView.setText(tip);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every form control once, from onCreate. Handlers read request and the picker builder
     * at click time, so both must exist before the first tap. Saving is the throttled tvSave click
     * at the end.
     */
    private void initView() {
        // Draws the empty product state first, since product is still null at this point.
        refreshProductSection(product, true);

        picAdapter = new PicAdapter(this);
        // The adapter keeps this exact list, so later add, clear and delete operations on picList
        // are what it displays.
        picAdapter.setData(picList);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);

        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        // 售价
        edProductPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // 活动价
        edProductActivePrice.setFilters(new InputFilter[]{new MoneyInputFilter()});

        // IntRangeInputFilter limits the quantity field to integers from 1 to 10000.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});

        // Opens the rich-text editor with request code 5, and onActivityResult reads its data
        // extra.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("data", product != null && !TextUtils.isEmpty(product.getGoods_detail()) ? product.getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(TeMaiActivity.this, 5);
            }
        });
        // 开始日期
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                // Sale start uses wheels from year down to minute; the six flags are year, month,
                // day, hour, minute and second.
                pickerType = 2;
                timePickerView.setType(new boolean[]{true, true, true, true, true, false});
                timePicker = timePickerView.build();
                timePicker.show();
            }
        });

        // 结束日期
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                // The end picker resets the selectable range to today through 2100 before
                // building. The start picker keeps the range set in initTimePicker.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(2100, 11, 31);

                pickerType = 3;
                timePickerView.setType(new boolean[]{true, true, true, true, true, false});
                timePickerView.setRangDate(selectedDate, endCalendar);
                timePicker = timePickerView.build();
                timePicker.show();
            }
        });
        // The per-user purchase limit uses the same 1 to 10000 range.
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        // Flips displayFlag between 1 and 2, swaps the check icon, and writes the value to the
        // request at once. validateSubmitForm writes it again on save.
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayFlag == 1) {
                    displayFlag = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayFlag = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayFlag);
            }
        });
        // Self-pickup stores (type 2) open in an editable chooser. Delivery stores (type 3) come
        // from the salable detail and open read-only. Any other service type does nothing.
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(selfShopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(deliveryShopList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // One listener serves both the label and its placeholder. Pickup pickers show only year,
        // month and day.
        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                timePickerView.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerView.build();
                timePicker.show();
            }
        };
        tvStartTime.setOnClickListener(startListener);
        choiceStartTime.setOnClickListener(startListener);

        View.OnClickListener endListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePickerView.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerView.build();
                timePicker.show();
            }
        };
        tvEndTime.setOnClickListener(endListener);
        choiceEndTime.setOnClickListener(endListener);

        tvServerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current tags into a new list before passing them on. The tag screen
                // answers with ChooseTagEvent.
                ArrayList<TagDataBean> tagList = new ArrayList<>();
                if (request.getExtend() != null && request.getExtend().getTag_data() != null) {
                    tagList.addAll(request.getExtend().getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tagList);
                Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
            }
        });

        // 提货方式
        initDeliveryMenu();
        // 店长推荐
        tvManagerRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current recommend data, which may be null. The result comes back as
                // SaveRecommendDataEvent.
                bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                Router.getInstance().build("recommend_data").with(bundle).navigation(mContext);
            }
        });

        // 进群指引
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Existing invite data is passed only when present. The guide screen answers with
                // SaveInviteDataEvent or CloseInviteDataEvent.
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });

        // Collapse hides settingLayout and swaps the toggle labels, and expandState records the
        // choice.
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);


            }
        });

        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies the starting expandState of 2, so the settings block begins collapsed.
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        // Shows the still-empty coupon list in editable mode.
        sendCouponView.bindCoupons(0, couponList, true);
        shareEarnView.setEditable(true);
        tvSave.setText("创建特卖活动");
        // The save button, throttled to one tap per 1.5 s.
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A fresh goods list on each attempt stops repeated saves from piling up entries.
                // validateGoodsInfo adds the single product entry at index 0.
                ArrayList<RequestGoodsInfo> goodsList = new ArrayList<RequestGoodsInfo>();
                request.setGoods(goodsList);
                // Order matters: goods checks run first, then form checks, then time checks. Each
                // returns false after its own toast. Values written before a failure stay in the
                // request until the next attempt overwrites them.
                if (!validateGoodsInfo()) {
                    return;
                }
                if (!validateSubmitForm()) {
                    return;
                }

                if (!isTimeValid()) {
                    return;
                }
                mPresenter.submitTemai(request);
            }
        });
    }

    /**
     * Checks the theme, sale window, pickup window, purchase limit, stores and optional switches,
     * copying each accepted value into the request. It also ensures an extend object exists before
     * writing store ids and share settings.
     */
    public boolean validateSubmitForm() {
        // 判空处理
        if(selectedCouponType == null){
            showToast("请选择活动主题");
            return false;
        }

        request.setType(selectedCouponType.getTagnum());

        if (buyStartTime <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }
        if (buyEndTime <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }
        // The sale window must be at least two hours: 2*60*60*1000 = 7,200,000 ms. A 10:00 to
        // 11:30 window is 5,400,000 ms and is rejected, while 10:00 to 12:00 passes.
        if ((buyEndTime - buyStartTime) < 2 * 60 * 60 * 1000) {
            showToast("特卖时间必须大于2小时");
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
        }
        // The text here is already limited to 1..10000 by the input filter.
        request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        request.setDisplay(displayFlag);

        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }

        // Store ids come from whichever list matches service_type. Any other type leaves the list
        // empty, so the check below fails with the store prompt.
        ArrayList<String> idList = new ArrayList<>();
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if (request.getService_type() == 2) {
            shopList = selfShopList;
        } else if (request.getService_type() == 3) {
            shopList = deliveryShopList;
        }
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                idList.add(shop.getStoreid());
            }
        }
        if (idList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(idList);

        // use_coupon_flag is 2 when the coupon switch is on and 1 when it is off.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        // When sharing is on, the commission must be non-zero and below the lowest sale price.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            // With specs on, getZuidijia is compared as it is; otherwise the active price text is
            // multiplied by 100. Example: a price of 9.90 gives 990, so a commission of 990 is
            // refused and 989 is accepted.
            BigDecimal shareMoney = new BigDecimal(shareEarnView.getMoney());
            BigDecimal specsPrice;
            if (specsView.isOpen()) {
                specsPrice = new BigDecimal(specsView.getZuidijia());
            } else {
                specsPrice = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }
            if (shareMoney.compareTo(specsPrice) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type 5 sends three separate amounts; every other type sends the single
            // commission.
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


        // refund_flag is 1 when order cancellation is on and 0 otherwise.
        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        // When the invite switch is on, a group QR code URL is required.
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
     * Builds the goods part of the request. With specs on, each spec row becomes one entry in
     * request.specs, and the name and covers go on the request itself. With specs off, one entry
     * is added to the goods list emptied by the save handler, and all fields go on that entry.
     */
    public boolean validateGoodsInfo() {
        if (specsView.isOpen()) {
            // Cleared first so that each attempt rebuilds the list from specsView.
            request.getSpecs().clear();
            for (SpecsProductInfo specsProduct : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(specsProduct.getSkuId());
                goodsInfo.setGoods_name(specsProduct.getSkuName());

                // Long.valueOf and Integer.valueOf parse the spec strings directly, so a
                // non-numeric price or stock throws NumberFormatException.
                goodsInfo.setOriginal_price(Long.valueOf(specsProduct.getSkuReferPrice()));

                goodsInfo.setFloor_price(Long.valueOf(specsProduct.getPrice()));

                goodsInfo.setGoods_num(Integer.valueOf(specsProduct.getStock()));

                ArrayList<CoverImgBean> coverImgEntries = new ArrayList<>();
                // Each spec entry carries its own single cover image.
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(specsProduct.getPic());
                coverImgEntries.add(coverImgBean);
                goodsInfo.setCover_img(coverImgEntries);
                // Attribute pairs become SpecsGroup name/value items. Rows without specs get no
                // spec_group.
                if (specsProduct.getSpecs() != null && !specsProduct.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : specsProduct.getSpecs()) {
                        SpecsGroup group = new SpecsGroup();
                        group.setName(specs.getAttrName());
                        group.setValue(specs.getOptionName());
                        specsGroups.add(group);
                    }
                    goodsInfo.setSpec_group(specsGroups);
                }
                request.getSpecs().add(goodsInfo);
            }
            // 封面
            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.setCover_img(picList);

            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(edProductName.getText().toString());

            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
        } else {
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            // Added before any check, so index 0 below always refers to this entry.
            request.getGoods().add(goodsInfo);
            // Without a bound product, the entry gets no sku id and no detail.
            if (product != null) {

                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }

            // 封面
            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.getGoods().get(0).setCover_img(picList);

            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());

            if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }

            // The price text goes through yuanToFen and then BigDecimal.longValue, which drops any
            // fraction. A result of zero or less is rejected.
            String yStr = NumberFormatUtils.yuanToFen(edProductPrice.getText().toString());

            long fenMoney = new BigDecimal(yStr).longValue();

            if (fenMoney <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(fenMoney);

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入特卖价");
                return false;
            }

            String activeyStr = NumberFormatUtils.yuanToFen(edProductActivePrice.getText().toString());

            long activeFenMoney = new BigDecimal(activeyStr).longValue();

            if (activeFenMoney <= 0) {
                showToast("商品特卖价不能为0");
                return false;
            }
            request.getGoods().get(0).setFloor_price(activeFenMoney);

            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            // Trimmed and parsed; the input filter keeps the value within 1..10000.
            request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));

            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
        }
        return true;
    }

    /**
     * With no configured themes, two defaults with tagnum 1 and 2 are used; otherwise the config
     * list itself becomes couponTypes. The listener reads the field when tapped, so it always
     * offers the current list.
     */
    private void setCouponTypes(ArrayList<SendCouponTypeInfo> data) {
        couponTypes.clear();
        if (data == null || data.isEmpty()) {
            // 默认活动主题
            SendCouponTypeInfo type1 = new SendCouponTypeInfo();
            type1.setTagnum(1);
            type1.setTag("限量秒杀");
            couponTypes.add(type1);

            SendCouponTypeInfo type2 = new SendCouponTypeInfo();
            type2.setTagnum(2);
            type2.setTag("限时抢购");
            couponTypes.add(type2);
        } else {
            couponTypes = data;
        }

        tvActiveTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MenuItemConverter maps the themes to menu items and maps the chosen item back to
                // a theme.
                BaseMenuDialog.newInstance(MenuItemConverter.toCouponTypeMenu(couponTypes), new BaseMenuDialog.MenuSelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        selectedCouponType = MenuItemConverter.toCouponType(info);
                        tvActiveTheme.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    // 按编号查找活动主题，找到时设为当前选择并返回其名称
    private String findCouponTypeTag(int tagnum) {
        // Returns an empty string when the list is empty or nothing matches, leaving
        // selectedCouponType unchanged.
        if (couponTypes != null && !couponTypes.isEmpty()) {
            for (SendCouponTypeInfo type : couponTypes) {
                if (tagnum == type.getTagnum()) {
                    selectedCouponType = type;
                    return type.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Opens the album for photos only, with the camera, limited to the remaining slots: with 4
     * pictures held, maxPicCount - 4 = 2 can be picked. At 6 it only shows a toast. Uses request
     * code 2.
     */
    public void openImagePicker() {
        if (picList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();

        boolean isHuawei = false;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            isHuawei = true;
        }
        if (isHuawei) {

        }

        AlbumMediaOptions options = builder.setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true).setMaxCount(maxPicCount - picList.size())
                .build();
        AlbumManager.newBuilder().setOptions(options).start(this, 2);
    }

    /**
     * Walks the list backwards, so shopName ends on the first selected store in list order. One
     * selection shows its name, several show a count ("已选择2家门店" for two), and none shows the
     * select prompt.
     */
    private void refreshShopText(ArrayList<ShopInfo> list) {
        String shopName = "";
        int selectedCount = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                shopName = list.get(i).getStorename();
                selectedCount++;
            }
        }

        if (selectedCount == 1) {
            tvShop.setText(shopName);
        } else if (selectedCount > 1) {
            tvShop.setText("已选择" + selectedCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * The count is formatted with %s, so three tags read 已选3项. A null or empty list clears the
     * label.
     */
    private void refreshTagText(List<TagDataBean> tagList) {
        if (tagList != null && tagList.size() > 0) {
            tvServerType.setText(String.format("已选%s项", tagList.size()));
        } else {
            tvServerType.setText("");
        }
    }

    /**
     * && binds tighter than ||, so the label is cleared when data is null or when avatar, text and
     * video are all empty. Any one of them filled shows the edited marker.
     */
    private void refreshRecommendText(RecommendData data) {
        if (data == null || TextUtils.isEmpty(data.getAvatar()) && TextUtils.isEmpty(data.getText()) && TextUtils.isEmpty(data.getVideo())) {
            tvManagerRecommend.setText("");
        } else {
            tvManagerRecommend.setText("已编辑内容");
        }
    }

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    /**
     * Rebuilds deliveryShopList as a new list from the salable detail's stores, all marked
     * selected, then refreshes the store label. The chooser shows these read-only.
     */
    @Override
    public void loadDeliveryShops(SalableMarketingDetail salableMarketingDetail) {
        List<SalableMarketingDetail.UseStoreListBean> shops = salableMarketingDetail.getUseStoreList();
        deliveryShopList = new ArrayList<ShopInfo>();

        for (SalableMarketingDetail.UseStoreListBean shop : shops) {
            ShopInfo shopItem = new ShopInfo();
            shopItem.setStoreid(shop.getUseStoreCode());
            shopItem.setStorename(shop.getUseStoreName());
            shopItem.setSelect(true);
            deliveryShopList.add(shopItem);
        }
        refreshShopText(deliveryShopList);
    }

    /**
     * The second step after configuration. Keeps the returned list as selfShopList and gives its
     * first shop to the coupon view, so the list must not be empty, since get(0) on an empty list
     * throws. Edit mode then loads the activity; create mode just ends loading.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        selfShopList = shopList;
        refreshShopText(selfShopList);
        sendCouponView.setSecondShopInfo(selfShopList.get(0));
        if (!TextUtils.isEmpty(activityId)) {
            // 编辑特卖活动
            mPresenter.loadActivity(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Fills the form from a saved activity and makes specsView read-only. Spec activities hide the
     * single-product block and open the spec choice screen with request code 100. Single-product
     * ones show the card and query the product by barcode. It then takes over the saved extend,
     * pictures, prices, times, theme, delivery type and store selection.
     */
    @Override
    public void onActivityLoaded(TemaiResponse response) {
        this.response = response;
        hideLoadingProgress();
        specsView.setCanEdit(false);
        if (response.getSpecs() != null && !response.getSpecs().isEmpty()) {
            // 规格商品
            specsView.setDataNeedTrans(response.getSpecs());
            productLayout.setVisibility(View.GONE);
            Router.getInstance().build("specschoice").withSerializable("list", specsView.getData()).withInt("type", 1).navigation(this, 100);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            mPresenter.queryProductByBarcode();
        }
        // 填充参数
        edProductName.setText(response.getGoods_name());
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            // Saved covers replace the list contents in place, so the adapter's reference stays
            // valid.
            picList.clear();
            picList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = response.getDisplay();
        if (displayFlag == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (response.getExtend() != null) {
            // The request takes the saved extend. goods_detail from the response also goes to
            // product. The store list is written again on save.
            request.setExtend(response.getExtend());
            edProductPromotion.setText(response.getExtend().getAd_desc());
            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail("");
            }

            // Saved tickets are copied into couponList as display entries, mapping coupon code,
            // name, amount and type.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo couponInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(couponInfo.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(couponInfo.getCoupon_type());
                    couponList.add(couponDetailsInfo);
                }
                sendCouponView.bindCoupons(0, couponList, true);
                sendCouponView.showChecked();
            }
        }
        // 金额
        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        // Both saved prices are turned back into input text with formatLongAmount.
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));

        if (response.getStart_time() != 0) {
            // Times arrive in seconds. The millisecond fields get ×1000, so the two-hour rule in
            // validateSubmitForm works on the same scale.
            buyStartTime = response.getStart_time() * 1000;
            request.setStart_time(response.getStart_time());
            tvBuyTime.setText(DateUtils.formatDateMinute(response.getStart_time() * 1000));
        }
        if (response.getEnd_time() != 0) {
            buyEndTime = response.getEnd_time() * 1000;
            request.setEnd_time(response.getEnd_time());
            tvBuyEndTime.setText(DateUtils.formatDateMinute(response.getEnd_time() * 1000));
        }

        // Defaults to the first theme, then a matching tagnum wins. With duplicate tagnums, the
        // last match is kept.
        if (couponTypes != null && !couponTypes.isEmpty()) {
            selectedCouponType = couponTypes.get(0);
            for (SendCouponTypeInfo type : couponTypes) {
                if (response.getType() == type.getTagnum()) {
                    selectedCouponType = type;
                }
            }
        }

        tvActiveTheme.setText(selectedCouponType.getTag());

        edBuyMax.setText("" + response.getUser_goods_limit());

        deliveryType = response.getDelivery_type();
        // Only 1 maps to store pickup; every other value shows pickup plus delivery.
        if (deliveryType == 1) {
            tvTihuoType.setText("到店自提");
        } else {
            tvTihuoType.setText("自提+配送");
        }
        if (response.getExtend() != null) {
            // 设置选中门店
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                // Marks saved store ids as selected in selfShopList. Shops that were already
                // selected stay selected.
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < selfShopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), selfShopList.get(j).getStoreid())) {
                            selfShopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop becomes the coupon view's second shop.
            for (ShopInfo shop : selfShopList) {
                if (shop.isSelect()) {
                    sendCouponView.setSecondShopInfo(shop);
                    break;
                }
            }

            refreshShopText(selfShopList);
            tvShop.setEnabled(true);
        }

    }

    /**
     * Binds a product chosen from the salable marketing list. It builds a ProductInfo from the
     * stock id, name and member price, uses the single sku picture if there is one, redraws the
     * card, and loads the product's stores as the delivery list. The MarketingItemHolder handler
     * clears picList before this request.
     */
    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail salableMarketingDetail) {
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(salableMarketingDetail.getStkId());
        product.setSkuName(salableMarketingDetail.getStkName());
        product.setSkuReferPrice(salableMarketingDetail.getMemPrice());
        String goodsDetail = salableMarketingDetail.getSkuDetail();
        product.setGoods_detail(goodsDetail);
        edProductName.setText(salableMarketingDetail.getStkName());
        edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(salableMarketingDetail.getMemPrice(), true));

        if (!TextUtils.isEmpty(goodsDetail) && !"[]".equals(goodsDetail)) {
            tvRichText.setText("已编辑内容");
        } else {
            tvRichText.setText("");
        }

        List<GoodsDetails.ResultBean.PicListBean> picListBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(salableMarketingDetail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picBean = new GoodsDetails.ResultBean.PicListBean();
            picBean.setUrl(salableMarketingDetail.getSkuPic());
            picListBeans.add(picBean);
        }
        if (!picListBeans.isEmpty()) {
            product.setSkuPicUrl(picListBeans.get(0).getUrl());
        }
        // 商品详情图
        for (GoodsDetails.ResultBean.PicListBean pic : picListBeans) {
            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
            bbsSharePicEntry.picWebUrl = pic.getUrl();
            // addPicture enforces maxPicCount here as well.
            if (picList.size() > maxPicCount) {
                break;
            }
            addPicture(bbsSharePicEntry);
        }
        refreshProductSection(product, true);
        loadDeliveryShops(salableMarketingDetail);
    }

    /**
     * In edit mode only the card and the sku id change, so the saved name, prices and covers stay.
     * In create mode applyGoodsDetails overwrites them.
     */
    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean goods) {
        hideLoadingProgress();
        if (!TextUtils.isEmpty(activityId)) {
            ProductInfo data = new ProductInfo();
            data.setSkuId(goods.getSkuId());
            data.setSkuName(goods.getSkuName());

            List<GoodsDetails.ResultBean.PicListBean> picListBeans = goods.getPicList();
            if (picListBeans != null && !picListBeans.isEmpty()) {
                data.setSkuPicUrl(picListBeans.get(0).getUrl());
            }

            if (product == null) {
                product = new ProductInfo();
            }
            product.setSkuId(goods.getSkuId());
            refreshProductSection(data, true);
        } else {
            applyGoodsDetails(goods);
        }
    }

    /**
     * A non-fatal error: the screen stays open.
     */
    @Override
    public void onError(String errMsg) {
        hideLoadingProgress();
        showToast(errMsg);
    }

    /**
     * A fatal error: shows the message, then closes the screen.
     */
    @Override
    public void onFailure(String errMsg) {
        ToastUtil.showToast(mContext, errMsg);
        finishActivity();
    }

    @Override
    public void onLoadActivityFailed(String errMsg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public TemaiRequest getRequest() {
        return request;
    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    @Override
    public void onSubmitSuccess(TemaiResponse response) {
    }

    /**
     * Turns an uploaded or product picture into a CoverImgBean and appends it while below
     * maxPicCount. Width and height are copied only when they are positive.
     */
    @Override
    public void addPicture(BBSSharePicEntry entry) {
        if (picList.size() >= maxPicCount) {
            return;
        }
        CoverImgBean pic = new CoverImgBean();
        if (entry.width > 0) {
            pic.setWidth(entry.width);
        }
        if (entry.height > 0) {
            pic.setHeight(entry.height);
        }
        pic.setUrl(entry.picWebUrl);
        picList.add(pic);
        picAdapter.setData(picList);
    }

    /**
     * The upload callback from BatchImageUtils. It goes through the same cap as product pictures.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        addPicture(entry);
    }

    /**
     * Requests the shop list first, then sets the themes and the three rule texts. Each rule list
     * gets a CRLF after every line, so [a, b] becomes a\r\nb\r\n.
     */
    @Override
    public void onConfigLoaded(ConfigInfoResponse data) {
        mPresenter.getShopList();
        if (data.getMegasaletags() != null) {
            setCouponTypes(data.getMegasaletags());
        } else {
            setCouponTypes(null);
        }
        String ruleUtil = "";
        for (String s : data.getUseCoupon()) {
            ruleUtil += s + "\r\n";
        }
        useCouponView.setRules(ruleUtil);
        ruleUtil = "";
        for (String s : data.getSharedes()) {
            ruleUtil += s + "\r\n";
        }
        shareEarnView.setRules(ruleUtil);
        ruleUtil = "";
        for (String s : data.getCanceldes()) {
            ruleUtil += s + "\r\n";
        }
        cancelOrderView.setRules(ruleUtil);
    }

    /**
     * Without configuration the default themes are used, and the shop list is still requested so
     * loading can continue.
     */
    @Override
    public void onConfigFailed(String errMsg) {
        mPresenter.getShopList();
        setCouponTypes(null);
    }

    /**
     * Titled with the request's dialog goods name. Its show callback loads the category tree,
     * dismiss opens product search, and bindDialog closes both the dialog and the screen.
     */
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void show() {
                mPresenter.loadGoodsCategoryTree();
            }

            @Override
            public void dismiss() {
                mPresenter.navigateToSearchProduct();
            }

            @Override
            public void bindDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Dismisses only when the dialog is still attached.
     */
    public void dismissChannelDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Built once and reused; both listeners are empty.
     */
    @Override
    public void showQueryFailedDialog() {
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.ofFullOptions("商品查询失败", false, false, "", "确定", new DialogActionListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    /**
     * Sets the crop aspect ratio from the build brand, model and manufacturer strings. A match on
     * that device name uses the 9998:9999 pair; every other device uses 1:1.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        boolean isHuawei = false;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            isHuawei = true;
        }
        if (isHuawei) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }
        return options;
    }

    /**
     * Shows the category tree that the presenter loaded.
     */
    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> data) {
        SelectGoodsCategoryDialog.newInstance(data).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Request code 5 is the rich-text editor: its data extra goes into both the product and
     * request.extend and updates the marker. Every result is then handed to imageUtils, which was
     * given this activity as its PicUploadCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");
            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(result);
            request.getExtend().setGoods_detail(result);
            if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
        }
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters. The request exists before initTimePicker and initView because their handlers
     * and refreshProductSection read it. The empty store list is set on the fresh request's
     * extend, which must already exist. Loading ends in onShopListLoaded, onActivityLoaded or an
     * error callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires intent extras; a missing bundle throws here. In create mode the product
        // pre-choice screen opens, with specs enabled, on top of this one.
        activityId = getIntent().getExtras().getString("activity_id");
        if(TextUtils.isEmpty(activityId)){
            Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs", true).navigation(mContext);
        }
        // imageUtils gets this activity as its context and as its upload callback.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.setupUploader();

        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.applyStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建特卖活动", null, true);
        request = new TemaiRequest();
        initTimePicker();
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        mPresenter.getConfigInfo();

    }

    /**
     * Releases what onCreate set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        imageUtils.release();
    }


    /**
     * A product picked from the salable list. Clears the covers and the rich-text detail, then
     * loads the salable detail, which ends in onSalableDetailLoaded.
     */
    public void onEventMainThread(MarketingItemHolder holder) {
        picList.clear();
        picAdapter.setData(picList);
        if (product != null) {
            product.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadSalableMarketingDetail(holder.getInfo());
    }

    /**
     * A product picked from search. Create mode clears the covers and detail first. Edit mode
     * keeps them, because onGoodsDetailLoaded then updates only the card.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        if (holder != null && holder.getInfo() != null) {
            if (TextUtils.isEmpty(activityId)) {
                picList.clear();
                picAdapter.setData(picList);
                if (product != null) {
                    product.setGoods_detail("");
                }
            }
            showLoadingProgress();
            mPresenter.loadGoodsDetails(holder.getInfo().getSkuId());
        }
    }

    /**
     * Loads details by sku id; the result arrives in onGoodsDetailLoaded.
     */
    public void onEventMainThread(ProductDetailHolder holder) {
        if (holder != null && holder.getData() != null) {
            showLoadingProgress();
            mPresenter.loadGoodsDetails(holder.getData().getSkuid());
        }
    }

    public void onEventMainThread(CategoryHolder holder) {
        if (holder != null && holder.getData() != null) {
            mPresenter.addProductFromCategory(holder.getData());
        }
    }

    public void onEventMainThread(ReloadCategoryEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * Type 1 empties both couponList and the request's ticket list. Type 3 switches between spec
     * mode and a single product: on hides productLayout, off shows it in its empty state and
     * clears the active price. Other types are ignored.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                edProductActivePrice.setText("");
            }

        }
    }

    /**
     * Spec rows replace specsView's data only when the list is non-empty. An attached goods object
     * is bound like a freshly chosen product.
     */
    public void onEventMainThread(GoodsSpecsHolder holder) {
        if (holder.getList() != null) {
            ArrayList<SpecsProductInfo> specsList = holder.getList();
            if (specsList != null && !specsList.isEmpty()) {
                specsView.setData(specsList);
            }
        }
        if (holder.getGoods() != null) {
            GoodsDetails.ResultBean bean = holder.getGoods();
            if (bean != null) {
                applyGoodsDetails(bean);
            }
        }
    }

    /**
     * Stores the chosen tags in extend. The cast requires the event's list to be an ArrayList.
     */
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        request.getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        refreshTagText(event.getResultList());
    }

    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData data = event.getRecommendData();
        request.getExtend().setRecommend_data(data);
        refreshRecommendText(data);
    }

    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData data = event.getRecommendData();
        request.getExtend().setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    /**
     * Closing the invite screen clears both the request data and the view.
     */
    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Clears the product, name, price, rich text, covers and store label, and shows the empty
     * card. The shop selections themselves are left as they are.
     */
    public void onEventMainThread(ResetProductEvent event) {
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


    public void onEventMainThread(CloseDialogEvent event) {
        finishActivity();
    }

    /**
     * Removes one coupon, matched by c_bmd5 against the coupon code, from both the display list
     * and the request's ticket list. Each loop breaks right after remove, because continuing a
     * for-each over a list just changed would throw ConcurrentModificationException.
     */
    public void onEventMainThread(CouponInfoHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }

        if (couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), holder.getInfo().getC_bmd5())) {
                    couponList.remove(info);
                    break;
                }
            }
        }

        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(info);
                    break;
                }
            }
        }
    }

    /**
     * Merges newly chosen coupons. Entries already present by c_bmd5 are skipped, the rest are
     * appended, and the list is cut to the first ten with a toast. Example: 8 held plus 5 new
     * unique ones gives 13, so the first 10 remain and the last 3 new ones are dropped.
     */
    public void onEventMainThread(CouponList holder) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<CouponDetailsInfo>();
        if (holder != null && holder.getList() != null && !holder.getList().isEmpty()) {
            for (int i = 0; i < holder.getList().size(); i++) {
                boolean exist = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(holder.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        exist = true;
                    }
                }
                if (!exist) {
                    list.add(holder.getList().get(i));
                }
            }
            couponList.addAll(list);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> subList = new ArrayList<CouponDetailsInfo>();
                for (int i = 0; i < 10; i++) {
                    subList.add(couponList.get(i));
                }
                // couponList now points to a new list, and sendCouponView is rebound with it
                // below.
                couponList = subList;
                showToast("最多可选择10张优惠券");
            }

            sendCouponView.bindCoupons(0, couponList, true);
        }

        // Runs even for a null or empty event, so the ticket list is rebuilt from couponList, with
        // codes only, every time.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            CouponInRequestInfo requestInfo;
            for (CouponDetailsInfo info : couponList) {
                requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_code(info.getC_bmd5());
                request.getExtend().getTicket_list().add(requestInfo);
            }
        }
    }

    /**
     * Replaces the contents of selfShopList in place, ignoring empty updates, then gives the first
     * selected shop to the coupon view.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        selfShopList.clear();
        selfShopList.addAll(holder.getShopList());
        for (ShopInfo shop : selfShopList) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }

        refreshShopText(selfShopList);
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
     * Hides the product card entirely.
     */
    public void onEventMainThread(EmptyModel emptyModel) {
        section0.setVisibility(View.GONE);
    }

    /**
     * Reports entry to Monitor with this class name, the method name onResume, and the
     * key_refer_url extra, which may be null.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String referUrl = intent != null ? intent.getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.marketing.activity.TeMaiActivity","com.quarinex.decoration.marketing.activity.TeMaiActivity","onResume",false,new Object[0],null,void.class,0,null,null,"",null,null,null,referUrl);
    }

    /**
     * Adapter for the cover picture row. It holds the list passed to setData by reference, so a
     * deletion here also removes the picture from the activity's picList.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<CoverImgBean> pics;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setData(List<CoverImgBean> data) {
            pics = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        /**
         * Loads each cover with Glide, center-cropped and with a placeholder. The delete button
         * removes the bound position and redraws the whole list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final PicViewHolder holder = (PicViewHolder) viewHolder;
            CoverImgBean pic = pics.get(position);
            Glide.with(mContext)
                    .load(pic.getUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(holder.picImage);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pics.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Each row inflates the picture item layout without attaching it to the parent.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int type) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, viewGroup, false));
        }
    }

    /**
     * Looks up the picture, status text and delete button once for each item view.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView uploadStatus;

        public ImageView deleteView;

        public PicViewHolder(View view) {
            super(view);
            picImage = (ImageView) view.findViewById(R.id.share_pic);
            uploadStatus = (TextView) view.findViewById(R.id.tv_upload_status);
            deleteView = (ImageView) view.findViewById(R.id.share_pic_del);
        }
    }
}
