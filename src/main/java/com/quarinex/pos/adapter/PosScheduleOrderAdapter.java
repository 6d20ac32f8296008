/*
 * Lists suspended orders as a single-choice list. Each row shows the goods name, the order uid and
 * a selection icon. A tap clears isSelect on every item in the adapter's list, sets it on the
 * tapped item and redraws. The selection lives in the items, so the caller reads the chosen order
 * from the data list.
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
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;

import java.util.List;

public class PosScheduleOrderAdapter extends AbsAdapter<DiaoDanResponse.SuspendListBean> {

    private Context context;
    private PosScheduleOrderContract.Callback2 presenter;

    public PosScheduleOrderAdapter(Context context, PosScheduleOrderContract.Callback2 presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ScheduleOrderViewHolder) holder).bind(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_schedule_order, parent, false));
    }

    public class ScheduleOrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView selectIconView;
        private TextView titleView;
        private TextView orderNoView;
        private View itemRoot;

        public ScheduleOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView;
            selectIconView = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            orderNoView = itemView.findViewById(R.id.tv_dh);
        }

        public void bind(DiaoDanResponse.SuspendListBean item) {
            // The list reference taken here at bind time is the one the tap later clears.
            final List<DiaoDanResponse.SuspendListBean> dataList = getDataList();
            selectIconView.setImageResource(item.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            titleView.setText(item.getGoodsName());
            // Concatenating with "" turns the uid into a String for display, so 1024 becomes
            // "1024".
            orderNoView.setText("" + item.getUid());
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every item before setting one leaves at most one selected. For
                    // example, tapping row 2 after row 0 leaves only row 2 selected.
                    for (DiaoDanResponse.SuspendListBean listBean : dataList) {
                        listBean.setSelect(false);
                    }

                    item.setSelect(true);

                    notifyDataSetChanged();
                }
            });
        }
    }
}
