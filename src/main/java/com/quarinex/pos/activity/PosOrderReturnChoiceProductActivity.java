/*
 * Lets the user choose which items of an order to return and how many units of each, then hands
 * the choice back as an AfterSaleEvent. Rows come from the intent's "list" extra once the
 * presenter delivers the system params, and the params decide whether hidden rows are filtered
 * out. The inner adapter edits each row's select flag and return count in place through plus/minus
 * icons, a number dialog, or batch pages whose results come back through onActivityResult and
 * replace the row. Confirm sends the selected rows through the presenter's balance check, then an
 * optional gift-rule page, before posting the event and finishing. Whole-order mode forces every
 * row to its full refundable count and refuses every edit.
 */
package com.quarinex.pos.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.PosOrderGiftActiveModel;
import com.quarinex.pos.model.SyParamsResponse;
import com.quarinex.pos.presenter.PosOrderReturnChoiceProductPresenter;
import com.quarinex.pos.presenter.PosOrderReturnChoiceProductView;
import com.quarinex.pos.view.LineView;
import com.quarinex.router.Router;

import app.settings.RangeFilter;
import app.settings.SafeBigDecimal;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.dialogcallback.TextInputCallback;

import router.RoutePath;

/**
 * Opened by router path; reads the extras orderid, uid, is_all_after_sale, all_after_sale_reason,
 * back_cash_is_force_fund, list and key_refer_url from the launching intent.
 */
@RoutePath(path = "orderreturnchoiceproduct")
public class PosOrderReturnChoiceProductActivity extends BSBaseActivity<PosOrderReturnChoiceProductView, PosOrderReturnChoiceProductPresenter> implements PosOrderReturnChoiceProductView {


    @BindView(3805)
    public TitleBarLayout titleBarLayout;
    @BindView(2976)
    public TextView comfirm;
    @BindView(3512)
    public RecyclerView recyclerView;

    /**
     * Inner-class adapter that reads productList directly, so any change to the list must be
     * followed by a notify call on it.
     */
    public ChoiceProductAdapter adapter;

    public LinearLayoutManager layoutManager;


    /**
     * Rows shown and edited by the adapter, mutated in place by the row listeners, select-all and
     * onActivityResult; confirm reads the select flag and return count from these same objects.
     */
    public ArrayList<AfterSaleProductInfo> productList = new ArrayList<>();
    public String uid;


    /**
     * Read from the intent only when the params response carries a result, and forwarded unchanged
     * to the presenter's balance check.
     */
    public boolean backCashForceFund;
    /**
     * True only when the params result's gift-rule value equals "1"; it both filters the rows on
     * load and adds the gift-rule step after the balance check.
     */
    public boolean giftRuleEnabled = false;

    public String orderId;

    @BindView(4085)
    public TextView tvSelectAll;
    /**
     * Whole-order mode: every row is forced to its maximum on bind and every select, count and
     * select-all control shows allAfterSaleReason instead of acting.
     */
    public boolean isAllAfterSale;

    /**
     * Toast text used whenever whole-order mode refuses an action; given a default in onCreate
     * when the extra is empty.
     */
    public String allAfterSaleReason;

    /**
     * Set by the select-all click once any batch row is found; only setupSelectAll resets it, so
     * after one refusal later clicks keep refusing.
     */
    public boolean hasBatchItem = false;

    @Override
    public int getLayoutId() {
        return R.layout.pos_order_refund_goods_list;
    }

