/*
 * Base activity for a list screen with pull-to-refresh and load-more. onCreate binds the views of
 * the common refresh layout, sends refresh and load-more gestures to the presenter, and builds the
 * adapter through the subclass's createRecyclerAdapter. The public fields and getters give the
 * presenter the list, the refresh layout and the state layout. The switches turn refreshing,
 * loading more and the state layout on or off, and setCustomTitleLayout swaps the default title
 * bar for a caller's own view.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.constants.StateLayout2;

public abstract class BaseRecyclerRefreshActivity<V extends BaseRecyclerRefreshContact.View, P extends BaseRecyclerRefreshPresenter<V, Model>, Model> extends BSBaseActivity<V,P> implements BaseRecyclerRefreshContact.View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Stays null when createRecyclerAdapter returns null; getRecyclerAdapter then returns null
     * too.
     */
    public RecyclerView.Adapter adapter;
    public TitleBarLayout titleBar;
    public RecyclerView rvContent;
    public RefreshLayout refreshLayout;
    public LinearLayout llTitleContent;
    public LinearLayout llRoot;
    public StateLayout2 stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_recycler_refresh;
    }

    private void initView() {
        // findViewById returns null for ids not in the current content view, so the layout holding
        // these ids must be set by the time initView runs.
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        refreshLayout = (RefreshLayout) findViewById(R.id.srl_layout);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        stateLayout = (StateLayout2) findViewById(R.id.st_state_layout);
        llTitleContent = (LinearLayout) findViewById(R.id.ll_title_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Listeners are attached before the adapter is built, so gestures reach the presenter from
        // the start.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setRecyclerAdapter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The RefreshLayout argument is ignored; the presenter's no-argument methods decide what
        // to load.
        mPresenter.onLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.onRefresh();
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void setRecyclerAdapter() {
        adapter = createRecyclerAdapter();
        // Without an adapter, no layout manager is set either and the RecyclerView stays empty.
        if (adapter == null) {
            return;
        }
        rvContent.setLayoutManager(getLayoutManger());
        rvContent.setAdapter(adapter);
    }

    public RecyclerView getRvContent() {
        return rvContent;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        // Returns a new vertical LinearLayoutManager on each call; setRecyclerAdapter asks for one
        // once per call.
        return new LinearLayoutManager(mContext);
    }

    @Override
    public StateLayout2 getStateLayout() {
        return stateLayout;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void setEnableStateLayout(boolean enable){
        stateLayout.setEnableStateLayout(enable);
    }
    @Override
    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // Both flags follow one value, so turning loading more off also stops it from starting on
        // its own at the list's end.
        refreshLayout.setEnableAutoLoadMore(enable);
        refreshLayout.setEnableLoadMore(enable);
    }


    @Override
    public TitleBarLayout getTitleBarLayout() {
        return titleBar;
    }

    @Override
    public void setCustomTitleLayout(View customTitleView) {
        if (customTitleView == null) {
            return;
        }
        // A view can have only one parent, so it is detached from its old parent before addView;
        // the other children of that parent stay.
        ViewGroup p = (ViewGroup) customTitleView.getParent();
        if (p != null) {
            p.removeView(customTitleView);
        }
        // The default title bar is hidden rather than removed, and each call appends another view
        // to llTitleContent after the views already there.
        titleBar.setVisibility(View.GONE);
        llTitleContent.addView(customTitleView);
    }
}
