/*
 * Fragment version of the refreshable list screen, with the same views, presenter calls and
 * switches as the activity version. The views are found inside the view passed to onViewCreated,
 * and the refresh listeners and the adapter are wired before super.onViewCreated runs. Refresh and
 * load-more gestures call the presenter's no-argument methods. setCustomTitleLayout hides the
 * default title bar and appends a caller's view in its place.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.constants.StateLayout2;

/**
 * 列表刷新Fragment封装
 */
public abstract class BaseRecyclerRefreshFragment<V extends BaseRecyclerRefreshContact.View, P extends BaseRecyclerRefreshPresenter<V, Model>, Model> extends BSBaseFragment<V, P> implements BaseRecyclerRefreshContact.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * All null until onViewCreated; the getters and switches below must not be called earlier.
     */
    public TitleBarLayout tblTitle;
    public RecyclerView rvContent;
    public RefreshLayout srlLayout;
    public LinearLayout llRoot;
    public StateLayout2 stStateLayout;
    public LinearLayout llTitleContent;
    public RecyclerView.Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_recycler_refresh;
    }

    /**
     * Searches the fragment's own view rather than the activity, so the ids must exist in the
     * inflated layout; a missing id leaves its field null, and the listener setup that follows
     * then throws.
     */
    private void initView(View view) {
        tblTitle = (TitleBarLayout) view.findViewById(R.id.tbl_title);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        srlLayout = (RefreshLayout) view.findViewById(R.id.srl_layout);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        stStateLayout = (StateLayout2) view.findViewById(R.id.st_state_layout);
        llTitleContent = (LinearLayout) view.findViewById(R.id.ll_title_content);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        // The adapter is set up after the refresh listeners are in place, and all of them before
        // super starts the presenter, whose onCreate uses the refresh layout and the adapter.
        setRecyclerAdapter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The RefreshLayout argument is ignored; the presenter decides which page to load.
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
        // When the subclass supplies no adapter, neither a layout manager nor an adapter is set.
        if (adapter == null) {
            return;
        }
        rvContent.setLayoutManager(getLayoutManger());
        rvContent.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        // Uses mContext, so it needs the fragment's context to be available when the adapter is
        // set up.
        return new LinearLayoutManager(mContext);
    }

    @Override
    public StateLayout2 getStateLayout() {
        return stStateLayout;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public void setEnableStateLayout(boolean enable) {
        // Forwards to the state layout's own switch; whether it shows anything is decided there.
        stStateLayout.setEnableStateLayout(enable);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        srlLayout.setEnableRefresh(enable);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // Automatic and manual loading more follow the same value, so disabling one also disables
        // the other.
        srlLayout.setEnableAutoLoadMore(enable);
        srlLayout.setEnableLoadMore(enable);
    }


    @Override
    public TitleBarLayout getTitleBarLayout() {
        return tblTitle;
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
        // The title bar is only hidden, so getTitleBarLayout still returns it; repeated calls
        // append more views to llTitleContent.
        tblTitle.setVisibility(View.GONE);
        llTitleContent.addView(customTitleView);
    }
}
