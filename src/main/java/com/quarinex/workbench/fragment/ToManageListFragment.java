/*
 * Shows a paged list of members to manage: the fragment builds a BBSRecyclerView, asks its
 * presenter for data whenever the view requests a page, and hands the presenter's answer back to
 * the view's execute listener. initView binds the view, tags it from the fragment arguments and
 * then configures it. Auto-loading of page 1 is on, so the call to start() at the end of that
 * setup triggers the first load. The presenter reports back through showMemberList or showError,
 * and each of those ends with onFinish.
 */
package com.quarinex.workbench.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import bbs.list.ListLoadCallback;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.ui.fragment.TLRBaseFragment;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.workbench.R;
import com.quarinex.workbench.adapter.ToManageListAdapter;
import com.quarinex.workbench.model.ToManageList;
import com.quarinex.workbench.mvp.ToManageListPresenter;
import com.quarinex.workbench.mvp.ToManageListView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import router.RoutePath;
import ui.scroll.DensityUtils;

@RoutePath(path = "managelistfragment")
public class ToManageListFragment extends TLRBaseFragment<ToManageListView, ToManageListPresenter> implements ToManageListView {
    public BBSRecyclerView recyclerView;
    public ToManageListAdapter adapter;

    /**
     * Gives the request listener access to this fragment's presenter.
     */
    public static ExBasePresenter presenterOf(ToManageListFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pending_reply_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = (BBSRecyclerView) findViewById(R.id.bbs_recyclerView);

        // getArguments() returns null when the fragment was created without arguments, so callers
        // must supply a Bundle; a missing key only yields a null tag.
        String tag = getArguments().getString("wb_recycler_view_tag");
        recyclerView.setTag(tag);

        // Runs last because it dereferences recyclerView, which is only assigned just above.
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupRecyclerView() {
        // getActivity() supplies the context for the adapter and the layout manager, so setup must
        // run while the fragment is attached.
        adapter = new ToManageListAdapter(getActivity());
        // Spacing is built from 0 and 12dp, with the latter converted to pixels for the current
        // screen density.
        recyclerView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(
                0, DensityUtils.dpToPxGlobal(12.0F)
        ));

        recyclerView.setLoadMoreAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(getActivity()))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true)
                .setInitPage(1)
                .setExecuteListener(new ListLoadCallback(recyclerView))
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void requestData(boolean isRefresh) {
                        ((ToManageListPresenter) presenterOf(ToManageListFragment.this)).loadMemberList();
                    }

                    @Override
                    public void loadMore() {

                    }
                }).start();
    }

    @NotNull
    @Override
    public ToManageListPresenter createPresenter() {
        return new ToManageListPresenter();
    }


    @Override
    public void showError(String errMsg) {
        // onFinish follows onError, as it follows onSuccess below, so the load cycle is closed
        // on failure too.
        recyclerView.getBbsExecuteListener().onError(errMsg);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showMemberList(@NotNull List<? extends ToManageList.MemberListBean> memberListBeanList) {
        recyclerView.getBbsExecuteListener().onSuccess(memberListBeanList);
        recyclerView.getBbsExecuteListener().onFinish();
    }
}
