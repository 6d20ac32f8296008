/*
 * Spaces RecyclerView items by handing offset and drawing work to a SpacingStrategy built from
 * spacing, spanCount and edge. The strategy is created on the first getItemOffsets or onDraw call,
 * from whatever layout manager the RecyclerView has at that moment, and is reused afterwards.
 * Changing the layout manager later therefore keeps the first strategy.
 */
package com.quarinex.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import spacing.GridSpacingStrategy;
import spacing.LinearSpacingStrategy;
import spacing.SpacingStrategy;
import spacing.StaggeredSpacingStrategy;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Left at 0 by the two-argument constructor.
     */
    public int edge;

    /**
     * Null until the first layout or draw pass creates it.
     */
    public SpacingStrategy strategy;

    public int spacing;

    public int spanCount;

    public SpacesItemDecoration(int spacing, int spanCount, int edge) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.edge = edge;
    }

    public SpacesItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (strategy == null) {
            strategy = createStrategy(parent.getLayoutManager());
        }
        strategy.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (strategy == null) {
            strategy = createStrategy(parent.getLayoutManager());
        }
        strategy.onDraw(c,parent, state);
        super.onDraw(c, parent, state);
    }

    // Chooses the spacing logic matching the RecyclerView's layout manager type.
    private SpacingStrategy createStrategy(RecyclerView.LayoutManager manager){
        // GridLayoutManager extends LinearLayoutManager, so it must be tested before the linear
        // fallback. A null manager, or any other manager, gets the linear strategy.
        if (manager instanceof GridLayoutManager) {
            return new GridSpacingStrategy(spacing,spanCount,edge);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return  new StaggeredSpacingStrategy(spacing,spanCount,edge);
        }else{
            return new LinearSpacingStrategy(spacing,spanCount,edge);
        }
    }

}
