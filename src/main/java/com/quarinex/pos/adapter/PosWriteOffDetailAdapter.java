/*
 * Lists the items of one package on the write-off detail screen. Each row shows the item's name,
 * write-off type, total and remaining uses, unit price, chosen consume count, consumed amount and
 * salesman. Both use counts are turned into labels by ServiceTypeUtils.getTimesLabel, using the
 * package type that the presenter supplies. The presenter must therefore be set and able to answer
 * getPkgType before the first row binds. Taps on the consume-count and salesman rows are sent to
 * the presenter. The selection icon toggles the item's own flag directly and redraws.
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

import app.settings.ServiceTypeUtils;
import app.util.NumberFormatUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;
import com.quarinex.pos.view.LineView;

public class PosWriteOffDetailAdapter extends AbsAdapter<PosWriteOffModel.UsableListBean.ItemListBean> {

    public Context context;
    /**
     * Supplies the package type for the use labels and receives the consume-count and salesman
     * taps.
     */
    public PosWriteOffDetailContract.WriteOffItemCallback presenter;



    public PosWriteOffDetailAdapter(Context context, PosWriteOffDetailContract.WriteOffItemCallback presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WriteOffDetailViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.pos_item_verification_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WriteOffDetailViewHolder) holder).bindData(getItem(position));
    }

    /**
     * Looks up the row's views once; bindData fills them and sets new listeners on each bind.
     */
    public class WriteOffDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon;
        public TextView titleView;
        public LineView typeView;
        public LineView totalCountView;
        public LineView remainingCountView;
        public LineView unitPriceView;
        public LineView consumeCountView;
        public LineView consumeAmountView;
        public LineView salesmanView;

        public WriteOffDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_is_select);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = (LineView) itemView.findViewById(R.id.tv_type);
            totalCountView = (LineView) itemView.findViewById(R.id.tv_z_count);
            remainingCountView = (LineView) itemView.findViewById(R.id.tv_sy_count);
            unitPriceView = (LineView) itemView.findViewById(R.id.tv_danjia);
            consumeCountView = (LineView) itemView.findViewById(R.id.tv_xf_count);
            consumeAmountView = (LineView) itemView.findViewById(R.id.tv_xf_jr);
            salesmanView = (LineView) itemView.findViewById(R.id.tv_sale_man);
        }

        public void bindData(final PosWriteOffModel.UsableListBean.ItemListBean item) {
            selectIcon.setImageResource(item.isSelect() ? R.drawable.pos_icon_choose_on : R.drawable.pos_icon_choose_off);
            titleView.setText(item.getItemName());
            typeView.setContent("核销类型：", item.getUseTypeName());
            // Total and remaining uses go through the same label helper, with the same package,
            // use and buy types, so both values appear in the same form.
            totalCountView.setContent("总次数：", ServiceTypeUtils.getTimesLabel(presenter.getPkgType(), item.getUseType(), item.getBuyType(), item.getNum()));
            remainingCountView.setContent("剩余次数：", ServiceTypeUtils.getTimesLabel(presenter.getPkgType(), item.getUseType(), item.getBuyType(), item.getRemaining()));
            unitPriceView.setContent("单价：", "¥" + NumberFormatUtils.formatLongMoney(Integer.valueOf(item.getCardPrice()).intValue()));
            // Shows the item's current count as a button-styled value; tapping it is handled by
            // the listener below.
            consumeCountView.setContentWithColor("消费次数：", item.getCount() + "", 75, R.drawable.pos_shop_car_btn_gary, R.color.text_color_4b4b57);
            consumeAmountView.setContent("消费金额：", "¥" + NumberFormatUtils.formatLongMoney(item.getConsumption()));
            salesmanView.setContentWithColor("营业员：", item.getSaleMan(), 75, R.drawable.pos_shop_car_btn_gary, R.color.text_color_4b4b57);

            consumeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the consume-count row hands the item to presenter.onItemDeselected;
                    // the adapter changes nothing itself.
                    presenter.onItemDeselected(item);
                }
            });

            salesmanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the salesman row hands the item to presenter.onItemSelected; what
                    // happens next is up to the presenter.
                    presenter.onItemSelected(item);
                }
            });

            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection here is a plain toggle on the item with no presenter call; each
                    // item is independent, so any number can be selected at once.
                    item.setSelect(!item.isSelect());
                    // A full redraw refreshes the icon from the item's new flag.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
