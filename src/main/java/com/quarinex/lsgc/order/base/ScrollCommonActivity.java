/*
 * Base for a single-page screen whose content sits in a ScrollView, with pull-to-refresh and an
 * empty view but no paging. onCreate hides the content and puts the empty view in state 1. The
 * subclass then runs loadData and calls handleLoadSuccess, which shows the content and sets state
 * 4, or handleLoadFailure. Any of the three views may be null, and each step skips the ones that
 * are missing.
 */
package com.quarinex.lsgc.order.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.quarinex.monitor.Monitor;

import di.DataLoader;

/**
 * 带下拉刷新和空视图的 ScrollView 页面基类
 */
public abstract class ScrollCommonActivity extends BaseActivity implements DataLoader,
        RefreshLayout.OnRefreshListener, EmptyViewLayout.OnReloadListener {

    public RefreshLayout refreshLayout;
    public ScrollView scrollView;
    public EmptyViewLayout emptyViewLayout;

    public abstract EmptyViewLayout getEmptyViewLayout();

    public abstract RefreshLayout getRefreshLayout();

    public abstract ScrollView getScrollView();

    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void initData() {
        if (isFinishing()) {
            return;
        }
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up for a finishing activity, so the view fields stay null.
        if (isFinishing()) {
            return;
        }
        scrollView = getScrollView();
        emptyViewLayout = getEmptyViewLayout();
        refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Refresh stays off until handleLoadSuccess or handleLoadFailure turns it on.
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(this);
        }
        if (emptyViewLayout != null) {
            emptyViewLayout.setState(1);
            emptyViewLayout.setOnReloadListener(this);
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh leaves the current content on screen while it loads.
        loadData(true);
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void onReload(int state) {
        // Once content has been shown, a reload leaves it visible instead of going back to state
        // 1.
        if (emptyViewLayout != null && scrollView != null && scrollView.getVisibility() != View.VISIBLE) {
            emptyViewLayout.setState(1);
        }
        loadData(false);
    }

    public void handleLoadSuccess() {
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        if (emptyViewLayout != null) {
            emptyViewLayout.setState(4);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(isRefreshEnable());
        }
    }

    public void handleLoadFailure() {
        // A failure after content was shown keeps the old content. State 3 appears only while the
        // scroll view is still hidden, and never when scrollView is null.
        if (emptyViewLayout != null && scrollView != null && scrollView.getVisibility() != View.VISIBLE) {
            emptyViewLayout.setState(3);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(isRefreshEnable());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            // The refer URL extra may be absent, and null is then passed on.
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.lsgc.order.base.ScrollCommonActivity", "com.quarinex.lsgc.order.base.ScrollCommonActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
