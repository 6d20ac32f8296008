/*
 * Shows one icon choice with a title, an icon loaded through Glide and a checkbox. The holder
 * listens to its own checkbox and writes each change straight into the bound model. The divider is
 * hidden on the last row only.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseIconModel;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChooseIconHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    public TextView tvText;
    public View divider;
    public ImageView ivIcon;
    public CheckBox cbSelect;
    public ChooseIconModel model;
    public int position;
    public int count;

    public ChooseIconHolder(View itemView) {
        super(itemView);
        tvText = itemView.findViewById(R.id.tv_text);
        divider = itemView.findViewById(R.id.line);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        cbSelect = itemView.findViewById(R.id.cb_select);
        cbSelect = itemView.findViewById(R.id.cb_select);
        // This holder handles every check change of its checkbox.
        cbSelect.setOnCheckedChangeListener(this);
    }

    public void bind(ChooseIconModel model, int position, int count) {
        // The model is set before setChecked below. The change listener can fire during that call,
        // and it must write into this model rather than the one bound earlier.
        this.model = model;
        this.position = position;
        this.count = count;
        tvText.setText(model.getTitle());
        cbSelect.setChecked(model.isCheck());
        Glide.with(itemView.getContext())
                .load(model.getIcon())
                .placeholder(R.drawable.ls_empty_menu)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
        // Only the last row hides its divider: with count 5, only position 4 does.
        if (count - 1 == position) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user taps and for setChecked in bind alike.
        model.setCheck(isChecked);
    }
}
