/*
 * Shows a header row with a label, a switch caption and an on/off icon backed by a
 * LabelHeaderSwitchModel. A tap on the icon flips the model's flag and rebinds the row so the icon
 * matches the new value, unless the model forbids editing.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.LabelHeaderSwitchModel;

import app.util.ToastUtil;

public class HeaderLableSwitchHolder extends RecyclerView.ViewHolder {
    public TextView labelText;
    public TextView switchLabelText;
    public LabelHeaderSwitchModel model;
    public ImageView enableButton;

    public HeaderLableSwitchHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.tv_header_label);
        switchLabelText = itemView.findViewById(R.id.tv_header_label_switch);
        enableButton = itemView.findViewById(R.id.enable);
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edits are blocked with a toast when the model does not allow them, and the flag
                // stays as it was.
                if (!getModel(HeaderLableSwitchHolder.this).is_allow_edit()) {
                    ToastUtil.showResToast(itemView.getContext(), R.string.decoration_not_allow_edit);
                    return;
                }
                // The flag is changed on the model first and then setData redraws from the model,
                // so the icon always shows the stored value.
                getModel(HeaderLableSwitchHolder.this).setFlag(!getModel(HeaderLableSwitchHolder.this).isFlag());
                setData(getModel(HeaderLableSwitchHolder.this));
            }
        });

    }

    /**
     * Static accessor returning the holder's current model, used by the click handler to read the
     * latest bound model.
     */
    public static LabelHeaderSwitchModel getModel(HeaderLableSwitchHolder holder) {
        return holder.model;
    }

    public void setData(LabelHeaderSwitchModel model) {
        this.model = model;
        labelText.setText(model.getLable());
        switchLabelText.setText(model.getSwitchLable());
        if (model.isFlag()) {
            enableButton.setImageResource(R.drawable.decoration_head_enable);
        } else {
            enableButton.setImageResource(R.drawable.decoration_head_unenable);
        }
        // A background of -1 means none is set, in which case the row keeps whatever background it
        // already has.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }
}
