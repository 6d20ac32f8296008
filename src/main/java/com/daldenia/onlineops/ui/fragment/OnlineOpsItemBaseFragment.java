/*
 * Base list fragment for the online-ops tabs: it connects a BBSRecyclerView to an
 * OnlineOpsTabsPresenter and leaves the adapter, the page requests and, optionally, the layout
 * manager and decoration to subclasses. Loading is manual: nothing is fetched until lazyLoad calls
 * retryLoad, after which the list calls back into this fragment as its request listener. The
 * presenter answers through showItems or showError, which pass the result to the list's execute
 * listener and then finish the load.
 */
package com.daldenia.onlineops.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtil;

import bbs.list.ListLoadCallback;

import com.quarinex.common.ui.fragment.TLRBaseFragment;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.mvp.OnlineOpsTabsContract;
import com.daldenia.onlineops.mvp.OnlineOpsTabsPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 线上子tabitembase
 */
public abstract class OnlineOpsItemBaseFragment<T> extends TLRBaseFragment<OnlineOpsTabsContract.View, OnlineOpsTabsPresenter> implements OnlineOpsTabsContract.View<T>, BBSRecyclerView.BbsRequestListener {

    public BBSRecyclerView recyclerView;


    public String tabName;


    @NotNull
    @Override
    public OnlineOpsTabsPresenter createPresenter() {
        return new OnlineOpsTabsPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.sdeer_fragment_recommend_share;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments that contain "tab_name"; if getArguments() returned null, this line
        // would throw.
        tabName = getArguments().getString("tab_name");
        recyclerView = (BBSRecyclerView) view.findViewById(R.id.bbs_recyclerView);
        recyclerView.getRecyclerView().addItemDecoration(getDividerItemDecoration());
        int topPadding = DisplayUtil.dpToPx(getActivity(), 10.0F);
        // With clip-to-padding off, the 10 dp top padding is only a starting offset, and rows
        // scroll up through it.
        recyclerView.getRecyclerView().setClipToPadding(false);
        recyclerView.getRecyclerView().setPadding(0, topPadding, 0, 0);
        // Paging starts at 1 with 20 rows per page. Pull-to-refresh is off and the first page is
        // not loaded on its own, so lazyLoad has to run after this setup.
        recyclerView.setLoadMoreAdapter(createAdapter())
                .setInitPage(1)
                .setPageSize(20)
                .setLayoutManager(getLayoutManager()).
                setShowEmptyTip(true).
                setRefreshEnabled(false).
                setAutoLoadFirstPage(false).
                setRequestListener(this)
                .setExecuteListener(new ListLoadCallback(recyclerView))
                .start();
    }

    /**
     * 创建adapter
     */
    public abstract KWRecyclerLoadMoreAdapter<T> createAdapter();

    /**
     * 显示列表
     */
    @Override
    public void showItems(List<T> mList) {
        recyclerView.getBbsExecuteListener().onSuccess(mList);
        // onFinish follows the result in both showItems and showError.
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showError(String msg) {
        recyclerView.getBbsExecuteListener().onError(msg);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void lazyLoad() {
        // Uses recyclerView, so it must not run before onViewCreated has assigned it.
        recyclerView.retryLoad();
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The drawable is transparent and 10 dp tall, so the decoration leaves a 10 dp gap between
        // rows without drawing anything visible.
        drawable.setSize(0, DisplayUtil.dpToPx(getActivity(), 10.0F));
        itemDecoration.setDrawable(drawable);
        return itemDecoration;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
