/*
 * Edits an existing bargain (price-cutting) marketing activity. The presenter's request object
 * holds the form state that is sent out. showResult fills the rows from the presenter's response
 * and copies each value into that request. Text watchers, the end-time picker, the display
 * checkbox and the coupon event handlers then keep the request up to date as the user edits. Most
 * numeric rows, and the coupon, share and cancel toggles, are shown read-only. The user can edit
 * the name, images, quantity, public display, rich detail, end time and coupons. isValid writes
 * the coupon flag and share-commission settings into the request as it validates. The store
 * matching in showResult can only mark shops that showShopList has already stored.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.ProductSelectionHolder;

import decoration.util.MoneyValueFilter;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import app.common2.NetworkUtils;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.adapter.constants.StateLayout2;
import app.model.CodeNamePair;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.presenter.BargainContract;
import com.quarinex.decoration.marketing.presenter.BargainPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.common.DurationOption;
import com.quarinex.monitor.Monitor;
import router.RoutePath;
import com.jakewharton.rxbinding2.view.RxView;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import statusbar.StatusBarHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen registered under the "modifybargain" route. It acts as the bargain presenter's view and
 * as the callback for batch image uploads.
 */
@RoutePath(path = "modifybargain")
public class BargainEditActivity extends BSBaseActivity<BargainContract.View, BargainPresenter> implements BargainContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(R2.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.llContent)
    public LinearLayout llContent;
    @BindView(R2.id.tvTihuoType)
    public TextView tvTihuoType;
    @BindView(R2.id.rvPicList)
    public RecyclerView rvPicList;
    @BindView(R2.id.startTime)
    public TextView startTime;
    @BindView(R2.id.endTime)
    public TextView endTime;
    @BindView(R2.id.tv_save)
    public TextView tvSave;
    @BindView(R2.id.cancelOrderView)
    public CancelOrderView cancelOrderView;
    @BindView(R2.id.sendCouponView)
    public SendCouponView sendCouponView;
    @BindView(R2.id.shareEarnView)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.useCouponView)
    public UseCouponView useCouponView;

    @BindView(R2.id.tv_shouqi)
    public TextView tvShouqi;
    @BindView(R2.id.tv_zhankai)
    public TextView tvZhankai;
    @BindView(R2.id.settingLayout)
    public LinearLayout settingLayout;

    public TimePickerView timePickerView;
    public TimePickerBuilder timePickerBuilder;
    public long startMillis;
    /**
     * Selects which row a time pick writes to. Any value other than 0 and 1 writes the end time,
     * and the end-time row sets it to 2 before showing the picker.
     */
    public int pickType;
    /**
     * Chosen end time in milliseconds. The request and the response store it in seconds.
     */
    public long endMillis;
    public long pendingMillis;

    public BatchImageUtils batchImageUtils;
    public PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Coupons shown in sendCouponView. The event handlers keep this list in step with the
     * request's ticket list, matching entries by coupon code.
     */
    public ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
    /**
     * Replaced as a whole by showShopList. showResult and updateShopSummary read the selection
     * flags on these entries.
     */
    public ArrayList<ShopInfo> shops = new ArrayList<>();

    @BindView(R2.id.section0)
    public View section0;
    @BindView(R2.id.section1)
    public View section1;
    @BindView(R2.id.llLine_spmc)
    public View llLine_spmc;
    @BindView(R2.id.llLine_sptp)
    public View llLine_sptp;
    @BindView(R2.id.llLine_spyj)
    public View llLine_spyj;
    @BindView(R2.id.llLine_kjdj)
    public View llLine_kjdj;
    @BindView(R2.id.llLine_kksl)
    public View llLine_kksl;
    @BindView(R2.id.llLine_sfsyzs)
    public View llLine_sfsyzs;
    @BindView(R2.id.llLine_twxq)
    public View llLine_twxq;
    @BindView(R2.id.section2)
    public View section2;
    @BindView(R2.id.llLine_kssj)
    public View llLine_kssj;
    @BindView(R2.id.llLine_jssj)
    public View llLine_jssj;
    @BindView(R2.id.llLine_kjyxq)
    public View llLine_kjyxq;
    @BindView(R2.id.llLine_kjrs)
    public View llLine_kjrs;
    @BindView(R2.id.llLine_kkcs)
    public View llLine_kkcs;
    @BindView(R2.id.llLine_hdsm)
    public View llLine_hdsm;
    @BindView(R2.id.section3)
    public View section3;
    @BindView(R2.id.llLine_thmd)
    public View llLine_thmd;
    @BindView(R2.id.llLine_thsj)
    public View llLine_thsj;

    /**
     * 1 means the settings block is expanded and 2 means it is collapsed. initView applies
     * whichever value is current.
     */
    public int viewState = 1;

    /**
     * Each formatter builds a new SimpleDateFormat on every call, so no formatter instance is
     * shared. They use the default locale and time zone.
     */
    private String formatDay(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    private String formatDateTime(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
    }

    private String formatCompactDay(Date time) {
        return new SimpleDateFormat("yyyyMMdd").format(time);
    }

    /**
     * Builds the picker builder only and does not show it. The end-time row's click handler
     * changes its type and date and calls build() itself. pickType is still 0 when onCreate calls
     * this, so the initial type shows date wheels only.
     */
    private void setupTimePicker() {
        Calendar today = Calendar.getInstance();
        // Sets the date fields to their own current values, which leaves the time of day
        // unchanged. The range therefore starts at the current moment, not at midnight.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Calendar end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31);

        timePickerBuilder = (new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Drops the seconds so the stored value is a whole minute. For example, 10:30:45
                // becomes 10:30:00 before conversion.
                date.setSeconds(0);
                if (pickType != 0 && pickType != 1) {
                    setItemText(llLine_jssj, R.id.tv_middle, formatDateTime(date));
                    endMillis = date.getTime();
                    //- 这里传值
                    mPresenter.getRequest().setEnd_time(endMillis / 1000);
                    // The response is kept in step as a string, so later reads of the response see
                    // the new end time.
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(endMillis / 1000 + "");
                    }
                }
            }
        })).setDate(today).setRangeDate(today, end).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView finish = v.findViewById(R.id.tv_finish);
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current wheel selection to onTimeSelect, and
                        // then dismiss closes the picker.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, pickType == 2, pickType == 2, false}).setDialog(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Scans from the end of the list, so shopName ends up holding the first selected shop in list
     * order. Exactly one selected shop shows its name. Any other count, including zero, shows a
     * count text. For example, A (selected), B, C (selected) gives num 2.
     */
    private void updateShopSummary() {
        String shopName = "";
        int num = 0;
        for (int i = shops.size() - 1; i >= 0; i--) {
            if (shops.get(i).isSelect()) {
                shopName = shops.get(i).getStorename();
                num++;
            }
        }
        if (num == 1) {
            setItemText(llLine_thmd, R.id.tv_right, shopName);
        } else {
            setItemText(llLine_thmd, R.id.tv_right, "已选择" + num + "家门店");
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. The callers
     * pass fixed hex colours.
     */
    private void setItemTextColor(View llLine, int id, String color) {
        TextView textView = llLine.findViewById(id);
        if (textView != null) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    private void setItemHint(View llLine, int id, String text) {
        TextView textView = llLine.findViewById(id);
        if (textView != null) {
            textView.setHint(text);
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the target view must sit directly in a
     * RelativeLayout. Otherwise the cast throws ClassCastException. It also fixes the text size at
     * 15sp.
     */
    private void alignItemRight(View llLine, int id) {
        TextView textView = llLine.findViewById(id);
        if (textView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textView.setLayoutParams(lp);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /**
     * A view that is GONE is made visible again, while an INVISIBLE view stays invisible. Because
     * of this, rows hide their tv_right with setItemVisibility only after any setItemText call on
     * that view.
     */
    private void setItemText(View llLine, int id, String text) {
        TextView textView = llLine.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ids that the row does not contain are silently ignored.
     */
    private void setItemVisibility(View llLine, int id, int visibility) {
        View textView = llLine.findViewById(id);
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    /**
     * The two listeners swap which of the two labels is visible and show or hide the settings
     * block. The final branch applies the current viewState once, so the layout matches the field
     * on entry.
     */
    private void initView() {
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });

        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        if (viewState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the fields in order and returns false at the first failure after showing a toast. It
     * also writes into the request: the coupon flag (2 when the toggle is open, 1 when closed) and
     * the share-commission settings. A call that returns true therefore leaves the request ready
     * to send.
     */
    @Override
    public boolean isValid() {
        EditText editText = llLine_spmc.findViewById(R.id.et_input);

        if (TextUtils.isEmpty(editText.getText())) {
            showToast("请输入商品名称");
            return false;
        }
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }
        editText = llLine_kksl.findViewById(R.id.et_input);
        if (TextUtils.isEmpty(editText.getText())) {
            showToast("请输入可砍数量");
            return false;
        }
        // Only the end-time text is checked, because the start-time row has no picker.
        TextView textView = llLine_jssj.findViewById(R.id.tv_middle);
        if (TextUtils.isEmpty(textView.getText())) {
            showToast("请选择活动时间");
            return false;
        }
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // The commission must be strictly below the floor price. For example, money 1000
            // against a floor price of 1000 gives compareTo 0, which is rejected.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(mPresenter.getRequest().getFloor_price())) >= 0) {
                showToast("佣金金额不能大于商品价格");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            // Integer.valueOf throws NumberFormatException if the view's type string is not
            // numeric.
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type "5" carries three separate amounts. Every other type uses the single money
            // value as the commission.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }
        return true;
    }

    //视图填充完毕 目前就展示用的
    @Override
    public void showResult() {

        MoneyValueFilter valueFilter = new MoneyValueFilter();

        // hasResponse supplies defaults only for the reads it guards. Several later reads use the
        // response directly.
        BargainResponse response = mPresenter.getResponse();
        boolean hasResponse = response != null;

        section0.setVisibility(View.GONE);

        setItemText(section1, R.id.tv_left, "商品信息");
        setItemVisibility(section1, R.id.tv_right, View.GONE);

        setItemText(llLine_spmc, R.id.tv_left, "活动名称");
        setItemHint(llLine_spmc, R.id.et_input, "不超过30个字");
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());
        // Setting the text fires GoodsNameWatcher, which already copies the name into the request.
        // The next line sets it once more from the response.
        setItemText(llLine_spmc, R.id.et_input, hasResponse ? response.getGoods_name() : "");
        mPresenter.getRequest().setGoods_name(hasResponse ? response.getGoods_name() : "");

        setItemText(llLine_sptp, R.id.tv_left, "商品图片");
        // Tapping the add area asks the presenter to pick a cover image. Uploaded images come back
        // through onPicUploaded.
        llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener(view -> mPresenter.pickCoverImage());
        // The adapter exists only after setPicAdapter has run, so it can still be null here.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        setItemText(llLine_kksl, R.id.tv_left, "可砍数量");
        setItemHint(llLine_kksl, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher());
        // Setting this text fires GoodsNumWatcher, which parses the value into the request and the
        // response.
        setItemText(llLine_kksl, R.id.et_input, hasResponse ? response.getGoods_num() : "");
        setItemText(llLine_kksl, R.id.tv_right, "件");
        // The goods number string must parse as a decimal. intValue drops the fraction, so "12.9"
        // becomes 12.
        mPresenter.getRequest().setGoods_num(hasResponse ? new BigDecimal(response.getGoods_num()).intValue() : 0);

        setItemText(llLine_sfsyzs, R.id.tv_left, "小程序公开展示");
        llLine_sfsyzs.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.getRequest().setDisplay(isChecked ? 1 : 2);
        });
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
        mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());

        setItemText(llLine_spyj, R.id.tv_left, "商品原价");
        setItemHint(llLine_spyj, R.id.et_input, "单独售卖价格");
        // Read-only row: the input is hidden but keeps its space, and the value appears as grey
        // text on the right.
        setItemVisibility(llLine_spyj, R.id.et_input, View.INVISIBLE);
        if (hasResponse) {
            // The string "0" leaves the right text unset.
            if (!TextUtils.equals("0", response.getOriginal_price())) {
                setItemText(llLine_spyj, R.id.tv_right, NumberFormatUtils.fenToYuan(response.getOriginal_price()) + "元");
                setItemTextColor(llLine_spyj, R.id.tv_right, "#cccccc");
            }
        }
        mPresenter.getRequest().setOriginal_price(hasResponse ? new BigDecimal(response.getOriginal_price()).intValue() : 0);

        setItemText(llLine_kjdj, R.id.tv_left, "砍价底价");
        setItemHint(llLine_kjdj, R.id.et_input, "单独售卖价格");
        setItemVisibility(llLine_kjdj, R.id.et_input, View.INVISIBLE);
        // The unit conversion is done by NumberFormatUtils. With no response the row shows only
        // the unit suffix.
        setItemText(llLine_kjdj, R.id.tv_right, (hasResponse ? NumberFormatUtils.fenToYuan(response.getFloor_price()) : "") + "元");
        setItemTextColor(llLine_kjdj, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setFloor_price(hasResponse ? new BigDecimal(response.getFloor_price()).intValue() : 0);

        setItemText(llLine_twxq, R.id.tv_left, "图文详情");
        setItemHint(llLine_twxq, R.id.tv_right, "添加商品介绍，提货须知等");
        // throttleFirst passes the first tap and drops any further taps within 1.5 seconds.
        // onActivityResult hands back the text for request code 5.
        RxView.clicks(llLine_twxq).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.editDetail());
        if (response.getExtend() != null) {
            setBargainDetail(hasResponse ? response.getExtend().getGoods_detail() : "");
            mPresenter.getRequest().getExtend().setGoods_detail(hasResponse ? response.getExtend().getGoods_detail() : "");
        }

        setItemText(section2, R.id.tv_left, "活动信息");
        setItemVisibility(section2, R.id.tv_right, View.GONE);

        setItemText(llLine_kssj, R.id.tv_left, "开始时间");
        setItemHint(llLine_kssj, R.id.tv_middle, "选择时间");
        setItemText(llLine_kssj, R.id.tv_right, "可参与砍价");
        // The start time is shown in grey and has no click listener, so it cannot be edited here.
        // The request stores it as seconds, computed as isoToMillis divided by 1000.
        setItemText(llLine_kssj, R.id.tv_middle, DateUtils.isoToMinuteString(hasResponse ? response.getStart_time() : DateUtils.formatDate(new Date())));
        setItemTextColor(llLine_kssj, R.id.tv_middle, "#cccccc");
        mPresenter.getRequest().setStart_time(hasResponse ? (DateUtils.isoToMillis(response.getStart_time()) / 1000) : 0);


        setItemText(llLine_jssj, R.id.tv_left, "结束时间");
        setItemHint(llLine_jssj, R.id.tv_middle, "选择时间");
        setItemText(llLine_jssj, R.id.tv_right, "截止发起砍价");
        setItemText(llLine_jssj, R.id.tv_middle, DateUtils.isoToMinuteString(hasResponse ? response.getEnd_time() : DateUtils.formatDate(new Date())));
        mPresenter.getRequest().setEnd_time(hasResponse ? (DateUtils.isoToMillis(response.getEnd_time()) / 1000) : 0);

        // Rebuilds the picker on every tap so the new wheel type and preset date take effect. The
        // preset is the stored end time converted back from seconds to milliseconds.
        llLine_jssj.setOnClickListener(view -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickType = 2;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            if (mPresenter.getRequest().getEnd_time() != 0 && DateUtils.toCalendar(mPresenter.getRequest().getEnd_time()) != null) {
                timePickerBuilder.setDate(DateUtils.toCalendar(mPresenter.getRequest().getEnd_time() * 1000));
            }
            timePickerView = timePickerBuilder.build();
            timePickerView.show();
        });

        setItemText(llLine_kjyxq, R.id.tv_left, "砍价有效期");
        // The row shows the title of the option matched to the stored duration, and the raw
        // duration is copied into the request.
        DurationOption option = DurationOption.fromDuration(hasResponse ? response.getDuration() : 0);
        setItemText(llLine_kjyxq, R.id.tv_right, option.getTitle());
        setItemVisibility(llLine_kjyxq, R.id.iv_more, View.GONE);
        // The arrow is hidden and the text is aligned right in its place, which marks the row as
        // fixed.
        alignItemRight(llLine_kjyxq, R.id.tv_right);
        setItemTextColor(llLine_kjyxq, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setDuration(hasResponse ? response.getDuration() : 0);

        setItemText(llLine_kjrs, R.id.tv_left, "砍价人数");
        setItemHint(llLine_kjrs, R.id.et_input, "达到该人数才可砍至底价");
        setItemVisibility(llLine_kjrs, R.id.et_input, View.INVISIBLE);
        // Defaults to "0" when there is no response. The count is parsed with BigDecimal and
        // truncated toward zero before being stored.
        setItemText(llLine_kjrs, R.id.tv_right, (hasResponse ? response.getUser_num() : "0") + "人");
        setItemTextColor(llLine_kjrs, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_num(hasResponse ? new BigDecimal(response.getUser_num()).intValue() : 0);

        setItemText(llLine_kkcs, R.id.tv_left, "可砍次数");
        setItemHint(llLine_kkcs, R.id.et_input, "同一活动每人最多帮砍次数");
        setItemVisibility(llLine_kkcs, R.id.et_input, View.INVISIBLE);
        setItemText(llLine_kkcs, R.id.tv_right, (hasResponse ? response.getMax_support_times() : "0") + "次");
        setItemTextColor(llLine_kkcs, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setMax_support_times(hasResponse ? new BigDecimal(response.getMax_support_times()).intValue() : 0);

        llLine_hdsm.setVisibility(View.GONE);

        setItemText(section3, R.id.tv_left, "提货信息");
        setItemVisibility(section3, R.id.tv_right, View.GONE);

        setItemText(llLine_thmd, R.id.tv_left, "适用门店");
        // Marks each loaded shop whose storeid appears in the activity's store list. Only shops
        // already set by showShopList can be matched, and ids with no match are skipped. Selection is
        // only ever set to true here.
        if (response.getExtend() != null && response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
            for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                for (int m = 0; m < shops.size(); m++) {
                    if (TextUtils.equals(response.getExtend().getStore_list().get(i), shops.get(m).getStoreid())) {
                        shops.get(m).setSelect(true);
                    }
                }
            }
            // The summary and the second shop for sendCouponView are only set when the activity
            // lists stores. Otherwise the row text stays as it was.
            updateShopSummary();
            // Hands only the first selected shop, in list order, to the coupon view.
            for (ShopInfo shop : shops) {
                if (shop.isSelect()) {
                    sendCouponView.setSecondShopInfo(shop);
                    break;
                }
            }
        }

        setItemTextColor(llLine_thmd, R.id.tv_right, "#cccccc");
        alignItemRight(llLine_thmd, R.id.tv_right);
        setItemVisibility(llLine_thmd, R.id.iv_more, View.GONE);
        // The request takes the response's store list as is, rather than the matched shops.
        mPresenter.getRequest().getExtend().setStore_list(hasResponse ? response.getExtend().getStore_list() : new ArrayList<>());

        setItemText(llLine_thsj, R.id.tv_left, "提货日期");
        // Both pickup times must be non-zero to be shown. If either is 0, both labels read "not
        // set" and lose their backgrounds.
        if (!hasResponse || response.getExtend().getBuy_start_time() == 0 || response.getExtend().getBuy_end_time() == 0) {
            setItemText(llLine_thsj, R.id.tv_right1, "未设置");
            setItemText(llLine_thsj, R.id.tv_right2, "未设置");
            llLine_thsj.findViewById(R.id.tv_right1).setBackground(null);
            llLine_thsj.findViewById(R.id.tv_right2).setBackground(null);
        } else {
            // Stored values are seconds and are multiplied by 1000 for formatting. For example,
            // 86400 becomes 86,400,000 ms.
            setItemText(llLine_thsj, R.id.tv_right1, DateUtils.formatDateMillis(hasResponse ? response.getExtend().getBuy_start_time() * 1000 : 0));
            setItemText(llLine_thsj, R.id.tv_right2, DateUtils.formatDateMillis(hasResponse ? response.getExtend().getBuy_end_time() * 1000 : 0));
        }
        setItemTextColor(llLine_thsj, R.id.tv_right1, "#cccccc");
        setItemTextColor(llLine_thsj, R.id.tv_right2, "#cccccc");
        mPresenter.getRequest().getExtend().setBuy_start_time(hasResponse ? response.getExtend().getBuy_start_time() : 0);
        mPresenter.getRequest().getExtend().setBuy_end_time(hasResponse ? response.getExtend().getBuy_end_time() : 0);

        // A delivery type of 1 shows store pickup only. Any other value shows pickup plus
        // delivery.
        tvTihuoType.setText(response.getDelivery_type() == 1 ? "到店自提" : "自提+配送");
        mPresenter.getRequest().setDelivery_type(response.getDelivery_type());

        // Rebuilds the local coupon list from the response's ticket list. Each code is also
        // appended to the request's ticket list, so both lists list the same codes in the same
        // order.
        if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
            coupons.clear();
            for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                couponDetailsInfo.setC_bmd5(info.getCoupon_code());
                couponDetailsInfo.setC_name(info.getCoupon_name());
                // The amount string is parsed and truncated to an int, so it must be numeric.
                couponDetailsInfo.setC_amt(new BigDecimal(info.getCoupon_amt()).intValue());
                couponDetailsInfo.setC_iscash(info.getCoupon_type());
                coupons.add(couponDetailsInfo);
                CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_code(info.getCoupon_code());
                mPresenter.getRequest().getExtend().getTicket_list().add(requestInfo);
            }
            sendCouponView.bindCoupons(2, coupons, false);
            sendCouponView.showChecked();
        }
        // Each toggle is set from the response and then locked, so the user can view but not
        // change these settings here.
        useCouponView.setOpen(response.getUse_coupon_flag() == 2);
        useCouponView.setToggleClickable(false);
        if (response.getExtend().isShare_key_enable()) {
            shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
            // Share type 5 restores three amounts, and any other type restores the single
            // commission value.
            if (5 == response.getExtend().getShare_key_type()) {
                shareEarnView.setEarnAmounts("" + response.getExtend().getCom(), "" + response.getExtend().getEnrol_amount(), "" + response.getExtend().getRecruit_amount());
            } else {
                shareEarnView.setMoney("" + response.getExtend().getCom());
            }
        }
        shareEarnView.setToggleClickable(false);
        cancelOrderView.setOpen(response.getRefund_flag() == 1);
        cancelOrderView.setToggleClickable(false);
    }

    /**
     * Only request code 5 with data is read here, taking its "data" extra as the rich detail.
     * Every result, including one with null data, is also passed on to the image uploader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (requestCode == 5) {
                String detail = data.getStringExtra("data");
                mPresenter.setRichText(detail);
            }
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The uploader is created before the presenter starts loading. The shop list and the config
     * are requested here, and their results arrive through showShopList and showConfigInfo.
     * setupTimePicker runs after super.onCreate because it looks up the window's content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();
        ServiceHub.release(this);
        initView();
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "修改砍价活动", null, true);
        setupTimePicker();
        section0.setVisibility(View.GONE);
    }

    /**
     * Releases the uploader after the base teardown and the ServiceHub call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * Reports entry to Monitor with this class name and the "key_refer_url" intent extra, which is
     * null when absent.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.BargainEditActivity",
                "com.quarinex.decoration.marketing.activity.BargainEditActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Saving only tells the presenter to start loading. Any validation and sending go through the
     * presenter.
     */
    @OnClick(R2.id.tv_save)
    public void onViewClicked() {
        mPresenter.setLoading(true);
    }

    /**
     * Holds one image cell: the picture, an upload-status label and a delete button.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView statusView;
        public ImageView deleteView;

        public PicViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.share_pic);
            statusView = (TextView) view.findViewById(R.id.tv_upload_status);
            deleteView = (ImageView) view.findViewById(R.id.share_pic_del);
        }
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Every message both shows a toast and closes the screen.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(mContext, message);
        finishActivity();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {

    }

    @Override
    public BargainPresenter createPresenter() {
        return new BargainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * Creates a new adapter and a horizontal layout manager on each call. The adapter keeps the
     * given list object, so deleting a cell removes the entry from that same list.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> pics) {
        picAdapter = new PicAdapter(this);
        picAdapter.setData(pics);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(picAdapter);
    }

    /**
     * Both an empty string and "[]" count as no detail, which leaves the right text blank.
     */
    @Override
    public void setBargainDetail(String detail) {
        if (TextUtils.isEmpty(detail) || "[]".equals(detail)) {
            setItemText(llLine_twxq, R.id.tv_right, "");
        } else {
            setItemText(llLine_twxq, R.id.tv_right, "已编辑内容");
        }
    }

    /**
     * Stores the shops before passing the intent extras to the presenter. This way the list is
     * already set if the presenter fills the form next.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> shops) {
        this.shops = shops;
        mPresenter.setBundle(getIntent().getExtras());
    }

    /**
     * Each finished upload is passed to the presenter, which owns the image list.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry picEntry) {
        mPresenter.addSharePic(picEntry);
    }

    /**
     * Uses a 1:1 crop ratio, except that on devices whose brand, model or manufacturer string
     * contains a fixed name it passes 9998:9999.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder cropOptions) {
        int minWidth = 1;
        int minHeight = 1;
        if (Build.BRAND.contains("HUAWEI") ||
                Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            minWidth = 9998;
            minHeight = 9999;
        }
        cropOptions.setAspectRatio(minWidth, minHeight);
        return cropOptions;
    }

    /**
     * Converts the picked code-and-name pair into a ShopInfo and sets it as the coupon view's
     * first shop. A null event is ignored.
     */
    public void onEventMainThread(CodeNamePair code) {
        if (code == null)
            return;
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(code.getName());
        shopInfo.setStoreid(code.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Removes the first coupon with a matching code from the local list and from the request's
     * ticket list. The break right after each remove keeps the for-each loop from continuing over
     * the changed list, which would throw ConcurrentModificationException.
     */
    public void onEventMainThread(CouponInfoHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }
        if (coupons != null) {
            for (CouponDetailsInfo couponDetailsInfo : coupons) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), holder.getInfo().getC_bmd5())) {
                    coupons.remove(couponDetailsInfo);
                    break;
                }
            }
        }
        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo couponInRequestInfo : mPresenter.getRequest().getExtend().getTicket_list()) {
                if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                    mPresenter.getRequest().getExtend().getTicket_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }
    }

    /**
     * New coupons are checked against the existing list only, so duplicates inside the incoming
     * list are kept. The result is then capped at 10, keeping the earliest. For example, 8
     * existing plus 5 new gives 13, of which the 8 old and the first 3 new are kept.
     */
    public void onEventMainThread(CouponList couponList) {
        ArrayList<CouponDetailsInfo> tempCouponsList = new ArrayList<>();
        if (couponList != null && couponList.getList() != null && !couponList.getList().isEmpty()) {
            for (int i = 0; i < couponList.getList().size(); i++) {
                boolean canAdd = true;
                for (int j = 0; j < coupons.size(); j++) {
                    if (TextUtils.equals(couponList.getList().get(i).getC_bmd5(), coupons.get(j).getC_bmd5())) {
                        canAdd = false;
                    }
                }
                if (canAdd) {
                    tempCouponsList.add(couponList.getList().get(i));
                }
            }
            coupons.addAll(tempCouponsList);
            if (coupons.size() > 10) {
                ArrayList<CouponDetailsInfo> tempC = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tempC.add(coupons.get(i));
                }
                coupons = tempC;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.bindCoupons(2, coupons, false);
        }
        // The ticket list is rebuilt from coupons even when the event brought nothing, so the
        // request always mirrors the local list.
        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            mPresenter.getRequest().getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : coupons) {
                CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_code(info.getC_bmd5());
                mPresenter.getRequest().getExtend().getTicket_list().add(requestInfo);
            }
        }
    }

    /**
     * Passes the selected product straight to the presenter.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        mPresenter.chooseProduct(holder.getInfo());
    }

    /**
     * Each description line is followed by CRLF, including the last. For example, ["a","b"]
     * becomes "a\r\nb\r\n". The three blocks feed the rule texts of the three toggle views.
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse response) {
        String useCouponStr = "";
        for (String desc : response.getUseCoupon()) {
            useCouponStr += desc + "\r\n";
        }
        useCouponView.setRules(useCouponStr);

        String shareStr = "";
        for (String desc : response.getSharedes()) {
            shareStr += desc + "\r\n";
        }
        shareEarnView.setRules(shareStr);

        String cancelStr = "";
        for (String desc : response.getCanceldes()) {
            cancelStr += desc + "\r\n";
        }
        cancelOrderView.setRules(cancelStr);

    }

    /**
     * Horizontal list of activity images. setData must run before the RecyclerView asks for the
     * item count, because getItemCount reads pics directly.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<BBSSharePicEntry> pics;
        public LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picHolder = (PicViewHolder) holder;
            BBSSharePicEntry info = pics.get(position);
            // Prefers the local URI of the picture and falls back to the web URL when that URI is
            // missing or empty.
            String imgUrl = info.rawUri != null ? info.rawUri.toString() : "";
            imgUrl = TextUtils.isEmpty(imgUrl) ? info.picWebUrl : imgUrl;
            // Glide caches the transformed result on disk and shows a placeholder while loading.
            // dontAnimate skips the crossfade.
            Glide.with(mContext).load(imgUrl).placeholder(R.drawable.ls_default_icon).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(picHolder.picView);
            picHolder.deleteView.setVisibility(View.VISIBLE);
            picHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the shared list and refreshes every cell.
                    pics.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> infos) {
            pics = infos;
            notifyDataSetChanged();
        }
    }

    @Override
    public void showProductNotFound() {

    }

    @Override
    public void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> result) {

    }

    @Override
    public void showSearchError() {

    }

    @Override
    public void showConfigError(String message) {

    }

    @Override
    public void showShopError(String message) {

    }

    /**
     * No state layout is provided for the base class to use.
     */
    @Override
    public StateLayout2 getStateLayout() {
        return null;
    }

    @Override
    public void onGoodsAdded() {

    }

    /**
     * Type 1 clears both the local coupons and the request's ticket list. Other types leave both
     * lists unchanged. A null event is ignored.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            coupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        } else {
            event.getType();
        }
    }

    /**
     * No-op base class, so subclasses only override afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Copies every edit of the name into the request and, when present, into the response.
     */
    public class GoodsNameWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            mPresenter.getRequest().setGoods_name(s.toString());
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_name(s.toString());
            }
        }
    }

    /**
     * Empty input counts as 0. Otherwise the text is parsed and truncated, so "25" gives 25. Input
     * that cannot be parsed shows a toast and leaves the stored values as they were. intValue
     * keeps only the low 32 bits, so values outside the int range wrap.
     */
    public class GoodsNumWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int i = TextUtils.isEmpty(s) ? 0 : new BigDecimal(s.toString()).intValue();
                mPresenter.getRequest().setGoods_num(i);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num(i + "");
                }
            } catch (Exception e) {
                showToast("输入无效");
            }
        }
    }

}
