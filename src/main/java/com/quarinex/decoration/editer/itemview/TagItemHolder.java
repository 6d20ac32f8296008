/*
 * Binds one tag row of a CMS31200TagItemModel: a fixed text label, a checkbox holding the model's
 * enabled flag, and a description field that is shown only when the row is enabled. bind records
 * the model, position and count, then loads the text and checkbox with their listeners detached so
 * that restoring state does not count as an edit. The description watcher writes each finished
 * edit into the model. The checkbox writes the enabled flag and calls view.clearContent. bind must
 * run before any input, because both listeners dereference model.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class TagItemHolder extends RecyclerView.ViewHolder implements  CompoundButton.OnCheckedChangeListener {
    public CheckBox selectBox;
    public EditText editText;
    public View divider;
    public ImageView iconView;
    public TextWatcher descWatcher;
    public CMS31200TagItemModel model;
    public TextView textLabel;
    public int position;
    /**
     * Stored by bind together with position, but not read anywhere in this class.
     */
    public int count;

    public DecorationEditContract.View view;
    public TagItemHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;

        textLabel = itemView.findViewById(R.id.tv_text);
        editText = itemView.findViewById(R.id.et_edit);
        divider = itemView.findViewById(R.id.line);
        iconView = itemView.findViewById(R.id.iv_icon);
        selectBox =itemView.findViewById(R.id.cb_select);

        selectBox = itemView.findViewById(R.id.cb_select);
        // Registered once here. bind removes it around setChecked so restoring a recycled row does
        // not call set_enable or clearContent.
        selectBox.setOnCheckedChangeListener(this);


        descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                model.setDesc(text);
            }
        };
        // The description field has no length filter here, unlike the tab holders.
        editText.addTextChangedListener(descWatcher);




    }

    public void bind(CMS31200TagItemModel model, final int position, int count) {
        this.model = model;
        this.position = position;
        this.count = count;
        textLabel.setText(model.getText());
        // The watcher is removed while the model's description is loaded, then reattached.
        editText.removeTextChangedListener(descWatcher);
        editText.setText(model.getDesc());
        editText.addTextChangedListener(descWatcher);
        selectBox.setOnCheckedChangeListener(null);
        selectBox.setChecked(model.is_enable());
        selectBox.setOnCheckedChangeListener(this);
        // The description field is shown only for enabled tags. GONE removes its space, so
        // disabled rows collapse.
        if (model.is_enable()) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }



        // -1 means "no background". Any other value is passed as a resource id, not a raw colour.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is written to the model before clearContent, so whatever the view rebuilds
        // already sees the new state.
        model.set_enable(isChecked);
        view.clearContent();
    }
}
