/*
 * Lists the store's comments page by page, filtered by staff member, time order, unanswered only
 * and low scores. Each filter control changes a field and calls applyFilterState, which updates
 * the filter views and refreshes the list. The list's refresh and load-more both call
 * requestComments, which passes the current page and all filters to the presenter. Results come
 * back through setCommentList, showStoreUsers and showReply. The staff list is fetched only when
 * the staff filter is tapped with none cached, and choosing an entry reloads the list.
 */
package com.telvivio.businessbase;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.common3.TitleBarHelper;
import router.RoutePath;
import statusbar.StatusBarHelper;
import ui.scroll.DensityUtils;

/**
 * The store's comments, filtered by the staff member they are about, time order, unanswered and
 * low scores; a comment can be answered from its row.
 */
@RoutePath(path = "storecomment")
public class SdeerStoreCommentActivity extends BSBaseActivity<SdeerStoreCommentView, SdeerStoreCommentPresenter> implements SdeerStoreCommentView {

    public BBSRecyclerView recyclerView;
    public LTStoreCommentAdapter adapter;
    public PopupWindow userPopup;
    /**
     * Null until the staff list first arrives; it is kept so later taps rebuild the popup without
     * asking the presenter again.
     */
    public List<? extends SdeerOrderUser> users;
    /** The staff member filtered on; the "all" entry sends no staff filter. */
    public SdeerOrderUser filterUser = SdeerOrderUser.instanceAllSdeerUser();
    public boolean isTimeAsc;
    public boolean isNoReply;
    public boolean isNegative;

    @Override
    public SdeerStoreCommentPresenter createPresenter() {
        return new SdeerStoreCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarLayout titleBarLayout = findViewById(R.id.tbl_title);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "门店评价");
        // Each tap flips one filter and goes through applyFilterState, so the views and the list
        // stay in step with the fields.
        findViewById(R.id.cl_time).setOnClickListener(v -> {
            isTimeAsc = !isTimeAsc;
            applyFilterState();
        });
        findViewById(R.id.ll_replay).setOnClickListener(v -> {
            isNoReply = !isNoReply;
            applyFilterState();
        });
        findViewById(R.id.ll_negative_comment).setOnClickListener(v -> {
            isNegative = !isNegative;
            applyFilterState();
        });
        findViewById(R.id.ll_user).setOnClickListener(v -> {
            // Tapping while the popup shows closes it; an empty or missing list is fetched again
            // rather than shown.
            if (userPopup != null && userPopup.isShowing()) {
                userPopup.dismiss();
            } else if (users != null && !users.isEmpty()) {
                showStoreUsers(users);
            } else {
                getPresenter().loadStoreUsers();
            }
        });
        recyclerView = findViewById(R.id.bbs_recyclerView);
        recyclerView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12.0F)));
        adapter = new LTStoreCommentAdapter(this, this);
        // The first load is not automatic: the applyFilterState call at the end of onCreate starts
        // it, after the filter views are set.
        recyclerView.setLoadMoreAdapter(adapter)
                .setShowEmptyTip(true)
                .setRefreshEnabled(true)
                .setAutoLoadFirstPage(false)
                .setInitPage(1)
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void requestData(boolean isRefresh) {
                        // Refresh and load-more send the same request. The page comes from the
                        // recycler's current page, and isRefresh is not used.
                        requestComments();
                    }

                    @Override
                    public void loadMore() {
                        requestComments();
                    }
                })
                .start();
        applyFilterState();
    }

    /** Shows the filters as chosen and loads the first page again. */
    private void applyFilterState() {
        findViewById(R.id.cl_time).setSelected(isTimeAsc);
        findViewById(R.id.iv_time_up).setSelected(isTimeAsc);
        findViewById(R.id.iv_time_down).setSelected(isTimeAsc);
        findViewById(R.id.ll_replay).setSelected(isNoReply);
        highlight(findViewById(R.id.tv_no_reply), isNoReply);
        findViewById(R.id.ll_negative_comment).setSelected(isNegative);
        highlight(findViewById(R.id.tv_negative_comment), isNegative);
        ((TextView) findViewById(R.id.tv_user_current)).setText(filterUser.empName);
        recyclerView.onRefresh();
    }

    private void highlight(TextView textView, boolean on) {
        textView.setTextColor(Color.parseColor(on ? "#584DFF" : "#666666"));
        textView.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    private void requestComments() {
        // The all entry is recognised by its empCode and sent as null, meaning no staff filter.
        SdeerOrderUser user = SdeerOrderUser.isDefaultAll(filterUser.empCode) ? null : filterUser;
        getPresenter().loadComments(recyclerView.getCurrentPage(), user, isTimeAsc, isNoReply, isNegative);
    }

    @Override
    public void setCommentList(List<? extends StoreCommentModel> list) {
        // A null list becomes an empty one, so the recycler still gets onSuccess before onFinish.
        recyclerView.getBbsExecuteListener().onSuccess(list == null ? new ArrayList<StoreCommentModel>() : list);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showStoreUsers(List<? extends SdeerOrderUser> list) {
        users = list;
        // A new popup is built on every call, so the current choice is marked afresh.
        View view = getLayoutInflater().inflate(R.layout.store_layout_user_filter_popup_window, null);
        userPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        userPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView allText = view.findViewById(R.id.tv_user_filter_all);
        allText.setText(SdeerOrderUser.instanceAllSdeerUser().empName);
        allText.setOnClickListener(v -> applyUserFilter(SdeerOrderUser.instanceAllSdeerUser()));
        FlexboxLayout container = view.findViewById(R.id.fl_user_filter_container);
        // Four names a row across the screen less the popup's margins.
        int itemWidth = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPxGlobal(60.0F)) / 4;
        for (SdeerOrderUser user : list) {
            View itemView = getLayoutInflater().inflate(R.layout.storecomment_layout_user_filter_item, container, false);
            // On a 1080 px wide screen at density 3, (1080 - 180) / 4 gives 225 px per name.
            itemView.getLayoutParams().width = itemWidth;
            TextView name = itemView.findViewById(R.id.tv_name);
            name.setText(user.empName);
            // The staff member currently filtered on is marked by matching empCode.
            if (TextUtils.equals(user.empCode, filterUser.empCode)) {
                name.setTextColor(Color.parseColor("#ED0026"));
            }
            // Each row's listener keeps its own user, so a tap applies that entry.
            itemView.setOnClickListener(v -> applyUserFilter(user));
            container.addView(itemView);
        }
        userPopup.showAsDropDown(findViewById(R.id.ll_filter));
    }

    private void applyUserFilter(SdeerOrderUser user) {
        filterUser = user;
        // userPopup is already set here, since this runs only from rows of the popup built in
        // showStoreUsers.
        userPopup.dismiss();
        applyFilterState();
    }

    /** Adds the reply under the comment it answers. */
    @Override
    public void showReply(String commentId, StoreCommentReplay replay) {
        // Searches only the comments the adapter holds; a reply to a comment that is not loaded is
        // dropped.
        for (StoreCommentModel comment : adapter.getData()) {
            if (TextUtils.equals(commentId, comment.id)) {
                // The first reply needs a new list, since replies may be null.
                if (comment.replies == null) {
                    comment.replies = new ArrayList<>();
                }
                comment.replies.add(replay);
                // The whole list is redrawn, and the search stops at the first matching id.
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void replyComment(String objectId, String commentId, String content) {
        // Only forwards the reply to the presenter; the row changes only when showReply adds it.
        getPresenter().replyComment(objectId, commentId, content);
    }
}
