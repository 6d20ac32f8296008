/*
 * Drives a screen for creating, or reopening, a presale marketing activity. The user picks or
 * searches a product, uploads up to six cover images, enters the price and the edDingjin and
 * edKedi amounts, picks six dates, chooses stores and optional coupon, sharing, refund and
 * buy-limit settings, and saves. One AdvanceSaleRequest in the request field is filled step by
 * step by time-picker callbacks, event handlers and the validators, then handed to the presenter's
 * createAdvanceSale. Presenter callbacks such as showShopList, showActivityInfo and
 * showGoodsDetail feed data back, and the onEventMainThread handlers react to results posted from
 * other screens and dialogs. onCreate must build request before initView, because the listeners
 * and refreshProductSection read it.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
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
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.AdvanceSaleContract;
import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import account.SessionManager;
import album.AlbumManager;
import app.channel.ChannelView;
import app.dialog.listener.DialogActionListener;
import app.core2.ServiceHub;
import app.common2.NetworkUtils;
import router.RoutePath;
import statusbar.StatusBarHelper;
import app.model.CodeNamePair;
import app.common3.TitleBarHelper;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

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

import decoration.model2.CategoryHolder;
import events.CategoryTreeEvent;
import decoration.model2.CloseDialogEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.EmptyModel;
import decoration.model2.ProductDetailHolder;
import decoration.model2.ProductResetEvent;

/**
 * Registered under the route path below so other screens can open it through Router by that path;
 * it implements the presenter's view contract and receives finished uploads through
 * PicUploadCallback.
 */