    /**
     * Request 200 is the gift-rule page and request 100 the batch pages; any OK result from the
     * batch pages carries the edited row under "info".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the gift-rule page means the return flow continued there, so this screen
        // closes without posting its own event.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            finishActivity();
        } else if (data != null && resultCode == Activity.RESULT_OK) {
            AfterSaleProductInfo info = (AfterSaleProductInfo) data.getSerializableExtra("info");
            // The edited row replaces the row with the same SKU id at the same position; if no SKU
            // matches, index stays 0 and the row is inserted at the top.
            int index = 0;
            for (int i = 0; i < productList.size(); i++) {
                if (TextUtils.equals(productList.get(i).getSkuId(), info.getSkuId())) {
                    productList.remove(i);
                    index = i;
                    break;
                }
            }
            // Re-inserting at the removed index keeps the display order, and notifyDataSetChanged
            // redraws every row because the index is not tracked.
            productList.add(index, info);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the title bar, reads the intent extras, wires the list and confirm button, then asks
     * the presenter for system params whose callback fills productList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择商品");
        orderId = getIntent().getStringExtra("orderid");
        uid = getIntent().getStringExtra("uid");
        isAllAfterSale = getIntent().getBooleanExtra("is_all_after_sale", false);
        allAfterSaleReason = getIntent().getStringExtra("all_after_sale_reason");
        // Whole-order mode always needs a toast message, so an empty reason falls back to a fixed
        // text.
        if (isAllAfterSale && TextUtils.isEmpty(allAfterSaleReason)) {
            allAfterSaleReason = "只能整单退";
        }
        //初始化适配器
        adapter = new ChoiceProductAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Collects the chosen rows, asks the presenter to check the refund balance, and continues
        // in the callback the presenter invokes.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<AfterSaleProductInfo> mselectProductList = new ArrayList<>();
                for (int i = 0; i < productList.size(); i++) {
                    // A row needs both the select flag and a count above zero; a selected row
                    // decremented to 0 is left out.
                    if (productList.get(i).isSelect() && productList.get(i).getReturnNum() > 0) {
                        mselectProductList.add(productList.get(i));
                    }
                }
                // With nothing to return the user gets a prompt and the presenter is not called.
                if (mselectProductList.isEmpty()) {
                    showToast("请选中商品");
                    return;
                }
                // Without both uid and orderId the click does nothing at all, not even a toast.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(orderId)) {
                    getPresenter().checkReturnBalance(uid, orderId, mselectProductList, backCashForceFund, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // With the gift rule on, the gifts tied to the chosen rows are loaded
                            // first and createGiftRuleCallback decides whether a gift page is
                            // needed.
                            if (giftRuleEnabled) {
                                getPresenter().loadRefundGifts(orderId, mselectProductList, createGiftRuleCallback(mselectProductList));
                            } else {
                                AfterSaleEvent event = new AfterSaleEvent();
                                event.setList(mselectProductList);
                                // Posts the chosen rows as an AfterSaleEvent through ServiceHub
                                // and then closes this screen.
                                ServiceHub.register(event);
                                finishActivity();
                            }
                            return null;
                        }
                    });
                }


            }
        });
        // Rows are read from the intent only inside this callback, because giftRuleEnabled must be
        // known before filtering them.
        getPresenter().loadSyParams(new Function1<SyParamsResponse, Unit>() {
            @Override
            public Unit invoke(SyParamsResponse response) {
                if (response.getResult() != null) {
                    // A response without a result leaves giftRuleEnabled false and
                    // backCashForceFund false, so every row is kept.
                    giftRuleEnabled = TextUtils.equals("1", response.getResult().getAsGiftRule());
                    backCashForceFund = getIntent().getBooleanExtra("back_cash_is_force_fund", false);
                }
                ArrayList<AfterSaleProductInfo> list = (ArrayList<AfterSaleProductInfo>) getIntent().getSerializableExtra("list");
                for (AfterSaleProductInfo model : list) {
                    // With the gift rule off every entry is added, nulls included; with it on only
                    // non-null rows whose isShow is true are kept.
                    if (!giftRuleEnabled) {
                        productList.add(model);
                    } else {
                        if (model != null && model.isShow()) {
                            productList.add(model);
                        }
                    }

                }
                // A single full redraw after the list is filled, since the adapter was attached
                // while productList was still empty.
                adapter.notifyDataSetChanged();
                return null;
            }
        });
        setupSelectAll();
    }

    /**
     * Builds the continuation for loadRefundGifts; newList is the same selection built by the
     * confirm click.
     */
    private Function1<ArrayList<PosOrderGiftActiveModel>, Unit> createGiftRuleCallback(ArrayList<AfterSaleProductInfo> newList) {
        return new Function1<ArrayList<PosOrderGiftActiveModel>, Unit>() {
            @Override
            public Unit invoke(ArrayList<PosOrderGiftActiveModel> list) {
                // A non-empty gift list opens the gift-rule page with request 200, and
                // onActivityResult finishes this screen on its OK; a null or empty list goes
                // straight to posting the event.
                if (list != null && !list.isEmpty()) {
                    Router.getInstance()
                            .build("posorderrefundgiftrule")
                            .withParcelableArrayList("order_gift_rule_list", list)
                            .withSerializable("order_choice_list", newList)
                            .navigation(PosOrderReturnChoiceProductActivity.this, 200);
                } else {
                    AfterSaleEvent event = new AfterSaleEvent();
                    event.setList(newList);
                    ServiceHub.register(event);
                    finishActivity();
                }
                return null;
            }
        };
    }

