/*
 * Lists the gift SKUs for a sale rule, each with a quantity stepper. Each row shows the name,
 * code, barcode, surcharge, available amount and current count. The minus and plus buttons check
 * bounds against getCount and getAmount, write the proposed count into count2, and pass the item
 * and position to the presenter. Minus goes to onCountChanged and plus to onSelect. Tapping the
 * number calls onRemove. The adapter never changes count itself, so the presenter must apply
 * count2 and refresh the row.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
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
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.view.LineView;

import app.util.NumberFormatUtils;
import app.util.ToastUtil;

public class PosSelectGiftAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> {

    private Context context;
    private PosSelectGiftContract.SkuListener presenter;

    public PosSelectGiftAdapter(Context context, PosSelectGiftContract.SkuListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GiftViewHolder) holder).bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_select_gift, parent, false));
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private LineView codeView;
        private LineView barcodeView;
        private LineView priceView;
        private LineView stockView;
        private TextView countView;
        private ImageView minusIconView;
        private ImageView plusIconView;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            codeView = itemView.findViewById(R.id.tv_bm);
            barcodeView = itemView.findViewById(R.id.tv_tm);
            priceView = itemView.findViewById(R.id.tv_jsje);
            stockView = itemView.findViewById(R.id.tv_kfsl);
            countView = itemView.findViewById(R.id.tv_value);
            minusIconView = itemView.findViewById(R.id.iv_subtract);
            plusIconView = itemView.findViewById(R.id.iv_add);
        }

        public void bind(final PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean item, final int position) {
            titleView.setText(item.getGoodsName());
            codeView.setContent("编码：", item.getGoodsCode());
            barcodeView.setContent("条码：", item.getGaseBarCode());
            // The surcharge is formatted by NumberFormatUtils, prefixed with ¥ and shown in red.
            priceView.setContentWithColor("加收金额：", "¥" + NumberFormatUtils.formatLongMoney(item.getPrice()), 0, R.color.line_color_DE302E);
            stockView.setContent("可发数量：", "" + item.getAmount());
            countView.setText("" + item.getCount());

            minusIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lower bound: at count 0 a toast is shown and nothing reaches the presenter.
                    // At count 2, count2 becomes 1.
                    if (item.getCount() > 0) {
                        // count2 is first reset from count, so repeated taps before the presenter
                        // updates count each propose count - 1 rather than going lower and lower.
                        item.setCount2(item.getCount());
                        item.setCount2(item.getCount2() - 1);
                        presenter.onCountChanged(item, position);
                    } else {
                        ToastUtil.showToast(context, "销售数量不能小于0");
                    }
                }
            });
            plusIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Upper bound: count must be below the available amount. With count 3 and
                    // amount 3 a toast is shown; with count 2 and amount 3, count2 becomes 3 and
                    // onSelect is called.
                    if (item.getCount() < item.getAmount()) {
                        item.setCount2(item.getCount());
                        item.setCount2(item.getCount2() + 1);
                        presenter.onSelect(item, position);
                    } else {
                        ToastUtil.showToast(context, "选择数量大于可赠送数量");
                    }
                }
            });
            // Tapping the number passes the item and position to onRemove with no bound check.
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRemove(item, position);
                }
            });
        }
    }

}
