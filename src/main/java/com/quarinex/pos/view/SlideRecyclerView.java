/*
 * Closes every slid-open delete row except the one under the finger as soon as a new touch begins,
 * so at most one laid-out row stays open. The intercept decision itself is left to RecyclerView.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;

/**
 * A list of slide-to-delete rows (DelView, id del_view): touching one row closes the others.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only a new touch closes rows; moves and ups of the same gesture leave them as they are.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The child is either the DelView itself or holds one with this id; when the id is
                // absent the result is null, which fails the instanceof test below.
                View row = child instanceof DelView ? child : child.findViewById(R.id.del_view);
                if (child != touched && row instanceof DelView && row.getScrollX() != 0) {
                    ((DelView) row).close();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
