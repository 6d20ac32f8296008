/*
 * Shows one link choice with a title, a chosen marker and an optional divider, all taken from the
 * model. A tap first asks the presenter to unCheckAll, passing the tapped model. It then toggles
 * that model's choose flag and calls editView.clearContent(). The marker itself changes only when
 * bind runs again.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLog;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

public class ChooseHrefHolder extends RecyclerView.ViewHolder {

    public DecorationEditContract.EditPresenter hrefCallback;
    public DecorationEditContract.View editView;
    public TextView tvText;
    public View divider;
    public View chooseView;
    public ChooseHrefModel model;

    public ChooseHrefHolder(View itemView, DecorationEditContract.EditPresenter callback, DecorationEditContract.View editView) {
        super(itemView);
        this.hrefCallback = callback;
        this.editView = editView;
        tvText = itemView.findViewById(R.id.tv_text);
        divider = itemView.findViewById(R.id.line);
        chooseView = itemView.findViewById(R.id.tv_choose);
        itemView.setOnClickListener(v -> {
            AppLog.debug("click:" + model.getTitle() + "," + model.getLink());
            // unCheckAll runs before the toggle. The toggle therefore reads the flag as that call
            // left it on this model.
            hrefCallback.unCheckAll(model);
            model.setChoose(!model.isChoose());
            editView.clearContent();
        });

    }

    /**
     * position and count are not read here.
     */
    public void bind(ChooseHrefModel model, int position, int count) {
        this.model = model;
        if (model.isChoose()) {
            chooseView.setVisibility(View.VISIBLE);
        } else {
            chooseView.setVisibility(View.GONE);
        }
        tvText.setText(model.getTitle());
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
        // Divider visibility comes only from the model's isShowDivider flag.
        if (model.isShowDivider()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
