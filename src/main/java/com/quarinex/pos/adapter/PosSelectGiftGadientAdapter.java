/*
 * Shows a list of gift tiers, each row with a select toggle, a count with minus and plus buttons,
 * a limit number and a nested SKU list run by PosSelectGiftAdapter. Taps on a row's controls
 * become onStageSelected calls carrying an action code, and the nested adapter's SKU callbacks go
 * through the row's view holder to the same presenter. State lives on the tier and SKU beans
 * themselves. Toggling a row edits those beans in place, redraws every row and then calls
 * presenter.onConfirm.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.presenter.PosSelectGiftGradientContract;

import java.util.ArrayList;

/**
 * Items come from AbsAdapter through getItem and getDataList; each item is a tier bean that this
 * adapter reads and also changes in place.
 */
public class PosSelectGiftGadientAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> {
    public Context context;
    /**
     * Gets every user action from the rows, including those coming up from each row's nested SKU
     * list.
     */
    public PosSelectGiftGradientContract.GradientListener presenter;

    public PosSelectGiftGadientAdapter(Context context, PosSelectGiftGradientContract.GradientListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiftGradientViewHolder
        // instances.
        GiftGradientViewHolder skuViewHolder = (GiftGradientViewHolder) holder;
        PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stagesBean = getItem(position);
        skuViewHolder.bind(stagesBean, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_select_gift_gradient, parent, false);
        GiftGradientViewHolder skuViewHolder = new GiftGradientViewHolder(view);
        return skuViewHolder;
    }

    /**
     * Serves as the SkuListener of its own nested SKU adapter, so SKU events reach the presenter
     * through this holder.
     */
    public class GiftGradientViewHolder extends RecyclerView.ViewHolder  implements PosSelectGiftContract.SkuListener{

        public View rootView;

        public TextView stagesText;//阶梯名称
        public TextView limitNumberText;//限量数字
        public ImageView subtractButton;//减号
        public TextView valueText;//数字选中值
        public ImageView addButton;//加号
        public ImageView selectButton;//选中按钮
        public RecyclerView skuRecycler;
        //规格item适配器
        public PosSelectGiftAdapter skuAdapter;

        public GiftGradientViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            stagesText = itemView.findViewById(R.id.tv_stages);
            limitNumberText = itemView.findViewById(R.id.tv_limit_number);
            valueText = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            addButton = itemView.findViewById(R.id.iv_add);
            selectButton = itemView.findViewById(R.id.iv_select);
            skuRecycler = itemView.findViewById(R.id.gradient_iten_recycler);
            // The nested list and its adapter are built once per holder and reused across rebinds;
            // bind only swaps the list contents.
            skuRecycler.setLayoutManager(new LinearLayoutManager(context));
            skuAdapter = new PosSelectGiftAdapter(context, this);
            skuRecycler.setAdapter(skuAdapter);

        }

        public void bind(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stagesBean, int position) {
            selectButton.setImageResource(stagesBean.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            // Only a selected tier shows its SKUs. An unselected tier gets a fresh empty list, so
            // a recycled holder does not keep the SKUs of the tier it showed before.
            if (stagesBean.isSelect()) {
                stagesBean.getSkuList();
                skuAdapter.setNewList(stagesBean.getSkuList());
            }else {
                skuAdapter.setNewList(new ArrayList<>());
            }
            stagesText.setText(stagesBean.getName());
            valueText.setText(stagesBean.getNum()+"");
            limitNumberText.setText(stagesBean.getLimitNumber()+"");
            // Listeners are set again on every bind, so each closure captures the bean this
            // recycled holder currently shows.
            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击减少
                    if (stagesBean.isSelect()){ //选中才触发
                        // The minus button sends action code 0. The third argument is 0 in every
                        // call in this file.
                        presenter.onStageSelected(stagesBean, 0, 0);
                    }
                }
            });
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击增加
                    if (stagesBean.isSelect()){ //选中才触发
                        // The plus button sends action code 1, with the same guard that the tier
                        // is selected.
                        presenter.onStageSelected(stagesBean, 1, 0);
                    }

                }
            });
            valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击设置
                    presenter.onStageSelected(stagesBean, 2, 0);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first, so the branches below test the new value.
                    stagesBean.setSelect(!stagesBean.isSelect());
                    if (!stagesBean.isSelect()) {//不选中把数字置为0
                        // The SKU list is iterated directly, so getSkuList must not be null here.
                        // Example: a tier with two SKUs counting 3 and 1 ends with both counts,
                        // count2, num, limitNumber and every canChangeNumber at 0.
                        for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : stagesBean.getSkuList()) {
                            skuListBean.setCount2(0);
                            skuListBean.setCount(0);
                        }
                        stagesBean.setNum(0);
                        stagesBean.setLimitNumber(0);
                        //清空可替换赠品的计算数值
                        for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean : stagesBean.getSkuList()) {
                            skuListBean.setCanChangeNumber(0);
                        }
                    }else if(getDataList().size()>1){  //多个阶梯时通知选中
                        presenter.onStageSelected(stagesBean,3,0);
                    }
                    // Rebinds every row so the nested SKU list fills or clears to match the new
                    // flag. onConfirm then runs on both the select and the deselect path.
                    notifyDataSetChanged();
                    presenter.onConfirm();

                }
            });

        }



        @Override
        public void onSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
            // SKU callbacks pass through unchanged; the tier bean is not added, so the presenter
            // gets only the SKU bean and its position.
            presenter.onSelect(skuListBean, position);
        }

        @Override
        public void onCountChanged(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
            presenter.onCountChanged(skuListBean, position);
        }

        @Override
        public void onRemove(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean skuListBean, int position) {
            presenter.onRemove(skuListBean, position);
        }
    }
}
