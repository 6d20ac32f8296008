/*
 * Shows one tips string from a CommonTipsModel in a single TextView. There is no click handling.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CommonTipsModel;

public class CommonTipsHolder extends RecyclerView.ViewHolder {

    public TextView tvText;
    public CommonTipsModel model;

    public CommonTipsHolder(View itemView) {
        super(itemView);
        tvText = itemView.findViewById(R.id.tv_text);
    }

    public void setData(CommonTipsModel model) {
        // The model is kept on the holder, though only its tips text is displayed.
        this.model = model;
        tvText.setText(model.getTips());
    }
}
