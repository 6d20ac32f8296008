/*
 * Row with a single text label whose tap asks the edit presenter to add text; the model supplies
 * only the label and is not stored.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class AddTextButtonHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public DecorationEditContract.EditPresenter presenter;

    public AddTextButtonHolder(View itemView, DecorationEditContract.EditPresenter presenter) {
        super(itemView);

        this.presenter = presenter;

        textView = itemView.findViewById(R.id.tv_text);

        // The click needs no model, so the row works even before setData is called.
        itemView.setOnClickListener(v -> this.presenter.addText());
    }

    public void setData(AddTextButtonModel model) {
        textView.setText(model.getText());
    }
}
