/*
 * Runs the form for creating a group-buying activity from a copy. The presenter holds a request
 * object and, when one was loaded, a response. refreshPage builds every form row and, if a
 * response exists, fills the rows from it and copies its values into the request. Text watchers,
 * checkbox listeners, the time picker and the onEventMainThread handlers keep the request in step
 * with user edits, and most of them also update the response so a later refreshPage redraws the
 * same values. isFormValid checks the fields according to the activity type and writes the
 * remaining derived fields into the request before submission.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.channel.ChannelView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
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
import com.quarinex.decoration.marketing.presenter.CopyBuyingPresenter;
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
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

import app.dialog.listener.DialogActionListener;
import app.core2.ServiceHub;
import decoration.model2.CategoryHolder;
import decoration.model2.CouponDeleteEvent;
import decoration.model2.CouponList;
import decoration.model2.CouponResetEvent;
import decoration.model2.ProductDetailHolder;
import events.RefreshEvent;
import decoration.model2.ValueBean;
import decoration.util.MoneyValueFilter;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;
import app.marketing.GroupBuyingItem;
import app.marketing.SelectableItem;
import decoration.common.DurationOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import router.RoutePath;
import com.jakewharton.rxbinding2.view.RxView;
import decoration.model.MarketingItemHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model.ShopListHolder;
import account.SessionManager;
import app.adapter.constants.StateLayout2;
import statusbar.StatusBarHelper;
import app.model.CodeNamePair;
import app.common3.TitleBarHelper;
import app.common2.NetworkUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 复制拼团页面
 */
@RoutePath(path = "copygroupbuy")
public class CopyBuyingActivity extends BSBaseActivity<GroupBuyingContract.View, CopyBuyingPresenter> implements GroupBuyingContract.View, BatchImageUtils.PicUploadCallback {

    @BindView(4496)
    public TitleBarLayout titleBarLayout;
    /**
     * Row for the maximum number of items on sale. setStep hides it for type 4, and isFormValid
     * requires it only for other types; its watcher writes goods_num.
     */
    @BindView(3861)
    public View llLine_zdsms;

    /**
     * Row for the original price, entered in yuan. Its watcher stores the value in the request as
     * an integer times 100.
     */
    @BindView(3854)
    public View llLine_spyj;
    /**
     * Row for the goods pictures. Tapping its add button asks the presenter to pick images, which
     * are shown in rvPicList.
     */
    @BindView(3853)
    public View llLine_sptp;
    @BindView(3852)
    public View llLine_spmc;
    /**
     * Shown in onCreate. setStep swaps it out for llCjt when the type is 4.
     */
    @BindView(3917)
    public LinearLayout llXrt;
    @BindView(3812)
    public LinearLayout llCjt;
    @BindView(3815)
    public LinearLayout llContent;
    @BindView(3834)
    public View llLine_dztj;
    @BindView(3859)
    public View llLine_twxq;

    @BindView(3912)
    public View ll_type_1;

    @BindView(3856)
    public View llLine_thmd;
    @BindView(3857)
    public View llLine_thsj;

    /**
     * Row for the public-display switch. setStep hides it for type 4.
     */
    @BindView(3837)
    public View llLine_isshow;

    /**
     * Row for the type-4 group-purchase cap. Its watcher writes goods_num, the same field as the
     * max-sale row.
     */
    @BindView(3855)
    public View llLine_tgsx;
    /**
     * Row for the per-person purchase limit used by type 4. Its watcher writes user_goods_limit.
     */
    @BindView(3845)
    public View llLine_mrzugm;
    @BindView(3836)
    public View llLine_hdsm;
    /**
     * Row for the group size. Its watcher writes user_num, the same field as the type-4 threshold
     * row llLine_ctmk.
     */
    @BindView(3832)
    public View llLine_ctrs;
    @BindView(3831)
    public View llLine_ctmk;
    /**
     * Row for the per-person limit. refreshPage registers it twice, and both watchers write
     * user_goods_limit.
     */
    @BindView(3860)
    public View llLine_zdcts;
    @BindView(3846)
    public View llLine_ptj;
    @BindView(3833)
    public View llLine_cytj;
    @BindView(3847)
    public View llLine_ptyxq;
    /**
     * Row for the auto-complete-group checkbox. It is shown with its divider only for types 2 and
     * 3.
     */
    @BindView(3850)
    public View llLine_sfzdct;
    @BindView(3851)
    public View llLine_sfzdct_divider;
    @BindView(3848)
    public View llLine_sfkqct;
    @BindView(3858)
    public View llLine_tjjqrct;

    // 活动信息
    @BindView(3835)
    public View llLine_fwts;
    @BindView(3844)
    public View llLine_kssj;
    @BindView(3838)
    public View llLine_jssj;
    @BindView(3849)
    public View llLine_sfsyzs;

    @BindView(3885)
    public View section0;
    @BindView(3886)
    public View section1;
    @BindView(3887)
    public View section2;
    @BindView(3888)
    public View section3;
    @BindView(3889)
    public View section31;
    @BindView(3890)
    public View section4;

    @BindView(4707)
    public TextView tvSave;

    @BindView(4232)
    public RecyclerView rvPicList;

    /**
     * TextViews for the pickup start and end days. Picker modes 0 and 1 fill them, and isFormValid
     * requires both.
     */
    @BindView(4702)
    public TextView startTime;
    @BindView(4703)
    public TextView endTime;

    @BindView(4792)
    public UseCouponView useCouponView;
    @BindView(3260)
    public CancelOrderView cancelOrderView;
    @BindView(4283)
    public ShareEarnView shareEarnView;
    @BindView(4276)
    public SendCouponView sendCouponView;
    @BindView(3638)
    public InviteDataView inviteDataView;

    /**
     * Rebuilt from pickerBuilder on every picker tap. The finish button in the custom layout acts
     * on whichever dialog was built last.
     */
    public TimePickerView pickerDialog;
    public TimePickerBuilder pickerBuilder;
    /**
     * Coupons shown in sendCouponView. They are kept in parallel with the request's ticket_list by
     * code (c_bmd5), and the CouponList handler caps them at 10.
     */
    public ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public SelectChannelDialog channelDialog;
    /**
     * Routes onTimeSelect. 0 is the pickup start day, 1 the pickup end day, 2 the activity end
     * time and 3 the activity start time. Each picker tap sets it before building the dialog.
     */
    public int pickerMode;

