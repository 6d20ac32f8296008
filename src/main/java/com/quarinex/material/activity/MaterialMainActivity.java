/*
 * Material home screen: a pull-to-refresh, two-column grid whose title bar and status strip fade
 * in as the list scrolls, while a top background view is shifted up with the content. onCreate
 * sets up the title bar, scroll and refresh listeners and the grid, then asks the presenter for
 * home data, which returns through showHomeData or error. Both of those end the refresh indicator.
 * The field totalDy is shared by two listeners: the list scroll listener lowers it as content
 * moves up, and the refresh header listener resets it to zero whenever the header is pulled down.
 */
package com.quarinex.material.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.privilege.Privilege;
import com.quarinex.material.presenter.MaterialMainCMSContract;
import com.quarinex.material.presenter.MaterialMianCMSPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import action.IconActionItem;

import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import router.RoutePath;

import ui.scroll.DensityUtils;

import util.MaterialUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 素材专区-主页
 */
@RoutePath(path = "material_main")
public class MaterialMainActivity extends BSBaseActivity<MaterialMainCMSContract.View, MaterialMainCMSContract.Presenter> implements MaterialMainCMSContract.View {

    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    @BindView(R.id.root_view)
    public ViewGroup rootView;
    @BindView(R.id.view_space)
    public View mSpaceView;
    @BindView(R.id.ll_top_bg)
    public View mTopBgView;
    @BindView(R.id.view_status)
    public View mStatusView;

    public List<Privilege> privilegeList;
    public MaterialHomeAdapter adapter;
    /**
     * Running total of negated scroll deltas since the header was last pulled. It goes negative as
     * content scrolls up and is used as the top margin of mTopBgView.
     */
    public int totalDy = 0;


