package com.quarinex.common.base.refresh;

import androidx.core.widget.NestedScrollView;

import app.adapter.constants.StateLayout2;
import app.callback3.ModelCallback;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Contract between the scroller refresh pages and their presenter.
 */
public interface BaseScrollerRefreshContact {
    /**
     * Implemented by the presenter. The two isEnable flags are read once at presenter creation.
     * onRefresh(callback) performs the actual load and reports back through the callback.
     */
    interface RefreshControl<Model> {

        /**
         * 是否允许下拉刷新
         *
         * @return ture 允许，false 不允许
         */
        boolean isEnableRefresh();

        /**
         * 是否允许状态布局
         *
         * @return ture 允许，false 不允许
         */
        boolean isEnableStateLayout();

        /**
         * 点击状态布局：
         */
        boolean isStateEnable();

        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 刷新数据
         */
        void onRefresh(ModelCallback<Model> callback);
    }

    /**
     * Implemented by the activity and fragment. getContentLayoutId of zero or less means no
     * content, and getScrollHeight is the scroll distance over which the overlay title fades in.
     */
    interface View extends BSBaseView {

        /**
         * 获取标题栏
         */
        TitleBarLayout getTitleBarLayout();

        /**
         * 获取可滚动的布局
         *
         * @return NestedScrollView
         */
        NestedScrollView getScrollView();

        /**
         * 加载提示刷新
         *
         * @return RefreshLayout
         */
        RefreshLayout getRefreshLayout();

        /**
         * 状态控件
         */
        StateLayout2 getStateLayout();

        /**
         * 内容布局
         */
        int getContentLayoutId();

        /**
         * 按需将自定义标题布局更新到UI
         */
        void setCustomTitleLayout(android.view.View customTitleView);

        /**
         * 是否打开刷新
         */
        void setEnableRefresh(boolean enableRefresh);

        /**
         * 是否打开状态布局
         */
        void setEnableStateLayout(boolean enableStateLayout);

        /**
         * 是否需要隐藏标题
         *
         * @return 默认显示标题，重写此方法返回 true 隐藏标题
         */
        boolean isHideTitle();

        /**
         * 是否是悬浮效果的标题栏
         *
         * @return true:结合 {@link #getScrollHeight()} 设置，Title 背景透明度会随着滚动高度变化
         */
        boolean isOverlayTitle();

        /**
         * 滚动距离
         *
         * @return 返回滚动距离， scrollY >= getScrollHeight()时标题背景全不透明， scrollY <= 0时，标题背景全透明
         */
        int getScrollHeight();
    }
}
