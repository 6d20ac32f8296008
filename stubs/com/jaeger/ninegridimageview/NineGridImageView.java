// Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry serves.
// Written from the app's callers (LTStoreCommentAdapter, PendingReplyListAdapter,
// BaseCommentListAdapter): shows up to nine images in a grid of square cells (one column for one
// image, two for four, else three), made and filled by the app's adapter
// (app.imagegrid.GridImageAdapter), which also gets the clicks.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.imagegrid.GridImageAdapter;

/**
 * Keeps the first nine items, adds one adapter-made cell per item and sizes each cell as a square.
 * At 300 px wide, no padding and density 1, a cell is (300 - 8) / 3 = 97 px, or 150 px for one
 * image. The gap (4 dp) and the limit are fixed and no layout attributes are read, unlike the
 * library, whose XML attributes set them.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    private GridImageAdapter<T> adapter;
    private final List<T> data = new ArrayList<>();
    private final int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(GridImageAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> images) {
        data.clear();
        if (images != null) {
            data.addAll(images.subList(0, Math.min(MAX, images.size())));
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final ImageView cell = adapter.createImageView(getContext());
            cell.setOnClickListener(v -> adapter.handleClick(getContext(), cell, index, data));
            addView(cell);
            adapter.displayImage(getContext(), cell, data.get(i));
            adapter.onImagesBound(getContext(), cell, i, data);
        }
        requestLayout();
    }

    private int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int n = getChildCount();
        int cols = columns();
        int rows = n == 0 ? 0 : (n + cols - 1) / cols;
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = n == 0 ? 0 : (inner - gap * (3 - 1)) / 3;
        if (n == 1) {
            cell = inner / 2;
        }
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int size = getChildAt(i).getMeasuredWidth();
            int left = getPaddingLeft() + (i % cols) * (size + gap);
            int top = getPaddingTop() + (i / cols) * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
