/*
 * Builds the form for creating or editing a group-buying campaign and writes each user choice into
 * the request object held by GroupBuyingPresenter. onCreate sets up the image uploader, asks the
 * presenter for shops and config text, hands it the launch extras and then calls refreshPage.
 * refreshPage labels each row, attaches text watchers, checkbox and click listeners, and, when the
 * presenter already has a response, fills the rows from it. Pickers, dialogs and other screens
 * report back through view-contract callbacks or onEventMainThread handlers, which update the
 * request, the shared coupon and shop lists and the row texts. isFormValid checks the fields in a
 * fixed order before submission and copies store, coupon, sharing, refund and delivery settings
 * into the request.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;

import decoration.util.MoneyValueFilter;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import app.common2.NetworkUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DecorationMenuDialog;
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
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
import com.quarinex.decoration.marketing.presenter.GroupBuyingPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import app.adapter.constants.StateLayout2;

import app.channel.ChannelView;

import app.core2.ServiceHub;

import app.dialog.listener.DialogActionListener;

import app.marketing.GroupBuyingItem;
import app.marketing.SelectableItem;

import app.model.CodeNamePair;

import app.common3.TitleBarHelper;

import decoration.common.DurationOption;

import decoration.model2.CategoryHolder;
import decoration.model2.CloseDialogEvent;
import decoration.model2.CouponList;
import events.CouponRemoveEvent;
import decoration.model2.CouponResetEvent;
import decoration.model2.EmptyModel;
import decoration.model2.ProductDetailHolder;
import events.SubmitEvent;
import decoration.model2.ValueBean;

import router.RoutePath;

import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.jakewharton.rxbinding2.view.RxView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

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

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 拼团活动
 */
@RoutePath(path = "create_group_buying")
public class GroupBuyingActivity extends BSBaseActivity<GroupBuyingContract.View, GroupBuyingPresenter> implements GroupBuyingContract.View, BatchImageUtils.PicUploadCallback {

    //最大可选择10张优惠券
    private static final int MAX_COUPON_CHOOSE = 10;
    /**
     * Created anew by showCategoryPicker; showPreview dismisses it only when it has been added to
     * the fragment manager.
     */
    public SelectChannelDialog channelDialog;

    //选中的商品图片
    @BindView(R2.id.rv_pic_list)
    public RecyclerView rvPicList;
    /**
     * Replaced with a new instance each time setPicAdapter runs; isFormValid treats a null adapter
     * the same as an empty picture list.
     */
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    /**
     * Created in onCreate with this activity as context, owner and upload callback. setupUploader
     * is called right after construction and release in onDestroy, and onActivityResult forwards
     * every result to it.
     */
    public BatchImageUtils batchImageUtils;

    /**
     * Only one of llXrt and llCjt is visible: onCreate shows llXrt by default and swaps to llCjt
     * for type 4.
     */
    @BindView(R2.id.ll_xrt)
    public LinearLayout llXrt;
    @BindView(R2.id.ll_cjt)
    public LinearLayout llCjt;
    @BindView(R2.id.ll_content)
    public LinearLayout llContent;

