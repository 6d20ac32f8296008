/*
 * Runs one screen that either creates a new coupon or edits an existing one, depending on whether
 * the intent carries a non-empty "couponid" extra. In create mode onCreate asks the presenter for
 * the shop list. In edit mode it loads the coupon details first, and showCouponDetails then
 * requests the shop list, so initView (called only from showShopList) fills the form only once the
 * shops, and in edit mode the details, are present. onClick switches coupon type, validity type,
 * share flag, list expansion and store selection, and opens one shared time picker whose
 * destination field is held in pickerTarget. Submitting runs validateInput, then createCoupon or
 * updateCoupon serialises a payload for the presenter, whose success callback posts an event and
 * closes the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import decoration.util.EmojiInputFilter;
import decoration.util.IntRangeInputFilter;
import decoration.util.MoneyInputFilter;
import inputfilter.SpecialCharInputFilter;

import butterknife.BindView;

import account.SessionManager;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ChangeCouponInfo;
import com.quarinex.decoration.marketing.model.CommitCouponInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.CreatCouponContract;
import com.quarinex.decoration.marketing.presenter.CreatCouponPresenter;
import com.quarinex.monitor.Monitor;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import router.RoutePath;

import events.EventCodes;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.adapter.BaseListAdapter;

import app.dialog.listener.DialogEventListener;

import statusbar.StatusBarHelper;

/**
 * Reached through the "createcoupon" route. As the contract view, it receives shop lists, coupon
 * details and save results from CreatCouponPresenter and turns them into form state.
 */
@RoutePath(path = "createcoupon")
public class CreatCouponActivity extends BSBaseActivity<CreatCouponContract.View, CreatCouponPresenter> implements CreatCouponContract.View, View.OnClickListener {
    //0:创建优惠券；1:修改优惠券
    public int mode;

    /**
     * Read from the "couponid" extra in onCreate. A non-empty value switches mode to 1, and
     * updateCoupon sends it back as the coupon key.
     */
    public String couponId;

