/*
 * Base for fragments that show one page-loaded list in a RecyclerView inside a pull-to-refresh
 * layout, switching among a loading view, an empty view and the list. onCreate builds the adapter,
 * data source and shared callback, and onViewCreated wires the views. The first page is requested
 * only once the fragment is both prepared (activity created) and visible to the user. The data
 * source answers through mInitCallback, which records page counters, appends results to the
 * adapter, picks the network or plain empty view and calls loadDone to reveal the list. The
 * mIsDestroyed and isAdded checks in each callback step drop answers that arrive after the
 * fragment is gone.
 */
package com.quarinex.component.base;

import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ImageFileUtils;

import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class ItemListFragment<T> extends KidBaseFragment implements ItemAdapter.OnItemClickListener, ItemAdapter.OnItemLongClickListener {
    /**
     * mCurrentPage and mTotalPage are set only from a successful callback and compared by hasMore;
     * both start at 0, so hasMore is false before the first load.
     */
    public int mCurrentPage;
    public int mTotalPage;
    public RecyclerView mRecycleView;
    public SmartRefreshLayout refreshLayout;
    public ItemAdapter<T> mAdapter;
    /**
     * Set in onDestroy and checked together with isAdded before any callback or observer touches
     * views.
     */
    public boolean mIsDestroyed;
    /**
     * Last state passed to setListShown; it starts false, so the first setListShown(true) takes
     * the full transition path that also hides the loading view.
     */
    public boolean mListShown;
    /**
     * Set in onActivityCreated; until then initData and onRefresh request nothing.
     */
    public boolean mIsPrepared;
    /**
     * Set only after a successful first page, so a failed load is tried again when the fragment
     * next becomes visible.
     */
    public boolean mHasLoadOnce;

    public RecyclerView.AdapterDataObserver mDataSetObserver;
    public FrameLayout mFlLoadingView;
    public TextView mTvRefresh;

    public View mEmptyView;
    public View mEmptyDataView;   // 普通的空列表提示
    public View mEmptyNetView;
    public PageDataSource<T> mService;
    public PageLoadCallback<T> mInitCallback;

    /**
     * Returned by getPageSize; subclasses override getPageSize rather than this constant to change
     * the request size.
     */
    public static final int PAGE_SIZE = 20;
    public final int PAGE_SIZE_4_RECOMMEND = 6;
    public final int PAGE_INDEX_FROM_ZERO = 0;
    public final int PAGE_INDEX_FROM_ONE = 1;

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Chooses the first page index sent by getPageData(callback): false gives 0, true gives 1.
     */
    public boolean isIndexFromOne() {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecycleView;
    }

    public boolean isVerticalScrollBarEnabled() {
        return false;
    }

    public void onUserVisible() {
        initData();
    }

    public void onUserInVisible() {
    }

    /**
     * Called from both onActivityCreated and the visible hint, so whichever of the two happens
     * last triggers the load, and later calls do nothing once mHasLoadOnce is set.
     */
    private void initData() {
        if (getUserVisibleHint() && mIsPrepared && !mHasLoadOnce) {
            getPageData(mInitCallback);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before onActivityCreated; initData then waits for mIsPrepared.
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInVisible();
        }
    }

    public ItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    public PageLoadCallback<T> getInitCallback() {
        return mInitCallback;
    }

    /**
     * Example: currPage 2 with totalPage 3 gives true; currPage 3 with totalPage 3 gives false.
     */
    public boolean hasMore() {
        return mTotalPage > mCurrentPage;
    }


    /**
     * @param pageIndex 页码
     * @param callback  加载回调
     */
    public void getPageData(int pageIndex, PageLoadCallback<T> callback) {
        // Page size comes from getPageSize so subclass overrides apply; results come back through
        // the callback.
        this.mService.getPageData(pageIndex, getPageSize(), callback);
    }

    /**
     * 默认页码从0开始
     */
    public void getPageData(PageLoadCallback<T> callback) {
        this.getPageData(
                isIndexFromOne() ? PAGE_INDEX_FROM_ONE : PAGE_INDEX_FROM_ZERO,
                callback);
    }

    public void buildCallback() {
        mInitCallback = new PageLoadCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int currPage, int totalPage, List<T> results) {
                // Counters are stored before onInitSuccess so that hasMore, read inside
                // showFooterViewIfNeed, already sees the new totals.
                if (!mIsDestroyed && isAdded()) {
                    mCurrentPage = currPage;
                    mTotalPage = totalPage;
                    onInitSuccess(results);
                    beforeLoadDone(false);
                    loadDone();
                    // Set last so only a completed success stops later initData calls.
                    mHasLoadOnce = true;
                }
            }

            @Override
            public void onFail(KidException e) {
                if (!mIsDestroyed && isAdded()) {
                    // A failure leaves counters and items untouched; only the empty view variant
                    // is switched before the list state is refreshed.
                    beforeLoadDone(e.isNetError());
                    loadDone();
                }
            }
        };
    }

    /**
     * Appends results after the adapter's existing items; nothing is removed here.
     */
    private void onInitSuccess(List<T> results) {
        if (mIsDestroyed || !isAdded()) {
            return;
        }
        if (null == mAdapter) {
            return;
        }

        int startPosition = 0;
        // Snapshot of the items before appending, used to find where the new range starts.
        List<T> datas = new ArrayList<>(mAdapter.getItems());
        if (results != null && !results.isEmpty()) {
            mAdapter.addItems(results);
        }
        this.showFooterViewIfNeed(results);

        if (results == null || results.isEmpty()) {
            // No new rows: a full refresh, which also reaches the data observer's onChanged.
            mAdapter.notifyDataSetChanged();
        } else {
            // Example: 20 existing items and 20 results notify an insert at positions 20 to 39;
            // with no earlier items the start is 0.
            startPosition = datas.isEmpty() ? 0 : datas.size();
            mAdapter.notifyItemRangeInserted(startPosition, results.size());
        }
    }

    /**
     * Stops the pull-to-refresh indicator and reveals the list or empty view; the fade is animated
     * only while the fragment is resumed.
     */
    public void loadDone() {
        if (mIsDestroyed || !isAdded()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        setListShown(true, isResumed());
    }

    /**
     * 根据是否网络错误切换空视图
     *
     * @param error 是否网络错误
     */
    public void beforeLoadDone(boolean error) {
        // Runs before loadDone so the right variant is already set inside mEmptyView when
        // setListShown makes it visible.
        if (error) {
            hide(mEmptyDataView).show(mEmptyNetView);
        } else {
            hide(mEmptyNetView).show(mEmptyDataView);
        }
    }

    /**
     * The footer is requested only when this batch brought items and more pages remain; an empty
     * batch hides it even if totalPage exceeds currentPage.
     */
    public void showFooterViewIfNeed(List<T> results) {
        if (mIsDestroyed || !isAdded()) {
            return;
        }

        if (mAdapter != null && needShowFooter()) {
            boolean notLoadFully = results != null && !results.isEmpty();
            mAdapter.showFooterView(notLoadFully && hasMore());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses return false to leave the footer untouched.
     */
    public boolean needShowFooter() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only onChanged is overridden, so it reacts to notifyDataSetChanged; range notifications
        // such as notifyItemRangeInserted don't reach it.
        mDataSetObserver = new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                super.onChanged();
                if (!mIsDestroyed && isAdded()) {
                    setListShown(true, isResumed());
                }
            }
        };
        // Adapter and data source are created before any view exists, so createAdapter and
        // createService must not rely on views; the adapter is attached to the RecyclerView later
        // in onViewCreated.
        mAdapter = createAdapter();
        mAdapter.registerAdapterDataObserver(mDataSetObserver);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        mService = createService();
        // The callback built here serves every getPageData call made by this class.
        buildCallback();
    }

    /**
     * 创建空数据视图
     */
    public View createEmptyView(LinearLayout parent) {
        // The default returns the container itself, so the layout's own empty content is used;
        // subclasses can inflate into parent and return their view.
        return parent;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * 创建Item动画 默认为系统自带的
     */
    public RecyclerView.ItemAnimator createItemAnimation() {
        return new DefaultItemAnimator();
    }

    /**
     * 子类创建适配器
     */
    public abstract ItemAdapter<T> createAdapter();

    public abstract PageDataSource<T> createService();


    public boolean isRefreshEnable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; refresh_layout may be missing, which later
        // code tolerates through null checks.
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    ItemListFragment.this.onRefresh();
                }
            });
            // Pull-to-refresh stays disabled unless a subclass overrides isRefreshEnable.
            refreshLayout.setEnableRefresh(isRefreshEnable());
        }

        this.mEmptyView = view.findViewById(R.id.fl_list_empty);
        this.mEmptyDataView = createEmptyView((LinearLayout) view.findViewById(R.id.ll_list_empty));
        this.mEmptyNetView = view.findViewById(R.id.ll_list_empty_net);

        // Unlike the other views, the RecyclerView is used without a null check, so the layout
        // must contain recycler_view.
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecycleView.setLayoutManager(createLayoutManager(getActivity()));
        mRecycleView.setItemAnimator(createItemAnimation());
        mRecycleView.setVerticalScrollBarEnabled(isVerticalScrollBarEnabled());
        mRecycleView.setAdapter(mAdapter);

        mFlLoadingView = (FrameLayout) view.findViewById(R.id.fl_loading_layout);
        mTvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
        // The retry text, when present, reuses onRefresh.
        bindListener();
    }

    private void bindListener() {
        if (mTvRefresh != null) {
            mTvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so callbacks still in flight are ignored by their mIsDestroyed checks.
        mIsDestroyed = true;
        if (mDataSetObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataSetObserver);
        }

        if (mRecycleView != null) {
            mRecycleView.clearAnimation();
            mRecycleView.clearOnScrollListeners();
        }
        if (mEmptyView != null) {
            mEmptyView.clearAnimation();
        }
        if (mFlLoadingView != null) {
            mFlLoadingView.clearAnimation();
        }

        // Releases adapter, data source and views; reads of these fields after destroy see null.
        mDataSetObserver = null;
        if (null != mAdapter) {
            mAdapter.setOnItemClickListener(null);
            mAdapter.setOnItemLongClickListener(null);
            mAdapter = null;
        }
        mService = null;
        mRecycleView = null;
        refreshLayout = null;
    }

    /**
     * Reloads the first page through the same callback; skipped while hidden or before
     * onActivityCreated, and unlike initData it ignores mHasLoadOnce.
     */
    public void onRefresh() {
        if (getUserVisibleHint() && mIsPrepared) {
            getPageData(mInitCallback);
        }
    }

    public void onListItemClick(int pos, T item) {
    }

    public boolean onListItemLongClick(int pos, T item) {
        return false;
    }


    @Override
    public void onItemClick(View v, int position) {
        // Resolves the adapter item at the clicked position and hands both to the overridable
        // hook.
        onListItemClick(position, getAdapter().getItem(position));
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return onListItemLongClick(position, getAdapter().getItem(position));
    }

    /**
     * show passes false and hide passes true to ImageFileUtils.toggleViewVisibility; both return
     * this so calls can be chained.
     */
    private ItemListFragment<T> show(View view) {
        ImageFileUtils.toggleViewVisibility(view, false);
        return this;
    }

    private ItemListFragment<T> hide(View view) {
        ImageFileUtils.toggleViewVisibility(view, true);
        return this;
    }

    /**
     * With animate false, any running animation on the view is cleared instead of starting the
     * fade.
     */
    private ItemListFragment<T> fadeIn(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    public ItemListFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isAdded()) {
            return this;
        }
        // No state change: when shown, re-pick list or empty view from the current items without
        // fading; when hidden, nothing is done.
        if (shown == mListShown) {
            if (shown) {
                if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                    hide(mEmptyView).show(mRecycleView);
                } else {
                    hide(mRecycleView).show(mEmptyView);
                }
            }
            return this;
        }
        mListShown = shown;
        if (shown) {
            if (mAdapter != null && mAdapter.getItems() != null && !mAdapter.getItems().isEmpty()) {
                // Items present: loading and empty views are hidden and the list fades in.
                hide(mFlLoadingView).hide(mEmptyView).fadeIn(mRecycleView, animate).show(mRecycleView);
            } else {
                hide(mFlLoadingView).hide(mRecycleView).fadeIn(mEmptyView, animate).show(mEmptyView);
            }
        } else {
            // Hiding the list brings the loading view back in place of both list and empty view.
            hide(mRecycleView).hide(mEmptyView).fadeIn(mFlLoadingView, animate).show(mFlLoadingView);
        }
        return this;
    }

    public boolean hasDestroyed() {
        return mIsDestroyed;
    }

}
