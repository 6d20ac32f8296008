/*
 * Drives a paged list screen: it wires up the RecyclerView, adapter, pull-to-refresh layout and
 * empty view, then tracks the page number and whether a refresh or page load is running. The first
 * load, refresh and reload call loadData, and the scroll listener calls onLoadMore, which advances
 * pageIndex and calls loadMoreData. The subclass reports back with setPageData on success or
 * checkEmptyData on failure. Both end in resetLoadingState, which clears the busy flags and turns
 * pull-to-refresh back on. Empty view and footer states are passed as plain numbers.
 */
package com.quarinex.lsgc.order.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import di.ViewInitializer;
import di.OnLoadMoreListener;
import di.DataLoader;
import di.PagedListConfig;
import di.GlideScrollHelper;

import java.util.List;

public abstract class RecyclerListFragment<T> extends BaseFragment implements DataLoader, PagedListConfig<T>, ViewInitializer,
        RefreshLayout.OnRefreshListener, OnLoadMoreListener, EmptyViewLayout.OnReloadListener {

    public RecyclerView recyclerView;
    public RecyclerListAdapter<T> adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RefreshLayout refreshLayout;
    public EmptyViewLayout emptyViewLayout;
    public OnRecyclerScrollListener scrollListener;
    public boolean dataLoaded = true;
    /**
     * Page being requested. It moves ahead before a page load and moves back when that load
     * returns nothing or fails.
     */
    public int pageIndex;
    public int firstPage = 1;
    public boolean refreshing = false;
    public boolean loadingMore = false;
    /**
     * Set false once a later page comes back empty. onLoadMore then does nothing until a non-empty
     * setPageData sets it true again.
     */
    public boolean hasMorePages = true;

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public int getFirstPageIndex() {
        return firstPage;
    }

    public void setPageData(List<T> data) {
        dataLoaded = true;
        // The first page replaces the list, which covers both the first load and a refresh.
        if (pageIndex == firstPage) {
            adapter.clear();
        }

        // An empty later page undoes the increment made in onLoadMore. Example: with firstPage 1,
        // an empty page 3 leaves pageIndex at 2 and hasMorePages false, and the footer is either
        // kept in state 2 or hidden. An empty first page falls to the else branch, so hasMorePages
        // stays true.
        if ((data == null || data.size() == 0) && pageIndex > firstPage) {
            pageIndex--;
            hasMorePages = false;
            if (isEnableFooterFinish()) {
                adapter.showFooter();
                adapter.setFooterState(2);
            } else {
                adapter.hideFooter();
            }

        } else {
            hasMorePages = true;
            adapter.addAll(data);
            adapter.hideFooter();
        }
        // finish loading
        boolean hasData = true;

        // The count includes the footer while it is shown, so state 2 is reached only when there
        // are no items and no footer row.
        if (adapter.getItemCount() == 0) {
            hasData = false;
            emptyViewLayout.setState(2);
        } else {
            emptyViewLayout.setState(4);
        }

        notifyDataSetChanged();
        resetLoadingState(hasData);
    }

    @Override
    public void initData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        loadData(false);
    }
    
    @Override
    public boolean isEnableFooterFinish(){
        return true;
    }

    @Override
    public void onLoadMore() {
        // A load is refused while another one runs, and also once there are no more pages.
        if (!isLoadMoreEnable()
                || refreshing
                || loadingMore
                || !hasMorePages) {
            return;
        }

        adapter.setFooterState(0);
        ++pageIndex;
        loadingMore = true;
        // Pull-to-refresh stays off during a page load so the two cannot run together;
        // resetLoadingState turns it back on.
        refreshLayout.setEnabled(false);
        adapter.showFooter();
        notifyDataSetChanged();
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        if (refreshing) {
            return;
        }

        // Paging restarts from the first page, and setPageData clears the old list when the result
        // arrives.
        pageIndex = firstPage;
        refreshing = true;
        loadData(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // getFirstPageIndex returns firstPage unless it is overridden, so by default both start at
        // 1.
        pageIndex = firstPage = getFirstPageIndex();

        recyclerView = getRecyclerView();
        layoutManager = getLayoutManager();
        // The layout manager is set before the adapter so that the adapter's
        // onAttachedToRecyclerView finds a GridLayoutManager and installs the footer span lookup.
        recyclerView.setLayoutManager(layoutManager);

        adapter = getRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        scrollListener = new OnRecyclerScrollListener(recyclerView);
        scrollListener.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(GlideScrollHelper.getScrollListener());

        refreshLayout = getRefreshLayout();
        // Refresh stays off until the first load finishes and resetLoadingState turns it on.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);

        emptyViewLayout = getEmptyViewLayout();
        emptyViewLayout.setState(1);
        emptyViewLayout.setOnReloadListener(this);
    }

    @Override
    public void onReload(int state) {
        emptyViewLayout.setState(1);
        loadData(false);
    }

    public void checkEmptyData() {
        boolean hasData = false;
        // A failed page load gives back its page number, just as an empty page does in
        // setPageData.
        if (loadingMore && pageIndex > firstPage) {
            pageIndex--;
        }
        // When items are present, or a footer is shown, the list stays visible and the footer is
        // hidden. Only a list with no rows shows state 3.
        if (adapter.getItemCount() == 0) {
            dataLoaded = false;
            emptyViewLayout.setState(3);
        } else {
            hasData = true;
            adapter.hideFooter();
            notifyDataSetChanged();
            emptyViewLayout.setState(4);
        }
        resetLoadingState(hasData);
    }

    private void resetLoadingState(boolean hasData) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(isRefreshEnable());
        refreshing = false;
        loadingMore = false;
    }

    private void notifyDataSetChanged() {
        // A call made before onViewCreated has set both fields does nothing.
        if (recyclerView == null || adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }
}
