package com.quarinex.decoration.editer.itemview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed tip row shown above the link rows; its text is in the layout, so nothing is bound.
 */
public class AddLinkTipsHolder extends RecyclerView.ViewHolder {

    public AddLinkTipsHolder(View itemView) {
        super(itemView);
    }
}
