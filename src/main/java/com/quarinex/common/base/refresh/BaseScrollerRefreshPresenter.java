/*
 * Drives the load cycle for the scroll-view refresh screens. onCreate reads the refresh and
 * state-layout switches once, pushes them to the view and starts a first load that shows the
 * loading page. Each load builds a LoadCallback and hands it to the subclass's
 * onRefresh(ModelCallback). The callback stops the refresh animation and shows the content, empty
 * or error page. A pull-to-refresh reloads without the loading page, and a tap on the state layout
 * reloads with it.
 */
package com.quarinex.common.base.refresh;

import android.view.View;

import app.callback3.ModelCallback;

import com.quarinex.common.base.BSBasePresenterImpl;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BaseScrollerRefreshPresenter<V extends BaseScrollerRefreshContact.View, Model>
        extends BSBasePresenterImpl<V> implements BaseScrollerRefreshContact.RefreshControl<Model>, View.OnClickListener {

    /**
     * Cached from isEnableRefresh and isEnableStateLayout in initStatus, so later changes in those
     * methods' results are not picked up.
     */
    public boolean enableRefresh;
    public boolean enableStateLayout;
    public RefreshLayout refreshLayout;

    @Override
    public void onCreate() {
        super.onCreate();
        initStatus();
        // The first load passes true for both flags, so the scroll view is hidden and the loading
        // page shown when the state layout is enabled.
        onLoadData(true, true);
    }

    /**
     * 初始化状态，如果为 StateLayout 添加点击事件
     */
    private void initStatus() {
        enableRefresh = isEnableRefresh();
        enableStateLayout = isEnableStateLayout();

        getView().setEnableRefresh(enableRefresh);
        getView().setEnableStateLayout(enableStateLayout);

        /* 如果状态布局已打开，为其设置点击事件 */
        if (enableStateLayout) {
            // Retry taps arrive at onClick, which reloads with the loading page.
            getView().getStateLayout().setOnRetryClickListener(this);
        }
        refreshLayout = getView().getRefreshLayout();
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否是刷新动作
     * @param showState 是显示状态页面
     */
    private void onLoadData(boolean isRefresh, boolean showState) {
        if (isViewAttached()) {
            // Taken from the view in initStatus; while it is null, no load starts.
            if (refreshLayout == null) {
                return;
            }
            // 如果 StateLayout 已经打开, 并且showState=true时，滚动控件显示不可见，并显示StateLayout的正在加载布局
            if (enableStateLayout && showState) {
                getView().getScrollView().setVisibility(View.INVISIBLE);
                getView().getStateLayout().showLoading();
            }
            LoadCallback callback = new LoadCallback(refreshLayout, isRefresh, showState);
            // Clears any no-more-data flag before each load.
            refreshLayout.setNoMoreData(false);
            // The subclass fetches the data and reports through the callback; only onSuccess and
            // onError stop the refresh animation.
            onRefresh(callback);
        }
    }

    public class LoadCallback implements ModelCallback<Model> {
        public boolean resetPage;
        public RefreshLayout refreshLayout;

        public LoadCallback(boolean resetPage) {
            this.resetPage = resetPage;
        }

        public LoadCallback(boolean resetPage, boolean showState) {
            this.resetPage = resetPage;
        }

        public LoadCallback(RefreshLayout refreshLayout, boolean resetPage, boolean showState) {
            this.refreshLayout = refreshLayout;
            this.resetPage = resetPage;
        }

        @Override
        public void onSuccess(Model data) {
            // The result may arrive after the view has detached, so the check is repeated here.
            if (!isViewAttached()) {
                return;
            }
            // 关闭刷新动画
            refreshLayout.finishRefresh();
            // Null data counts as empty. The scroll view keeps its current visibility, so it stays
            // hidden if the loading step hid it.
            if (data == null) {
                // 数据为空时显示空视图
                showEmptyView();
            } else {
                // 有数据时，让滚动控件设置为可见，StateLayout 显示内容
                getView().getScrollView().setVisibility(View.VISIBLE);
                getView().getStateLayout().showContent();
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String msg) {
            if (!isViewAttached()) {
                return;
            }
            // 关闭刷新动画
            refreshLayout.finishRefresh();
            // 如果 StateLayout 已经打开，滚动控件显示不可见，并显示自定义的错误提示布局
            if (enableStateLayout) {
                getView().getScrollView().setVisibility(View.INVISIBLE);
                showErrorView();
            }
        }

        @Override
        public void onSuccess(List<Model> dataSources) {
            // The list form always throws; this presenter expects one Model per load.
            throw new RuntimeException("Method onSuccess(List<Model> dataSources) must be invoked when using RecyclerView. please use onSuccess(Model dataSources)");
        }
    }


    @Override
    public void onRefresh() {
        // 如果不允许刷新
        if (!enableRefresh) {
            return;
        }
        // A showState of false keeps the content visible while only the header animates.
        onLoadData(true, false);
    }

    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public boolean isEnableStateLayout() {
        return true;
    }

    @Override
    public boolean isStateEnable() {
        return false;
    }

    /**
     * 如果有状态布局，点击状态布局需要处理的事情
     */
    @Override
    public void onClick(android.view.View v) {
        if (isViewAttached()) {
            onLoadData(true, true);
        }
    }

    /**
     * 显示空数据提示布局
     */
    public void showEmptyView() {
        if (!enableStateLayout) {
            return;
        }
        getView().getStateLayout().showEmpty();
    }

    /**
     * 显示其他错误提示布局
     */
    public void showErrorView() {
        if (!enableStateLayout) {
            return;
        }
        getView().getStateLayout().showError();
    }

    public static boolean isStateLayoutEnabled(BaseScrollerRefreshPresenter presenter) {
        // Returns the flag cached in initStatus, not a fresh isEnableStateLayout() result.
        return presenter.enableStateLayout;
    }
}
