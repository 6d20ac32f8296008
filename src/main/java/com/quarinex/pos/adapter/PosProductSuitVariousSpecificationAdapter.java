/*
 * Shows the items bound to a bundle product. Position 0 is drawn as the parent row, with a bold
 * title and a red count. Every later position is a child row with a collapsible SKU picker. Both
 * row types inflate the same layout and differ only in which views their bind method fills. A
 * child row writes its SKU choice back into the item through setSelectSkuId, so a later rebind
 * shows that SKU's code and barcode instead of the item's own.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationContract;
import com.quarinex.pos.view.SkuGroupLayout;

public class PosProductSuitVariousSpecificationAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> {

    /**
     * View-type keys compared by both getItemViewType and onCreateViewHolder, so the two values
     * must stay distinct.
     */
    private int parentViewType = 0;
    private int childViewType = 1;

    private Context context;
    private PosProductSuitVariousSpecificationContract.Presenter presenter;
    /**
     * Written by ParentViewHolder.bind with the parent item's raw barcode, which can be null or
     * empty.
     */
    private String selectedBarcode = "";

    public PosProductSuitVariousSpecificationAdapter(Context context, PosProductSuitVariousSpecificationContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the parent. For example, a list of three items gets types 0, 1, 1.
        if (position == 0) {
            return parentViewType;
        }
        return childViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, and both branches read the same
        // getItem(position).
        if (holder instanceof ParentViewHolder) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean item = getItem(position);
            ((ParentViewHolder) holder).bind(item);
        } else if (holder instanceof ChildViewHolder) {
            QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean item = getItem(position);
            ((ChildViewHolder) holder).bind(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout, and each holder hides or fills a different part of it.
        if (viewType == parentViewType) {
            return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_suit_various_specification, parent, false));
        } else {
            return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_suit_various_specification, parent, false));
        }
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView countView;
        private TextView codeView;
        private TextView barcodeView;
        private View isShowView;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            isShowView = itemView.findViewById(R.id.is_show);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_num);
            codeView = itemView.findViewById(R.id.tv_bm);
            barcodeView = itemView.findViewById(R.id.tv_tm);
        }


        public void bind(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean item) {
            // Only the parent row hides the is_show view; child rows leave it as inflated.
            isShowView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.pos_icon_father);
            titleView.setText(item.getSkuTitleX());
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countView.setText("x" + item.getCount());
            countView.setTextColor(ContextCompat.getColor(context, R.color.line_color_DE302E));

            // An empty or null ERP code falls back to "", so the label never shows "null".
            String code = "";
            if (!TextUtils.isEmpty(item.getErpCodeX())) {
                code = item.getErpCodeX();
            }
            codeView.setText("编码：" + code);

            String barcode = "";
            if (!TextUtils.isEmpty(item.getSkuBarCodeX())) {
                barcode = item.getSkuBarCodeX();
            }
            barcodeView.setText("条码：" + barcode);
            // Stores the raw value, not the "" fallback used for display, so this can be null.
            selectedBarcode = item.getSkuBarCodeX();
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView countView;
        private TextView codeView;
        private TextView barcodeView;
        /**
         * SKU picker that the row tap shows and hides; its expanded state is held only in the
         * view, not in the item.
         */
        private SkuGroupLayout skuLayout;
        private View itemRoot;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView;
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_num);
            skuLayout = itemView.findViewById(R.id.ly_sku);
            codeView = itemView.findViewById(R.id.tv_bm);
            barcodeView = itemView.findViewById(R.id.tv_tm);
        }

        public void bind(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean item) {
            // Child rows never set a typeface or count colour. The parent type has its own pool of
            // holders, so a child holder never carries the parent's bold styling.
            iconView.setImageResource(R.drawable.pos_icon_child);
            titleView.setText("子商品：" + item.getSkuTitleX());
            countView.setText("x" + item.getCount());

            String code = "";
            if (!TextUtils.isEmpty(item.getErpCodeX())) {
                code = item.getErpCodeX();
            }
            codeView.setText("编码：" + code);

            final String barcode;
            if (!TextUtils.isEmpty(item.getSkuBarCodeX())) {
                barcode = item.getSkuBarCodeX();
            } else {
                barcode = "";
            }
            barcodeView.setText("条码：" + barcode);
            // A new listener is set on each bind. It flips the picker between VISIBLE and GONE and
            // leaves the item unchanged.
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skuLayout.setVisibility(skuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            // The SKU list must be set before findSku, because findSku looks the id up in this
            // list.
            skuLayout.setSkuList(item.getSpuBean());
            // A previously chosen SKU overrides the item's own code and barcode, which were
            // written just above.
            String selectedSkuId = item.getSelectSkuId();
            if (!TextUtils.isEmpty(selectedSkuId)) {
                SpuDetailBean.SpuSkulistBean selectedSku = skuLayout.findSku(selectedSkuId);
                codeView.setText("编码：" + selectedSku.getErpCode());
                barcodeView.setText("条码：" + selectedSku.getBarcode());
            }
            // Replaced on every bind, so the callback always updates the item currently bound. An
            // empty skuId is ignored, which keeps the previous selection and labels.
            skuLayout.setSkuChangeListener(new SkuGroupLayout.SkuChangeListener() {
                @Override
                public void onSkuChanged(String skuId) {
                    if (!TextUtils.isEmpty(skuId)) {
                        item.setSelectSkuId(skuId);
                        SpuDetailBean.SpuSkulistBean spuSkulistBean = skuLayout.findSku(skuId);
                        codeView.setText("编码：" + spuSkulistBean.getErpCode());
                        barcodeView.setText("条码：" + spuSkulistBean.getBarcode());
                    }
                }
            });
        }
    }

}