@RoutePath(path = "createpresell")
public class AdvanceSaleActivity extends BSBaseActivity<AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(4496)
    public TitleBarLayout titleBarLayout;
    @BindView(3808)
    public LinearLayout addPic;
    @BindView(4232)
    public RecyclerView rvPicList;
    @BindView(3885)
    public View section0;
    @BindView(4091)
    public LinearLayout productLayout;
    @BindView(3260)
    public CancelOrderView cancelOrderView;
    @BindView(4792)
    public UseCouponView useCouponView;
    @BindView(4283)
    public ShareEarnView shareEarnView;
    @BindView(3241)
    public BuyLimitView buyLimitView;
    //门店
    @BindView(4119)
    public TextView tvShop;
    @BindView(4413)
    public TextView tvStartTime;
    @BindView(3321)
    public TextView choiceStartTime;
    @BindView(3467)
    public TextView tvEndTime;
    @BindView(3319)
    public TextView choiceEndTime;

    //预售活动时间
    @BindView(3179)
    public TextView tvSaleStartTime;
    //预售活动结束时间
    @BindView(3178)
    public TextView tvSaleEndTime;
    //定金尾款支付开始时间
    @BindView(4041)
    public TextView tvPayStartTime;
    //定金尾款支付结束时间
    @BindView(4038)
    public TextView tvPayEndTime;

    @BindView(4118)
    public TextView tvRichText;
    @BindView(4707)
    public TextView tvSave;
    @BindView(4374)
    public TextView tvShouqi;
    @BindView(4847)
    public TextView tvZhankai;
    @BindView(4279)
    public LinearLayout settingLayout;
    @BindView(3926)
    public TextView tvManagerRecommend;
    @BindView(3638)
    public InviteDataView inviteDataView;
    @BindView(4278)
    public android.widget.TextView tvServerType;
    @BindView(4378)
    public ImageView ivShowMini;

    @BindView(3479)
    public EditText edDingjin; // 定金首付金额
    @BindView(3480)
    public EditText edKedi; // 最多允许膨胀金额
    @BindView(3477)
    public EditText edProductActivePrice; // 商品预售价
    @BindView(3481)
    public EditText edProductName;
    @BindView(3482)
    public EditText edProductNumber;
    @BindView(3484)
    public EditText edProductPromotion;

    /**
     * Shows the hint built by appendKediTips. Each watcher hides it as soon as an input it needs
     * is empty or a comparison fails, so it stays visible only while the current numbers pass
     * those checks.
     */
    @BindView(3754)
    public TextView tvKediTips;

    @BindView(4276)
    public SendCouponView sendCouponView;
    @BindView(4400)
    public SpecsViewForAdvanceSale specsView;

    /**
     * Rebuilt from timePickerBuilder on each open so the column flags set just before take effect;
     * the custom finish button calls returnData and dismiss on whichever instance is current.
     */
    private TimePickerView timePickerView;
    private TimePickerBuilder timePickerBuilder;
    private LinearLayoutManager picLayoutManager;
    private PicAdapter picAdapter;
    private SelectChannelDialog channelDialog;
    private BaseConfirmDialog confirmDialog;
    private BatchImageUtils batchImageUtils;
    /**
     * Empty in create mode. When set, the existing activity is loaded after the shop list arrives,
     * choosing a new product keeps images and rich text, and showGoodsDetail only refreshes the
     * product card instead of overwriting the form.
     */
    private String activityId;

    //0 选择开始时间，1选择结束时间 2，预售活动开始时间 3，预售活动结束时间 4，定金尾款开始时间 5，定金尾款结束时间
    private int pickType;
    //1 展示，2隐藏 默认为1
    private int displayMode = 1;
    //商品信息
    private ProductInfo selectedProduct;
    /**
     * Which list is used depends on request.getService_type(): 2 uses productShopList and 3 uses
     * serviceShopList. Any other type leaves validateDeposit with no stores, so saving stops with
     * the choose-store toast.
     */
    private ArrayList<ShopInfo> productShopList = new ArrayList<>();
    private ArrayList<ShopInfo> serviceShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView; kept in step with request.getExtend().getTicket_list(),
     * which holds only each coupon's code, and trimmed to ten when new coupons arrive.
     */
    private ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    /**
     * Cover images shown by picAdapter and sent with the request; addSharePic caps the list at
     * maxPicCount entries.
     */
    private ArrayList<CoverImgBean> coverImages = new ArrayList<>();

    /**
     * Picked times in epoch milliseconds; 0 means not picked yet, which validateDeposit rejects
     * before checkTimes runs. The request keeps the same instants in seconds.
     */
    private long preStartMillis;
    private long preEndMillis;
    private long duePayStartMillis;
    private long duePayEndMillis;

    /**
     * Pickup window: the start is the picked day at 00:00:00 and the end the picked day at
     * 23:59:59, so choosing one day for both still gives a valid window of almost a whole day.
     */
    private long buyStartMillis;
    private long buyEndMillis;

    /**
     * A single request object mutated for the whole life of the screen; a failed validation can
     * leave some fields already written, and the next save click overwrites them.
     */
    private AdvanceSaleRequest request;
    private final int maxPicCount = 6;
    /**
     * 1 means the extra settings block is expanded and 2 collapsed; initView applies the starting
     * value 2, so the block opens collapsed.
     */
    private int settingsState = 2;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    /**
     * Without an activity_id extra it routes at once to product choice with specs shown and
     * services hidden, and this screen stays underneath to receive the chosen product. Progress is
     * shown before the two presenter calls; showShopList hides it or, for an existing activity,
     * keeps it up until the activity loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getExtras().getString("activity_id");
        if (TextUtils.isEmpty(activityId)) {
            Router.getInstance().build("prechoiceproduct")
                    .withBoolean("isshowspecs", true)
                    .withBoolean("isshowservice", false).navigation(mContext);
        }
        // The image helper gets this activity as context and as both callbacks; setupUploader
        // prepares it before any album result can arrive, and onDestroy releases it.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white,
                255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建预售活动", null, true);
        request = new AdvanceSaleRequest();
        initTimePicker();
        // Seeds an empty store list in the extend block; validateDeposit later replaces it with
        // the ids of the selected stores.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * A new formatter is created on each call, so the two helpers share no state; formatDate gives
     * the date alone and formatDateTime adds hours and minutes.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Builds one reusable picker builder whose single callback writes into whichever field
     * pickType names. The range runs from today to the end date set below, so past days cannot be
     * picked. Each click handler sets pickType and the column flags, then builds and shows a fresh
     * view.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        // This value is the upper end passed to setRangDate, despite the variable name.
        startDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new TimePickerBuilder(AdvanceSaleActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so saved times fall on whole minutes; with that, the 60000 ms
                // rule in checkTimes means the sale end must be at least one minute after the
                // start, e.g. 10:00 and 10:01 differ by exactly 60000 and pass.
                date.setSeconds(0);
                if (pickType == 0) {
                    tvStartTime.setText(formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Only the date of the pick is kept: it is formatted to text and parsed back
                    // at midnight, then stored in the request as whole seconds cast to int, e.g. a
                    // pick at 15:30 becomes that day's 00:00:00.
                    buyStartMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (buyStartMillis / 1000));
                } else if (pickType == 1) {
                    tvEndTime.setText(formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // The end is pushed to the last second of the chosen day, so buyEndMillis lies
                    // 86399000 ms after that day's start.
                    buyEndMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (buyEndMillis / 1000));
                } else if (pickType == 2) {
                    // The four sale and payment times keep the picked minute as it is and store
                    // seconds in the request by integer division of the milliseconds.
                    tvSaleStartTime.setText(formatDateTime(date));
                    preStartMillis = date.getTime();
                    request.setPre_start_time(preStartMillis / 1000);
                } else if (pickType == 3) {
                    tvSaleEndTime.setText(formatDateTime(date));
                    preEndMillis = date.getTime();
                    request.setPre_end_time(preEndMillis / 1000);
                } else if (pickType == 4) {
                    tvPayStartTime.setText(formatDateTime(date));
                    duePayStartMillis = date.getTime();
                    request.setDue_start_time(duePayStartMillis / 1000);
                } else if (pickType == 5) {
                    tvPayEndTime.setText(formatDateTime(date));
                    duePayEndMillis = date.getTime();
                    request.setDue_end_time(duePayEndMillis / 1000);
                }
            }
        }).setDate(selectedDate).setRangDate(selectedDate, startDate).setLayoutRes(R.layout
                .pickerview_custom_lunar, new CustomListener() {
            // The custom layout supplies its own finish button; returnData delivers the current
            // wheel values to onTimeSelect, and dismiss then closes the picker.
            @Override
            public void customLayout(View v) {
                final TextView tv_finish = v.findViewById(R.id.tv_finish);
                tv_finish.setOnClickListener(new android
                        .view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Checks ordering rules between the picked times and returns false after the first failing
     * rule's toast. Apart from each end not being past already, the sale end must be at least one
     * minute after the sale start, and the final payment start at least 3600000 ms after the sale
     * end, e.g. a sale ending at 10:00 with payment opening at 10:30 gives 1800000 and fails. It
     * runs after validateDeposit, so every time is non-zero here.
     */
    private boolean checkTimes() {
        if (preEndMillis - preStartMillis < 60000) {
            showToast("预售结束时间不能早于预售开始时间");
            return false;
        }
        // isTimeReached takes seconds, hence the division of the millisecond value.
        if (TimeUtils.isTimeReached(preEndMillis / 1000)) {
            showToast("预售结束时间不能早于当前时间");
            return false;
        }
        if (TimeUtils.isTimeReached(duePayEndMillis / 1000)) {
            showToast("尾款支付结束时间不能早于当前时间");
            return false;
        }
        // The zero guards skip a comparison while a side is still unset; on the save path both
        // sides are set by the time this runs.
        if (buyStartMillis != 0 && buyEndMillis != 0 && buyStartMillis > buyEndMillis) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (duePayStartMillis != 0 && duePayEndMillis != 0 && duePayStartMillis > duePayEndMillis) {
            showToast("尾款支付开始时间不能早于尾款支付结束时间");
            return false;
        }
        if (TimeUtils.isTimeReached(buyEndMillis / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }

        // 如果预售结束时间和尾款开始支付时间小于一小时
        if (duePayStartMillis - preEndMillis < 3600000) {
            showToast("尾款开始支付时间须晚于预售结束时间至少一小时");
            return false;
        }
        // Both instants are cut back to midnight before comparing, so only calendar days count: a
        // pickup start on the same day as the final payment end gives 0 and passes, one day
        // earlier gives a negative value and fails.
        Long endTime = DateUtils.parseDateTime(DateUtils.formatDashDate(duePayEndMillis) + " 00:00:00").getTime();
        Long beginTime = DateUtils.parseDateTime(DateUtils.formatDashDate(buyStartMillis) + " 00:00:00").getTime();
        if (beginTime - endTime < 0) {
            showToast("提货开始日期不可早于尾款开始支付日期");
            return false;
        }
        return true;
    }

    /**
     * Wires every input and button once. The three amount watchers all recompute tvKediTips from
     * edProductActivePrice, edDingjin and edKedi, so editing any of them refreshes the hint. The
     * product card is drawn before the image list is set up, and the save button runs the three
     * validators in order before creating the activity.
     */
    private void initView() {
        refreshProductSection(selectedProduct, true);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(coverImages);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);

        addPic.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openAlbum();
            }
        });
        // Quantity input goes through IntRangeInputFilter with bounds 1 and 10000;
        // validateGoodsInfo still checks that it is not empty.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        edProductActivePrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // Recomputes the hint when the price changes. Both edDingjin and edKedi must be filled;
        // with specs on, both must also be below the lowest spec price passed through fenToYuan,
        // or the hint hides. The reduction shown is edKedi minus edDingjin, e.g. 30 and 10 give
        // 20.
        edProductActivePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(edKedi.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
                    BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
                    if (specsView.isOpen()) {
                        // compareTo(...) < 1 means less than or equal, so an amount equal to the
                        // lowest spec price already hides the hint.
                        if (new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(dingjin) < 1 || new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(kedi) < 1) {
                            tvKediTips.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // compareTo returns 1 only when edKedi is strictly larger, so equal amounts
                    // hide the hint instead of showing a reduction of zero.
                    if (kedi.compareTo(dingjin) == 1) {
                        appendKediTips(kedi.subtract(dingjin).toString());
                    } else {
                        tvKediTips.setVisibility(View.GONE);
                    }
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
            }
        });
        edDingjin.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // Same hint logic driven by edDingjin; the price box is required only when specs are off,
        // because with specs on the lowest spec price takes its place.
        edDingjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String dingjin = s.toString();
                if (!TextUtils.isEmpty(dingjin)) {
                    if (!specsView.isOpen() && TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(edKedi.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    BigDecimal money = new BigDecimal(dingjin);
                    BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
                    if (specsView.isOpen()) {
                        if (new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(money) < 1 || new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(kedi) < 1) {
                            tvKediTips.setVisibility(View.GONE);
                            return;
                        }
                    }
                    if (kedi.compareTo(money) == 1) {
                        appendKediTips(kedi.subtract(money).toString());
                    } else {
                        tvKediTips.setVisibility(View.GONE);
                    }
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
            }
        });
        edKedi.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // Hint logic driven by edKedi; it does not compare against the lowest spec price, which
        // validateDeposit checks on save.
        edKedi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String kedi = s.toString();
                if (!TextUtils.isEmpty(kedi)) {
                    if (!specsView.isOpen() && TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        return;
                    }
                    BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
                    BigDecimal k = new BigDecimal(kedi);
                    if (k.compareTo(dingjin) == 1) {
                        appendKediTips(k.subtract(dingjin).toString());
                    } else {
                        tvKediTips.setVisibility(View.GONE);
                    }
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
            }
        });
        // throttleFirst drops clicks within 1500 ms of the last accepted one, so a double tap
        // opens the editor once. Request code 5 brings the result back to onActivityResult, which
        // stores the returned rich text.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // Passes the current rich text, or an empty string when there is no product or no
                // detail yet.
                bundle.putString("data", selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getGoods_detail()) ? selectedProduct.getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(AdvanceSaleActivity.this, 5);
            }
        });
        // The four minute-precision pickers differ only in pickType; the keyboard is hidden first
        // so it does not cover the picker.
        tvSaleStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickType = 2;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        tvSaleEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        tvPayStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickType = 4;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        tvPayEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                pickType = 5;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        });
        // Toggles between 1 (shown) and 2 (hidden) and writes the value straight into the request;
        // validateDeposit writes it again on save.
        ivShowMini.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Product-type activities open an editable store dialog over productShopList, service-type
        // ones show serviceShopList read-only; edited selections come back through the
        // ShopListHolder event.
        tvShop.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(productShopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(serviceShopList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        View.OnClickListener startClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                boolean[] type;
                pickType = 0;
                // Only the first three columns, the date ones, are turned on, so no time is
                // picked; onTimeSelect then fixes the time at midnight for the start and at
                // 23:59:59 for the end.
                type = new boolean[]{true, true, true, false, false, false};
                timePickerBuilder.setType(type);
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        };
        tvStartTime.setOnClickListener(startClickListener);
        choiceStartTime.setOnClickListener(startClickListener);
        View.OnClickListener endTimeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(getWindow().getDecorView());
                boolean[] type;
                pickType = 1;
                type = new boolean[]{true, true, true, false, false, false};
                timePickerBuilder.setType(type);
                timePickerView = timePickerBuilder.build();
                timePickerView.show();
            }
        };
        tvEndTime.setOnClickListener(endTimeClickListener);
        choiceEndTime.setOnClickListener(endTimeClickListener);
        // Opens the tag list with a copy of the current tag list; the chosen tags come back as a
        // ChooseTagEvent.
        tvServerType.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TagDataBean> tagDataBeans = new ArrayList<>();
                if (request.getExtend() != null && request.getExtend().getTag_data() != null) {
                    tagDataBeans.addAll(request.getExtend().getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tagDataBeans);
                Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
            }
        });

        // The edited content comes back as a SaveRecommendDataEvent.
        tvManagerRecommend.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                Router.getInstance().build("recommend_data").with(bundle).navigation(mContext);
            }
        });
        // Existing invite data is passed only when set; results arrive as SaveInviteDataEvent or
        // CloseInviteDataEvent.
        inviteDataView.setOnClick(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (null != request.getExtend().getInvite_data()) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        tvShouqi.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies settingsState once at startup so the three views match it before any toggle.
        if (settingsState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        sendCouponView.bindCoupons(5, selectedCoupons, true);
        shareEarnView.setEditable(true);

        tvSave.setText("创建预售活动");
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each accepted click starts the goods list from scratch, so the non-specs branch
                // of validateGoodsInfo, which appends one entry, does not pile up entries across
                // retries. validateGoodsInfo and validateDeposit also copy form values into
                // request while checkTimes only reads; createAdvanceSale runs only when all three
                // pass.
                ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
                request.setGoods(goods);
                if (!validateGoodsInfo()) {
                    return;
                }
                if (!validateDeposit()) {
                    return;
                }
                if (!checkTimes()) {
                    return;
                }
                mPresenter.createAdvanceSale(request);
            }
        });
    }

    //设置定金说明
    private void appendKediTips(String fenzhichamian) {
        // Builds the hint from the reduction, which arrives as text. With specs, the final price
        // is the lowest spec price minus the reduction, or a lowest-to-highest range. Without
        // specs, e.g. price 100, edDingjin 10 and edKedi 30: the reduction is 20 and the hint ends
        // with a final price of 80; when edKedi is not below the price the hint is hidden.
        StringBuilder sb = new StringBuilder();
        sb.append("即预售价立减" + fenzhichamian + "元");
        if (specsView.isOpen()) {//说明有规格
            // A highest price of "0" is treated as a single price, so only one final price is
            // shown.
            if (TextUtils.equals(specsView.getZuigaojia(), "0")) {
                sb.append(",实际到手价");
                sb.append(new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).subtract(new BigDecimal(fenzhichamian)).toString());
                sb.append("元");
            } else {
                sb.append(",实际到手价");
                sb.append(new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).subtract(new BigDecimal(fenzhichamian)).toString());
                sb.append("-");
                sb.append(new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuigaojia())).subtract(new BigDecimal(fenzhichamian)).toString());
                sb.append("元");
            }
            tvKediTips.setText(sb.toString());
            tvKediTips.setVisibility(View.VISIBLE);
        } else {
            if (new BigDecimal(edProductActivePrice.getText().toString()).compareTo(new BigDecimal(edKedi.getText().toString())) < 1) {
                tvKediTips.setVisibility(View.GONE);
            } else {
                sb.append(",实际到手价").append(new BigDecimal(edProductActivePrice.getText().toString()).subtract(new BigDecimal(fenzhichamian)).toString()).append("元");
                tvKediTips.setText(sb.toString());
                tvKediTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws the product card and the store label. A product with a non-empty sku name shows its
     * title, image and link text and wires the change button to the product search; without one,
     * the empty state shows and its add button starts the presenter's barcode search. The store
     * label follows the request's service type.
     */
    private void refreshProductSection(ProductInfo productInfo, boolean isNeedEdit) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(productShopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(serviceShopList);
        }
        updateSectionTitles();
        if (productInfo != null && !TextUtils.isEmpty(productInfo.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setSectionText(section0, R.id.tv_goods_title, productInfo.getSkuName());
            Glide.with(mContext).load(productInfo.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            // Cancel resets the service type to 2 and redraws the card empty by calling this
            // method again with a null product.
            if (isNeedEdit) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProduct = null;
                        request.setService_type(2);
                        refreshProductSection(selectedProduct, true);
                    }
                });
            }
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.searchProductByBarcode();
                }
            });
        }
    }


    private void setSectionText(View section, int viewId, String text) {
        TextView title = section.findViewById(viewId);
        if (title != null) {
            title.setText(text);
        }
        if (title != null && title.getVisibility() == View.GONE) {
            title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Card titles depend on the session's business type: "1" and "2" set different add titles with
     * the same tips string, and any other value leaves the layout text.
     */
    private void updateSectionTitles() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setSectionText(section0, R.id.tv_add,
                    getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1));
            setSectionText(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setSectionText(section0, R.id.tv_add,
                    getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setSectionText(section0, R.id.tv_add_tips,
                    getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Counts selected stores: one shows that store's name, several show a count such as 已选择3家门店,
     * none shows the choose-store prompt. The loop runs backwards, but the single name is only
     * used when exactly one store is selected.
     */
    private void updateShopText(ArrayList<ShopInfo> shopInfos) {
        int count = 0;
        String text = "";
        for (int i = shopInfos.size() - 1; i >= 0; i--) {
            if (shopInfos.get(i).isSelect()) {
                text = shopInfos.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            tvShop.setText(text);
        } else if (count > 1) {
            text = "已选择" + count + "家门店";
            tvShop.setText(text);
        } else {
            tvShop.setText("请选择门店");
        }

    }

    private void updateTagText(List<TagDataBean> tagDataBeans) {
        if (tagDataBeans != null && tagDataBeans.size() > 0) {
            tvServerType.setText(String.format("已选%s项", tagDataBeans.size()));
        } else {
            tvServerType.setText("");
        }
    }

    /**
     * The recommend row shows the edited label when any of avatar, text or video is non-empty.
     */
    private void updateRecommendText(RecommendData recommendData) {
        if (recommendData == null) {
            tvManagerRecommend.setText("");
        } else {
            if (!TextUtils.isEmpty(recommendData.getAvatar()) || !TextUtils.isEmpty(recommendData.getText()) || !TextUtils.isEmpty(recommendData.getVideo())) {
                tvManagerRecommend.setText("已编辑内容");
            } else {
                tvManagerRecommend.setText("");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Any message reported here is handled as a failed detail load: the toast text is fixed and
     * the screen closes.
     */
    @Override
    public void showMessage(String message) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

    @Override
    public void showAdvanceSale(AdvanceSaleResponse response) {
    }

    @Override
    public void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void showShopError(String errorMsg) {
        ToastUtil.showToast(mContext, errorMsg);
        finishActivity();
    }

    /**
     * First presenter callback after onCreate. It replaces productShopList and expects at least
     * one shop, since the first becomes the coupon view's second shop. With an activity id it then
     * loads the existing activity and keeps progress shown; otherwise loading ends here.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> list) {
        productShopList = list;
        updateShopText(productShopList);
        sendCouponView.setSecondShopInfo(productShopList.get(0));
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.loadMarketingActivity(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void showSearchError() {
        // The dialog is created once and reused; both of its buttons do nothing beyond closing it.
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
    public void onGoodsAdded() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Allows picking only as many photos as slots remain, e.g. with 4 images the album opens with
     * a maximum of 2; at 6 a toast shows instead. Request code 2 is passed on, and the result
     * reaches batchImageUtils through onActivityResult, with finished uploads arriving in
     * onPicUploaded.
     */
    public void openAlbum() {
        if (coverImages.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions build = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(true)
                .setMaxCount(maxPicCount - coverImages.size())
                .build();
        AlbumManager.newBuilder()
                .setOptions(build)
                .start(this, 2);
    }

    @Override
    public void showProductNotFound() {
        // Offers three exits when a product is not found: show loads the category tree, dismiss
        // opens the product search, and bindDialog closes both the dialog and this screen.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void show() {
                mPresenter.loadGoodsCategoryTree();
                channelDialog.dismiss();
            }

            @Override
            public void dismiss() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void bindDialog(SelectChannelDialog selectChannelDialog) {
                selectChannelDialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sets the crop aspect ratio: 1:1 in general, with a different ratio pair when the brand,
     * model or manufacturer string contains the checked name.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        int ratioX, ratioY;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            ratioX = 9998;
            ratioY = 9999;
        } else {
            ratioX = 1;
            ratioY = 1;
        }
        options.setAspectRatio(ratioX, ratioY);
        return options;
    }

    /**
     * Each rule list is joined with a CRLF after every entry, e.g. [a, b] becomes a\r\nb\r\n, and
     * shown in its switch view.
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse model) {
        String useRule = "";
        for (String v : model.getUseCoupon()) {
            useRule += v + "\r\n";
        }
        useCouponView.setRules(useRule);
        String shareRule = "";
        for (String v : model.getSharedes()) {
            shareRule += v + "\r\n";
        }
        shareEarnView.setRules(shareRule);
        String cancelRule = "";
        for (String v : model.getCanceldes()) {
            cancelRule += v + "\r\n";
        }
        cancelOrderView.setRules(cancelRule);
    }

    @Override
    public void showConfigError(String err) {

    }

    /**
     * Rebuilds serviceShopList from the detail's use-store list with every entry selected, so a
     * service-type activity starts with all its stores chosen; the store dialog shows this list
     * read-only.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean use : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(use.getUseStoreCode());
            shopInfo.setStorename(use.getUseStoreName());
            shopInfo.setSelect(true);
            serviceShopList.add(shopInfo);
        }
        updateShopText(serviceShopList);
    }

    /**
     * Validates amounts, times, stores and switch settings, writing each into request as it
     * passes, and stops at the first failure with a toast. edDingjin and edKedi must be filled and
     * above zero after yuanToFen, both below the price (or the lowest spec price with specs on),
     * and edKedi above edDingjin when specs are off; all six times must be picked and at least one
     * store selected.
     */
    public boolean validateDeposit() {
        if (TextUtils.isEmpty(edDingjin.getText().toString())) {
            showToast("请输入定金首付金额");
            return false;
        } else {
            // compareTo(...) < 1 also rejects equality, e.g. a price of 100 with edDingjin 100
            // fails.
            if (!specsView.isOpen() && new BigDecimal(edProductActivePrice.getText().toString()).compareTo(new BigDecimal(edDingjin.getText().toString())) < 1) {
                showToast("定金首付金额不可高于预售价");
                return false;
            }
            if (specsView.isOpen()) {
                if (new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(new BigDecimal(edDingjin.getText().toString())) < 1) {
                    showToast("定金金额须小于商品最低价");
                    return false;
                }
            }
        }
        // intValue drops any fractional part of the converted text, and a result of 0 or less is
        // rejected below.
        String dingjin = NumberFormatUtils.yuanToFen(edDingjin.getText().toString());
        BigDecimal decimal = new BigDecimal(dingjin);
        int fendingjin = decimal.intValue();
        if (fendingjin <= 0) {
            showToast("定金首付金额不能为0");
            return false;
        } else {
            request.getExtend().setDeposit_price(fendingjin);
        }
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            showToast("请输入定金膨胀后可抵金额");
            return false;
        } else {
            if (!specsView.isOpen() && new BigDecimal(edProductActivePrice.getText().toString()).compareTo(new BigDecimal(edKedi.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额不可高于预售价");
                return false;
            }
            if (!specsView.isOpen() && new BigDecimal(edKedi.getText().toString()).compareTo(new BigDecimal(edDingjin.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额须大于定金");
                return false;
            }
            if (specsView.isOpen()) {
                if (new BigDecimal(NumberFormatUtils.fenToYuan(specsView.getZuidijia())).compareTo(new BigDecimal(edKedi.getText().toString())) < 1) {
                    showToast("定金膨胀后可抵金额须小于商品最低价");
                    return false;
                }
            }
        }
        String kedi = NumberFormatUtils.yuanToFen(edKedi.getText().toString());
        BigDecimal kediDecimal = new BigDecimal(kedi);
        int fenkedi = kediDecimal.intValue();
        if (fenkedi <= 0) {
            showToast("定金膨胀后可抵金额不能为0");
            return false;
        } else {
            request.getExtend().setInflation_price(fenkedi);
        }
        // Unpicked times are 0, so these checks catch any picker the user skipped; checkTimes then
        // only compares picked values.
        if (preStartMillis <= 0) {
            showToast("请选择预售开始时间");
            return false;
        }
        if (preEndMillis <= 0) {
            showToast("请选择预售結束时间");
            return false;
        }
        if (duePayStartMillis <= 0) {
            showToast("请选择尾款支付开始时间");
            return false;
        }
        if (duePayEndMillis <= 0) {
            showToast("请选择尾款支付结束时间");
            return false;
        }
        if (buyStartMillis <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (buyEndMillis <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        request.setDisplay(displayMode);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        // Store ids come from whichever list matches the service type; with none selected, saving
        // stops here.
        ArrayList<String> storeIds = new ArrayList<>();
        ArrayList<ShopInfo> shopInfos = new ArrayList<>();
        if (request.getService_type() == 2) {
            shopInfos = productShopList;
        } else if (request.getService_type() == 3) {
            shopInfos = serviceShopList;
        }
        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                storeIds.add(shopInfo.getStoreid());
            }
        }
        if (storeIds.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeIds);
        // Switch states map to flags: coupon use becomes 2 when on and 1 when off, and refund
        // below becomes 1 when on and 0 when off.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        // The commission must be non-zero and below the final price. Typed amounts are multiplied
        // by 100 to match the scale of getZuidijia. With specs: getZuidijia 50000, edKedi 30 and
        // edDingjin 10 give 50000 - 2000 = 48000, so a commission of 48000 or more fails. Without
        // specs, a price of 100 becomes 10000 and the limit is 8000.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0){
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal shareMoney = new BigDecimal(shareEarnView.getMoney());
            BigDecimal shumo;
            BigDecimal result;
            BigDecimal dingJinJinE = new BigDecimal(edDingjin.getText().toString());
            BigDecimal finalPrice;
            if (specsView.isOpen()) {
                shumo = new BigDecimal(specsView.getZuidijia());
                result = new BigDecimal(edKedi.getText().toString()).subtract(dingJinJinE).multiply(new BigDecimal(100));
                finalPrice = shumo.subtract(result);
            } else {
                BigDecimal xiaoshu = new BigDecimal(edProductActivePrice.getText().toString());
                shumo = xiaoshu.multiply(new BigDecimal(100));
                finalPrice = shumo.subtract(new BigDecimal(edKedi.getText().toString()).subtract(dingJinJinE)
                        .multiply(new BigDecimal(100)));
            }

            if (shareMoney.compareTo(finalPrice) >= 0) {
                showToast("佣金金额不能大于到手价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" stores three separate amounts; every other type stores the single
            // commission amount.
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
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }
        if (inviteDataView.isOpen()) {
            if (request.getExtend().getInvite_data() == null || TextUtils.isEmpty(request.getExtend().getInvite_data().getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }
        // A limit of "0" is rejected only while the switch is on; when it is off, 0 is sent.
        if (buyLimitView.isOpen()) {
            if (TextUtils.equals(buyLimitView.getNum(), "0")) {
                showToast("最大购买数量必须大于0");
                return false;
            }
            request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
        } else {
            request.setUser_goods_limit(0);
        }

        return true;
    }

    /**
     * Fills the goods part of request. With specs on, each spec row becomes one entry in
     * request.getSpecs() with one cover image and its attribute pairs, and the shared images, name
     * and promotion text go on the request itself. Without specs, one entry in request.getGoods()
     * takes product, images, name, price, quantity and promotion text. Images and name are
     * required in both modes; price and quantity only without specs.
     */
    public boolean validateGoodsInfo() {
        if (specsView.isOpen()) {
            // Cleared first so repeated save clicks do not duplicate spec rows.
            request.getSpecs().clear();
            for (SpecsProductInfo productInfo : specsView.getData()) {
                RequestGoodsInfo product = new RequestGoodsInfo();
                product.setSku_id(productInfo.getSkuId());
                product.setGoods_name(productInfo.getSkuName());
                product.setOriginal_price(Long.valueOf(productInfo.getPrice()));
                product.setGoods_num(Integer.valueOf(productInfo.getStock()));
                ArrayList<CoverImgBean> coverImgBeans = new ArrayList<>();
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(productInfo.getPic());
                coverImgBeans.add(coverImgBean);
                product.setCover_img(coverImgBeans);
                // Rows without attributes get no spec group.
                if (productInfo.getSpecs() == null || productInfo.getSpecs().isEmpty()) {

                } else {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs spec : productInfo.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(spec.getAttrName());
                        specsGroup.setValue(spec.getOptionName());
                        specsGroups.add(specsGroup);
                    }
                    product.setSpec_group(specsGroups);
                }
                request.getSpecs().add(product);
            }
            if (coverImages == null || coverImages.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                request.setCover_img(coverImages);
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
            request.getGoods().add(goodsInfo);
            // Without a chosen product the entry has no sku id or detail, and it is still sent if
            // the other fields pass.
            if (selectedProduct != null) {
                request.getGoods().get(0).setSku_id(selectedProduct.getSkuId());
                request.getGoods().get(0).setGoods_detail(selectedProduct.getGoods_detail());
            }
            if (coverImages == null || coverImages.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                request.getGoods().get(0).setCover_img(coverImages);
            }
            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            } else {
                request.getGoods().get(0).setGoods_name(edProductName.getText().toString());
            }
            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入预售价");
                return false;
            } else {
                // The price text is converted with yuanToFen and kept as a long; zero or below is
                // rejected, e.g. "0.00".
                String yuanWithBigDecimal = NumberFormatUtils.yuanToFen(edProductActivePrice.getText().toString());
                BigDecimal decimal = new BigDecimal(yuanWithBigDecimal);
                long price = decimal.longValue();
                if (price <= 0) {
                    showToast("商品预售价不能为0");
                    return false;
                } else {
                    request.getGoods().get(0).setOriginal_price(price);
                }
            }
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入预售商品数量");
                return false;
            } else {
                request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            }
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
        }

        return true;
    }

    /**
     * Fills the form from a chosen marketing item: a new selectedProduct from the detail, the
     * name, the rich-text label and at most one cover image from getSkuPic. The
     * MarketingItemHolder handler clears images before requesting this load. It ends with
     * onMarketingDetailLoaded, which sets the service store list.
     */
    @Override
    public void showMarketingDetail(SalableMarketingDetail detail) {
        hideLoadingProgress();
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(detail.getStkId());
        selectedProduct.setSkuName(detail.getStkName());
        selectedProduct.setSkuReferPrice(detail.getMemPrice());
        String skuDetail = detail.getSkuDetail();
        selectedProduct.setGoods_detail(skuDetail);
        edProductName.setText(detail.getStkName());
        // "[]" counts as no rich text, the same as an empty string.
        if (TextUtils.isEmpty(skuDetail) || "[]".equals(skuDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
            picListBean.setUrl(detail.getSkuPic());
            picList.add(picListBean);
        }
        if (!picList.isEmpty()) {
            selectedProduct.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = picListBean.getUrl();
            if (coverImages.size() <= maxPicCount) {
                addSharePic(entry);
            }
        }
        refreshProductSection(selectedProduct, true);
        onMarketingDetailLoaded(detail);
    }

    /**
     * In edit mode only the product card and selectedProduct's sku id change, so the loaded
     * activity's fields stay; in create mode the whole goods detail is applied.
     */
    @Override
    public void showGoodsDetail(GoodsDetails.ResultBean resultBean) {
        hideLoadingProgress();
        if (!TextUtils.isEmpty(activityId)) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuId(resultBean.getSkuId());
            productInfo.setSkuName(resultBean.getSkuName());
            List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
            if (picList != null && !picList.isEmpty()) {
                productInfo.setSkuPicUrl(picList.get(0).getUrl());
            }
            if (selectedProduct == null) {
                selectedProduct = new ProductInfo();
            }
            selectedProduct.setSkuId(resultBean.getSkuId());
            refreshProductSection(productInfo, true);
        } else {
            applyGoodsDetail(resultBean);
        }
    }

    /**
     * Overwrites the form with a product: name, price converted from the refer price, rich text
     * into both selectedProduct and the request, and cover images replaced by the product's
     * pictures. addSharePic enforces the cap, e.g. eight pictures yield six images.
     */
    private void applyGoodsDetail(GoodsDetails.ResultBean resultBean) {
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(resultBean.getSkuId());
        selectedProduct.setSkuName(resultBean.getSkuName());
        selectedProduct.setSkuReferPrice(resultBean.getReferPrice());
        String skuHyperTextDesc = resultBean.getSkuHyperTextDesc();
        selectedProduct.setGoods_detail(skuHyperTextDesc);
        request.getExtend().setGoods_detail(skuHyperTextDesc);
        edProductName.setText(resultBean.getSkuName());
        edProductActivePrice.setText(NumberFormatUtils.fenToYuanWithMode(resultBean.getReferPrice(), true));
        if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            selectedProduct.setSkuPicUrl(picList.get(0).getUrl());
        }
        coverImages.clear();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = picListBean.getUrl();
                if (coverImages.size() <= maxPicCount) {
                    addSharePic(entry);
                }
            }
        }
        refreshProductSection(selectedProduct, true);
    }

    @Override
    public void showLoadError(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public AdvanceSaleResponse getResponse() {
        return null;
    }

    @Override
    public AdvanceSaleRequest getRequest() {
        return request;
    }

    /**
     * Images past maxPicCount are dropped without a message; width and height are copied only when
     * positive, and the adapter is given the whole list again after each add.
     */
    @Override
    public void addSharePic(BBSSharePicEntry entry) {
        if (coverImages.size() >= maxPicCount) {
            return;
        }
        CoverImgBean coverImgBean = new CoverImgBean();
        if (entry.width > 0) {
            coverImgBean.setWidth(entry.width);
        }
        if (entry.height > 0) {
            coverImgBean.setHeight(entry.height);
        }
        coverImgBean.setUrl(entry.picWebUrl);
        coverImages.add(coverImgBean);
        picAdapter.setData(coverImages);
    }

    /**
     * Fills the form from an existing activity and starts a product lookup through the presenter;
     * specs become read-only. Amounts are formatted with formatLongAmount, times arrive in seconds
     * and are written back into both the request and the millisecond fields, and stores named in
     * the activity are marked in productShopList by id. Without an extend block it returns before
     * the store step.
     */
    @Override
    public void showActivityInfo(AdvanceSaleResponse mSaleResponse) {
        hideLoadingProgress();
        mPresenter.searchProductByBarcode();
        specsView.setCanEdit(false);
        productLayout.setVisibility(View.VISIBLE);
        section0.setVisibility(View.VISIBLE);
        edProductName.setText(mSaleResponse.getGoods_name());
        if (!(mSaleResponse.getCover_img() == null || mSaleResponse.getCover_img().isEmpty())) {
            coverImages.clear();
            coverImages.addAll(mSaleResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayMode = mSaleResponse.getDisplay();
        if (displayMode == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (mSaleResponse.getExtend() != null) {
            edProductPromotion.setText(mSaleResponse.getExtend().getAd_desc());
            if (TextUtils.isEmpty(mSaleResponse.getExtend().getGoods_detail()) || "[]".equals(mSaleResponse.getExtend().getGoods_detail())) {
                tvRichText.setText("");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail("");
            } else {
                tvRichText.setText("已编辑内容");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(mSaleResponse.getExtend().getGoods_detail());
            }
            if (!(mSaleResponse.getExtend().getTicket_list() == null || mSaleResponse.getExtend().getTicket_list().isEmpty())) {
                selectedCoupons.clear();
                for (CouponInRequestInfo couponInfo : mSaleResponse.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(couponInfo.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(couponInfo.getCoupon_type());
                    selectedCoupons.add(couponDetailsInfo);
                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(couponInfo.getCoupon_code());
                    // Only the coupon code goes into the request's ticket list, as in the
                    // CouponList handler.
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.bindCoupons(5, selectedCoupons, false);
                sendCouponView.showChecked();
            }
        }
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(mSaleResponse.getOriginal_price(), true));
        edDingjin.setText(NumberFormatUtils.formatLongAmount(mSaleResponse.getDeposit_price(), true));
        edKedi.setText(NumberFormatUtils.formatLongAmount(mSaleResponse.getInflation_price(), true));
        // A zero time counts as unset: the millisecond field stays 0, so validateDeposit still
        // asks for it.
        if (mSaleResponse.getPre_start_time() != 0) {
            tvSaleStartTime.setText(DateUtils.formatDateMinute(mSaleResponse.getPre_start_time() * 1000));
            request.setPre_start_time(mSaleResponse.getPre_start_time());
            preStartMillis = mSaleResponse.getPre_start_time() * 1000;
        }
        if (mSaleResponse.getPre_end_time() != 0) {
            tvSaleEndTime.setText(DateUtils.formatDateMinute(mSaleResponse.getPre_end_time() * 1000));
            request.setPre_end_time(mSaleResponse.getPre_end_time());
            preEndMillis = mSaleResponse.getPre_end_time() * 1000;
        }
        if (mSaleResponse.getDue_start_time() != 0) {
            tvPayStartTime.setText(DateUtils.formatDateMinute(mSaleResponse.getDue_start_time() * 1000));
            request.setDue_start_time(mSaleResponse.getDue_start_time());
            duePayStartMillis = mSaleResponse.getDue_start_time() * 1000;
        }
        if (mSaleResponse.getDue_end_time() != 0) {
            tvPayEndTime.setText(DateUtils.formatDateMinute(mSaleResponse.getDue_end_time() * 1000));
            request.setDue_end_time(mSaleResponse.getDue_end_time());
            duePayEndMillis = mSaleResponse.getDue_end_time() * 1000;
        }
        buyLimitView.setNum(mSaleResponse.getUser_goods_limit() + "");
        request.setUser_goods_limit(mSaleResponse.getUser_goods_limit());
        if (mSaleResponse.getExtend() == null) {
            return;
        }
        // 选中的门店列表
        if (mSaleResponse.getExtend().getStore_list() != null && !mSaleResponse.getExtend().getStore_list().isEmpty()) {
            // Matches every saved store id against every shop id; saved ids missing from the shop
            // list are kept in the request's store list below but are not shown as selected.
            for (int i = 0; i < mSaleResponse.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < productShopList.size(); j++) {
                    if (TextUtils.equals(mSaleResponse.getExtend().getStore_list().get(i), productShopList.get(j).getStoreid())) {
                        productShopList.get(j).setSelect(true);
                    }
                }
            }
        }
        // The first selected shop becomes the coupon view's second shop, as in the ShopListHolder
        // handler.
        for (ShopInfo shopInfo : productShopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(productShopList);
        tvShop.setEnabled(true);
        request.getExtend().setStore_list(mSaleResponse.getExtend().getStore_list());
    }

    /**
     * A product chosen on another screen. In create mode the old images and rich text are dropped
     * before loading; in edit mode they stay. The detail comes back in showGoodsDetail.
     */
    public void onEventMainThread(ProductSelectionHolder event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        // 如果是加载已有数据来展示不需要清楚回显数据
        if (TextUtils.isEmpty(activityId)) {
            coverImages.clear();
            picAdapter.setData(coverImages);
            if (selectedProduct != null) {
                selectedProduct.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(event.getInfo().getSkuId());
    }

    /**
     * Clears images and rich text, then loads the marketing detail, which comes back in
     * showMarketingDetail.
     */
    public void onEventMainThread(MarketingItemHolder event) {
        coverImages.clear();
        picAdapter.setData(coverImages);
        if (selectedProduct != null) {
            selectedProduct.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadMarketingDetail(event.getInfo());
    }

    /**
     * Receives spec rows and product detail; an empty spec list leaves specsView as it was.
     * Afterwards the hint is recomputed from edDingjin and edKedi, since applyGoodsDetail may have
     * changed the price.
     */
    public void onEventMainThread(GoodsSpecsHolder event) {
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> data = event.getList();
            if (data != null && !data.isEmpty()) {
                specsView.setData(data);
            }
        }
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean resultBean = event.getGoods();
            if (resultBean != null) {
                applyGoodsDetail(resultBean);
            }
        }
        if (TextUtils.isEmpty(edDingjin.getText().toString())) {
            tvKediTips.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            tvKediTips.setVisibility(View.GONE);
            return;
        }
        BigDecimal dingjin = new BigDecimal(edDingjin.getText().toString());
        BigDecimal kedi = new BigDecimal(edKedi.getText().toString());
        if (kedi.compareTo(dingjin) == 1) {
            appendKediTips(kedi.subtract(dingjin).toString());
        } else {
            tvKediTips.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(EmptyModel event) {
        section0.setVisibility(View.GONE);
    }

    /**
     * Merges newly chosen coupons, skipping any whose c_bmd5 is already selected, then keeps only
     * the first ten: 8 selected plus 5 new gives 13, trimmed to the 8 old and the first 2 new,
     * with a toast. The request's ticket list is then rebuilt from the kept coupons, codes only,
     * even when the event list is empty.
     */
    public void onEventMainThread(CouponList couponList) {
        ArrayList<CouponDetailsInfo> addCoupons = new ArrayList<>();
        if (!(couponList == null || couponList.getList() == null || couponList.getList().isEmpty())) {
            for (int i = 0; i < couponList.getList().size(); i++) {
                boolean flag = false;
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(couponList.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        flag = true;
                    }
                }
                if (!flag) {
                    addCoupons.add(couponList.getList().get(i));
                }
            }
            selectedCoupons.addAll(addCoupons);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> tem = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tem.add(selectedCoupons.get(i));
                }
                selectedCoupons = tem;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(5, selectedCoupons, true);
        }

        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo couponDetailsInfo : selectedCoupons) {
                CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_code(couponDetailsInfo.getC_bmd5());
                request.getExtend().getTicket_list().add(requestInfo);
            }
        }
    }

    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        addSharePic(entry);
    }

    /**
     * Removes one coupon, matched by c_bmd5, from both the selection and the request's ticket
     * list. Each loop breaks right after removing, because a for-each iterator cannot go on after
     * its list has changed.
     */
    public void onEventMainThread(CouponInfoHolder event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            for (CouponDetailsInfo info : selectedCoupons) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(info);
                    break;
                }
            }
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo requestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(requestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(requestInfo);
                    break;
                }
            }
        }
    }

    /**
     * The picked code and name become the coupon view's first shop.
     */
    public void onEventMainThread(CodeNamePair codeNamePair) {
        if (codeNamePair == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(codeNamePair.getName());
        shopInfo.setStoreid(codeNamePair.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Replaces the contents of productShopList with the dialog's edited list, keeping the same
     * list object; an empty or missing list is ignored.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        // 刷新选择的店铺数据
        productShopList.clear();
        productShopList.addAll(holder.getShopList());
        for (ShopInfo shopInfo : productShopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        updateShopText(productShopList);
    }

    /**
     * Loads goods detail for a sku picked in the product search; the result goes through
     * showGoodsDetail.
     */
    public void onEventMainThread(ProductDetailHolder event) {
        if (event != null && event.getData() != null) {
            showLoadingProgress();
            mPresenter.loadGoodsDetail(event.getData().getSkuid());
        }
    }

    public void onEventMainThread(CategoryHolder event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.addCategoryGoods(event.getData());
    }

    public void onEventMainThread(CategoryTreeEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * Type 1 clears all coupons; type 3 hides the product layout when toggled on and, when off,
     * shows it with the empty product card and a blank price; type 4 writes the buy limit from
     * buyLimitView when toggled on and 0 otherwise. Other types do nothing.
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
                section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                edProductActivePrice.setText("");
            }
        } else if (event.getType() == 4) {
            if (event.isToggle()) {
                request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
            } else {
                request.setUser_goods_limit(0);
            }
        }
    }

    /**
     * The cast requires the result list to be an ArrayList.
     */
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        request.getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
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

    /**
     * Invite data is stored in the request and shown; when the invite switch is on,
     * validateDeposit requires its qr url.
     */
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData inviteData = event.getRecommendData();
        request.getExtend().setInvite_data(inviteData);
        inviteDataView.setInviteData(inviteData);
    }

    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Clears the chosen product, name, rich-text label and images and resets the store label and
     * product card; store selections and prices stay as they are.
     */
    public void onEventMainThread(ProductResetEvent event) {
        if (event == null) {
            return;
        }
        selectedProduct = null;
        edProductName.setText("");
        tvRichText.setText("");
        coverImages.clear();
        picAdapter.setData(coverImages);
        tvShop.setText("请选择门店");
        section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
        section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(CloseDialogEvent event) {
        finishActivity();
    }

    /**
     * Request code 5 carries rich text from the editor into selectedProduct and the request; every
     * result, code 5 included, is then passed to batchImageUtils, so album results from code 2
     * reach the uploader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 5) {
                String result = data.getStringExtra("data");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(result);
                request.getExtend().setGoods_detail(result);
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    tvRichText.setText("");
                } else {
                    tvRichText.setText("已编辑内容");
                }
            }
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }
}
