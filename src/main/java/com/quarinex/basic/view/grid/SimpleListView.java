/*
 * Vertical LinearLayout that renders every adapter row as a child view, without recycling, so it
 * can sit inside a scrolling parent. setAdapter moves the single data observer to the new adapter
 * and calls layoutItems, which the observer also calls on each change. itemView wraps every row
 * with a click handler, and SimpleGridView reuses it with a row layout as the parent.
 */
package com.quarinex.basic.view.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that shows all rows of its adapter at once, for use inside scrolling parents. It is
 * rebuilt whenever the adapter's data changes.
 */
public class SimpleListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Object parent, View view, int position);
    }

    public ListAdapter adapter;
    public OnItemClickListener onItemClickListener;

    /**
     * A single instance, so unregistering it from the old adapter matches what was registered.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }

        @Override
        public void onInvalidated() {
            layoutItems();
        }
    };

    public SimpleListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Each rebuild drops all children and asks the adapter for fresh views with no convertView, so
     * the cost grows with the row count.
     */
    public void layoutItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(itemView(this, i));
        }
    }

    /**
     * The adapter's view of row position, which reports clicks to the listener.
     */
    public View itemView(ViewGroup parent, final int position) {
        View view = adapter.getView(position, null, parent);
        // The listener is read at click time, so a listener set after the rows were built still
        // gets their clicks.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(SimpleListView.this, v, position);
            }
        });
        return view;
    }
}
