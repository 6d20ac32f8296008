/*
 * Lists preset goods that have been picked. Each row shows the name, the price and a chosen or
 * not-chosen icon taken from the model's select flag. A tap passes the model and its bound
 * position to the ChosenClickListener. The adapter never changes the flag itself, so the caller
 * must update it and refresh.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.router.util.TextUtils;

import java.util.Locale;

public class PosPresetChosenListAdapter extends AbsAdapter<PresetGoodsListModel> {

    public Context context;
    public ChosenClickListener listener;

    public PosPresetChosenListAdapter(Context context, ChosenClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChosenViewHolder chosenViewHolder = (ChosenViewHolder) holder;
        chosenViewHolder.bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChosenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preset_list_chosen, parent, false));
    }

    public class ChosenViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView name;
        public TextView price;
        public ImageView chosenIcon;

        public ChosenViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.lin_preset_goods);
            name = itemView.findViewById(R.id.tv_presetGoods_name);
            price = itemView.findViewById(R.id.tv_presetGoods_price);
            chosenIcon = itemView.findViewById(R.id.img_preset_chosen);
        }

        public void bind(PresetGoodsListModel goods, int position) {
            // An empty name is shown as empty text instead of leaving the text from a recycled
            // row.
            name.setText(!TextUtils.isEmpty(goods.getGoods_name()) ? goods.getGoods_name() : "");
            if (!TextUtils.isEmpty(String.valueOf(goods.getSale_price()))) {
                // The stored price is divided by 10000 and printed with two decimals after the
                // fullwidth yen sign, so 123400 becomes "￥12.34". Locale.US keeps a dot as the
                // decimal separator on any device locale.
                String saleValue = "\uffe5" + String.format(Locale.US, "%.2f", goods.getSale_price() / 10000.0);
                price.setText(saleValue);
            }
            // Both branches set the drawable, so a recycled row never keeps another item's icon.
            if (goods.isSelect()) {
                chosenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preset_chose));
            } else {
                chosenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preset_unchose));
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, taps do nothing.
                    if (listener != null) {
                        listener.onChosenClick(goods, position);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped model and its position as of the last bind.
     */
    public interface ChosenClickListener {
        void onChosenClick(PresetGoodsListModel goodsModel, int position);
    }

}
