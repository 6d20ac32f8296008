/*
 * Base activity showing a paged list inside a swipe-refresh RecyclerView, switching between a
 * loading view, an empty or network-error view and the list. onCreate runs init, which builds the
 * adapter, change observer, data source and callback, then initView, which finds the views and
 * attaches the adapter, then requests the first page. The callback records currentPage and
 * totalPages, appends the returned items to the adapter and ends the refresh. Every adapter
 * notification reaches showContent through the registered observer. Subclasses supply the adapter,
 * data source and title, and can override hooks such as isZeroBasedPaging, isRefreshEnable and
 * onItemSelected.
 */
package com.quarinex.component.base;

import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common2.ImageFileUtils;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;

import java.util.List;

/**
 * 列表基类
 *
 */
@Deprecated
public abstract class ItemListActivity<T> extends KidBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ItemAdapter.OnItemClickListener, ItemAdapter.OnItemLongClickListener {
    public View emptyView;
    public FrameLayout loadingLayout;
    public RecyclerView.AdapterDataObserver adapterObserver;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ItemAdapter<T> adapter;
    /**
     * destroyed makes late callbacks return early; resumed decides whether view switches fade in;
     * contentShown records whether the last showContent call showed content (true) or loading
     * (false).
     */
    public boolean destroyed, resumed, contentShown;
    /**
     * Page size sent with every getPageData request.
     */
    public final int pageSize = 20;
    public int currentPage, totalPages;
    public final int pageStartIndex = 0;
    public final int pageStepOffset = pageStartIndex + 1;
    public PageDataSource<T> dataLoader;
    public PageLoadCallback<T> dataCallback;
    public View netErrorView;

    public ItemAdapter<T> getAdapter() {
        return adapter;
    }

    public abstract ItemAdapter<T> createAdapter();

    public abstract PageDataSource<T> createDataLoader();

