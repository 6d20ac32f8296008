/*
 * Shows shopping-cart SKU lines in a RecyclerView, one GoodsViewHolder per line, all inflated from
 * a single layout. For each line, bind fills in the gift and promotion markers, the goods name
 * followed by its spec values, the barcode and salesperson, the unit price, rebate, amount payable
 * and the quantity or weight. Every tap goes to the ShopCarItemListener given to the constructor,
 * together with the bound item. The add and subtract buttons first store the proposed quantity in
 * saleAmount2. A stored boolean preference named "dpzk" decides, for every row at once, whether
 * the dpzk view is shown.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.view.DelView;

import java.util.Iterator;
import java.util.Map;

import app.util.NumberFormatUtils;

import app.common3.PreferenceHelper;

public class PosGoodsListAdapter extends AbsAdapter<QueryShopCarResponse.SkuListBean> {

    public Context context;
    /**
     * Called from every click handler without a null check, so it must be set before the user taps
     * any row.
     */
    public PosGoodsListContract.ShopCarItemListener listener;

    public PosGoodsListAdapter(Context context, PosGoodsListContract.ShopCarItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GoodsViewHolder instances.
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        viewHolder.bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_goods_new_list, parent, false));
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public DelView delView;
        public ImageView zpIcon;
        public TextView title;
        public TextView barCodeSaleMan;
        public TextView priceUnit;
        public TextView priceRetail;
        public TextView priceBase;
        public TextView discount;
        public TextView amount;
        public TextView dpzk;
        public View editLayout;
        public ImageView promotionIcon, addButton, subtractButton;
        public TextView deleteText, valueText;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            delView = itemView.findViewById(R.id.del_view);
            zpIcon = itemView.findViewById(R.id.iv_is_zp);
            title = itemView.findViewById(R.id.tv_title);
            barCodeSaleMan = itemView.findViewById(R.id.tv_bar_code_sale_man);
            priceUnit = itemView.findViewById(R.id.tv_price_u);
            priceRetail = itemView.findViewById(R.id.tv_price_r);
            priceBase = itemView.findViewById(R.id.tv_price_b);
            discount = itemView.findViewById(R.id.tv_discount);
            amount = itemView.findViewById(R.id.tv_amount);
            dpzk = itemView.findViewById(R.id.tv_dpzk);
            editLayout = itemView.findViewById(R.id.ll_show_edit);
            promotionIcon = itemView.findViewById(R.id.iv_is_cx);
            addButton = itemView.findViewById(R.id.iv_add);
            valueText = itemView.findViewById(R.id.tv_value);
            subtractButton = itemView.findViewById(R.id.iv_subtract);
            deleteText = itemView.findViewById(R.id.tv_del);
        }

        /**
         * Each call sets the state of every view it touches and replaces every click listener,
         * because holders are recycled; the new listeners close over the item now bound rather
         * than an earlier one.
         */
        public void bind(QueryShopCarResponse.SkuListBean item) {

            //当前是否有调整
            dpzk.setVisibility(PreferenceHelper.getBooleanOr(
                    "dpzk", false) ? View.VISIBLE : View.GONE);

            //是否是赠品
            zpIcon.setVisibility(item.getGoodsType() == 1 ? View.VISIBLE : View.GONE);

            //是否有参加促销活动
            promotionIcon.setVisibility(item.getPromotionFlag() == null ? View.GONE : View.VISIBLE);

            // Spec values are appended in the map's iteration order with no separator, and the
            // keys are dropped, so a spec of colour Red and size L yields "RedL" or "LRed".
            String spac = "";
            if (item.getSpec() != null) {
                Map<String, String> map = item.getSpec();
                Iterator iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    spac += map.get(key);
                }
            }

            title.setText(item.getGoodsName() + spac);

            barCodeSaleMan.setText(
                    "条形码:" + item.getBaseBarCode() + "  ·  营业员:" + item.getTrademanName()
            );

            // The revise price is turned into text and compared with "0". Only text that is
            // exactly "0" picks the first colour and the base-price view; anything else, including
            // null, picks the second colour and the retail-price view.
            priceUnit.setTextColor(Color.parseColor(TextUtils.equals("0", item.getRevisePrice() + "") ? "#4b4b57" : "#DE302E"));
            // Both price views get the same sale price; the visibility checks below show exactly
            // one of them.
            priceRetail.setText(NumberFormatUtils.formatLongMoney(item.getSalePrice()));
            priceBase.setText(NumberFormatUtils.formatLongMoney(item.getSalePrice()));

            priceRetail.setVisibility(TextUtils.equals("0", item.getRevisePrice() + "") ? View.GONE : View.VISIBLE);
            priceBase.setVisibility(TextUtils.equals("0", item.getRevisePrice() + "") ? View.VISIBLE : View.GONE);
            discount.setText(NumberFormatUtils.formatLongMoney(item.getLineRebate4Show()));
            amount.setText(NumberFormatUtils.formatLongMoney(item.getShouldPay()));
            // A meterage type of 2 shows the weight; any other type shows the sale count.
            valueText.setText(item.getMeterageType() == 2 ? item.getWeight() + "" : item.getSaleAmount() + "");
            // The add, subtract and value controls are enabled only when the revise-num text is
            // exactly "1".
            addButton.setEnabled(TextUtils.equals("1", item.getReviseNum() + ""));
            valueText.setEnabled(TextUtils.equals("1", item.getReviseNum() + ""));
            subtractButton.setEnabled(TextUtils.equals("1", item.getReviseNum() + ""));

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only saleAmount2 is written here, and saleAmount stays unchanged until the
                    // listener acts; for example, a count of 3 proposes 4.
                    item.setSaleAmount2(item.getSaleAmount() + 1);
                    listener.setAddClickListener(item);
                }
            });
            subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No lower bound is applied here, so a count of 1 proposes 0 and a count of 0
                    // proposes -1; the listener receives whatever results.
                    item.setSaleAmount2(item.getSaleAmount() - 1);
                    listener.setSubtractClickListener(item);
                }
            });

            valueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setValueOnClickListener(item);
                }
            });

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setPriceClickListener(item);
                }
            });

            dpzk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDpzkClickListener(item);
                }
            });

            barCodeSaleMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setSaleManClickListener(item);
                }
            });

            promotionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon view is passed together with the promotion flag, giving the
                    // listener the row's own view to work with.
                    listener.bindTags(promotionIcon, item.getPromotionFlag());
                }
            });

            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's DelView is handed over with the item, so the listener receives the
                    // view as well as the data.
                    listener.onDelete(delView, item);
                }
            });

        }
    }
}
