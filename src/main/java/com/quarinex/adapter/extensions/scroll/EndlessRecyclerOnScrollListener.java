/*
 * Triggers paged loading as a RecyclerView scrolls toward its end. onScrolled reads the child
 * count, the total item count and the first and last visible positions. findOneVisibleChild finds
 * those positions by comparing each child's decorated edges with the padded viewport through an
 * OrientationHelper. A loading flag paired with previousTotal blocks further requests until the
 * adapter's item count grows past the count seen at the last request. Subclasses implement
 * onLoadMore, which onScrolled calls with an incremented page once the last adapter item is
 * visible, and which reset and resetToPage call directly.
 */
package com.quarinex.adapter.extensions.scroll;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Taken from the RecyclerView on the first enabled scroll if it was not set beforehand.
     */
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Item count recorded when the last pending load was seen to complete; each new total is
     * compared with it to clear loading.
     */
    public int previousTotal = 0;
    /**
     * Starts true, so no page is requested until the first rise in item count is observed.
     */
    public boolean loading = true;
    public int currentPage = 0;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    /**
     * Cached helper matching vertical; findOneVisibleChild rebuilds it whenever the layout
     * manager's scroll direction differs or none exists yet.
     */
    public OrientationHelper orientationHelper;
    public boolean vertical;

    public boolean enabled = true;

    public EndlessRecyclerOnScrollListener() {
        super();
    }


    /**
     * Scans children from index 0 upward and maps the first one overlapping the padded area to its
     * adapter position, or returns -1 when none overlaps.
     */
    private int findFirstVisibleItemPosition(RecyclerView pParent) {
        View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? -1 : pParent.getChildAdapterPosition(child);
    }

    /**
     * Returns the adapter position of the last visible view in the RecyclerView.
     */
    private int findLastVisibleItemPosition(RecyclerView pParent) {
        // Scans from the last child index down to 0, with -1 as the exclusive stop, so the first
        // overlapping child found is the one nearest the end.
        View child = findOneVisibleChild(pParent.getChildCount() - 1, -1, false, true);
        return child != null ? pParent.getChildAdapterPosition(child) : -1;
    }

    /**
     * Returns the first view in the given child range which is visible.
     */
    private View findOneVisibleChild(int pFromIndex,
                                     int pToIndex,
                                     boolean pCompletelyVisible,
                                     boolean pAcceptPartiallyVisible) {
        // The helper is checked on every call, so a layout manager whose scroll direction changes
        // still has its edges measured on the correct axis.
        if (layoutManager.canScrollVertically() != vertical || orientationHelper == null) {
            vertical = layoutManager.canScrollVertically();
            orientationHelper = vertical
                    ? OrientationHelper.createVerticalHelper(layoutManager)
                    : OrientationHelper.createHorizontalHelper(layoutManager);
        }

        int start = orientationHelper.getStartAfterPadding();
        int end = orientationHelper.getEndAfterPadding();
        // Direction of the walk, with pToIndex exclusive: from 0 to 5 it steps +1 over 0..4, and
        // from 4 to -1 it steps -1 over 4..0.
        int next = (pToIndex > pFromIndex) ? 1 : -1;

        View partiallyVisible = null;
        for (int i = pFromIndex; i != pToIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            // Skips children lying wholly outside the padded range; a child whose edge only
            // touches the range boundary counts as outside.
            if (childStart >= end || childEnd <= start) continue;
            // Both callers pass false here, so the first overlapping child is returned even if it
            // is only partly shown.
            if (!pCompletelyVisible) {
                return child;
            } else if (childStart >= start && childEnd <= end) {
                return child;
            } else if (pAcceptPartiallyVisible && partiallyVisible == null) {
                partiallyVisible = child;
            }
        }
        // Reached with a non-null value only in completely-visible mode, where it holds the first
        // partial match.
        return partiallyVisible;
    }


    public EndlessRecyclerOnScrollListener disable() {
        enabled = false;
        return this;
    }

    public EndlessRecyclerOnScrollListener enable() {
        enabled = true;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * If need to refresh data,call this method.
     */
    public void reset() {
        resetToPage(0);
    }

    /**
     * If need to refresh data,call this method.
     */
    public void resetToPage(int pPage) {
        // Clearing previousTotal means the next scroll with any items clears loading again, while
        // onLoadMore below requests the given page at once.
        previousTotal = 0;
        loading = true;
        currentPage = pPage;
        onLoadMore(currentPage);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!enabled) return;
        if (layoutManager == null)
            this.layoutManager = recyclerView.getLayoutManager();

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = findFirstVisibleItemPosition(recyclerView);

        // Example: previousTotal 20 and a page of 20 more arrives, so totalItemCount 40 > 20
        // clears loading and records 40.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        int lastPosition = findLastVisibleItemPosition(recyclerView);
        // adapter positions are zero-based, so the last item sits at totalItemCount - 1
        if (!loading && lastPosition == totalItemCount - 1) {
            // The page is incremented before the call, so the first scroll-triggered request after
            // reset asks for page 1. Loading is then set so later scroll events wait for the count
            // to grow. With zero items, lastPosition -1 equals totalItemCount - 1.
            onLoadMore(++currentPage);
            loading = true;
        }
    }

    /**
     * Receives the page number to fetch: the given page from reset and resetToPage, and the
     * already advanced currentPage from onScrolled.
     */
    public abstract void onLoadMore(int page);
}
