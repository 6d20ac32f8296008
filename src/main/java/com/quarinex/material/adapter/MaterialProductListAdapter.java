/*
 * Renders a load-more list of material goods, where each row shows a cover image, the SKU name and
 * the promotion price divided by 100. The adapter inflates one row layout and passes its tracking
 * flag and callback to every holder it creates. Each holder binds its model, and on tap it may
 * report a tracking event before it routes to "product_material_list" with the model in a Bundle.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.router.Router;

import java.math.BigDecimal;

import app.util.ToastUtil;

import material.upload.ResultCallback;

import app.image4.ImageLoadHelper;

public class MaterialProductListAdapter extends KWRecyclerLoadMoreAdapter<MaterialGoodsModel> {

    public Context context;
    public boolean trackEnabled;
    public ResultCallback trackListener;

    public MaterialProductListAdapter(Context context, boolean trackEnabled, ResultCallback trackListener) {
        super(context);
        this.context = context;
        this.trackEnabled = trackEnabled;
        this.trackListener = trackListener;
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder only ever builds
        // MaterialGoodsListViewHolder, so a second view type would need a matching change here.
        MaterialGoodsListViewHolder viewHolder = (MaterialGoodsListViewHolder) holder;
        viewHolder.bind(position, getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.material_product_list_item, parent, false);
        return new MaterialGoodsListViewHolder(itemView, trackEnabled, trackListener);
    }

    public static class MaterialGoodsListViewHolder extends RecyclerView.ViewHolder {


        public TextView nameText;
        public TextView priceText;
        public ImageView coverImage;
        public Context context;
        public boolean trackEnabled;
        public ResultCallback trackListener;
        public View itemView;

        public MaterialGoodsListViewHolder(@NonNull View itemView, boolean trackEnabled, ResultCallback trackListener) {
            super(itemView);
            this.context = itemView.getContext();
            this.trackEnabled = trackEnabled;
            this.itemView = itemView;
            coverImage = itemView.findViewById(R.id.iv_product);
            nameText = itemView.findViewById(R.id.pro_name);
            priceText = itemView.findViewById(R.id.pro_price);
            this.trackListener = trackListener;
        }

        public void bind(int position, MaterialGoodsModel model) {
            // A null model shows a toast and returns before any view or click listener is set, so
            // a recycled row keeps whatever its previous bind left.
            if (null == model) {
                ToastUtil.showToast(context, "参数为空");
                return;
            }
            ImageLoadHelper.loadSmallDefault(model.getCover(), coverImage, null);
            nameText.setText(model.getSkuName());
            // The price string is divided by 100 and rounded half-up to two decimals, so "1999"
            // shows "￥19.99" and "5" shows "￥0.05". A null or empty price shows "￥0" with no
            // decimals, because TextUtils.isEmpty covers null.
            priceText.setText("￥" + (TextUtils.isEmpty(model.getPromotionPrice()) ? "0" : new BigDecimal(model.getPromotionPrice()).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracking fires only when enabled and a listener exists. It reports the
                    // position captured at bind time as a string, plus the track_value format
                    // filled with "skuid" and the SKU id.
                    if (trackEnabled && null != trackListener) {
                        trackListener.onResult(String.valueOf(position), String.format(itemView.getContext().getString(R.string.track_value), "skuid", model.getSkuId()));
                    }

                    Bundle bundle = new Bundle();
                    // The target screen receives the model under "listbean", and this route string
                    // equals CMD.PRODUCT_MATERIAL_LIST.
                    bundle.putParcelable("listbean",model);
                    Router.getInstance().build("product_material_list").with(bundle).navigation(context);
                }
            });
        }
    }
}