    /**
     * Store lists for the two service types. Type 2 reads serviceShops, filled by showShopList or
     * ShopListHolder. Type 3 reads useStoreShops, filled by onMarketingDetailLoaded.
     */
    public ArrayList<ShopInfo> serviceShops = new ArrayList<>();
    public ArrayList<ShopInfo> useStoreShops = new ArrayList<>();

    @BindView(4279)
    public LinearLayout settingLayout;

    @BindView(4374)
    public TextView tvShouqi;

    @BindView(4847)
    public TextView tvZhankai;

    public int panelState = 1; // 1,展开,2,收起

    @BindView(4480)
    public TextView tvTihuoType;

    /**
     * Delivery type sent with the request. It comes from the delivery menu ids (1 or 3) or from
     * the response, and isFormValid copies it into the request.
     */
    public int deliveryType = 1;

    public ArrayList<BaseMenuInfo> deliveryMenus = new ArrayList<>();
    /**
     * Milliseconds of the last picked activity time and of the pickup start and end days. The
     * request itself stores these values divided by 1000, as seconds.
     */
    public long pickedTimeMillis;
    public long buyStartMillis;
    public long buyEndMillis;

    @Override
    public CopyBuyingPresenter createPresenter() {
        return new CopyBuyingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    /**
     * Checks the form from top to bottom and stops at the first failure with a toast and false. On
     * the way it writes the store list, the coupon and refund flags, the commission settings and
     * the delivery type into the request, so true means the request is fully populated. Type 4
     * replaces the max-sale, group-size and per-person checks with its own threshold, cap and
     * limit checks.
     */
    @Override
    public boolean isFormValid() {
        // 校验信息
        if (TextUtils.isEmpty(((EditText) llLine_spyj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) llLine_ptj.findViewById(R.id.et_input)).getText())) {
            showToast("请输入拼团价");
            return false;
        }

        // Type 4 hides the max-sale row (see setStep), so that row is required only for other
        // types.
        if (mPresenter.getRequest().getType() != 4) {
            if (TextUtils.isEmpty(((EditText) llLine_zdsms.findViewById(R.id.et_input)).getText())) {
                showToast("请输入活动商品最大售卖数");
                return false;
            }
        }

        if (TextUtils.isEmpty(((EditText) llLine_spmc.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        // picAdapter stays null until setPicAdapter runs, and this check treats that the same as
        // having no pictures.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }

        // 活动信息
        if (TextUtils.isEmpty(((TextView) llLine_kssj.findViewById(R.id.tv_right)).getText())) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) llLine_jssj.findViewById(R.id.tv_right)).getText())) {
            showToast("请选择结束时间");
            return false;
        }
        if (mPresenter.getRequest().getType() != 4) {
            if (TextUtils.isEmpty(((EditText) llLine_ctrs.findViewById(R.id.et_input)).getText())) {
                showToast("请输入成团人数");
                return false;
            }
            if (TextUtils.isEmpty(((EditText) llLine_zdcts.findViewById(R.id.et_input)).getText())) {
                showToast("请输入最大参团数");
                return false;
            }
        }

