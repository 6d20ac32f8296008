/*
 * Runs the screen where a merchant creates or edits a bargain activity, acting as the view half of
 * a presenter pair. Text watchers, checkbox listeners and picker callbacks write user input
 * straight into the presenter's request object. When an existing activity is being edited, they
 * also copy the same values into the presenter's response. The presenter calls back through view
 * methods such as showResult, showShopList and showConfigInfo. The onEventMainThread overloads
 * receive choices made in other screens: the linked product, shops, coupons and rich-text detail.
 * isValid checks the fields in a fixed order and copies the remaining switch states into the
 * request, and onCreate fixes the setup order the other methods rely on.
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

import app.adapter.constants.StateLayout2;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.dialog.listener.DialogActionListener;
import app.marketing.BargainItem;
import app.marketing.SelectableItem;
import app.model.CodeNamePair;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import account.SessionManager;

import app.common2.NetworkUtils;

import app.channel.ChannelView;

import decoration.common.DurationOption;
import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;
import decoration.model2.CategoryHolder;
import events.CategoryRefreshEvent;
import decoration.model2.CloseDialogEvent;
import decoration.model2.CouponInfoHolder;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.EmptyModel;
import decoration.model2.ProductDetailHolder;
import decoration.util.MoneyValueFilter;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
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
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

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

import router.RoutePath;

/**
 * Registered under the route name create_bargain. onCreate reads activity_id and type from
 * getIntent().getExtras() with no null check, so callers must always pass an extras bundle.
 */
@RoutePath(path = "create_bargain")
public class BargainActivity extends BSBaseActivity<BargainContract.View, BargainPresenter> implements BargainContract.View, BatchImageUtils.PicUploadCallback {
    /**
     * Configured once in initTimePicker. Each time-row click changes its column flags and builds a
     * fresh pickerView, and the custom finish button then reads from that view.
     */
    public com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder;
    public TimePickerView pickerView;
    /**
     * Pickup window bounds in epoch milliseconds. The start is snapped to 00:00:00 and the end to
     * 23:59:59 of the chosen days, and the request receives both divided by 1000.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Read from the intent extras. When it is empty the screen is in create mode and opens the
     * product pre-choice route at startup.
     */
    public String activityId;

    @BindView(R2.id.titleBarLayout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.llContent)
    public LinearLayout llContent;
    @BindView(R2.id.tvSave)
    public TextView tvSave;

    /**
     * Coupons chosen for sending. The CouponList handler removes duplicates by c_bmd5 and caps the
     * list at ten, and the request's ticket_list is rebuilt from this list.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Store list used when the presenter's service type is 2. It is replaced wholesale by
     * showShopList and by the ShopListHolder event.
     */
    public ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Store list used when the service type is 3. onMarketingDetailLoaded fills it with every
     * store already marked as selected.
     */
    public ArrayList<ShopInfo> marketingShopList = new ArrayList<>();

    /**
     * Created anew by each showProductNotFound call and kept here so onGoodsAdded can close it.
     */
    public SelectChannelDialog channelDialog;
    /**
     * Built by initErrorDialog during onCreate; until then showSearchError does nothing.
     */
    public BaseConfirmDialog networkErrorDialog;
    /**
     * Stays null until setPicAdapter runs, and isValid treats null as "no pictures uploaded".
     */
    public PicAdapter picAdapter;
    @BindView(R2.id.rv_pic_list)
    public RecyclerView rvPicList;

    @BindView(R2.id.settingLayout)
    public LinearLayout settingLayout;

    /**
     * Each llLine_ view is a reusable row layout. showResult fills its tv_left label and its
     * et_input, tv_middle or tv_right children, so the field name says which setting the row
     * carries.
     */
    @BindView(R2.id.llLine_sfsyzs)
    public View llLine_sfsyzs;

    @BindView(R2.id.llLine_spmc)
    public View llLine_spmc;
    @BindView(R2.id.llLine_spyj)
    public View llLine_spyj;
    @BindView(R2.id.llLine_kjdj)
    public View llLine_kjdj;
    @BindView(R2.id.llLine_twxq)
    public View llLine_twxq;
    @BindView(R2.id.llLine_kkcs)
    public View llLine_kkcs;
    @BindView(R2.id.llLine_kssj)
    public View llLine_kssj;
    @BindView(R2.id.llLine_jssj)
    public View llLine_jssj;
    @BindView(R2.id.llLine_kjyxq)
    public View llLine_kjyxq;
    @BindView(R2.id.llLine_kjrs)
    public View llLine_kjrs;
    @BindView(R2.id.llLine_thmd)
    public View llLine_thmd;
    @BindView(R2.id.llLine_hdsm)
    public View llLine_hdsm;
    @BindView(R2.id.llLine_kksl)
    public View llLine_kksl;
    @BindView(R2.id.llLine_sptp)
    public View llLine_sptp;
    @BindView(R2.id.llLine_thsj)
    public View llLine_thsj;

    public LinearLayoutManager picLayoutManager;
    public BatchImageUtils batchImageUtils;

    /**
     * section0 holds the linked-product card, while sections 1 to 3 are the headers of the
     * product, activity and pickup groups.
     */
    @BindView(R2.id.section_0)
    public View section0;
    @BindView(R2.id.section_1)
    public View section1;
    @BindView(R2.id.section_2)
    public View section2;
    @BindView(R2.id.section_3)
    public View section3;

