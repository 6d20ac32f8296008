/*
 * Shows how much of an order a member's goods top-up cards can cover, lists those cards, and
 * collects payment authorisation before handing a result back to the calling screen. onCreate
 * reads the member, card response, order and amounts from the launching Intent, fills the two
 * summary lines and the card list, and wires the buttons. Confirm ends in one of three presenter
 * loginMember calls, told apart by a mode string: "0" with no password, "1" with a typed trade
 * password, or "2" with a scanned code that arrives later through onEventMainThread.
 * finishWithCardPay, a view callback, returns the payable amount, remark and discount with
 * RESULT_OK.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.presenter.PosChoiceCardContract;
import com.quarinex.pos.presenter.PosChoiceCardPresenter;
import com.quarinex.router.Router;

import app.dialogcallback.TextInputCallback;
import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import app.settings.SafeBigDecimal;
import app.util.NumberFormatUtils;
import statusbar.StatusBarHelper;

import java.util.ArrayList;

import router.RoutePath;

/**
 * 商品充值卡
 */
@RoutePath(path = "card")
public class PosChoiceCardActivity extends BSBaseActivity<PosChoiceCardContract.View, PosChoiceCardPresenter> implements PosChoiceCardContract.View {
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.content_desc)
    public EditText contentDesc;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.comfirm)
    public TextView comfirm;
    public LinearLayoutManager layoutManager;
    public MemberLoginInfo memberInfo;
    public CardListResponse cardListResponse;
    public String orderId;
    /**
     * Read from the "is_remark" extra with default 0; only a value of exactly 1 makes confirm
     * refuse an empty remark.
     */
    public int isRemark;
    /**
     * Read from the "paid" extra with default 0 and passed unchanged to every loginMember call.
     */
    public int paidAmount;
    /**
     * True when the member info carries any non-empty trade-password flag string; the string's
     * content is not checked, so any non-empty value counts as set.
     */
    public boolean hasTradePassword;
    /**
     * Replaced by a new dialog on every showPayPasswordDialog call.
     */
    public PosPayPasswordStateDialog payPasswordDialog;
    public String virtualSkuList;
    public CardAdapter adapter;
    /**
     * Replaced in onCreate by the response's card list, which may be null; CardAdapter counts a
     * null list like an empty one.
     */
    public ArrayList<CardListResponse.CardInfo> cardItems=new ArrayList();

    @Override
    public void finishWithCardPay(CardListResponse res) {
        // Ends the screen: it returns "fee", the remark text and "give_discount" to the caller
        // with RESULT_OK, then finishes.
        Intent intent = new Intent();
        // The amount comes from the response handed to this callback, not from the
        // cardListResponse read at startup.
        intent.putExtra("fee", res.getDealCardRealPay());
        intent.putExtra("contentDesc", contentDesc.getText().toString());
        Bundle bundle  =new Bundle();
        bundle.putParcelable("give_discount",res.getGiveDiscount());
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public PosChoiceCardPresenter createPresenter() {
        return new PosChoiceCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.applyTitleBarStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "商品充值卡");
        // Paired with ServiceHub.delete in onDestroy, both given this screen's context.
        ServiceHub.release(mContext);
        // The "memberinfo" and "info" extras are both required: if either is missing, the
        // dereferences further down throw NullPointerException.
        memberInfo = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        cardListResponse = getIntent().getParcelableExtra("info");
        paidAmount = getIntent().getIntExtra("paid", 0);
        orderId = getIntent().getStringExtra("orderid");
        isRemark = getIntent().getIntExtra("is_remark", 0);
        virtualSkuList = getIntent().getStringExtra("virtual_sku_list");
        //商品充值卡
        cardItems=cardListResponse.getCardRealPayItem();
        adapter = new CardAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        tv1.setText("本单满足商品充值卡销售金额¥" + NumberFormatUtils.formatLongMoney(cardListResponse.getDealHitPay()));
        // The prefix 可使用商品充值卡 is 8 characters long, so the colour span starting at index 8 covers
        // only the ¥ sign and the amount.
        SpannableString spannableString = new SpannableString("可使用商品充值卡¥" + NumberFormatUtils.formatLongMoney(cardListResponse.getDealCardRealPay()));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._de302e)), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString);
        hasTradePassword = !TextUtils.isEmpty(memberInfo.getIs_set_tradepassword());
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark check runs first, so an empty remark blocks confirm even when there
                // is no card amount to pay.
                if (getRemarkFlag(PosChoiceCardActivity.this) == 1 && TextUtils.isEmpty(contentDesc.getText().toString())) {
                    showToast("必须填写备注");
                    return;
                }
                // Payment is needed only when the card amount compares above zero, that is when
                // compareTo gives 1; otherwise confirm just closes the screen, as cancel does.
                if (new SafeBigDecimal(getCardListResponse(PosChoiceCardActivity.this).getDealCardRealPay()).compareTo(new SafeBigDecimal(0)) == 1) {
                    // The "goodsPayPass" preference picks the flow: "1" lets the cashier choose a
                    // method in a dialog, while any other value or no value goes straight to
                    // scanning.
                    if (TextUtils.equals("1", PreferenceHelper.getString("goodsPayPass"))) {
                        // The dialog is given the hit amount and whether a trade password exists,
                        // and reports the chosen method as text: "0" means scan, "1" means
                        // password, and any other value does nothing.
                        PosSelectPassDialog.newInstance("充值卡", getCardListResponse(PosChoiceCardActivity.this).getDealHitPay() + "", isTradePasswordSet(PosChoiceCardActivity.this), new TextInputCallback() {
                            @Override
                            public void onTextConfirmed(String text) {
                                if (TextUtils.equals("0", text)) {
                                    // The callback name "result" comes back inside
                                    // LSScanToH5Event, and onEventMainThread checks for it before
                                    // it uses the scan.
                                    Router.getInstance().build("commonscan").
                                            withString("callbackName", "result").
                                            navigation(getRouterContext(PosChoiceCardActivity.this));
                                } else if (TextUtils.equals("1", text)) {
                                    if (isTradePasswordSet(PosChoiceCardActivity.this)) {
                                        showPayPasswordDialog();
                                    } else {
                                        // When the member has no trade password, the login goes
                                        // out with an empty password and mode "0".
                                        getPresenter().loginMember(getMemberInfo(PosChoiceCardActivity.this), getOrderId(PosChoiceCardActivity.this), "", getPaidAmount(PosChoiceCardActivity.this), "0", getVirtualSkuList(PosChoiceCardActivity.this));
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), null);
                    } else {
                        Router.getInstance().build("commonscan").
                                withString("callbackName", "result").
                                navigation(getScanContext(PosChoiceCardActivity.this));
                    }
                } else {
                    finishActivity();
                }

            }
        });
    }

    /**
     * The static accessors below return this activity's fields to the anonymous listeners, which
     * pass PosChoiceCardActivity.this.
     */
    public static int getRemarkFlag(PosChoiceCardActivity activity) {
        return activity.isRemark;
    }

    public static CardListResponse getCardListResponse(PosChoiceCardActivity activity) {
        return activity.cardListResponse;
    }

    public static boolean isTradePasswordSet(PosChoiceCardActivity activity) {
        return activity.hasTradePassword;
    }

    public static Context getRouterContext(PosChoiceCardActivity activity) {
        return activity.mContext;
    }

    public static MemberLoginInfo getMemberInfo(PosChoiceCardActivity activity) {
        return activity.memberInfo;
    }

    public static String getOrderId(PosChoiceCardActivity activity) {
        return activity.orderId;
    }

    public static int getPaidAmount(PosChoiceCardActivity activity) {
        return activity.paidAmount;
    }

    public static String getVirtualSkuList(PosChoiceCardActivity activity) {
        return activity.virtualSkuList;
    }

    public static Context getScanContext(PosChoiceCardActivity activity) {
        return activity.mContext;
    }

    public static ArrayList getCardItems(PosChoiceCardActivity activity) {
        return activity.cardItems;
    }

    /**
     * Each entered password goes to loginMember with mode "1", together with the same order,
     * member, amount and SKU list fields.
     */
    public void showPayPasswordDialog() {
        payPasswordDialog = PosPayPasswordStateDialog.getInstance();
        payPasswordDialog.setInputListener(new PosPayPasswordStateDialog.InputListener() {
            @Override
            public void onInput(String text) {
                getPresenter().loginMember(getMemberInfo(PosChoiceCardActivity.this), getOrderId(PosChoiceCardActivity.this), text, getPaidAmount(PosChoiceCardActivity.this), "1", getVirtualSkuList(PosChoiceCardActivity.this));
            }
        });
        payPasswordDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Handles the scan that confirm started. Events with a callback name other than "result" are
     * ignored, a null scan result is ignored, and an empty one shows a failure toast; any other
     * value is sent to loginMember with mode "2".
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("result", event.getH5CallBack())) {
            if (event != null && event.getScanResult() != null) {
                if (TextUtils.isEmpty(event.getScanResult())) {
                    showToast("扫码结果失败");
                } else {
                    getPresenter().loginMember(memberInfo, orderId, event.getScanResult(), paidAmount, "2", virtualSkuList);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(mContext);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Maps a package type code to its display name. Codes 1 to 8 and 10 have names; any other
     * code, such as "9", or null gives an empty string, because TextUtils.equals returns false for
     * null.
     */
    public String getPkgTypeName(String type) {
        return TextUtils.equals("1", type) ? "服务充值卡" :
                (TextUtils.equals("2", type) ? "服务限次卡" :
                        TextUtils.equals("3", type) ? "券套餐" :
                                TextUtils.equals("4", type) ? "服务不限次卡" :
                                        TextUtils.equals("5", type) ? "通用充值卡" :
                                                TextUtils.equals("6", type) ? "品类充值卡" :
                                                        TextUtils.equals("7", type) ? "品牌充值卡" :
                                                                TextUtils.equals("8", type) ? "商品充值卡" :
                                                                        TextUtils.equals("10", type) ? "礼品卡" :
                                                                                "");
    }

    /**
     * Row 0 is a heading row, and rows 1 onwards show cardItems shifted by one.
     */
    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CardAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            // There is always one row for the heading: with 3 cards this returns 4, and with a
            // null or empty list it returns 1.
            return  cardItems != null&&!cardItems.isEmpty() ? cardItems.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardItemViewHolder cardItemViewHolder = (CardItemViewHolder) holder;
            // Position p shows cardItems[p-1]; a null card falls to the heading branch, where only
            // the last column's colour is set.
            if (position > 0&&cardItems.get(position-1)!=null) {
                CardListResponse.CardInfo cardInfo = cardItems.get(position - 1);
                cardItemViewHolder.nameView.setText(cardInfo.getPkgName());
                cardItemViewHolder.typeView.setText(getPkgTypeName(cardInfo.getPkgType()));
                cardItemViewHolder.useView.setText(NumberFormatUtils.fenToYuan(cardInfo.getUseTotalAmount()));
                // The 0.6 size span covers index 0 to 1, so it shrinks only the leading ¥ sign.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
                SpannableString spannableString = new SpannableString("¥" + NumberFormatUtils.fenToYuan(cardInfo.getUseTotalAmount()));
                spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                cardItemViewHolder.useView.setText(spannableString);
                SpannableString spannableString3 = new SpannableString("¥" + NumberFormatUtils.fenToYuan(cardInfo.getSurplusTotalAmount()));
                spannableString3.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                cardItemViewHolder.lastView.setText(spannableString3);
                // Card rows use grey and the heading uses a brown tone; the colour is set in both
                // branches so that a reused holder never keeps the other branch's colour.
                cardItemViewHolder.lastView.setTextColor(Color.parseColor("#666666"));
            }else{
                cardItemViewHolder.lastView.setTextColor(Color.parseColor("#895D10"));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is returned only for the heading row at position 0.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Heading and card rows share one layout but use separate view types.
            return new CardItemViewHolder(inflater.inflate(R.layout.pos_choice_card_item, parent, false));
        }

    }

    /**
     * Holds the four text views of one row, each looked up once by id so that binding needs no
     * further searches.
     */
    public class CardItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView useView;
        public TextView lastView;

        public CardItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            typeView = itemView.findViewById(R.id.type);
            useView = itemView.findViewById(R.id.use);
            lastView = itemView.findViewById(R.id.last);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is optional: with no Intent or no "key_refer_url" extra, null is passed.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports entry to this screen to Monitor with the class name, the method name "onResume"
        // and the referrer; all other arguments are fixed.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosChoiceCardActivity",
                "com.quarinex.pos.activity.PosChoiceCardActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
