/*
 * Shows the pending-reply list in a fragment and acts as its view for the presenter. Setup finds
 * the recycler, copies an optional tag from the arguments, then attaches the adapter and request
 * callbacks, which load the first page automatically. Every load, whether first, refresh or after
 * a successful reply, asks the presenter for the whole list, and the result replaces the adapter's
 * contents. Replies typed in the adapter's dialog come back here and are passed to the presenter.
 */
package com.telvivio.businessbase;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.ui.fragment.TLRBaseFragment;
import com.quarinex.common.view.bbsview.BBSRecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import bbs.list.ListLoadCallback;
import ui.scroll.DensityUtils;
import router.RoutePath;

@RoutePath(path = "pendingreplylistfragment")
public class PendingReplyListFragment extends TLRBaseFragment<PendingReplyListView, PendingReplyListPresenter> implements PendingReplyListView {
    public PendingReplyListAdapter adapter;
    public BBSRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pending_reply_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (BBSRecyclerView) findViewById(R.id.bbs_recyclerView);
        // The "wb_recycler_view_tag" argument becomes the recycler's tag; without arguments the
        // tag is left unset.
        if (getArguments() != null) {
            String tag = getArguments().getString("wb_recycler_view_tag");
            recyclerView.setTag(tag);
        }
        setupRecyclerView();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupRecyclerView() {
        adapter = new PendingReplyListAdapter(getActivity(), this);
        // Adds 12dp of spacing between rows.
        recyclerView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12.0F)));
        recyclerView.setLoadMoreAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(getActivity()))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true)
                .setInitPage(1)
                .setExecuteListener(new ListLoadCallback(recyclerView))
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void requestData(boolean isRefresh) {
                        // Refresh and first load both fetch the full list; no page number is sent.
                        getPresenter().loadPendingReplyList();
                    }

                    @Override
                    public void loadMore() {

                    }
                })
                .start();
    }

    @Override
    public void replyComment(String commentId, String id, String content) {
        getPresenter().replyComment(commentId, id, content);
    }

    @NotNull
    @Override
    public PendingReplyListPresenter createPresenter() {
        return new PendingReplyListPresenter();
    }

    @Override
    public void onReplySuccess(String commentId, StoreCommentReplay o) {
        // A successful reply reloads the whole list so the answered comment is refreshed.
        getPresenter().loadPendingReplyList();
    }

    @Override
    public void showPendingReplyList(List<PendingReplyList.ContentListBean> contentList) {
        // The adapter is cleared first so the success callback fills it with only the new list
        // instead of appending.
        adapter.clear(true);
        recyclerView.getBbsExecuteListener().onSuccess(contentList);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showListError(String errorMsg) {
        // Errors end the load the same way as success, with onFinish after the result.
        recyclerView.getBbsExecuteListener().onError(errorMsg);
        recyclerView.getBbsExecuteListener().onFinish();
    }
}
