/*
 * Edits one tab entry held in a Tab31206Tab3Model, with a title capped at 4 characters, a subtitle
 * capped at 5, an enabled toggle, and a read-only row showing the column name. setData loads the
 * model into the widgets with the text watchers detached. After that, the watchers write each
 * finished edit into the same model, and the toggle flips the enabled flag and calls
 * view.clearContent. Unlike the pool row in the holder with the same prefix, this row's edit icon
 * is hidden and has no click handler, so the column name can only be changed elsewhere. setData
 * must run before any interaction, since the watchers dereference model.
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
import com.quarinex.decoration.editer.model.Tab31206Tab3Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class TabItem31206Tab3Holder extends RecyclerView.ViewHolder {
    public TextView positionText;
    public View titleLayout;
    public EditText titleEdit;
    public TextWatcher titleWatcher;

    public View descLayout;
    public EditText descEdit;
    public TextWatcher descWatcher;

    public View poolLayout;
    public ImageView editIcon;
    public TextView poolLabel;
    public TextView poolName;
    /**
     * Set by setData. The text watchers and the toggle write into it.
     */
    public Tab31206Tab3Model model;
    public ImageView deleteIcon;
    public DecorationEditContract.View view;


    public TabItem31206Tab3Holder(View itemView, final DecorationEditContract.View view) {
        super(itemView);


        this.view = view;

        positionText = itemView.findViewById(R.id.tv_position);


        titleLayout = itemView.findViewById(R.id.ll_title);
        TextView titleLabel = titleLayout.findViewById(R.id.tv_input_item_label);
        titleLabel.setText("主标题");
        titleEdit = titleLayout.findViewById(R.id.et_input_item);
        titleEdit.setHint("请输入主标题文案");
        // Copies each finished title edit into the model. setData removes it while loading text.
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

        // setText also passes through this filter, so a stored title longer than 4 characters
        // appears cut off while the model keeps the full value.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});


        descLayout = itemView.findViewById(R.id.ll_desc);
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
        // The subtitle is capped at 5 characters, with the same truncation on bind.
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});


        poolLayout = itemView.findViewById(R.id.ll_pool);
        poolLayout.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
        editIcon = poolLayout.findViewById(R.id.iv_edit);
        // Hidden, and no listener is attached, which makes the row display-only. INVISIBLE keeps
        // its space so the layout matches the editable variant.
        editIcon.setVisibility(View.INVISIBLE);

        poolLabel = poolLayout.findViewById(R.id.tv_input_item_label);
        poolName = poolLayout.findViewById(R.id.et_input_item);



        deleteIcon = itemView.findViewById(R.id.iv_delete);
        // Flips the enabled flag instead of deleting the entry. setData shows the matching icon.
        deleteIcon.setOnClickListener(v -> {

            model.set_enable(!model.is_enable());
            view.clearContent();
        });
    }



    public void setData(final Tab31206Tab3Model poolModel) {
        this.model = poolModel;

        positionText.setText(String.format("%d", poolModel.getShowPosition()));

        if (poolModel.is_enable()) {
            deleteIcon.setImageResource(R.drawable.decoration_head_enable);
        } else {
            deleteIcon.setImageResource(R.drawable.decoration_head_unenable);
        }
        // The watcher is detached while the model's text is loaded and then reattached.
        titleEdit.removeTextChangedListener(titleWatcher);
        titleEdit.setText(poolModel.getTitle());
        titleEdit.addTextChangedListener(titleWatcher);


        descEdit.removeTextChangedListener(descWatcher);
        descEdit.setText(poolModel.getDesc());
        descEdit.addTextChangedListener(descWatcher);

        // The row label is fixed, and the value is the model's column name rather than a pool.
        poolLabel.setText("栏目名称");
        poolName.setText(poolModel.getColumnname());

        deleteIcon.setVisibility(View.VISIBLE);
    }
}