    /**
     * These two labels toggle settingLayout and keep expandState in step with what is shown.
     */
    @BindView(R2.id.tvZhankai)
    public TextView tvZhankai;
    @BindView(R2.id.tvShouqi)
    public TextView tvShouqi;
    @BindView(R2.id.tvTihuoType)
    public TextView tvTihuoType;

    @BindView(R2.id.startTime)
    public TextView startTime;
    @BindView(R2.id.endTime)
    public TextView endTime;

    /**
     * These custom views keep their own switch and amount state. isValid reads isOpen and the
     * amounts from them, and showConfigInfo supplies their rule texts.
     */
    @BindView(R2.id.useCouponView)
    public UseCouponView useCouponView;
    @BindView(R2.id.shareEarnView)
    public ShareEarnView shareEarnView;
    @BindView(R2.id.cancelOrderView)
    public CancelOrderView cancelOrderView;
    @BindView(R2.id.sendCouponView)
    public SendCouponView sendCouponView;

    /**
     * Read only once, in initView, to set the starting visibility; afterwards only the toggle
     * handlers change it, so the settings start collapsed.
     */
    public int expandState = 2;//1打开 2收起


    @Override
    public BargainPresenter createPresenter() {
        return new BargainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * No state layout is supplied to the base class.
     */
    @Override
    public StateLayout2 getStateLayout() {
        return null;
    }

    /**
     * Configuration errors are ignored, so the three rule views keep whatever text they already
     * had.
     */
    @Override
    public void showConfigError(String message) {

    }

    /**
     * Shows the network error dialog only if initErrorDialog has already built it; confirming that
     * dialog ends the screen.
     */
    @Override
    public void showSearchError() {
        if (networkErrorDialog != null) {
            networkErrorDialog.show(getSupportFragmentManager(), null);
        }
    }


    /**
     * The isAdded check prevents dismissing a dialog that was never shown or has already been
     * removed.
     */
    @Override
    public void onGoodsAdded() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }


    @Override
    public void setTitle(String title) {

    }

