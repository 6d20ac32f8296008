/*
 * Contract between a list screen and its paging presenter. View lists what the activity or
 * fragment exposes: the adapter and its layout manager, the title, refresh and state layouts, and
 * switches for each feature. PagingContract lists what a paging presenter supplies: the first page
 * index, an empty view, the feature flags, and refresh and load-more in two forms, one with a
 * ModelCallback and one without arguments, matching the gesture calls the activity and fragment
 * make.
 */
package com.quarinex.common.base.refresh;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ModelCallback;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.constants.StateLayout2;

public interface BaseRecyclerRefreshContact {
    interface View extends BSBaseView {

        /**
         * May return null; the shown setRecyclerAdapter implementations then attach no adapter.
         */
        RecyclerView.Adapter createRecyclerAdapter();

        /**
         * 初始化并设置{@link RecyclerView.Adapter}
         */
        void setRecyclerAdapter();

        /**
         * 获取{@link RecyclerView.Adapter}
         */
        RecyclerView.Adapter getRecyclerAdapter();

        RecyclerView.LayoutManager getLayoutManger();

        TitleBarLayout getTitleBarLayout();

        StateLayout2 getStateLayout();

        RefreshLayout getRefreshLayout();

        void setEnableStateLayout(boolean enable);

        void setEnableRefresh(boolean enable);

        void setEnableLoadMore(boolean enable);

        /**
         * 设置自定义的标题栏布局
         */
        void setCustomTitleLayout(android.view.View customTitleView);
    }

    interface PagingContract<Model> {
        /**
         * The index a refresh starts counting pages from.
         */
        int getFirstPageIndex();

        android.view.View getEmptyView();

        boolean isEnableStateLayout();

        boolean isEnableRefresh();

        boolean isEnableLoadMore();

        void onRefresh(ModelCallback<Model> callback);

        void onLoadMore(ModelCallback<Model> callback);

        void onRefresh();

        void onLoadMore();
    }

}
