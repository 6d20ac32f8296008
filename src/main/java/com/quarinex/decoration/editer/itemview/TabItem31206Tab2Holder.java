/*
 * Edits one tab entry held in a Tab31206Tab2Model, with a title capped at 4 characters, a subtitle
 * capped at 5, and an enabled toggle, but no pool or image picker. setData copies the model into
 * the widgets with both text watchers detached, so loading does not echo back as an edit. After
 * that, the watchers write each finished edit into the same model. The toggle flips the model's
 * enabled flag and calls view.clearContent. Both watchers and the toggle dereference model, so
 * setData must run before the user can interact.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.Tab31206Tab2Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class TabItem31206Tab2Holder extends RecyclerView.ViewHolder {
    public TextView positionText;
    public View titleLayout;
    public EditText titleEdit;
    public TextWatcher titleWatcher;

    public View descLayout;
    public EditText descEdit;
    public TextWatcher descWatcher;



    public ImageView deleteIcon;
    /**
     * Set by setData. All edits from the two text fields and the toggle are written into this
     * object.
     */
    public Tab31206Tab2Model model;
    public DecorationEditContract.View view;

    public TabItem31206Tab2Holder(View itemView, final DecorationEditContract.View view) {
        super(itemView);


        this.view = view;

        positionText = itemView.findViewById(R.id.tv_position);


        titleLayout = itemView.findViewById(R.id.ll_title);
        TextView titleLabel = titleLayout.findViewById(R.id.tv_input_item_label);
        titleLabel.setText("主标题");
        titleEdit = titleLayout.findViewById(R.id.et_input_item);
        titleEdit.setHint("请输入主标题文案");
        // Copies each finished title edit into the model. It is detached during setData so bound
        // text is not written back.
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                model.setTitle(text);
            }
        };
        titleEdit.addTextChangedListener(titleWatcher);

        // The filter also applies to setText, so a stored title longer than 4 characters shows
        // truncated while the model keeps the full value.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});


        descLayout = itemView.findViewById(R.id.ll_desc);
        // Here the subtitle row takes the bottom background, because this layout has no pool row
        // below it.
        descLayout.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
        TextView descLabel = descLayout.findViewById(R.id.tv_input_item_label);
        descLabel.setText("副标题");
        descEdit = descLayout.findViewById(R.id.et_input_item);
        descEdit.setHint("请输入副标题文案");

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
        descEdit.addTextChangedListener(descWatcher);
        // The subtitle is capped at 5 characters. The same truncation on bind applies.
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


        deleteIcon = itemView.findViewById(R.id.iv_delete);
        // Flips the enabled flag rather than removing the entry. The icon follows the flag on the
        // next setData.
        deleteIcon.setOnClickListener(v -> {
            model.set_enable(!model.is_enable());
            view.clearContent();
        });
    }


    public void setData(final Tab31206Tab2Model poolModel) {
        this.model = poolModel;
        // Shows the model's show position as is, with no offset.
        positionText.setText(String.format("%d", poolModel.getShowPosition()));

        if (poolModel.is_enable()) {
            deleteIcon.setImageResource(R.drawable.decoration_head_enable);
        } else {
            deleteIcon.setImageResource(R.drawable.decoration_head_unenable);
        }
        // Each field is filled with its watcher removed and then reattached, so loading text does
        // not count as a user edit.
        titleEdit.removeTextChangedListener(titleWatcher);
        titleEdit.setText(poolModel.getTitle());
        titleEdit.addTextChangedListener(titleWatcher);


        descEdit.removeTextChangedListener(descWatcher);
        descEdit.setText(poolModel.getDesc());
        descEdit.addTextChangedListener(descWatcher);

        deleteIcon.setVisibility(View.VISIBLE);
    }
}
