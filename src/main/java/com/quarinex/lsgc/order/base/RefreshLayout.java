/*
 * Wraps SwipeRefreshLayout with its two usual constructors, so the container can be built in code
 * or inflated from XML.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the order-print lists.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * Adds nothing to SwipeRefreshLayout's own listener, so any implementation can be passed to
     * setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
