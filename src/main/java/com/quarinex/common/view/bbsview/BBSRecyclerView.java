/*
 * Wraps a SwipeRefreshLayout, a RecyclerView, an empty/error layout and a back-to-top view into
 * one paged list. Callers set an adapter, a request listener and options through chained setters,
 * then call start(), which checks them, attaches the layout manager and adapter and may request
 * the first page. Pull to refresh, retry from the empty layout and reaching the list end all move
 * currentPage and state and call back into BbsRequestListener. The int field state guards against
 * overlapping requests. The request side reports results through BbsExecuteListener, which
 * defaults to a ListLoadCallback on this view.
 */
package com.quarinex.common.view.bbsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common2.RecyclerViewPositions;

import com.quarinex.component.R;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.view.BackToTopView;
import com.quarinex.component.view.EmptyLayout;

import java.util.List;

import app.util.ToastUtil;

import bbs.list.ListLoadCallback;

import refresh.BbsRefreshListener;

public class BBSRecyclerView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {
    public EmptyLayout emptyLayout;
    public RecyclerView recyclerView;
    public int backToTopPosition;

    public SwipeRefreshLayout swipeRefresh;
    public KWRecyclerLoadMoreAdapter loadMoreAdapter;
    public BbsRequestListener requestListener;
    public BbsExecuteListener executeListener;
    public BbsRefreshListener refreshListener;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * In this class, state 0 is set by start(), 1 when a first-page or refresh request begins, and
     * 2 when a load-more begins; only 0 lets load-more fire, and setState lets other code move it
     * back.
     */
    public int currentPage, initPage, state = 0, pageSize = 10;
    public boolean autoLoadFirstPage = true;
    public boolean loadMoreEnabled = false;
    public boolean showEmptyTip = true;
    public boolean refreshEnabled = true;

    public BBSRecyclerView(Context context) {
        this(context, null);
    }

