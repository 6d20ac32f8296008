/*
 * Builds and submits a SecKill activity. It works in create mode, when the intent carries no
 * token, or edit mode, when it does. In create mode the screen's fields, pictures, time windows,
 * stores, coupons and sharing settings are gathered into a SecKillRequest. In edit mode they go
 * into a SecKillEditRequest. onCreate picks the mode, builds the time picker and views, then asks
 * SecKillPresenter for config info and the shop list. showShopList then loads either an activity
 * template or the existing activity, and the presenter's view callbacks fill the form. The
 * onEventMainThread overloads take results from other screens, such as a chosen product, shops,
 * coupons or specs, and write them into the same shared fields. On save, the validate methods copy
 * the fields into the request and stop at the first bad input with a toast.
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

import app.channel.ChannelView;
import app.common2.NetworkUtils;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import app.model.CodeNamePair;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import account.SessionManager;

import album.AlbumManager;

import decoration.model.GoodsSpecsHolder;
import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;

import decoration.model2.CategoryHolder;
import decoration.model2.CloseDialogEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.EmptyModel;
import decoration.model2.IdDescPair;
import decoration.model2.ProductDetailHolder;
import decoration.model2.ProductResetEvent;
import decoration.model2.CategoryLoadEvent;

import decoration.util.IntRangeInputFilter;
import decoration.util.MenuItemConverter;
import decoration.util.MoneyInputFilter;
import decoration.util.TimeUtils;

import butterknife.BindView;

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

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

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

import com.bumptech.glide.Glide;

import events.EventCodes;

import statusbar.StatusBarHelper;

import router.RoutePath;

/**
 * Screen for one SecKill activity, reached through the "createseckill" route. It implements both
 * the presenter's view contract and the picture-upload callback, so the presenter and
 * BatchImageUtils report back into this instance.
 */
