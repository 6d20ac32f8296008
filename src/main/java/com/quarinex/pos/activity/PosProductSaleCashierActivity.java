/*
 * Runs the checkout screen for a point-of-sale product sale, from loading the confirmed order
 * through payment to printing and closing. onCreate loads pay keys and pay types. showPayTypes
 * then loads either an existing order id or the order confirmation, and showConfirmResult fills
 * orderResponse, which most later steps read. Payment paths share orderResponse, selectedPayType,
 * payFee and contentDesc, and create the order first when it has no id. The paid-info callbacks
 * then record the ERP order id and the unpaid amount. Once nothing is unpaid, commitBill is
 * called, and hideProgress prints or finishes according to the print setting.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import account.SessionManager;

import app.adapter.BaseListAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import app.dialogcallback.TextInputCallback;
import app.dialogcallback.ThreeFieldCallback;

import statusbar.StatusBarHelper;

import com.bumptech.glide.Glide;

import app.dialog.listener.DialogActionListener;

import app.cashier.pay.AgriPayChannel;
import app.cashier.pay.CouponPayment;
import app.cashier.pay.PayHandlerFactory;
import app.cashier.pay.PaymentRecallBase;
import app.cashier.pay.YsPayHandler;

import router.RoutePath;

import app.settings.PayType;
import app.settings.PayUtils;
import app.settings.PrintUtils;
import app.settings.SafeBigDecimal;
import app.settings.SignUtils;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.dialog.PosClearPromotionDialog;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosPayQueryInputDialog;
import com.quarinex.pos.dialog.PosPointsDiscountDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosGateWayRequestGoodsModel;
import com.quarinex.pos.model.PosMarketCouponModel;
import com.quarinex.pos.model.PayrecallRequest;
import com.quarinex.pos.model.PosProductDetailModel;
import com.quarinex.pos.model.PosProductDetailResultModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.presenter.CommonContract;
import com.quarinex.pos.presenter.CommonPresenter;
import com.quarinex.pos.presenter.PosProductCashierContract;
import com.quarinex.pos.presenter.PosProductCashierPresenter;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cashier activity reached through the "productcashier" route. The presenter calls back into the
 * many View methods below, and each callback either advances the checkout or reports a message.
 */
@RoutePath(path = "productcashier")
public class PosProductSaleCashierActivity extends BSBaseActivity<PosProductCashierContract.View, PosProductCashierPresenter> implements PosProductCashierContract.View, View.OnClickListener {