    public BBSRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bbs_view_recycler, this, true);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(scrollListener);
        // Returning true makes change animations rebind the existing holder instead of
        // cross-fading to a new one.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.theme_refresh_color);
        }
        // Tapping the empty/error layout reloads from the first page through retryLoad.
        emptyLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    /**
     * Must run after the adapter and request listener are set; if either is missing, it shows a
     * toast and returns before any setup. Without an execute listener it creates a
     * ListLoadCallback for this view.
     */
    public void start() {
        if (loadMoreAdapter == null) {
            ToastUtil.show(getContext(), "必须实现Adapter");
            return;
        }
        if (requestListener == null) {
            ToastUtil.show(getContext(), "必须实现requestListener接口");
            return;
        }
        if (executeListener == null) {
            executeListener = new ListLoadCallback(this);
        }
        swipeRefresh.setEnabled(refreshEnabled);
        // A layout manager given through setLayoutManager is used; otherwise a vertical
        // LinearLayoutManager is created.
        recyclerView.setLayoutManager(layoutManager == null ? new LinearLayoutManager(getContext()) : layoutManager);
        recyclerView.setAdapter(loadMoreAdapter);
        // The back-to-top view is attached only for a positive position; at 0 it is never wired.
        if (backToTopPosition > 0) {
            BackToTopView backToTopView = findViewById(R.id.back_to_top);
            backToTopView.attachToRecyclerView(recyclerView, backToTopPosition);
        }
        if (autoLoadFirstPage) {
            emptyLayout.setErrorType(EmptyLayout.STATE_LOADING);
            // The first page is requested with refresh false and state 0, unlike retryLoad, which
            // sets state 1.
            state = 0;
            requestListener.requestData(false);
        } else {
            emptyLayout.setErrorType(EmptyLayout.STATE_HIDE);
        }
    }

    public void showEmptyError() {
        emptyLayout.setErrorType(EmptyLayout.STATE_HIDE);
    }

    public boolean isShowEmptyTip() {
        return showEmptyTip;
    }

    public void notifyDataChanged() {
        if (loadMoreAdapter != null) {
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored while state is 1. Otherwise it resets to initPage and requests the first page again,
     * showing the loading state on the empty layout.
     */
    public void retryLoad() {
        if (emptyLayout != null) {
            if (state == 1) {
                return;
            }
            currentPage = initPage;
            state = 1;
            emptyLayout.setErrorType(EmptyLayout.STATE_LOADING);
            requestListener.requestData(false);
        }
    }

    public BBSRecyclerView setLoadMoreAdapter(KWRecyclerLoadMoreAdapter loadMoreAdapter) {
        this.loadMoreAdapter = loadMoreAdapter;
        return this;
    }

    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    public BbsExecuteListener getBbsExecuteListener() {
        return executeListener;
    }

    public BbsRequestListener getBbsRequestListener() {
        return requestListener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    public int getInitPage() {
        return initPage;
    }

    public KWRecyclerLoadMoreAdapter getKWRecyclerLoadMoreAdapter() {
        return loadMoreAdapter;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getState() {
        return state;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public BBSRecyclerView setExecuteListener(BbsExecuteListener executeListener) {
        this.executeListener = executeListener;
        return this;
    }

    public BBSRecyclerView setRequestListener(BbsRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    /**
     * Also sets currentPage, so the first request and each reset start from this page; for
     * example, initPage 1 makes the first load-more ask for page 2.
     */
    public BBSRecyclerView setInitPage(int initPage) {
        this.initPage = initPage;
        this.currentPage = initPage;
        return this;
    }

    public BBSRecyclerView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public BBSRecyclerView setShowEmptyTip(boolean showEmptyTip) {
        this.showEmptyTip = showEmptyTip;
        return this;
    }

    public BBSRecyclerView setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public BBSRecyclerView setRefreshListener(BbsRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public BBSRecyclerView setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    @Override
    public void onRefresh() {
        // A second pull while a refresh or first-page request is running is dropped.
        if (state == 1) {
            return;
        }
        // The list scrolls to the top before the spinner shows, so the refreshed first page is
        // seen from its start.
        recyclerView.scrollToPosition(0);
        startRefreshing();
        currentPage = initPage;
        state = 1;
        if (requestListener != null) {
            // Refresh passes true to requestData, while first loads and retries pass false.
            requestListener.requestData(true);
        }
    }

    public BBSRecyclerView setAutoLoadFirstPage(boolean autoLoadFirstPage) {
        this.autoLoadFirstPage = autoLoadFirstPage;
        return this;
    }

    /**
     * Hides the spinner and tells the optional refresh listener; startRefreshing below does the
     * reverse.
     */
    public void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshStopped();
        }
    }

    public void startRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshStarted();
        }
    }

    public BBSRecyclerView setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Load-more needs a non-empty adapter with load-more enabled, and no request may be
            // running: state 1 or 2 returns early.
            if (loadMoreAdapter == null || loadMoreAdapter.getItemCount() == 0 || !loadMoreAdapter.isLoadMoreEnabled())
                return;
            if (state == 2 || state == 1) {
                return;
            }
            boolean canLoadMore = false;
            try {
                int lastVisiblePos = RecyclerViewPositions.getLastVisiblePosition(recyclerView);
                // With a footer, the end is reached when the footer's adapter position equals the
                // last visible position.
                if (loadMoreAdapter.hasFooterView()) {
                    canLoadMore = recyclerView.getChildAdapterPosition(loadMoreAdapter.getFooterView()) == lastVisiblePos;
                } else {
                    // Without a footer, the last two positions trigger: with 10 items, 10 - 3 = 7,
                    // so last positions 8 or 9 load more. Fewer than 3 items never trigger it.
                    canLoadMore = loadMoreAdapter.getItemCount() - 3 >= 0 && lastVisiblePos > loadMoreAdapter.getItemCount() - 3;
                }
            } catch (Exception e) {
                // a failed position lookup counts as not at the end
            }
            // The adapter must be in its loading or error state, so a failed page can be asked for
            // again by scrolling.
            if (state == 0 && canLoadMore && (loadMoreAdapter.getState() == KWRecyclerLoadMoreAdapter.STATE_LOADING || loadMoreAdapter.getState() == KWRecyclerLoadMoreAdapter.STATE_ERROR)) {
                // currentPage goes up before loadMore runs, so the listener can read the new page
                // through getCurrentPage; state 2 blocks repeats until it is reset.
                currentPage++;
                state = 2;
                requestListener.loadMore();
                loadMoreAdapter.showLoadingMore();
            }
        }
    };

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BBSRecyclerView setBackToTopPosition(int backToTopPosition) {
        this.backToTopPosition = backToTopPosition;
        return this;
    }

    public void showLoading() {
        emptyLayout.setErrorType(EmptyLayout.STATE_LOADING);
    }


    /**
     * Implemented by the caller: loadMore fetches currentPage, and requestData fetches the first
     * page, with true when it comes from a pull to refresh.
     */
    public interface BbsRequestListener {
        void loadMore();

        void requestData(boolean refresh);
    }

    /**
     * Receives a loaded page, an error text, and a final call after either.
     */
    public interface BbsExecuteListener {
        void onSuccess(List data);

        void onError(String description);

        void onFinish();
    }

}
