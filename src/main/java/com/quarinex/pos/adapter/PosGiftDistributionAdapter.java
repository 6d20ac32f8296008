/*
 * Lists gift-distribution rules. Each row shows the rule's name, its selected state, its type,
 * either what is still missing to qualify or how many gifts can be granted, and its surcharge. A
 * rule qualifies when its needed amount and needed money are both at most 0. Only then is the
 * select text shown and the fail marks hidden. Tapping a selected row deselects it and zeroes
 * every gift pick stored under it. Tapping an unselected qualifying row, or the select text,
 * passes the rule and its position to the contract's RuleClickListener. This adapter only ever
 * clears a selection and never sets one.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosGiftDistributionContract;
import com.quarinex.pos.view.LineView;

import java.util.ArrayList;

import app.util.NumberFormatUtils;

public class PosGiftDistributionAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean> {
    public Context context;
    public PosGiftDistributionContract.RuleClickListener listener;

    public PosGiftDistributionAdapter(Context context, PosGiftDistributionContract.RuleClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GiftViewHolder) holder).bindRule(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_gift_distribution, parent, false));
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView selectIcon;
        public TextView titleText;
        public LineView fallLine;
        public LineView quantityLine;
        public LineView amountLine;
        public ImageView failIcon;
        public View failView;
        public TextView selectText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            selectIcon = itemView.findViewById(R.id.iv_select);
            titleText = itemView.findViewById(R.id.tv_title);
            fallLine = itemView.findViewById(R.id.tv_falx);
            quantityLine = itemView.findViewById(R.id.tv_kfsl);
            amountLine = itemView.findViewById(R.id.tv_jsje);
            failIcon = itemView.findViewById(R.id.iv_fail_show);
            failView = itemView.findViewById(R.id.v_fail_show);
            selectText = itemView.findViewById(R.id.tv_select_zp);
        }

        public void bindRule(PosGiftSaleResponse.ResultBean.RuleListBean rule, int position) {
            titleText.setText(rule.getRuleName());
            selectIcon.setImageResource(rule.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            fallLine.setContent(Html.fromHtml("方案类型:"), rule.getRuleTypeName(), 0);
            // A needed amount is checked first, then needed money, and otherwise the grant amount
            // is shown. For example, needAmount 2 shows "差2件". needAmount 0 with needMoney above 0
            // shows the formatted money. Both at 0 show getGiftGrantAmt.
            if (rule.getNeedAmount() > 0) {
                quantityLine.setContent(Html.fromHtml("可发数量:"), "差" + rule.getNeedAmount() + "件");
            } else if (rule.getNeedMoney() > 0) {
                quantityLine.setContent(Html.fromHtml("可发数量:"), "差" + "¥" + NumberFormatUtils.formatLongMoney(rule.getNeedMoney()) + "元");
            } else {
                quantityLine.setContent(Html.fromHtml("可发数量:"), rule.getGiftGrantAmt() + "");
            }
            // The surcharge uses the same money formatter and a red value.
            amountLine.setContentWithColor(Html.fromHtml("加收金额:"), "¥" + NumberFormatUtils.formatLongMoney(rule.getRulePrice()), 0, 0, R.color.line_color_DE302E);
            // These three views share one test: a qualifying rule hides both fail marks and shows
            // the select text, and a rule that falls short does the reverse.
            failIcon.setVisibility(rule.getNeedMoney() <= 0 && rule.getNeedAmount() <= 0 ? View.GONE : View.VISIBLE);
            failView.setVisibility(rule.getNeedMoney() <= 0 && rule.getNeedAmount() <= 0 ? View.GONE : View.VISIBLE);
            selectText.setVisibility(rule.getNeedMoney() <= 0 && rule.getNeedAmount() <= 0 ? View.VISIBLE : View.GONE);
            // Each bind creates new listeners that capture this rule and the position it was bound
            // at.
            selectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRuleClick(rule, position);
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected rule is deselected whether or not it qualifies.
                    if (rule.isSelect()) {
                        rule.setSelect(!rule.isSelect());
                        // Stage mode 0 keeps its SKUs on the rule itself, other modes keep them per stage
                        if (rule.getStageMode() == 0) {
                            for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : rule.getSkuList()) {
                                // SKU beans without a ruleinfonew bean are skipped, and their
                                // counts are left as they are.
                                if (skuListBean.getRuleinfonewBean() != null) {
                                    skuListBean.getRuleinfonewBean().setBatchInfo(new ArrayList<>());
                                    skuListBean.getRuleinfonewBean().setChildSkuInfo(new ArrayList<>());
                                    skuListBean.getRuleinfonewBean().setReqNum(0);
                                    skuListBean.getRuleinfonewBean().setTotalNum(0);
                                    skuListBean.setCount(0);
                                    skuListBean.setCount2(0);
                                }
                            }
                        } else {
                            for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stages : rule.getStages()) {
                                // Each stage also loses its limit, its number and its selected
                                // flag.
                                stages.setLimitNumber(0);
                                stages.setNum(0);
                                stages.setSelect(false);
                                for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : stages.getSkuList()) {
                                    if (skuListBean.getRuleinfonewBean() != null) {
                                        skuListBean.getRuleinfonewBean().setBatchInfo(new ArrayList<>());
                                        skuListBean.getRuleinfonewBean().setChildSkuInfo(new ArrayList<>());
                                        skuListBean.getRuleinfonewBean().setReqNum(0);
                                        skuListBean.getRuleinfonewBean().setTotalNum(0);
                                        skuListBean.setCount(0);
                                        skuListBean.setCount2(0);
                                    }
                                }
                            }
                        }
                    } else if (rule.getNeedMoney() <= 0 && rule.getNeedAmount() <= 0) {
                        // An unselected rule that qualifies is handed to the listener. An
                        // unselected rule that falls short gets no action beyond the redraw below.
                        listener.onRuleClick(rule, position);
                    }
                    // Every row is redrawn after any tap, including one that changed nothing.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
