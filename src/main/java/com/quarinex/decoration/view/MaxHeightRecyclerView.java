/*
 * A RecyclerView whose measured height is capped by maxHeight. The cap is read from the
 * MaxHeightRecyclerView_maxHeight attribute or set in code. A cap of 0 or less leaves measuring to
 * the parent's spec.
 */
package com.quarinex.decoration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes ( attrs, R.styleable.MaxHeightRecyclerView );
        // getLayoutDimension falls back to the current maxHeight, which is 0 during construction,
        // so a missing attribute means no cap.
        maxHeight = a.getLayoutDimension ( R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight );
        a.recycle ();
    }

    /**
     * A view created from code alone starts with maxHeight 0 and so has no cap.
     */
    public MaxHeightRecyclerView(Context context) {
        super ( context );
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super ( context, attrs );
        initAttributes ( context, attrs );
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super ( context, attrs, defStyleAttr );
        initAttributes ( context, attrs );
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int heightSize;
        if (maxHeight > 0) {
            // The parent's height spec is replaced, not combined. With maxHeight 300 px the list
            // measures at most 300 px, whatever size the parent offered.
            heightSize = MeasureSpec.makeMeasureSpec ( maxHeight, MeasureSpec.AT_MOST );
        } else {
            heightSize = heightSpec;
        }
        super.onMeasure ( widthSpec, heightSize );
    }

    public void  setmMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
        invalidate();
    }
}
