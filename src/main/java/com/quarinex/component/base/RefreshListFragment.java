/*
 * Fragment version of the paging list built on ItemListFragment. The scroll listener loads the
 * next page only with a LinearLayoutManager, and setPreLoad sets how early it starts. Refresh runs
 * only when the page is visible and prepared, and the first load goes through the superclass. Each
 * callback returns early once the fragment is destroyed or detached. Refresh results replace the
 * items using range notifications, more results append them, and loadDone clears mLoadMore after
 * either. onRefreshStart and onRefreshDone are hooks around refreshes only.
 */
package com.quarinex.component.base;

import app.base.PageLoadCallback;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.function.net.KidException;

import java.util.List;

public abstract class RefreshListFragment<T> extends ItemListFragment<T> {

    public PageLoadCallback<T> mRefreshCallback;
    public PageLoadCallback<T> mMoreCallback;
    /**
     * Set just before loadMore and cleared by loadDone after success or failure, so at most one
     * next-page request runs at a time.
     */
    public boolean mLoadMore;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addOnScrollListener(mOnScrollListener);
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void loadDone() {
        super.loadDone();
        mLoadMore = false;
    }

    @Override
    public void onDestroy() {
        if (mOnScrollListener != null) {
            getRecyclerView().removeOnScrollListener(mOnScrollListener);
            mOnScrollListener = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the threshold that visible count plus first visible position must reach. The default
     * returns the item count, so loading starts at the end. Example: a subclass returning
     * itemCount - 5 with 30 items gives 25; first visible 18 and 8 children give 26 >= 25, so
     * loading starts early.
     */
    public int setPreLoad(int itemCount) {
        return itemCount;
    }

    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The view can still deliver scroll events after the fragment is detached, so those
            // are ignored.
            if (hasDestroyed() || !isAdded()) {
                return;
            }

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mLoadMore) {
                        return;
                    }

                    if (!hasMore()) {
                        return;
                    }

                    RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();

                    // Any other layout manager never triggers load-more.
                    if (mgr instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mgr;
                        int visibleCount = layoutManager.getChildCount();
                        int totalCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (visibleCount + firstVisibleItem >= setPreLoad(totalCount)) {
                            mLoadMore = true;
                            loadMore();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void buildCallback() {
        super.buildCallback();

        mRefreshCallback = new PageLoadCallback<T>() {

            @Override
            public void onStart() {
                // The start hook runs only while the fragment is attached.
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                onRefreshStart();
            }

            @Override
            public void onSuccess(int currentPage, int pageCount, List<T> items) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = pageCount;
                onRefreshSuccess(items);
                // beforeLoadDone runs before loadDone so it can update the empty or error state
                // while the load still counts as running.
                beforeLoadDone(false);
                loadDone();
                onRefreshDone();
            }

            @Override
            public void onFail(KidException exception) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                beforeLoadDone(exception.isNetError());
                loadDone();
                // onRefreshDone also runs on failure, so it always pairs with onRefreshStart.
                onRefreshDone();
            }
        };

        mMoreCallback = new PageLoadCallback<T>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int currentPage, int pageCount, List<T> items) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                mCurrentPage = currentPage;
                mTotalPage = pageCount;
                onMoreSuccess(items);
                beforeLoadDone(false);
                loadDone();
            }

            @Override
            public void onFail(KidException exception) {
                if (hasDestroyed() || !isAdded()) {
                    return;
                }
                // Cleared here as well as in loadDone, so a failed page can be requested again on
                // the next idle scroll.
                mLoadMore = false;
                beforeLoadDone(exception.isNetError());
                loadDone();
            }
        };
    }

    public void onRefreshStart() {

    }

    public void onRefreshDone() {

    }

    public PageLoadCallback<T> getRefreshCallback() {
        return mRefreshCallback;
    }


    @Override
    public void onRefresh() {
        // Refresh is ignored while the page is hidden or not prepared; before the first load the
        // superclass handles it, later refreshes use mRefreshCallback.
        if (getUserVisibleHint() && mIsPrepared) {
            if (mHasLoadOnce) {
                getPageData(mRefreshCallback);
            } else {
                super.onRefresh();
            }
        }
    }

    private void loadMore() {
        // Requests the page after the last one stored by a callback.
        getPageData(mCurrentPage + 1, mMoreCallback);
    }

    private void onRefreshSuccess(List<T> items) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // The old count is read before clearing so the removal notice covers the right range.
        // Example: 20 old items and 10 new ones notify removal of 0 to 20, then insertion of 0 to
        // 10.
        int itemCount = adapter.getItemCount();
        if (itemCount > 0) {
            adapter.clear();
            adapter.notifyItemRangeRemoved(0, itemCount);
        }
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        showFooterViewIfNeed(items);
        if (items != null && !items.isEmpty()) {
            adapter.notifyItemRangeInserted(0, items.size());
        } else {
            // An empty or null result falls back to a full refresh of the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    private void onMoreSuccess(List<T> items) {
        if (hasDestroyed() || !isAdded()) {
            return;
        }
        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            adapter.addItems(items);
        }
        showFooterViewIfNeed(items);
        // Appends are reported with a full data-set change, not a range.
        adapter.notifyDataSetChanged();
    }

}
