/*
 * Draws the shopping cart rows: name, unit price, count, discount, final amount and salesperson,
 * plus buttons for add, subtract, delete, item discount, item price and salesperson. Each button
 * hands the row's bean to its own ShopCarItemListener method. Nothing here changes the bean or
 * refreshes the list, so new counts or prices show only after the data is updated and the list
 * redrawn elsewhere.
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
import com.quarinex.pos.presenter.PosShopCarContract;
import com.quarinex.pos.view.LineView;

import app.util.NumberFormatUtils;

public class PosShopCarAdapter extends AbsAdapter<PosServiceSaleModel> {

    public Context context;
    /**
     * Takes all six row actions, one method per button, each receiving the row's bean.
     */
    public PosShopCarContract.ShopCarItemListener presenter;

    public PosShopCarAdapter(Context context, PosShopCarContract.ShopCarItemListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShopCarViewHolder instances.
        ShopCarViewHolder shopCarViewHolder = (ShopCarViewHolder) holder;
        PosServiceSaleModel posServiceSaleModel = getItem(position);
        shopCarViewHolder.bind(posServiceSaleModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_shop_car, parent, false);
        ShopCarViewHolder shopCarViewHolder = new ShopCarViewHolder(view);
        return shopCarViewHolder;
    }

    public class ShopCarViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;//商品名称
        /**
         * discountButton and amountButton are LineViews used as buttons, styled by bind with a
         * background drawable and text color.
         */
        public LineView priceView;//单价
        public ImageView addButton;//添加数量
        public TextView valueText;//商品数量
        public ImageView subtractButton;//减少数量
        public LineView discountView;//单品折扣
        public LineView discountButton;//单品折扣按钮
        public LineView amountView;//单品金额
        public LineView amountButton;//单品金额按钮
        public LineView salesManView;//营业员
        public TextView deleteText;//删除

        public ShopCarViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            addButton = itemView.findViewById(R.id.iv_add);
            valueText = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            discountView = itemView.findViewById(R.id.tv_discount);
            discountButton = itemView.findViewById(R.id.tv_discount_btn);
            amountView = itemView.findViewById(R.id.tv_amount);
            amountButton = itemView.findViewById(R.id.tv_amount_btn);
            salesManView = itemView.findViewById(R.id.tv_sale_man);
            deleteText = itemView.findViewById(R.id.tv_del);
        }

        public void bind(PosServiceSaleModel posServiceSaleModel) {
            titleText.setText(posServiceSaleModel.getStkName());
            // Unit price, discount and final amount all go through fenToYuanWithMode with false,
            // so the three money fields use the same format.
            priceView.setContent("单价：", NumberFormatUtils.fenToYuanWithMode(posServiceSaleModel.getShowPrice(), false), 60);
            // The count is joined with an empty string so setText gets text.
            valueText.setText(posServiceSaleModel.getCount() + "");
            discountView.setContent("折扣：", NumberFormatUtils.fenToYuanWithMode(posServiceSaleModel.getDiscountFee(), false), 60);
            // Both buttons get an empty label, fixed text, the same button drawable and the same
            // text color.
            discountButton.setContentWithColor("", "单品折扣", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            amountView.setContent("金额：", NumberFormatUtils.fenToYuanWithMode(posServiceSaleModel.getFinalPrice(), false), 60);
            amountButton.setContentWithColor("", "单品议价", R.drawable.pos_shop_car_btn, R.color.text_color_FFB900);
            // The salesperson line uses a grey button drawable and a darker text color, unlike the
            // discount and price buttons.
            salesManView.setContentWithColor("营业员：", posServiceSaleModel.getSaleMan(), 60, R.drawable.pos_shop_car_btn_gary, R.color.text_color_4b4b57);

            // Every listener is set again on each bind, so its closure captures the bean this
            // recycled holder currently shows.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Count changes are left to the presenter; this adapter does not touch
                    // getCount.
                    presenter.setAddClickListener(posServiceSaleModel);
                }
            });

            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setSubtractClickListener(posServiceSaleModel);
                }
            });

            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is also delegated; the adapter does not remove the item from its
                    // list.
                    presenter.setDelClickListener(posServiceSaleModel);
                }
            });

            discountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item discount and item price go to separate presenter methods, though both
                    // take only the bean.
                    presenter.setDiscountClickListener(posServiceSaleModel);

                }
            });

            amountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setAmountClickListener(posServiceSaleModel);
                }
            });
            salesManView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The salesperson line itself is clickable, not a separate button view.
                    presenter.setSaleManClickListener(posServiceSaleModel);

                }
            });
        }
    }
}
