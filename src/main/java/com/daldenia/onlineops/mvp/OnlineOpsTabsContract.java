/*
 * Declares the list-tab contract: a generic view that shows one page of items, reports errors, and
 * supplies its fragment type and divider, plus a loader whose methods each fetch one page of a
 * different list.
 */
package com.daldenia.onlineops.mvp;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseView;

import java.util.List;

public interface OnlineOpsTabsContract {
    /**
     * The presenter binds this view raw, so showItems receives lists of whichever model type each
     * load returns.
     */
    public interface View<T> extends BSBaseView {
        void showItems(List<T> items);

        void showError(String msg);

        String getItemFragmentType();

        RecyclerView.ItemDecoration getDividerItemDecoration();
    }

    interface OnlineOpsTabsLoader {
        /**
         * 加载活动列表
         */
        void loadActivityList(int page);

        /**
         * 加载media列表
         */
        void loadMediaList(int page);

        /**
         * 加载规则列表
         */
        void loadRuleList(int page);

        /**
         * 分页被重置
         */
        void onPageReset(int index);

        /**
         * 加载分页数据
         */
        void onPageChanged(int index);

        /**
         * 加载媒体栏目列表
         */
        void loadColumnMedia(int pageNum, String columnId);

    }
}
