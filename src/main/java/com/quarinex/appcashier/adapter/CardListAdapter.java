/*
 * Shows card details as list rows. Each item's getOrder value is its view type, and only type 1 is
 * mapped, to DetailViewHolder with the card detail layout. The holder writes the card name, the
 * formatted balance and the amount into three text views.
 */
package com.quarinex.appcashier.adapter;

import app.base.OrderProvider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.CardDetailModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;

public class CardListAdapter extends ItemAdapter<OrderProvider> {

    public Context mContext;

    public LayoutInflater mInflater;

    public CardListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        // Null when onCreateViewHolder met an order other than 1, so such items are skipped.
        if (holder != null) {
            ((ViewHolder) holder).bindView(getItem(position));
        }
    }

    @Override
    public int onGetItemViewType(int position) {
        // Must return 1 for the item to get a DetailViewHolder.
        return getItem(position).getOrder();
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new DetailViewHolder(mContext, mInflater.inflate(R.layout.item_cashier_card_detail, parent, false));
                break;
        }
        return holder;
    }

    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(OrderProvider provider) {

        }
    }

    /**
     * Static, so it cannot reach the adapter's context and takes its own to read string resources.
     */
    public static class DetailViewHolder extends ViewHolder {

        public TextView nameTv;
        public TextView balanceTv;
        public TextView amountTv;
        public Context mContext;

        public DetailViewHolder(Context ctx, View item) {
            super(item);
            nameTv = item.findViewById(R.id.card_name_tv);
            balanceTv = item.findViewById(R.id.card_balance_tv);
            amountTv = item.findViewById(R.id.card_amount_tv);
            mContext = ctx;
        }

        @Override
        public void bindView(OrderProvider model) {
            super.bindView(model);
            // Items of another model type leave the row's previous text in place.
            if (model instanceof CardDetailModel) {
                CardDetailModel cardModel = (CardDetailModel) model;
                nameTv.setText(cardModel.getName());
                // The balance passes through Utils.getUnitYuan before it is inserted into the
                // cashier_pay_balance format string.
                balanceTv.setText(String.format(mContext.getString(R.string.cashier_pay_balance), Utils.getUnitYuan(cardModel.getBalance())));
                // The amount is formatted with card_amount, then passed to Utils.getRedTextForCard
                // together with the context to build the displayed text.
                amountTv.setText(Utils.getRedTextForCard(String.format(mContext.getString(R.string.card_amount), Utils.getUnitYuan(cardModel.getAmount())), mContext));
            }
        }
    }
}