    @Override
    public PosOrderReturnChoiceProductPresenter createPresenter() {
        return new PosOrderReturnChoiceProductPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL is optional; a null intent or missing extra passes null to the monitor.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosOrderReturnChoiceProductActivity",
                "com.quarinex.pos.activity.PosOrderReturnChoiceProductActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Binds each AfterSaleProductInfo to a row with title, original amount, original count,
     * refundable count, return amount and a plus/minus counter.
     */
    public class ChoiceProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ChoiceProductAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            return new ChoiceProductViewHolder(inflater.inflate(R.layout.pos_item_single_validity_period, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ChoiceProductViewHolder viewHolder = (ChoiceProductViewHolder) holder;
            final AfterSaleProductInfo info = productList.get(position);
            // Refundable units are traded minus refunded minus deposit units; for example 5
            // traded, 1 refunded and 1 on deposit give max 3.
            final int max = info.getTradeNum() - info.getRefundNum() - info.getDepositTradeNum();
            // Whole-order mode rewrites the row on each bind, so any count set elsewhere is
            // replaced by max whenever the row is redrawn.
            if (isAllAfterSale) {
                info.setSelect(true);
                info.setReturnNum(max);
                ArrayList<AfterSaleProductInfo.SubItemInfo> infoList = info.getSubItemList();
                // The null check sits in the loop condition, so a row with no sub items skips the
                // loop; each sub item gets its own remaining units, computed the same way as max.
                for (int i = 0; infoList != null && i < infoList.size(); i++) {
                    AfterSaleProductInfo.SubItemInfo subInfo = infoList.get(i);
                    subInfo.setReturnNum(subInfo.getTradeNum() - subInfo.getRefundNum() - subInfo.getDepositTradeNum());
                }
            }

            // Shows the current count, which may be 0 for an unselected row.
            viewHolder.valueView.setText(info.getReturnNum() + "");
            viewHolder.choiceIcon.setVisibility(View.VISIBLE);
            BigDecimal totalFee = new SafeBigDecimal(info.getTradeTotalPayment());
            BigDecimal Num = new SafeBigDecimal(info.getTradeNum());
            SafeBigDecimal Num2 = new SafeBigDecimal(info.getReturnNum());
            // Unit price rounded to scale 0 with rounding mode 4 (ROUND_HALF_UP); a total of 1000
            // over 3 units gives 333.
            BigDecimal price = totalFee.divide(Num, 0, 4);
            viewHolder.titleView.setText(info.getItemTitle());
            viewHolder.phView.setContent("原单金额:", "¥" + NumberFormatUtils.fenToYuan(info.getTradeTotalPayment()));
            viewHolder.productionDateView.setContent("原单数量:", info.getTradeNum() + "");
            viewHolder.expiryDateView.setContent("可退数量:", max + "");


            // When every traded unit is returned the original total is shown so the rounding is
            // not visible; 1000 over 3 units returning 3 shows 1000, returning 2 shows 666.
            if (Num.compareTo(Num2) == 0) {

                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(totalFee.toString()), 0, R.color._de302e);
            } else {

                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(price.multiply(Num2).toString()), 0, R.color._de302e);
            }
            // Tapping the count sends batch rows to the single-batch page, sub-item batch rows to
            // the combined batch dialog, and other rows to a free number dialog.
            viewHolder.valueView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isAllAfterSale) {
                        ToastUtil.showToast(viewHolder.valueView.getContext(), allAfterSaleReason);
                    } else {
                        // Request 100 brings the edited row back through onActivityResult, which
                        // replaces it in productList.
                        if (info.isBatchItem()) {
                            Router.getInstance().build("orderreturnchoicesinglebatch")
                                    .withSerializable("info", info)
                                    .withString("orderid", orderId)
                                    .navigation(PosOrderReturnChoiceProductActivity.this, 100);

                        } else if (info.isSubItemListBatch()) {
                            showBatchReturnDialog(info);

                        } else {
                            // The typed count is checked here against 1..max instead of through an
                            // input filter.
                            PosInputDialog.newWithContentAndType("退货数量", "请输入退货数量", null, "number", new TextInputCallback() {
                                @Override
                                public void onTextConfirmed(String content) {
                                    int number = 0;
                                    if (!TextUtils.isEmpty(content)) {
                                        try {
                                            number = Integer.valueOf(content);
                                        } catch (NumberFormatException e) {
                                            // Text Integer.valueOf rejects, including values
                                            // beyond int range, becomes Integer.MAX_VALUE so it
                                            // falls into the clamp branch; with max 3,
                                            // "99999999999" ends up as 3.
                                            number = Integer.MAX_VALUE;
                                        }
                                    }
                                    // Empty input counts as 0 and is reset to 1. Input above max
                                    // is clamped to max. Sub items are redistributed for every
                                    // resulting count, clamped or not.
                                    if (number <= 0) {
                                        showToast("退货数量不能小于0");
                                        info.setReturnNum(1);
                                    } else if (number > max) {
                                        showToast("输入退货数量大于可退数量");
                                        info.setReturnNum(max);
                                    } else {
                                        info.setReturnNum(number);
                                    }
                                    // Sub-item counts follow the parent count so the combined
                                    // product stays consistent.
                                    if (info.getSubItemList() != null && !info.getSubItemList().isEmpty()) {
                                        distributeSubItemReturnNum(info);
                                    }
                                    viewHolder.valueView.setText(info.getReturnNum() + "");
                                    // The amount is recomputed from the values captured at bind
                                    // time; the select flag is not changed by typing a count.
                                    BigDecimal Num2 = new BigDecimal(info.getReturnNum());
                                    if (Num.compareTo(Num2) == 0) {
                                        viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(totalFee.toString()), 0, R.color._de302e);

                                    } else {

                                        viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(price.multiply(Num2).toString()), 0, R.color._de302e);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(getSupportFragmentManager(), null);
                        }

                    }
                }

            });
            // Minus and plus route batch rows the same way as tapping the count; only plain rows
            // change by one unit here.
            viewHolder.subtractIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isAllAfterSale) {
                        ToastUtil.showToast(viewHolder.addIcon.getContext(), allAfterSaleReason);
                    } else {

                        if (info.isBatchItem()) {
                            Router.getInstance().build("orderreturnchoicesinglebatch")
                                    .withSerializable("info", info)
                                    .withString("orderid", orderId)
                                    .navigation(PosOrderReturnChoiceProductActivity.this, 100);
                        } else if (info.isSubItemListBatch()) {
                            showBatchReturnDialog(info);

                        } else if (info.getReturnNum() == 0) {
                            showToast("退货数量不能小于0");

                        } else {
                            // Decrementing leaves the select flag as it was; a selected row
                            // reaching 0 is filtered out on confirm.
                            info.setReturnNum(info.getReturnNum() - 1);
                            viewHolder.valueView.setText(info.getReturnNum() + "");
                            BigDecimal Num2 = new BigDecimal(info.getReturnNum());
                            if (Num.compareTo(Num2) == 0) {
                                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(totalFee.toString()), 0, R.color._de302e);
                            } else {
                                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(price.multiply(Num2).toString()), 0, R.color._de302e);
                            }
                            if (info.getSubItemList() != null && !info.getSubItemList().isEmpty()) {
                                distributeSubItemReturnNum(info);
                            }
                        }
                    }
                }
            });
            viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isAllAfterSale) {
                        ToastUtil.showToast(viewHolder.addIcon.getContext(), allAfterSaleReason);
                    } else {
                        if (info.isBatchItem()) {
                            Router.getInstance().build("orderreturnchoicesinglebatch")
                                    .withSerializable("info", info)
                                    .withString("orderid", orderId)
                                    .navigation(PosOrderReturnChoiceProductActivity.this, 100);
                        } else if (info.isSubItemListBatch()) {
                            showBatchReturnDialog(info);

                        } else if (info.getReturnNum() == max) {
                            showToast("退货数量不能大于可退数量");

                        } else {
                            info.setReturnNum(info.getReturnNum() + 1);
                            viewHolder.valueView.setText(info.getReturnNum() + "");
                            BigDecimal Num2 = new BigDecimal(info.getReturnNum());
                            if (Num.compareTo(Num2) == 0) {
                                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(totalFee.toString()), 0, R.color._de302e);
                            } else {
                                viewHolder.stockView.setContentWithColor("退货金额:", "¥" + NumberFormatUtils.fenToYuan(price.multiply(Num2).toString()), 0, R.color._de302e);
                            }
                            if (info.getSubItemList() != null && !info.getSubItemList().isEmpty()) {
                                distributeSubItemReturnNum(info);
                            }
                        }
                    }
                }
            });

            // The check image reflects the select flag, which the click handler below toggles
            // before redrawing this position.
            if (info.isSelect()) {
                viewHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_on);
            } else {
                viewHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_off);
            }
            // The last row hides its divider; since this depends on position, changing the list
            // size requires rebinding the old last row.
            if (position == productList.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // Batch rows open a page or dialog on first tap and clear their batch picks on second
            // tap; plain rows toggle between all refundable units and none.
            viewHolder.choiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In whole-order mode the choice icon is refused for every row, batch rows
                    // included.
                    if (isAllAfterSale) {
                        ToastUtil.showToast(viewHolder.choiceIcon.getContext(), allAfterSaleReason);
                        return;
                    }
                    if (info.isBatchItem()) {
                        handleSingleBatch(info);

                    } else if (info.isSubItemListBatch()) {
                        handleBatchItemClick(info);

                    } else {
                        if (isAllAfterSale) {
                            ToastUtil.showToast(viewHolder.choiceIcon.getContext(), allAfterSaleReason);
                            return;
                        } else {
                            // Selecting a plain row sets its count to max and deselecting sets 0,
                            // so the counter and the check mark move together.
                            info.setSelect(!info.isSelect());
                            if (info.isSelect()) {
                                info.setReturnNum(max);
                                // Select-all turns on only when this tap completes the set; any
                                // deselect turns it off.
                                PosOrderReturnChoiceProductActivity.this.tvSelectAll.setSelected(isAllItemsSelected());
                            } else {
                                info.setReturnNum(0);
                                tvSelectAll.setSelected(false);
                            }

                            if (info.getSubItemList() != null && !info.getSubItemList().isEmpty()) {
                                distributeSubItemReturnNum(info);
                            }
                        }
                    }
                    // Redraws the tapped row so the new count and amount show; rows that opened a
                    // page or dialog are redrawn again when their result returns.
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Asks for one total count for a product made of several batch sub items, spreads it over
         * the sub items, then opens the multi-batch page with the row.
         */
        private void showBatchReturnDialog(AfterSaleProductInfo info) {
            // This limit subtracts refunded and deposit units, matching the max shown on the row.
            BigDecimal allMax = new BigDecimal(info.getTradeNum()).subtract(new BigDecimal(info.getRefundNum()))
                    .subtract(new BigDecimal(info.getDepositTradeNum()));
            // The range 1..allMax is handed to RangeFilter for the input field.
            PosInputDialog.newWithTypeAndFilter("退货数量", "请输入组合效期商品退货数量", "number", new RangeFilter(1, allMax.intValue()), new TextInputCallback() {
                @Override
                public void onTextConfirmed(String content) {
                    // The confirmed text is parsed directly, relying on the filtered number field
                    // for its form.
                    int allNum = Integer.valueOf(content);
                    info.setReturnNum(Integer.valueOf(content));
                    List<AfterSaleProductInfo.SubItemInfo> sublist = info.getSubItemList();
                    // Each sub item gets its per-unit share times the chosen count, the same rule
                    // as distributeSubItemReturnNum.
                    for (AfterSaleProductInfo.SubItemInfo subInfo : sublist) {
                        subInfo.setReturnNum(
                                new BigDecimal(subInfo.getTradeNum()).divide(new BigDecimal(info.getTradeNum())).intValue() * allNum);
                    }
                    // Request 100 routes the page's result through onActivityResult, which swaps
                    // in the edited row.
                    Router.getInstance().build("orderreturnchoicemultiplebatch")
                            .withSerializable("info", info)
                            .withString("orderid", orderId)
                            .navigation(PosOrderReturnChoiceProductActivity.this, 100);
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        }


        /**
         * Sets each sub item's count to its per-unit ratio times the parent's current count; the
         * ratio is cut to a whole number by intValue before the multiplication.
         */
        private void distributeSubItemReturnNum(AfterSaleProductInfo info) {
            int allNum = info.getReturnNum();
            List<AfterSaleProductInfo.SubItemInfo> sublist = info.getSubItemList();
            for (AfterSaleProductInfo.SubItemInfo subInfo : sublist) {
                subInfo.setReturnNum(
                        new BigDecimal(subInfo.getTradeNum()).divide(new BigDecimal(info.getTradeNum())).intValue() * allNum);
            }
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        /**
         * For a single-batch row, the first tap opens the batch page and the row comes back
         * selected through onActivityResult; a tap on a selected row deselects it and drops its
         * chosen batches.
         */
        private void handleSingleBatch(AfterSaleProductInfo info) {

            if (!info.isSelect()) {
                Router.getInstance().build("orderreturnchoicesinglebatch")
                        .withSerializable("info", info)
                        .withString("orderid", orderId)
                        .navigation(PosOrderReturnChoiceProductActivity.this, 100);
            } else {
                // The return count is left as it was; only the flag and the batch picks are
                // cleared.
                info.setSelect(false);
                info.getAddBatchInfoList().clear();
            }
        }

        /**
         * For a sub-item batch row, an unselected row opens the count dialog; a selected row is
         * deselected and each sub item's chosen batches are cleared.
         */
        private void handleBatchItemClick(AfterSaleProductInfo info) {
            if (!info.isSelect()) {
                showBatchReturnDialog(info);

            } else {

                info.setSelect(false);
                List<AfterSaleProductInfo.SubItemInfo> subItemInfos = info.getSubItemList();
                for (AfterSaleProductInfo.SubItemInfo subInfo : subItemInfos) {
                    subInfo.getAddBatchInfoList().clear();
                }
            }
        }

        /**
         * False for an empty list; otherwise true only when every entry is non-null and selected.
         */
        private boolean isAllItemsSelected() {
            boolean allSelected = true;
            if (productList != null && !productList.isEmpty()) {
                for (AfterSaleProductInfo afterSaleProductInfo : productList) {
                    if (afterSaleProductInfo == null || !afterSaleProductInfo.isSelect()) {
                        allSelected = false;
                    }
                }
                return allSelected;
            }
            return false;
        }
    }

    /**
     * Holds the row views; the LineView fields are named after other layout ids but show, in
     * order, original amount, original count, refundable count and return amount.
     */
    public class ChoiceProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView choiceIcon;
        public TextView titleView;
        public LineView phView;
        public LineView productionDateView;
        public LineView expiryDateView;
        public LineView stockView;
        public ImageView subtractIcon;
        public TextView valueView;
        public ImageView addIcon;
        public View divider;

        /**
         * Looks up every view once per holder so onBindViewHolder only sets content.
         */
        public ChoiceProductViewHolder(View itemView) {
            super(itemView);
            choiceIcon = itemView.findViewById(R.id.choice);
            titleView = itemView.findViewById(R.id.tv_title);
            phView = itemView.findViewById(R.id.tv_ph);
            productionDateView = itemView.findViewById(R.id.tv_scrq);
            expiryDateView = itemView.findViewById(R.id.tv_dqri);
            stockView = itemView.findViewById(R.id.tv_kc);
            subtractIcon = itemView.findViewById(R.id.iv_subtract);
            valueView = itemView.findViewById(R.id.tv_value);
            addIcon = itemView.findViewById(R.id.iv_add);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Wires the select-all toggle and starts a background scan of the rows for batch items.
     */
    @SuppressLint("CheckResult")
    private void setupSelectAll() {
        hasBatchItem = false;
        // Select-all starts checked in whole-order mode, where the bind step selects every row
        // anyway.
        tvSelectAll.setSelected(isAllAfterSale);
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllAfterSale) {
                    showToast(allAfterSaleReason);
                    return;
                }

                // Select-all is refused when any row has batch data, because those rows need their
                // own page or dialog for counts.
                for (AfterSaleProductInfo info : productList) {
                    if (info == null) {
                        continue;
                    }
                    if (info.isBatchItem() || info.isSubItemListBatch()) {
                        hasBatchItem = true;
                        break;
                    }
                }
                if (hasBatchItem) {
                    showToast("有效期商品不能全选");
                    return;
                }
                // The flag is toggled before the list check, so on an empty list only the toggle
                // changes.
                tvSelectAll.setSelected(!tvSelectAll.isSelected());
                if (productList == null || productList.isEmpty()) {
                    return;

                } else {
                    for (AfterSaleProductInfo info : productList) {
                        if (info == null) {
                            continue;
                        }
                        // Checked sets each row to its refundable units and selects it; unchecked
                        // clears count and flag. Sub-item counts are not touched on this path.
                        if (!tvSelectAll.isSelected()) {
                            info.setReturnNum(0);
                            info.setSelect(false);
                        } else {
                            info.setReturnNum(info.getTradeNum() - info.getRefundNum() - info.getDepositTradeNum());
                            info.setSelect(true);
                        }
                    }
                    // Redraws all rows so the new counts, amounts and check marks appear.
                    adapter.notifyItemRangeChanged(0, productList.size());
                }
            }
        });
        // Emits productList once on a computation thread, calls getItemBatchInfo on each non-null
        // row, and stops at the first batch row; the result is delivered on the main thread.
        Observable.fromArray(productList).map(new Function<ArrayList<AfterSaleProductInfo>, Boolean>() {
            @Override
            public Boolean apply(@NonNull ArrayList<AfterSaleProductInfo> afterSaleProductInfos) throws Exception {

                for (AfterSaleProductInfo info : afterSaleProductInfos) {
                    if (info == null) {
                        continue;
                    }

                    info.getItemBatchInfo();
                    if (info.isBatchItem()) {
                        return true;
                    }
                    if (info.isSubItemListBatch()) {
                        return true;
                    }
                }

                return false;
            }
        }).<Boolean>subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasBatchItem) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure during the scan is shown as a toast with the exception's
                        // message.
                        showToast(throwable.getMessage());
                    }
                });

    }

}