    @BindView(R2.id.section_activity)
    public View section0;
    @BindView(R2.id.section_goods)
    public View section1;
    @BindView(R2.id.section_info)
    public View section2;
    /**
     * The collapse and expand links are mutually exclusive; initView keeps exactly one of them
     * visible, together with settingLayout when expanded.
     */
    @BindView(R2.id.tv_cx)
    public TextView tvShouqi;
    @BindView(R2.id.tv_zk)
    public TextView tvZhankai;
    @BindView(R2.id.section_activity_rule)
    public View section3;
    @BindView(R2.id.section_activity_buying)
    public View section31;
    @BindView(R2.id.section_stores)
    public View section4;
    @BindView(R2.id.section_activity_send)
    public SendCouponView sendCouponView;
    @BindView(R2.id.section_activity_share)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.setting_layout)
    public LinearLayout settingLayout;
    //1：展开，2：收起
    public int expandState = 2;

    /**
     * Each llLine_* view is a form row whose children (tv_left, tv_right, tv_middle, tv_bottom,
     * et_input, cb_select) are found by id when used; the row helpers skip any id a row lacks.
     */
    @BindView(R2.id.ll_line_spmc)
    public View llLine_spmc;
    @BindView(R2.id.ll_line_sptp)
    public View llLine_sptp;
    @BindView(R2.id.ll_line_sfsyzs)
    public View llLine_sfsyzs;
    @BindView(R2.id.ll_line_cytj)
    public View llLine_cytj;
    @BindView(R2.id.ll_line_spyj)
    public View llLine_spyj;
    @BindView(R2.id.ll_line_ptj)
    public View llLine_ptj;
    @BindView(R2.id.ll_line_hdsm)
    public View llLine_hdsm;
    @BindView(R2.id.ll_line_isshow)
    public View llLine_isshow;
    @BindView(R2.id.ll_line_ptyxq)
    public View llLine_ptyxq;
    @BindView(R2.id.ll_line_zdsms)
    public View llLine_zdsms;
    @BindView(R2.id.ll_line_fwts)
    public View llLine_fwts;
    @BindView(R2.id.ll_line_kssj)
    public View llLine_kssj;
    @BindView(R2.id.ll_line_jssj)
    public View llLine_jssj;
    @BindView(R2.id.ll_line_ctrs)
    public View llLine_ctrs;

    @BindView(R2.id.ll_line_ctmk)
    public View llLine_ctmk;
    @BindView(R2.id.ll_line_tgsx)
    public View llLine_tgsx;
    @BindView(R2.id.ll_line_mrzugm)
    public View llLine_mrzugm;

    @BindView(R2.id.ll_line_zdcts)
    public View llLine_zdcts;
    @BindView(R2.id.ll_line_sfkqct)
    public View llLine_sfkqct;
    @BindView(R2.id.ll_line_tjjqrct)
    public View llLine_tjjqrct;
    @BindView(R2.id.ll_line_sfzdct)
    public View llLine_sfzdct;
    /**
     * Shown and hidden together with llLine_sfzdct: hidden for type 1, shown for types 2 and 3.
     */
    @BindView(R2.id.ll_line_sfzdct_divider)
    public View llLine_sfzdct_divider;
    @BindView(R2.id.ll_line_thmd)
    public View llLine_thmd;
    @BindView(R2.id.ll_line_thsj)
    public View llLine_thsj;
    @BindView(R2.id.tv_tihuo_type)
    public TextView tvTihuoType;
    /**
     * Delivery choices for the picker menu; initDeliveryType appends two entries, so running it a
     * second time would list each choice twice.
     */
    public ArrayList<BaseMenuInfo> menuInfoList = new ArrayList<>();
    /**
     * Starts at 1 to match the label 到店自提 set in initDeliveryType; the picker writes 1 or 3 here,
     * and isFormValid copies it into the request.
     */
    public int deliveryType = 1;

    @BindView(R2.id.ll_line_dztj)
    public View llLine_dztj;
    @BindView(R2.id.ll_line_twxq)
    public View llLine_twxq;
    /**
     * Visible only when setStep receives step 3.
     */
    @BindView(R2.id.ll_type_1)
    public View ll_type_1;

    @BindView(R2.id.use_coupon_view)
    public UseCouponView useCouponView;
    @BindView(R2.id.cancel_order_view)
    public CancelOrderView cancelOrderView;
    @BindView(R2.id.invite_data_view)
    public InviteDataView inviteDataView;

    @BindView(R2.id.toolbar)
    public TitleBarLayout titleBarLayout;

    /**
     * The save button only disables submitting in the presenter, through onViewClicked.
     */
    @BindView(R2.id.tv_save)
    public TextView tvSave;

    /**
     * Rebuilt from timePickerBuilder on each tap of a time row, so the column flags set just
     * before build apply to that picker.
     */
    public TimePickerView timePickerView;
    public TimePickerBuilder timePickerBuilder;
    /**
     * Pickup start at local midnight of the chosen day, in milliseconds; the request receives it
     * divided by 1000.
     */
    public long startTimeMillis;
    /**
     * Pickup end at 23:59:59 of the chosen day, in milliseconds.
     */
    public long endTimeMillis;
    /**
     * Also takes 2 for the activity end time and 3 for the activity start time; onTimeSelect
     * branches on the value held when the user confirms.
     */
    public int pickerType;//0：开始，1：结束
    /**
     * Last activity start or end time picked, in milliseconds, with the seconds zeroed.
     */
    public long selectedTimeMillis;
    @BindView(R2.id.tv_start_time)
    public TextView startTime;
    @BindView(R2.id.tv_end_time)
    public TextView endTime;

    /**
     * Coupons chosen for sending. The CouponList handler merges, deduplicates and caps this list,
     * then mirrors it into the request's ticket_list as coupon codes.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    /**
     * Shops used when the presenter's service type is 2; showShopList and ShopListHolder events
     * replace this list.
     */
    public ArrayList<ShopInfo> goodsShopList = new ArrayList<>();
    /**
     * Shops used when the service type is 3. onMarketingDetailLoaded fills it with every store
     * marked selected, and the shop dialog opens it read-only.
     */
    public ArrayList<ShopInfo> storeShopList = new ArrayList<>();


    @Override
    public GroupBuyingPresenter createPresenter() {
        return new GroupBuyingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id assumes the launch intent carries extras; getExtras returns null
        // otherwise and this line throws NullPointerException.
        this.activityId = getIntent().getExtras().getString("activity_id");

        // With no activity id the screen creates a new activity, so the product pre-selection
        // route opens with specs hidden, on top of this form.
        if(TextUtils.isEmpty(activityId)) {
            //跳转选品
            Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs",false).navigation(mContext);
        }

        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();

        // ServiceHub.release here is paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        initView();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
        // setBundle runs after the shop and config requests and before refreshPage, so the form is
        // built from what the presenter holds once it has the launch extras.
        mPresenter.setBundle(getIntent().getExtras());

        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建拼团活动", null, true);

        // The picker builder must exist before any time row is tapped; refreshPage only registers
        // the taps, so building it here is early enough.
        initTimePicker();
        // The dialog is created once here and shown later, only by clearPictures.
        createNetworkErrorDialog();
        refreshPage();

        // For type 1 a one-button notice recommending online payment appears; both listener
        // callbacks are empty, so closing it only dismisses it.
        if(mPresenter.getRequest().getType() == 1)BaseConfirmDialog.ofFullOptions("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", new DialogActionListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        }) .show(getSupportFragmentManager(), null);

        //活动模式
        llXrt.setVisibility(View.VISIBLE);
        llCjt.setVisibility(View.GONE);

        // Concatenating the int type with an empty string and comparing the text is the same as
        // testing type == 1.
        if(TextUtils.equals(""+mPresenter.getRequest().getType() , "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
        // Type 4 also hides the maximum-sale-count and isshow rows; isFormValid skips the
        // sale-count check for this type to match.
        if(TextUtils.equals(""+mPresenter.getRequest().getType() , "4")) {
            llXrt.setVisibility(View.GONE);
            llCjt.setVisibility(View.VISIBLE);

            llLine_zdsms.setVisibility(View.GONE);
            llLine_isshow.setVisibility(View.GONE);
        }

    }
    @Override
    public void showConfigInfo(ConfigInfoResponse configInfoResponse){
           // Each config list is joined by appending CRLF after every entry, so ["a","b"] becomes
           // "a\r\nb\r\n" and an empty list gives "". The lists must be non-null or the loops
           // throw.
           String useRules = "";
           for(String s : configInfoResponse.getUseCoupon()) {
               useRules += s + "\r\n";
           }
            useCouponView.setRules(useRules);

            String share = "";
            for(String s : configInfoResponse.getSharedes()) {
                share += s + "\r\n";
            }
            shareEarnView.setRules(share);

            String cancel = "";
            for(String s : configInfoResponse.getCanceldes()) {
                cancel += s + "\r\n";
            }
            cancelOrderView.setRules(cancel);
    };

    private void initView(){
        // Both links flip expandState and swap the visibility of settingLayout and of the two
        // links, so they always show the opposite state.
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });
        // Applies the same rule once for the initial state, which is collapsed because expandState
        // starts at 2.
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        initDeliveryType();
    }

    //提货方式
    private void initDeliveryType() {
        // Menu ids are strings; onSelect parses them back with Integer.valueOf, so only numeric
        // ids may be added here.
        BaseMenuInfo selfPickup = new BaseMenuInfo();
        selfPickup.setName("到店自提");
        selfPickup.setId("1");
        BaseMenuInfo pickupAndDelivery = new BaseMenuInfo();
        pickupAndDelivery.setName("自提+配送");
        pickupAndDelivery.setId("3");
        menuInfoList.add(selfPickup);
        menuInfoList.add(pickupAndDelivery);
        tvTihuoType.setText("到店自提");
        // throttleFirst drops taps within 1500 ms of the first one, so a fast double tap opens a
        // single menu dialog.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(menuInfoList, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo info) {
                        tvTihuoType.setText(info.getName());
                        // The only ids offered are "1" and "3", so deliveryType ends up 1 or 3.
                        deliveryType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }


    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        // Each finished upload from BatchImageUtils is passed to the presenter's addPicture.
        mPresenter.addPicture(entry);
    }

    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder builder) {
        // The crop ratio is square unless the brand, model or manufacturer string contains a
        // certain vendor name; there it becomes 9998:9999. The builder is returned after
        // setAspectRatio so the caller can keep chaining.
        boolean isHuawei = Build.BRAND.contains("HUAWEI");
        int aspectX = 1;
        int aspectY;
        if (!isHuawei && !Build.MODEL.contains("HUAWEI") && !Build.MANUFACTURER.contains("HUAWEI")) {
            aspectY = 1;
        } else {
            //华为机型使用接近1:1的比例
            aspectX = 9998;
            aspectY = 9999;
        }
        builder.setAspectRatio(aspectX, aspectY);
        return builder;
    }

    /**
     * Holds the thumbnail, upload-status label and delete icon of one picture item; PicAdapter
     * binds only the image and the delete icon.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView uploadStatusView;
        public ImageView picDeleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatusView = itemView.findViewById(R.id.tv_upload_status);
            picDeleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * No-op TextWatcher, so each field watcher below overrides only afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher {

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
     * Runs on every edit with no empty check, so clearing the name stores an empty string in the
     * request.
     */
    private class GoodsNameWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            mPresenter.getRequest().setGoods_name(s.toString());
        }
    }

    private class OriginalPriceWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // The early return means clearing the field keeps the last price in the request.
            if (TextUtils.isEmpty(s)) return;
            // The typed amount is scaled by 100 and truncated by longValue: "12.34" becomes 1234
            // and "12.345" also becomes 1234. The text must parse as a BigDecimal, or the
            // constructor throws NumberFormatException.
            mPresenter.getRequest().setOriginal_price(new BigDecimal(new BigDecimal(s.toString()).multiply(new BigDecimal(100)).toPlainString()).longValue());
        }
    }

    private class FloorPriceWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Same scaling as the original price, but intValue keeps only the low 32 bits, so
            // amounts above 21474836.47 wrap around instead of being stored as typed.
            mPresenter.getRequest().setFloor_price(new BigDecimal(new BigDecimal(s.toString()).multiply(new BigDecimal(100)).toPlainString()).intValue());
        }
    }

    private class SalesWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // The round trip through toPlainString yields the same number; intValue drops any
            // fraction.
            mPresenter.getRequest().setGoods_num(new BigDecimal(new BigDecimal(s.toString()).toPlainString()).intValue());
        }
    }

    private class UserNumWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // UserNumWatcher and GroupArriveWatcher both write user_num, so whichever of their two
            // rows was edited last supplies the request value.
            mPresenter.getRequest().setUser_num(new BigDecimal(s.toString()).intValue());
        }
    }

    private class GroupArriveWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            mPresenter.getRequest().setUser_num(new BigDecimal(s.toString()).intValue());
        }
    }

    private class GroupBuyLimitWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Writes goods_num, the same field SalesWatcher sets from the sale-count row.
            mPresenter.getRequest().setGoods_num(new BigDecimal(s.toString()).intValue());
        }
    }

    private class UserGoodsLimitWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // UserGoodsLimitWatcher, UserGoodsLimitRepeatWatcher and HandInLimitWatcher all write
            // user_goods_limit; the last edit among their rows wins.
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(s.toString()).intValue());
        }
    }

    private class UserGoodsLimitRepeatWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(s.toString()).intValue());
        }
    }

    private class HandInLimitWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(s.toString()).intValue());
        }
    }


    /**
     * Checks run top to bottom, and the first missing or out-of-range value shows its toast and
     * returns false. From the store check on, each passed step also writes into the request, so a
     * call that fails partway leaves the earlier writes in place.
     */
    @Override
    public boolean isFormValid() {
        if (TextUtils.isEmpty(((EditText) llLine_spyj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) llLine_ptj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入拼团价");
            return false;
        }

        // Type 4 has no maximum-sale-count row, so this check runs only for the other types.
        if(mPresenter.getRequest().getType() != 4) {
            if (TextUtils.isEmpty(((EditText) llLine_zdsms.findViewById(R.id.et_input)).getText())) {
                showToast("请输入活动商品最大售卖数");
                return false;
            }
        }
        if (TextUtils.isEmpty(((EditText) llLine_spmc.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        // A null adapter means setPicAdapter has not run yet, which counts as no pictures.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }

        // Activity start and end are checked through the row labels, which the picker types 3 and
        // 2 or edit-mode restoring fill.
        if (TextUtils.isEmpty(((TextView) llLine_kssj.findViewById(R.id.tv_right)).getText())) {
            showToast("请选择开始时间");
            return false;
        }

        if(TextUtils.isEmpty(((TextView) llLine_jssj.findViewById(R.id.tv_right)).getText())){
            showToast("请选择结束时间");
            return false;
        }

        // Group size and per-user limit are required for every type except 4.
        if(mPresenter.getRequest().getType() != 4) {
            if(TextUtils.isEmpty(((EditText) llLine_ctrs.findViewById(R.id.et_input)).getText())){
                showToast("请输入成团人数");
                return false;
            }

            if(TextUtils.isEmpty(((EditText) llLine_zdcts.findViewById(R.id.et_input)).getText())){
                showToast("请输入最大参团数");
                return false;
            }

        }

        // For type 4 both the threshold and the cap must be at least 2 and the threshold must not
        // exceed the cap: threshold 3 with cap 2 compares greater than zero and is rejected, while
        // 3 and 3 pass.
        if(mPresenter.getRequest().getType() == 4) {
            if(TextUtils.isEmpty(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText())){
                showToast("请输入成团门槛数量");
                return false;
            }
            if(new BigDecimal(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("成团门槛数量不可以小于2");
                return false;
            }

            if(TextUtils.isEmpty(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText())){
                showToast("请输入团购数量上限");
                return false;
            }
            if(new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("团购上限数量不可以小于2");
                return false;
            }
            if(new BigDecimal(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString()))  > 0) {
                showToast("团购上限须不少于成团门槛");
                return false;
            }

            if(TextUtils.isEmpty(((EditText) llLine_mrzugm.findViewById(R.id.et_input)).getText())){
                showToast("请输入每人最多购买");
                return false;
            }
        }

        // The shop list follows the service type: 2 uses goodsShopList, 3 uses storeShopList, and
        // any other type leaves the list empty, which always fails with 请选择门店.
        ArrayList<String> selectStoreIdList = new ArrayList<>();
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if(mPresenter.getServiceType() == 2)shopList = goodsShopList;
        else if(mPresenter.getServiceType() == 3)shopList = storeShopList;

        for(ShopInfo shopInfo : shopList) {
            if(shopInfo.isSelect())selectStoreIdList.add(shopInfo.getStoreid());
        }
        if(selectStoreIdList.isEmpty()){
            showToast("请选择门店");
            return false;
        }
        // Only the ids of selected stores are sent, in list order.
        mPresenter.getRequest().getExtend().setStore_list(selectStoreIdList);

        // These check the pickup-date labels set by picker types 0 and 1.
        if(TextUtils.isEmpty(startTime.getText())){
            showToast("请选择提货开始时间");
            return false;
        }

        if(TextUtils.isEmpty(endTime.getText())){
            showToast("请选择提货结束时间");
            return false;
        }

        // The flag is 2 when coupon use is switched on and 1 when it is off.
        if(useCouponView.isOpen())mPresenter.getRequest().setUse_coupon_flag(2);
        else mPresenter.getRequest().setUse_coupon_flag(1);

        // With sharing on, getMoney must be nonzero and strictly below the group price times 100:
        // for a price of 9.90 the limit is 990, so 990 is rejected and 989 accepted.
        if(shareEarnView.isOpen()) {
            if(shareEarnView.getMoney() == 0){
                showToast("请输入佣金金额");
                return false;
            }

            if(new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) llLine_ptj.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0){
                showToast("佣金金额不能大于拼团价");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            // The share type string must be an integer. Type "5" sends three separate amounts, and
            // every other type sends the single money value as com.
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if(TextUtils.equals(shareEarnView.getType(), "5")){
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            }else {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        }else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }

        // refund_flag is 1 when order cancelling is switched on and 0 otherwise.
        if(cancelOrderView.isOpen())mPresenter.getRequest().setRefund_flag(1);
        else mPresenter.getRequest().setRefund_flag(0);

        mPresenter.getRequest().setDelivery_type(deliveryType);

        // An enabled invite block needs invite data with a QR URL, which SaveInviteDataEvent
        // supplies.
        if(inviteDataView.isOpen()) {
            InviteData inviteData = mPresenter.getRequest().getExtend().getInvite_data();
            if(inviteData == null  || TextUtils.isEmpty(inviteData.getQr_url())){
                showToast("请上传群二维码");
                return false;
            }
        }

        return true;
    }

    private void initTimePicker() {
        // set keeps today's date and leaves the current time of day in place, so the picker's
        // range starts at now. The end is a fixed far-future day; Calendar months are zero-based,
        // so 11 is the last month.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        //时间选择器 ，自定义布局
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroing the seconds makes the stored activity times whole minutes.
                date.setSeconds(0);
                if(pickerType == 0) {
                    // The date string plus 00:00:00 is reparsed so the pickup start is midnight of
                    // the chosen day. The request, and the loaded response when editing, both
                    // receive it in seconds.
                    startTime.setText(formatDate(date));
                    startTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(startTimeMillis/1000);
                    if(mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setBuy_start_time(startTimeMillis/1000);
                }else if(pickerType == 1) {
                    // The pickup end uses 23:59:59, so the whole chosen day is included.
                    endTime.setText(formatDate(date));
                    endTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(endTimeMillis/1000);
                    if(mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setBuy_end_time(endTimeMillis/1000);
                }else if(pickerType == 2) {
                    // Types 2 and 3 keep hours and minutes and set the activity end and start
                    // times from the picked instant.
                    setRowText(llLine_jssj, R.id.tv_right, formatDateTime(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(selectedTimeMillis/1000);
                    if(mPresenter.getResponse() != null)mPresenter.getResponse().setEnd_time(selectedTimeMillis/1000);
                }else if(pickerType == 3) {
                    setRowText(llLine_kssj, R.id.tv_right, formatDateTime(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(selectedTimeMillis/1000);
                    if(mPresenter.getResponse() != null)mPresenter.getResponse().setStart_time(selectedTimeMillis/1000);
                }
            }
        }).setDate(selectedDate)
                .setRangeDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker report its current selection to
                                // onTimeSelect, and dismiss then closes it.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, pickerType == 2 , pickerType == 2, false})
                .setCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));


    }

    @Override
    public void setTitle(String title) {
        // Replaces the bar set in onCreate with a variant that has a back action.
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, title, null, true);
    }

    @Override
    public void setStep(int step) {
        // Step 3 shows the type-1 block with a fixed participation rule and a title for
        // new-customer group buying; any other step hides the block.
        if (step == 3) {
            ll_type_1.setVisibility(View.VISIBLE);

            setRowText(llLine_cytj, R.id.tv_left, "参与条件");
            //参与条件
            setRowText(llLine_cytj, R.id.tv_middle, "仅限微信小程序新用户");
            setTitle("创建新客拼团活动");
        } else {
            ll_type_1.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGroupBuyingDetail(String detailInfo) {
        // An empty JSON array "[]" counts as no detail, the same as null or an empty string.
        if(TextUtils.isEmpty(detailInfo) || "[]".equals(detailInfo)) {
            setRowText(llLine_twxq, R.id.tv_right, "");
        }else {
            setRowText(llLine_twxq, R.id.tv_right, "已编辑内容");
        }
    }

    /**
     * A row without the given id is ignored. A hidden label becomes visible once text is set,
     * which is how empty tv_right labels appear after a value is chosen.
     */
    private void setRowText(View root, int id, String str) {
        TextView tv = root.findViewById(id);
        if(tv != null)tv.setText(str);

        if(tv != null && tv.getVisibility() == View.GONE)tv.setVisibility(View.VISIBLE);
    }

    private void setRowVisibility(View root, int id, int visibility) {
        View tv = root.findViewById(id);
        if(tv != null)tv.setVisibility(visibility);
    }

    /**
     * Sets only the hint, so any text already in the view still covers it.
     */
    private void setRowHint(View root, int id, String str) {
        TextView tv = root.findViewById(id);
        if(tv != null)tv.setHint(str);
    }

    @Override
    public void setPicAdapter(List<BBSSharePicEntry> picList) {
        // A new adapter and horizontal layout manager are made on each call. The adapter keeps the
        // list it was given, so deletions inside the adapter change that same list object.
        picAdapter = new PicAdapter(this);
        picAdapter.setData(picList);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
    }

    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        // Every used store is added as selected; the list must be non-null. The new list shows the
        // next time renderSelectedShops runs for service type 3 or the shop dialog opens.
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();

        storeShopList = new ArrayList<ShopInfo>();
        for(SalableMarketingDetail.UseStoreListBean storeListBean : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(storeListBean.getUseStoreCode());
            shopInfo.setStorename(storeListBean.getUseStoreName());
            shopInfo.setSelect(true);

            storeShopList.add(shopInfo);
        }

    }

    private void createNetworkErrorDialog() {
        // Confirming the error dialog finishes the activity; cancelling does nothing.
        networkErrorDialog = BaseConfirmDialog.ofMessageWithVisibility("网络错误", false, false, new DialogActionListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }


    public BaseConfirmDialog networkErrorDialog;

    @Override
    public void clearPictures() {
        // This callback only shows the network-error dialog, and only if createNetworkErrorDialog
        // has made it.
        if (networkErrorDialog != null) {
            networkErrorDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showPreview() {
        // isAdded guards against dismissing a dialog that was never shown or is already gone.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showCategoryPicker() {
        // show submits and dismiss opens product search, each then closing the dialog; bindDialog
        // closes the dialog it receives and finishes the screen.
        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelView() {
            @Override
            public void show() {
                mPresenter.submit();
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
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showShopList(ArrayList<ShopInfo> shopList) {
        // The first shop becomes the coupon view's second shop, so the list must hold at least one
        // entry or get(0) throws.
        goodsShopList = shopList;
        sendCouponView.setSecondShopInfo(shopList.get(0));
        renderSelectedShops(goodsShopList);
    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 carries rich-text JSON under "data". Every result, with or without data,
        // is then passed to the image helper.
        if (data != null && requestCode == 5) {
            final String richJson = data.getStringExtra("data");
            mPresenter.setRichText(richJson);
        }

        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingDialog2() {
        // This contract callback triggers a draft save rather than showing a dialog.
        mPresenter.saveDraft();
    }

    @Override
    public void refreshPage() {
        // One MoneyValueFilter array is shared by both price fields.
        final InputFilter[] priceFilters = new InputFilter[1];
        priceFilters[0] = new MoneyValueFilter();
        final GroupBuyingResponse rsp = mPresenter.getResponse();
        // A response from the presenter means an existing activity is being edited; its values are
        // copied into the rows and into the request near the end.
        final boolean isEdit = (rsp != null);

        bindBusinessTitles();

        // With no linked goods, the empty state appears and its add button saves a draft;
        // otherwise the goods title and image are shown.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener((v) -> mPresenter.saveDraft());
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setRowText(section0, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());
            Glide.with(mContext)
                    .load(mPresenter.getRequest().getRel_goods_img())
                    .placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));
            // The tip text is set for both service types, but the view stays hidden.
            if(mPresenter.getServiceType() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            }else if(mPresenter.getServiceType() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            }
            section0.findViewById(R.id.tv_change).setOnClickListener((v) -> mPresenter.openProductSearch());
            // The cancel button is always hidden here, and its listener is attached only when
            // there is no activity id.
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            //编辑状态，不能删除
            if(TextUtils.isEmpty(mPresenter.getActivity_id()))section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlinking clears the goods name, dialog name and sku id, restores the empty
                    // state and falls back to service type 2 with its shop list.
                    mPresenter.getRequest().setRel_goods_name(null);

                    mPresenter.getRequest().setDialog_goods_name(null);
                    mPresenter.getRequest().getExtend().setSkuId("");

                    section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                    section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);

                    mPresenter.setServiceType(2);
                    renderSelectedShops(goodsShopList);
                }
            });
        }

        setRowText(section1, R.id.tv_left, "活动商品");
        setRowVisibility(section1, R.id.tv_right, View.GONE);

        //活动商品
        setRowText(llLine_spmc, R.id.tv_left, "活动名称");
        // The name is single-line and capped at 30 characters. addTextChangedListener adds rather
        // than replaces, so each refreshPage call stacks one more watcher on this field, as on
        // every field below.
        setRowHint(llLine_spmc, R.id.et_input, "不超过30个字");
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[] {   new InputFilter.LengthFilter(30)   });
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());

        setRowText(llLine_sptp, R.id.tv_left, "商品图片");
        // Adding pictures goes through the presenter; the adapter is refreshed only if one exists.
        llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener((v) -> mPresenter.pickImages());
        if(picAdapter != null)picAdapter.notifyDataSetChanged();
        setRowText(llLine_spyj, R.id.tv_left, "商品原价");
        setRowHint(llLine_spyj , R.id.et_input, "日常售价" );
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(priceFilters);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher());
        setRowText(llLine_spyj , R.id.tv_right, "元" );

        // Type 4 labels the price row 团购价, all other types 拼团价.
        setRowText(llLine_ptj, R.id.tv_left, TextUtils.equals("" + mPresenter.getRequest().getType(), "4")?"团购价":"拼团价");
        setRowHint(llLine_ptj , R.id.et_input, "输入活动价" );
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setFilters(priceFilters);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher());
        setRowText(llLine_ptj , R.id.tv_right, "元" );

        //店长推荐
        setRowText(llLine_dztj, R.id.tv_left, "店长推荐");
        setRowHint(llLine_dztj , R.id.tv_right, "把把商品推荐给客户" );
        // Both editor rows use the same 1500 ms throttle as the delivery menu.
        RxView.clicks(llLine_dztj).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(v -> openRecommendEditor());

        setRowText(llLine_twxq, R.id.tv_left, "图文详情");
        setRowHint(llLine_twxq , R.id.tv_right, "介绍商品详情及店铺品牌" );
        RxView.clicks(llLine_twxq).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(v -> mPresenter.openRichTextEditor());

        setRowText(section2, R.id.tv_left, "活动信息");
        setRowVisibility(section2, R.id.tv_right, View.GONE);

        setRowText(llLine_zdsms, R.id.tv_left, "活动商品数量");//活动商品最大售卖数
        setRowHint(llLine_zdsms , R.id.et_input, "超出数量停止活动" );
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).addTextChangedListener(new SalesWatcher());
        setRowText(llLine_zdsms , R.id.tv_right, "件" );

        setRowText(llLine_fwts, R.id.tv_left, "服务特色");//服务特色
        setRowHint(llLine_fwts , R.id.tv_right, "去选择" );
        // The tag screen receives a copy of the current tags, or an empty list; the result comes
        // back through ChooseTagEvent.
        llLine_fwts.setOnClickListener(v -> {
            ArrayList<TagDataBean> oldTagDataBeanList = new ArrayList<>();
            if(mPresenter.getRequest().getExtend().getTag_data() != null)oldTagDataBeanList.addAll(mPresenter.getRequest().getExtend().getTag_data());

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("tag_data" , oldTagDataBeanList);
            Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
        });
        setRowText(llLine_kssj, R.id.tv_left, "开始时间");//开始时间
        setRowHint(llLine_kssj, R.id.tv_right, "请选择开始时间" );
        // Tapping the start row hides the keyboard, sets pickerType 3, enables hour and minute
        // columns and builds a fresh picker.
        llLine_kssj.setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerType = 3;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

            timePickerView = timePickerBuilder.build();
            timePickerView.show();

        });

        setRowText(llLine_jssj, R.id.tv_left, "结束时间");//结束时间
        setRowHint(llLine_jssj, R.id.tv_right, "请选择结束时间" );
        // The end row does the same with pickerType 2.
        llLine_jssj.setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerType = 2;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

            timePickerView = timePickerBuilder.build();
            timePickerView.show();

        });

        setRowText(llLine_ptyxq, R.id.tv_left, "拼团有效期");
        llLine_ptyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every DurationOption becomes a menu item, and the one whose duration equals the
                // request's is pre-checked.
                List<SelectableItem> list = new ArrayList<>();
                for (DurationOption d : DurationOption.values()) {
                    SelectableItem item = new GroupBuyingItem(mPresenter, d.getDuration(), d.getTitle());
                    if(d.getDuration() == mPresenter.getRequest().getDuration()) item.setChoose(true);
                    list.add(item);
                }

                DecorationMenuDialog.newInstance(list).show(getSupportFragmentManager(),
                        "edit_dialog");

            }
        });

        setRowText(llLine_ctrs, R.id.tv_left, "成团人数");//成团人数
        setRowHint(llLine_ctrs, R.id.et_input, "达到该人数才能拼成团" );
        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher());
        setRowText(llLine_ctrs , R.id.tv_right, "人" );

        setRowText(llLine_ctmk, R.id.tv_left, "成团门槛");//成团门槛
        setRowHint(llLine_ctmk, R.id.et_input, "输入成团门槛数量" );
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).addTextChangedListener(new GroupArriveWatcher());
        setRowText(llLine_ctmk , R.id.tv_right, "件" );

        setRowText(llLine_tgsx, R.id.tv_left, "团购上限");//团购上限
        setRowHint(llLine_tgsx, R.id.et_input, "输入团购数量上限" );
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).addTextChangedListener(new GroupBuyLimitWatcher());
        setRowText(llLine_tgsx , R.id.tv_right, "件" );

        // This row is configured twice with identical text, so it carries both
        // UserGoodsLimitWatcher and UserGoodsLimitRepeatWatcher, which write the same value.
        setRowText(llLine_zdcts, R.id.tv_left, "每人最多购买");//最大参团数
        setRowHint(llLine_zdcts, R.id.et_input, "输入限制数量" );
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).addTextChangedListener(new UserGoodsLimitWatcher());
        setRowText(llLine_zdcts , R.id.tv_right, "件" );

        setRowText(llLine_zdcts, R.id.tv_left, "每人最多购买");//最大参团数
        setRowHint(llLine_zdcts, R.id.et_input, "输入限制数量" );
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).addTextChangedListener(new UserGoodsLimitRepeatWatcher());
        setRowText(llLine_zdcts , R.id.tv_right, "件" );

        setRowText(llLine_mrzugm, R.id.tv_left, "每人最多购买");//每人最多购买
        setRowHint(llLine_mrzugm, R.id.et_input, "输入限制数量" );
        ((EditText) llLine_mrzugm.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER  );
        ((EditText) llLine_mrzugm.findViewById(R.id.et_input)).addTextChangedListener(new HandInLimitWatcher());
        setRowText(llLine_mrzugm , R.id.tv_right, "件" );

        // Toggling writes piece_together into the request and, when editing, into the response.
        setRowText(llLine_sfkqct, R.id.tv_left, "是否开启凑团");//凑团
        setRowHint(llLine_sfkqct, R.id.tv_bottom, "开启后，拼团页会展示未成团的列表，用户可以任选一个参团，提升成团率");
        ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {mPresenter.getRequest().getExtend().setPiece_together(isChecked);//凑团
            if(mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setPiece_together(isChecked);
        });

        // Toggling writes auto_join into the request and, when editing, into the response.
        setRowText(llLine_tjjqrct, R.id.tv_left, "添加机器人参团");//机器人参团
        setRowHint(llLine_tjjqrct , R.id.tv_bottom, "每隔一段时间随机添加机器人至团购用户中，已使得活动呈现火热效果，机器人不产生实际订单不占用活动商品库存，开启后会确保在活动前自动成团" );
        ((CheckBox) llLine_tjjqrct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {mPresenter.getRequest().getExtend().setAuto_join(isChecked);//机器人成团
            if(mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setAuto_join(isChecked);
        });

        // Type 1 hides the auto-join row; types 2 and 3 show it and bind it to the same auto_join
        // field as the robot row above; other types leave it as laid out.
        if(mPresenter.getRequest().getType() == 1) {
            llLine_sfzdct.setVisibility(View.GONE);
            llLine_sfzdct_divider.setVisibility(View.GONE);
        }
        else if(mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
            llLine_sfzdct.setVisibility(View.VISIBLE);
            llLine_sfzdct_divider.setVisibility(View.VISIBLE);
            setRowText(llLine_sfzdct, R.id.tv_left, "自动成团");//自动成团
            setRowHint(llLine_sfzdct, R.id.tv_bottom, "拼团有效期结束前仍未成团的，系统将安排虚拟用户参加参团，促进成团。其中真实用户产生订单，虚拟用户不产生订单。");
            ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {mPresenter.getRequest().getExtend().setAuto_join(isChecked);//机器人成团
                if (mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setAuto_join(isChecked);
            });
        }

        // Checked maps to display 1 and unchecked to 2; the response stores the same values as
        // strings.
        setRowText(llLine_sfsyzs, R.id.tv_left, "小程序公开展示");//首页展示
        llLine_sfsyzs.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                            mPresenter.getRequest().setDisplay(isChecked?1L:2L);
                            if (mPresenter.getResponse() != null) {
                              mPresenter.getResponse().getExtend().setDisplay(isChecked?"1":"2");
                            }
        });


        // The description row stays hidden, though edit mode still writes the desc text into it.
        llLine_hdsm.setVisibility(View.GONE);

        setRowText(section3, R.id.tv_left, "拼团规则");
        setRowVisibility(section3, R.id.tv_right, View.GONE);

        setRowText(section31, R.id.tv_left, "团购规则");
        setRowVisibility(section31, R.id.tv_right,  View.GONE);

        setRowText(section4, R.id.tv_left, "适用门店");
        setRowVisibility(section4, R.id.tv_right, View.GONE);

        //提货门店 thmd
        setRowText(llLine_thmd, R.id.tv_left, "提货门店");

        // The pickup-store label follows the service type; for type 3 the shop dialog is not
        // editable.
        if(mPresenter.getServiceType() == 2) renderSelectedShops(goodsShopList);
        else if(mPresenter.getServiceType() == 3) renderSelectedShops(storeShopList);
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPresenter.getServiceType() == 2) ShopChoiceDialog.newInstance(goodsShopList).show(getSupportFragmentManager(), "shop_dialog");
                else if(mPresenter.getServiceType() == 3) ShopChoiceDialog.newInstance(storeShopList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
            }
        });

        //提货时间 thsj
        setRowText(llLine_thsj, R.id.tv_left, "提货时间");
        // The two pickup-date labels use pickerType 0 and 1 with date-only columns.
        setRowHint(llLine_thsj, R.id.tv_right1, "选择开始日期" );
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener((v) -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerType = 0;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});

            timePickerView = timePickerBuilder.build();
            timePickerView.show();

        });
        setRowHint(llLine_thsj, R.id.tv_right2, "选择结束时间" );
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener((v) -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerType = 1;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});

            timePickerView = timePickerBuilder.build();
            timePickerView.show();

        });

        //渲染数据
        if (isEdit) {
            // Setting field text also runs its watchers, so the explicit request setters that
            // follow write the response values directly.
            setRowText(llLine_spmc, R.id.et_input, rsp.getGoods_name());
            mPresenter.getRequest().setGoods_name(rsp.getGoods_name());
            // Prices arrive as integers scaled by 100 and are shown through fenToYuan, while the
            // request keeps the scaled integer.
            setRowText(llLine_spyj, R.id.et_input, NumberFormatUtils.fenToYuan(rsp.getOriginal_price()));
            mPresenter.getRequest().setOriginal_price(new BigDecimal(rsp.getOriginal_price()).intValue());
            setRowText(llLine_ptj, R.id.et_input, NumberFormatUtils.fenToYuan(rsp.getFloor_price()));
            mPresenter.getRequest().setFloor_price(new BigDecimal(rsp.getFloor_price()).intValue());
            if(rsp.getExtend() != null) {
                setGroupBuyingDetail(rsp.getExtend().getGroup_buying_detail());
                mPresenter.getRequest().getExtend().setGroup_buying_detail(rsp.getExtend().getGroup_buying_detail());
            }
            // Times are stored in seconds and multiplied by 1000 for formatting.
            setRowText(llLine_kssj, R.id.tv_right, DateUtils.formatDateMinute(rsp.getStart_time() * 1000L));
            mPresenter.getRequest().setStart_time(rsp.getStart_time());
            setRowText(llLine_jssj, R.id.tv_right, DateUtils.formatDateMinute(rsp.getEnd_time() * 1000L));
            mPresenter.getRequest().setEnd_time(rsp.getEnd_time());
            setRowText(llLine_ptyxq, R.id.tv_right, DurationOption.fromDuration(rsp.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(rsp.getDuration());
            setRowText(llLine_ctrs, R.id.et_input, rsp.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(rsp.getUser_num()).intValue());
            // Filling this field runs both limit watchers attached to it.
            setRowText(llLine_zdcts, R.id.et_input, rsp.getUser_goods_limit());
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(rsp.getUser_goods_limit()).intValue());
            if(rsp.getExtend() != null) {
                ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setChecked(rsp.getExtend().isPiece_together());
                mPresenter.getRequest().getExtend().setPiece_together(rsp.getExtend().isPiece_together());//凑团
                // The auto-join checkbox is restored for types 2 and 3, the types that show the
                // row.
                if(mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
                    ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setChecked(rsp.getExtend().isAuto_join());
                    mPresenter.getRequest().getExtend().setAuto_join(rsp.getExtend().isAuto_join());
                }
            }

            ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(rsp.getDisplay(), "1"));
            // The response's display must be numeric text; "1" checks the box.
            mPresenter.getRequest().setDisplay(new BigDecimal(rsp.getDisplay()).intValue());
            setRowText(llLine_hdsm, R.id.tv_bottom, rsp.getDesc());
            mPresenter.getRequest().setDesc(rsp.getDesc());

            // Any delivery type other than 1 is shown as 自提+配送.
            deliveryType = rsp.getDelivery_type();
            tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        } else {
            setRowText(llLine_spmc, R.id.et_input, mPresenter.getRequest().getGoods_name());
            // A new form shows the original price only when it is nonzero.
            if (!(mPresenter.getRequest().getOriginal_price() == 0)) {
                setRowText(llLine_spyj, R.id.et_input, NumberFormatUtils.formatLongMoney(mPresenter.getRequest().getOriginal_price()));
            }

            // The start row's hint shows the current time.
            setRowHint(llLine_kssj, R.id.tv_middle, DateUtils.formatDateMinute(new Date().getTime()));
            setRowHint(llLine_jssj, R.id.tv_right, "请选择结束时间");

            //图文详情
            setRowHint(llLine_twxq, R.id.tv_right, "添加商品介绍，提货须知等");

            setRowText(llLine_ptyxq, R.id.tv_right, DurationOption.fromDuration(mPresenter.getRequest().getDuration()).getTitle());
        }

        //----新增/编辑 发券
        sendCouponView.showCoupons(1, couponList);

        // The invite editor receives the current invite data when there is any.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if(mPresenter.getRequest().getExtend().getInvite_data() != null)bundle.putParcelable("invite_data", mPresenter.getRequest().getExtend().getInvite_data());
                Router.getInstance().build("join_group_guide").with(bundle).navigation(GroupBuyingActivity.this);
            }
        });
    }

    /**
     * 门店可以多选
     */
    private void renderSelectedShops(ArrayList<ShopInfo> data) {
        // Walking backwards leaves names holding the first selected shop in list order, used only
        // when exactly one is selected: three selected shops show 已选择3家门店 and none show 请选择门店.
        String names = "";
        int selectCount = 0;
        for (int i = data.size() - 1; i >= 0; i--) {
            ShopInfo it = data.get(i);
            if (it.isSelect()) {
                names = it.getStorename();
                selectCount++;
            }
        }
        if (selectCount == 1) {
            setRowText(llLine_thmd, R.id.tv_right, names);
        } else if (selectCount > 1) {
            setRowText(llLine_thmd, R.id.tv_right, "已选择" + selectCount + "家门店");
        } else {
            setRowText(llLine_thmd, R.id.tv_right, "请选择门店");
        }
    }


    /**
     * 更新tag个数
     */
    private void showTagCount(List<TagDataBean> tagDataBeanList){
        // A null or empty list clears the label; otherwise 4 tags show 已选4项.
        if(tagDataBeanList == null || tagDataBeanList.size() <= 0) {
            setRowText(llLine_fwts, R.id.tv_right, "");
        }else {
            setRowText(llLine_fwts, R.id.tv_right , String.format("已选%s项",tagDataBeanList.size()));
        }
    }

    /**
     * 时间格式
     */
    private String formatDate(Date date) {
        // A new SimpleDateFormat is made per call and uses the default locale and time zone;
        // onTimeSelect appends a time to this yyyy-MM-dd output before parsing.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateCompact(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    private String formatDateTime(Date date) {
        // Minute precision, used for activity start and end rows.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Read from the launch extras in onCreate; empty means a new activity.
     */
    public String activityId;

    private void openRecommendEditor()  {
        Bundle bundle = new Bundle();
        // May be null; the route then receives a null recommendation.
        RecommendData recommendData =  mPresenter.getRequest().getExtend().getRecommend_data();

        bundle.putParcelable("recommend_data", recommendData);
        Router.getInstance().build("recommend_data").with(bundle).navigation(this);
    }

    private void showRecommendStatus(RecommendData data) {
        // Any one of avatar, text or video counts as edited.
        if(data != null && (!TextUtils.isEmpty(data.getAvatar()) || !TextUtils.isEmpty(data.getText()) || !TextUtils.isEmpty(data.getVideo()))){
           setRowText(llLine_dztj, R.id.tv_right , "已编辑内容");
        }else {
            setRowText(llLine_dztj, R.id.tv_right , "");
        }
    }

    private void bindBusinessTitles(){
        // Only business types "1" and "2" change the add-button texts; other values keep the
        // layout's strings.
        if(TextUtils.equals("2", SessionManager.getInstance().getBusinessType())) {
            setRowText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setRowText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if(TextUtils.equals("1", SessionManager.getInstance().getBusinessType())) {
            setRowText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setRowText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ServiceHub.release and setupUploader calls made in onCreate.
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    @Override
    public StateLayout2 getStateLayout() {
        // No state layout is supplied to the base class.
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // The message is toasted and then the screen closes.
        ToastUtil.showToast(mContext, msg);
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer url, if the intent carries one, is passed to the monitor entry along with this
        // class name.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.GroupBuyingActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Each onEventMainThread overload handles one event type; this one hides the goods section.
     */
    public void onEventMainThread(EmptyModel info) {
        section0.setVisibility(View.GONE);
    }

    public void onEventMainThread(CloseDialogEvent event) {
        finishActivity();
    }

    public void onEventMainThread(ProductSelectionHolder info) {
        // Name and image are stored before the presenter handles the selection.
        mPresenter.getRequest().setRel_goods_name(info.getInfo().getSkuName());
        mPresenter.getRequest().setRel_goods_img(info.getInfo().getSkuPicUrl());
        mPresenter.chooseProduct(info.getInfo());
    }

    public void onEventMainThread(MarketingItemHolder info) {
        mPresenter.getRequest().setRel_goods_name(info.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(info.getInfo().getSkuPic());
        mPresenter.chooseSalableMarketing(info.getInfo());
    }

    public void onEventMainThread(LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }


    public void onEventMainThread(ShopListHolder info) {
        // Null or empty shop lists are ignored, so the current selection stays.
        if (info == null || info.getShopList() == null || info.getShopList().isEmpty()) {
            return;
        }
        goodsShopList = info.getShopList();

        // The first selected shop becomes the coupon view's second shop; without a selection the
        // previous one stays.
        for (ShopInfo it : goodsShopList) {
            if (it.isSelect()) {
                sendCouponView.setSecondShopInfo(it);
                break;
            }
        }
        renderSelectedShops(goodsShopList);
    }

    public void onEventMainThread(CodeNamePair info) {
        if (info == null) {
            return;
        }

        // The pair's code and name become the coupon view's first shop.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(info.getName());
        shopInfo.setStoreid(info.getCode());

        sendCouponView.setFirstShopInfo(shopInfo);
    }

    public void onEventMainThread(ValueBean event) {
        if(event == null || TextUtils.isEmpty(event.getValue()))return;
        // Only that exact text selects 1; any other non-empty value selects 2.
        if(TextUtils.equals(event.getValue(), "用户拼团成功后赠送")) {
            mPresenter.getRequest().getExtend().setTicket_send_time(1);
        }else {
            mPresenter.getRequest().getExtend().setTicket_send_time(2);
        }
    }

    public void onEventMainThread(ProductDetailHolder event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.applyProductDetail(event.getData());
    }

    public void onEventMainThread(CategoryHolder event) {
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.selectCategory(event.getData());
    }

    public void onEventMainThread(SubmitEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.submit();
    }

    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 empties both coupon lists; other types change nothing.
        if (event.getType() == 1) {
            couponList.clear();
            if(mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null)mPresenter.getRequest().getExtend().getTicket_list().clear();
        } else {
            event.getType();
        }

    }

    //删除单张优惠券
    public void onEventMainThread(CouponRemoveEvent event) {
        // Coupons are matched by c_bmd5 and tickets by coupon code, and only the first match in
        // each list is removed. The break right after remove ends the for-each before its iterator
        // runs again, avoiding ConcurrentModificationException.
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo info : couponList) {
                    if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        couponList.remove(info);
                        break;
                    }
                }
            }
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo info : mPresenter.getRequest().getExtend().getTicket_list()) {
                    if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                        mPresenter.getRequest().getExtend().getTicket_list().remove(info);
                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(CouponList event) {
        ArrayList<CouponDetailsInfo> selectList = new ArrayList<>();
        // Incoming coupons already present by c_bmd5 are skipped; duplicates within the same event
        // are not compared with each other.
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {

            boolean has = false;
            for (int i = 0; i < event.getList().size(); i++) {
                has = false;
                for(int j=0; j < couponList.size(); j++) {
                    if(TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5()))has = true;
                }
                if(!has)selectList.add(event.getList().get(i));
            }

            couponList.addAll(selectList);
            //最多选择10张优惠券
            if(couponList.size() > MAX_COUPON_CHOOSE) {

                // Truncating keeps the earliest entries, existing coupons first: 8 held plus 5 new
                // gives 13, and the first 10 keep all 8 old ones and the first 2 new. couponList
                // is replaced by a new list here.
                ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
                for(int i = 0; i < MAX_COUPON_CHOOSE; i++) {
                    temp.add(couponList.get(i));
                }

                couponList = temp;

                showToast("最多可选择" + MAX_COUPON_CHOOSE+ "张优惠券");
            }

            sendCouponView.showCoupons(1, couponList);
        }



        //提交时，需要提交券列表
        if(mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            // The ticket list is rebuilt from couponList after every event, even an empty one, so
            // it mirrors the capped list.
            mPresenter.getRequest().getExtend().getTicket_list().clear();
            CouponInRequestInfo couponInRequestInfo ;
            for (CouponDetailsInfo temp : couponList) {
                couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_code(temp.getC_bmd5());
                mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }

    }

    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        // Tags go into the request and, when editing, the response; then the label count updates.
        mPresenter.getRequest().getExtend().setTag_data(event.getResultList());
        if(mPresenter.getResponse() != null)mPresenter.getResponse().getExtend().setTag_data(event.getResultList());
        showTagCount(event.getResultList());
    }

    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setRecommend_data(data);
        showRecommendStatus(data);
    }

    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        // The invite data comes from the event's getRecommendData.
        InviteData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clearing the data means an open invite block fails the QR check in isFormValid until new
        // data arrives.
        mPresenter.getRequest().getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @OnClick(R2.id.tv_save)
    public void onViewClicked() {
        // Only disables submitting in the presenter.
        mPresenter.setSubmitEnabled(false);
    }

    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<BBSSharePicEntry> picList;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // picList must be set through setData before the RecyclerView asks for a count.
            return picList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            BBSSharePicEntry entry = picList.get(position);

            // A local raw URI is preferred; the web URL is loaded only when there is none.
            String path = entry.rawUri != null ? entry.rawUri.toString() : "";
            String uri = TextUtils.isEmpty(path) ? entry.picWebUrl : path;
            Glide.with(mContext)
                    .load(uri)
                    .error(R.drawable.ls_default_icon).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                    .into(picViewHolder.picImage);

            picViewHolder.picDeleteView.setVisibility(View.VISIBLE);
            // The position captured at bind is used for removal; notifyDataSetChanged rebinds
            // every item, so the captured positions are refreshed after each delete.
            picViewHolder.picDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> picList) {
            // The list is kept by reference, so the caller and the adapter share it.
            this.picList = picList;
            notifyDataSetChanged();
        }
    }
}