    @Override
    public int getLayoutId() {
        return R.layout.material_main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup runs before the first load so that adapter and listeners exist when the
        // presenter's result arrives in showHomeData. The first load passes true; later loads pass
        // false.
        super.onCreate(savedInstanceState);
        MaterialUtils.setStatusBarTran(this);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        initTitleBar();
        initListeners();
        initRecyclerView();
        loadPrivileges(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * A login event reloads the home data with showDefaultEmpty false, the same as a pull refresh.
     */
    public void onEventMainThread(LoginEvent event) {
        loadPrivileges(false);
    }

    private void initTitleBar() {
        int statusHeight = MaterialUtils.getStatusBarHeight(this);
        // The status placeholder is given exactly the status bar height, so the title bar sits
        // below the status bar.
        mStatusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        // Adds a history icon 50dp wide and full height. Clicking it calls the onHistoryClick hook
        // first, then routes to "material_record_list".
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "素材专区", new IconActionItem(R.drawable.material_history) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                onHistoryClick();
                Router.getInstance().build("material_record_list").navigation(mContext);
            }
        }, true);
        srlLayout.setDragRate(0.9f);
    }

    /**
     * Empty hook, run just before navigating to the record list.
     */
    public void onHistoryClick() {

    }

    public void initRecyclerView() {
        //不支持上拉加载更多
        srlLayout.setEnableLoadMore(false);

        // Starts with no data; showHomeData fills it through replaceAll.
        adapter = new MaterialHomeAdapter(mContext, null);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // Material items take one of the two columns and any other item spans the full row. For
        // example, data [header, m1, m2, m3] gives header 2 spans, m1 and m2 sharing one row, and
        // m3 starting the next row. The position must be within adapter.getDatas().
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getDatas().get(position) instanceof Material ? 1 : 2;
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(createItemDecoration());
        rvContent.setAdapter(adapter);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // dp values are converted to pixels once, when the decoration is built, and reused for
        // every item.
        int sideSpace = DensityUtils.dpToPxGlobal(6.7f);
        int verticalSpace = DensityUtils.dpToPxGlobal(3.3f);
        int columnSpace = DensityUtils.dpToPxGlobal(1.6f);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                int cols = layoutManager.getSpanCount();
                int spanSize = getSpanSize2(parent, position);
                int spanIndex = getSpanIndex2(parent, position, cols);

                // Half-width items get the 6.7dp side space on their outer edge and 1.6dp on their
                // inner edge, so the gap between columns is 3.2dp. Each also gets 3.3dp below it.
                if (spanSize == 1) {
                    //普通布局
                    if (spanIndex == 0) {
                        outRect.left = sideSpace;
                        outRect.right = columnSpace;
                    }
                    if (spanIndex == 1) {
                        outRect.left = columnSpace;
                        outRect.right = sideSpace;
                    }
                    outRect.bottom = verticalSpace;
                } else {
                    // Full-width items get no spacing at all.
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            }
        };
    }

    private void initListeners() {
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only when the list cannot scroll further up and is not
                // translated above its resting place. Load more is never allowed.
                return !rvContent.canScrollVertically(-1) && rvContent.getTranslationY() >= 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        srlLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshHandle, boolean precent, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(refreshHandle, precent, percent, offset, headerHeight, maxDragHeight);
                // The activity may be finishing, or the binding may already have nulled titleBar;
                // either case skips the update.
                if (MaterialMainActivity.this.isFinishing() || titleBar == null)
                    return;

                // The title bar is hidden while the header is pulled down and shown again when the
                // offset returns to zero.
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                if (offset > 0) {
                    // A pull resets the scroll total and the background margin to zero. It also
                    // grows the spacer to 44dp plus the pull offset. At density 3, a 100px pull
                    // gives 132 + 100 = 232px.
                    totalDy = 0;
                    setTopBgMargin(totalDy);
                    ViewGroup.LayoutParams lp = mSpaceView.getLayoutParams();
                    lp.height = DensityUtils.dpToPxGlobal(44) + offset;
                    mSpaceView.setLayoutParams(lp);
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Scroll distance, in pixels, at which the backgrounds become fully opaque.
            public int scrollThreshold = 300;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Absolute distance scrolled from the top of the list, as opposed to the per-event
                // dy.
                int over = recyclerView.computeVerticalScrollOffset();
                // 标题栏和状态栏背景随滚动距离渐显
                int mAlpha = 0;
                // Alpha rises linearly from 0 to 255 over the threshold. An offset of 150 gives
                // 150/300 = 0.5, and (int)(255 * 0.5) = 127. Anything past 300 stays at 255.
                if (over <= 0) {
                    mAlpha = 0;
                } else if (over <= scrollThreshold) {
                    float precent = (float) over / scrollThreshold;
                    mAlpha = (int) (255 * precent);
                } else {
                    mAlpha = 255;
                }
                if (null != titleBar.getBackground()) {
                    titleBar.getBackground().setAlpha(mAlpha);
                }
                mStatusView.getBackground().setAlpha(mAlpha);

                Log.d("mylog", " onScrolled:    over: " + over + "   totalDy : " + totalDy);
                // Scrolling content up gives a positive dy, so totalDy falls. After scrolling up
                // 40px and then 30px, totalDy is -70 and the background's top margin becomes -70.
                // The margin is only applied while the total is negative.
                totalDy -= dy;
                if (totalDy < 0) {
                    setTopBgMargin(totalDy);
                }
            }
        });

        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reloads data. showHomeData or error then stops the indicator.
                loadPrivileges(false);
            }
        });

    }

    public void loadPrivilegesWithListener(boolean showDefaultEmpty, View.OnClickListener emptyListener) {
        // Passes the empty-state listener on to the presenter's loadPrivileges. This is a
        // different call from the one used by loadPrivileges below.
        mPresenter.loadPrivileges(showDefaultEmpty, emptyListener);
    }

    private void loadPrivileges(boolean showDefaultEmpty) {
        // Despite the method name, this requests the home data. The result arrives in showHomeData
        // or error.
        mPresenter.loadHomeData(showDefaultEmpty);
    }

    private void setTopBgMargin(int margin) {
        Log.d("mylog", " onScrolled:    上滑margin： -" + margin + "  totalDy: " + totalDy);
        // mTopBgView's layout params must be margin params, or the cast fails.
        ViewGroup.MarginLayoutParams topLayoutParams = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        // Layout params are reassigned only when the margin actually changes, so identical scroll
        // ticks do not trigger a new layout.
        if (topLayoutParams.topMargin != margin) {
            topLayoutParams.topMargin = margin;
            mTopBgView.setLayoutParams(topLayoutParams);
        }
    }

    /**
     * Returns the span size from the grid's lookup, 1 for staggered or linear managers, and -1 for
     * any other manager or none. The grid check must come first, because GridLayoutManager is also
     * a LinearLayoutManager.
     */
    public int getSpanSize2(RecyclerView parent, int position) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanSize = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanSize = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(position);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanSize = 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanSize = 1;
        }
        return spanSize;
    }

    /**
     * Returns the column index from the grid's lookup. For a staggered manager it uses pos %
     * spanCount, so position 5 of 2 columns gives 1. A linear manager gives 0, and anything else
     * gives -1.
     */
    public int getSpanIndex2(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanIndex = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanIndex = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(pos, spanCount);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanIndex = pos % spanCount;

        } else if (layoutManager instanceof LinearLayoutManager) {
            spanIndex = 0;
        }
        return spanIndex;
    }


    @Override
    public void showHomeData(List<?> data) {
        // Stops the refresh indicator before swapping in the new list. The list mixes Material
        // items with full-width items.
        srlLayout.finishRefresh();
        adapter.replaceAll(data);
    }

    @Override
    public void setPrivilegeList(List<Privilege> privilegeList) {
        this.privilegeList = privilegeList;
    }

    @Override
    public void error(Throwable e) {
        // A failed load also stops the indicator, then shows the exception message as a toast.
        srlLayout.finishRefresh();
        showToast(e.getMessage());
    }

    @Override
    public MaterialMainCMSContract.Presenter createPresenter() {
        return new MaterialMianCMSPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();
        // referUrl stays null when there is no intent or no "key_refer_url" extra. It is then
        // reported with this screen's class name on every resume.
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialMainActivity",
                "com.quarinex.material.activity.MaterialMainActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);

    }
}