    /**
     * Request codes for screens opened with a result, matched in onActivityResult. showCardList
     * passes the literal 202, which equals REQUEST_CODE_CARD.
     */
    public static int REQUEST_CODE_MARKET_COUPON = 1189;
    public static final int REQUEST_CODE_DISCOUNT = 200;
    public static final int REQUEST_CODE_CUSTOMER = 201;
    public static final int REQUEST_CODE_CARD = 202;

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.zk_layout)
    public LinearLayout llDiscountLayout;
    @BindView(R2.id.discount_layout)
    public RelativeLayout rlZdzk;
    @BindView(R2.id.points_layout)
    public RelativeLayout rlPointsDiscount;
    @BindView(R2.id.vip_promotion_layout)
    public RelativeLayout rlVipPromotionLayout;
    @BindView(R2.id.promotion_layout)
    public RelativeLayout rlPromotion;

    @BindView(R2.id.pay_list)
    public LinearLayout payList;
    @BindView(R2.id.lsxLinearLayout)
    public XLinearLayout xLinearLayout;
    @BindView(R2.id.rv_cash_back)
    public RelativeLayout rvCashBack;
    @BindView(R2.id.tv_cash_back)
    public TextView tvCashBack;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.show_pay_list)
    public TextView tvShowPaidList;
    @BindView(R2.id.coupon_discount_layout)
    public RelativeLayout rlCouponDiscount;
    @BindView(R2.id.tv_coupon_discount)
    public TextView tvCouponDiscount;
    @BindView(R2.id.tv_points_discount)
    public TextView tvPointsDiscount;
    @BindView(R2.id.tv_vip_promotion)
    public TextView tvVipPromotion;
    @BindView(R2.id.tv_promotion)
    public TextView tvPromotion;
    @BindView(R2.id.discount_value)
    public TextView tvDiscountValue;

    @BindView(R2.id.discount_btn)
    public TextView tvDiscountBtn;
    @BindView(R2.id.pay)
    public TextView tvPay;
    @BindView(R2.id.paid)
    public TextView tvPaid;
    @BindView(R2.id.change)
    public TextView tvChange;
    @BindView(R2.id.need_pay)
    public TextView tvNeedPay;
    @BindView(R2.id.need_pay1)
    public TextView tvNeedPay1;
    @BindView(R2.id.total)
    public TextView tvTotal;
    @BindView(R2.id.gift_layout)
    public RelativeLayout giftLayout;
    @BindView(R2.id.tv_gift)
    public TextView tvGift;
    @BindView(R2.id.clear_btn)
    public TextView tvClearBtn;
    @BindView(R2.id.repay_btn)
    public TextView tvRepayBtn;

    /**
     * Kept so the login listener can dismiss the dialog it belongs to.
     */
    public PosMemberLoginDialog memberLoginDialog;
    /**
     * Cart or sale identifier from the "posid" intent extra. It is passed with the uid to every
     * order-confirmation and promotion call.
     */
    public String posId;
    /**
     * Pre-existing order id from the "orderid" extra. When it is set, showPayTypes skips the
     * confirmation load and goes straight to paid info.
     */
    public String orderId;
    public String companyId;
    /**
     * Holds an explicit uid, read from the intent only when the member info lacks one, or set by a
     * member login. currentUid resolves between this and memberLoginInfo.
     */
    public String uid;
    public MemberLoginInfo memberLoginInfo;
    public String promotionPrice;
    /**
     * Current order state. orderId is set once the order is created, and erpOrderId is set once
     * paid info returns a pay number. Many guards test these two ids to decide whether the order
     * can still be edited or must be created first.
     */
    public ConfirmOrderResponse orderResponse;
    public PosPayPasswordStateDialog payPasswordDialog;
    /**
     * Payments already recorded for this order. refreshPaidInfo replaces this list with the one
     * from the paid-info response, and the adapter shows it.
     */
    public ArrayList<PaidListBean> paidList = new ArrayList<>();
    /**
     * Whether the paid list panel is expanded. The show_pay_list click toggles this together with
     * the arrow icon.
     */
    public boolean showPaidList = true;
    public PaidListAdapter paidListAdapter;
    public ArrayList<PayTypeInfo> payTypes = new ArrayList<>();
    public ArrayList<SystemParamsInfo> systemParams = new ArrayList<>();
    public PayTypeAdapter payTypeAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * These three values are parsed when the activity is constructed, so each stored preference
     * string must be a valid integer, or Integer.parseInt throws before onCreate runs.
     */
    public int isPoints = Integer.parseInt(PreferenceHelper.getString6("ispoints"));
    public int pointsOpen = Integer.parseInt(PreferenceHelper.getString6("pointsOpen"));
    public int pointsMax = Integer.parseInt(PreferenceHelper.getString6("pointsMax"));
    public String couponPayment;
    public boolean pointsDiscountShown = false;
    /**
     * Amount still to pay, refreshed by refreshPaidInfo. Pay-type clicks are refused when it is 0,
     * and it is the default amount offered in the payment dialog.
     */
    public int unpaidMoney;
    public String scorePayment;
    public CashierPaidInfo paidInfo;
    public String payNumber;
    /**
     * The pay type the cashier last chose. Scan results, card callbacks and payment recording all
     * read it to know which channel they belong to.
     */
    public PayTypeInfo selectedPayType;
    public PosPointsDiscountDialog pointsDiscountDialog;
    public String contentDesc;
    /**
     * Amount of the current payment attempt. It comes from the payment dialog (yuan × 100), from a
     * pay result's total_fee, or from the card and coupon result screens.
     */
    public int payFee;
    public ConsumerInfo consumerInfo;

    /**
     * Number of usable stored-value cards, set through setPayStep and reset by showCardCountError.
     * It drives the count badge on the CZK row and blocks CZK payment when it is 0.
     */
    public int czkCount = 0;
    /**
     * Starts as a random value from 0 to 9 in onCreate, and nextSequence advances it.
     */
    public int sequence;//递增，超过99后再次为1
    // 已选择的营销工具
    public ArrayList<PosMarketCouponModel> marketCoupons = new ArrayList<>();

    /**
     * Set when a YsPayHandler request is sent. While true, cancelSale refuses to cancel the sale.
     */
    public boolean thirdPartyPaying = false;
    /**
     * Separate presenter used only to load product details for the "3018" gateway payment in
     * sendPayRequest.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_cashier;
    }

    @Override
    public void onBackPressed() {
        cancelSale();
    }

    /**
     * Shared by the back key and the title bar's back arrow. The sale cannot be left while a
     * third-party payment is in flight.
     */
    private void cancelSale() {
        if (thirdPartyPaying) {
            showToast("存在已三方支付金额请完成后，不能取消");
            return;
        }
        showLoadingProgress();
        // An order with both ids is unwound through cancelNormalPay. Otherwise the coupons are
        // reset with reason "9", as onSubmitCancel does.
        if (orderResponse != null && !TextUtils.isEmpty(orderResponse.getOrderId()) &&
                !TextUtils.isEmpty(orderResponse.getErpOrderId())) {
            getPresenter().cancelNormalPay(orderResponse.getErpOrderId());
        } else {
            getPresenter().removePromotion(posId, currentUid(), "9");
        }
    }

    /**
     * Central click handler for the discount, pay, paid-list toggle, clear-promotion and repay
     * controls, which onCreate registers.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.discount_btn || id == R.id.discount_value) {
            // Whole-order discounts are only allowed before the order is created. After that, the
            // discount would no longer match the server order.
            if (orderResponse == null) {
                return;
            }
            if (!TextUtils.isEmpty(orderResponse.getOrderId())) {
                showToast("订单已创建，不可修改");
                return;
            }
            // The dialog is given the pre-discount total, which is realPay plus the current order
            // discount. For example, realPay "900" with rebate value "100" gives "1000". The
            // dialog mode is 0 when the rebate type is "2" and 1 otherwise.
            SafeBigDecimal totalPrice = new SafeBigDecimal(orderResponse.getRealPay());
            SafeBigDecimal orderDiscount = new SafeBigDecimal(orderResponse.getOrderRebateValue());
            PosDiscountDialog.newInstance(this, TextUtils.equals(orderResponse.getOrderRebateType(), "2") ? 0 : 1, orderResponse.getOrderRebate() + "", 1, totalPrice.add(orderDiscount).toString(), isPoints, 0, new PosDiscountDialog.DiscountListener() {
                @Override
                public void onDiscountChanged(int type, String discount, boolean discountOrPrice, String reasonCode, String reasonName, String inputMode) {
                    // submitPointsRequest takes two value slots. Type 0 puts the entered value in
                    // the second slot with "-1" in the first, and other types do the reverse. The
                    // boolean becomes "1" or "0".
                    if (type == 0) {
                        getPresenter().submitPointsRequest(type, orderResponse.getShouldPay(), "-1", discount, discountOrPrice ? "1" : "0", posId, currentUid(), reasonCode, reasonName);
                    } else {
                        getPresenter().submitPointsRequest(type, orderResponse.getShouldPay(), discount, "-1", discountOrPrice ? "1" : "0", posId, currentUid(), reasonCode, reasonName);
                    }
                }
            }).show(getSupportFragmentManager(), "");

        } else if (id == R.id.pay) {
            if (orderResponse != null) {
                // With no ERP order id, the order is created first with paid index 1. Once it
                // exists, commitBill is called directly.
                if (TextUtils.isEmpty(orderResponse.getErpOrderId())) {
                    showLoadingProgress();
                    getPresenter().submitPayment(currentUid(), posId, "0", 1, false);
                } else {
                    getPresenter().commitBill(orderResponse.getErpOrderId());
                }
            } else {
                showToast("未获取到订单信息");
            }
        } else if (id == R.id.show_pay_list) {
            // Toggles the paid list and swaps the arrow icon so it points the way the next tap
            // will move the panel.
            showPaidList = !showPaidList;
            if (showPaidList) {
                tvShowPaidList.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_up_arrow, 0);
                xLinearLayout.setVisibility(View.VISIBLE);
            } else {
                tvShowPaidList.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_down_arrow, 0);
                xLinearLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.clear_btn) {
            // Clearing promotions changes prices, so it is refused once an order exists. The
            // chosen reason from the dialog is passed to removePromotion.
            if (orderResponse != null && !TextUtils.isEmpty(orderResponse.getOrderId())) {
                showToast("订单已经生成，请返回购物车重新结算！");
                return;
            }

            PosClearPromotionDialog.newInstance(new PosClearPromotionDialog.ClearPromotionListener() {
                @Override
                public void onSelect(String reason) {
                    showLoadingProgress();
                    getPresenter().removePromotion(posId, currentUid(), reason);
                }

                @Override
                public void cancel() {
                }
            }).show(getSupportFragmentManager(), null);
        } else if (id == R.id.repay_btn) {
            // Repay (re-query) either creates the order first with showDialog true, or opens the
            // query dialog at once when both ids already exist. With showDialog true,
            // showPaidInfoWithIndex ends in showQueryInputDialog once the pay number arrives.
            if (orderResponse == null) {
                showToast("未获取到订单信息");
                return;
            }
            if (TextUtils.isEmpty(orderResponse.getOrderId()) ||
                    TextUtils.isEmpty(orderResponse.getErpOrderId())) {
                showLoadingProgress();
                getPresenter().submitPayment(currentUid(), posId, orderResponse.getRealPay(), 0, true);
            } else {
                showQueryInputDialog();
            }
        }
    }

    /**
     * Lets the cashier enter or scan a merchant order number to re-query a payment. The number
     * must start with the store's dept code and have at least 7 more characters. The order id is
     * what remains after removing the dept code prefix and the last 7 characters.
     */
    public void showQueryInputDialog() {
        PosPayQueryInputDialog.create("支付重查", "输入或扫描商户订单号", true, new ThreeFieldCallback() {
            @Override
            public void onFieldsConfirmed(String field1, String field2, boolean field3) {
                if (TextUtils.isEmpty(field1)) {
                    showToast("商户订单号不能为空");
                    return;
                }
                if (!field1.startsWith(PrintUtils.getPosSettingModel().getDeptCode())) {
                    showToast("商户订单号门店编码不正确");
                    return;
                }
                // Example with a dept code "D01" and input "D01ABC1234567": the remainder is
                // "ABC1234567" (10 characters), so the order id becomes "ABC". An input of
                // "D01123456" leaves only 6 characters and is rejected.
                String newOrderId = field1.substring(PrintUtils.getPosSettingModel().getDeptCode().length());
                if (newOrderId.length() < 7) {
                    showToast("商户订单号长度不正确");
                    return;
                }
                // A fresh response object is built so that only the recovered ids and the full
                // out_trade_no are saved. The ERP order id is copied from the current order.
                ConfirmOrderResponse response = new ConfirmOrderResponse();
                response.setOrderId(newOrderId.substring(0, newOrderId.length() - 7));
                response.setErpOrderId(orderResponse.getErpOrderId());
                response.setOut_trade_no(field1);

                getPresenter().saveConfirmOrder(response);

            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * Reads the intent extras, sets up both lists, then starts the load chain. setMerchantId must
     * come before getPayKey and getPayTypeList, and the pay-type result in showPayTypes then
     * decides how the order is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyTitleBarStyle(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "收银台");

        // Pairs with ServiceHub.delete in onDestroy, for this activity's context.
        ServiceHub.release(mContext);

        // Math.random() * 10 truncated to int gives a start value from 0 to 9.
        sequence = (int) (Math.random() * 10);

        posId = getIntent().getStringExtra("posid");
        orderId = getIntent().getStringExtra("orderid");
        memberLoginInfo = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        // The uid extra is read only when the serialized member info is missing or has no uid, so
        // a member's own uid is not overridden here.
        if (memberLoginInfo == null || TextUtils.isEmpty(memberLoginInfo.getUid())) {
            uid = getIntent().getStringExtra("uid");
        }
        companyId = getIntent().getStringExtra("companyid");
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSale();
            }
        });

        // The clear button shows only when the "isClearProm" preference is exactly "1".
        // Whole-order discount (zdzk) visibility comes from a boolean preference that defaults to
        // false.
        tvClearBtn.setVisibility(!TextUtils.isEmpty(PreferenceHelper.getString6("isClearProm")) && TextUtils.equals("1", PreferenceHelper.getString6("isClearProm")) ? View.VISIBLE : View.GONE);

        rlZdzk.setVisibility(PreferenceHelper.getBooleanOr("zdzk", false) ? View.VISIBLE : View.GONE);

        paidListAdapter = new PaidListAdapter(this);
        paidListAdapter.setData(paidList);
        xLinearLayout.setAdapter(paidListAdapter);

        // Vertical scrolling is turned off on the pay-type list so the list scrolls with its
        // surrounding layout instead of on its own.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payTypeAdapter = new PayTypeAdapter(PosProductSaleCashierActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);

        // The loading state shown here is cleared later by one of the callbacks, such as
        // showConfirmResult, showPaidInfoWithIndex or a message callback.
        showLoadingProgress();
        getPresenter().setMerchantId(companyId);
        getPresenter().getPayKey();
        getPresenter().getPayTypeList();

        tvShowPaidList.setOnClickListener(this);
        tvDiscountBtn.setOnClickListener(this);
        tvDiscountValue.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvClearBtn.setOnClickListener(this);
        tvRepayBtn.setOnClickListener(this);
    }

    /**
     * Validates both ids before asking the presenter for the order confirmation. A missing uid or
     * posid only shows a toast, so the screen stays without order data.
     */
    private void fetchOrder(String uid, String posid) {
        if (TextUtils.isEmpty(uid)) {
            showToast("uid为空");
            return;
        }
        if (TextUtils.isEmpty(posid)) {
            showToast("posid为空");
            return;
        }
        getPresenter().loadOrderConfirmation(uid, posid);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        // The refer URL may be absent, and then null is passed to Monitor.onMonitorEnter.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductSaleCashierActivity",
                "com.quarinex.pos.activity.PosProductSaleCashierActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(mContext);
    }

    @Override
    public PosProductCashierPresenter createPresenter() {
        return new PosProductCashierPresenter();
    }

    /**
     * Row holder for one pay type, with icon, name, card-count badge and selection mark.
     */
    public class PayTypeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView icon;
        public TextView name;
        public TextView number;
        public ImageView choice;

        public PayTypeViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            choice = itemView.findViewById(R.id.choice);
        }
    }

    /**
     * Binds payTypes into the pay-type RecyclerView. A tap on a row makes it the single selected
     * type and then routes it to the card or general payment path.
     */
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public PayTypeAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayTypeViewHolder(inflater.inflate(R.layout.pos_pay_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder,
                                     int position) {
            PayTypeViewHolder holder = (PayTypeViewHolder) genericHolder;
            final PayTypeInfo payType = payTypes.get(position);

            holder.layout.setVisibility(View.VISIBLE);

            // Glide loads the icon as a bitmap, shows a placeholder while loading, and caches all
            // versions on disk.
            Glide.with(mContext)
                    .load(payType.getIcon())
                    .asBitmap()
                    .placeholder(R.drawable.ls_empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.icon);

            holder.name.setText(payType.getPayment_name());

            // The count badge appears only on the CZK row and only when at least one usable card
            // is known.
            if (TextUtils.equals(payType.getInterface_code(), PayType.CZK.interfaceCode) && czkCount > 0) {
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText("" + czkCount);
            } else {
                holder.number.setVisibility(View.GONE);
            }

            if (payType.isSelect()) {
                holder.choice.setImageResource(R.drawable.pos_btn_chose_on);
            } else {
                holder.choice.setImageResource(R.drawable.pos_btn_chose_off);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unpaidMoney == 0) {
                        showToast("支付已完成");
                        return;
                    }
                    // Single selection. The newly tapped type is marked, and the previous one is
                    // unmarked only when it is a different object. Tapping the type that is
                    // already selected skips this block but still runs handlePayTypeClick again.
                    if (!payType.isSelect()) {
                        payType.setSelect(true);
                        if (selectedPayType != null && selectedPayType != payType) {
                            selectedPayType.setSelect(false);
                        }
                        selectedPayType = payType;
                        payTypeAdapter.notifyDataSetChanged();
                    }
                    handlePayTypeClick();
                }

            });
        }

        /**
         * CZK (stored-value card) payment has extra checks. There must be usable cards and no
         * earlier CZK payment in this bill, the order must be created, and a member must be logged
         * in before checkCardPayAllowed. Other types go to startPayment.
         */
        private void handlePayTypeClick() {
            if (TextUtils.equals(PayType.CZK.interfaceCode, selectedPayType.getInterface_code())) {
                // With no usable card, every row is unselected so the screen does not show CZK as
                // chosen. selectedPayType itself keeps pointing at the CZK entry.
                if (czkCount == 0) {
                    showToast("无可用商品充值卡");

                    for (PayTypeInfo info : payTypes) {
                        info.setSelect(false);
                    }
                    payTypeAdapter.notifyDataSetChanged();

                    return;
                }
                if (paidList != null && !paidList.isEmpty()) {
                    for (PaidListBean bean : paidList) {
                        if (TextUtils.equals(PayType.CZK.interfaceCode, bean.getInterfaceCode())) {
                            showToast("单笔只能使用一次充值卡");
                            return;
                        }
                    }
                }


                if (orderResponse == null) {
                    showToast("未获取到订单信息");
                    return;
                }

                // Without an order id, the order is created with paid index 0.
                // showPaidInfoWithIndex then continues into handlePay once the pay number arrives.
                if (TextUtils.isEmpty(orderResponse.getOrderId())) {
                    showLoadingProgress();
                    getPresenter().submitPayment(currentUid(), posId, orderResponse.getRealPay(), 0, false);
                } else {
                    if (memberLoginInfo != null) {
                        getPresenter().checkCardPayAllowed(orderResponse.getErpOrderId(), selectedPayType.getInterface_code());
                    } else {
                        showToast("会员未登录");
                    }
                }
            } else {
                startPayment();
            }
        }

        @Override
        public int getItemCount() {
            return payTypes.size();
        }
    }

    /**
     * Coupon (MARKET_COUPON) payment skips the amount dialog and goes to handlePay, creating the
     * order first if needed. Every other type first asks for an amount and optional remark in
     * PosPayDialog.
     */
    private void startPayment() {
        if (TextUtils.equals(PayType.MARKET_COUPON.interfaceCode, selectedPayType.getInterface_code())) {
            if (orderResponse != null && !TextUtils.isEmpty(orderResponse.getOrderId())) {
                handlePay();
            } else {
                showLoadingProgress();
                getPresenter().submitPayment(currentUid(), posId, orderResponse.getRealPay(), 0, false);
            }
        } else {
            PosPayDialog dialog = PosPayDialog.createDialog(selectedPayType.getPayment_name(), unpaidMoney + "", selectedPayType.getInterface_code(), unpaidMoney, selectedPayType.getIs_change(),
                    selectedPayType.getIs_remark(), false);
            dialog.setCallBack(new ThreeFieldCallback() {
                @Override
                public void onFieldsConfirmed(String field1, String field2, boolean field3) {
                    if (TextUtils.isEmpty(field1)) {
                        showToast("请输入支付金额");
                        return;
                    }
                    BigDecimal bigDecimal = new BigDecimal(field1);
                    // compareTo returns 1 only when the amount is above zero. A zero or negative
                    // amount is refused unless the dialog's third field is true.
                    if (bigDecimal.compareTo(new BigDecimal(0)) != 1 && !field3) {
                        showToast("输入金额需大于0");
                        return;
                    }
                    BigDecimal bigDecimal2 = new BigDecimal("100");
                    // Converts yuan to hundredths and truncates: "12.34" becomes 1234, and
                    // "12.345" gives 1234.5, which intValue cuts to 1234.
                    payFee = bigDecimal.multiply(bigDecimal2).intValue();
                    contentDesc = field2;
                    if (orderResponse == null || TextUtils.isEmpty(orderResponse.getOrderId())) {
                        showLoadingProgress();
                        getPresenter().submitPayment(currentUid(), posId, orderResponse.getRealPay(), 0, false);
                    } else {
                        handlePay();
                    }
                }

                // Cancelling the amount dialog clears every selection mark, so the next tap starts
                // fresh.
                @Override
                public void onCancel() {

                    for (PayTypeInfo info : payTypes) {
                        info.setSelect(false);
                    }
                    payTypeAdapter.notifyDataSetChanged();

                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Dispatches by the pay-type kind from PayUtils. Kind 1 records the payment at once. Kinds 2,
     * 6 and 7 open the scanner, except interface "3018", which checks card use first. Kind 4
     * records a customer receivable. Kind 5 checks card use for a logged-in member. Kind 8 opens
     * the coupon picker. It does nothing until the order has an id.
     */
    private void handlePay() {
        if(orderResponse==null||TextUtils.isEmpty(orderResponse.getOrderId())){
            return;
        }
        int type = PayUtils.getPayTypeKind(selectedPayType.getInterface_code());
        if (type == 1) {
            submitPayment(new PayResponseModel(),null);
        } else if (type == 2) {
            if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                getPresenter().checkCardPayAllowed(orderResponse.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                // The scanner reports back through onEventMainThread, which matches on the
                // callback name "result".
                Router.getInstance().build("commonscan")
                        .withString("callbackName", "result")
                        .navigation(mContext);
            }
        } else if (type == 4) {
            // Without a logged-in member, a customer is picked first, and onActivityResult then
            // submits the receivable with direction "0". A logged-in member uses direction "1"
            // with the current uid.
            if (memberLoginInfo == null) {
                Router.getInstance().build("customer").navigation(PosProductSaleCashierActivity.this, REQUEST_CODE_CUSTOMER);
            } else {
                submitCustReceive("1", currentUid(), memberLoginInfo.getReal_name(), payFee);
            }
        } else if (type == 6) {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);

        } else if (type == 7) {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        } else if (type == 5) {
            if (memberLoginInfo != null) {
                getPresenter().checkCardPayAllowed(orderResponse.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                showToast("会员未登录");
            }
        }else if(type==8){
            // The coupon screen gets the unpaid amount, the payment code, the coupons already
            // chosen and the bill number. It returns through onActivityResult with
            // REQUEST_CODE_MARKET_COUPON.
            HashMap<String, String> map = new HashMap<>();
            map.put("billnumber", orderResponse.getOrderId());
            Router.getInstance().build("posmarketcoupon")
                    .withInt("fee", unpaidMoney)
                    .withString("payment_code", selectedPayType.getPayment_code())
                    .withParcelableArrayList("old_market_coupon_list", marketCoupons)
                    .withSerializable("product_list_params", map)
                    .navigation(PosProductSaleCashierActivity.this, REQUEST_CODE_MARKET_COUPON);
        }
    }

    /**
     * Records one payment on the ERP order. It builds a paid entry from selectedPayType, payFee
     * and the pay response, then applyGiveDiscount reports it together with any gift discount. A
     * failed report comes back in showGiveDiscountResult.
     */
    private void submitPayment(PayResponseModel payResponseModel, CardListResponse.GiveDiscountModel giveDiscountModel) {
        // A card payment has no gateway trade number, so the order id fills out_trade_no. The paid
        // entry's center water number then refers to the order.
        if (TextUtils.equals(selectedPayType.getInterface_code(), PayType.CZK.interfaceCode) && TextUtils.isEmpty(payResponseModel.getOut_trade_no())) {
            payResponseModel.setOut_trade_no(orderResponse.getOrderId());
        }
        if (orderResponse == null || TextUtils.isEmpty(orderResponse.getErpOrderId())) {
            showToast("订单未创建");
            return;
        }

        PaidListBean paidBean = buildPaidListBean(payResponseModel);
        getPresenter().applyGiveDiscount(orderResponse.getErpOrderId(), paidBean, payResponseModel, contentDesc, giveDiscountModel);
    }

    /**
     * Builds the paid-list entry for the current payment from selectedPayType, payFee and the
     * response's trade, fund-channel and pay-type fields. A null response is replaced by an empty
     * one, so those response fields are left empty.
     */
    private PaidListBean buildPaidListBean(PayResponseModel payResponseModel) {
        PaidListBean paidBean = new PaidListBean();
        paidBean.setPayMoney(payFee);
        paidBean.setInterfaceCode(selectedPayType.getInterface_code());
        paidBean.setPaymentCode(selectedPayType.getPayment_code());
        paidBean.setPaymentName(selectedPayType.getPayment_name());

        if (payResponseModel == null) {
            payResponseModel = new PayResponseModel();
        }
        // Local trading number: current milliseconds followed by a random integer from 0 to 1000
        // inclusive. For example, millis 123456789 and random 7 give "1234567897". Each call makes
        // a new number, including retries.
        paidBean.setTradingWaterNo(System.currentTimeMillis() + "" + ((int) (Math.random() * 1001)));
        paidBean.setCenterWaterNo(payResponseModel.getOut_trade_no());
        List<PayResponseModel.FundChannelListBean> fundChannelArr = payResponseModel.getFund_channel_list();
        // Only the "bonus" fund channel fills redMoney. If several bonus entries exist, the last
        // one wins.
        if (fundChannelArr != null && !fundChannelArr.isEmpty()) {
            for (PayResponseModel.FundChannelListBean fundChannel : payResponseModel.getFund_channel_list()) {
                if (TextUtils.equals(fundChannel.getFund_channel(), "bonus")) {
                    paidBean.setRedMoney(fundChannel.getAmount());
                }
            }
        }
        paidBean.setCardCode("");
        paidBean.setOldcenterWaterNo("");
        // The sub pay type is used only when both the sub merchant id and the sub pay type are
        // present. Otherwise the top-level pay_type is recorded.
        if (!TextUtils.isEmpty(payResponseModel.getSub_mch_id()) && !TextUtils.isEmpty(payResponseModel.getSub_pay_type())) {
            paidBean.setPayFlag(payResponseModel.getSub_pay_type());
        } else {
            paidBean.setPayFlag(payResponseModel.getPay_type());
        }
        return paidBean;
    }

    /**
     * Sends a customer receivable for the current bill. The amount is payFee as a plain decimal
     * string, and the sign is generated from the order id and that same string, so both must stay
     * identical.
     */
    private void submitCustReceive(String billDirect, String custCode, String custName, int payfee) {
        CustReceiveRequest request = new CustReceiveRequest();
        request.set_platform_num(SessionManager.getInstance().getPlatformNum());
        request.setDept_code(PrintUtils.getPosSettingModel().getDeptCode());
        request.setDept_name(PrintUtils.getPosSettingModel().getDeptName());
        request.setBill_number(orderResponse.getOrderId());
        request.setRece_obj(billDirect);
        request.setCust_code(custCode);
        request.setCust_name(custName);
        request.setWs_money(new BigDecimal(payfee).toPlainString());
        request.setDirection("1");
        request.setSign(SignUtils.generateSign(orderResponse.getOrderId(), new BigDecimal(payfee).toPlainString()));
        getPresenter().receiveCustomer(request);
    }

    /**
     * Row holder for one paid entry, holding its payment name and amount.
     */
    public class PaidItemViewHolder {
        public TextView type;
        public TextView price;

        public PaidItemViewHolder(View itemView) {
            type = (TextView) itemView.findViewById(R.id.type);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }

    /**
     * Shows paidList as "name:" and "¥amount" rows in the XLinearLayout. refreshPaidInfo swaps its
     * data whenever paid info arrives.
     */
    public class PaidListAdapter extends BaseListAdapter<PaidListBean> {

        public PaidListAdapter(Context context) {
            super(context, R.layout.pos_paid_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent,
                            boolean workwhenrecycled) {
            // A new holder is built for each row from the row view that getView receives.
            PaidItemViewHolder holder = new PaidItemViewHolder(convertView);
            PaidListBean item = data.get(position);
            holder.type.setText(item.getPaymentName() + ":");
            holder.price.setText("¥" + NumberFormatUtils.formatLongAmount(item.getPayMoney(), false));
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    /**
     * Updates the totals from the latest data. The total comes from the order's shouldPay when
     * present, otherwise from paid info, otherwise 0. Paid, unpaid and change come from paid info,
     * or from realPay with zero paid before any paid info exists.
     */
    private void refreshPaidInfo() {
        int total;
        if (orderResponse != null && !TextUtils.isEmpty(orderResponse.getShouldPay())) {
            BigDecimal bigDecimal = new BigDecimal(orderResponse.getShouldPay());
            // intValue drops any fraction of shouldPay, so "1000.9" shows as a total of 1000.
            total = bigDecimal.intValue();
        } else {
            total = paidInfo != null ? paidInfo.getResult().getSaleMoney() : 0;
        }
        tvTotal.setText(NumberFormatUtils.formatLongMoney(total));

        if (paidInfo != null) {
            int paidMoney = paidInfo.getResult().getPaidMoney();//已支付金额
            unpaidMoney = paidInfo.getResult().getUnpaidMoney();//待支付金额
            tvPaid.setText("¥" + NumberFormatUtils.formatLongAmount(paidMoney, false));
            tvNeedPay.setText("¥" + NumberFormatUtils.formatLongAmount(unpaidMoney, false));
            tvNeedPay1.setText(NumberFormatUtils.formatLongAmount(unpaidMoney, false));
            tvChange.setText("¥" + NumberFormatUtils.formatLongAmount(paidInfo.getResult().getChangMoney(), false));
        } else {
            unpaidMoney = new BigDecimal(orderResponse.getRealPay()).intValue();
            tvPaid.setText("¥" + NumberFormatUtils.formatLongAmount(0L, false));
            tvNeedPay.setText("¥" + NumberFormatUtils.formatLongAmount(unpaidMoney, false));
            tvNeedPay1.setText(NumberFormatUtils.formatLongAmount(unpaidMoney, false));
            tvChange.setText("¥" + "0.00");
        }

        // The paid list is replaced only when the response carries one. Otherwise the earlier list
        // stays on screen.
        if (paidInfo != null && paidInfo.getResult() != null && paidInfo.getResult().getPaidList() != null) {
            paidList = (ArrayList<PaidListBean>) paidInfo.getResult().getPaidList();
            paidListAdapter.setData(paidList);
            paidListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a completed gateway payment. paid 0 means the amount comes from the response's
     * total_fee. The response's pay_type group is mapped to a local interface code so the matching
     * pay type becomes selectedPayType before recording. When several groups match, the last check
     * wins.
     */
    @Override
    public void showPayResult(PayResponseModel payResponseModel,int paid) {
        if (paid==0){
            payFee = new SafeBigDecimal(payResponseModel.getTotal_fee()).intValue();
        }

        String interfaceCode = "";
        if (TextUtils.equals(PayType.ALIPAY.interfaceGroup, payResponseModel.getPay_type())) {
            interfaceCode = PayType.ALIPAY.interfaceCode;
        }
        if (TextUtils.equals(PayType.WX.interfaceGroup, payResponseModel.getPay_type())) {
            interfaceCode = PayType.WX.interfaceCode;
        }
        if (TextUtils.equals(PayType.JH.interfaceGroup, payResponseModel.getPay_type())) {
            interfaceCode = PayType.JH.interfaceCode;
        }
        if (TextUtils.equals(PayType.QB.interfaceGroup, payResponseModel.getPay_type())) {
            interfaceCode = PayType.QB.interfaceCode;
        }
        if (!TextUtils.isEmpty(interfaceCode)) {
            for (PayTypeInfo payTypeInfo : payTypes) {
                if (TextUtils.equals(interfaceCode, payTypeInfo.getInterface_code())) {
                    selectedPayType = payTypeInfo;
                    break;
                }
            }
        }

        // The password dialog may still be open from a wallet payment. It is reset and closed
        // before the payment is recorded.
        if (payPasswordDialog != null) {
            payPasswordDialog.resetPassword();
            payPasswordDialog.dismissAllowingStateLoss();
        }
        submitPayment(payResponseModel,null);
    }

    @Override
    public void showCardCountError(String msg) {
        czkCount = 0;
        showToast(msg);
    }

    /**
     * Continues after a card-use check. Wallet (QB) payments either open the scanner or, when the
     * "wallPayPass" preference is "1", first ask whether to scan or enter a password. CZK payments
     * go on to a trial payment with the amount paid so far.
     */
    @Override
    public void onCardInfoQueried(String interfaceCode) {
        if (TextUtils.equals(PayType.QB.interfaceCode, interfaceCode)) {
            if (TextUtils.equals("1", PreferenceHelper.getString6("wallPayPass"))) {
                // Dialog choice "0" opens the scanner. Choice "1" opens the password dialog when
                // the current uid is set and does not start with "900", and otherwise requires a
                // member login first.
                PosSelectPassDialog.newInstance("钱包", "" + payFee, true, new TextInputCallback() {
                    @Override
                    public void onTextConfirmed(String text) {
                        if (TextUtils.equals("0", text)) {
                            Router.getInstance().build("commonscan")
                                    .withString("callbackName", "result")
                                    .navigation(mContext);
                        } else if (TextUtils.equals("1", text)) {
                            if (!TextUtils.isEmpty(currentUid()) && !currentUid().startsWith("900")) {
                                showPayPasswordDialog();
                            } else {
                                showMemberLoginDialog();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
                return;
            }
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(mContext);
        }
        if (TextUtils.equals(PayType.CZK.interfaceCode, interfaceCode)) {
            // With no paid info yet, the paid amount sent for the trial payment is 0.
            int paidMoney = paidInfo != null ? paidInfo.getResult().getPaidMoney() : 0;
            getPresenter().queryCardTrialPay(memberLoginInfo, orderResponse.getOrderId(), paidMoney);
        }
    }

    /**
     * Announces success and then starts the print-or-finish step in hideProgress.
     */
    @Override
    public void showEmpty() {
        showToast("支付成功");
        hideProgress();
    }

    /**
     * The step value is stored as the usable card count, and the pay-type list is redrawn so the
     * CZK badge updates.
     */
    @Override
    public void setPayStep(int step) {
        czkCount = step;
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * A failed payment also closes the password dialog and clears its input, so a retry starts
     * empty.
     */
    @Override
    public void showFailMessage(String msg) {
        if (payPasswordDialog != null) {
            payPasswordDialog.resetPassword();
            payPasswordDialog.dismissAllowingStateLoss();
        }
        showToast(msg);
    }

    /**
     * Replaces the pay-type list, then chooses how to load the order. A known order id goes
     * straight to paid info with index 2, and the discount area is hidden because discounts can no
     * longer change. Otherwise the order confirmation is loaded. Usable cards are counted when a
     * member is logged in.
     */
    @Override
    public void showPayTypes(ArrayList<PayTypeInfo> payTypes) {
        this.payTypes.clear();
        this.payTypes.addAll(payTypes);
        payTypeAdapter.notifyDataSetChanged();

        if (memberLoginInfo != null) {
            getPresenter().countUsableCards(currentUid());
        }
        if (!TextUtils.isEmpty(orderId)) {
            if (orderResponse == null) {
                orderResponse = new ConfirmOrderResponse();
            }
            orderResponse.setOrderId(orderId);
            llDiscountLayout.setVisibility(View.GONE);
            getPresenter().submitPaidRequest(posId, orderId, companyId, 2, false);
        } else {
            fetchOrder(currentUid(), posId);
        }
    }

    @Override
    public void showSaveMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showSignMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMemberMessage(String msg) {
        showToast(msg);
    }

    /**
     * A points error closes the screen after the toast.
     */
    @Override
    public void showPointsMessage(String msg) {
        showToast(msg);
        finishActivity();
    }

    /**
     * After points are applied, the dialog is closed if it is still showing. pointsDiscountShown
     * stops refreshOrderView from sending the automatic zero-points request again. The order is
     * then reloaded so the new amounts show.
     */
    @Override
    public void getPointsDiscountSuccess() {
        if (pointsDiscountDialog != null && pointsDiscountDialog.getDialog().isShowing()) {
            pointsDiscountDialog.dismissAllowingStateLoss();
        }
        pointsDiscountShown = true;
        fetchOrder(currentUid(), posId);
    }

    @Override
    public void getOrderDiscountSuccess() {
        fetchOrder(currentUid(), posId);
    }

    @Override
    public void showCardMessage(String msg) {
        showToast(msg);
    }

    /**
     * A status message ends the sale screen after the loading state is cleared.
     */
    @Override
    public void showStatusMessage(String msg) {
        showToast(msg);
        hideLoadingProgress();
        finishActivity();
    }

    /**
     * Closes the shared loading dialog that showTradeMessage opened, if it is present.
     */
    @Override
    public void dismissDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading_retry_dialog");
        if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void showRefundMessage(String msg) {
        showToast(msg);
    }

    /**
     * Keeps a single loading dialog under the tag "loading_retry_dialog". The first message
     * creates it, and later messages only update its text.
     */
    @Override
    public void showTradeMessage(String msg) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading_retry_dialog");
        if (fragment == null) {
            LoadingDialog dialog = LoadingDialog.newInstance(msg, false);
            dialog.show(getSupportFragmentManager(), "loading_retry_dialog");
            dialog.setMessage(msg);
        } else if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).setMessage(msg);
        }
    }

    @Override
    public void showSaleMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showOrderMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showCouponMessage(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showLoadMessage(String msg) {
        showToast(msg);
    }

    /**
     * Stores the message text in payNumber and shows nothing.
     */
    @Override
    public void showCashMessage(String msg) {
        payNumber = msg;
    }

    @Override
    public void showVoucherMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showPaymentTypeMessage(String msg) {
        showToast(msg);
        hideLoadingProgress();
    }

    /**
     * Passes the response from the query dialog's save step back to the presenter to confirm the
     * order.
     */
    @Override
    public void showConfirmOrder(ConfirmOrderResponse response) {
        getPresenter().confirmOrder(response);
    }

    /**
     * After the order is created on the server, its id is stored and paid info is requested with
     * the same index and dialog flag. showPaidInfoWithIndex then uses them to choose the next
     * step. Without a local order, the response is ignored.
     */
    @Override
    public void showCreateOrderResult(CreatOrder4PosResponse response, int paid, boolean showDialog) {
        if (orderResponse == null) {
            return;
        }
        orderResponse.setOrderId(response.getOrderId());
        getPresenter().submitPaidRequest(posId, response.getOrderId(), companyId, paid, showDialog);
    }

    @Override
    public void showCreateOrderMessage(String msg) {
        showToast(msg);
    }

    /**
     * Refreshes the display with new paid info. This is also the callback that payment handlers
     * from PayHandlerFactory use after paying.
     */
    @Override
    public void showPaidInfo(CashierPaidInfo paidInfo) {
        this.paidInfo = paidInfo;
        refreshPaidInfo();

        // Whenever the unpaid amount reaches 0, this hands the ERP order id to commitBill. The
        // pay button does the same when an ERP order id already exists.
        if (this.paidInfo != null && this.paidInfo.getResult() != null &&
                this.paidInfo.getResult().getUnpaidMoney() == 0) {
            getPresenter().commitBill(orderResponse.getErpOrderId());
        }
    }

    /**
     * Advances the two-digit counter, wrapping above 99 back to 1. For example, 8 gives "09", and
     * 99 gives 100, which wraps to "01".
     */
    private String nextSequence() {
        sequence++;
        if (sequence > 99) {
            sequence = 1;
        }
        return new DecimalFormat("00").format(sequence);
    }

    /**
     * The pay number in paid info is the ERP order id, and it is stored before refreshing and
     * branching. An empty pay number clears the loading state and goes no further.
     */
    @Override
    public void showPaidInfoWithIndex(CashierPaidInfo paidInfo, int i, boolean showDialog) {
        this.paidInfo = paidInfo;
        if (orderResponse == null) {
            return;
        }
        if (!TextUtils.isEmpty(paidInfo.getResult().getPaynumber())) {
            orderResponse.setErpOrderId(paidInfo.getResult().getPaynumber());
            refreshPaidInfo();
            if (!showDialog) {
                // i selects what happens once the pay number is known. In this class, 0 is passed
                // from the payment paths and continues into handlePay. 1 is passed from the pay
                // button and calls commitBill. 2 is passed from showPayTypes and only clears the
                // loading state.
                if (i == 0) {
                    hideLoadingProgress();
                    handlePay();
                } else if (i == 1) {
                    getPresenter().commitBill(orderResponse.getErpOrderId());
                } else if (i == 2) {
                    hideLoadingProgress();
                }
            } else {
                hideLoadingProgress();

                // With showDialog set (the repay path), the cashier is asked for a merchant order
                // number instead of continuing the payment.
                showQueryInputDialog();
            }
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Offers to report a payment again after applyGiveDiscount failed. Retrying builds a fresh
     * paid entry from the current selectedPayType and payFee, so both must still match the failed
     * payment. Choosing to give up does nothing.
     */
    @Override
    public void showGiveDiscountResult(String msg,PayResponseModel payResponseModel
            ,CardListResponse.GiveDiscountModel giveDiscountModel) {
        showErrorDialog(new BaseConfirmDialog.Builder()
                .title("上报失败")
                .message(TextUtils.isEmpty(msg) ? "是否重试" : msg)
                .cancelable(false)
                .cancelText("放弃")
                .confirmText("重新上报")
                .showCancel(true)
                .listener(new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().applyGiveDiscount(orderResponse.getErpOrderId(),
                                buildPaidListBean(payResponseModel),
                                payResponseModel, contentDesc,giveDiscountModel);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build2());
    }

    /**
     * Stores the confirmed order as the new orderResponse and redraws every discount row and total
     * from it.
     */
    @Override
    public void showConfirmResult(ConfirmOrderResponse response) {
        orderResponse = response;
        refreshOrderView();
        hideLoadingProgress();
    }

    /**
     * Redraws the order summary rows (coupons, points, member and promotion discounts, order
     * discount, gifts, totals and cash back) from orderResponse. It attaches click handlers that
     * stay usable only while nothing is paid and no order exists.
     */
    private void refreshOrderView() {
        if (orderResponse == null) {
            return;
        }
        couponPayment = orderResponse.getCouponPayment();//优惠券金额
        tvCouponDiscount.setText(getResources().getString(R.string.pos_discount, NumberFormatUtils.fenToYuan(couponPayment)));
        // The coupon row shows only when the order offers coupons. A new selection returns through
        // REQUEST_CODE_DISCOUNT and reloads the order.
        if (orderResponse.getCouponList() == null || orderResponse.getCouponList().isEmpty()) {
            rlCouponDiscount.setVisibility(View.GONE);
        } else {
            rlCouponDiscount.setVisibility(View.VISIBLE);
            rlCouponDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paidList != null && !paidList.isEmpty()) {
                        showToast("存在已支付信息时，不可修改");
                        return;
                    }
                    if (!TextUtils.isEmpty(orderResponse.getOrderId())) {
                        showToast("订单已创建，不可修改");
                        return;
                    }
                    Router.getInstance().build("choicecoupon")
                            .withSerializable("coupon", orderResponse.getCouponList())
                            .withString("posid", posId)
                            .withString("uid", currentUid())
                            .navigation(PosProductSaleCashierActivity.this, REQUEST_CODE_DISCOUNT);
                }
            });
        }

        scorePayment = orderResponse.getScorePayment();//积分金额
        // With points enabled, the row is hidden when there is no score info or the ratio is "0".
        // With points off, a zero-points request is sent once, guarded by pointsDiscountShown, and
        // the row stays hidden.
        if (pointsOpen == 1) {
            if (orderResponse.getScoreInfo() == null ||
                    TextUtils.equals("0", orderResponse.getScoreInfo().getRatio())) {
                rlPointsDiscount.setVisibility(View.GONE);
            } else {
                rlPointsDiscount.setVisibility(View.VISIBLE);
                tvPointsDiscount.setText(getResources().getString(R.string.pos_discount, NumberFormatUtils.fenToYuan(scorePayment)));
                tvPointsDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paidList != null && !paidList.isEmpty()) {
                            showToast("存在已支付信息时，不可修改");
                            return;
                        }
                        if (!TextUtils.isEmpty(orderResponse.getOrderId())) {
                            showToast("订单已创建，不可修改");
                            return;
                        }
                        SafeBigDecimal scoreInfoMaxScore = new SafeBigDecimal(orderResponse.getScoreInfo().getMaxScore());
                        SafeBigDecimal scoreInfoAvailableScore = new SafeBigDecimal(orderResponse.getScoreInfo().getAvailableScore());
                        // The dialog's upper limit is the smaller of the order's max score and the
                        // member's available score. For example, max 500 and available 300 give
                        // 300.
                        pointsDiscountDialog = PosPointsDiscountDialog.newInstance(mContext, pointsMax, scoreInfoMaxScore.compareTo(scoreInfoAvailableScore) <= 0 ? scoreInfoMaxScore.toString() : scoreInfoAvailableScore.toString(), orderResponse.getScoreInfo().getRatio(), new TextInputCallback() {
                            @Override
                            public void onTextConfirmed(String text) {
                                getPresenter().applyPointsDiscount(currentUid(), text, posId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        pointsDiscountDialog.show(getSupportFragmentManager(), "");
                    }
                });
            }
        } else {
            if (!pointsDiscountShown) {
                getPresenter().applyPointsDiscount(currentUid(), "0", posId);
            }
            rlPointsDiscount.setVisibility(View.GONE);
        }


        tvVipPromotion.setText("¥" + NumberFormatUtils.fenToYuan(orderResponse.getVipRebate()));
        // The member discount row is hidden only when the value is exactly "0".
        rlVipPromotionLayout.setVisibility(TextUtils.equals("0", orderResponse.getVipRebate()) ? View.GONE : View.VISIBLE);

        promotionPrice = orderResponse.getPromotionPrice();
        tvPromotion.setText(getResources().getString(R.string.pos_discount, NumberFormatUtils.fenToYuan(promotionPrice)));

        // The promotion row needs both a non-empty rule list and a promotion price other than "0".
        // Tapping it shows the rules.
        if (orderResponse.getPromotionRuleList() == null || orderResponse.getPromotionRuleList().isEmpty() ||
                TextUtils.equals("0", orderResponse.getPromotionPrice())) {
            rlPromotion.setVisibility(View.GONE);
        } else {
            rlPromotion.setVisibility(View.VISIBLE);
            rlPromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("promotionrule")
                            .withSerializable("promotion", orderResponse.getPromotionRuleList())
                            .navigation(PosProductSaleCashierActivity.this, REQUEST_CODE_DISCOUNT);
                }
            });
        }

        // With no order discount, the add-discount button shows. Otherwise the current discount
        // value shows, and it opens the same dialog.
        if (TextUtils.isEmpty(orderResponse.getOrderRebateValue()) || TextUtils.equals(orderResponse.getOrderRebateValue(), "0")) {
            tvDiscountBtn.setVisibility(View.VISIBLE);
            tvDiscountValue.setVisibility(View.GONE);
        } else {
            tvDiscountBtn.setVisibility(View.GONE);
            tvDiscountValue.setVisibility(View.VISIBLE);
            tvDiscountValue.setText(getResources().getString(R.string.pos_discount, NumberFormatUtils.fenToYuan(orderResponse.getOrderRebateValue())));
        }

        tvGift.setText(getResources().getString(R.string.pos_gift, NumberFormatUtils.fenToYuan(orderResponse.getGiftPrice())));
        // SafeBigDecimal is used so a missing gift price can be compared against zero. The gift
        // row shows only for a positive value.
        giftLayout.setVisibility(new SafeBigDecimal(orderResponse.getGiftPrice()).compareTo(new BigDecimal(0)) > 0 ? View.VISIBLE : View.GONE);

        refreshPaidInfo();

        // The cash back row is made visible here only when the amount is above 0.
        if (orderResponse.getCashBackMoney() > 0) {
            rvCashBack.setVisibility(View.VISIBLE);
            tvCashBack.setText("¥" + NumberFormatUtils.formatLongMoney(orderResponse.getCashBackMoney()));
        }
    }

    /**
     * Opens the card selection screen with the card list, the order and the member. The result
     * comes back to onActivityResult as REQUEST_CODE_CARD (202).
     */
    @Override
    public void showCardList(CardListResponse response, int paid) {
        Router.getInstance().build("card")
                .withParcelable("info", response)
                .withString("orderid", orderResponse.getOrderId())
                .withSerializable("memberinfo", memberLoginInfo)
                .withInt("paid", paid)
                .withInt("is_remark", selectedPayType.getIs_remark())
                .navigation(PosProductSaleCashierActivity.this, 202);


    }

    @Override
    public void showNotice(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void showErrorDialog2(String status) {
        hideLoadingProgress();
        // Status "1" or "3" reloads the order confirmation. "9" posts QueryShopEvent and closes.
        // Any other status only clears the loading state.
        if (TextUtils.equals("1", status) || TextUtils.equals("3", status)) {
            getPresenter().loadOrderConfirmation(currentUid(), posId);
        } else if (TextUtils.equals("9", status)) {
            ServiceHub.register(new QueryShopEvent());
            finishActivity();
        }
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * Runs after the payment completes. It posts ReInitEvent and CancelEvent, then follows the
     * print setting: 0 prints, 1 closes without printing, and 2 asks. Declining to print saves the
     * bill number as the last sale before closing.
     */
    @Override
    public void hideProgress() {
        ServiceHub.register(new ReInitEvent());

        ServiceHub.register(new CancelEvent());
        if (PrintUtils.getPosSettingModel().getIs_print() == 0) {
            printOrder();
        } else if (PrintUtils.getPosSettingModel().getIs_print() == 1) {
            hideLoadingProgress();
            finishActivity();
        } else if (PrintUtils.getPosSettingModel().getIs_print() == 2) {
            hideLoadingProgress();
            BaseConfirmDialog.ofMessageCancelableWithListener("是否打印?", true, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    showLoadingProgress();
                    printOrder();
                }

                @Override
                public void onCancel() {
                    PreferenceHelper.putString5("sale_last_billno", orderResponse.getOrderId());
                    finishActivity();
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Both this and printOrder request the receipt text for the order, and showInfoMessage prints
     * it.
     */
    @Override
    public void onPayComplete() {
        getPresenter().loadReceiptText(orderResponse.getOrderId());
    }

    private void printOrder() {
        getPresenter().loadReceiptText(orderResponse.getOrderId());
    }

    /**
     * Handles results from the customer, discount, card and coupon screens. Only RESULT_OK with
     * data is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_CUSTOMER) {
                consumerInfo = (ConsumerInfo) data.getSerializableExtra("consumer");
                // The picked customer receives the receivable with direction "0", unlike the
                // logged-in member path in handlePay, which uses "1".
                submitCustReceive("0", consumerInfo.getCust_code(), consumerInfo.getCust_name(), payFee);
            } else if (requestCode == REQUEST_CODE_DISCOUNT) {
                fetchOrder(currentUid(), posId);
            } else if (requestCode == REQUEST_CODE_CARD) {
                // The card screen returns the amount and remark. Usable cards are counted again
                // because one was just used, and the payment is then recorded with any gift
                // discount from the extras.
                payFee = data.getIntExtra("fee", 0);
                contentDesc = data.getStringExtra("contentDesc");
                getPresenter().countUsableCards(currentUid());
                Bundle bundle = data.getExtras();
                CardListResponse.GiveDiscountModel giveDiscountModel=null;
                if(bundle!=null){
                    giveDiscountModel = bundle.getParcelable("give_discount");
                }
                submitPayment(new PayResponseModel(),giveDiscountModel);
            } else if (requestCode == REQUEST_CODE_MARKET_COUPON) {
                ArrayList<PayrecallRequest.PayVouchersDetail> market_coupon_list = data.getParcelableArrayListExtra("market_coupon_list");
                payFee = data.getIntExtra("fee", 0);
                // A coupon result with no positive amount is ignored.
                if (payFee <= 0) {
                    return;
                }

                ArrayList<PosMarketCouponModel> oldMarketCoupons = data.getParcelableArrayListExtra("old_market_coupon_list");
                if (oldMarketCoupons != null && !oldMarketCoupons.isEmpty()) {
                    // The coupons already chosen (sent out as old_market_coupon_list in handlePay)
                    // replace the contents of marketCoupons.
                    marketCoupons.clear();
                    marketCoupons.addAll(oldMarketCoupons);
                }

                // The factory builds a payment handler for the selected type and both order ids.
                // Its callback feeds paid info back into showPaidInfo. Only a CouponPayment
                // handler is used here.
                PaymentRecallBase handler = PayHandlerFactory.Companion.create(selectedPayType,
                        orderResponse.getErpOrderId(),
                        orderResponse.getOrderId(),
                        (cashierPaidInfo) -> {
                            showPaidInfo(cashierPaidInfo);
                            return null;
                        });

                if (handler instanceof CouponPayment) {
                    ((CouponPayment) handler).payWithCoupons(payFee, market_coupon_list, this);
                }
            }
        }
    }

    /**
     * Receives scanner results tagged "result". Kind 5 is ignored, and an order id is required.
     * Kinds 6 and 7 pay through a factory-built handler, and all other kinds go through
     * sendPayRequest with the scanned code.
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && event.getScanResult() != null && TextUtils.equals("result", event.getH5CallBack())) {

            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败");
                return;
            }

            int payType = PayUtils.getPayTypeKind(selectedPayType.getInterface_code());
            if (payType == 5) {
                return;
            }
            if (orderResponse != null && !TextUtils.isEmpty(orderResponse.getOrderId())) {
                if (payType == 6 || payType == 7) {

                    // For the NH interface, the scanned code must start with one of the listed
                    // prefixes, or it is refused with a toast.
                    if (TextUtils.equals(selectedPayType.getInterface_code(), PayType.NH.interfaceCode)
                            && !event.getScanResult().startsWith("523561")
                            && !event.getScanResult().startsWith("623561")
                            && !event.getScanResult().startsWith("625561")) {
                        ToastUtil.showToast(this, "请使用农行掌银二维码支付");
                        return;
                    }

                    PaymentRecallBase handler = PayHandlerFactory.Companion.create(selectedPayType,
                            orderResponse.getErpOrderId(),
                            orderResponse.getOrderId(),
                            (cashierPaidInfo) -> {
                                showPaidInfo(cashierPaidInfo);
                                return null;
                            });

                    if (handler instanceof AgriPayChannel) {
                        AgriPayChannel agriPayChannel = (AgriPayChannel) handler;
                        // The agricultural channel handler builds its own request parameters from
                        // "01" and pays the scanned code with payFee and the remark.
                        agriPayChannel.requestPay(agriPayChannel.buildRequestParams("01"), event.getScanResult(), payFee, contentDesc, "支付中...", this);
                    } else if (handler instanceof YsPayHandler) {
                        YsPayHandler ysPayHandler = (YsPayHandler) handler;
                        // For the Ys handler, the order's product details are loaded first and
                        // sent as JSON goods_info. thirdPartyPaying is set just before the signed
                        // request goes out, which blocks cancelling.
                        ysPayHandler.loadProductDetails(orderResponse.getOrderId(), "0",
                                "", "",
                                this, (list) -> {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    Gson gson = new Gson();
                                    String goodsInfo = gson.toJson(list);
                                    params.put("goods_info", goodsInfo);
                                    thirdPartyPaying = true;
                                    ysPayHandler.sendRequest(getPresenter().buildPayParams(params,
                                            orderResponse,
                                            selectedPayType.getInterface_code(), payFee,
                                            event.getScanResult()),
                                            getPresenter().getSignKey(),
                                            contentDesc, this, () -> {
                                                return null;
                                            });
                                    return null;
                                });
                    }
                } else {
                    sendPayRequest(selectedPayType.getInterface_code(), event.getScanResult(), false);
                }
            } else {
                showToast("获取单号失败");
            }
        }
    }

    /**
     * Submits a gateway payment with a scanned code or a password as key. An empty pay kind does
     * nothing. For "3018", the order's product details are first turned into gateway goods models,
     * and an empty detail list sends nothing.
     */
    private void sendPayRequest(String payKind, String key, boolean weixin) {
        if (TextUtils.isEmpty(payKind)) {
            return;
        }

        if ("3018".equals(payKind)) {
            commonPresenter.queryProductDetail(orderResponse.getOrderId(),
                    "0",
                    null, null, "10",
                    new CommonContract.DefaultCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            PosProductDetailResultModel result = (PosProductDetailResultModel) data;
                            if (result.getResult() != null) {
                                List<PosProductDetailModel> list = result.getResult().getDetailList();
                                if (list != null && !list.isEmpty()) {
                                    List<PosGateWayRequestGoodsModel> gateWayModels = new ArrayList<>();
                                    for (PosProductDetailModel postDetailModel : list) {
                                        PosGateWayRequestGoodsModel model = new PosGateWayRequestGoodsModel();
                                        model.setGoodsName(postDetailModel.getItemTitle());
                                        model.setGoodsId(postDetailModel.getItemSkuCode());
                                        model.setPrice(String.valueOf(postDetailModel.getTotalAmount()));
                                        model.setGoodsNum(postDetailModel.getTradeNum());
                                        model.setSkuId(postDetailModel.getItemSkuId());
                                        model.setGoodsExtraId(postDetailModel.getTradeId());
                                        gateWayModels.add(model);
                                    }
                                    getPresenter().submitGatewayOrder(orderResponse, payFee, key, payKind, currentUid(), weixin, gateWayModels);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtil.showToast(mContext, message);
                        }
                    });
        } else {
            getPresenter().submitGatewayOrder(orderResponse, payFee, key, payKind, currentUid(), weixin, null);
        }
    }

    /**
     * Precedence: && binds tighter than ?:, so the member's uid is used only when uid is empty and
     * member info exists. In every other case, uid is returned even if it is empty.
     */
    private String currentUid() {
        // The uid field wins when it is set, which happens when the member info has no uid or
        // after a login through showMemberLoginDialog. Otherwise the member info's uid is used.
        return TextUtils.isEmpty(uid) && memberLoginInfo != null ? memberLoginInfo.getUid() : uid;
    }

    /**
     * Prints the received receipt text in the background and closes the screen.
     */
    @Override
    public void showInfoMessage(String msg) {
        PrintUtils.printAsync(provideContext(), msg);
        hideLoadingProgress();
        finishActivity();
    }

    /**
     * Asks for a member login. The hint changes when the "membersmustscancode" preference is "1".
     * On success the member's uid becomes the explicit uid, and for interface "3018" the password
     * entry follows at once.
     */
    public void showMemberLoginDialog() {
        String hint = "请刷卡/输入手机号/卡号/会员码/名称";

        if (!TextUtils.isEmpty(PreferenceHelper.getString6("membersmustscancode")) && TextUtils.equals("1", PreferenceHelper.getString6("membersmustscancode"))) {
            hint = "请会员出示会员码";
        }

        memberLoginDialog = PosMemberLoginDialog.newInstance(mContext, "会员登录", hint, this, this, new PosMemberLoginDialog.LoginListener() {
            @Override
            public void onCancel(DialogFragment sender) {
                memberLoginDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onLogin(DialogFragment sender, MemberLoginInfo info, String desc) {
                if (info != null) {
                    uid = info.getUid();
                    if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                        showPayPasswordDialog();
                    }
                    memberLoginDialog.dismissAllowingStateLoss();
                } else {
                    showToast(desc);
                }
            }
        });
        memberLoginDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Records the current payment with an empty pay response, the same as kind 1 in handlePay.
     */
    @Override
    public void clearPayment() {
        submitPayment(new PayResponseModel(),null);
    }

    /**
     * Each entered password is sent as the key of a gateway payment with the weixin flag set to
     * true.
     */
    public void showPayPasswordDialog() {
        payPasswordDialog = PosPayPasswordStateDialog.getInstance();
        payPasswordDialog.setInputListener(new PosPayPasswordStateDialog.InputListener() {
            @Override
            public void onInput(String password) {
                sendPayRequest(selectedPayType.getInterface_code(), password, true);
            }
        });
        payPasswordDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Posts CancelEvent before removing promotions with reason "9". The "9" status then comes back
     * through showErrorDialog2, which posts QueryShopEvent and closes the screen.
     */
    @Override
    public void onSubmitCancel() {
        ServiceHub.register(new CancelEvent());
        getPresenter().removePromotion(posId, currentUid(), "9");
    }
}
