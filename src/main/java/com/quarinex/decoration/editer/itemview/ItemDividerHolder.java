package com.quarinex.decoration.editer.itemview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider row; its layout draws the line, so nothing is bound.
 */
public class ItemDividerHolder extends RecyclerView.ViewHolder {

    public ItemDividerHolder(View itemView) {
        super(itemView);
    }
}
