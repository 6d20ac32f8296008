/*
 * Gives each grid item left and right insets from its column, the adapter position modulo
 * spanCount, so neighbouring insets add up to spacing, plus vertical offsets by row.
 */
package com.quarinex.decoration.editer.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @说明  GridLayoutManager网格布局 item 之间的间距
 *          includeEdge 是否包含边框
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

    public int spanCount;          // 列数
    public int spacing;            // item中间和边距的距离
    public int verticalOffset;     // 竖直方向的间距
    public boolean includeEdge;    // 是否包含边框

    public GridSpacingItemDecoration(int spanCount, int spacing, int verticalOffset, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalOffset = verticalOffset;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge){
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // edges and gaps are all 30; the first row also gets a top offset and every item a
            // bottom one.
            outRect.left = (spacing - column * spacing / spanCount);
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount){
                outRect.top = verticalOffset;
            }
            outRect.bottom = verticalOffset;
        }else {
            // The same numbers give 0/20, 10/10 and 20/0; only rows after the first get a top
            // offset and no item gets a bottom one.
            outRect.left = column * spacing / spanCount;
            outRect.right = (spacing - (column + 1) * spacing / spanCount);
            if (position >= spanCount){
                outRect.top = verticalOffset;
            }
        }
    }
}