        // type 4：团购
        if (mPresenter.getRequest().getType() == 4){
            if (TextUtils.isEmpty(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText())) {
                showToast("请输入成团门槛数量");
                return false;
            }
            // BigDecimal comparison with 2: a threshold of "1" gives compareTo -1 and is rejected,
            // while "2" gives 0 and passes.
            if (new BigDecimal(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2"))<0){
                showToast("成团门槛数量不可以小于2");
                return false;
            }
            if (TextUtils.isEmpty(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText())) {
                showToast("请输入团购数量上限");
                return false;
            }
            if (new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2"))<0){
                showToast("团购上限数量不可以小于2");
                return false;
            }
            // The threshold must not exceed the cap. Threshold 5 with cap 3 gives compareTo 1 and
            // fails; equal values give 0 and pass.
            if (new BigDecimal(((EditText) llLine_ctmk.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal(((EditText) llLine_tgsx.findViewById(R.id.et_input)).getText().toString()))>0){
                showToast("团购上限须不少于成团门槛");
                return false;
            }
            if (TextUtils.isEmpty(((EditText) llLine_mrzugm.findViewById(R.id.et_input)).getText())) {
                showToast("请输入每人最多购买");
                return false;
            }
        }

        // 服务门店
        ArrayList stores = new ArrayList<>();
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        if (mPresenter.getServiceType() == 2) {
            shopList = serviceShops;
        } else if (mPresenter.getServiceType() == 3) {
            shopList = useStoreShops;
        }
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                stores.add(shop.getStoreid());
            }
        }
        if (stores.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        // Overwrites the request's store list with the collected ids; refreshPage had filled it
        // with ShopInfo objects.
        mPresenter.getRequest().getExtend().setStore_list(stores);
        if (TextUtils.isEmpty(startTime.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }

        // 拼团规则
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            // A commission of 0 counts as not entered.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // The commission is compared with the group price times 100. A price of 9.90 gives
            // 990.00, so any commission of 990 or more is rejected.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) llLine_ptj.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于拼团价");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" carries three separate amounts. Every other type stores a single
            // amount in com.
            if (TextUtils.equals(shareEarnView.getType(),"5")){
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            }else{
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }

        // The refund flag is 1 when the cancel-order switch is open and 0 when closed, matching
        // the == 1 check in refreshPage.
        if (cancelOrderView.isOpen()) {
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }

        // A group QR code is required only when the invite switch is open. The invite data comes
        // from SaveInviteDataEvent or from the response.
        if (inviteDataView.isOpen()) {
            InviteData data = mPresenter.getRequest().getExtend().getInvite_data();
            if (data == null || TextUtils.isEmpty(data.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        // 此处的type表示提货方式
        mPresenter.getRequest().setDelivery_type(deliveryType);

        return true;
    }

    /**
     * Adjusts visible rows for the activity type and step. Type 1 gets a one-button notice whose
     * callbacks do nothing, and the send-coupon view is hidden. Type 4 swaps llXrt for llCjt and
     * hides the max-sale and display rows. Step 3 shows the participation-condition row and
     * changes the page title.
     */
    @Override
    public void setStep(int step) {
        if (mPresenter.getRequest().getType() == 1) {
            BaseConfirmDialog.ofFullOptions("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", new DialogActionListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            })
                    .show(getSupportFragmentManager(), null);
        }

        // Comparing the type as a string gives the same result as comparing the int with 1 or 4.
        if (TextUtils.equals(mPresenter.getRequest().getType() + "", "1")) {
            sendCouponView.setVisibility(View.GONE);
        }

        if (TextUtils.equals(mPresenter.getRequest().getType() + "", "4")) {
            llXrt.setVisibility(View.GONE);
            llCjt.setVisibility(View.VISIBLE);

            // 此类活动不显示的项目的相关内容：最大售卖数、活动页面的显示
            llLine_zdsms.setVisibility(View.GONE);
            llLine_isshow.setVisibility(View.GONE);

        }
        if (step == 3) {
            ll_type_1.setVisibility(View.VISIBLE);
            setViewText(llLine_cytj, R.id.tv_left, "参与条件");
            setViewText(llLine_cytj, R.id.tv_middle, "仅限微信小程序新用户");
            setTitle("创建新客拼团活动");
        } else {
            ll_type_1.setVisibility(View.GONE);
        }
    }

    /**
     * Every message shown here also closes the page.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(mContext, msg);
        finishActivity();
    }

    @Override
    public void showShopList(ArrayList<ShopInfo> shopList) {
        // Replaces the list reference but does not redraw the store summary; the summary updates
        // on the next refreshPage or ShopListHolder event.
        this.serviceShops = shopList;
    }

    @Override
    public void showCategories(List<GoodsCategoryTreeModel.ResultBean> categories) {
        SelectGoodsCategoryDialog.newInstance(categories).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Devices whose brand, model or manufacturer contains HUAWEI get a different crop aspect
     * ratio. All other devices get a square 1:1 crop.
     */
    @Override
    public CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options) {
        if ((Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER
                .contains("HUAWEI"))) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }
        return options;
    }

    /**
     * Rebuilds every row: labels, hints, input filters, watchers and click handlers. Only when the
     * presenter holds a response does it copy the response's values into the rows and into the
     * request. Watchers are added rather than replaced, so after n calls each EditText carries n
     * watchers that all write the same value.
     */
    @Override
    public void refreshPage() {
        // 初始化input filter
        final InputFilter[] filters = new InputFilter[]{new MoneyValueFilter()};

        GroupBuyingResponse response = mPresenter.getResponse();
        boolean canRefresh = response != null;

        refreshBindTitle();
        // With no linked goods the row shows its empty state, and the add button asks the
        // presenter to save a draft.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(v -> {
                mPresenter.saveDraft();
            });
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setViewText(section0, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());
            Glide.with(mContext).load(mPresenter.getRequest().getRel_goods_img()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ImageView) section0.findViewById(R.id.iv_goods)));

            // The tip text is set for service types 3 and 2, but it stays hidden in both branches.
            if (mPresenter.getServiceType() == 3) {
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            }else if (mPresenter.getServiceType() == 2){
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
                ((TextView)section0.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);

            }
            section0.findViewById(R.id.tv_change).setOnClickListener(v -> {
                mPresenter.openProductSearch();
            });
            // The cancel link is hidden here. Its listener is attached only when there is no
            // activity id; it clears the goods link and sku, falls back to service type 2 and
            // redraws the summary from serviceShops.
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (TextUtils.isEmpty(mPresenter.getActivity_id())){
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        mPresenter.getRequest().getExtend().setSkuId("");
                        section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                        mPresenter.setServiceType(2);
                        refreshStoreSummary(serviceShops);
                    }
                });
            }

        }

        // 活动商品
        setViewText(section1, R.id.tv_left, "活动商品");
        setViewVisibility(section1, R.id.tv_right, View.GONE);
        setViewText(llLine_spmc, R.id.tv_left, "活动名称");

        // The name field is one line and capped at 30 characters by the LengthFilter.
        setHintText(llLine_spmc, R.id.et_input, "不超过30个字");
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) llLine_spmc.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.getRequest().setGoods_name(editable.toString());
            }
        });


        setViewText(llLine_sptp, R.id.tv_left, "商品图片");
        llLine_sptp.findViewById(R.id.ll_add_pic).setOnClickListener(v -> mPresenter.pickImages());
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
        setViewText(llLine_spyj, R.id.tv_left, "商品原价");
        setHintText(llLine_spyj, R.id.et_input, "日常售价");
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).setFilters(filters);
        ((EditText) llLine_spyj.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            // Empty text leaves the previous price in the request. Otherwise yuan text becomes an
            // integer times 100, so "12.5" is stored as 1250.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setOriginal_price((int) (Double.parseDouble(editable.toString()) * 100));
                }
            }
        });
        setViewText(llLine_spyj, R.id.tv_right, "元");

        // Type 4 labels this row as the group-purchase price; all other types label it as the
        // group price.
        setViewText(llLine_ptj, R.id.tv_left, TextUtils.equals("" + mPresenter.getRequest().getType(), "4") ? "团购价" : "拼团价");
        setHintText(llLine_ptj, R.id.et_input, "输入活动价");
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).setFilters(filters);
        ((EditText) llLine_ptj.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setFloor_price((int) (Double.parseDouble(editable.toString()) * 100));
                }
            }
        });
        setViewText(llLine_ptj, R.id.tv_right, "元");

        setViewText(llLine_dztj, R.id.tv_left, "店长推荐");
        setHintText(llLine_dztj, R.id.tv_right, "把把商品推荐给客户");
        // throttleFirst(1500 ms) passes the first tap and drops any further taps within the next
        // 1.5 seconds.
        RxView.clicks(llLine_dztj).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(click -> {
            openRecommendEditor();
        });
        setViewText(llLine_twxq, R.id.tv_left, "图文详情");
        setHintText(llLine_twxq, R.id.tv_right, "介绍商品详情及店铺品牌");
        RxView.clicks(llLine_twxq).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(click -> {
            mPresenter.openDetailEditor();
        });

        // 活动信息
        setViewText(section2, R.id.tv_left, "活动信息");
        setViewVisibility(section2, R.id.tv_right, View.GONE);
        setViewText(llLine_zdsms, R.id.tv_left, "活动商品数量");

        setHintText(llLine_zdsms, R.id.et_input, "超出数量停止活动");
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdsms.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setGoods_num(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_zdsms, R.id.tv_right, "件");

        setViewText(llLine_fwts, R.id.tv_left, "服务特色");
        setHintText(llLine_fwts, R.id.tv_right, "去选择");
        // Opens the tag list with a copy of the current tags. Copying means the picker cannot
        // change the request's list directly. Chosen tags come back through ChooseTagEvent.
        llLine_fwts.setOnClickListener(v -> {
            ArrayList<TagDataBean> currentData = new ArrayList<>();
            if (mPresenter.getRequest().getExtend().getTag_data() != null) {
                currentData.addAll(mPresenter.getRequest().getExtend().getTag_data());
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("tag_data", currentData);
            Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
        });

        setViewText(llLine_kssj, R.id.tv_left, "开始时间");
        setHintText(llLine_kssj, R.id.tv_right, "请选择开始时间");
        // Mode 3 is the activity start time. The columns are year through minute with no seconds.
        // The mode is set before build so that onTimeSelect routes the picked value here.
        llLine_kssj.setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerMode = 3;
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            pickerDialog = pickerBuilder.build();
            pickerDialog.show();
        });
        setViewText(llLine_jssj, R.id.tv_left, "结束时间");
        setHintText(llLine_jssj, R.id.tv_right, "请选择结束时间");
        llLine_jssj.setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerMode = 2;
            pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
            pickerDialog = pickerBuilder.build();
            pickerDialog.show();
        });

        setViewText(llLine_ptyxq, R.id.tv_left, "拼团有效期");
        // Builds one menu item for each DurationOption and marks the one whose duration equals the
        // request's current duration. Each item receives the presenter, so selecting it is handled
        // there.
        llLine_ptyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelectableItem> items = new ArrayList<>();
                for (DurationOption option : DurationOption.values()) {
                    SelectableItem item = new GroupBuyingItem(mPresenter, option.getDuration(), option.getTitle());
                    if (option.getDuration() == mPresenter.getRequest().getDuration()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }
                DecorationMenuDialog dialog = DecorationMenuDialog.newInstance(items);
                dialog.show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        setViewText(llLine_ctrs, R.id.tv_left, "成团人数");
        setHintText(llLine_ctrs, R.id.et_input, "达到该人数才能拼成团");
        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_ctrs.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setUser_num(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_ctrs, R.id.tv_right, "人");

        setViewText(llLine_ctmk, R.id.tv_left, "成团门槛");
        setHintText(llLine_ctmk, R.id.et_input, "输入成团门槛数量");
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_ctmk.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length ()!= 0){
                    mPresenter.getRequest().setUser_num(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_ctmk, R.id.tv_right, "件");

        setViewText(llLine_tgsx, R.id.tv_left, "团购上限");
        setHintText(llLine_tgsx, R.id.et_input, "输入团购数量上限");
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_tgsx.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            // The cap also writes goods_num, the same field as the max-sale row.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length ()!= 0){
                mPresenter.getRequest().setGoods_num(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_tgsx, R.id.tv_right, "件");

        setViewText(llLine_zdcts, R.id.tv_left, "每人最多购买");
        setHintText(llLine_zdcts, R.id.et_input, "输入限制数量");
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setUser_goods_limit(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_zdcts, R.id.tv_right, "件");

        // Registers the per-person limit row a second time. The extra watcher writes the same
        // user_goods_limit value.
        setViewText(llLine_zdcts, R.id.tv_left, "每人最多购买");
        setHintText(llLine_zdcts, R.id.et_input, "输入限制数量");
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_zdcts.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    mPresenter.getRequest().setUser_goods_limit(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_zdcts, R.id.tv_right, "件");

        setViewText(llLine_mrzugm, R.id.tv_left, "每人最多购买");
        setHintText(llLine_mrzugm, R.id.et_input, "输入限制数量");
        ((EditText) llLine_mrzugm.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) llLine_mrzugm.findViewById(R.id.et_input)).addTextChangedListener(new BlankTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length ()!= 0){
                    mPresenter.getRequest().setUser_goods_limit(Integer.parseInt(editable.toString()));
                }
            }
        });
        setViewText(llLine_mrzugm, R.id.tv_right, "件");

        setViewText(llLine_sfkqct, R.id.tv_left, "是否开启凑团");
        setHintText(llLine_sfkqct, R.id.tv_bottom, "开启后，拼团页会展示未成团的列表，用户可以任选一个参团，提升成团率");
        ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.getRequest().getExtend().setPiece_together(isChecked);
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().getExtend().setPiece_together(isChecked);
            }
        });

        setViewText(llLine_tjjqrct, R.id.tv_left, "添加机器人参团");
        setHintText(llLine_tjjqrct, R.id.tv_bottom, "每隔一段时间随机添加机器人至团购用户中，已使得活动呈现火热效果，机器人不产生实际订单不占用活动商品库存，开启后会确保在活动前自动成团");
        ((CheckBox) llLine_tjjqrct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.getRequest().getExtend().setAuto_join(isChecked);
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().getExtend().setAuto_join(isChecked);
            }
        });

        // Type 1 hides the auto-complete-group row. Types 2 and 3 show it and attach a listener.
        // Type 4 leaves the row as the layout defines it.
        if (mPresenter.getRequest().getType() == 1) {
            llLine_sfzdct.setVisibility(View.GONE);
            llLine_sfzdct_divider.setVisibility(View.GONE);
        } else if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
            llLine_sfzdct.setVisibility(View.VISIBLE);
            llLine_sfzdct_divider.setVisibility(View.VISIBLE);
            setViewText(llLine_sfzdct, R.id.tv_left, "自动成团");
            setHintText(llLine_sfzdct, R.id.tv_bottom, "拼团有效期结束前仍未成团的，系统将安排虚拟用户参加参团，促进成团。其中真实用户产生订单，虚拟用户不产生订单。");
            ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                mPresenter.getRequest().getExtend().setAuto_join(isChecked);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().getExtend().setAuto_join(isChecked);
                }
            });
        }


        setViewText(llLine_sfsyzs, R.id.tv_left, "小程序公开展示");
        llLine_sfsyzs.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked maps to display 1 and unchecked to 2. The request stores a long and the
            // response stores a string.
            mPresenter.getRequest().setDisplay(isChecked ? 1L : 2L);
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().getExtend().setDisplay(isChecked ? "1" : "2");
            }
        });
        llLine_hdsm.setVisibility(View.GONE);

        // 拼团规则
        setViewText(section3, R.id.tv_left, "拼团规则");
        setViewVisibility(section3, R.id.tv_right, View.GONE);

        setViewText(section31, R.id.tv_left, "团购规则");
        setViewVisibility(section31, R.id.tv_right, View.GONE);

        // 适用门店
        setViewText(section4, R.id.tv_left, "适用门店");
        setViewVisibility(section4, R.id.tv_right, View.GONE);

        setViewText(llLine_thmd, R.id.tv_left, "提货门店");
        // The summary is drawn from the store list that matches the service type; other types
        // leave the row text unchanged.
        if (mPresenter.getServiceType() == 2) {
            refreshStoreSummary(serviceShops);
        } else if (mPresenter.getServiceType() == 3) {
            refreshStoreSummary(useStoreShops);
        }

        // Type 3 stores come from the marketing detail, so their chooser opens with editing turned
        // off.
        llLine_thmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog.newInstance(serviceShops)
                            .show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog.newInstance(useStoreShops)
                            .setEditable(false)
                            .show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        setViewText(llLine_thsj, R.id.tv_left, "提货时间");
        setHintText(llLine_thsj, R.id.tv_right1, "选择开始日期");
        // Pickup days use modes 0 and 1 with only year, month and day columns.
        llLine_thsj.findViewById(R.id.tv_right1).setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerMode = 0;
            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            pickerDialog = pickerBuilder.build();
            pickerDialog.show();
        });
        setHintText(llLine_thsj, R.id.tv_right2, "选择结束时间");
        llLine_thsj.findViewById(R.id.tv_right2).setOnClickListener(v -> {
            NetworkUtils.hideSoftInput(getWindow().getDecorView());
            pickerMode = 1;
            pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
            pickerDialog = pickerBuilder.build();
            pickerDialog.show();
        });


        // 只有在有返回数据的时候，才把对应的数据显示在界面上
        if (canRefresh) {
            setViewText(llLine_spmc, R.id.et_input, response.getGoods_name());
            mPresenter.getRequest().setGoods_name(response.getGoods_name());
            // setText fires the row's watcher, which parses the yuan text. The explicit setter
            // that follows then stores the response's integer value exactly.
            setViewText(llLine_spyj, R.id.et_input, NumberFormatUtils.fenToYuan(response.getOriginal_price()));
            mPresenter.getRequest().setOriginal_price(new BigDecimal(response.getOriginal_price()).intValue());
            setViewText(llLine_ptj, R.id.et_input, NumberFormatUtils.fenToYuan(response.getFloor_price()));
            mPresenter.getRequest().setFloor_price(new BigDecimal(response.getFloor_price()).intValue());
            // Inside this block canRefresh is always true, so these ternaries always take the
            // response's value.
            setViewText(llLine_zdsms, R.id.et_input, canRefresh ? response.getGoods_num() : "0");
            mPresenter.getRequest().setGoods_num(canRefresh ? new BigDecimal(response.getGoods_num()).intValue() : 0L);

            showTagCount(response.getExtend().getTag_data());
            mPresenter.getRequest().getExtend().setTag_data(response.getExtend().getTag_data());

            // The response times are seconds, multiplied by 1000 for formatting. The request keeps
            // the seconds as they are.
            setViewText(llLine_kssj, R.id.tv_right, DateUtils.formatDateMinute(response.getStart_time() * 1000L));
            mPresenter.getRequest().setStart_time(response.getStart_time());
            setViewText(llLine_jssj, R.id.tv_right, DateUtils.formatDateMinute(response.getEnd_time() * 1000L));
            mPresenter.getRequest().setEnd_time(response.getEnd_time());

            refreshRecommendStatus(response.getExtend().getRecommend_data());
            mPresenter.getRequest().getExtend().setRecommend_data(response.getExtend().getRecommend_data());

            if (response.getExtend() != null) {
                setGroupBuyingDetail(response.getExtend().getGroup_buying_detail());
                mPresenter.getRequest().getExtend().setGroup_buying_detail(response.getExtend().getGroup_buying_detail());
            }

            ((CheckBox) llLine_sfsyzs.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
            mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());

            // The type-4 rows are filled from the fields their watchers write: threshold from
            // user_num, cap from goods_num, per-person limit from user_goods_limit.
            setViewText(llLine_ctmk, R.id.et_input, canRefresh ? response.getUser_num() : "");
            setViewText(llLine_tgsx, R.id.et_input, canRefresh ? response.getGoods_num() : "");
            setViewText(llLine_mrzugm, R.id.et_input, canRefresh ? response.getUser_goods_limit() : "");
            setViewText(llLine_zdcts, R.id.et_input, canRefresh ? response.getUser_goods_limit() : "");
            setViewText(llLine_ctrs, R.id.et_input, response.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(response.getUser_num()).intValue());
            // Shows the title of the DurationOption that matches the response's duration.
            setViewText(llLine_ptyxq, R.id.tv_right, DurationOption.fromDuration(response.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(response.getDuration());

            if (response.getExtend() != null) {
                ((CheckBox) llLine_sfkqct.findViewById(R.id.cb_select)).setChecked(response.getExtend().isPiece_together());
                mPresenter.getRequest().getExtend().setPiece_together(response.getExtend().isPiece_together());

                // Types 2 and 3, the types that show the row, restore the auto-join checkbox from
                // the response.
                if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
                    ((CheckBox) llLine_sfzdct.findViewById(R.id.cb_select)).setChecked(response.getExtend().isAuto_join());
                    mPresenter.getRequest().getExtend().setAuto_join(response.getExtend().isAuto_join());
                }
            }
            setViewText(llLine_zdcts, R.id.et_input, response.getUser_goods_limit());
            // Keep this explicit setter after every setText above. Setting text on the rows fires
            // their watchers, and several rows write the same request fields: the mrzugm and
            // zdcts rows both write user_goods_limit, and the zdsms and tgsx rows both write
            // goods_num. Whichever write runs last wins. This line makes sure user_goods_limit
            // ends up as the response's value.
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(response.getUser_goods_limit()).intValue());

            // Chooses the store list for the service type and redraws its summary. The first
            // selected shop becomes the send-coupon view's second shop.
            ArrayList<ShopInfo> chosenShops = new ArrayList<>();
            if (mPresenter.getServiceType() == 3) {
                chosenShops = useStoreShops;
                refreshStoreSummary(chosenShops);
            } else if (mPresenter.getServiceType() == 2) {
                chosenShops = serviceShops;
                refreshStoreSummary(chosenShops);
            }
            for (ShopInfo shopInfo : chosenShops) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
            // Stores the ShopInfo list for now; isFormValid later replaces it with store ids.
            mPresenter.getRequest().getExtend().setStore_list(canRefresh ? chosenShops : new ArrayList<>());
            setViewText(llLine_thsj, R.id.tv_right1, DateUtils.formatDateMillis(canRefresh ? response.getExtend().getBuy_start_time() * 1000L : 0L));
            setViewText(llLine_thsj, R.id.tv_right2, DateUtils.formatDateMillis(canRefresh ? response.getExtend().getBuy_end_time() * 1000L : 0L));
            mPresenter.getRequest().getExtend().setBuy_start_time(canRefresh ? response.getExtend().getBuy_start_time() : 0L);
            mPresenter.getRequest().getExtend().setBuy_end_time(canRefresh ? response.getExtend().getBuy_end_time() : 0L);

            // Delivery type 1 shows the in-store pickup label; any other value shows the
            // pickup-plus-delivery label, matching menu ids 1 and 3.
            this.deliveryType = response.getDelivery_type();
            tvTihuoType.setText(this.deliveryType == 1 ? "到店自提" : "自提+配送");

            // Rebuilds both coupon lists from the response tickets. Each ticket becomes a display
            // CouponDetailsInfo and a request entry holding only the code. Both lists are cleared
            // first so a repeat refresh does not duplicate entries.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                coupons.clear();
                mPresenter.getRequest().getExtend().getTicket_list().clear();
                for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                    detailsInfo.setC_bmd5(info.getCoupon_code());
                    detailsInfo.setC_name(info.getCoupon_name());
                    detailsInfo.setC_amt(info.getCoupon_amt());
                    detailsInfo.setC_iscash(info.getCoupon_type());
                    coupons.add(detailsInfo);

                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(info.getCoupon_code());
                    mPresenter.getRequest().getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.bindCoupons(1, coupons, false);
                sendCouponView.showChecked();
            }
            sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
            mPresenter.getRequest().getExtend().setTicket_send_time(response.getExtend().getTicket_send_time());

            // The use-coupon switch opens only for flag 2, the value isFormValid writes for open.
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);

            // Commission values are restored only when sharing is enabled. Type 5 restores three
            // amounts and other types restore a single amount.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                if (5 == response.getExtend().getShare_key_type()){
                    shareEarnView.setEarnAmounts(response.getExtend().getCom()+"",response.getExtend().getEnrol_amount()+"",response.getExtend().getRecruit_amount()+"");
                }else{
                    shareEarnView.setMoney(response.getExtend().getCom() + "");
                }
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(response.getExtend().isShare_key_enable());
            mPresenter.getRequest().getExtend().setShare_key_type(response.getExtend().getShare_key_type());
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            mPresenter.getRequest().setRefund_flag(response.getRefund_flag());

            // The listener reads the response when tapped, so it passes along invite data saved by
            // later events. With no invite data the bundle goes out empty.
            inviteDataView.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (mPresenter.getResponse().getExtend().getInvite_data() != null) {
                        bundle.putParcelable("invite_data", mPresenter.getResponse().getExtend().getInvite_data());
                    }
                    Router.getInstance().build("join_group_guide")
                            .with(bundle)
                            .navigation(CopyBuyingActivity.this);
                }
            });

            inviteDataView.setInviteData(mPresenter.getResponse().getExtend().getInvite_data());
            // The invite switch starts open only when the invite data has a QR URL, the same
            // condition isFormValid checks.
            inviteDataView.setOpen(mPresenter.getResponse().getExtend().getInvite_data() == null || TextUtils.isEmpty(mPresenter.getResponse().getExtend().getInvite_data().getQr_url()) ? false : true);
            mPresenter.getRequest().getExtend().setInvite_data(response.getExtend().getInvite_data());
        }
    }

    @Override
    public void showCategoryPicker() {
        // In the channel dialog, show submits and dismiss reopens product search, and both then
        // close the dialog. bindDialog closes the dialog it receives as soon as it is called.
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
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showConfigInfo(ConfigInfoResponse config) {
        // Joins each rule line with CRLF, leaving one after the last: ["a","b"] becomes
        // "a\r\nb\r\n". The same is done for the use-coupon, share and cancel rules.
        String useRule = "";
        for (String s : config.getUseCoupon()) {
            useRule += s + "\r\n";
        }

        useCouponView.setRules(useRule);
        String shareRule = "";
        for (String s : config.getSharedes()) {
            shareRule += s + "\r\n";
        }
        shareEarnView.setRules(shareRule);

        String cancelRule = "";
        for (String s : config.getCanceldes()) {
            cancelRule += s + "\r\n";
        }
        cancelOrderView.setRules(cancelRule);
    }

    @Override
    public void showLoadingDialog2() {

    }

    /**
     * Returns null, so this view provides no state layout.
     */
    @Override
    public StateLayout2 getStateLayout() {
        return null;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        // Passes each uploaded picture to the presenter, which owns the picture list.
        mPresenter.addPicture(entry);
    }

    /**
     * Built by showNetworkError during onCreate, so it is normally set by the time clearPictures
     * shows it. Confirming it closes the page.
     */
    public BaseConfirmDialog confirmDialog;

    @Override
    public void clearPictures() {
        if (confirmDialog != null) {
            confirmDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showPreview() {
        // isAdded prevents dismissing a dialog that was created but never shown.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void setTitle(String title) {
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, title, null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key_refer_url extra, when present, is passed to the monitor as the previous event.
        String preEvent = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CopyBuyingActivity",
                "com.quarinex.decoration.marketing.activity.CopyBuyingActivity", "onResume", false,
                new Object[0], null, void.class, 0,
                null, null, "", null,
                null, null, preEvent);
    }

    private void showNetworkError() {
        confirmDialog = BaseConfirmDialog.ofMessageWithVisibility("网络错误", false, false, new DialogActionListener() {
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
     * Bound to the same view id as tvSave. The click only tells the presenter to turn off
     * submitting.
     */
    @OnClick(4707)
    public void onViewClicked() {
        mPresenter.setSubmitEnabled(false);
    }

    /**
     * Holds the image, upload-status text and delete button for one picture item.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;
        public TextView uploadStatus;
        public ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatus = itemView.findViewById(R.id.tv_upload_status);
            deleteButton = itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Shows the pictures in a horizontal list. data must be set through setData before the adapter
     * is queried, because getItemCount reads data.size().
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<BBSSharePicEntry> data;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PicViewHolder itemHolder = (PicViewHolder) holder;
            final BBSSharePicEntry entry = data.get(position);
            // Prefers the local rawUri and falls back to picWebUrl when it is missing or empty.
            String image = entry.rawUri != null ? entry.rawUri.toString() : "";
            if (TextUtils.isEmpty(image)) {
                image = entry.picWebUrl;
            }
            Glide.with(mContext).load(image).error(R.drawable.ls_default_icon).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(itemHolder.picImage);
            itemHolder.deleteButton.setVisibility(View.VISIBLE);
            // Removes the entry at the position captured when the item was bound, from the list
            // passed to setData, then redraws the whole list.
            itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        public void setData(List<BBSSharePicEntry> data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * No-op TextWatcher base, so the row watchers only need to override afterTextChanged.
     */
    public class BlankTextWatcher implements TextWatcher {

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
     * Created in onCreate. It also receives every activity result and is released in onDestroy.
     */
    public BatchImageUtils imageUtils;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 5 that carry data hold rich text in the "data" extra. Every
        // result, including that one, is also forwarded to imageUtils.
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");
            mPresenter.setRichText(result);
        }
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the uploader, the panel and the delivery menu, then the presenter's config and
     * bundle, the title bar, the time picker and the network-error dialog, and finally draws the
     * form. llXrt and llCjt are reset after refreshPage, so the type-specific swap is left to
     * setStep.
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
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "创建拼团活动", null, true);
        initTimePicker();
        showNetworkError();
        refreshPage();
        llXrt.setVisibility(View.VISIBLE);
        llCjt.setVisibility(View.GONE);
    }

    /**
     * Undoes the ServiceHub.release call made in onCreate and releases the image uploader.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        imageUtils.release();
    }

    /**
     * 删除单张优惠券
     */
    public void onEventMainThread(CouponDeleteEvent event) {
        // Removes the first coupon with a matching code from the display list and from the
        // request's ticket_list. The break stops each for-each loop right after its removal.
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (coupons != null) {
            for (CouponDetailsInfo info : coupons) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    coupons.remove(info);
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

    /**
     * Records the chosen marketing item's name and image as the linked goods, then lets the
     * presenter load the item.
     */
    public void onEventMainThread(MarketingItemHolder holder) {
        mPresenter.getRequest().setRel_goods_name(holder.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(holder.getInfo().getSkuPic());
        mPresenter.chooseSalableMarketing(holder.getInfo());
    }

    public void onEventMainThread(LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }

    public void onEventMainThread(ShopListHolder holder) {
        // Ignores empty lists, so an empty result never clears the current stores. The first
        // selected shop becomes the send-coupon view's second shop.
        if (holder == null || holder.getShopList() == null || holder.getShopList().isEmpty()) {
            return;
        }
        serviceShops = holder.getShopList();
        for (ShopInfo shopInfo : serviceShops) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }

        refreshStoreSummary(serviceShops);
    }

    /**
     * Wraps the code and name in a ShopInfo to set the send-coupon view's first shop.
     */
    public void onEventMainThread(CodeNamePair bean) {
        if (bean == null) {
            return;
        }
        ShopInfo info = new ShopInfo();
        info.setStorename(bean.getName());
        info.setStoreid(bean.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    /**
     * Adds incoming coupons whose code is not already in the list and keeps only the first 10.
     * With 8 existing and 5 new coupons the list would reach 13, so it keeps the 8 old ones plus
     * the first 2 new ones and shows a toast. ticket_list is then rebuilt from the result.
     */
    public void onEventMainThread(CouponList list) {
        ArrayList<CouponDetailsInfo> slist = new ArrayList<>();
        if (list != null && list.getList() != null && !list.getList().isEmpty()) {
            boolean has = false;
            for (int i = 0; i < list.getList().size(); i++) {
                has = false;
                for (int j = 0; j < coupons.size(); j++) {
                    if (TextUtils.equals(((CouponDetailsInfo) list.getList().get(i)).getC_bmd5(), coupons.get(j).getC_bmd5())) {
                        has = true;
                    }
                }
                if (!has) {
                    slist.add((CouponDetailsInfo) list.getList().get(i));
                }
            }
            coupons.addAll(slist);

            // 添加控制,最多10张优惠劵。
            if (coupons.size() > 10) {
                ArrayList<CouponDetailsInfo> mlist = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    mlist.add(coupons.get(i));
                }
                coupons = mlist;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.showCoupons(1, coupons);
        }
        // Runs even when the incoming list is empty, rebuilding ticket_list from the unchanged
        // coupons.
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
     * 赠送时机选择
     */
    public void onEventMainThread(ValueBean valueBean) {
        // Only the exact text for sending after the group succeeds maps to 1; any other non-empty
        // value maps to 2.
        if (valueBean == null || TextUtils.isEmpty(valueBean.getValue())) {
            return;
        }
        if (TextUtils.equals(valueBean.getValue(), "用户拼团成功后赠送")) {
            mPresenter.getRequest().getExtend().setTicket_send_time(1);
        } else {
            mPresenter.getRequest().getExtend().setTicket_send_time(2);
        }
    }

    /**
     * Records the chosen product's sku name and picture as the linked goods before the presenter
     * applies the product.
     */
    public void onEventMainThread(ProductSelectionHolder holder) {
        mPresenter.getRequest().setRel_goods_name(holder.getInfo().getSkuName());
        mPresenter.getRequest().setRel_goods_img(holder.getInfo().getSkuPicUrl());
        mPresenter.chooseProduct(holder.getInfo());
    }

    public void onEventMainThread(ProductDetailHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        mPresenter.applySkuDetail(holder.getData());
    }

    public void onEventMainThread(CategoryHolder holder) {
        if (holder == null || holder.getData() == null) {
            return;
        }
        mPresenter.selectCategory(holder.getData());
    }

    /**
     * Any non-null refresh event submits through the presenter.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.submit();
    }

    /**
     * 重置优惠券
     */
    public void onEventMainThread(CouponResetEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 clears the coupons and the ticket list; other types are ignored.
        if (event.getType() == 1) {
            coupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        }
    }

    /**
     * Writes the chosen tags into the request and the response, then redraws the tag count.
     */
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.getRequest().getExtend().setTag_data(event.getResultList());
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setTag_data(event.getResultList());
        }
        showTagCount(event.getResultList());
    }

    public void onEventMainThread(final SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setRecommend_data(data);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setRecommend_data(data);
        }
        refreshRecommendStatus(data);
    }

    /**
     * getRecommendData on this event returns InviteData. The invite data is stored in the request
     * and the response, then shown in the invite view.
     */
    public void onEventMainThread(final SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setInvite_data(data);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setInvite_data(data);
        }
        inviteDataView.setInviteData(data);
    }

    /**
     * Clears the invite data everywhere. A later isFormValid with the invite switch still open
     * would then ask for a QR code.
     */
    public void onEventMainThread(final CloseInviteDataEvent event) {
        mPresenter.getRequest().getExtend().setInvite_data(null);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setInvite_data(null);
        }
        inviteDataView.setInviteData(null);
    }

    /**
     * Business types "1" and "2" each get their own bind title and tips; any other type keeps the
     * layout's text.
     */
    private void refreshBindTitle() {
        if ("2".equals(SessionManager.getInstance().getBusinessType())) {
            setViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            setViewText(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setViewText(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Scans backwards, so name ends up as the first selected shop in list order. One selected shop
     * shows its name, two or more show "已选择2家门店" style text, and none shows the select prompt.
     */
    private void refreshStoreSummary(ArrayList<ShopInfo> shops) {
        int count = 0;
        String name = "";
        for (int i = shops.size() - 1; i >= 0; i--) {
            if (shops.get(i).isSelect()) {
                name = shops.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            setViewText(llLine_thmd, R.id.tv_right, name);
        } else if (count > 1) {
            setViewText(llLine_thmd, R.id.tv_right, "已选择" + count + "家门店");
        } else {
            setViewText(llLine_thmd, R.id.tv_right, "请选择门店");
        }
    }

    /**
     * Same backward scan over serviceShops, but zero selected shops shows "已选择0家门店" instead of a
     * prompt.
     */
    private void refreshServiceStoreSummary() {
        int count = 0;
        String name = "";
        for (int i = serviceShops.size() - 1; i >= 0; i--) {
            if (serviceShops.get(i).isSelect()) {
                name = serviceShops.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            setViewText(llLine_thmd, R.id.tv_right, name);
        } else {
            setViewText(llLine_thmd, R.id.tv_right, "已选择" + count + "家门店");
        }
    }

    private void refreshRecommendStatus(RecommendData data) {
        // The row shows as edited when any of avatar, text or video is non-empty.
        if (data != null && (!TextUtils.isEmpty(data.getAvatar()) || !TextUtils.isEmpty(data.getText()) || !TextUtils.isEmpty(data.getVideo()))) {
            setViewText(llLine_dztj, R.id.tv_right, "已编辑内容");
        } else {
            setViewText(llLine_dztj, R.id.tv_right, "");
        }
    }

    private void showTagCount(List<TagDataBean> dataList) {
        // Three tags show "已选3项"; null or empty clears the text.
        if (dataList != null && dataList.size() > 0) {
            setViewText(llLine_fwts, R.id.tv_right, String.format("已选%s项", dataList.size()));
        } else {
            setViewText(llLine_fwts, R.id.tv_right, "");
        }
    }


    @Override
    public void setGroupBuyingDetail(String richtext) {
        // The JSON text "[]" counts as empty, the same as null or "".
        if (TextUtils.isEmpty(richtext) || "[]".equals(richtext)) {
            setViewText(llLine_twxq, R.id.tv_right, "");
        } else {
            setViewText(llLine_twxq, R.id.tv_right, "已编辑内容");
        }
    }

    @Override
    public void setPicAdapter(List<BBSSharePicEntry> entryList) {
        // Creates a new adapter and layout manager on each call, laid out horizontally.
        picAdapter = new PicAdapter(this);
        picAdapter.setData(entryList);

        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);
    }

    /**
     * Setting text also makes a GONE child visible. Code that wants a child hidden must hide it
     * after setting its text, as the section tv_right calls do. Only the child is affected, so a
     * hidden row stays hidden.
     */
    private void setViewText(View parent, int viewId, String text) {
        TextView view = parent.findViewById(viewId);
        if (view != null) {
            view.setText(text);
        }
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setHintText(View parent, int viewId, String text) {
        TextView view = parent.findViewById(viewId);
        if (view != null) {
            view.setHint(text);
        }
    }

    private void setViewVisibility(View parent, int viewId, int visibility) {
        View view = parent.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    /**
     * Wires the collapse and expand buttons to hide or show settingLayout, then applies
     * panelState. It starts at 1, so the panel is expanded. Finally it builds the delivery menu.
     */
    private void initView() {
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });

        if (panelState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        initDeliveryMenu();
    }

    /**
     * The menu ids "1" and "3" are later parsed into deliveryType, and tvTihuoType starts on the
     * in-store pickup label to match the default of 1.
     */
    private void initDeliveryMenu() {
        {
            // 到店自提
            BaseMenuInfo info = new BaseMenuInfo();
            info.setName("到店自提");
            info.setId("1");
            deliveryMenus.add(info);
        }
        {
            // 自提+配送
            BaseMenuInfo info = new BaseMenuInfo();
            info.setName("自提+配送");
            info.setId("3");
            deliveryMenus.add(info);
        }

        tvTihuoType.setText("到店自提");
        RxView.clicks(tvTihuoType)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(deliveryMenus, new BaseMenuDialogV2.MenuV2SelectListener() {
                            @Override
                            public void onSelect(BaseMenuInfo info) {
                                tvTihuoType.setText(info.getName());
                                deliveryType = Integer.valueOf(info.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    private void initTimePicker() {
        Calendar start = Calendar.getInstance();
        // set(year, month, day) keeps the current time of day, so the selectable range starts now
        // rather than at midnight.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar end = Calendar.getInstance();
        end.set(2100, 11, 31);
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so that activity times fall on whole minutes.
                date.setSeconds(0);
                if (pickerMode == 0) {
                    startTime.setText(formatDay(date));
                    // The pickup start is midnight of the chosen day and the pickup end is
                    // 23:59:59 of its day, both stored in seconds.
                    buyStartMillis = DateUtils.parseDateTime(formatDay(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_start_time(buyStartMillis / 1000);
                    }
                } else if (pickerMode == 1) {
                    endTime.setText(formatDay(date));
                    buyEndMillis = DateUtils.parseDateTime(formatDay(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_end_time(buyEndMillis / 1000);
                    }
                } else if (pickerMode == 2) {
                    // Modes 2 and 3 store the picked minute in seconds in both the request and the
                    // response, so a redraw keeps it.
                    setViewText(llLine_jssj, R.id.tv_right, formatDateTime(date));
                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(pickedTimeMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(pickedTimeMillis / 1000);
                    }
                } else if (pickerMode == 3) {
                    setViewText(llLine_kssj, R.id.tv_right, formatDateTime(date));
                    pickedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(pickedTimeMillis / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time(pickedTimeMillis / 1000);
                    }
                }
            }
        })
                .setDate(start)
                .setRangeDate(start, end)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the selection to onTimeSelect before the
                                // dialog closes.
                                pickerDialog.returnData();
                                pickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, pickerMode == 2? true: false, pickerMode ==2? true: false, false})
                .setCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    private String formatDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private String formatDateCompact(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Passes the current recommend data so the editor opens with the existing content.
     */
    private void openRecommendEditor() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recommend_data", mPresenter.getRequest().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(CopyBuyingActivity.this);
    }

    @Override
    public void onMarketingDetailLoaded(SalableMarketingDetail detail) {
        // Replaces useStoreShops with every store in the detail, each marked as selected. The
        // store summary is not redrawn here.
        List<SalableMarketingDetail.UseStoreListBean> list = detail.getUseStoreList();
        this.useStoreShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : list) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            useStoreShops.add(info);
        }
    }
}
