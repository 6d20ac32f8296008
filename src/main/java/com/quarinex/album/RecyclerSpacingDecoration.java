package com.quarinex.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap around every cell, half of it on each side, so neighbours are space apart.
 */
public class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public RecyclerSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
