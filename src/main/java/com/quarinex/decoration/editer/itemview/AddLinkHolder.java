/*
 * Row that shows a label and a link and lets the user change the link. A tap registers this holder
 * with the edit view as both its edit view and its listener, then runs a LinkAction seeded with
 * the current link. A link chosen there returns through onAction, which stores it in the model and
 * rebinds. A module chosen through onItemClick is handed straight to the presenter.
 */
package com.quarinex.decoration.editer.itemview;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.AddLinkModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.live.view.GoodsView;

import app.goods.callback.GoodsListener;

import app.live.LiveMarketState;

import callback.decoration.ActivityResultListener;

import decoration.action.LinkAction;

public class AddLinkHolder extends RecyclerView.ViewHolder implements ActivityResultListener, GoodsListener {

    public TextView labelView;
    public TextView linkView;

    public DecorationEditContract.EditPresenter presenter;
    public DecorationEditContract.View view;

    public AddLinkModel model;

    public AddLinkHolder(View itemView, DecorationEditContract.EditPresenter presenter, DecorationEditContract.View editView) {
        super(itemView);

        this.presenter = presenter;
        this.view = editView;
        labelView = itemView.findViewById(R.id.tv_input_item_label);
        linkView = itemView.findViewById(R.id.tv_input_item);

        itemView.setOnClickListener(v -> {
            editView.setIEditView(AddLinkHolder.this);
            editView.setListener(AddLinkHolder.this);
            LinkAction linkAction = new LinkAction(editView);
            // The model must be bound before a tap, since the starting link is read from it.
            linkAction.setLink(model.getLink());
            linkAction.execute();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onItemClick(LiveMarketState state) {
        presenter.onModuleSelected(state);
    }

    @Override
    public void onGoodsView(GoodsView goodsView) {

    }

    @Override
    public void onAction(LiveMarketState state, String link) {
        // Rebinding through setData refreshes both text views from the updated model.
        model.setLink(link);
        setData(model);
    }

    public void setData(AddLinkModel model) {
        this.model = model;
        labelView.setText(model.getLabel());
        linkView.setText(model.getLink());

        // A value of -1 means no background is applied, and the row keeps whatever background it
        // already had. Any other value is used as a background resource id.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }
}