    @BindView(R.id.tv_title)
    public TitleBarLayout titleBarLayout;

    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.tv_name_limit)
    public TextView tvNameLimit;

    /**
     * Sets couponType to 0 when clicked, but its listener is attached only in create mode.
     */
    @BindView(R.id.manjian)
    public ImageView ivManjian;

    /**
     * Sets couponType to 1, which makes refreshTypeViews hide rlManjian.
     */
    @BindView(R.id.wumenkan)
    public ImageView ivWumenkan;

    /**
     * Row for the threshold amount, visible only while couponType is 0.
     */
    @BindView(R.id.rl_manjian)
    public RelativeLayout rlManjian;

    //优惠金额
    @BindView(R.id.et_price)
    public EditText etPrice;

    //满减金额
    @BindView(R.id.et_limit_price)
    public EditText etLimitPrice;

    //优惠券总量
    @BindView(R.id.et_number)
    public EditText etNumber;

    //限领（每人可领取次数）
    @BindView(R.id.et_can_receive)
    public EditText etCanReceive;

    /**
     * Selects timeType 0, which shows the start and end time row.
     */
    @BindView(R.id.type_time)
    public TextView tvTypeTime;

    /**
     * Selects timeType 1, which shows the days and last-claim-date row.
     */
    @BindView(R.id.type_days)
    public TextView tvTypeDays;

    //有效期
    @BindView(R.id.rl_limit_time_layout)
    public RelativeLayout rlLimitTimeLayout;

    //开始时间
    @BindView(R.id.start_time)
    public TextView tvStartTime;

    //结束时间
    @BindView(R.id.end_time)
    public TextView tvEndTime;

    //领券后有效期
    @BindView(R.id.rl_limit_days_layout)
    public LinearLayout rlLimitDaysLayout;

    /**
     * Days a coupon stays valid after it is claimed. createCoupon turns them into seconds, so 7 is
     * sent as 7 * 24 * 3600 = 604800.
     */
    @BindView(R.id.et_days)
    public EditText etDays;

    //领券时间（最晚领券日期）
    @BindView(R.id.last_day)
    public TextView tvLastDay;

    /**
     * Its image always follows canShare, and each click flips both together.
     */
    @BindView(R.id.toggle_weichat)
    public ImageView ivToggleWeichat;

    //优惠券说明
    @BindView(R.id.et_explain)
    public EditText etExplain;

    /**
     * Counter in the form "length/120", rewritten after every change to etExplain.
     */
    @BindView(R.id.tv_explain_limit)
    public TextView tvExplainLimit;

    /**
     * Submit button. onCreate sets its label by mode, and its listener is attached only at the end
     * of initView.
     */
    @BindView(R.id.creat)
    public TextView tvCreat;

    /**
     * Total shop count, formatted from a string resource with shops.size().
     */
    @BindView(R.id.store_total)
    public TextView tvStoreTotal;

    /**
     * Tapping it inverts the select-all state. tvChooseAll's selected flag holds the current
     * all-selected result from refreshSelectedCount.
     */
    @BindView(R.id.llChooseAll)
    public View llChooseAll;

    @BindView(R.id.tv_choose_all)
    public View tvChooseAll;

    /**
     * Selected-store count kept as text. validateInput rejects the text "0", so this view must be
     * refreshed after every selection change.
     */
    @BindView(R.id.store_choice)
    public TextView tvStoreChoice;

    /**
     * Hosts shopAdapter, which shows at most three rows while collapsed.
     */
    @BindView(R.id.listview)
    public XLinearLayout listview;

    /**
     * Shown only when there are more than three shops. Each tap toggles expandState and the
     * adapter's row cap.
     */
    @BindView(R.id.more)
    public TextView tvMore;

    /**
     * Created in initView. Its maxCount is 3 while collapsed and 0 while expanded.
     */
    public ShopAdapter shopAdapter;

    //0--满减，1--无门槛
    public int couponType = 0;

    //0--限时，1--限天
    public int timeType = 0;

    /**
     * Set by showCouponDetails in edit mode. initView returns early while it is still null.
     */
    public CouponDetailsInfo couponDetails;

    //是否分享到微信
    public boolean canShare = true;

    /**
     * Read from the "callback" extra only in create mode. showSaveSuccess uses it to choose which
     * event to post.
     */
    public String callbackAction;

    /**
     * Filled in place by showShopList. Selection flags on these elements drive the counter,
     * select-all, validation and the store-id string in createCoupon.
     */
    public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();

    //0 开始时间，1 结束时间，2 最后领券时间
    public int pickerTarget = 0;
    /**
     * Built once in initTimePicker and reused for all three date fields. pickerTarget tells it
     * which field to write.
     */
    public TimePickerView timePicker;
    //开始时间
    public long startTime;
    //结束时间
    public long endTime;
    /**
     * Milliseconds of the last claim date, set only through picker target 2. createCoupon sends it
     * as seconds in days mode.
     */
    public long lastReceiveTime;

    public RecyclerView.AdapterDataObserver adapterDataObserver;

    /**
     * 0 shows at most three shops, 1 shows all of them. Flipped by the "more" button.
     */
    public int expandState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_creat_coupon2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, and the check on the next line treats null the same as an
        // empty string.
        couponId=getIntent().getStringExtra("couponid");
        // For example, "abc" gives mode 1 (edit), and null or "" gives mode 0 (create).
        mode = couponId != null && !couponId.isEmpty() ? 1 : 0;

        StatusBarHelper.setStatusBar(this, titleBarLayout,
                R.drawable.bzui_titlebar_background, 0xFF, true);

        // Only create mode reads the callback extra, so in edit mode callbackAction stays null.
        if (mode == 0) {
            callbackAction=getIntent().getStringExtra("callback");
            TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "创建优惠券", null, true);
            tvCreat.setText("提交");

            // Create mode needs only the shops, and showShopList then calls initView.
            mPresenter.getShopList();
        } else {
            TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "修改优惠券", null, true);
            tvCreat.setText("提交修改");

            // Edit mode loads details first. showCouponDetails then fetches shops, so both are in
            // place before initView runs.
            mPresenter.loadCouponDetails(couponId);

        }

        // The picker is built here so it exists before any date field can be clicked.
        initTimePicker();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showShopList(ArrayList<ShopInfo> list) {
        // Clearing before addAll makes a repeated callback replace the list instead of appending
        // duplicate shops.
        shops.clear();
        shops.addAll(list);

        // The form is set up again every time a shop list arrives.
        initView();
    }

    @Override
    public void showCouponDetails(CouponDetailsInfo couponDetailsInfo) {
        this.couponDetails = couponDetailsInfo;
        // Chains the second request, so edit mode fills the form only after both responses arrive.
        mPresenter.getShopList();
    }

    @Override
    public void showSaveSuccess() {
        ToastUtil.showToast(CreatCouponActivity.this, mode == 0 ? "创建成功" : "修改成功");

        // With no callback extra, a page refresh event is posted. Otherwise a menu-add event
        // carrying the callback action is handed to ServiceHub.
        if (TextUtils.isEmpty(callbackAction)) {
            ServiceHub.register(new LSPageRefreshEvent(EventCodes.COUPON_CODE));
        }else{
            ServiceHub.register(new LSMenuAddEvent(EventCodes.COUPON_CODE,callbackAction));
        }
        // Closes the screen after the event is posted.
        finishActivity();
    }

    @Override
    public void showSaveError(String msg) {
        ToastUtil.showToast(CreatCouponActivity.this, msg);
    }

    @Override
    public void showDetailError(String msg) {

    }

    /**
     * Create mode attaches input filters and click listeners to the editable fields. Edit mode
     * fills the fields from couponDetails, disables most of them and greys their text. Both modes
     * then run the shared name, description, share and shop list setup below.
     */
    public void initView() {
        if (mode == 0) {
            ivManjian.setOnClickListener(this);
            ivWumenkan.setOnClickListener(this);
            refreshTypeViews();

            // Both money fields use the same MoneyInputFilter, and createCoupon later parses their
            // text as decimals.
            etPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
            etPrice.setTextColor(Color.parseColor("#333333"));

            etLimitPrice.setFilters(new InputFilter[]{new MoneyInputFilter()});
            etLimitPrice.setTextColor(Color.parseColor("#333333"));

            etNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
            etNumber.setTextColor(Color.parseColor("#333333"));

            // The per-person limit accepts an empty value, which createCoupon sends as 0.
            etCanReceive.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 100)});

            tvTypeTime.setOnClickListener(this);
            tvTypeDays.setOnClickListener(this);
            refreshTimeTypeViews();

            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);

            etDays.setTextColor(Color.parseColor("#333333"));
            etDays.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 999)});

            tvLastDay.setOnClickListener(this);
            tvLastDay.setTextColor(Color.parseColor("#333333"));

            llChooseAll.setOnClickListener(this);
        } else {
            // In edit mode without details, the method returns before any listener, including the
            // submit button's, is attached.
            if(this.couponDetails == null) {
                return;
            }

            // The server's c_iscash value becomes couponType, so 0 shows the threshold row and 1
            // hides it.
            couponType = couponDetails.getC_iscash();
            refreshTypeViews();

            etName.setText(couponDetails.getC_name());
            tvNameLimit.setText(couponDetails.getC_name().length() + "/12");
            // Amounts can't be edited in edit mode, and updateCoupon does not send them.
            etPrice.setEnabled(false);
            etPrice.setText(NumberFormatUtils.formatLongAmount(couponDetails.getC_amt(), true));
            etPrice.setTextColor(Color.parseColor("#999999"));

            etLimitPrice.setEnabled(false);
            etLimitPrice.setText(NumberFormatUtils.formatLongAmount(couponDetails.getC_saleamt(), true));
            etLimitPrice.setTextColor(Color.parseColor("#999999"));

            etNumber.setText(couponDetails.getC_issuenum());
            // The coupon total stays editable in edit mode and is the only numeric field
            // updateCoupon sends.
            etNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});

            etCanReceive.setEnabled(false);
            // An empty or "0" limit is shown as "不限" (unlimited). validateInput skips the
            // limit-versus-total check for that text.
            if(TextUtils.isEmpty(couponDetails.getC_limitnum()) || TextUtils.equals(couponDetails.getC_limitnum(),"0")){
                //如果后台返回的是空的或者是0，修改的时候显示为不限
                etCanReceive.setText("不限");
            }else{
                //如果返回的是具体的数字，就显示具体的数字
                etCanReceive.setText(couponDetails.getC_limitnum());
            }

            etCanReceive.setTextColor(Color.parseColor("#999999"));

            // The timed mode is chosen only when both start and end are positive. Any other
            // combination shows days mode.
            if(this.couponDetails.getC_starttime() > 0 && this.couponDetails.getC_endtime()>0){
                timeType = 0;
            }else {
                timeType=1;
            }
            refreshTimeTypeViews();

            if(this.couponDetails.getC_starttime() > 0 && this.couponDetails.getC_endtime()>0) {
                // Server times are in seconds. Multiplying by 1000L gives the milliseconds
                // DateUtils formats, as a long.
                tvStartTime.setText(DateUtils.formatDateMinute(this.couponDetails.getC_starttime() * 1000L));
                tvEndTime.setText(DateUtils.formatDateMinute(this.couponDetails.getC_endtime() * 1000L));
                tvStartTime.setTextColor(Color.parseColor("#999999"));
                tvEndTime.setTextColor(Color.parseColor("#999999"));
            }

            etDays.setEnabled(false);
            if(this.couponDetails.getC_validtime()>0) {
                // Integer division drops partial days, so 604800 seconds shows 7 and 90000 seconds
                // shows 1.
                etDays.setText(this.couponDetails.getC_validtime()/24/3600+"");//秒转换为天
                etDays.setTextColor(Color.parseColor("#999999"));
            }

            if(this.couponDetails.getC_sendendtime()>0) {
                tvLastDay.setText(DateUtils.formatDateMinute(this.couponDetails.getC_sendendtime()*1000L));
                tvLastDay.setTextColor(Color.parseColor("#999999"));
            }

            etExplain.setText(this.couponDetails.getC_coupondesc());
            tvExplainLimit.setText(this.couponDetails.getC_coupondesc().length() + "/120");

            // Any non-zero c_canshare counts as shareable.
            canShare = this.couponDetails.getC_canshare() == 0 ? false : true;
            if (canShare) {
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            }else{
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            }

            // Each id in the comma-separated store string that matches a shop marks that shop
            // selected and is counted for tvStoreChoice.
            int selected = 0;
            if(!TextUtils.isEmpty(this.couponDetails.getC_storeid())){
                String[] ids = this.couponDetails.getC_storeid().split(",");
                for (int i = 0 ; i < ids.length ; i++) {
                    for (int j = 0; j < shops.size(); j++) {
                        if(TextUtils.equals(ids[i],shops.get(j).getStoreid())){
                            shops.get(j).setSelect(true);
                            selected ++;
                        }
                    }
                }
            }
            tvStoreChoice.setText(selected+"");

        }

        // From here on, setup is shared by both modes.
        etName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(12),
                new EmojiInputFilter(),
                new SpecialCharInputFilter()});//限制输入长度为12 过滤掉表情和特殊符号的输入
        // Only afterTextChanged does work, so the counter reflects the text after filtering.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The LengthFilter of 12 above keeps this at no more than 12.
                int length = s.length();
                tvNameLimit.setText(length + "/12");
            }
        });

        ivToggleWeichat.setOnClickListener(this);

        etExplain.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(120),
                new EmojiInputFilter()});//限制输入长度为120 过滤掉表情的输入
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvExplainLimit.setText(length + "/120");
            }
        });

        // Uses the whole list size, not the capped row count.
        tvStoreTotal.setText(getString(R.string.decoration_store, shops.size()));

        shopAdapter = new ShopAdapter(this);
        // Starts collapsed at three rows, which matches expandState 0.
        shopAdapter.setMaxCount(3);
        shopAdapter.setData(shops);
        listview.setAdapter(shopAdapter);

        // Example: 5 shops show 3 rows plus the "more" button, while 3 shops show every row and
        // hide the button.
        if(shops.size()>3){
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(getString(R.string.decoration_store_more, shops.size()));
        }else{
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(this);

        // Wired last, so edit mode without details (the early return above) never gets a working
        // submit button.
        tvCreat.setOnClickListener(this);
    }

    /**
     * Static accessors that let the adapter and the anonymous picker listeners read activity state
     * through an explicit instance.
     */
    public static TimePickerView getTimePicker(CreatCouponActivity activity) {
        return activity.timePicker;
    }

    public static int getPickerTarget(CreatCouponActivity activity) {
        return activity.pickerTarget;
    }

    public static String formatDate(CreatCouponActivity activity, Date date) {
        return activity.formatDateTime(date);
    }

    public static int getMode(CreatCouponActivity activity) {
        return activity.mode;
    }

    public static void refreshStoreSelection(CreatCouponActivity activity) {
        activity.refreshSelectedCount();
    }

    /**
     * Draws shop rows with a name and a choice icon. maxCount caps how many rows getCount reports.
     */
    public class ShopAdapter extends BaseListAdapter<ShopInfo> {

        public int maxCount;

        public ShopAdapter(Context context){
            super(context, R.layout.decoration_shop_item2);
        }

        public void setMaxCount(int maxCount){
            this.maxCount = maxCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean lastPosition) {
            // Finds children on convertView and returns that same view, so it relies on being
            // given an already inflated row.
            final ShopViewHolder viewHolder = new ShopViewHolder(convertView);
            final ShopInfo shop = this.data.get(position);
            viewHolder.nameView.setText(shop.getStorename());
            viewHolder.choiceView.setImageResource(shop.isSelect() ?
                    R.drawable.decoration_yingxiao_icon_choose_on : R.drawable.decoration_yingxiao_icon_choose_off);
            // Rows are clickable only in create mode. In edit mode they only display the loaded
            // selection.
            if (getMode(CreatCouponActivity.this) == 0) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips this shop, recounts the selection and redraws so the icon matches
                        // the new flag.
                        shop.setSelect(!shop.isSelect());
                        refreshStoreSelection(CreatCouponActivity.this);
                        notifyDataSetChanged();
                    }
                };
                viewHolder.nameView.setOnClickListener(clickListener);
                viewHolder.choiceView.setOnClickListener(clickListener);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            final int total = getDataSize();
            // A maxCount of 0 or less means no cap. With 5 shops, a cap of 3 gives 3 rows and a
            // cap of 0 gives 5.
            if (total <= maxCount || maxCount <= 0) {
                return getDataSize();
            } else {
                return maxCount;
            }
        }
    }

    /**
     * Looks up the choice icon and name views in a row layout.
     */
    public class ShopViewHolder {

        public ImageView choiceView;
        public TextView nameView;

        public ShopViewHolder(View view) {
            choiceView = view.findViewById(R.id.choice);
            nameView = view.findViewById(R.id.name);
        }
    }

    /**
     * Returns false at the first unselected shop. An empty list yields true.
     */
    public boolean isAllChoose() {
        boolean isChoice = true;
        for (ShopInfo shop : shops) {
            if (!shop.isSelect()) {
                isChoice = false;
                break;
            }
        }
        return isChoice;
    }

    /**
     * Sets one flag on every shop. The caller must refresh the counter and the adapter afterwards.
     */
    public void setAllSelected(boolean selected){
        for (ShopInfo shop : shops) {
            shop.setSelect(selected);
        }
    }

    /**
     * Rewrites the selected-count text and the select-all indicator, which validateInput and the
     * llChooseAll toggle both depend on.
     */
    private void refreshSelectedCount() {
        int count = 0;
        for (ShopInfo shop : shops) {
            if (shop.isSelect()) {
                count++;
            }
        }
        tvStoreChoice.setText(count + "");

        tvChooseAll.setSelected(isAllChoose());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Each branch changes one piece of state and then refreshes the
        // views tied to it.
        if (v.getId() == R.id.manjian) {
            couponType = 0;
            refreshTypeViews();
        } else if (v.getId() == R.id.wumenkan) {
            couponType = 1;
            refreshTypeViews();
        } else if (v.getId() == R.id.type_time) {
            timeType = 0;
            refreshTimeTypeViews();
        } else if (v.getId() == R.id.type_days) {
            timeType = 1;
            refreshTimeTypeViews();
        } else if (v.getId() == R.id.start_time) {
            // The target is stored before showing the picker so onTimeSelect writes to the right
            // field.
            pickerTarget = 0;
            // Hides the soft keyboard before the picker is shown over the content view.
            hideKeyboard();
            timePicker.show();
        } else if (v.getId() == R.id.end_time) {
            pickerTarget = 1;
            hideKeyboard();
            timePicker.show();
        } else if (v.getId() == R.id.last_day) {
            pickerTarget = 2;
            hideKeyboard();
            timePicker.show();
        } else if (v.getId() == R.id.toggle_weichat) {
            if (canShare) {
                canShare = false;
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            } else {
                canShare = true;
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            }
        } else if (v.getId() == R.id.more) {
            // Toggles between the three-row view and the full list, swapping the label and the
            // arrow icon to match.
            if(expandState == 0){
                expandState = 1;

                // A cap of 0 makes getCount return every shop.
                shopAdapter.setMaxCount(0);
                shopAdapter.notifyDataSetChanged();
                tvMore.setText("收起");
                tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_up, 0);
            }else{
                expandState = 0;

                shopAdapter.setMaxCount(3);
                shopAdapter.notifyDataSetChanged();
                // Restores the "more" label, formatted with the full shop count.
                tvMore.setText(getString(R.string.decoration_store_more, shops.size()));
                tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_down, 0);
            }
        }
        else if (v.getId() == R.id.creat) {
            // Nothing is sent unless every check in validateInput passes.
            if (validateInput()) {
                if(mode == 0) {
                    createCoupon();
                }else{
                    updateCoupon();
                }
            }
        }  else if (v.getId() == R.id.llChooseAll) {
            // If every shop is selected, this clears them all. Otherwise it selects them all.
            setAllSelected(!tvChooseAll.isSelected());
            refreshSelectedCount();
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the two type icons and shows the threshold row only for couponType 0.
     */
    private void refreshTypeViews() {
        if (couponType == 0) {
            ivManjian.setImageResource(R.drawable.decoration_yingxiao_icon_choice_manjian);
            ivWumenkan.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_wumenkan);
            rlManjian.setVisibility(View.VISIBLE);
        } else {
            ivManjian.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_manjian);
            ivWumenkan.setImageResource(R.drawable.decoration_yingxiao_icon_choice_wumenkan);
            rlManjian.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the chosen validity option and shows only the matching input row.
     */
    private void refreshTimeTypeViews() {
        if (timeType == 0) {
            tvTypeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            tvTypeDays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            rlLimitTimeLayout.setVisibility(View.VISIBLE);
            rlLimitDaysLayout.setVisibility(View.GONE);
        } else {
            tvTypeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            tvTypeDays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            rlLimitTimeLayout.setVisibility(View.GONE);
            rlLimitDaysLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CreatCouponPresenter createPresenter() {
        return new CreatCouponPresenter();
    }


    /**
     * Builds the full create payload from the form. It runs only after validateInput has passed,
     * so the numeric fields it parses are non-empty.
     */
    private void createCoupon() {
        CommitCouponInfo commitInfo = new CommitCouponInfo();
        //优惠券名称
        commitInfo.setC_name(etName.getText().toString());
        //优惠金额
        commitInfo.setC_amt((int) Math.round(Float.valueOf(etPrice.getText().toString()) * 100));
        //满减金额
        if(couponType == 0) {
            // The threshold amount is set only for threshold coupons. For no-threshold coupons it
            // is left unset.
            commitInfo.setC_saleamt((int) Math.round(Float.valueOf(etLimitPrice.getText().toString()) * 100));
        }
        //0 满减，1 无门槛
        commitInfo.setC_iscash(couponType);

        // timeType 0 is sent as c_type 1 with start and end seconds. timeType 1 is sent as c_type
        // 3 with valid seconds and a last-claim time, and the other pair is zeroed.
        if (timeType == 0) {
            //有效期类型 1 限时
            commitInfo.setC_type(1);

            // Picker times are in milliseconds, and dividing by 1000 gives the seconds the payload
            // carries.
            commitInfo.setC_starttime((int)(startTime/1000));
            commitInfo.setC_endtime((int)(endTime/1000));

            commitInfo.setC_validtime(0);
            commitInfo.setC_sendendtime(0);
        } else {
            //有效期类型 3 限天
            commitInfo.setC_type(3);

            commitInfo.setC_starttime(0);
            commitInfo.setC_endtime(0);

            // Days become seconds, for example 30 becomes 2592000.
            commitInfo.setC_validtime(Integer.parseInt(etDays.getText().toString()) * 24 * 3600);
            commitInfo.setC_sendendtime((int)(lastReceiveTime/1000));
        }
        commitInfo.setC_delaytime(0);

        commitInfo.setC_canshare(canShare ? 1 : 0);
        commitInfo.setC_canreceive(1);
        commitInfo.setC_issuenum(Integer.parseInt(etNumber.getText().toString()));

        //适用门店id串 逗号分隔
        StringBuilder storeIds = new StringBuilder();
        for (ShopInfo shopInfo : shops) {
            if(shopInfo.isSelect()){
                storeIds.append(shopInfo.getStoreid());
                storeIds.append(",");
            }
        }
        // Drops the trailing comma, so "a,b," becomes "a,b". With no selection the value is an
        // empty string.
        commitInfo.setC_rangestore(storeIds.length() > 0 ? storeIds.toString().substring(0,storeIds.length()-1) : "");

        //优惠券描述
        commitInfo.setC_coupondesc(etExplain.getText().toString());

        //用户可领取次数
        if (TextUtils.isEmpty(etCanReceive.getText().toString())) {
            commitInfo.setC_limitnum(0);
        } else {
            commitInfo.setC_limitnum(Integer.parseInt(etCanReceive.getText().toString()));
        }

        commitInfo.setC_rangetype(0);
        commitInfo.setC_rangegoods("");

        //创建者
        commitInfo.setC_creater(SessionManager.getInstance().getLsLoginInfoModel().getName());

        //优惠券图片地址
        commitInfo.setC_iconurl("");

        // fastjson serialises the model, and the presenter receives the JSON string.
        String param = JSON.toJSONString(commitInfo);
        mPresenter.saveCoupon(param);
    }

    /**
     * Sends only the coupon key, name, share flag, description, total, operator and scene. The
     * disabled amount, limit and time fields are not included.
     */
    private void updateCoupon() {
        ChangeCouponInfo commitInfo=new ChangeCouponInfo();
        commitInfo.setC_bmd5(couponId);//优惠券id
        commitInfo.setC_name(etName.getText().toString());//优惠券名称
        commitInfo.setC_canshare(canShare ? 1 : 0);
        commitInfo.setC_coupondesc(etExplain.getText().toString());//优惠券描述

        //券总量
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            commitInfo.setC_issuenum(0);
        } else {
            commitInfo.setC_issuenum(Integer.parseInt(etNumber.getText().toString()));
        }

        commitInfo.setC_operator(SessionManager.getInstance().getLsLoginInfoModel().getName());//操作人
        commitInfo.setC_sceneid(0);//场景

        String param=JSON.toJSONString(commitInfo);
        mPresenter.updateCoupon(param);
    }

    /**
     * Runs the checks in order. The first failing check shows a toast and returns false.
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入优惠券名称");
            return false;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            showToast("请输入优惠金额");
            return false;
        }
        // The text is parsed as a float, so "0.00" fails this check like "0".
        if (Float.valueOf(etPrice.getText().toString()) <= 0) {
            showToast("优惠券金额需大于0");
            return false;
        }
        if (couponType == 0 && TextUtils.isEmpty(etLimitPrice.getText().toString())) {
            showToast("请输入满减金额");
            return false;
        }
        if (couponType == 0 && Float.valueOf(etLimitPrice.getText().toString()) <= 0) {
            showToast("满减金额需大于0");
            return false;
        }
        // The threshold must be greater than the discount. For example, 10.00 and 10.00 is
        // rejected.
        if (couponType == 0 && Float.valueOf(etLimitPrice.getText().toString()) <= Float.valueOf(etPrice.getText().toString())) {
            showToast("满减金额需大于优惠金额");
            return false;
        }

        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            showToast("请输入券数量");
            return false;
        }
        // Only the exact text "0" is caught here. Text such as "00" reaches the later checks.
        if(TextUtils.equals(etNumber.getText().toString(),"0"))
        {
            showToast("券总量不可少于0");
            return false;
        }

        // Skips the comparison when the limit is empty or shows the "不限" text written in edit
        // mode. A limit of 5 with a total of 3 is rejected.
        if (!TextUtils.isEmpty(etCanReceive.getText().toString())) {
            if(!TextUtils.equals(etCanReceive.getText().toString(),"不限")){
                if (Integer.valueOf(etCanReceive.getText().toString()) > Integer.valueOf(etNumber.getText().toString())) {
                    showToast("券总量不可小于每人可领取数");
                    return false;
                }
            }
        }

        if (timeType == 0) {
            // The placeholder texts "开始时间" and "结束时间" count as nothing picked.
            if(TextUtils.isEmpty(tvStartTime.getText().toString())||TextUtils.equals(tvStartTime.getText().toString(),"开始时间")){
                showToast("请选择优惠券开始时间");
                return false;
            }
            if(TextUtils.isEmpty(tvEndTime.getText().toString())||TextUtils.equals(tvEndTime.getText().toString(),"结束时间")){
                showToast("请选择优惠券结束时间");
                return false;
            }
            // Only create mode compares the times, because in edit mode startTime and endTime
            // change only through the picker and otherwise stay 0.
            if (startTime >= endTime && mode == 0) {
                showToast("结束时间不可早于开始时间");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etDays.getText().toString())) {
                showToast("请输入有效天数");
                return false;
            }

            if (TextUtils.isEmpty(tvLastDay.getText().toString())) {
                showToast("请输入最晚领券日期");
                return false;
            }

            // Uses the same pattern that formatDateTime writes, so a picked date parses back to
            // the minute.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = simpleDateFormat.parse(tvLastDay.getText().toString());
                Date date2 = new Date();

                // Only create mode checks this. Edit mode fills this disabled field from the
                // server, so an old last-receive date does not block resubmitting.
                if (mode == 0 && date.getTime() <= date2.getTime()) {
                    showToast("最晚领券时间必须大于当前时间");
                    return false;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Reads the counter text rather than recounting the shops.
        if (TextUtils.equals(tvStoreChoice.getText().toString(), "0")) {
            showToast("请选择门店");
            return false;
        }

        return true;
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        //时间选择器
        Calendar nowTime = Calendar.getInstance();
        // Sets the year, month, day, hour and minute fields to the current ones. The result is
        // both the picker's initial date and its earliest selectable date.
        nowTime.set(nowTime.get(Calendar.YEAR),
                nowTime.get(Calendar.MONTH),
                nowTime.get(Calendar.DATE),
                nowTime.get(Calendar.HOUR_OF_DAY),
                nowTime.get(Calendar.MINUTE)
        );
        //可选的最晚日期
        Calendar maxTime = Calendar.getInstance();
        // The latest date the picker allows is 31 December 2100.
        maxTime.set(2100, Calendar.DECEMBER, 31);
        // The select callback routes the chosen date by pickerTarget: 0 goes to start time, 1 to
        // end time, 2 to the last claim date.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (getPickerTarget(CreatCouponActivity.this) == 0) {
                    tvStartTime.setTextColor(Color.parseColor("#333333"));
                    tvStartTime.setText(formatDate(CreatCouponActivity.this, date));
                    // Kept in milliseconds. createCoupon divides by 1000 when it builds the
                    // payload.
                    startTime = date.getTime();
                } else if (getPickerTarget(CreatCouponActivity.this) == 1) {
                    tvEndTime.setTextColor(Color.parseColor("#333333"));
                    tvEndTime.setText(formatDate(CreatCouponActivity.this, date));
                    endTime = date.getTime();
                } else if (getPickerTarget(CreatCouponActivity.this) == 2) {
                    // The text color isn't set here, because initView already set it for this
                    // field in create mode.
                    tvLastDay.setText(formatDate(CreatCouponActivity.this, date));
                    lastReceiveTime = date.getTime();
                }

            }
        })
                .setDate(nowTime)
                .setRangDate(nowTime, maxTime)
                // 自定义布局
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finishTV = v.findViewById(R.id.tv_finish);
                        finishTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delivers the wheel's current date to onTimeSelect and then
                                // closes the picker.
                                getTimePicker(CreatCouponActivity.this).returnData();
                                getTimePicker(CreatCouponActivity.this).dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setDividerColor(getResources().getColor(R.color.line_color))
                .build();
    }


    /**
     * Writes the "yyyy-MM-dd HH:mm" form that validateInput parses back for the last claim date.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusView;
        if (inputMethodManager.isActive()) {
            currentFocusView = getCurrentFocus();
            if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Ignores the message argument and shows a fixed "no shop info" dialog. Dismissing that
        // dialog closes the screen.
        showErrorDialog("未获取到门店信息", new DialogEventListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity();
            }
        });
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is read only when an intent exists, and otherwise stays null.
        String referUrl=getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry to this activity's onResume to Monitor, passing the class name and the
        // refer URL.
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.marketing.activity.CreatCouponActivity","com.quarinex.decoration.marketing.activity.CreatCouponActivity","onResume",false,new Object[]{
        },null,void.class,0,null, null, "",null, null, null,referUrl);
    }
}