@RoutePath(path = "createseckill")
public class SecKillActivity extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements SecKillContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(R2.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.ed_product_name)
    public EditText edProductName;
    @BindView(R2.id.ed_product_promotion)
    public EditText edProductPromotion;
    /**
     * Read-only text box; tapping it opens the "desc_edit" screen with the current desc instead of
     * editing in place.
     */
    @BindView(R2.id.ed_product_desc)
    public TextView edProductDesc;
    @BindView(R2.id.iv_show_mini)
    public ImageView ivShowMini;
    @BindView(R2.id.ed_product_price)
    public EditText edProductPrice;
    @BindView(R2.id.ed_product_active_price)
    public EditText edProductActivePrice;
    /**
     * Shows when the sale starts, to the minute; tapping it opens the picker with timeType 2.
     */
    @BindView(R2.id.tv_buy_time)
    public TextView tvBuyTime;
    /**
     * Shows when the sale ends, to the minute; tapping it opens the picker with timeType 3,
     * bounded below by any existing end time.
     */
    @BindView(R2.id.tv_buy_end_time)
    public TextView tvBuyEndTime;
    @BindView(R2.id.ed_buy_max)
    public EditText edBuyMax;
    @BindView(R2.id.tv_shop)
    public TextView tvShop;
    /**
     * Shown while settingLayout is collapsed; tapping it expands the settings and swaps visibility
     * with tvShouqi.
     */
    @BindView(R2.id.tv_zhankai)
    public TextView tvZhankai;
    /**
     * Shown while settingLayout is expanded; tapping it collapses the settings and shows tvZhankai
     * again.
     */
    @BindView(R2.id.tv_shouqi)
    public TextView tvShouqi;
    @BindView(R2.id.tv_save)
    public TextView tvSave;
    /**
     * Container of the linked-product card, which holds tv_content, tv_none, tv_add, tv_change,
     * tv_cancel, tv_type_tip, tv_goods_title and iv_goods; showProduct switches between its empty
     * and filled states.
     */
    @BindView(R2.id.section_0)
    public View section0;
    @BindView(R2.id.rv_pic_list)
    public RecyclerView rvPicList;
    @BindView(R2.id.add)
    public TextView add;
    @BindView(R2.id.batch_list)
    public XLinearLayout batchList;
    @BindView(R2.id.batch_layout)
    public LinearLayout batchLayout;
    @BindView(R2.id.tv_send_coupon_type)
    public TextView tvSendCouponType;
    @BindView(R2.id.choice_start_time)
    public TextView choiceStartTime;
    @BindView(R2.id.choice_end_time)
    public TextView choiceEndTime;
    @BindView(R2.id.tv_tihuo_type)
    public TextView tvTihuoType;
    @BindView(R2.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R2.id.add_pic)
    public LinearLayout addPic;
    @BindView(R2.id.ed_product_number)
    public EditText edProductNumber;
    @BindView(R2.id.single_layout)
    public LinearLayout singleLayout;
    /**
     * Shows an edited marker when the rich-text detail is non-empty and not "[]"; tapping it opens
     * the rich-text editor with request code 5.
     */
    @BindView(R2.id.rich_text_tip)
    public TextView tvRichText;
    /**
     * Multi-SKU editor; when it is open, validateRequest and validateEditFields read per-SKU
     * stock, price and specs from it instead of the single-product fields.
     */
    @BindView(R2.id.specs_view)
    public SpecsView specsView;
    @BindView(R2.id.active_layout)
    public LinearLayout activeLayout;

    @BindView(R2.id.setting_layout)
    public LinearLayout settingLayout;
    @BindView(R2.id.send_coupon_view)
    public SendCouponView sendCouponView;
    @BindView(R2.id.use_coupon_view)
    public UseCouponView useCouponView;
    @BindView(R2.id.cancel_order_view)
    public com.quarinex.decoration.marketing.view.CancelOrderView cancelOrderView;
    @BindView(R2.id.share_earn_view)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.product_layout)
    public LinearLayout productLayout;
    /**
     * Chosen activity theme; it is set by the theme menu or as a side effect of findCouponTypeTag,
     * and validateCommonFields refuses to save while it is null.
     */
    public SendCouponTypeInfo selectedCouponType;
    /**
     * Mini-program display flag: 1 shows the check icon, 2 the uncheck icon; the icon click flips
     * between the two.
     */
    public int display = 1;
    public TimePickerView pickerView;
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    /**
     * Tells the shared onTimeSelect callback which field the picker was opened for: 0 pick-up
     * start date, 1 pick-up end date, 2 sale start, 3 sale end.
     */
    public int timeType;
    public SecKillResponse response;
    public SecKillRequest request;
    /**
     * True when no token was passed; it decides which request object is filled and sent, and which
     * fields stay editable.
     */
    public boolean isCreate;
    /**
     * Only created in edit mode, so it is null whenever isCreate is true; every edit-mode branch
     * relies on that pairing.
     */
    public SecKillEditRequest editRequest;
    /**
     * Identifies the existing activity in edit mode; it is passed to loadSecKillResponse and
     * copied into editRequest before saving.
     */
    public String token;
    public ProductInfo product;
    /**
     * Upper bound on cover pictures, enforced by showSharePic and used by pickImage to size the
     * album request.
     */
    public final int maxPicCount = 6;
    /**
     * Stores of the merchant, whose select flags mark where the activity runs when service type is
     * 2.
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores bound to a service item, used when service type is 3; onMarketingDetailLoaded
     * rebuilds it with every entry selected.
     */
    public ArrayList<ShopInfo> serviceShopList = new ArrayList<>();
    public ArrayList<ShopInfo> allShopList = new ArrayList<>();
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public ArrayList<BaseMenuInfo> deliveryMenu = new ArrayList<>();
    public ArrayList<ProductInfo> productList = new ArrayList<>();
    public int deliveryType = 1;// 1 到店自提, 3 自提+配送
    /**
     * Cover pictures; PicAdapter holds this same list, so deleting in the adapter also removes
     * entries here.
     */
    public ArrayList<CoverImgBean> picList = new ArrayList<>();
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();
    /**
     * Template activity id from the intent; when set in create mode, product callbacks only show
     * the product card and keep the form contents.
     */
    public String activityId;
    public BaseConfirmDialog confirmDialog;
    public BatchImageUtils batchImageUtils;
    public SelectChannelDialog channelDialog;
    /**
     * Lowest allowed goods count in edit mode, from the loaded user_count; validateEditFields
     * rejects any smaller number.
     */
    public int userCountMin;
    /**
     * Plain description text, set from the loaded activity or an IdDescPair event and sent as
     * extend desc.
     */
    public String desc;
    /**
     * Sale start in epoch milliseconds with seconds zeroed; 0 means not chosen yet, which
     * validateCommonFields rejects.
     */
    public long startTime;
    /**
     * Sale end in epoch milliseconds; it must be positive and no more than 24 hours after
     * startTime.
     */
    public long buyEndTime;
    /**
     * Pick-up start in epoch milliseconds, snapped to 00:00:00 of the chosen day.
     */
    public long deliveryStartTime;
    /**
     * Pick-up end in epoch milliseconds, snapped to 23:59:59 of the chosen day so that whole day
     * is included.
     */
    public long deliveryEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    /**
     * Sets the text of the child with the given id under parent and makes it visible if it was
     * GONE; it does nothing when parent has no such child.
     */
    private void setTextIfPresent(View parent, int id, String value) {
        TextView view = parent.findViewById(id);
        if (view != null) {
            view.setText(value);
        }
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the title and tips of the product card by the session's business type; types other
     * than "1" and "2" keep the layout's own text.
     */
    private void updateBusinessTitle() {
        if ("2".equals(account.SessionManager.getInstance().getBusinessType())) {
            setTextIfPresent(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextIfPresent(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(account.SessionManager.getInstance().getBusinessType())) {
            setTextIfPresent(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextIfPresent(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Refreshes the product card. It first updates the store label from the list that matches the
     * request's service type (2 shop list, 3 service stores), then shows either the empty state
     * with a barcode-search action or the product's name, picture and link tip. With isEdit it
     * also wires the change and cancel actions.
     */
    private void showProduct(ProductInfo product, boolean isEdit) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(shopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(serviceShopList);
        }
        updateBusinessTitle();
        // A product without a SKU name counts as none; the early return leaves the change and
        // cancel listeners unset.
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.searchProductByBarcode();
                }
            });
            return;
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
        }

        setTextIfPresent(section0, R.id.tv_goods_title, product.getSkuName());
        Glide.with(mContext).load(product.getSkuPicUrl()).error(R.drawable.ls_default_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into((ImageView) section0.findViewById(R.id.iv_goods));
        // Service type 3 and 2 get different link tips, though tv_type_tip was hidden just above;
        // other types leave the tip text alone.
        if (request.getService_type() == 3) {
            TextView typeTipView = section0.findViewById(R.id.tv_type_tip);
            typeTipView.setText("\u5df2\u5173\u8054\u6211\u7684\u670d\u52a1");
        } else if (request.getService_type() == 2) {
            TextView typeTipView = section0.findViewById(R.id.tv_type_tip);
            typeTipView.setText("\u5df2\u5173\u8054\u6211\u7684\u5546\u54c1");
        }

        section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);

        if (isEdit) {
            section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The search screen is told to offer services only when no template activity
                    // id is set.
                    bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
                    Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                }
            });
            section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling unlinks the product and falls back to service type 2, so the
                    // store label and later validation use shopList again.
                    SecKillActivity.this.product = null;
                    request.setService_type(2);
                    showProduct(SecKillActivity.this.product, true);
                }
            });

        }
    }

    /**
     * Builds the one TimePickerBuilder shared by all four time fields. Each click handler sets
     * timeType and the column mask, then builds a new picker from it. Because of that,
     * onTimeSelect must branch on timeType to know which field to fill.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.set(year, month, date) leaves the time-of-day fields as they are, so the lower
        // bound is the current moment.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 11 makes the upper bound 31 December 2100.
        endDate.set(2100, 11, 31);
        //时间选择器
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are dropped so stored times fall on whole minutes, matching the
                // "yyyy-MM-dd HH:mm" display.
                date.setSeconds(0);
                if (timeType == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(formatMinute(date));
                    startTime = date.getTime();
                    // The request takes seconds, so milliseconds are divided by 1000, for example
                    // 1700000000000 ms becomes 1700000000.
                    request.setStart_time(startTime / 1000);
                } else if (timeType == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(formatMinute(date));
                    buyEndTime = date.getTime();
                    // Only the sale end is editable in edit mode, so it is the only value routed
                    // to editRequest; the sale start always goes to request.
                    if (isCreate) {
                        request.setEnd_time(buyEndTime / 1000);
                    } else {
                        editRequest.setEnd_time(buyEndTime / 1000);
                    }
                } else if (timeType == 0) {
                    tvStartTime.setText(formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // The day is formatted and reparsed with a fixed time so the stored start is
                    // that day's midnight whatever the picker time was.
                    deliveryStartTime = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    // Pick-up times are stored in the request extend as int seconds, unlike the
                    // sale times.
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (timeType == 1) {
                    tvEndTime.setText(formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    deliveryEndTime = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                }
            }
        })

                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish button; returnData makes the
                        // picker report its current selection to onTimeSelect, and dismiss then
                        // closes it.
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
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
     * Fills the two-entry delivery menu with ids "1" and "3", shows the first label as the default
     * to match deliveryType's initial 1, and lets a throttled tap open BaseMenuDialogV2.
     */
    private void initDeliveryMenu() {
        BaseMenuInfo menuInfo1 = new BaseMenuInfo();
        menuInfo1.setName("到店自提");
        menuInfo1.setId("1");
        BaseMenuInfo menuInfo3 = new BaseMenuInfo();
        menuInfo3.setName("自提+配送");
        menuInfo3.setId("3");
        deliveryMenu.add(menuInfo1);
        deliveryMenu.add(menuInfo3);
        tvTihuoType.setText("到店自提");
        // throttleFirst drops further taps for 1.5 s after one is handled, so a double tap opens
        // only one dialog.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(deliveryMenu, new BaseMenuDialogV2.MenuV2SelectListener() {
                            @Override
                            public void onSelect(BaseMenuInfo menuInfo) {
                                tvTihuoType.setText(menuInfo.getName());
                                // Menu ids are numeric strings, so the chosen id converts straight
                                // into deliveryType (1 or 3).
                                deliveryType = Integer.valueOf(menuInfo.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    /**
     * Wires every view and listener once, in onCreate after the time picker exists. The save
     * handler at the end decides between the create and edit paths.
     */
    private void initView() {
        if (!isCreate) {
            // In edit mode the SKU specs are shown but not editable.
            specsView.setCanEdit(false);
        }
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
        // At this point the product is normally still null, so the card starts empty until a
        // product callback arrives.
        showProduct(product, true);


        // The adapter is given picList itself, so later changes to picList reach the list after a
        // notify.
        picAdapter = new PicAdapter(this);
        picAdapter.setData(picList);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });

        edProductPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // Goods count is limited to integers from 1 to 10000 while typing; edBuyMax gets the same
        // range below.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        RxView.clicks(edProductDesc).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Router.getInstance().build("desc_edit").withString("desc", desc).navigation(mContext);
                    }
                });
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Bundle bundle = new Bundle();
                        // The editor gets the product's rich detail first, then the edit request's
                        // extend detail, else an empty string.
                        bundle.putString("data", product != null && !TextUtils.isEmpty(product.getGoods_detail()) ? product.getGoods_detail() :
                                (editRequest != null && editRequest.getExtend() != null && !TextUtils.isEmpty(editRequest.getExtend().getGoods_detail()) ? editRequest.getExtend().getGoods_detail() : ""));
                        bundle.putString("title", "活动详情描述");
                        // Request code 5 is matched in onActivityResult, which stores the returned
                        // detail.
                        Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(SecKillActivity.this, 5);
                    }
                });
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard first keeps it from covering the picker.
                NetworkUtils.hideKeyboard(SecKillActivity.this.getWindow().getDecorView());
                timeType = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(SecKillActivity.this.getWindow().getDecorView());

                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                // In edit mode the earliest selectable end is the existing end time (seconds times
                // 1000L), so the end can only be moved later.
                if (editRequest != null && editRequest.getEnd_time() != 0) {
                    startDate.setTime(new Date(editRequest.getEnd_time() * 1000L));
                }
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 11 makes this bound 31 December 2100.
                endDate.set(2100, 11, 31);
                timeType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                // The range is set on the shared builder, so it stays in effect for every picker
                // built after this one, including the start pickers.
                timePicker.setRangDate(startDate, endDate);

                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (display == 1) {
                    display = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    display = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                // Written straight into request, while edit mode takes display in
                // validateEditFields instead.
                request.setDisplay(display);

            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    // Service type 2 opens the editable shop chooser; service type 3 shows the
                    // service stores read-only; other types do nothing.
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(serviceShopList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(SecKillActivity.this.getWindow().getDecorView());
                timeType = 0;
                // Pick-up fields only need a date, so only year, month and day columns are
                // enabled; choiceStartTime and choiceEndTime below do the same as these text
                // fields.
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        choiceStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(SecKillActivity.this.getWindow().getDecorView());
                timeType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(SecKillActivity.this.getWindow().getDecorView());
                timeType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        choiceEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.hideKeyboard(SecKillActivity.this
                        .getWindow().getDecorView());
                timeType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });

        // A new activity starts with the extra settings collapsed; an existing one shows them
        // expanded.
        if (isCreate) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        initDeliveryMenu();
        // Starts the coupon view from the current couponList, editable only when creating.
        sendCouponView.bindCoupons(0, couponList, isCreate);
        shareEarnView.setEditable(isCreate);
        if (isCreate) {
            tvSave.setText("\u63d0\u4ea4\u79d2\u6740\u6d3b\u52a8");
        } else {
            tvSave.setText("\u4fee\u6539\u79d2\u6740\u6d3b\u52a8");
        }
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The goods list is reset on every tap, so the single-product branch of
                        // validateRequest always writes index 0 of a fresh list even after an
                        // earlier failed attempt.
                        if (isCreate) {
                            ArrayList<RequestGoodsInfo> list = new ArrayList<>();
                            request.setGoods(list);
                            // Create mode runs validateRequest, then validateCommonFields, then
                            // validateTimes; each one writes its part of the request before the
                            // next one runs.
                            if (!validateRequest()) {
                                return;
                            }
                            if (!validateCommonFields()) {
                                return;
                            }
                            if (!validateTimes()) {
                                return;
                            }
                            mPresenter.saveSecKill(request);
                        } else {
                            // Edit mode has a single validation step and sends editRequest, not
                            // request.
                            if (!validateEditFields()) {
                                return;
                            }
                            mPresenter.editSecKill(editRequest);
                        }
                    }
                });
    }

    // Checks the pick-up period when creating a new activity
    private boolean validateTimes() {
        // In edit mode the pick-up times are fixed, so this check always passes there.
        if (isCreate) {
            // The order check only runs when both dates are set; a missing date is rejected
            // earlier by validateCommonFields.
            if (deliveryStartTime != 0 && deliveryEndTime != 0 && deliveryStartTime > deliveryEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
            if (TimeUtils.isTimeReached(deliveryEndTime / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the tag of the coupon type whose tagnum equals type and also makes it the selected
     * type, so a loaded activity can be saved without choosing again; with no match it returns ""
     * and the selection is kept.
     */
    private String findCouponTypeTag(int type) {
        if (couponTypes != null && !couponTypes.isEmpty()) {
            for (SendCouponTypeInfo info : couponTypes) {
                if (type == info.getTagnum()) {
                    selectedCouponType = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }

    /**
     * Turns off focus, touch focus and enabled state, so the field shows its value but cannot be
     * typed into.
     */
    private void disableEditText(EditText view) {
        view.setFocusable(false);
        view.setEnabled(false);
        view.setFocusableInTouchMode(false);
    }

    /**
     * Handles a product chosen together with specs. In create mode it rebuilds product from the
     * goods details, fills name, price, rich detail and up to maxPicCount pictures, then shows the
     * card. In edit mode it only redraws the card for the current product.
     */
    private void fillProduct(GoodsDetails.ResultBean goodsDetails) {
        if (isCreate) {
            product = new ProductInfo();
            product.setSkuId(goodsDetails.getSkuId());
            product.setSkuName(goodsDetails.getSkuName());
            product.setSkuReferPrice(goodsDetails.getReferPrice());
            String desc = goodsDetails.getSkuHyperTextDesc();
            product.setGoods_detail(desc);
            // The rich detail goes to both product and the request extend, so either path
            // submitted later carries it.
            request.getExtend().setGoods_detail(desc);

            edProductName.setText(goodsDetails.getSkuName());
            edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(goodsDetails.getReferPrice(), true));
            // A detail of "[]" is treated like an empty one, so no edited marker is shown for it.
            if (!TextUtils.isEmpty(desc) && !"[]".equals(desc)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }
            List<GoodsDetails.ResultBean.PicListBean> list = goodsDetails.getPicList();
            if (list != null && !list.isEmpty()) {
                product.setSkuPicUrl(list.get(0).getUrl());
            }

            // Old pictures are cleared first; showSharePic then stops adding once six are present,
            // for example 8 source pictures give 6 covers.
            picList.clear();
            if (list != null) {
                for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
                    BBSSharePicEntry entry = new BBSSharePicEntry();
                    entry.picWebUrl = picListBean.getUrl();
                    if (picList.size() <= maxPicCount) {
                        showSharePic(entry);
                    }
                }
            }
            showProduct(product, true);
        } else {
            showProduct(product, false);
        }
    }

    /**
     * Sets the theme choices and the click that opens them. Server tags replace the list
     * wholesale; with none, two defaults with tagnum 1 and 2 are built locally.
     */
    private void initCouponTypes(ArrayList<SendCouponTypeInfo> types) {
        couponTypes.clear();
        if (types != null && !types.isEmpty()) {
            // The list reference is replaced rather than copied, so couponTypes becomes the
            // caller's list.
            couponTypes = types;
        } else {
            SendCouponTypeInfo info = new SendCouponTypeInfo();
            info.setTagnum(1);
            info.setTag("\u9650\u91cf\u79d2\u6740");
            couponTypes.add(info);

            SendCouponTypeInfo info2 = new SendCouponTypeInfo();
            info2.setTagnum(2);
            info2.setTag("\u9650\u65f6\u62a2\u8d2d");
            couponTypes.add(info2);
        }

        tvSendCouponType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // MenuItemConverter turns the types into menu entries and the picked entry back
                // into a SendCouponTypeInfo.
                BaseMenuDialog.newInstance(MenuItemConverter.toCouponTypeMenu(couponTypes), new BaseMenuDialog.MenuSelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo menuInfo) {
                        selectedCouponType = MenuItemConverter.toCouponType(menuInfo);
                        tvSendCouponType.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * A new formatter per call, using the device's default time zone and locale, so displayed
     * dates follow the device clock.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    /**
     * Same as formatDate but adds hours and minutes, the format used for the sale window fields.
     */
    private String formatMinute(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(date);
    }

    /**
     * Counts selected shops and shows the name when exactly one is selected, a count message when
     * more are selected, and a prompt when none is; for example two selected shops give the count
     * message with 2.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        int j = 0;
        String shopName = "";
        // The walk goes from last to first, so shopName ends up being the lowest-index selected
        // shop, but it is only shown when j is 1.
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                j++;
                shopName = shopList.get(i).getStorename();
            }
        }
        if (j == 1) {
            tvShop.setText(shopName);
        } else if (j > 1) {
            tvShop.setText("已选择" + j + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }
    }

    /**
     * Fills create mode from a template activity loaded by activityId. With specs it shows them
     * read-only, hides the single-product block and opens the specs chooser with request code 100.
     * Without specs it shows the product card and starts a barcode search. It then copies name,
     * pictures, display flag, texts, coupons, prices, theme, delivery type, limit and stores into
     * the form and request.
     */
    @Override
    public void showActivity(SecKillResponse response) {
        this.response = response;
        hideLoadingProgress();
        specsView.setCanEdit(false);
        if (response.getSpecs() != null && !response.getSpecs().isEmpty()) {
            specsView.setDataNeedTrans(response.getSpecs());
            productLayout.setVisibility(View.GONE);
            Router.getInstance().build("specschoice").withSerializable("list", specsView.getData()).withInt("type", 1).navigation(this, 100);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            mPresenter.searchProductByBarcode();
        }
        edProductName.setText(response.getGoods_name());
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picList.clear();
            picList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        display = response.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (response.getExtend() != null) {
            // The extend is replaced, which drops the store list set in onCreate;
            // validateCommonFields sets the store list again before saving.
            request.setExtend(new ExtendBean());
            edProductPromotion.setText(response.getExtend().getAd_desc());
            desc = response.getExtend().getDesc();
            edProductDesc.setText(desc);


            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                // product is created if needed so the rich detail has somewhere to live;
                // validateRequest later copies it into the goods entry.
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


            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                // Each loaded ticket becomes a display entry in couponList and a code-only entry
                // in the request, keeping both lists in the same order.
                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    info.setC_name(couponInRequestInfo.getCoupon_name());
                    info.setC_amt(couponInRequestInfo.getCoupon_amt());
                    info.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponList.add(info);

                    CouponInRequestInfo request = new CouponInRequestInfo();
                    request.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    this.request.getExtend().getTicket_list().add(request);
                }
                sendCouponView.bindCoupons(0, couponList, isCreate);
                sendCouponView.showChecked();
            }
        }

        // Prices arrive as long amounts and are shown through formatLongAmount.
        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));
        tvSendCouponType.setText(findCouponTypeTag(response.getType()));
        tvSendCouponType.setEnabled(true);

        deliveryType = response.getDelivery_type();
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        tvBuyTime.setEnabled(true);
        tvBuyEndTime.setEnabled(true);
        // Concatenating with "" turns the int limit into text for the field.
        edBuyMax.setText(response.getUser_goods_limit() + "");
        if (response.getExtend() != null) {
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                // Each stored id is compared with every shop, so a shop listed in the activity
                // gets selected; shops not listed keep their current flag.
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // Only the first selected shop is passed to the coupon view.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);

            tvShop.setEnabled(true);
        }
    }

    @Override
    public void showEditDetail(SalableMarketingDetail detail) {

    }

    /**
     * Rebuilds serviceShopList from the marketing detail's use-store list with every store
     * selected, then shows the count or name.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> list = detail.getUseStoreList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : list) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            serviceShopList.add(info);
        }
        updateShopText(serviceShopList);
    }

    @Override
    public void onProductAdded() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Success callback: it shows a toast, hands an LSPageRefreshEvent to ServiceHub.register, and
     * closes the screen.
     */
    @Override
    public void showProgress() {
        showToast("\u63d0\u4ea4\u6210\u529f");
        ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
        finishActivity();
    }

    /**
     * A shop-list failure shows the message and closes the screen, because the form cannot be
     * saved without stores.
     */
    @Override
    public void showShopError(String msg) {
        ToastUtil.showToast(mContext, msg);
        finishActivity();
    }

    /**
     * First step after onCreate's loads. Shops must exist before activity data can mark
     * selections, so only here does the next load start: a template (create with activityId), the
     * existing activity (edit), or nothing (plain create, which just hides the loader).
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> list) {
        this.shopList = list;
        updateShopText(shopList);
        // The list must hold at least one shop, since its first entry is passed to the coupon view
        // unchecked.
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

    /**
     * Adds one cover picture and refreshes the adapter; the call is ignored once maxPicCount
     * pictures exist, and a width or height of 0 or less is left unset.
     */
    @Override
    public void showSharePic(BBSSharePicEntry entry) {
        if (picList.size() >= maxPicCount) {
            return;
        }
        CoverImgBean bean = new CoverImgBean();
        if (entry.width > 0) {
            bean.setWidth(entry.width);
        }
        if (entry.height > 0) {
            bean.setHeight(entry.height);
        }
        bean.setUrl(entry.picWebUrl);
        picList.add(bean);
        picAdapter.setData(picList);
    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> list) {
        // Shows the category tree in a dialog; a chosen category comes back as a CategoryHolder.
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Fills edit mode from the existing activity. Most values are shown locked and also copied
     * into editRequest unchanged, so the edit request resends them as loaded. The sale end, goods
     * count or specs, name, pictures, texts, coupons and sharing stay editable.
     */
    @Override
    public void showSecKillData(SecKillResponse response) {
        hideLoadingProgress();
        if (response.getSpec_group() != null && !response.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(response.getSpec_group());
            productLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            // Without spec groups the single-product fields are shown but the product card is
            // hidden, because the linked product cannot change in edit mode.
            section0.setVisibility(View.GONE);
        }
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            picList.clear();
            picList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        edProductName.setText(response.getGoods_name());
        // userCountMin holds the loaded user_count, which validateEditFields treats as the lowest
        // allowed goods count.
        userCountMin = response.getUser_count();
        edProductNumber.setText(response.getGoods_num() + "");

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


            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                // editRequest's extend is written directly, which needs SecKillEditRequest to
                // provide one; the response's rich detail becomes the default for the next edit.
                editRequest.getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
                editRequest.getExtend().setGoods_detail("");
            }


            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    info.setC_name(couponInRequestInfo.getCoupon_name());
                    info.setC_amt(couponInRequestInfo.getCoupon_amt());
                    info.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponList.add(info);

                    CouponInRequestInfo request = new CouponInRequestInfo();
                    request.setCoupon_code(couponInRequestInfo.getCoupon_code());

                    editRequest.getExtend().getTicket_list().add(request);
                }
                sendCouponView.bindCoupons(0, couponList, isCreate);
                sendCouponView.showChecked();
            }

            // Use-coupon flag 2 means on, anything else off; the toggle is locked in edit mode.
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);
            useCouponView.setToggleClickable(false);
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                // Share type 5 carries three amounts (com, enrol and recruit); any other type has
                // only com.
                if (5 == response.getExtend().getShare_key_type()) {
                    shareEarnView.setEarnAmounts("" + response.getExtend().getCom(), "" + response.getExtend().getEnrol_amount(), "" + response.getExtend().getRecruit_amount());
                } else {
                    shareEarnView.setMoney("" + response.getExtend().getCom());
                }
            }
        }

        edProductPrice.setText(NumberFormatUtils.formatLongAmount(response.getOriginal_price(), true));
        disableEditText(edProductPrice);
        editRequest.setOriginal_price(response.getOriginal_price());
        edProductActivePrice.setText(NumberFormatUtils.formatLongAmount(response.getFloor_price(), true));
        disableEditText(edProductActivePrice);
        editRequest.setFloor_price(response.getFloor_price());
        tvSendCouponType.setText(findCouponTypeTag(response.getType()));
        tvSendCouponType.setEnabled(false);
        editRequest.setType(response.getType());

        // Times arrive in seconds; the 1000L factor makes the millisecond product a long.
        tvBuyTime.setText(DateUtils.formatDateMinute(response.getStart_time() * 1000L));
        tvBuyTime.setEnabled(false);
        editRequest.setStart_time(response.getStart_time());

        tvBuyEndTime.setText(DateUtils.formatDateMinute(response.getEnd_time() * 1000L));
        editRequest.setEnd_time(response.getEnd_time());

        edBuyMax.setText(response.getUser_goods_limit() + "");
        editRequest.setUser_goods_limit(response.getUser_goods_limit());
        disableEditText(edBuyMax);

        deliveryType = response.getDelivery_type();
        tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        tvTihuoType.setEnabled(false);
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
            updateShopText(shopList);
            tvShop.setEnabled(false);
            // The loaded store ids are sent back unchanged, since the shop field is disabled in
            // edit mode.
            editRequest.getExtend().setStore_list(response.getExtend().getStore_list());
            tvStartTime.setText(DateUtils.formatDateMinute(response.getExtend().getBuy_start_time() * 1000L));
            tvStartTime.setClickable(false);
            choiceStartTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());

            tvEndTime.setText(DateUtils.formatDateMinute(response.getExtend().getBuy_end_time() * 1000L));
            tvEndTime.setClickable(false);
            choiceEndTime.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
            // Refund flag 1 means orders can be cancelled; the toggle is shown but locked.
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(false);
        }
    }

    @Override
    public void showError(String message) {
        // Any presenter error clears the loader and shows the message; the screen stays open.
        hideLoadingProgress();
        this.showToast(message);
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showTimeLimit(String msg, long timeLimit) {
    }

    /**
     * Create-mode checks and copying shared by both product kinds. It covers theme, sale and
     * pick-up times, buy limit, display, stores, delivery type, use-coupon flag, sharing
     * commission and refund flag. It returns false after the first failing check, leaving the
     * request partly filled.
     */
    public boolean validateCommonFields() {
        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        }
        // The type is written before the other checks, so a later failure still leaves it set.
        request.setType(selectedCouponType.getTagnum());
        if (isCreate) {
            if (startTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }

            if (buyEndTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }

            // The sale may last at most 24 hours, for example start 10:00 and end 10:01 the next
            // day is 86,460,000 ms, over the 86,400,000 limit, while exactly 24 hours passes.
            if (buyEndTime - startTime > 24 * 60 * 60 * 1000) {
                showToast("秒杀时间不超过24小时");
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

        }

        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        // Text passed the 1-10000 filter while typing and the empty check above, so it normally
        // parses as a positive int.
        request.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));
        request.setDisplay(display);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }


        ArrayList<String> storeIds = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();

        // Stores come from shopList for service type 2 and from serviceShopList for type 3; any
        // other type leaves the list empty, and the check below then fails.
        if (request.getService_type() == 2) {
            shops = shopList;
        } else {
            if (request.getService_type() == 3) {
                shops = serviceShopList;
            }
        }
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                storeIds.add(info.getStoreid());
            }
        }
        if (storeIds.isEmpty()) {
            showToast("请选择门店");
            return false;
        }

        request.setDelivery_type(deliveryType);
        request.getExtend().setStore_list(storeIds);
        // Use-coupon flag: 2 when the toggle is open, 1 when closed.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // The commission is compared with the sale price in hundredths of the entered amount,
            // for example 9.90 becomes 990, so a commission of 990 or more is rejected; with specs
            // open the lowest spec price is used instead.
            BigDecimal mom = new BigDecimal(shareEarnView.getMoney());
            BigDecimal active;

            if (specsView.isOpen()) {
                active = new BigDecimal(specsView.getZuidijia());
            } else {
                active = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }
            if (mom.compareTo(active) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" sends three separate amounts; other types send only the single money
            // value as com.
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
        // Only new activities carry a refund flag, 1 open or 0 closed; edit mode never sends it
        // from here.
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
     * Edit-mode validation and copying. With specs open it sends each SKU's stock. Otherwise the
     * goods count must not be below userCountMin, for example with userCountMin 5 an entry of 4 is
     * rejected and the message names 4. Name, pictures, delivery type, texts, coupon flag and
     * sharing follow, with the same commission rule as create mode.
     */
    public boolean validateEditFields() {
        if (specsView.isOpen()) {
            editRequest.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                // Each SKU's stock string becomes an int count; only SKU id and count are sent for
                // specs in edit mode.
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                editRequest.getSpecs().add(goodsInfo);
            }
        } else {
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            if (Integer.valueOf(edProductNumber.getText().toString()) < userCountMin) {
                showToast("商品数量需大于" + (userCountMin - 1));
                return false;
            }
            editRequest.setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }
        editRequest.setToken(token);
        editRequest.setDisplay(display);
        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        editRequest.setGoods_name(edProductName.getText().toString());
        if (picList == null || picList.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        editRequest.setCover_img(picList);

        editRequest.setDelivery_type(deliveryType);
        editRequest.getExtend().setDesc(desc);

        editRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
        if (useCouponView.isOpen()) {
            editRequest.setUse_coupon_flag(2);
        } else {
            editRequest.setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal mom = new BigDecimal(shareEarnView.getMoney());
            // Edit mode always compares the commission with the single sale price field, even when
            // specs are open.
            BigDecimal active = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            if (mom.compareTo(active) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }
            editRequest.getExtend().setShare_key_enable(true);
            editRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                editRequest.getExtend().setCom(shareEarnView.getFirstEarn());
                editRequest.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                editRequest.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                editRequest.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            editRequest.getExtend().setShare_key_enable(false);
        }

        return true;
    }

    /**
     * Create-mode goods validation. With specs open it builds one spec entry per SKU, with its
     * name, prices, stock, picture and attribute pairs, and then needs pictures and a name.
     * Otherwise it fills a single goods entry with SKU, detail, pictures, name, both prices in
     * hundredths, count, ad text and desc. Both prices must be above zero.
     */
    public boolean validateRequest() {
        if (specsView.isOpen()) {
            // The specs list is cleared first so repeated save taps do not add the same SKUs
            // twice.
            request.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                goodsInfo.setGoods_name(info.getSkuName());
                // SKU prices and stock are stored as strings and parsed here; the prices are used
                // as given, with no conversion.
                goodsInfo.setOriginal_price(Long.valueOf(info.getSkuReferPrice()));
                goodsInfo.setFloor_price(Long.valueOf(info.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                ArrayList<CoverImgBean> covers = new ArrayList<>();
                CoverImgBean bean = new CoverImgBean();
                bean.setUrl(info.getPic());
                covers.add(bean);

                goodsInfo.setCover_img(covers);

                if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> groups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : info.getSpecs()) {
                        // Each attribute name and option pair of the SKU becomes one spec group.
                        SpecsGroup group = new SpecsGroup();
                        group.setName(specs.getAttrName());
                        group.setValue(specs.getOptionName());
                        groups.add(group);
                    }
                    goodsInfo.setSpec_group(groups);
                }
                request.getSpecs().add(goodsInfo);
            }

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
                request.getExtend().setDesc(desc);
            }
        } else {
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            // The save handler reset goods to an empty list, so this entry is always index 0.
            request.getGoods().add(goodsInfo);
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }

            if (picList == null || picList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.getGoods().get(0).setCover_img(picList);

            if (TextUtils.isEmpty(edProductName.getText().toString())) {
                showToast("请输入商品名称");
                return false;
            }
            request.getGoods().get(0).setGoods_name(edProductName.getText().toString());

            if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // The typed amount goes through yuanToFen and BigDecimal, and longValue drops any
            // fraction; a result of 0 or less is rejected.
            String price = NumberFormatUtils.yuanToFen(edProductPrice.getText().toString());
            BigDecimal priceD = new BigDecimal(price);
            long priceL = priceD.longValue();
            if (priceL <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(priceL);

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入秒杀价");
                return false;
            }
            String priceActive = NumberFormatUtils.yuanToFen(edProductActivePrice.getText().toString());
            BigDecimal priceActiveD = new BigDecimal(priceActive);
            long priceActiveL = priceActiveD.longValue();
            if (priceActiveL <= 0) {
                showToast("商品秒杀价不能为0");
                return false;
            }
            request.getGoods().get(0).setFloor_price(priceActiveL);

            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            request.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
            request.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            request.getGoods().get(0).setDesc(desc);
        }

        return true;
    }

    @Override
    public void showMessage(String msg) {
        // An empty message falls back to a generic failure toast.
        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
    }

    /**
     * Handles a service item chosen as the product. In create mode with a template id it only
     * shows the item in the card and keeps its SKU id in product. Without a template it fills
     * name, price, rich detail and the single SKU picture, then loads the item's stores into
     * serviceShopList. In edit mode it only redraws the card.
     */
    @Override
    public void showMarketingDetail(SalableMarketingDetail detail) {
        hideLoadingProgress();
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                ProductInfo productInfo = new ProductInfo();
                productInfo.setSkuId(detail.getStkId());
                productInfo.setSkuName(detail.getStkName());
                productInfo.setSkuReferPrice(detail.getMemPrice());
                if (!TextUtils.isEmpty(detail.getSkuPic())) {
                    productInfo.setSkuPicUrl(detail.getSkuPic());
                }
                if (product == null) {
                    product = new ProductInfo();
                }
                // With a template, product keeps only the SKU id while a separate object is
                // displayed, so the template's texts and pictures stay untouched.
                product.setSkuId(detail.getStkId());
                showProduct(productInfo, true);
                return;
            }

            product = new ProductInfo();
            product.setSkuId(detail.getStkId());
            product.setSkuName(detail.getStkName());
            product.setSkuReferPrice(detail.getMemPrice());
            String desc = detail.getSkuDetail();
            product.setGoods_detail(desc);
            edProductName.setText(detail.getStkName());
            edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(detail.getMemPrice(), true));
            if (!TextUtils.isEmpty(desc) && !"[]".equals(desc)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }

            List<GoodsDetails.ResultBean.PicListBean> list = new ArrayList<>();
            if (!TextUtils.isEmpty(detail.getSkuPic())) {
                GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
                picListBean.setUrl(detail.getSkuPic());
                list.add(picListBean);
            }

            if (!list.isEmpty()) {
                product.setSkuPicUrl(list.get(0).getUrl());
            }


            for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = picListBean.getUrl();
                // The list holds at most one picture here, and showSharePic still drops it once
                // six pictures exist.
                if (picList.size() <= maxPicCount) {
                    showSharePic(entry);
                }
            }
            showProduct(product, true);
            onMarketingDetailLoaded(detail);
        } else {
            showProduct(product, false);
        }

    }

    /**
     * Same flow as showMarketingDetail, but for an ordinary product, whose detail may carry
     * several pictures and no store list.
     */
    @Override
    public void showGoodsDetails(GoodsDetails.ResultBean goodsDetails) {
        hideLoadingProgress();
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                ProductInfo productInfo = new ProductInfo();
                productInfo.setSkuId(goodsDetails.getSkuId());
                productInfo.setSkuName(goodsDetails.getSkuName());
                productInfo.setSkuReferPrice(goodsDetails.getReferPrice());
                List<GoodsDetails.ResultBean.PicListBean> list = goodsDetails.getPicList();
                if (list != null && !list.isEmpty()) {
                    productInfo.setSkuPicUrl(list.get(0).getUrl());
                }
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setSkuId(goodsDetails.getSkuId());
                showProduct(productInfo, true);
                return;
            }

            product = new ProductInfo();
            product.setSkuId(goodsDetails.getSkuId());
            product.setSkuName(goodsDetails.getSkuName());
            product.setSkuReferPrice(goodsDetails.getReferPrice());
            String desc = goodsDetails.getSkuHyperTextDesc();
            product.setGoods_detail(desc);
            edProductName.setText(goodsDetails.getSkuName());
            edProductPrice.setText(NumberFormatUtils.fenToYuanWithMode(goodsDetails.getReferPrice(), true));
            if (!TextUtils.isEmpty(desc) && !"[]".equals(desc)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }

            List<GoodsDetails.ResultBean.PicListBean> list = goodsDetails.getPicList();
            if (list != null && !list.isEmpty()) {
                product.setSkuPicUrl(list.get(0).getUrl());
            }


            if (list != null) {
                for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
                    BBSSharePicEntry entry = new BBSSharePicEntry();
                    entry.picWebUrl = picListBean.getUrl();
                    if (picList.size() <= maxPicCount) {
                        showSharePic(entry);
                    }
                }
            }
            showProduct(product, true);
        } else {
            showProduct(product, false);
        }

    }

    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    // Huawei devices get a 9998:9999 ratio instead of 1:1
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        // On other devices the crop keeps the default square ratio of 1:1.
        int width = 1;
        int height = 1;
        if (android.os.Build.BRAND.contains("HUAWEI") || android.os.Build.MODEL.contains("HUAWEI") || android.os.Build.MANUFACTURER.contains("HUAWEI")) {
            width = 9998;
            height = 9999;
        }
        options.setAspectRatio(width, height);
        return options;
    }

    @Override
    public void showNotice(String notice) {
        // The notice text is not shown; a fixed failure toast appears and the screen closes, since
        // nothing can be edited without the activity.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Opens a channel dialog named from the request. Its show callback loads goods categories, its
     * dismiss callback opens product search, and its bindDialog callback closes the dialog and the
     * screen.
     */
    @Override
    public void showEmptyProducts() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void show() {
                mPresenter.loadGoodsCategories();
            }

            @Override
            public void dismiss() {
                mPresenter.openProductSearch();
            }

            @Override
            public void bindDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public int getMode() {
        // Always mode 0 for the presenter.
        return 0;
    }

    @Override
    public void showLoadFailed() {
        // The dialog is built once and reused on later failures; both buttons only close it.
        if (this.confirmDialog == null) {
            this.confirmDialog = BaseConfirmDialog.ofFullOptions("商品查询失败", false, false, "", "确定", new DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        this.confirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the album for the remaining picture slots, for example with 4 pictures present only 2
     * more can be picked; at six it shows a toast instead. Request code 2 is handled by
     * batchImageUtils in onActivityResult.
     */
    public void pickImage() {
        int selectCount = maxPicCount;
        int left = selectCount - picList.size();
        if (left <= 0) {
            showToast(String.format("\u6700\u591a\u652f\u6301%d\u56fe\u7247", selectCount));
            return;
        }

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        AlbumMediaOptions options = builder.setPhotoOnly().setShowCamera().setPickPhoto(true).setMaxCount(left).build();
        AlbumManager.newBuilder().setOptions(options).start(this, 2);
    }

    @Override
    public void showErrorMessage(String error) {
        // If config loading fails, the two built-in theme types are used.
        initCouponTypes(null);
    }

    @Override
    public void showConfigInfo(ConfigInfoResponse configInfo) {
        // Server-provided theme tags are used when present, otherwise the two local defaults.
        if (configInfo.getSeckilltags() != null) {
            initCouponTypes(configInfo.getSeckilltags());
        } else {
            initCouponTypes(null);
        }

        // Each rule line is followed by CRLF, for example lines a and b become "a\r\nb\r\n"
        // including the trailing break.
        String rule = "";
        for (String str : configInfo.getUseCoupon()) {
            rule = rule + str + "\r\n";
        }
        useCouponView.setRules(rule);

        rule = "";
        for (String str : configInfo.getSharedes()) {
            rule = rule + str + "\r\n";
        }
        shareEarnView.setRules(rule);


        rule = "";
        for (String str : configInfo.getCanceldes()) {
            rule = rule + str + "\r\n";
        }
        cancelOrderView.setRules(rule);

    }

    @Override
    public void onPicUploaded(BBSSharePicEntry picEntry) {
        // Each uploaded picture is added like any other cover, so the six-picture limit also
        // applies to uploads.
        showSharePic(picEntry);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the rich-text editor; its "data" extra becomes the detail of the
        // product and request in create mode or of editRequest in edit mode.
        if (data != null && requestCode == 5) {
            String desc = data.getStringExtra("data");

            if (isCreate) {
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(desc);
                request.getExtend().setGoods_detail(desc);
            } else {
                editRequest.getExtend().setGoods_detail(desc);
            }

            if (!TextUtils.isEmpty(desc) && !"[]".equals(desc)) {
                tvRichText.setText("已编辑内容");
            } else {
                tvRichText.setText("");
            }

        }
        // Every result, including code 5, is also passed to batchImageUtils, which handles album
        // and crop results for uploads.
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the screen in a fixed order. It reads token and activity_id, sends the user to pick
     * a product first when both are empty, and starts the uploader. It decides the mode, builds
     * the time picker before initView because the handlers there use it, and then starts loading
     * config and shops.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras; a missing token means create mode.
        token = bundle.getString("token");
        activityId = bundle.getString("activity_id");
        if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(token)) {
            Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs", true).navigation(mContext);
        }
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "\u53d1\u8d77\u79d2\u6740\u6d3b\u52a8", null, true);
        request = new SecKillRequest();
        isCreate = TextUtils.isEmpty(token);

        if (isCreate) {
            request = new SecKillRequest();
        } else {
            editRequest = new SecKillEditRequest();
        }
        initTimePicker();
        // The store list is set up after request exists and before any callback can fill or read
        // it.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        mPresenter.getConfigInfo();
        // showShopList continues the loading chain once shops arrive.
        mPresenter.getShopList();
    }


    @Override
    public void onDestroy() {
        // Releases the ServiceHub link and the uploader, both set up in onCreate.
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the intent's refer URL, if any, to Monitor together with this class and method
        // name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity",
                "com.quarinex.decoration.marketing.activity.SecKillActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Takes the text returned for the plain description and shows it; a null pair is ignored.
     */
    public void onEventMainThread(IdDescPair pair) {
        if (pair == null) {
            return;
        }
        desc = pair.getDesc();
        edProductDesc.setText(desc);
    }

    /**
     * A product picked from search. Without a template it first clears pictures and the old rich
     * detail so they do not mix with the new product's, then loads its details, which arrive in
     * showGoodsDetails.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            picList.clear();
            picAdapter.setData(picList);
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(holder.getInfo().getSkuId());
    }

    /**
     * A service item picked from search; it clears the same state as a product pick and loads the
     * marketing detail, which arrives in showMarketingDetail.
     */
    public void onEventMainThread(MarketingItemHolder holder) {
        if (TextUtils.isEmpty(activityId)) {
            picList.clear();
            picAdapter.setData(picList);
            if (product != null) {
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadMarketingDetail(holder.getInfo());
    }

    /**
     * Shop choices come back from ShopChoiceDialog; the list is refilled in place and the first
     * selected shop goes to the coupon view. A null or empty result is ignored.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder != null && holder.getShopList() != null && !holder.getShopList().isEmpty()) {
            shopList.clear();
            shopList.addAll(holder.getShopList());
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);
        }
    }

    public void onEventMainThread(CloseDialogEvent event) {
        finishActivity();
    }

    public void onEventMainThread(EmptyModel event) {
        // Hides the product card entirely.
        section0.setVisibility(View.GONE);
    }

    /**
     * A product chosen by detail id loads through the same path as a search pick, but without
     * clearing pictures.
     */
    public void onEventMainThread(ProductDetailHolder holder) {
        if (holder != null && holder.getData() != null) {
            showLoadingProgress();
            mPresenter.loadGoodsDetail(holder.getData().getSkuid());
        }
    }

    public void onEventMainThread(CategoryHolder holder) {
        if (holder != null && holder.getData() != null) {
            // A chosen category loads its products through the presenter.
            mPresenter.loadCategoryProduct(holder.getData());
        }
    }

    public void onEventMainThread(CategoryLoadEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategories();
    }

    /**
     * Type 1 clears all coupons from the display list and from the request being edited, type 2
     * does nothing, and type 3 hides the single-product block when toggled on and shows it
     * otherwise.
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

        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the linked product and its name, price, rich detail, pictures and store label, and
     * shows the empty card state; shop selections and the request's own fields stay as they are.
     */
    public void onEventMainThread(ProductResetEvent event) {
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
     * Removes one coupon, matched by code, from couponList and from the active request's ticket
     * list; breaking right after remove keeps the for-each loops from iterating a list that has
     * just changed.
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
        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
                    if (TextUtils.equals(info.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                        request.getExtend().getTicket_list().remove(info);
                        break;
                    }
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo info : editRequest.getExtend().getTicket_list()) {
                    if (TextUtils.equals(info.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                        editRequest.getExtend().getTicket_list().remove(info);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Merges newly chosen coupons. Codes already present are skipped, the rest are appended, and
     * the list is cut to its first 10, for example 8 kept and 4 new give 12 and the last 2 new
     * ones are dropped. The request's ticket codes are then rebuilt from couponList, so both stay
     * in the same order.
     */
    public void onEventMainThread(CouponList list) {
        ArrayList<CouponDetailsInfo> infos = new ArrayList<>();
        if (list != null && list.getList() != null && !list.getList().isEmpty()) {
            for (int i = 0; i < list.getList().size(); i++) {
                boolean isReplace = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(list.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isReplace = true;
                    }
                }
                if (!isReplace) {
                    infos.add(list.getList().get(i));
                }
            }

            couponList.addAll(infos);
            if (couponList.size() > 10) {

                ArrayList<CouponDetailsInfo> infoss = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    infoss.add(couponList.get(i));
                }
                // The cut keeps the earlier entries, so coupons chosen before always win over new
                // ones.
                couponList = infoss;

                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(0, couponList, isCreate);
        }
        // The ticket list is rebuilt even when the incoming list was empty, so it always matches
        // couponList afterwards.
        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo request = new CouponInRequestInfo();
                    request.setCoupon_code(info.getC_bmd5());
                    this.request.getExtend().getTicket_list().add(request);
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo request = new CouponInRequestInfo();
                    request.setCoupon_code(info.getC_bmd5());
                    editRequest.getExtend().getTicket_list().add(request);
                }
            }
        }
    }

    /**
     * A code and name pair becomes the coupon view's first shop.
     */
    public void onEventMainThread(CodeNamePair pair) {
        if (pair == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(pair.getName());
        shopInfo.setStoreid(pair.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Result of choosing specs with a product: a non-empty SKU list fills specsView, and the goods
     * details fill the product through fillProduct.
     */
    public void onEventMainThread(GoodsSpecsHolder holder) {
        if (holder.getList() != null) {
            ArrayList<SpecsProductInfo> list = holder.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }
        if (holder.getGoods() != null) {
            GoodsDetails.ResultBean bean = holder.getGoods();
            if (bean != null) {
                fillProduct(bean);
            }
        }
    }

    /**
     * Horizontal list of cover pictures, each with a delete button. It shares its list with
     * picList, so deletions here change what validation sends.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CoverImgBean> items;
        public LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            // setData must run before the first layout; initView calls it right after creating the
            // adapter.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int current = position;
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            final CoverImgBean info = items.get(current);
            // Each picture is loaded center-cropped with a placeholder and no fade-in.
            Glide.with(mContext).load(info.getUrl()).placeholder(R.drawable.ls_default_icon).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).dontAnimate().into(picViewHolder.picView);
            picViewHolder.deleteView.setVisibility(View.VISIBLE);
            picViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is removed and the whole list redrawn,
                    // which rebinds every item with fresh positions.
                    items.remove(current);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        /**
         * Keeps the caller's list itself rather than a copy and redraws everything.
         */
        public void setData(List<CoverImgBean> list) {

            this.items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the picture, upload status and delete views of one item; only the picture and delete
     * views are used in binding.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView uploadStatus;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.share_pic);
            uploadStatus = itemView.findViewById(R.id.tv_upload_status);
            deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }
}
