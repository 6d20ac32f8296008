/*
 * Watches scroll events of a RecyclerView and calls the registered OnLoadMoreListener once the
 * last item comes into view. Only downward scrolls count. Only LinearLayoutManager lists are
 * checked.
 */
package com.quarinex.lsgc.order.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import di.OnLoadMoreListener;

/**
 * Asks for the next page when a list is scrolled down to its last row.
 */
public class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerView recyclerView;
    public OnLoadMoreListener onLoadMoreListener;

    public OnRecyclerScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Upward scrolls, a missing listener or another kind of layout manager end the check here.
        if (dy <= 0 || onLoadMoreListener == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Fires when the last visible position is the final item, e.g. 20 items and last visible
        // 19. It fires again on each further downward scroll event while that row stays visible.
        if (last >= layoutManager.getItemCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
