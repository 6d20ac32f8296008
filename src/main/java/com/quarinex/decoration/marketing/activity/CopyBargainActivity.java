/*
 * Lets the user fill in a bargain campaign form and submit it. When the presenter holds a
 * response, the form is prefilled from an existing campaign. onCreate prepares helpers and then
 * calls showResult, which labels every row, wires pickers and dialogs, and copies response values
 * into both the fields and the presenter's request. After that, text watchers, time picker
 * callbacks and event-bus handlers keep the request, and the response when present, in step with
 * each edit. Prices are yuan in the fields and fen in the model, and times are milliseconds in the
 * UI and seconds in the model. isValid checks the form in a fixed order and writes the remaining
 * fields into the request.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.model.ProductSelectionHolder;

import decoration.model.MarketingItemHolder;

import decoration.model.ShopListHolder;

import decoration.util.MoneyValueFilter;

import butterknife.BindView;
import butterknife.OnClick;

import account.SessionManager;

import app.common2.NetworkUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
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
import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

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

import app.util.NumberFormatUtils;
import app.util.DateUtils;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;

import app.common3.TitleBarHelper;

import app.channel.ChannelView;

import decoration.model2.ProductDetailHolder;
import decoration.model2.CouponList;
import decoration.model2.CategoryHolder;
import decoration.model2.CouponResetEvent;
import decoration.model2.CouponDeleteEvent;
import decoration.model2.CategoryTreeRefreshEvent;

import router.RoutePath;

import app.dialog.listener.DialogActionListener;

import decoration.common.DurationOption;

import app.marketing.BargainItem;
import app.marketing.SelectableItem;

import app.core2.ServiceHub;

import app.adapter.constants.StateLayout2;

import app.model.CodeNamePair;

import statusbar.StatusBarHelper;

/**
 * Activity reached through the route path "copybargain". It acts as the bargain view for
 * CopyBargainPresenter and takes upload callbacks from BatchImageUtils, passing each uploaded
 * picture on to the presenter.
 */
