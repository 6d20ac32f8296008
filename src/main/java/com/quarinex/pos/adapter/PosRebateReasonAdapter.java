/*
 * Lists rebate reasons by name and reports taps through an AdapterView.OnItemClickListener. The
 * listener receives null as the parent AdapterView and the row position as both position and id.
 * There is one view type and one layout.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRebateReasonModel;

public class PosRebateReasonAdapter extends AbsAdapter<PosRebateReasonModel> {

    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public PosRebateReasonAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ReasonViewHolder) holder).bindName(getItem(position));
        // Rebuilt on each bind with the bound position captured. When no listener was given, a tap
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The AdapterView argument is always null, so the listener must not rely on
                    // it. For example, tapping the third row passes position 2 and id 2.
                    itemClickListener.onItemClick(null, holder.itemView, position, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rebate_reason, parent, false));
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        private TypeFaceTextView nameView;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        private void bindName(PosRebateReasonModel item) {
            nameView.setText(item.getCaseName());
        }

    }
}
