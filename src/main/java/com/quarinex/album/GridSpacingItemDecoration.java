/*
 * Gives each cell of a RecyclerView grid offsets so that columns are separated by equal gaps. The
 * sides and the top get an outer margin only when includeEdge is set.
 */
package com.quarinex.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  public int spanCount;
  public int spacing;
  public boolean includeEdge;

  public GridSpacingItemDecoration(int spanCount, int spacing,
                                   boolean includeEdge) {
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int column = position % spanCount;
    if (includeEdge) {
      // Example with spanCount 4 and spacing 8: the columns get left/right offsets of 8/2, 6/4,
      // 4/6 and 2/8. Each inner gap is then 8, for example 2+6, and both outer edges are 8.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;
      if (position < spanCount) {
        outRect.top = spacing;
      }
      outRect.bottom = spacing;
    } else {
      // Without edges the same numbers give 0/6, 2/4, 4/2 and 6/0, and only rows after the first
      // get a top gap.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing /spanCount;
      if (position >= spanCount) {
        outRect.top = spacing;
      }
    }
  }
}
