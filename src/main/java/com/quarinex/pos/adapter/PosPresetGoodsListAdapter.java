/*
 * Lists the preset goods of a category for picking. Each row shows the item's name, price and a
 * chosen or not-chosen icon from its select flag. Unlike the chosen-list adapter, it reports only
 * the bound position to the PresetGoodsClickListener. The caller therefore has to look up the item
 * in its own copy of the data and refresh after changing the flag.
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

public class PosPresetGoodsListAdapter extends AbsAdapter<PresetGoodsListModel> {

    public Context context;
    public PresetGoodsClickListener listener;

    public PosPresetGoodsListAdapter(Context context, PresetGoodsClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PresetGoodsViewHolder viewHolder = (PresetGoodsViewHolder) holder;
        viewHolder.bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresetGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preset_goods_chose, parent, false));
    }

    public class PresetGoodsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView name;
        public TextView price;
        public ImageView chosenIcon;

        public PresetGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.lin_preset_goods);
            name = itemView.findViewById(R.id.tv_presetGoods_name);
            price = itemView.findViewById(R.id.tv_presetGoods_price);
            chosenIcon = itemView.findViewById(R.id.img_preset_chosen);
        }

        public void bind(PresetGoodsListModel item, int position) {
            // An empty name falls back to empty text, so no earlier row's name stays.
            name.setText(!TextUtils.isEmpty(item.getGoods_name()) ? item.getGoods_name() : "");
            if (!TextUtils.isEmpty(String.valueOf(item.getSale_price()))) {
                // The price is divided by 10000 and formatted with two decimals in the US locale
                // after the fullwidth yen sign, so 500 becomes "￥0.05".
                String saleValue = "\uffe5" + String.format(Locale.US, "%.2f", item.getSale_price() / 10000.0);
                price.setText(saleValue);
            }
            // The icon is set in both branches, so a recycled row shows only this item's state.
            if (item.isSelect()) {
                chosenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preset_chose));
            } else {
                chosenIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preset_unchose));
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the position captured at bind time is sent; it matches the data
                        // only while no items have moved since that bind.
                        listener.onGoodsClick(position);
                    }
                }
            });
        }
    }

    public interface PresetGoodsClickListener {
        void onGoodsClick(int position);
    }

}
