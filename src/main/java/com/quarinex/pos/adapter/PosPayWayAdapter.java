/*
 * Lists payment methods, with a header at adapter position 0 and one selectable row for each later
 * item. The header is a PayHeadView built in code and filled from the first item's head model; its
 * button calls onFinished. Rows load the method icon with Glide and allow a single selection. A
 * tap clears the select flag on every item in the data list, sets it on the tapped one, reports it
 * through PayTypeListener and redraws the whole list.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.view.PayHeadView;

import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.payment.PayTypeListener;

public class PosPayWayAdapter extends AbsAdapter<PayTypeInfo> {

    public Context context;
    public PayTypeListener listener;
    public static int ITEM_HEAD = 0x01;
    public static int ITEM_BODY = 0x02;

    public PosPayWayAdapter(Context context, PayTypeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header whatever the data holds, so the first item of the data
        // list must carry the header model, and it is never shown as a payment row.
        if (position == 0) {
            return ITEM_HEAD;
        } else {
            return ITEM_BODY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            PayHeadViewHolder headViewHolder = (PayHeadViewHolder) holder;
            headViewHolder.bind(getItem(position));
        } else {
            PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
            viewHolder.bind(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEAD) {
            // The header view is created directly rather than inflated, so it receives no layout
            // params from the parent.
            return new PayHeadViewHolder(new PayHeadView(context));
        } else {
            return new PayTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_pay_type_item, parent, false));
        }
    }

    public class PayTypeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView icon;
        public TextView name;
        public TextView number;
        public ImageView choice;

        public PayTypeViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            choice = itemView.findViewById(R.id.choice);
        }

        public void bind(PayTypeInfo item) {

            layout.setVisibility(View.VISIBLE);
            // The placeholder shows while loading; DiskCacheStrategy.ALL keeps both the fetched
            // data and the transformed result on disk.
            Glide.with(context).load(item.getIcon()).placeholder(R.drawable.ls_empty).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            name.setText(item.getPayment_name());
            number.setVisibility(View.GONE);
            choice.setImageResource(item.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);

            // The list is read once per bind and captured; a tap clears the flag on all its items,
            // the header item included.
            List<PayTypeInfo> payTypeInfoList = getDataList();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (PayTypeInfo info : payTypeInfoList) {
                        info.setSelect(false);
                    }
                    item.setSelect(true);
                    listener.onPayTypeInfo(item);
                    // A full refresh is needed because the previously selected row, elsewhere in
                    // the list, must switch to the off icon too.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class PayHeadViewHolder extends RecyclerView.ViewHolder {

        public PayHeadView headView;

        public PayHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = (PayHeadView) itemView;
        }

        public void bind(PayTypeInfo info) {
            headView.setData(info.getPosPayHeadModel(),new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	listener.onFinished();
                }
            });
        }

    }
}
