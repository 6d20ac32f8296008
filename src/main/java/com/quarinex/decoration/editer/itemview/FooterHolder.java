/*
 * Holds the footer model for the list's footer row and marks it as a fixed item through
 * FixedItemViewHolder; it has no views or click handling of its own.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.editer.model.FooterModel;

import app.decoration.callback.FixedItemViewHolder;

public class FooterHolder extends RecyclerView.ViewHolder implements FixedItemViewHolder {

    public FooterModel model;

    public FooterHolder(View itemView) {
        super(itemView);
    }

    public void setData(FooterModel model) {
        this.model = model;
    }
}