    /**
     * Picks the first page loadData requests: 0 when true, 1 by default.
     */
    public boolean isZeroBasedPaging() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        // Order matters: initView attaches the adapter built in init, and initData needs the data
        // source and callback from init.
        init();
        initView();
        initData();
    }

    public View wrapEmptyLayout(LinearLayout emptyLayout) {
        return emptyLayout;
    }

    public void init() {
        adapterObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                // Each notifyDataSetChanged re-evaluates which view is visible, fading only while
                // the activity is resumed.
                showContent(true, resumed);
            }
        };
        adapter = createAdapter();
        adapter.registerAdapterDataObserver(adapterObserver);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        dataLoader = createDataLoader();
        createDataCallback();
    }

    private void initData() {
        loadData(dataCallback);
    }

    public void loadData(PageLoadCallback<T> callback) {
        // Always requests the first page; onRefresh reloads through this path.
        loadPage(isZeroBasedPaging() ? 0 : 1, callback);
    }

    public void loadPage(int pageIndex, PageLoadCallback<T> callback) {
        dataLoader.getPageData(pageIndex, pageSize, callback);
    }

    public boolean hasMorePages() {
        // Example: page 2 with total 3 returns true; the callback's page and total must use the
        // same numbering.
        return totalPages > currentPage;
    }

    public void finishRefresh() {
        if (!destroyed && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            // Re-evaluates the visible view once the spinner stops.
            showContent(true, resumed);
        }
    }

    public boolean isRefreshEnable() {
        return false;
    }

    public void initView() {

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srf_layout);
        refreshLayout.setColorSchemeResources(R.color._FF397E);
        refreshLayout.setOnRefreshListener(this);
        // The swipe gesture is off unless a subclass overrides isRefreshEnable; the tv_refresh
        // button still calls onRefresh.
        refreshLayout.setEnabled(isRefreshEnable());
        emptyView = findViewById(R.id.fl_list_empty);
        View emptyLayout = findViewById(R.id.ll_list_empty);
        // A subclass can wrap the empty layout; the result is what showEmptyState toggles.
        this.emptyLayout = wrapEmptyLayout((LinearLayout) emptyLayout);
        netErrorView = findViewById(R.id.ll_list_empty_net);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVerticalScrollBarEnabled(isScrollBarEnabled());
        recyclerView.setAdapter(adapter);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Unlike the back and refresh views below, the title view is used without a null check, so
        // the layout must contain it.
        tv_title.setText(getTitleText());
        bindClickListeners();

    }

    private void bindClickListeners(){

        View iv_back = findViewById(R.id.iv_back);
        if (null != iv_back){
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        View tv_refresh = findViewById(R.id.tv_refresh);
        if (null != tv_refresh){
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });

        }

    }

    public boolean isScrollBarEnabled() {
        return false;
    }

    public abstract String getTitleText();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so callbacks still in flight return early.
        destroyed = true;
        if (adapterObserver != null) {
            // The adapter came from init, so it is non-null here.
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        adapterObserver = null;

        adapter.setOnItemClickListener(null);
        adapter.setOnItemLongClickListener(null);
        adapter = null;
        dataLoader = null;
        recyclerView = null;
        refreshLayout = null;

    }

    public boolean isPageDestroyed() {
        return destroyed;
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Footer rows have no listeners, so position here always indexes a real item.
        onItemSelected(position, getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return onItemLongSelected(position, getAdapter().getItem(position));
    }

    public void onItemSelected(int position, T data) {
    }

    public boolean onItemLongSelected(int position, T data) {
        return false;
    }



    public static boolean checkDestroyed(ItemListActivity activity) {

        return activity.destroyed;
    }

    /**
     * Raw types, so the items' element type is not checked against T.
     */
    public static void deliverItems(ItemListActivity activity, List items) {
        activity.onDataLoaded(items);
    }

    private void onDataLoaded(List<T> items) {

        // A page arriving after onDestroy has no adapter to fill.
        if (destroyed || adapter == null) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            // Items are appended after those already in the adapter.
            adapter.addItems(items);
        }
        updateFooter(items);
        // Fires the observer, which calls showContent.
        adapter.notifyDataSetChanged();
    }

    public void updateFooter(List<T> items) {
        if (destroyed || adapter == null) {
            return;
        }
        // The footer shows only when the page returned at least 10 items and more pages remain: 20
        // items on page 1 of 3 show it, 8 items hide it.
        boolean isLoadMore = items != null && items.size() >= 10;
        adapter.showFooterView(isLoadMore && hasMorePages());
        adapter.notifyDataSetChanged();
    }

    public static boolean isResumed(ItemListActivity activity) {
        return activity.resumed;
    }

    /**
     * A change of isEnable switches between loading and content (list or empty view) and is the
     * only case that animates; a repeated true call just swaps list and empty view by the current
     * item count. Example: loading shown, then true with 0 items fades in the empty view.
     */
    public ItemListActivity<T> showContent(boolean isEnable, boolean isAnim) {

        if (isEnable != contentShown) {

            contentShown = isEnable;
            if (isEnable) {
                if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                    hideView(loadingLayout).hideView(emptyView).setViewAnimated(recyclerView, isAnim).showView(recyclerView);
                } else {
                    hideView(loadingLayout).hideView(recyclerView).setViewAnimated(emptyView, isAnim).showView(emptyView);
                }
            } else {
                hideView(recyclerView).hideView(emptyView).setViewAnimated(loadingLayout, isAnim).showView(loadingLayout);
            }
        } else if (isEnable) {
            if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                hideView(emptyView).showView(recyclerView);
            } else {
                hideView(recyclerView).showView(emptyView);
            }

        }
        return this;
    }

    /**
     * A fade-in runs only when isAnim is true; otherwise any running animation on the view is
     * cleared.
     */
    private ItemListActivity<T> setViewAnimated(View v, boolean isAnim) {
        if (v != null) {
            if (isAnim) {
                Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                v.startAnimation(anim);
            } else {
                v.clearAnimation();
            }
        }
        return this;
    }

    private ItemListActivity<T> showView(View v) {

        ImageFileUtils.toggleViewVisibility(v, false);
        return this;

    }

    private ItemListActivity<T> hideView(View v) {

        ImageFileUtils.toggleViewVisibility(v, true);
        return this;

    }


    public View emptyLayout;

    /**
     * Chooses which of the two empty-state views is visible: the network-error view or the plain
     * empty layout.
     */
    public void showEmptyState(boolean isNetError) {
        if (isNetError) {
            hideView(emptyLayout).showView(netErrorView);
        } else {
            hideView(netErrorView).showView(emptyLayout);
        }
    }

    public void createDataCallback() {
        dataCallback = new PageLoadCallback<T>() {

            @Override
            public void onSuccess(int page, int total, List<T> items) {
                if (checkDestroyed(ItemListActivity.this)) {
                    return;
                }
                // Paging numbers are stored before delivery so updateFooter's hasMorePages uses
                // the new page.
                currentPage = page;
                totalPages = total;
                deliverItems(ItemListActivity.this, items);
                showEmptyState(false);
                // Stops the spinner and shows content or the empty view.
                finishRefresh();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(KidException e) {
                if (checkDestroyed(ItemListActivity.this)) {
                    return;
                }
                // The exception's network flag picks which empty-state view shows; items already
                // in the adapter stay.
                showEmptyState(e.isNetError());
                finishRefresh();
            }
        };
    }
}
