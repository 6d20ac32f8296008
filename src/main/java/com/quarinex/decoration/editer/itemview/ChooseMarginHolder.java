/*
 * Binds a margin row to a ChooseMarginModel. setData fills in the label, hint, value and
 * background, and the single TextWatcher made in the constructor copies every edit into whichever
 * model is bound at that moment.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseMarginModel;

/**
 * Labelled number input for a margin. Typing writes the number back into the bound model.
 */
public class ChooseMarginHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public EditText marginEdit;
    public ChooseMarginModel model;
    public TextWatcher watcher;

    public ChooseMarginHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.tv_input_item_label);
        marginEdit = itemView.findViewById(R.id.et_input_item);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // model is null only before the first setData. The field is read at edit time, so
                // edits reach the current binding.
                if (model != null) {
                    model.setMargin(s.toString());
                }
            }
        };
    }

    public void setData(ChooseMarginModel model) {
        // The watcher comes off while the stored value is loaded, so setText doesn't write that
        // value back, and it is re-added as the last step.
        marginEdit.removeTextChangedListener(watcher);
        this.model = model;
        labelText.setText(model.getLabel());
        marginEdit.setHint(model.getHint());
        marginEdit.setText(model.getMargin());
        // -1 means no background. Any other value is applied as a drawable resource, and with -1
        // the row keeps whatever background it already has.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
        marginEdit.addTextChangedListener(watcher);
    }
}
