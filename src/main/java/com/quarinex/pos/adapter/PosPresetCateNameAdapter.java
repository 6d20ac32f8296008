/*
 * Shows the preset goods categories as a column of rows, each with its name, a count badge and a
 * background that marks the selected one. The adapter reads the name, count and selected flag from
 * each model but never changes them. A tap only reports the category code and the bound position
 * to the CateNameClickListener, so the caller must update the models and refresh the list.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PresetCateNameItemModel;
import com.quarinex.router.util.TextUtils;

public class PosPresetCateNameAdapter extends AbsAdapter<PresetCateNameItemModel> {

    public Context context;
    public CateNameClickListener listener;

    public PosPresetCateNameAdapter(Context context, CateNameClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CateNameViewHolder viewHolder = (CateNameViewHolder) holder;
        // The position handed to bind is the one the click lambda captures, so a tap reports the
        // position as of the last bind.
        viewHolder.bind(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CateNameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_presetgoods_catename, parent, false));
    }

    public class CateNameViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public TextView cateName;
        public TextView choseCount;

        public CateNameViewHolder(@NonNull View itemView) {
            super(itemView);
            cateName = itemView.findViewById(R.id.tv_cateName);
            choseCount = itemView.findViewById(R.id.tv_choseCount);
            rootView = itemView.findViewById(R.id.root_view);
        }

        public void bind(PresetCateNameItemModel item, int position) {
            // For a null item nothing is updated, and the row keeps whatever a recycled holder
            // last showed.
            if (item != null) {
                cateName.setText(!TextUtils.isEmpty(item.getPresetCateName()) ?
                        item.getPresetCateName() : "");

                // A count of 0 or less hides the badge; a count of 3 shows "3".
                if (item.getChoseCount() > 0) {
                    choseCount.setVisibility(View.VISIBLE);
                    choseCount.setText(String.valueOf(item.getChoseCount()));
                } else {
                    choseCount.setVisibility(View.GONE);
                }

                rootView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onCateClick(item.getPresetCateCode(), position);
                    }
                });

                // Both branches set the background, so a recycled row never keeps the colour of
                // another category.
                if (item.isSelected()) {
                    rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    rootView.setBackgroundColor(ContextCompat.getColor(context, R.color._f6f6f6));
                }

            }
        }
    }

    public interface CateNameClickListener {
        void onCateClick(String id, int position);
    }

}
