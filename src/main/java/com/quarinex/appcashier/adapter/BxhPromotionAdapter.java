/*
 * Shows a list of promotions in four row kinds: enabled offers, a "do not use" row, a header for
 * disabled offers, and disabled offers with a reason. Each item's getOrder value doubles as its
 * view type, so onCreateViewHolder picks the matching holder and layout, and onBindViewHolder
 * hands the item to that holder's bindView. The enabled rows and the "do not use" row share one
 * click listener from the constructor. Tags set on the clicked view tell that listener which row
 * it came from.
 */
package com.quarinex.appcashier.adapter;

import app.base.OrderProvider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.BxhDisablePromotionModel;
import com.quarinex.appcashier.model.BxhEnablePromotionModel;
import com.quarinex.appcashier.model.BxhPromotionDoNotUseModel;
import com.quarinex.component.base.ItemAdapter;

public class BxhPromotionAdapter extends ItemAdapter<OrderProvider> {


    /**
     * Also reassigned by BxhDisablePromotionHolder's constructor, which writes this field because
     * the holder is an inner class.
     */
    public Context mContext;

    public LayoutInflater mInflater;

    /**
     * One listener serves both enabled-promotion rows and the "do not use" row. Each row's tags
     * are its only difference to the listener.
     */
    public View.OnClickListener mItemClickListener;

    public BxhPromotionAdapter(Context ctx, View.OnClickListener listener) {

        this.mContext = ctx;

        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {

        // A null holder reaches here when onCreateViewHolder met a view type outside 1 to 4. Such
        // rows are then left unbound.
        if (holder != null) {
            ((ViewHolder) holder).bindView(getItem(position));
        }
    }

    @Override
    public int onGetItemViewType(int position) {

        // The model's order is used directly as the view type, so it must be 1, 2, 3 or 4 for a
        // row to be created. For example, an order of 4 gives a BxhDisablePromotionHolder.
        return getItem(position).getOrder();
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {

        // Stays null for any view type not listed below, and that null is returned.
        ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new BxhEnablePromotionViewHolder(mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_enable, parent, false), mItemClickListener);
                break;
            case 2:
                holder = new BxhEnablePromotionNotUseViewHolder(mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_not_use, parent, false), mItemClickListener);
                break;
            case 3:
                holder = new BxhDisablePromotionTitleHolder(mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_disable_title, parent, false));
                break;
            case 4:
                holder = new BxhDisablePromotionHolder(mContext, mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_disable, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Common base, so onBindViewHolder can call bindView on any row. The default does nothing, and
     * each subclass checks the model's type itself.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(OrderProvider provider) {

        }
    }

    public class BxhEnablePromotionViewHolder extends ViewHolder {

        public View.OnClickListener mListener;

        public TextView titleTv;

        public TextView timeTv;

        public TextView descTv;

        public TextView selectTv;

        public ViewGroup bxhVg;

        public BxhEnablePromotionViewHolder(View item, View.OnClickListener listener) {
            super(item);

            titleTv = item.findViewById(R.id.bxh_promotion_title_tv);

            timeTv = item.findViewById(R.id.bxh_promotion_time_tv);

            descTv = item.findViewById(R.id.bxh_promotion_desc_tv);

            selectTv = item.findViewById(R.id.bxh_promotion_select_status_tv);

            bxhVg = item.findViewById(R.id.bxh_promotion_enable_ll);

            mListener = listener;
        }

        @Override
        public void bindView(OrderProvider model) {
            super.bindView(model);

            // If a view type 1 item is not a BxhEnablePromotionModel, nothing is rebound, and a
            // recycled row keeps its previous text and tags.
            if (model instanceof BxhEnablePromotionModel) {

                BxhEnablePromotionModel bxhEnablePromotionModel = (BxhEnablePromotionModel) model;

                titleTv.setText(bxhEnablePromotionModel.getTitleLabel());

                timeTv.setText(bxhEnablePromotionModel.getTimeLabel());

                descTv.setText(bxhEnablePromotionModel.getPromotionDescLabel());

                // The selected state is shown only through selectTv's selected flag, so the
                // layout's state drawables decide what it looks like.
                selectTv.setSelected(bxhEnablePromotionModel.isSelected());

                bxhVg.setOnClickListener(mListener);

                // The code and type tags let the shared listener tell which promotion was tapped
                // without a reference to the model.
                bxhVg.setTag(R.id.tag_promotion_code, bxhEnablePromotionModel.getPromotionCode());

                bxhVg.setTag(R.id.tag_promotion_type, bxhEnablePromotionModel.getType());

                // An empty flag marks a normal promotion row, unlike the "01" flag set on the "do
                // not use" row.
                bxhVg.setTag(R.id.tag_promotion_flag, "");
            }
        }
    }

    public class BxhEnablePromotionNotUseViewHolder extends ViewHolder {

        public TextView doNotUseTv;

        public View.OnClickListener mListener;

        public BxhEnablePromotionNotUseViewHolder(View item, View.OnClickListener listener) {
            super(item);

            doNotUseTv = item.findViewById(R.id.bxh_promotion_do_not_use_tv);

            mListener = listener;
        }

        @Override
        public void bindView(OrderProvider model) {
            super.bindView(model);

            if (model instanceof BxhPromotionDoNotUseModel) {

                doNotUseTv.setOnClickListener(mListener);

                // Code and type are empty because this row stands for choosing no promotion. The
                // listener tells it apart only by the flag.
                doNotUseTv.setTag(R.id.tag_promotion_code, "");

                doNotUseTv.setTag(R.id.tag_promotion_type, "");

                doNotUseTv.setTag(R.id.tag_promotion_flag, "01");
            }
        }
    }

    /**
     * Static header row: it has no fields, and bindView adds nothing to the inflated layout.
     */
    public class BxhDisablePromotionTitleHolder extends ViewHolder {

        public BxhDisablePromotionTitleHolder(View item) {
            super(item);
        }

        @Override
        public void bindView(OrderProvider model) {
            super.bindView(model);
        }
    }

    public class BxhDisablePromotionHolder extends ViewHolder {

        public TextView titleTv;
        public TextView timeTv;
        public TextView descTv;
        public TextView reasonTv;

        public BxhDisablePromotionHolder(Context ctx, View item) {
            super(item);

            titleTv = item.findViewById(R.id.bxh_promotion_disable_title_tv);

            timeTv = item.findViewById(R.id.bxh_promotion_disable_time_tv);

            descTv = item.findViewById(R.id.bxh_promotion_disable_desc_tv);

            reasonTv = item.findViewById(R.id.bxh_promotion_disable_reason_tv);

            // Writes the enclosing adapter's mContext, not a field of this holder.
            mContext = ctx;
        }

        @Override
        public void bindView(OrderProvider model) {
            super.bindView(model);
            if (model instanceof BxhDisablePromotionModel) {

                BxhDisablePromotionModel disablePromotionModel = (BxhDisablePromotionModel) model;

                titleTv.setText(disablePromotionModel.getTitleLabel());

                timeTv.setText(disablePromotionModel.getTimeLabel());

                descTv.setText(disablePromotionModel.getPromotionDescLabel());

                // Only disabled rows show the model's unable reason, and they set no click
                // listener.
                reasonTv.setText(disablePromotionModel.getUnableReason());

            }
        }
    }
}
