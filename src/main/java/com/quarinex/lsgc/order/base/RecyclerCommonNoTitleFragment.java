package com.quarinex.lsgc.order.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.lsgc.order.R;

import java.util.List;

/**
 * A paged list without a title bar; the layout holds recycler_view, refresh_layout and
 * empty_view.
 */
public abstract class RecyclerCommonNoTitleFragment<T> extends RecyclerListFragment<T> {

    public RecyclerView listView;
    public RefreshLayout refreshView;
    public EmptyViewLayout emptyView;
    public RecyclerView.LayoutManager listLayoutManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        View view = getView();
        listView = view.findViewById(R.id.recycler_view);
        refreshView = view.findViewById(R.id.refresh_layout);
        emptyView = view.findViewById(R.id.empty_view);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return listView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (listLayoutManager == null) {
            listLayoutManager = new LinearLayoutManager(context);
        }
        return listLayoutManager;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshView;
    }

    @Override
    public EmptyViewLayout getEmptyViewLayout() {
        return emptyView;
    }

    @Override
    public void loadMoreData() {
        loadData(false);
    }

    /**
     * Shows the whole list in place of what was listed; null or empty shows the empty view.
     */
    public void setListData(List<T> data) {
        pageIndex = firstPage;
        setPageData(data);
    }

    /**
     * Ends a load that failed: the list stays as it was, or the empty view shows the error state.
     */
    public void dismissLoading() {
        checkEmptyData();
    }
}
