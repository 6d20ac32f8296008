/*
 * Adds pull-to-refresh and scroll-to-end paging to ItemListActivity. refreshCallback replaces the
 * adapter contents, and moreCallback appends the next page. Both store the returned page and total
 * counts in currentPage and totalPages and call finishRefresh, which clears loadingMore. When
 * scrolling stops with the end of the list in view, more pages remain and no load is running, the
 * scroll listener requests page currentPage + 1. The callbacks are built in createDataCallback,
 * the listener is added in initView and removed in onDestroy.
 */
package com.quarinex.component.base;

import app.base.PageLoadCallback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;

import java.util.List;

public abstract class RefreshListActivity<T> extends ItemListActivity<T> {

    public PageLoadCallback<T> refreshCallback;
    public PageLoadCallback<T> moreCallback;
    /**
     * Guards against overlapping next-page requests: set just before loadNextPage and cleared by
     * finishRefresh, which runs on both success and failure.
     */
    public boolean loadingMore;

    @Override
    public boolean isScrollBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (isDestroyed()) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // A load already in progress blocks another request.
                    if (loadingMore) {
                        return;
                    }
                    if (!hasMorePages()) {
                        return;
                    }
                    // The cast assumes a LinearLayoutManager; any other manager would throw
                    // ClassCastException here.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleCount = layoutManager.getChildCount();
                    int totalCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: 10 children on screen, first visible at index 40 and 50 items give
                    // 50 >= 50, so the next page loads.
                    if (visibleCount + firstVisibleItem >= totalCount) {
                        loadingMore = true;
                        loadNextPage();
                    }
                    break;
            }
        }
    };

    private void loadNextPage() {
        // Requests the page after the last one stored by a callback.
        loadPage(currentPage + 1, moreCallback);
    }

    private void appendItems(List<T> items) {
        if (isDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        // updateFooter gets the raw list, even when it was null or empty and nothing was added.
        updateFooter(items);
        adapter.notifyDataSetChanged();
    }

    private void replaceItems(List<T> items) {
        if (isDestroyed()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Clearing first means an empty or null refresh result leaves the list empty.
        adapter.clear();
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        updateFooter(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (scrollListener != null) {
            // The listener is removed and nulled, so scroll events cannot reach the destroyed
            // activity; the null check makes a second onDestroy harmless.
            getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        loadingMore = false;
    }

    @Override
    public void createDataCallback() {
        super.createDataCallback();
        refreshCallback = new PageLoadCallback<T>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int page, int totalPages, List<T> data) {
                if (isDestroyed()) {
                    return;
                }
                // Page counts come from the response, so paging continues from what the server
                // reported.
                RefreshListActivity.this.currentPage = page;
                RefreshListActivity.this.totalPages = totalPages;
                replaceItems(data);
                showEmptyState(false);
                finishRefresh();
            }

            @Override
            public void onFail(KidException exception) {
                if (isDestroyed()) {
                    return;
                }
                // On failure the existing items are kept; only the empty state is updated with
                // whether the error was a network error.
                showEmptyState(exception.isNetError());
                finishRefresh();
            }

        };

        moreCallback = new PageLoadCallback<T>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int page, int totalPages, List<T> data) {
                if (isDestroyed()) {
                    return;
                }
                RefreshListActivity.this.currentPage = page;
                RefreshListActivity.this.totalPages = totalPages;
                appendItems(data);
                showEmptyState(false);
                finishRefresh();
            }

            @Override
            public void onFail(KidException exception) {
                if (isDestroyed()) {
                    return;
                }
                showEmptyState(exception.isNetError());
                finishRefresh();
            }

        };
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always goes through refreshCallback, which replaces the list.
        loadData(refreshCallback);
    }

}
