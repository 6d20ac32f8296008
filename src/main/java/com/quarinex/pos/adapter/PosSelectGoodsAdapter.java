/*
 * Lists product rows from a goods query as a multi-select list. Each row shows the SKU title,
 * barcode and area price. Tapping a row flips that bean's select flag and redraws the list.
 * Selection is kept only on the row beans themselves, and no presenter call is made from this
 * adapter.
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
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGoodsContract;
import com.quarinex.pos.view.LineView;

import app.util.NumberFormatUtils;

public class PosSelectGoodsAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> {
    public Context context;
    public PosSelectGoodsContract.Placeholder presenter;

    public PosSelectGoodsAdapter(Context context, PosSelectGoodsContract.Placeholder presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SelectGoodsViewHolder
        // instances.
        SelectGoodsViewHolder skuViewHolder = (SelectGoodsViewHolder) holder;
        QueryGoodsResponse.ResultBean.ProductsBean.RowsBean posServiceSaleModel = getItem(position);
        skuViewHolder.bind(posServiceSaleModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pos_item_select_goods, parent, false);
        SelectGoodsViewHolder skuViewHolder = new SelectGoodsViewHolder(view);
        return skuViewHolder;
    }

    public class SelectGoodsViewHolder extends RecyclerView.ViewHolder{

        public View rootView;

        public ImageView selectButton;//选择按钮
        public TextView titleText; //title
        public LineView barcodeView;//条形码
        public LineView priceView;//商品售价

        public SelectGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            selectButton = itemView.findViewById(R.id.iv_select);
            titleText = itemView.findViewById(R.id.tv_title);
            barcodeView = itemView.findViewById(R.id.tv_barcode);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        public void bind(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean posServiceSaleModel) {
            // The icon shows the bean's current select flag, so it stays right after recycling.
            selectButton.setImageResource(posServiceSaleModel.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);

            titleText.setText(posServiceSaleModel.getSkuTitle());
            barcodeView.setContent(Html.fromHtml("条形码:"),posServiceSaleModel.getSkuBarCode(),60);
            // Html.fromHtml turns each &#12288; entity into an ideographic space, which pads the
            // two-character price label to the width of the three-character barcode label. The
            // area price is formatted by formatLongMoney and prefixed with ¥.
            priceView.setContentWithColor(Html.fromHtml("单&#12288;价:"),"¥"+ NumberFormatUtils.formatLongMoney(posServiceSaleModel.getAreaPrice()),60, 0, R.color.line_color_DE302E);

            //设置勾选商品
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles in place without clearing any other row, so several goods can be
                    // selected at once. notifyDataSetChanged then rebinds all rows to refresh the
                    // icons.
                    posServiceSaleModel.setSelect(!posServiceSaleModel.isSelect());
                    notifyDataSetChanged();

                }
            });
        }
    }
}
