/*
 * Shows a plain header label row: the label view is found once in the constructor and setData
 * copies the model's label into it.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.LabelHeaderModel;

public class HeaderLableHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public LabelHeaderModel model;

    public HeaderLableHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.tv_header_label);
    }

    public void setData(LabelHeaderModel model) {
        this.model = model;
        // Keeps the model so other code can read the bound header after the text is set.
        labelText.setText(model.getLable());
    }
}
