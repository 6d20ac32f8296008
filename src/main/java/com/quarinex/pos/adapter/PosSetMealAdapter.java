/*
 * Lists set-meal items, each row showing the name, show price, set-meal code and set-meal type.
 * Tapping the cart icon hands both the icon view and the row's bean to the presenter through
 * onImageClick. The adapter itself changes no data and never refreshes the list.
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
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.presenter.PosSetMealContract;
import com.quarinex.pos.view.LineView;

import app.settings.ServiceTypeUtils;

import app.util.NumberFormatUtils;

public class PosSetMealAdapter  extends AbsAdapter<PosServiceSaleModel> {
    public Context context;
    /**
     * Gets the cart-icon taps from every row.
     */
    public PosSetMealContract.ImageClickListener presenter;
    public PosSetMealAdapter(Context context, PosSetMealContract.ImageClickListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SetMealViewHolder instances.
        SetMealViewHolder setMealViewHolder = (SetMealViewHolder) holder;
        PosServiceSaleModel posServiceSaleModel = getItem(position);
        setMealViewHolder.bind(posServiceSaleModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_set_meal, parent, false);
        SetMealViewHolder setMealViewHolder = new SetMealViewHolder(view);
        return setMealViewHolder;
    }


    public class SetMealViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public TextView priceText;
        public ImageView cartButton;
        public LineView codeView;
        public LineView typeView;

        public SetMealViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            priceText = itemView.findViewById(R.id.tv_price);
            cartButton = itemView.findViewById(R.id.iv_shop_car);
            codeView = itemView.findViewById(R.id.tv_code);
            typeView = itemView.findViewById(R.id.tv_type);
        }

        public void bind(PosServiceSaleModel posServiceSaleModel) {
            titleText.setText(posServiceSaleModel.getStkName());
            // The show price goes through fenToYuanWithMode with false, and the result is prefixed
            // with ￥.
            priceText.setText("￥"+ NumberFormatUtils.fenToYuanWithMode(posServiceSaleModel.getShowPrice(),false));

            codeView.setContent("套餐编码:",posServiceSaleModel.getStkCode());
            // The type label is looked up by ServiceTypeUtils from the bean's pkgType rather than
            // shown raw.
            typeView.setContent("套餐类型:", ServiceTypeUtils.getServiceTypeName(posServiceSaleModel.getPkgType()));
            // The listener is set again on each bind, so the closure captures the bean this
            // recycled holder currently shows.
            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this holder's own cart icon view along with the bean, so the
                    // presenter gets both the tapped view and the item.
                    presenter.onImageClick(SetMealViewHolder.this.cartButton,posServiceSaleModel);
                }
            });

        }
    }
}
