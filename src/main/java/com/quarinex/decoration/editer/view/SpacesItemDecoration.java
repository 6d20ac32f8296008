/*
 * Gives every item in a list a fixed left inset and bottom inset and no right inset.
 */
package com.quarinex.decoration.editer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @说明 LinearLayoutManager 给每一项设置左边距和底部间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration{

    public int leftSpacing;
    public int bottomSpacing;

    public SpacesItemDecoration(int leftSpacing, int bottomSpacing) {
        this.leftSpacing = leftSpacing;
        this.bottomSpacing = bottomSpacing;
    }
    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        out.left = leftSpacing;
        out.right = 0;
        out.bottom = bottomSpacing;
        // The first item gets the same left inset as every other item.
        if (parent.getChildPosition(view) == 0){
            out.left = leftSpacing;
        }
    }
}
