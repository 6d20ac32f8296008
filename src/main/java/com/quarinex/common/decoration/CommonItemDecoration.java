/*
 * Reserves room for a divider in getItemOffsets and paints into that same room in onDraw. Both
 * methods consult isLast, so the reserved gap and the painted bar stay in step. Only
 * OrientationHelper.HORIZONTAL selects the horizontal case; any other orientation value is treated
 * as vertical. The paint's colour and fill style are fixed once in the constructor.
 */
package com.quarinex.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a given size and colour after every item but the last: to the right of each item
 * in a horizontal list, below it in a vertical one.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * An item counts as last when there is no adapter or when its position is at least count - 1.
     * With 5 items, position 4 gets no divider, while positions 0 to 3 each do.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == OrientationHelper.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == OrientationHelper.HORIZONTAL) {
                // The bar spans the child's full height, running from its right edge outward by
                // size pixels. For example, with right 100 and size 8 it fills x from 100 to 108.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                // The bar spans the child's width, running from its bottom edge downward by size
                // pixels into the offset reserved below it.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
