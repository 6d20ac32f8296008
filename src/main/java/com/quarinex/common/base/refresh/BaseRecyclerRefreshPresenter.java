package com.quarinex.common.base.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ModelCallback;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.DataListAdapter;

/**
 * Drives paging for a list screen. A refresh starts again at the first page and replaces the
 * adapter's rows; a load-more asks for the next page and appends it. While a request runs,
 * getCurrentPage() is the page it asks for. An empty page ends loading more (and does not count as
 * a page); a failed load-more leaves the current page where it was.
 */
public abstract class BaseRecyclerRefreshPresenter<V extends BaseRecyclerRefreshContact.View, Model>
        extends BSBasePresenterImpl<V> implements BaseRecyclerRefreshContact.PagingContract<Model>, View.OnClickListener {

    public int currentPage;
    public boolean enableRefresh;
    public boolean enableLoadMore;
    public boolean enableStateLayout;
    public RefreshLayout refreshLayout;

    @Override
    public void onCreate() {
        super.onCreate();
        currentPage = getFirstPageIndex();
        initStatus();
        onLoadData(true, isFirstRefresh());
    }

    /**
     * Flags are read once; a clickable state layout reloads the list.
     */
    private void initStatus() {
        enableRefresh = isEnableRefresh();
        enableLoadMore = isEnableLoadMore();
        enableStateLayout = isEnableStateLayout();
        getView().setEnableRefresh(enableRefresh);
        getView().setEnableLoadMore(enableLoadMore);
        getView().setEnableStateLayout(enableStateLayout);
        if (enableStateLayout && getView().getStateLayout() != null) {
            getView().getStateLayout().setOnRetryClickListener(this);
        }
        refreshLayout = getView().getRefreshLayout();
    }

    /**
     * @param isRefresh true for the first page, false for the next one
     * @param showState whether the state layout shows its loading view meanwhile
     */
    private void onLoadData(boolean isRefresh, boolean showState) {
        if (!isViewAttached()) {
            return;
        }
        if (enableStateLayout && showState && getView().getStateLayout() != null) {
            getView().getStateLayout().showLoading();
        }
        LoadCallback callback = new LoadCallback(isRefresh);
        if (isRefresh) {
            currentPage = getFirstPageIndex();
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
            }
            onRefresh(callback);
        } else {
            currentPage++;
            onLoadMore(callback);
        }
    }

    public class LoadCallback implements ModelCallback<Model> {
        public boolean isRefresh;

        public LoadCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<Model> data) {
            if (!isViewAttached()) {
                return;
            }
            boolean empty = data == null || data.isEmpty();
            RecyclerView.Adapter adapter = getView().getRecyclerAdapter();
            if (adapter instanceof DataListAdapter) {
                DataListAdapter<Model> dataAdapter = (DataListAdapter<Model>) adapter;
                if (isRefresh) {
                    dataAdapter.setNewList(empty ? new ArrayList<Model>() : data);
                } else if (!empty) {
                    dataAdapter.addAll(data);
                }
            }
            if (!isRefresh && empty) {
                currentPage--;
            }
            if (refreshLayout != null) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (empty && enableLoadMore) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            if (adapter != null && adapter.getItemCount() == 0) {
                showEmptyView();
            } else if (getView().getStateLayout() != null) {
                getView().getStateLayout().showContent();
            }
        }

        /** A single model is delivered as a page of one row. */
        @Override
        public void onSuccess(Model data) {
            List<Model> list = new ArrayList<>();
            if (data != null) {
                list.add(data);
            }
            onSuccess(list);
        }

        @Override
        public void onError(String msg) {
            if (!isViewAttached()) {
                return;
            }
            if (refreshLayout != null) {
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
            if (isRefresh) {
                showErrorView();
            } else {
                currentPage--;
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int getFirstPageIndex() {
        return 1;
    }

    /** Whether the first load shows the state layout's loading view. */
    public boolean isFirstRefresh() {
        return true;
    }

    /** A view of its own to show for an empty list; null uses the state layout's empty view. */
    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public boolean isEnableStateLayout() {
        return true;
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh() {
        if (!enableRefresh) {
            return;
        }
        onLoadData(true, false);
    }

    @Override
    public void onLoadMore() {
        if (!enableLoadMore) {
            return;
        }
        onLoadData(false, false);
    }

    /** A tap on the state layout reloads the first page with the loading view. */
    @Override
    public void onClick(View v) {
        onLoadData(true, true);
    }

    /** The presenter's own empty view, when it has one, stands in for the state layout's. */
    public void showEmptyView() {
        if (enableStateLayout && getView().getStateLayout() != null) {
            View emptyView = getEmptyView();
            if (emptyView != null) {
                getView().getStateLayout().showCustomView(emptyView);
            } else {
                getView().getStateLayout().showEmpty();
            }
        }
    }

    public void showErrorView() {
        if (enableStateLayout && getView().getStateLayout() != null) {
            getView().getStateLayout().showError();
        }
    }
}
