/*
 * Binds a text row to an EditTextAreaModel. setData applies the label, line limit, hint,
 * editability and, for a single-line model, its filters and tip, then loads the text. The one
 * watcher built in the constructor copies each edit into the model bound at that moment.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.EditTextAreaModel;
import com.quarinex.decoration.editer.model.EditTextSingleLineModel;

/**
 * Labelled text input, multi-line or single-line. Typing writes the text back into the bound
 * model; a single-line model also brings its input filters and limit tip.
 */
public class EditTextAreaHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public EditText inputEdit;
    public TextView limitTipsText;
    public EditTextAreaModel model;
    public TextWatcher watcher;

    public EditTextAreaHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.tv_input_item_label);
        inputEdit = itemView.findViewById(R.id.et_input_item);
        limitTipsText = itemView.findViewById(R.id.tv_input_item_limit_tips);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model is read when the edit happens, so a recycled holder writes into its
                // newest model.
                if (model != null) {
                    model.setText(s.toString());
                }
            }
        };
    }

    public void setData(EditTextAreaModel model) {
        // The watcher is off while the model's own text is loaded, so binding writes nothing back.
        inputEdit.removeTextChangedListener(watcher);
        this.model = model;
        labelText.setText(model.getLabel());
        // A maxLine of 0 or less leaves the view's max-lines and single-line settings as they
        // already were; a value of 1 also makes the input single-line.
        if (model.getMaxLine() > 0) {
            inputEdit.setMaxLines(model.getMaxLine());
            inputEdit.setSingleLine(model.getMaxLine() == 1);
        }
        inputEdit.setHint(model.getHint());
        // When is_allow_edit is false the input is disabled, so its text can be seen but not
        // changed.
        inputEdit.setEnabled(model.is_allow_edit());
        // tips stays null for a plain area model, which hides the tip row below.
        String tips = null;
        if (model instanceof EditTextSingleLineModel) {
            EditTextSingleLineModel singleLine = (EditTextSingleLineModel) model;
            // Null filters become an empty array, which clears the filters on this input.
            inputEdit.setFilters(singleLine.getInputFilters() == null ? new InputFilter[0] : singleLine.getInputFilters());
            tips = singleLine.getInputLimitTips();
        }
        limitTipsText.setText(tips);
        limitTipsText.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        // Filters are set before the text, so setText passes the stored text through them; a
        // length filter can trim it here. The watcher is still off, so the model keeps the
        // untrimmed value until the user edits.
        inputEdit.setText(model.getText());
        // -1 means no background; any other value is used as a drawable resource.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
        inputEdit.addTextChangedListener(watcher);
    }
}