@RoutePath(path = "copybargain")
public class CopyBargainActivity extends BSBaseActivity<BargainContract.View, CopyBargainPresenter> implements BargainContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(R2.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    /**
     * Linked-product card. showResult shows its tv_content half when the request has a related
     * goods name, and its tv_none half otherwise.
     */
    @BindView(R2.id.section0)
    View section0;
    @BindView(R2.id.section1)
    View section1;
    /**
     * Each llLine_ view is a reusable row. showResult sets its tv_left label and fills whichever
     * of et_input, tv_middle, tv_right, tv_right1 or tv_right2 the row uses. isValid reads values
     * back from those same child ids, so the ids must stay in step between the two methods.
     */
    @BindView(R2.id.llLine_spmc)
    View llLine_spmc;
    @BindView(R2.id.llLine_sfsyzs)
    View llLine_sfsyzs;
    @BindView(R2.id.llLine_spyj)
    View llLine_spyj;
    @BindView(R2.id.llLine_kjdj)
    View llLine_kjdj;
    @BindView(R2.id.llLine_twxq)
    View llLine_twxq;
    @BindView(R2.id.llLine_kksl)
    View llLine_kksl;
    @BindView(R2.id.llLine_sptp)
    View llLine_sptp;
    @BindView(R2.id.rv_pic_list)
    RecyclerView rvPicList;
    @BindView(R2.id.section2)
    View section2;
    @BindView(R2.id.llLine_kssj)
    View llLine_kssj;
    @BindView(R2.id.llLine_jssj)
    View llLine_jssj;
    @BindView(R2.id.llLine_kkcs)
    View llLine_kkcs;
    @BindView(R2.id.llLine_kjrs)
    View llLine_kjrs;
    @BindView(R2.id.llLine_kjyxq)
    View llLine_kjyxq;
    @BindView(R2.id.llLine_hdsm)
    View llLine_hdsm;
    @BindView(R2.id.section3)
    View section3;
    @BindView(R2.id.llLine_thmd)
    View llLine_thmd;
    @BindView(R2.id.llLine_thsj)
    View llLine_thsj;
    @BindView(R2.id.use_coupon_view)
    UseCouponView useCouponView;
    @BindView(R2.id.send_coupon_view)
    SendCouponView sendCouponView;
    @BindView(R2.id.share_earn_view)
    ShareEarnView shareEarnView;

    /**
     * Created only by setPicAdapter. isValid treats a null adapter the same as an empty picture
     * list.
     */
    private PicAdapter picAdapter;
    @BindView(R2.id.cancel_order_view)
    CancelOrderView cancelOrderView;
    /**
     * Created first in onCreate, because onActivityResult and onDestroy both call it directly.
     */
    private BatchImageUtils imageUtils;
    /**
     * Rebuilt from timePickerBuilder on every time-row tap. The finish button in the custom layout
     * therefore always acts on the most recently built picker.
     */
    private TimePickerView timePicker;
    /**
     * Coupons chosen to be sent, each carrying its display info. The coupon codes are mirrored
     * into the request's ticket_list, and the CouponList handler caps this list at 10.
     */
    private ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    /**
     * Tells onTimeSelect which field the shared picker is editing: 0 is the pickup start date, 1
     * the pickup end date, 2 the campaign end time and 3 the campaign start time. Each row's click
     * handler sets it before building and showing the picker.
     */
    private int pickerType;
    /**
     * Last picked campaign start or end time in milliseconds. It is divided by 1000 before being
     * stored in the request or response.
     */
    private long pickedTimeMillis;

    private SelectChannelDialog channelDialog;
    /**
     * Stores used when the service type is 2, filled by showShopList and by ShopListHolder events.
     * The selection flags on these objects are what isValid turns into store_list.
     */
    private ArrayList<ShopInfo> storesForServiceTwo = new ArrayList<>();
    /**
     * Stores used when the service type is 3. onMarketingDetailLoaded rebuilds this list with
     * every store preselected, and the store dialog opens it read-only.
     */
    private ArrayList<ShopInfo> storesForServiceThree = new ArrayList<>();
    @BindView(R2.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R2.id.tv_shouqi)
    TextView tvShouqi;
    @BindView(R2.id.tv_zhankai)
    TextView tvZhankai;

    /**
     * 1 shows settingLayout with the collapse label visible; 2 hides settingLayout and shows the
     * expand label instead.
     */
    private int expandState = 1;
    /**
     * Delivery type written into the request by isValid: 1 for store pickup and 3 for pickup plus
     * delivery, parsed from the menu option ids.
     */
    private int deliveryType = 1;
    @BindView(R2.id.tv_tihuo_type)
    TextView tvTihuoType;
    /**
     * Filled by initDeliveryType, which runs only through initView from onCreate, so the two
     * options are added once.
     */
    private ArrayList<BaseMenuInfo> deliveryTypeOptions = new ArrayList<>();
    /**
     * Built by showNetworkErrorDialog during onCreate and shown by showSearchError. Confirming it
     * finishes the activity.
     */
    private BaseConfirmDialog networkErrorDialog;

    /**
     * Configured once in initTimePicker. The row click handlers change only its column set before
     * each build.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;

    @BindView(R2.id.tv_start_time)
    TextView startTime;
    @BindView(R2.id.tv_end_time)
    TextView endTime;
    @BindView(R2.id.tv_submit)
    TextView tvSave;
    /**
     * Pickup window bounds in milliseconds: the chosen start day at 00:00:00 and the chosen end
     * day at 23:59:59.
     */
    private long buyStartTimeMillis;
    private long buyEndTimeMillis;

    /**
     * Wires the collapse and expand labels, then applies expandState so the first layout matches
     * it (1 by default, so expanded). Last, it sets up the delivery type menu.
     */
    private void initView() {
        // Collapse and expand swap the same three visibilities and record the state, so the two
        // click handlers must stay mirror images of each other.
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

    /**
     * Builds two menu options whose ids "1" and "3" become deliveryType values on selection. The
     * label starts as store pickup to match the default deliveryType of 1.
     */
    private void initDeliveryType() {
        BaseMenuInfo pickupOption = new BaseMenuInfo();
        pickupOption.setName("到店自提");
        pickupOption.setId("1");
        BaseMenuInfo pickupDeliveryOption = new BaseMenuInfo();
        pickupDeliveryOption.setName("自提+配送");
        pickupDeliveryOption.setId("3");
        deliveryTypeOptions.add(pickupOption);
        deliveryTypeOptions.add(pickupDeliveryOption);

        tvTihuoType.setText("到店自提");
        // throttleFirst keeps only the first tap in each 1.5 second window, so a quick double tap
        // opens one menu dialog rather than two.
        RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2 baseMenuDialog = BaseMenuDialogV2.newInstance(deliveryTypeOptions, new BaseMenuDialogV2.MenuV2SelectListener() {
                    @Override
                    public void onSelect(BaseMenuInfo baseMenuInfo) {
                        tvTihuoType.setText(baseMenuInfo.getName());
                        // The option id is parsed to an int; for example, choosing pickup plus
                        // delivery turns "3" into deliveryType 3.
                        deliveryType = Integer.valueOf(baseMenuInfo.getId());
                    }
                });
                baseMenuDialog.show(getSupportFragmentManager(), null);
            }
        });
    }


    /**
     * The message "1" hides the send-coupon view. Separately, when the request type is 1, a notice
     * dialog says the pay-in-store tool is going offline soon and recommends the online-pay tool;
     * both dialog callbacks do nothing.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.equals(message, "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
        if (mPresenter.getRequest().getType() == 1) {
            BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.ofFullOptions("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", new DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
            baseConfirmDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Checks run top-down and stop at the first failure with a toast: name, pictures, original
     * price, floor price, quantity, end time, helper count of at least 2, cuts per person of at
     * least 1, stores, then pickup start and end. The method also writes into the request as it
     * goes, so a failure after the store check leaves store_list already written.
     */
    @Override
    public boolean isValid() {

        EditText etSpmc = ((EditText) llLine_spmc.findViewById(R.id.et_input));
        if (TextUtils.isEmpty(etSpmc.getText())) {
            showToast("请输入商品名称");
            return false;
        }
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
        if (TextUtils.isEmpty(((TextView) llLine_jssj.findViewById(R.id.tv_middle)).getText())) {
            showToast("请选择活动时间");
            return false;
        }
        // The text is read here but parsed only after the emptiness check below, so empty text
        // never reaches Integer.valueOf.
        String joinMenNum = ((EditText) llLine_kjrs.findViewById(R.id.et_input)).getText().toString();
        if (TextUtils.isEmpty(((EditText) llLine_kjrs.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价人数");
            return false;
        }
        if (Integer.valueOf(joinMenNum) < 2) {
            showToast("砍价人数不能小于2");
            return false;
        }
        EditText etKkcs = ((EditText) llLine_kkcs.findViewById(R.id.et_input));
        // Empty text fails before parsing thanks to the short-circuit; "0" parses and fails the
        // at-least-1 rule.
        if (TextUtils.isEmpty(etKkcs.getText()) || Integer.valueOf(etKkcs.getText().toString()) < 1) {
            showToast("请输入可砍次数");
            return false;
        }

        ArrayList<String> codes = new ArrayList<>();
        ArrayList<ShopInfo> storesMap = new ArrayList<>();
        // Picks the store list that matches the current service type. Any other type leaves the
        // empty list in place, so the store check below fails.
        if (mPresenter.getServiceType() == 2) {
            storesMap = storesForServiceTwo;
        } else if (mPresenter.getServiceType() == 3) {
            storesMap = storesForServiceThree;
        }
        // Collects the ids of stores flagged as selected; for example, three stores with two
        // selected give a store_list of two ids.
        for (ShopInfo shopInfo : storesMap) {
            if (shopInfo.isSelect()) {
                codes.add(shopInfo.getStoreid());
            }
        }
        if (codes.isEmpty()) {
            showToast("请选择门店");
            return false;
        } else {
            mPresenter.getRequest().getExtend().setStore_list(codes);
        }

        if (TextUtils.isEmpty(startTime.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }

        // The coupon-use switch maps open to flag 2 and closed to flag 1.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        // With sharing on, a zero commission is rejected. The commission must also be below the
        // floor price times 100: a floor of 9.9 becomes 990, so any getMoney() value of 990 or
        // more fails.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else {
                if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) llLine_kjdj.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                    showToast("佣金金额不能大于商品价格");
                    return false;
                }
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);

            // The share type string is parsed to an int, so getType() must return digits here.
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" sends three separate amounts (com, enrol and recruit). Every other
            // type sends the single money value as com.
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
        // The refund flag is 1 when the cancel-order switch is on and 0 when it is off.
        if (cancelOrderView.isOpen()) {
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }
        // Sends whatever the delivery menu or the response prefill last stored.
        mPresenter.getRequest().setDelivery_type(deliveryType);
        return true;
    }

    /**
     * A shop loading failure ends the screen: the message is shown as a toast and the activity
     * finishes.
     */
    @Override
    public void showShopError(String msg) {
        ToastUtil.showToast(mContext, msg);
        finishActivity();
    }

    /**
     * Expects a non-empty list. The first shop becomes the send-coupon view's second shop, and the
     * whole list replaces the type-2 stores before the store summary row is redrawn.
     */
    @Override
    public void showShopList(ArrayList<ShopInfo> shops) {
        storesForServiceTwo = shops;
        sendCouponView.setSecondShopInfo(shops.get(0));
        updateStoreSummary(storesForServiceTwo);
    }

    @Override
    public void showGoodsCategories(List<GoodsCategoryTreeModel.ResultBean> infoList) {
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(infoList);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Returns the same builder with an aspect ratio set: 1:1 normally, or 9998:9999 when the build
     * brand, model or manufacturer string contains the checked text.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        int x = 1, y = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            x = 9998;
            y = 9999;
        }
        options.setAspectRatio(x, y);
        return options;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * Shows the prebuilt network error dialog. Does nothing if onCreate has not built it yet.
     */
    @Override
    public void showSearchError() {
        if (networkErrorDialog != null) {
            networkErrorDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Dismisses the channel dialog after goods are added, but only while it is still attached to
     * the fragment manager.
     */
    @Override
    public void onGoodsAdded() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Offers two routes when a product is not found. The dialog's show callback loads the goods
     * category tree and the dismiss callback opens product search; both then close the dialog.
     * channelDialog is kept in a field so onGoodsAdded can close it later.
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
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Joins each config list into one block with a CRLF after every entry; for example, ["a","b"]
     * becomes "a\r\nb\r\n", and an empty list gives "".
     */
    @Override
    public void showConfigInfo(ConfigInfoResponse data) {
        String couponStr = "";
        String shareStr = "";
        String rulesStr = "";
        for (String coupon : data.getUseCoupon()) {
            couponStr += coupon + "\r\n";
        }
        useCouponView.setRules(couponStr);
        for (String share : data.getSharedes()) {
            shareStr += share + "\r\n";
        }
        shareEarnView.setRules(shareStr);
        for (String rule : data.getCanceldes()) {
            rulesStr += rule + "\r\n";
        }
        cancelOrderView.setRules(rulesStr);
    }

    @Override
    public void showConfigError(String msg) {

    }


    @Override
    public CopyBargainPresenter createPresenter() {
        return new CopyBargainPresenter();
    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * Called by BatchImageUtils for each uploaded picture, which is handed straight to the
     * presenter.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        mPresenter.addSharePic(entry);
    }

    /**
     * Called at the end of onCreate. It first sets up every row's labels, hints, input types,
     * filters, watchers and click handlers, then copies the presenter's response into the fields
     * and the request if a response exists. Watchers are attached before the prefill, so each
     * EditText filled below also fires its watcher and rewrites the same request field.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showResult() {
        // One MoneyValueFilter array is shared by the original-price and floor-price fields.
        InputFilter[] inputFilters = new InputFilter[1];
        MoneyValueFilter moneyFilter = new MoneyValueFilter();
        inputFilters[0] = moneyFilter;
        BargainResponse response = mPresenter.getResponse();
        boolean hasResponse = response != null;
        updateBindTips();
        // No related goods name means nothing is linked: show the empty half, whose add button
        // starts a barcode product search.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(view -> mPresenter.searchProductByBarcode());
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setTextViewText(section0, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());
            Glide.with(mContext).load(mPresenter.getRequest().getRel_goods_img())
                    .error(R.drawable.ls_default_icon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));
            // The link tip reads as a linked service for type 3 and as a linked product for type
            // 2.
            if (mPresenter.getServiceType() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (mPresenter.getServiceType() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_change).setOnClickListener(view -> mPresenter.openProductSearch());
            // The cancel link is hidden. Its handler, attached only when there is no activity id,
            // clears the linked product names and sku id, shows the empty card, returns to service
            // type 2 and redraws the type-2 store summary.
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
                        updateStoreSummary(storesForServiceTwo);
                    }
                });
            }

        }
        setTextViewText(section1, R.id.tv_left, "商品信息");
        setViewVisibility(section1, R.id.tv_right, View.GONE);
        setTextViewText(llLine_spmc, R.id.tv_left, "活动名称");
        // The name field is single-line and capped at 30 characters by a LengthFilter, matching
        // its hint.
        setTextViewHint(llLine_spmc, R.id.et_input, "不超过30个字");
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher(CopyBargainActivity.this));


        setTextViewText(llLine_sptp, R.id.tv_left, "商品图片");
        llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener(v -> {
            mPresenter.pickPhotos();
        });
        // Pictures may have been set before showResult runs, so an existing adapter is refreshed.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }


        // The quantity row accepts digits only; GoodsNumWatcher turns the text into goods_num.
        setTextViewText(llLine_kksl, R.id.tv_left, "可砍数量");
        setTextViewHint(llLine_kksl, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kksl.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher(CopyBargainActivity.this));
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
        setTextViewHint(llLine_spyj, R.id.et_input, "单独售卖价格");
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher(CopyBargainActivity.this));
        setTextViewText(llLine_spyj, R.id.tv_right, "元");

        setTextViewText(llLine_kjdj, R.id.tv_left, "砍价底价");
        setTextViewHint(llLine_kjdj, R.id.et_input, "单独售卖价格");
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) llLine_kjdj.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher(CopyBargainActivity.this));
        setTextViewText(llLine_kjdj, R.id.tv_right, "元");

        setTextViewText(llLine_twxq, R.id.tv_left, "图文详情");
        setTextViewHint(llLine_twxq, R.id.tv_right, "添加商品介绍，提货须知等");
        // Throttled like the delivery menu so a double tap opens the description editor once. Rich
        // text later arrives through onActivityResult with request code 5 or through an
        // LSRichTextEvent, and both are passed to setRichText.
        RxView.clicks(llLine_twxq).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> mPresenter.openDescriptionEditor());
        setTextViewText(section2, R.id.tv_left, "活动信息");
        setViewVisibility(section2, R.id.tv_right, View.GONE);
        setTextViewText(llLine_kssj, R.id.tv_left, "开始时间");
        setTextViewText(llLine_kssj, R.id.tv_right, "可参与砍价");
        // A missing or non-positive start time defaults to now in seconds; for example, a clock of
        // 1,500,123 ms stores 1,500.
        if (mPresenter.getRequest().getStart_time() <= 0) {
            mPresenter.getRequest().setStart_time(System.currentTimeMillis() / 1000);
        }
        // The campaign start and end rows show year-to-minute columns before building; the pickup
        // rows further down show year-to-day only.
        llLine_kssj.setOnClickListener(view -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 3;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            timePicker = timePickerBuilder.build();
            timePicker.show();
        });
        setTextViewText(llLine_jssj, R.id.tv_left, "结束时间");
        setTextViewText(llLine_jssj, R.id.tv_right, "截止发起砍价");
        llLine_jssj.setOnClickListener(view -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 2;
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            timePicker = timePickerBuilder.build();
            timePicker.show();
        });
        setTextViewText(llLine_kjyxq, R.id.tv_left, "砍价有效期");
        // Builds one selectable item per DurationOption, marking the item whose duration equals
        // the request's. Each BargainItem receives the presenter so it can apply a selection.
        llLine_kjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelectableItem> items = new ArrayList<>();
                for (DurationOption option : DurationOption.values()) {
                    SelectableItem item = new BargainItem((BargainContract.Presenter) mPresenter, option.getDuration(), option.getTitle());
                    if (option.getDuration() == mPresenter.getRequest().getDuration()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }
                DecorationMenuDialog editDialog = DecorationMenuDialog.newInstance(items);
                editDialog.show(getSupportFragmentManager(), "edit_dialog");
            }
        });
        setTextViewText(llLine_kjrs, R.id.tv_left, "砍价人数");
        setTextViewHint(llLine_kjrs, R.id.et_input, "达到该人数才可砍至底价");
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kjrs.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher(CopyBargainActivity.this));
        setTextViewText(llLine_kjrs, R.id.tv_right, "人");
        setTextViewText(llLine_kkcs, R.id.tv_left, "可砍次数");
        setTextViewHint(llLine_kkcs, R.id.et_input, "同一活动每人最多帮砍次数");
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_kkcs.findViewById(R.id.et_input)).addTextChangedListener(new MaxSupportTimesWatcher(CopyBargainActivity.this));
        setTextViewText(llLine_kkcs, R.id.tv_right, "次");
        llLine_hdsm.setVisibility(View.GONE);
        setTextViewText(section3, R.id.tv_left, "提货信息");
        setViewVisibility(section3, R.id.tv_right, View.GONE);
        setTextViewText(llLine_thmd, R.id.tv_left, "适用门店");
        // Summarizes the store list that matches the current service type; other types leave the
        // row untouched.
        if (mPresenter.getServiceType() == 2) {
            updateStoreSummary(storesForServiceTwo);
        } else if (mPresenter.getServiceType() == 3) {
            updateStoreSummary(storesForServiceThree);
        }
        // Type-2 stores open an editable choice dialog. Type-3 stores open read-only and are all
        // preselected by onMarketingDetailLoaded.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(storesForServiceTwo);
                    dialog.show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(storesForServiceThree).setEditable(false);
                    dialog.show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        setTextViewText(llLine_thsj, R.id.tv_left, "提货日期");
        setTextViewHint(llLine_thsj, R.id.tv_right1, "选择开始日期");
        // Pickup dates use year, month and day only; onTimeSelect then widens the chosen day to
        // its first or last second.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 0;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            timePicker = timePickerBuilder.build();
            timePicker.show();
        });
        setTextViewHint(llLine_thsj, R.id.tv_right2, "选择结束时间");
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(v -> {
            NetworkUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 1;
            timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            timePicker = timePickerBuilder.build();
            timePicker.show();
        });

        // Prices come back in fen and are shown as yuan through fenToYuan, and a zero price leaves
        // its field empty. Times come back in seconds and are multiplied by 1000 for display.
        if (hasResponse) {
            setTextViewText(llLine_spmc, R.id.et_input, response.getGoods_name());
            mPresenter.getRequest().setGoods_name(response.getGoods_name());
            if (new BigDecimal(response.getOriginal_price()).intValue() != 0) {
                setTextViewText(llLine_spyj, R.id.et_input, NumberFormatUtils.fenToYuan(response.getOriginal_price()));
                mPresenter.getRequest().setOriginal_price(new BigDecimal(response.getOriginal_price()).intValue());
            }
            if (new BigDecimal(response.getFloor_price()).intValue() != 0) {
                setTextViewText(llLine_kjdj, R.id.et_input, NumberFormatUtils.fenToYuan(response.getFloor_price()));
                mPresenter.getRequest().setFloor_price(new BigDecimal(response.getFloor_price()).intValue());
            }
            if (response.getExtend() != null) {
                setBargainDetail(response.getExtend().getGoods_detail());
                mPresenter.getRequest().getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            }

            setTextViewText(llLine_kksl, R.id.et_input, hasResponse ? response.getGoods_num() : "");
            // BigDecimal lets a decimal string such as "12.0" parse, and intValue drops the
            // fraction.
            mPresenter.getRequest().setGoods_num(hasResponse ? new BigDecimal(response.getGoods_num()).intValue() : 0);
            setTextViewText(llLine_kssj, R.id.tv_middle, DateUtils.formatDateMinute(Long.valueOf(response.getStart_time()) * 1000));
            mPresenter.getRequest().setStart_time(new BigDecimal(response.getStart_time()).longValue());
            setTextViewText(llLine_jssj, R.id.tv_middle, DateUtils.formatDateMinute(Long.valueOf(response.getEnd_time()) * 1000));
            mPresenter.getRequest().setEnd_time(new BigDecimal(response.getEnd_time()).longValue());
            // fromDuration maps the stored duration back to its DurationOption so the row shows
            // that option's title.
            setTextViewText(llLine_kjyxq, R.id.tv_right, DurationOption.fromDuration(response.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(response.getDuration());
            setTextViewText(llLine_kjrs, R.id.et_input, response.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(response.getUser_num()).intValue());
            setTextViewText(llLine_kkcs, R.id.et_input, "" + response.getMax_support_times());
            mPresenter.getRequest().setMax_support_times(new BigDecimal(response.getMax_support_times()).intValue());
            ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
            // The checkbox was set from the display string just above; the request receives the
            // same value parsed to an int.
            mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());

            if (hasResponse && response.getExtend() != null) {
                // Pickup dates are displayed only when both bounds are non-zero, but the request
                // copies both bounds either way, zeros included.
                if (response.getExtend().getBuy_start_time() != 0 && response.getExtend().getBuy_end_time() != 0) {
                    setTextViewText(llLine_thsj, R.id.tv_right1, DateUtils.formatDateMillis(hasResponse ? response.getExtend().getBuy_start_time() * 1000 : 0));
                    setTextViewText(llLine_thsj, R.id.tv_right2, DateUtils.formatDateMillis(hasResponse ? response.getExtend().getBuy_end_time() * 1000 : 0));
                }
            }
            mPresenter.getRequest().getExtend().setBuy_start_time(hasResponse && response.getExtend() != null ? response.getExtend().getBuy_start_time() : 0);
            mPresenter.getRequest().getExtend().setBuy_end_time(hasResponse && response.getExtend() != null ? response.getExtend().getBuy_end_time() : 0);

            // Any delivery type other than 1 is labelled as pickup plus delivery.
            deliveryType = response.getDelivery_type();
            tvTihuoType.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
            // Rebuilds both coupon lists from the response in one loop. selectedCoupons gets the
            // display info and ticket_list gets only the codes, so the two lists stay
            // index-aligned.
            if (response.getExtend() != null && response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                selectedCoupons.clear();
                mPresenter.getRequest().getExtend().getTicket_list().clear();

                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(new BigDecimal(couponInRequestInfo.getCoupon_amt()).intValue());
                    couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                    selectedCoupons.add(couponDetailsInfo);

                    CouponInRequestInfo info = new CouponInRequestInfo();
                    info.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    mPresenter.getRequest().getExtend().getTicket_list().add(info);
                }
                sendCouponView.bindCoupons(2, selectedCoupons, false);
                sendCouponView.showChecked();
            }
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);

            // Share type 5 restores three amounts; any other enabled type restores the single com
            // value.
            if (response.getExtend() != null && response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                if (5 == response.getExtend().getShare_key_type()) {
                    shareEarnView.setEarnAmounts("" + response.getExtend().getCom(), "" + response.getExtend().getEnrol_amount(), "" + response.getExtend().getRecruit_amount());
                } else {
                    shareEarnView.setMoney("" + response.getExtend().getCom());
                }
            }
            // The share and cancel-order toggles are made clickable after prefill, whatever their
            // restored state.
            shareEarnView.setToggleClickable(true);
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            cancelOrderView.setToggleClickable(true);
        }
    }

    /**
     * Walks the list backwards so that, among the selected stores, the name kept is the first one
     * in list order. One selection shows that name, three show "已选择3家门店", and none shows the
     * prompt to choose stores.
     */
    private void updateStoreSummary(ArrayList<ShopInfo> storesMap) {
        String safe_store_name = "";
        int count = 0;
        for (int i = storesMap.size() - 1; i >= 0; i--) {
            if (storesMap.get(i).isSelect()) {
                safe_store_name = storesMap.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            setTextViewText(llLine_thmd, R.id.tv_right, safe_store_name);
        } else if (count > 1) {
            setTextViewText(llLine_thmd, R.id.tv_right, "已选择" + count + "家门店");
        } else {
            setTextViewText(llLine_thmd, R.id.tv_right, "请选择门店");
        }
    }

    /**
     * No-op TextWatcher base for the top-level field watchers. Being an inner class, each subclass
     * supplies its enclosing activity through activity.super().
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
     * Request code 5 carries rich text in the "data" extra. Every result, that one included, is
     * then also passed to imageUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String richInfoStr = data.getStringExtra("data");
            mPresenter.setRichText(richInfoStr);
        }
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters. imageUtils exists before any result or destroy callback can reach it,
     * initView runs before showResult, and setBundle runs before showResult, which reads the
     * presenter's request and response. The time picker builder and the error dialog are prepared
     * before any row or search error can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.setupUploader();
        ServiceHub.release(this);
        initView();
        mPresenter.getConfigInfo();
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建砍价活动", null, true);
        initTimePicker();
        showNetworkErrorDialog();
        showResult();
    }

    /**
     * Only builds the dialog; showSearchError is what displays it.
     */
    private void showNetworkErrorDialog() {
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
     * The selectable range starts at the current day and time and ends at a fixed far-off day. The
     * column set passed here depends on pickerType at this moment (0 on the first call, so no hour
     * or minute columns), but every row handler overrides it before building. The custom finish
     * button pushes the wheel value through returnData to onTimeSelect and then closes the picker.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE)
        );
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);

        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(CopyBargainActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so campaign times land on whole minutes.
                date.setSeconds(0);
                if (pickerType == 0) {
                    startTime.setText(formatDate(date));
                    // The chosen day is reparsed at 00:00:00 and stored in seconds. The end day
                    // uses 23:59:59, so a window that starts and ends on the same day spans 86,399
                    // seconds.
                    buyStartTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_start_time(buyStartTimeMillis / 1000);
                    }
                } else if (pickerType == 1) {
                    endTime.setText(formatDate(date));
                    buyEndTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_end_time(buyEndTimeMillis / 1000);
                    }
                } else if (pickerType == 2) {
                    // Campaign times keep the picked minute and are stored as seconds: a long in
                    // the request and a string in the response.
                    setTextViewText(llLine_jssj, R.id.tv_middle, formatDateTime(date));
                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(pickedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(pickedTimeMillis / 1000 + "");
                    }
                } else if (pickerType == 3) {
                    setTextViewText(llLine_kssj, R.id.tv_middle, formatDateTime(date));
                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(pickedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time(pickedTimeMillis / 1000 + "");
                    }
                }
            }
        }).setDate(selectedDate).setRangDate(selectedDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, pickerType == 2 || pickerType == 3, pickerType == 2 || pickerType == 3, false})
                .isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Each call builds a new SimpleDateFormat with the default locale and time zone.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private String formatDateCompact(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /*图片*/
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set only through setData. getItemCount dereferences it, so setData must run before the
         * RecyclerView asks for items.
         */
        private List<BBSSharePicEntry> picList;
        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return picList.size();
        }

        /**
         * A local raw uri, when present, takes priority over the web url. Delete removes the item
         * at this bind's position, calls submitBargain, and then redraws every row so the
         * positions are rebound.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder vh = (PicViewHolder) holder;
            final BBSSharePicEntry entry = picList.get(position);
            String url = "";
            if (entry.rawUri != null) {
                url = entry.rawUri.toString();
            }
            String localUrl = TextUtils.isEmpty(url) ? entry.picWebUrl : url;
            // getContextStatic supplies the activity's mContext for Glide.
            Glide.with(getContextStatic(CopyBargainActivity.this)).load(localUrl).placeholder(R.drawable.ls_default_icon).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).dontAnimate().into(vh.picView);
            vh.picDeleteView.setVisibility(View.VISIBLE);
            vh.picDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picList.remove(position);
                    mPresenter.submitBargain();
                    notifyDataSetChanged();

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> bbsSharePicEntries) {
            picList = bbsSharePicEntries;
            notifyDataSetChanged();
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView uploadStatusView;
        private ImageView picDeleteView;

        /**
         * Looks up the picture, upload status and delete views once per holder.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.share_pic);
            uploadStatusView = itemView.findViewById(R.id.tv_upload_status);
            picDeleteView = itemView.findViewById(R.id.share_pic_del);
        }

    }

    private LinearLayoutManager layoutManager;

    /**
     * Each call replaces both the adapter and the layout manager; the picture list scrolls
     * horizontally.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> picList) {
        picAdapter = new PicAdapter(this);
        picAdapter.setData(picList);
        layoutManager = new LinearLayoutManager(CopyBargainActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(layoutManager);
        rvPicList.setAdapter(picAdapter);
    }

    /**
     * An empty detail or "[]" clears the row; any other content shows the edited-content label.
     */
    @Override
    public void setBargainDetail(String goodsDetail) {
        if (TextUtils.isEmpty(goodsDetail) || "[]".equals(goodsDetail)) {
            setTextViewText(llLine_twxq, R.id.tv_right, "");
        } else {
            setTextViewText(llLine_twxq, R.id.tv_right, "已编辑内容");
        }
    }

    /**
     * A missing child id is skipped without error.
     */
    private void setTextViewHint(View view, int resId, String text) {
        TextView tv = view.findViewById(resId);
        if (tv != null) {
            tv.setHint(text);
        }
    }

    private void setViewVisibility(View view, int resId, int visibility) {
        View subView = view.findViewById(resId);
        if (subView != null) {
            subView.setVisibility(visibility);
        }
    }

    /**
     * Besides setting text, this reveals a GONE TextView, so writing text can undo an earlier
     * setViewVisibility(GONE) on the same child.
     */
    private void setTextViewText(View view, int resId, String text) {
        TextView tv = view.findViewById(resId);
        if (tv != null) {
            tv.setText(text);
        }
        if (tv != null && View.GONE == tv.getVisibility()) {
            tv.setVisibility(View.VISIBLE);
        }
    }


    private static Context getContextStatic(CopyBargainActivity activity) {
        return activity.mContext;
    }

    /**
     * The presenterFor accessors give the top-level watcher classes the activity's mPresenter. All
     * eighteen return the same instance, which the callers cast to CopyBargainPresenter.
     */
    public static ExBasePresenter presenterForOriginalPriceRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForOriginalPriceCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForOriginalPriceSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForFloorPriceRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForFloorPriceCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForFloorPriceSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForUserNumRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForUserNumCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForUserNumSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForMaxSupportTimesRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForMaxSupportTimesCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForMaxSupportTimesSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNameRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNameCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNameSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNumRequest(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNumCheck(CopyBargainActivity activity) {
        return activity.mPresenter;
    }

    public static ExBasePresenter presenterForGoodsNumSet(CopyBargainActivity activity) {
        return activity.mPresenter;
    }


    @Override
    public StateLayout2 getStateLayout() {
        return null;
    }

    /**
     * Type 1 clears the selected coupons and the request's ticket_list; type 2 does nothing.
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 2) {

        }
    }

    /**
     * Removes the first coupon with a matching code from each list. Breaking right after the
     * remove stops the for-each before it can step past the modified list and throw
     * ConcurrentModificationException.
     */
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event != null && event.getInfo() != null) {
            if (selectedCoupons != null) {
                for (CouponDetailsInfo info : selectedCoupons) {
                    if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        selectedCoupons.remove(info);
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

    /**
     * Reports the resume to Monitor with the "key_refer_url" intent extra, or null when there is
     * no intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CopyBargainActivity", "com.quarinex.decoration.marketing.activity.CopyBargainActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Undoes onCreate's setup: ServiceHub.delete pairs with the earlier release call, and
     * imageUtils is released.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        imageUtils.release();
    }

    /**
     * The rich text from the event replaces the presenter's description through setRichText.
     */
    public void onEventMainThread(final LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }

    /**
     * Merges new coupons after the existing selection. Only codes already selected are dropped;
     * incoming entries are not compared with each other. For example, 8 selected plus 5 new
     * distinct coupons make 13, which is cut to the first 10 with a toast. ticket_list is then
     * rebuilt from selectedCoupons even when no new coupons arrived.
     */
    public void onEventMainThread(CouponList couponList) {
        ArrayList<CouponDetailsInfo> couponDetailsInfo = new ArrayList<>();
        if (couponList != null && couponList.getList() != null && !couponList.getList().isEmpty()) {
            for (int i = 0; i < couponList.getList().size(); i++) {
                boolean isReduplicate = false;
                for (int i1 = 0; i1 < selectedCoupons.size(); i1++) {
                    if (TextUtils.equals(couponList.getList().get(i).getC_bmd5(), selectedCoupons.get(i1).getC_bmd5())) {
                        isReduplicate = true;
                    }
                }
                if (!isReduplicate) {
                    couponDetailsInfo.add(couponList.getList().get(i));
                }

            }
            selectedCoupons.addAll(couponDetailsInfo);
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> infos = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    infos.add(selectedCoupons.get(i));
                }
                // Replaces the list object rather than trimming it, so later reads use the new
                // 10-item list.
                selectedCoupons = infos;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.showCoupons(2, selectedCoupons);
        }

        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            mPresenter.getRequest().getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : selectedCoupons) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_code(info.getC_bmd5());
                mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    /**
     * The chosen product is handed to the presenter.
     */
    public void onEventMainThread(ProductSelectionHolder event) {
        mPresenter.selectProduct(event.getInfo());
    }

    /**
     * Name and image go into the request before the presenter processes the chosen marketing item.
     */
    public void onEventMainThread(MarketingItemHolder event) {
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPic());
        mPresenter.onChooseSalableMarketing(event.getInfo());
    }

    /**
     * A non-empty list replaces the type-2 stores, the first selected shop becomes the send-coupon
     * view's second shop, and the summary is redrawn. Null or empty events are ignored.
     */
    public void onEventMainThread(ShopListHolder event) {
        if (event != null && event.getShopList() != null && !event.getShopList().isEmpty()) {
            storesForServiceTwo = event.getShopList();
            for (ShopInfo shop : storesForServiceTwo) {
                if (shop.isSelect()) {
                    sendCouponView.setSecondShopInfo(shop);
                    break;
                }
            }
            updateStoreSummary(storesForServiceTwo);
        }
    }

    /**
     * A code and name pair becomes the send-coupon view's first shop, with the code as the store
     * id.
     */
    public void onEventMainThread(CodeNamePair info) {
        if (info == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(info.getName());
        shopInfo.setStoreid(info.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Only non-null product detail reaches the presenter.
     */
    public void onEventMainThread(ProductDetailHolder data) {
        if (data != null && data.getData() != null) {
            mPresenter.applyProductDetail(data.getData());
        }
    }

    public void onEventMainThread(CategoryHolder data) {
        if (data != null && data.getData() != null) {
            mPresenter.addCategoryGoods(data.getData());
        }
    }

    /**
     * Any non-null refresh event reloads the goods category tree.
     */
    public void onEventMainThread(CategoryTreeRefreshEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategoryTree();
    }

    /**
     * The submit tap only calls mPresenter.setLoading(false); isValid is not called anywhere in
     * this class.
     */
    @OnClick(R2.id.tv_submit)
    public void onViewClicked() {
        mPresenter.setLoading(false);
    }

    /**
     * Rebuilds the type-3 stores from the detail's use-store list, copying code and name and
     * marking each store selected.
     */
    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail data) {
        List<SalableMarketingDetail.UseStoreListBean> useStores = data.getUseStoreList();
        storesForServiceThree = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean storeInfo : useStores) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(storeInfo.getUseStoreCode());
            shopInfo.setStorename(storeInfo.getUseStoreName());
            shopInfo.setSelect(true);
            storesForServiceThree.add(shopInfo);
        }
    }

    /**
     * Business type "2" or "1" picks the matching title and tips strings for the link card; any
     * other value leaves the layout's own text.
     */
    private void updateBindTips() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setTextViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setTextViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }
}
