/*
 * Read-only list screen. onCreate copies the Rule list extra into ruleList and binds it through an
 * anonymous adapter that inflates the same item layout as the coupon screen, one text line per
 * rule. There is no presenter and no click handling, so rows cannot be selected.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ConfirmOrderResponse;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.util.NumberFormatUtils;
import router.RoutePath;

/**
 * Shows the promotion rules the order has hit (the "promotion" extra): each rule's type, name and
 * the discount it gives. No caller reads anything back, so the screen only shows them.
 */
@RoutePath(path = "promotionrule")
public class PosChoicePromotionRuleActivity extends BSBaseActivity {

    public ArrayList<ConfirmOrderResponse.Rule> ruleList = new ArrayList<>();

    @Override
    public ExBasePresenter createPresenter() {
        // Returns null because this screen makes no requests and so has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithBack((TitleBarLayout) findViewById(R.id.title_bar), this, "促销规则");
        // The cast from the extra is unchecked. A missing extra leaves ruleList empty and the list
        // blank.
        ArrayList<ConfirmOrderResponse.Rule> rules = (ArrayList<ConfirmOrderResponse.Rule>) getIntent().getSerializableExtra("promotion");
        if (rules != null) {
            ruleList.addAll(rules);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_choice_store_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ConfirmOrderResponse.Rule rule = ruleList.get(position);
                TextView name = holder.itemView.findViewById(R.id.name);
                // The line reads type name, rule name, then the discount after "-¥", with the
                // discount converted through NumberFormatUtils.fenToYuan.
                name.setText(rule.getRuleTypeName() + "  " + rule.getRuleName() + "  -¥" + NumberFormatUtils.fenToYuan(rule.getRuleDiscountPrice()));
            }

            @Override
            public int getItemCount() {
                return ruleList.size();
            }
        });
    }
}
