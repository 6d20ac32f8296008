/*
 * Draws a copy of the current section row over the top of a list. Every scroll calls
 * updatePinnedView, which finds the section that owns the first visible row. It builds and lays
 * out that row's view from the adapter only when the section changes, then asks for a redraw.
 * dispatchDraw paints the cached view after the rows, so it sits on top.
 */
package com.quarinex.common.view.headlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows stay pinned: while the rows of a section scroll by, that section's
 * row is drawn over the top of the list. Which rows are sections the adapter tells by view type.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public View pinnedView;
    public int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pinning relies on this listener; a later setOnScrollListener call replaces it.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedView(firstVisibleItem);
            }
        });
    }

    private boolean isSection(PinnedSectionListAdapter adapter, int position) {
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem) {
        ListAdapter listAdapter = getAdapter();
        // An adapter without the section interface, or an empty list where the first index is past
        // the end, leaves nothing pinned.
        if (!(listAdapter instanceof PinnedSectionListAdapter) || firstVisibleItem >= listAdapter.getCount()) {
            pinnedView = null;
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) listAdapter;
        int section = firstVisibleItem;
        // Walks back to the nearest section row: with sections at 0 and 5 and first visible row 7,
        // it checks 7, 6 and 5, then pins 5.
        while (section >= 0 && !isSection(adapter, section)) {
            section--;
        }
        if (section < 0) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // A fresh view with no convertView, measured to the list's inner width and its own
            // height, and placed at 0,0.
            pinnedView = adapter.getView(section, null, this);
            pinnedPosition = section;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            pinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
