/*
 * Scroll listener that turns vertical scroll deltas into show and hide calls. A dy whose size is
 * above scrollThreshold calls onHide when scrolling down (dy > 0) and onShow when scrolling up;
 * smaller deltas are ignored.
 */
package com.daldenia.component.ui.view.scrolldetector;

import androidx.recyclerview.widget.RecyclerView;

import go.ShowHideListener;

public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener implements ShowHideListener {

    /**
     * With the default of 0, any nonzero dy triggers a call.
     */
    public int scrollThreshold;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
        if (isSignificantDelta) {
            if (dy > 0) {
                onHide();
            } else {
                onShow();
            }
        }
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }
}