    /**
     * Builds a new choice dialog each time it is called. Its show() callback loads the goods
     * category tree, dismiss() opens the product search, and bindDialog closes the dialog and ends
     * the screen. Each callback closes the dialog itself.
     */
    @Override
    public void showProductNotFound() {

        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelView() {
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
            public void bindDialog(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Without shops the form cannot be completed, so the message is shown as a toast and the
     * screen finishes.
     */
    @Override
    public void showShopError(String message) {
        ToastUtil.showToast(mContext, message);
        finishActivity();
    }

    /**
     * Only the value "1" has an effect, hiding the coupon-sending view. onCreate passes the
     * intent's type extra here, and any other value or null is ignored.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.equals(message, "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, and hands its first entry to the coupon view
     * as the second shop, so the list must hold at least one shop.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
        sendCouponView.setSecondShopInfo(shopList.get(0));
        updateShopText(this.shopList);
    }

    /**
     * Opens the category picker with the presenter's tree. A chosen category comes back through
     * the CategoryHolder event.
     */
    @Override
    public void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> categories) {
        SelectGoodsCategoryDialog.newInstance(categories).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * An empty result makes the presenter retry the product lookup by barcode.
     */
    @Override
    public void showEmptyView() {
        mPresenter.searchProductByBarcode();
    }

    /**
     * Each rule is followed by CRLF, so rules ["a","b"] become "a\r\nb\r\n", trailing break
     * included. All three lists are iterated directly, so the response must supply non-null lists.
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse response) {
        String useCouponRules = "";
        for (String rule : response.getUseCoupon()) {
            useCouponRules = useCouponRules + rule + "\r\n";
        }
        useCouponView.setRules(useCouponRules);

        String shareRules = "";
        for (String rule : response.getSharedes()) {
            shareRules = shareRules + rule + "\r\n";
        }
        shareEarnView.setRules(shareRules);

        String cancelRules = "";
        for (String rule : response.getCanceldes()) {
            cancelRules = cancelRules + rule + "\r\n";
        }
        cancelOrderView.setRules(cancelRules);
    }


    /**
     * Stops at the first failed check with a toast, so the user sees one message at a time. The
     * store list is written part way through, and the coupon, share, refund and delivery fields
     * only at the end. A check that fails earlier leaves those request fields as the last
     * successful call set them.
     */
    @Override
    public boolean isValid() {

        if (TextUtils.isEmpty(((EditText) llLine_spmc.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        // The picture count comes from the adapter's list, which is shared with the presenter
        // through setData.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) llLine_spyj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) llLine_kjdj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价底价");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) llLine_kksl.findViewById(R.id.et_input)).getText())) {
            showToast("请输入可砍数量");
            return false;
        }

        // Only the end-time row is checked for "activity time", because showResult gives the start
        // time a default of now.
        if (TextUtils.isEmpty(((TextView) llLine_jssj.findViewById(R.id.tv_middle)).getText())) {
            showToast("请选择活动时间");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) llLine_kjrs.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价人数");
            return false;
        }

        // The field accepts digits only, so after the empty check it parses as an integer. The row
        // hint says the count includes the initiator, so 2 is the minimum: one initiator plus at
        // least one helper.
        if (Integer.valueOf(((EditText) llLine_kjrs.findViewById(R.id.et_input)).getText().toString()) < 2) {

            showToast("砍价人数不能小于2");
            return false;
        }

        // Reads the per-person cut-limit row; an empty value or 0 is rejected.
        EditText et_kksl = llLine_kkcs.findViewById(R.id.et_input);

        if (TextUtils.isEmpty(et_kksl.getText()) || Integer.valueOf(et_kksl.getText().toString()) < 1) {
            showToast("请输入可砍次数");
            return false;
        }

        ArrayList<String> choiceShopList = new ArrayList<>();

        ArrayList<ShopInfo> shopDataList = new ArrayList<>();

        // The service type chooses which store list is checked. Any type other than 2 or 3 leaves
        // the list empty and always fails the store check below.
        if (mPresenter.getServiceType() == 2) {
            shopDataList = shopList;
        } else if (mPresenter.getServiceType() == 3) {
            shopDataList = marketingShopList;
        }


        for (ShopInfo shopInfo : shopDataList) {
            if (shopInfo.isSelect()) {
                choiceShopList.add(shopInfo.getStoreid());
            }
        }

        if (choiceShopList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        // The selected store ids reach the request before the pickup-date checks, so the request
        // keeps them even if a later check fails.
        mPresenter.getRequest().getExtend().setStore_list(choiceShopList);


        if (TextUtils.isEmpty(startTime.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }


        if (TextUtils.isEmpty(endTime.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }


        // The coupon flag uses 2 for on and 1 for off, while the refund flag below uses 1 and 0.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }


        if (shareEarnView.isOpen()) {

            // With sharing switched on, a zero commission is rejected.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // The commission is compared in cents against the floor price text times 100. With a
            // floor of 9.90 the limit is 990: a commission of 990 or more is rejected and 989
            // passes. The floor field was already checked as non-empty above.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) llLine_kjdj.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于商品价格");
                return false;
            }

            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            // The share type string becomes an int. Type "5" carries three separate amounts, and
            // every other type carries the single commission amount.
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));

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

        // The refund flag is 1 when the cancel-order switch is open and 0 otherwise.
        if (cancelOrderView.isOpen()) {
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }

        // The delivery type is copied last, from the menu choice or from the value restored in
        // edit mode.
        mPresenter.getRequest().setDelivery_type(deliveryType);

        return true;
    }

    /**
     * Walks the list from last to first, so shopName ends up as the earliest selected shop. With A
     * and C selected out of A, B and C, size is 2 and the label reads "2 stores selected". With
     * only C selected, the label shows C's name, and with none it shows the prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        String shopName = "";
        int size = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                shopName = shopList.get(i).getStorename();
                size++;
            }
        }
        if (size == 1) {
            setTextViewText(llLine_thmd, R.id.tv_right, shopName);
        } else if (size > 1) {
            setTextViewText(llLine_thmd, R.id.tv_right, "已选择" + size + "家门店");
        } else {
            setTextViewText(llLine_thmd, R.id.tv_right, "请选择门店");
        }
    }

    /**
     * Devices whose brand, model or manufacturer string contains that vendor name get a 9998:9999
     * ratio, and all other devices get exactly 1:1.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {

        if (Build.BRAND.contains("HUAWEI") ||
                Build.MODEL.contains("HUAWEI") ||
                Build.MANUFACTURER.contains("HUAWEI")) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }
        return options;
    }

    /**
     * Displays the picture list handed in by setData, keeping the same list reference, so removals
     * here also change the caller's list. getItemCount reads pics directly, so setData must run
     * before the adapter is attached.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<BBSSharePicEntry> pics;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PicViewHolder h = (PicViewHolder) holder;
            BBSSharePicEntry data = pics.get(position);
            // A local uri is preferred, so a picture that is not yet uploaded shows from the
            // device. Otherwise the web URL is loaded.
            String localUrl = data.rawUri != null ? data.rawUri.toString() : "";
            String url = TextUtils.isEmpty(localUrl) ? data.picWebUrl : localUrl;
            Glide.with(mContext).load(url).placeholder(R.drawable.ls_default_icon).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).dontAnimate().into(h.picView);
            h.deleteView.setVisibility(View.VISIBLE);
            // The position is captured at bind time. notifyDataSetChanged rebinds every row
            // afterwards, which refreshes the captured positions after each removal. The
            // presenter's submitBargain is called between the removal and the refresh.
            h.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pics.remove(position);
                    mPresenter.submitBargain();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }


        /**
         * Stores the reference and redraws every row.
         */
        public void setData(List<BBSSharePicEntry> data) {
            this.pics = data;
            notifyDataSetChanged();
        }
    }

    /**
     * No-op base watcher, so each subclass overrides only afterTextChanged.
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
     * Turns the yuan text into cents: "12.34" gives 1234.0, the request gets 1234 and the response
     * gets "1234.0". Empty text gives 0. Text that will not parse, such as ".", lands in the
     * catch, which shows a toast and leaves the request unchanged.
     */
    public class OriginalPriceWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                double value = 0;
                if (!TextUtils.isEmpty(s)) {
                    value = new BigDecimal(s.toString()).multiply(new BigDecimal("100")).doubleValue();
                }
                // A double at or above Long.MAX_VALUE would be clamped when cast to long, so it is
                // routed to the invalid-input toast instead.
                if (value >= Long.MAX_VALUE) {
                    throw new Exception("");
                }
                mPresenter.getRequest().setOriginal_price((long) value);

                if (mPresenter.getResponse() != null) {
                    // The response receives the double's string form, with its ".0" suffix, rather
                    // than the long value.
                    mPresenter.getResponse().setOriginal_price(value + "");
                }

            } catch (Exception e) {
                showToast("输入无效");
            }
        }
    }

    /**
     * Same cents conversion as the original-price watcher, written to the floor-price fields;
     * "9.9" gives a request value of 990.
     */
    public class FloorPriceWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                double value = 0;
                if (!TextUtils.isEmpty(s)) {
                    value = new BigDecimal(s.toString()).multiply(new BigDecimal("100")).doubleValue();
                }
                if (value >= Long.MAX_VALUE) {
                    throw new Exception("");
                }
                mPresenter.getRequest().setFloor_price((long) value);

                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setFloor_price(value + "");
                }
            } catch (Exception e) {
                showToast("输入无效");
            }
        }
    }

    // 砍价人数
    public class UserNumWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int value = 0;
                if (!TextUtils.isEmpty(s)) {
                    value = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setUser_num(value);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setUser_num(value + "");
                }

            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    //可砍次数
    public class MaxSupportTimesWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int value = 0;
                if (!TextUtils.isEmpty(s)) {
                    value = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setMax_support_times(value);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setMax_support_times(value);
                }

            } catch (Exception e) {
                showToast("输入无效");
            }
        }
    }

    /**
     * Copies the text without parsing. The field is limited to one line and 30 characters in
     * showResult.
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
     * Stock count available for bargaining; empty text stores 0.
     */
    public class GoodsNumWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int value = 0;
                if (!TextUtils.isEmpty(s)) {
                    value = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setGoods_num(value);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num(value + "");
                }

            } catch (Exception e) {
                showToast("输入无效");
            }
        }
    }

    /**
     * Does nothing when the row has no child with this id.
     */
    private void setEditHint(View parent, int resId, String text) {
        TextView textView = parent.findViewById(resId);
        if (textView != null) {
            textView.setHint(text);
        }
    }

    /**
     * Also makes the child visible if it was GONE, so setting text reveals hidden children. Since
     * EditText is a TextView this also fills input fields, which fires any watcher already
     * attached.
     */
    private void setTextViewText(View parent, int resId, String text) {
        TextView textView = parent.findViewById(resId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Does nothing when the row has no child with this id.
     */
    private void setViewVisibility(View parent, int resId, int value) {
        View textView = parent.findViewById(resId);
        if (textView != null) {
            textView.setVisibility(value);
        }
    }

    /**
     * A new formatter is built on each call, using the default locale and time zone. The date-only
     * form is later joined with a fixed time of day for the pickup window.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Minute-precision form used for the activity start and end rows.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Date with no separators, for example year, month and day run together as eight digits.
     */
    private String formatCompactDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }


    /**
     * The session's business type "2" or "1" picks the card's title and tips strings. Any other
     * value keeps the text from the layout.
     */
    private void updateBusinessTitles() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setTextViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setTextViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }


    /**
     * Wires the expand/collapse toggle, then sets up the delivery menu. Running it a second time
     * would append the two delivery options again.
     */
    private void initView() {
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

        // Applies the starting state held in expandState before any click happens.
        if (expandState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }
        initTihuoType();
    }

    /**
     * Tells the shared picker which row to write: 0 for pickup start, 1 for pickup end, 2 for
     * activity end and 3 for activity start. Each row click sets it before building the picker.
     */
    public int pickTarget;
    /**
     * Last activity time picked, in milliseconds. The start and end branches share it.
     */
    public long pickedTimeMillis;

    /**
     * Builds the single picker configuration whose listener routes each selection by pickTarget.
     */
    private void initTimePicker() {

        Calendar startDate = Calendar.getInstance();
        // Calendar.set with only year, month and day keeps the current time of day, so the
        // earliest selectable moment is now rather than midnight.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so 11 is December.
        endDate.set(2100, 11, 31);

        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so activity times are stored as whole minutes.
                date.setSeconds(0);
                if (pickTarget == 0) {
                    startTime.setText(formatDate(date));
                    // Pickup dates cover whole days: the start becomes 00:00:00 and the end
                    // 23:59:59 of the picked day, and the request gets epoch seconds.
                    startTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(startTimeMillis / 1000);
                } else if (pickTarget == 1) {
                    endTime.setText(formatDate(date));
                    endTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(endTimeMillis / 1000);
                } else if (pickTarget == 2) {
                    // The activity end keeps the picked minute and is stored as seconds, and the
                    // response mirrors it as a string.
                    setTextViewText(llLine_jssj, R.id.tv_middle, formatDateTime(date));

                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(pickedTimeMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time((pickedTimeMillis / 1000) + "");
                    }
                } else if (pickTarget == 3) {
                    // Same handling as the end-time branch, written to the start fields.
                    setTextViewText(llLine_kssj, R.id.tv_middle, formatDateTime(date));

                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(pickedTimeMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time((pickedTimeMillis / 1000) + "");
                    }
                }
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the current wheel values, and
                                // only then is the picker dismissed.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                });


        // The six flags enable the year, month, day, hour, minute and second columns. pickTarget
        // is still 0 at this point, so the hour and minute columns start off, and every row click
        // sets the flags again before build.
        pickerBuilder = builder.setType(new boolean[]{true, true, true, pickTarget == 2 || pickTarget == 3, pickTarget == 2 || pickTarget == 3, false})
                .isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Only 1 or 3 come from the menu. In edit mode showResult restores the value from the
     * response.
     */
    public int deliveryType = 1;//1自提
    public ArrayList<BaseMenuInfo> tihuoTypes = new ArrayList<>();

    /**
     * Offers two delivery modes, with ids "1" and "3", and defaults the label to pickup in store.
     */
    private void initTihuoType() {
        BaseMenuInfo pickupOption = new BaseMenuInfo();
        pickupOption.setName("到店自提");
        pickupOption.setId("1");

        BaseMenuInfo pickupDeliveryOption = new BaseMenuInfo();
        pickupDeliveryOption.setName("自提+配送");
        pickupDeliveryOption.setId("3");

        tihuoTypes.add(pickupOption);
        tihuoTypes.add(pickupDeliveryOption);

        tvTihuoType.setText("到店自提");

        // throttleFirst ignores repeat taps within 1500 ms, so one tap burst opens only one menu.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(tihuoTypes, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo baseMenuInfo) {
                        tvTihuoType.setText(baseMenuInfo.getName());
                        // The menu id is parsed, so deliveryType becomes 1 or 3.
                        deliveryType = Integer.valueOf(baseMenuInfo.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Sets every row's label, hint, input type and listener, then fills values from the response
     * when editing (bCreate false) or from the request when creating. New text watchers are added
     * on every run, so each extra call stacks another watcher on the same fields.
     */
    @Override
    public void showResult() {
        // One money filter instance is shared by both price fields.
        InputFilter filter = new MoneyValueFilter();
        InputFilter[] filters = {filter};
        BargainResponse data = mPresenter.getResponse();
        final boolean bCreate = data == null;
        updateBusinessTitles();

        // With no linked product name, the card shows its empty state and an add button that
        // starts the barcode lookup. Otherwise it shows the product's name, image and link type.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(v -> {
                mPresenter.searchProductByBarcode();
            });

        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setTextViewText(section0, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());

            Glide.with(mContext).load(mPresenter.getRequest().getRel_goods_img()).error(R.drawable.ls_default_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));


            // The tip depends on the service type: 3 means a linked service and 2 a linked
            // product.
            if (mPresenter.getServiceType() == 3) {
                TextView textView = section0.findViewById(R.id.tv_type_tip);
                textView.setText("已关联我的服务");
            } else if (mPresenter.getServiceType() == 2) {
                TextView textView = section0.findViewById(R.id.tv_type_tip);
                textView.setText("已关联我的商品");
            }

            section0.findViewById(R.id.tv_change).setOnClickListener(v -> {
                mPresenter.openProductSearch();
            });
            // The cancel button stays hidden, and its listener is attached only in create mode.
            // Tapping it clears the link and the sku id, returns to service type 2, and relabels
            // the stores from shopList.
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (TextUtils.isEmpty(mPresenter.getActivity_id())) {
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        mPresenter.getRequest().getExtend().setSkuId("");
                        section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                        mPresenter.setServiceType(2);
                        updateShopText(shopList);
                    }
                });
            }
        }

        setTextViewText(section1, R.id.tv_left, "商品信息");
        setViewVisibility(section1, R.id.tv_right, View.GONE);
        setTextViewText(llLine_spmc, R.id.tv_left, "活动名称");
        setEditHint(llLine_spmc, R.id.et_input, "不超过30个字");

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());


        setTextViewText(llLine_sptp, R.id.tv_left, "商品图片");
        llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener(view -> {
            mPresenter.pickCoverImage();
        });

        // Redraws the picture list if the adapter already exists, for example when this method
        // runs again.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        setTextViewText(llLine_kksl, R.id.tv_left, "可砍数量");
        setEditHint(llLine_kksl, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher());
        setTextViewText(llLine_kksl, R.id.tv_right, "件");


        setTextViewText(llLine_sfsyzs, R.id.tv_left, "小程序公开展示");
        llLine_sfsyzs.findViewById(R.id.tv_bottom).setVisibility(View.GONE);

        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.getRequest().setDisplay(isChecked ? 1 : 2);
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setDisplay(isChecked ? "1" : "2");
            }
        });

        setTextViewText(llLine_spyj, R.id.tv_left, "商品原价");
        setEditHint(llLine_spyj, R.id.et_input, "单独售卖价格");
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);

        ((EditText) llLine_spyj.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher());

        setTextViewText(llLine_spyj, R.id.tv_right, "元");


        setTextViewText(llLine_kjdj, R.id.tv_left, "砍价底价");
        setEditHint(llLine_kjdj, R.id.et_input, "单独售卖价格");
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(filters);

        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher());

        setTextViewText(llLine_kjdj, R.id.tv_right, "元");

        setTextViewText(llLine_twxq, R.id.tv_left, "图文详情");
        setEditHint(llLine_twxq, R.id.tv_right, "添加商品介绍，提货须知等");
        // Throttled opening of the detail editor. The result comes back through onActivityResult
        // with code 5 or through LSRichTextEvent.
        RxView.clicks(llLine_twxq).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mPresenter.editDetail();
        });

        setTextViewText(section2, R.id.tv_left, "活动信息");
        setViewVisibility(section2, R.id.tv_right, View.GONE);
        setTextViewText(llLine_kssj, R.id.tv_left, "开始时间");
        setTextViewText(llLine_kssj, R.id.tv_right, "可参与砍价");

        // Defaults the start to now, in seconds, so the start row need not be picked; isValid does
        // not check it.
        if (mPresenter.getRequest().getStart_time() <= 0) {
            mPresenter.getRequest().setStart_time(System.currentTimeMillis() / 1000);
        }


        // Full date plus hour and minute columns; pickTarget 3 routes the choice to the start
        // fields.
        llLine_kssj.setOnClickListener(view -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickTarget = 3;
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            pickerView = pickerBuilder.build();
            pickerView.show();
        });

        setTextViewText(llLine_jssj, R.id.tv_left, "结束时间");
        setTextViewText(llLine_jssj, R.id.tv_right, "截止发起砍价");
        llLine_jssj.setOnClickListener(view -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickTarget = 2;
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            pickerView = pickerBuilder.build();
            pickerView.show();
        });

        setTextViewText(llLine_kjyxq, R.id.tv_left, "砍价有效期");

        // Builds the menu from every DurationOption and preselects the one equal to the request's
        // duration. Each item gets the presenter, which receives the selection.
        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<SelectableItem> list = new ArrayList<>();
                for (DurationOption option : DurationOption.values()) {
                    SelectableItem item = new BargainItem(mPresenter, option.getDuration(), option.getTitle());
                    if (option.getDuration() == mPresenter.getRequest().getDuration()) {
                        item.setChoose(true);

                    }
                    list.add(item);
                }
                DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(list);
                dialog.show(getSupportFragmentManager(), "edit_dialog");
            }

        });

        setTextViewText(llLine_kjrs, R.id.tv_left, "砍价人数");
        setEditHint(llLine_kjrs, R.id.et_input, "达到该人数(含本人)砍至底价");
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher());
        setTextViewText(llLine_kjrs, R.id.tv_right, "人");

        setTextViewText(llLine_kkcs, R.id.tv_left, "可砍次数");
        setEditHint(llLine_kkcs, R.id.et_input, "同一活动每人最多帮砍次数");
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).addTextChangedListener(new MaxSupportTimesWatcher());
        setTextViewText(llLine_kkcs, R.id.tv_right, "次");


        // The description row stays hidden, although edit mode still writes its text and desc into
        // the request.
        llLine_hdsm.setVisibility(View.GONE);

        setTextViewText(section3, R.id.tv_left, "提货信息");
        setViewVisibility(section3, R.id.tv_right, View.GONE);


        setTextViewText(llLine_thmd, R.id.tv_left, "适用门店");


        // Labels the row from the store list that matches the current service type.
        if (mPresenter.getServiceType() == 2) {
            updateShopText(shopList);
        } else if (mPresenter.getServiceType() == 3) {
            updateShopText(marketingShopList);
        }

        // For type 2 the shop dialog can be edited. For type 3 it is read-only, because those
        // stores come from the linked marketing item.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(shopList);
                    dialog.show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(marketingShopList).setEditable(false);
                    dialog.show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        setTextViewText(llLine_thsj, R.id.tv_left, "提货日期");
        setEditHint(llLine_thsj, R.id.tv_right1, "选择开始日期");
        // Pickup dates use the date columns only, with pickTarget 0 for the start and 1 for the
        // end.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(view -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickTarget = 0;
            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            pickerView = pickerBuilder.build();
            pickerView.show();
        });
        setEditHint(llLine_thsj, R.id.tv_right2, "选择结束时间");
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(view -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickTarget = 1;
            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            pickerView = pickerBuilder.build();
            pickerView.show();
        });

        // Edit mode. Setting et_input text fires the watchers attached above, which write yuan
        // times 100 into the request. The explicit setter that follows each one then overwrites
        // that with the value parsed directly from the response. Response numbers arrive as
        // strings and go through BigDecimal, so they must be numeric and non-null.
        if (!bCreate) {
            setTextViewText(llLine_spmc, R.id.et_input, data.getGoods_name());
            mPresenter.getRequest().setGoods_name(data.getGoods_name());

            // A zero price leaves the field empty so that its hint stays visible.
            BigDecimal b = new BigDecimal(data.getOriginal_price());
            if (b.intValue() != 0) {
                setTextViewText(llLine_spyj, R.id.et_input, NumberFormatUtils.fenToYuan(data.getOriginal_price()));
                mPresenter.getRequest().setOriginal_price(new BigDecimal(data.getOriginal_price()).intValue());
            }

            b = new BigDecimal(data.getFloor_price());
            if (b.intValue() != 0) {
                setTextViewText(llLine_kjdj, R.id.et_input, NumberFormatUtils.fenToYuan(data.getFloor_price()));
                mPresenter.getRequest().setFloor_price(new BigDecimal(data.getFloor_price()).intValue());
            }

            if (data.getExtend() != null) {
                setBargainDetail(data.getExtend().getGoods_detail());
                mPresenter.getRequest().getExtend().setGoods_detail(data.getExtend().getGoods_detail());
            }

            // Response times are epoch seconds and are multiplied by 1000 for display.
            setTextViewText(llLine_kssj, R.id.tv_middle, DateUtils.formatDateMinute(Long.valueOf(data.getStart_time()) * 1000));
            mPresenter.getRequest().setStart_time(new BigDecimal(data.getStart_time()).longValue());

            setTextViewText(llLine_jssj, R.id.tv_middle, DateUtils.formatDateMinute(Long.valueOf(data.getEnd_time()) * 1000));
            mPresenter.getRequest().setEnd_time(new BigDecimal(data.getEnd_time()).longValue());

            // The display title is looked up from the response's duration value.
            setTextViewText(llLine_kjyxq, R.id.tv_right, DurationOption.fromDuration(data.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(data.getDuration());

            setTextViewText(llLine_kjrs, R.id.et_input, data.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(data.getUser_num()).intValue());

            setTextViewText(llLine_kkcs, R.id.et_input, String.valueOf(data.getMax_support_times()));
            mPresenter.getRequest().setMax_support_times(new BigDecimal(data.getMax_support_times()).intValue());

            ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(data.getDisplay(), "1"));
            mPresenter.getRequest().setDisplay(new BigDecimal(data.getDisplay()).intValue());

            setTextViewText(llLine_hdsm, R.id.tv_bottom, data.getDesc());
            mPresenter.getRequest().setDesc(data.getDesc());

            // Any delivery type other than 1 is shown as pickup plus delivery.
            deliveryType = data.getDelivery_type();
            tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        } else {

            // Create mode. Values come from the request, which a product selection may already
            // have filled.
            if (mPresenter.getRequest().getExtend() != null) {
                setBargainDetail(mPresenter.getRequest().getExtend().getGoods_detail());
            }


            setTextViewText(llLine_spmc, R.id.et_input, mPresenter.getRequest().getGoods_name());


            if (mPresenter.getRequest().getOriginal_price() != 0) {
                setTextViewText(llLine_spyj, R.id.et_input, NumberFormatUtils.formatLongMoney(mPresenter.getRequest().getOriginal_price()));
            }

            // The start hint shows the current time, matching the default set above, and the end
            // row shows a prompt.
            setEditHint(llLine_kssj, R.id.tv_middle, DateUtils.formatDateMinute(new Date().getTime()));
            setEditHint(llLine_jssj, R.id.tv_middle, "选择时间");
            setTextViewText(llLine_kjyxq, R.id.tv_right, DurationOption.fromDuration(mPresenter.getRequest().getDuration()).getTitle());
        }
        // The coupon view is refreshed in both modes with the current list, using mode 2.
        sendCouponView.showCoupons(2, couponList);

    }


    /**
     * Request code 5 carries rich-text detail in the "data" extra. Every result is also forwarded
     * to the image helper, which handles its own codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");
            mPresenter.setRichText(result);
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters here. The views are set up first, then the presenter requests start, then
     * the picker and error dialog are built, and only then does showResult bind everything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present, or this line throws.
        activityId = getIntent().getExtras().getString("activity_id");
        if (TextUtils.isEmpty(activityId)) {
            pickBargainGoods();
        }

        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.setupUploader();

        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);

        // Runs before showResult so the expand state and the delivery menu already exist.
        initView();

        mPresenter.getConfigInfo();
        mPresenter.getShopList();
        // The presenter receives the intent bundle after its config and shop requests have
        // started.
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建砍价活动",
                null, true);

        // Must come before showResult's row clicks, which build pickers from pickerBuilder. The
        // error dialog is also built before any search error can arrive.
        initTimePicker();
        initErrorDialog();
        showResult();

        // For request type 1, shows a notice whose only button is a confirm button; both callbacks
        // do nothing.
        if (mPresenter.getRequest().getType() == 1) {
            BaseConfirmDialog.ofFullOptions("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", new DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        }

        // Passes the type extra to showMessage, where "1" hides the coupon view.
        showMessage(getIntent().getExtras().getString("type"));
    }


    /**
     * Opens the product pre-choice screen with specs hidden. The choice returns through a
     * ProductSelectionHolder event.
     */
    private void pickBargainGoods() {
        Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs", false).navigation(mContext);
    }


    /**
     * Confirming the network error dialog finishes the screen.
     */
    private void initErrorDialog() {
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

    /**
     * Releases what onCreate registered and set up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        batchImageUtils.release();
    }

    /**
     * Reports each resume to the monitor, passing the key_refer_url extra when the intent has one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.BargainActivity",
                "com.quarinex.decoration.marketing.activity.BargainActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Removes the coupon with the event's c_bmd5 from both the local list and the request's
     * ticket_list.
     */
    public void onEventMainThread(CouponInfoHolder holder) {
        if (holder == null || holder.getInfo() == null) {
            return;
        }
        if (couponList != null) {

            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), holder.getInfo().getC_bmd5())) {
                    // Breaking right after the remove stops the for-each loop before its iterator
                    // sees the changed list.
                    couponList.remove(info);
                    break;
                }
            }

        }

        // Nothing more is needed when the request has no ticket list.
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }
        List<CouponInRequestInfo> ticket_list = mPresenter.getRequest().getExtend().getTicket_list();
        for (CouponInRequestInfo info : ticket_list) {
            if (TextUtils.equals(info.getCoupon_code(), holder.getInfo().getC_bmd5())) {
                mPresenter.getRequest().getExtend().getTicket_list().remove(info);
                break;
            }
        }
    }

    /**
     * The save button hands everything to the presenter's setLoading(false).
     */
    @OnClick(R2.id.tvSave)
    public void onViewClicked() {
        mPresenter.setLoading(false);
    }

    /**
     * Makes a new adapter and a horizontal layout manager on each call, then attaches the given
     * list.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> mLaterPublish) {
        picAdapter = new PicAdapter(this);
        picLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) picLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
        picAdapter.setData(mLaterPublish);
    }

    /**
     * Each finished upload is passed to the presenter's picture list.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry model) {
        mPresenter.addSharePic(model);
    }


    /**
     * Holds the picture, the status label and the delete icon of one picture row.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView statusView;
        public ImageView deleteView;

        public PicViewHolder(View v) {
            super(v);
            picView = v.findViewById(R.id.share_pic);
            statusView = v.findViewById(R.id.tv_upload_status);
            deleteView = v.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Rich text from the editor screen goes to the presenter.
     */
    public void onEventMainThread(LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }

    /**
     * Merges incoming coupons into couponList, skipping those whose c_bmd5 is already present,
     * then caps the list at ten.
     */
    public void onEventMainThread(CouponList couponList) {
        ArrayList<CouponDetailsInfo> temp = new ArrayList<>();

        if (couponList != null && couponList.getList() != null && !couponList.getList().isEmpty()) {


            for (int i = 0; i < couponList.getList().size(); i++) {
                boolean exist = false;
                // Duplicates are checked only against the current list, so the same coupon
                // appearing twice in one incoming list is added twice.
                for (int j = 0; j < this.couponList.size(); j++) {
                    if (TextUtils.equals(couponList.getList().get(i).getC_bmd5(), this.couponList.get(j).getC_bmd5())) {
                        exist = true;
                    }
                }
                if (!exist) {
                    temp.add(couponList.getList().get(i));
                }
            }

            this.couponList.addAll(temp);

            // With 8 existing coupons and 5 new distinct ones the list reaches 13. It keeps the
            // first 10, which are the 8 old ones and the first 2 new, and shows the ten-coupon
            // limit toast.
            if (this.couponList.size() > 10) {

                ArrayList<CouponDetailsInfo> temp1 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp1.add(this.couponList.get(i));
                }
                this.couponList = temp1;

                showToast("最多可选择10张优惠券");
            }
            sendCouponView.showCoupons(2, this.couponList);
        }


        // The ticket list is rebuilt from couponList even when the incoming list was empty. This
        // happens only when both the extend object and its ticket list exist.
        if (mPresenter.getRequest().getExtend() != null) {
            if (mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
                for (CouponDetailsInfo temp2 : this.couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(temp2.getC_bmd5());
                    mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        }


    }

    /**
     * Passes the chosen product to the presenter.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        mPresenter.chooseProduct(holder.getInfo());
    }

    /**
     * The name and image are stored first, so the linked-product card reads them from the request.
     */
    public void onEventMainThread(MarketingItemHolder holder) {
        mPresenter.getRequest().setRel_goods_name(holder.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(holder.getInfo().getSkuPic());
        mPresenter.chooseSalableMarketing(holder.getInfo());
    }

    /**
     * Ignores empty lists. Otherwise it replaces shopList, gives the first selected shop to the
     * coupon view, and relabels the store row.
     */
    public void onEventMainThread(ShopListHolder holder) {
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        shopList = holder.getShopList();
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        updateShopText(shopList);
    }

    /**
     * Wraps the code and name as a ShopInfo and sets it as the coupon view's first shop.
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
     * Ignores events without data; otherwise the presenter applies the product detail.
     */
    public void onEventMainThread(ProductDetailHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        mPresenter.chooseProductDetail(holder.getData());
    }

    /**
     * Ignores events without data; otherwise the presenter adds the category's goods.
     */
    public void onEventMainThread(CategoryHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        mPresenter.addCategoryGoods(holder.getData());
    }

    /**
     * Reloads the category tree, which shows the picker again through showGoodsCategories.
     */
    public void onEventMainThread(CategoryRefreshEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * Type 1 clears the local coupons and the request's ticket list; type 2 changes nothing.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (mPresenter.getRequest().getExtend() != null) {
                if (mPresenter.getRequest().getExtend().getTicket_list() != null) {
                    mPresenter.getRequest().getExtend().getTicket_list().clear();
                }
            }
        } else if (event.getType() == 2) {

        }
    }

    /**
     * Hides the whole linked-product card.
     */
    public void onEventMainThread(EmptyModel event) {
        section0.setVisibility(View.GONE);
    }

    /**
     * Finishes the screen.
     */
    public void onEventMainThread(CloseDialogEvent event) {
        finishActivity();
    }

    /**
     * Rebuilds the type 3 store list from the item's usable stores, each one preselected. The shop
     * dialog shows this list read-only.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        marketingShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean useStoreListBean : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(useStoreListBean.getUseStoreCode());
            shopInfo.setStorename(useStoreListBean.getUseStoreName());
            shopInfo.setSelect(true);
            marketingShopList.add(shopInfo);
        }
    }

    /**
     * Treats empty text and the literal "[]" as no detail; anything else shows the edited label.
     */
    @Override
    public void setBargainDetail(String goods_detail) {
        if (!TextUtils.isEmpty(goods_detail) && !TextUtils.equals("[]", goods_detail)) {
            setTextViewText(llLine_twxq, R.id.tv_right, "已编辑内容");
        } else {
            setTextViewText(llLine_twxq, R.id.tv_right, "");
        }
    }

}
