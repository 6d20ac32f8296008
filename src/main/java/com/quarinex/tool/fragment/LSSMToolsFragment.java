/*
 * Runs the tool home page: the presenter loads a menu model and showMenuData spreads it across the
 * list adapter, the entrance layout, four entrance icons and the sticky tab strip. Three
 * RecyclerView scroll listeners read that model to show the sticky tab and keep its selection in
 * step with the list. An AppBarLayout offset listener swaps the search field for the compact menu
 * as the header collapses. Tab selection scrolls the list to the matching section. Clicks either
 * route through Router or report to Monitor. onActivityCreated must run initView before the first
 * load, because bindEntranceMenus indexes the four icons that initView collects.
 */
package com.quarinex.tool.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.ELSARIOToolsAdapter;
import com.quarinex.tool.event.TabChangeEvent;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.ELSARIOToolsItemModel;
import com.quarinex.tool.model.ELSARIOToolsMenuModel;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.ELSARIOToolsTabItemModel;
import com.quarinex.tool.model.ELSARIOToolsTabModel;
import com.quarinex.tool.presenter.ELSARIOToolsContract;
import com.quarinex.tool.presenter.LSSMToolsPresenter;
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout;
import com.quarinex.tool.view.ELSARIOToolsEntranceLayout;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;
import com.quarinex.component.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common2.DisplayUtil;

import app.config7.AppConfig;

import app.core2.ServiceHub;

import app.transform.RoundedCornerTransformation;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.bumptech.glide.Glide;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import app.retry.TextCallback;
import app.retry.TextHandler;

import router.RoutePath;

import statusbar.StatusBarHelper;

import ui.scroll.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract view for the presenter and receives tab events from both the adapter's
 * embedded tabs and the sticky tab strip. It also takes menu item clicks, and its text callbacks
 * feed the Monitor reports in onText.
 */
@RoutePath(path = "apphomepage")
public class LSSMToolsFragment extends BSBaseFragment<ELSARIOToolsContract.View, LSSMToolsPresenter>
    implements ELSARIOToolsContract.View, ELSARIOToolsTabLayout.OnTabSelectedListener, ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener, TextCallback, TextHandler {

    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    @BindView(R2.id.appbar)
    public AppBarLayout appBar;
    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R2.id.emptyLayout)
    public EmptyLayout emptyLayout;
    @BindView(R2.id.el_entrance)
    public ELSARIOToolsEntranceLayout elEntrance;
    /**
     * Sticky copy of the section tabs. The scroll listeners show or hide it and set its selection,
     * and selecting a tab in it scrolls the list without collapsing the app bar.
     */
    @BindView(R2.id.sticky_tab_layout)
    public ELSARIOToolsTabLayout stickyTabLayout;
    @BindView(R2.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.rl_title)
    public RelativeLayout rl_title;
    /**
     * Together with the next three icons, this is collected in order into entranceIcons by
     * initView. bindEntranceMenus fills them from the entrance list.
     */
    @BindView(R2.id.ivEnter1)
    public ImageView ivEnter1;
    @BindView(R2.id.ivEnter2)
    public ImageView ivEnter2;
    @BindView(R2.id.ivEnter3)
    public ImageView ivEnter3;
    @BindView(R2.id.ivEnter4)
    public ImageView ivEnter4;
    @BindView(R2.id.edt_search)
    public TextView edtSearch;
    @BindView(R2.id.iv_search)
    public ImageView ivSearch;
    /**
     * Grows by the pull distance while the refresh header is dragged down, so the content under
     * the header is pushed down with it.
     */
    @BindView(R2.id.mSpaceView)
    public View mSpaceView;
    //內容分類
    public ELSARIOToolsAdapter toolsAdapter;
    //分類菜單集合
    public ELSARIOToolsModel toolsModel;
    //头部高度 （用于计算吸顶Tab的y坐标）
    public int titleBarHeight;
    //总的滚动范围
    public int totalScrollRange;
    //顶部4个入口按钮
    public ArrayList<ImageView> entranceIcons = new ArrayList<>();
    //标准模式头部色块
    @BindView(R2.id.mTopBgView)
    public View mTopBgView;


    @Override
    public LSSMToolsPresenter createPresenter() {
        // Reads "key_appTabCodes" from the arguments, so the fragment must be created with
        // arguments carrying it. onItemClick forwards the same key to the pages it opens.
        return new LSSMToolsPresenter(mContext, getArguments().getString("key_appTabCodes"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_ms_tools;
    }

    @Override
    public int getStatusBarMode() {
        // Returns 2 when the system title bar dark setting is non-empty, otherwise 1.
        // updateStatusBarStyle uses the same check to switch the status bar to dark mode.
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ServiceHub.release(this);
        // Must come before loadData: initView fills entranceIcons and wires the scroll and offset
        // listeners that read toolsModel once data arrives.
        initView();
        toolsAdapter = new ELSARIOToolsAdapter(mContext);
        // Hands this fragment to the adapter as its report target, so report events raised inside
        // list rows end up in this fragment's text callbacks.
        toolsAdapter.setReportClick(this);
        toolsAdapter.setReportNewClick(this);

        // Tabs and menu items drawn inside the list call back into this fragment. Tab events from
        // there go through onTabSelected, which collapses the app bar, unlike the sticky strip.
        toolsAdapter.setOnTabSelectedListener(this);
        toolsAdapter.setOnMenuItemClickListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(toolsAdapter);
        // Only pull-to-refresh is used: load-more and overscroll bounce are off, and the drag is
        // slightly damped.
        srlLayout.setDragRate(0.9F);
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableOverScrollBounce(false);

        emptyLayout.setErrorType(2);
        // Only the first load passes true to clear the cache. Reloads from login, menu-add events
        // and pull-to-refresh pass false.
        loadData(true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginEvent refreshEvent) {
        loadData(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes the menus' pending-task counts each time the fragment becomes shown again.
            // onResume does the same when resumed while not hidden.
            mPresenter.getMenuUntreatedTaskNum();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mPresenter.getMenuUntreatedTaskNum();
        }
        if (getUserVisibleHint()) {
            updateStatusBarStyle();
        }
        // Logs a page-enter event only when the fragment is both not hidden and user-visible. The
        // refer URL comes from the host activity's intent extra and is null when there is no
        // activity or intent.
        if (!isHidden() && getUserVisibleHint()) {
            String referUrl;
            if (getActivity() != null && getActivity().getIntent() != null) {
                referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            } else {
                referUrl = null;
            }
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "onResume", false, new Object[0], null, void.class,
                0, null, null, "01", null, null, null, referUrl);
        }
    }


    /**
     * Shows at most four entrance icons and hides the rest. A list of 6 gives menuSize 4 and all
     * icons shown, a list of 2 shows icons 0 and 1 and sets 2 and 3 to GONE, and a null list hides
     * all four. It relies on entranceIcons holding exactly the four views added in initView.
     */
    public void bindEntranceMenus(List<ELSARIOToolsBaseModel> list) {

        int menuSize = 0;

        if (list != null) {
            menuSize = list.size() > 4 ? 4 : list.size();
        }

        for (int i = 0; i < 4; i++) {
            ImageView entranceIcon = entranceIcons.get(i);
            if (i >= menuSize) {
                entranceIcon.setVisibility(View.GONE);
            } else {
                // Index and model are copied into finals for the click lambda. The report text for
                // the third icon with text "Scan" is "entrance_1_1-3_Scan".
                final int itemIndex = i;
                final ELSARIOToolsBaseModel model = list.get(i);
                Glide.with(mContext)
                    .load(model.getImage())
                    .transform(new RoundedCornerTransformation(mContext))
                    .centerCrop()
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(entranceIcon);

                entranceIcon.setVisibility(View.VISIBLE);

                entranceIcon.setOnClickListener(view -> {
                    Router.getInstance().build(model.getLink()).navigation(mContext);
                    onText("entrance_1_1-" + (itemIndex + 1) + "_" + model.getText());
                });
            }
        }

        // The search icon variant depends on whether a title bar text colour is configured. Either
        // way, tapping it runs the same path as tapping the search field.
        if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
            ivSearch.setImageResource(R.drawable.tool_icon_small_search);
        } else {
            ivSearch.setImageResource(R.drawable.tool_icon_search_new);
        }
        ivSearch.setOnClickListener(view -> this.onViewClicked());
    }

    @OnClick(R2.id.edt_search)
    public void onViewClicked() {
        reportSearchClick();
        if (toolsModel == null) {
            return;
        }

        Router.getInstance().build("lssearchtools")
            .withParcelableArrayList("menuItems", toolsModel.getAllMenu())
            .navigation(mContext);
    }

    @Override
    public void onTextError(String text) {

    }

    @Override
    public void onItemClick(View view, ELSARIOToolsBaseModel model) {
        if (model == null || toolsModel == null) {
            return;
        }

        boolean canSelect = model.getLocalImageRes() > 0;
        //拦截MenuModel
        if (canSelect || TextUtils.isEmpty(model.getPrivilegeType()) || "0".equals(model.getPrivilegeType())) {
            Router.getInstance().build(model.getLink()).withString("key_appTabCodes", getArguments().getString("key_appTabCodes"))
                .withParcelable("behavior_track_model", new BehaviorTrackModel("打开", model.getLimitId(), model.getText())).navigation(mContext);
        } else {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false)
                .show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public boolean canSelectItem(ELSARIOToolsBaseModel menuModel) {
        return false;
    }

    @Override
    public void showMenuData(ELSARIOToolsModel menuData) {
        emptyLayout.setErrorType(4);
        this.toolsModel = menuData;
        List<ELSARIOToolsItemModel> items = this.toolsModel.parseItems();
        toolsAdapter.setTabIndex(this.toolsModel.getTabIndex());
        toolsAdapter.setData(items);

        elEntrance.setEntranceColor(menuData.getEntranceColor());
        elEntrance.setItems(menuData.getEntrance());

        bindEntranceMenus(menuData.getEntrance());

        setTabItems(menuData.getTab());
        stickyTabLayout.setIndex(menuData.getTabIndex() + 2);
    }

    @Override
    public void showContent() {
        // Ends the pull-to-refresh animation once the presenter reports content.
        srlLayout.finishRefresh();
    }

    @Override
    public void showLoadError() {
        emptyLayout.setErrorType(4);
    }


    /**
     * Lets the title bar background reach under the status bar with a transparent colour, and
     * turns on dark status bar mode only when that setting is non-empty. It runs at init, on
     * resume when visible, and on every app bar offset change.
     */
    private void updateStatusBarStyle() {
        //图片顶到状态栏
        StatusBarHelper.setTitleBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, Color.TRANSPARENT, true);
        //改变状态栏颜色
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(getActivity());
        }
    }

    private void initView() {
        updateStatusBarStyle();

        // The entrance layout's top margin grows by the status bar height, so it stays below the
        // status bar area that the title bar now covers.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) elEntrance.getLayoutParams();
        layoutParams.topMargin += statusBarHeight;
        elEntrance.setELSARIOToolsFragmentReportClick(this);
        elEntrance.setLayoutParams(layoutParams);
        srlLayout.setOnRefreshListener(refreshLayout -> refreshData());

        // All three listeners run on every scroll in this order, so the adapter's top height is
        // updated before the sticky tab visibility and selection are worked out.
        rvContent.addOnScrollListener(topHeightScrollListener);
        rvContent.addOnScrollListener(stickyTabScrollListener);
        rvContent.addOnScrollListener(tabSyncScrollListener);

        // Selecting or reselecting in the sticky strip scrolls with preClick true, which leaves
        // the app bar state alone.
        stickyTabLayout.setOnTabSelectedListener(new ELSARIOToolsTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(ELSARIOToolsTabItemModel tabItem, int position) {
                scrollToTab(tabItem, position, true);
            }

            @Override
            public void onTabUnselected(ELSARIOToolsTabItemModel tabItem, int position) {
                LSSMToolsFragment.this.onTabUnselected(tabItem, position);
            }

            @Override
            public void onTabReselected(ELSARIOToolsTabItemModel tabItem, int position) {
                scrollToTab(tabItem, position, true);
            }

        });
        stickyTabLayout.setELSARIOToolsFragmentReportClick(this);
        //头部高度
        titleBarHeight = DisplayUtil.dpToPx(mContext, 44.0F);
        //触发下拉刷新事件时 是否到达顶部
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh starts only when the list cannot scroll further up and is not
                // shifted upward.
                return !rvContent.canScrollVertically(-1) && rvContent.getTranslationY() >= 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        srlLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeader layout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(layout, isDragging, percent, offset, headerHeight, maxDragHeight);
                // While the refresh header is pulled down, the sticky tab and toolbar are hidden.
                // At offset 0 the toolbar comes back, and the sticky tab is left to the scroll
                // listener.
                if (offset > 0) {
                    stickyTabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);


                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                // During the pull, the top colour block's margin is reset to 0 and the spacer
                // becomes 55dp plus the pull offset. For example, a 30px pull adds 30px to the
                // 55dp height.
                if (offset > 0) {
                    applyTopBgMargin(0);
                    ViewGroup.LayoutParams layoutParams = mSpaceView.getLayoutParams();
                    layoutParams.height = DensityUtils.dpToPxGlobal(55.0F) + offset;
                    mSpaceView.setLayoutParams(layoutParams);
                }

            }
        });

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset callbacks can arrive after the fragment is detached or the activity is
            // finishing. Touching views then is skipped.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            int curOffset = Math.abs(verticalOffset);

            //测量一次总的滚动范围
            totalScrollRange = appBarLayout.getTotalScrollRange();

            // The first half of the collapse fades the search field and the second half fades in
            // the compact menu. With a range of 200 and an offset of 50, the search alpha is
            // 1-50/100=0.5. At an offset of 150, the menu alpha is (150-100)/100=0.5 and the
            // entrance alpha is 1-150/200=0.25.
            if (curOffset <= totalScrollRange / 2f) {
                edtSearch.setVisibility(View.VISIBLE);
                llMenu.setVisibility(View.GONE);
                edtSearch.setAlpha(1 - curOffset * 1.0f / (totalScrollRange / 2f));
                updateStatusBarStyle();
            } else {
                llMenu.setVisibility(View.VISIBLE);
                edtSearch.setVisibility(View.GONE);
                llMenu.setAlpha((curOffset - totalScrollRange / 2f) / (totalScrollRange / 2f));
                updateStatusBarStyle();
            }
            float v = curOffset * 1.0f / totalScrollRange;
            elEntrance.setAlpha(1 - v);
            updateStatusBarStyle();

        });

        // This order maps entrance list index 0..3 to these icons in bindEntranceMenus.
        entranceIcons.add(ivEnter1);
        entranceIcons.add(ivEnter2);
        entranceIcons.add(ivEnter3);
        entranceIcons.add(ivEnter4);

    }

    private void setTabItems(ELSARIOToolsTabModel tab) {
        // A missing tab model passes null items to the sticky strip.
        List<ELSARIOToolsTabItemModel> tabItems = tab == null ? null : tab.getItem();
        stickyTabLayout.setItems(tabItems);
    }

    private void applyTopBgMargin(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        // Layout params are reapplied only when the margin actually changes, since setLayoutParams
        // requests a new layout and this runs on every header move.
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            mTopBgView.setLayoutParams(layoutParams);
        }
    }

    private void loadData(boolean clearCache) {
        mPresenter.refresh(clearCache);
    }

    //滚动时同步吸顶Tab的选中位置
    public RecyclerView.OnScrollListener tabSyncScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (lm == null || toolsModel == null || toolsModel.getTab() == null) {
                return;
            }
            // Probes just under the title bar line to find the row sitting beneath the sticky tab.
            // It falls back to the first visible position when no child is there.
            float titleBarHeight = LSSMToolsFragment.this.titleBarHeight + 0.01f;

            int childPostion = lm.findFirstVisibleItemPosition();
            View child = recyclerView.findChildViewUnder(0, titleBarHeight);
            if (child != null) {
                childPostion = recyclerView.getChildLayoutPosition(child);
            }

            ELSARIOToolsItemModel item = toolsAdapter.getItem(childPostion);

            // Only section (menu) rows change the tab. The matching tab is found by object
            // identity, so the tab items must hold the same model instances the adapter lists. The
            // position found goes to the sticky strip and into a TabChangeEvent given to
            // ServiceHub.
            if (item instanceof ELSARIOToolsMenuModel) {
                List<ELSARIOToolsTabItemModel> tabItems = toolsModel.getTab().getItem();

                int tabPositon = 0;
                Iterator<ELSARIOToolsTabItemModel> iterator = tabItems.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getMenuModel() == item) {
                        break;
                    }
                    tabPositon++;
                }
                stickyTabLayout.setTabPosition(tabPositon);
                ServiceHub.register(new TabChangeEvent(tabPositon, tabPositon));
            }
        }
    };

    //滚动时更新列表顶部高度
    public RecyclerView.OnScrollListener topHeightScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The adapter gets the list height minus the title bar on every scroll. For example, a
            // height of 1800 and a title bar of 132 give 1668.
            toolsAdapter.setTopHeight(recyclerView.getHeight() - titleBarHeight);
        }
    };

    //根据滚动位置显示或隐藏吸顶Tab
    public RecyclerView.OnScrollListener stickyTabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (lm == null) {
                return;
            }

            // Probes the very top edge of the list. With tabIndex 3, a top row at position 2 hides
            // the sticky tab and position 3 shows it. A tabIndex of 0 leaves visibility untouched.
            int childPostion = lm.findFirstVisibleItemPosition();
            View child = recyclerView.findChildViewUnder(0, 0.01f);
            if (child != null) {
                childPostion = recyclerView.getChildLayoutPosition(child);
            }

            if (toolsModel != null && toolsModel.getTabIndex() != 0) {
                int visible;
                if (toolsModel.getTabIndex() <= childPostion) {
                    visible = View.VISIBLE;
                } else {
                    visible = View.GONE;
                }

                // A change is posted only when visibility really differs, so a burst of scroll
                // events does not queue repeats. After showing, a 10ms delayed call scrolls the
                // tab strip to its current selection.
                if (stickyTabLayout != null && stickyTabLayout.getVisibility() != visible) {
                    stickyTabLayout.post(() -> {
                        if (stickyTabLayout == null) {
                            return;
                        }
                        stickyTabLayout.setVisibility(visible);
                        if (visible == View.VISIBLE) {
                            stickyTabLayout.postDelayed(() -> {
                                if (stickyTabLayout == null) {
                                    return;
                                }
                                stickyTabLayout.setScrollPosition(stickyTabLayout.getTabPosition());
                            }, 10l);
                        }
                    });
                }
            }
        }
    };


    /**
     * Pull-to-refresh reloads without clearing the cache and also refreshes the pending-task
     * counts.
     */
    public void refreshData() {
        loadData(false);
        mPresenter.getMenuUntreatedTaskNum();
    }

    @Override
    public void onTabSelected(ELSARIOToolsTabItemModel tabItem, int position) {
        onTabReselected(tabItem, position);
    }

    @Override
    public void onTabUnselected(ELSARIOToolsTabItemModel tabItem, int position) {

    }

    @Override
    public void onTabReselected(ELSARIOToolsTabItemModel tabItem, int position) {
        scrollToTab(tabItem, position, false);
    }

    /**
     * The target row is the section position stored on the tab's menu model. When that row is on
     * screen, scrollBy moves its top to the title bar line: a top of 500 with a line at 132
     * scrolls by 368. Otherwise scrollToPositionWithOffset uses the line minus the top padding,
     * because that offset is measured from the padding edge.
     */
    private void scrollToTab(ELSARIOToolsTabItemModel tabItem, int position, boolean preClick) {
        if (rvContent == null
            || tabItem == null
            || tabItem.getMenuModel() == null
        ) {
            return;
        }

        int tabPostion = tabItem.getMenuModel().getPosition();


        LinearLayoutManager lm = (LinearLayoutManager) rvContent.getLayoutManager();

        if (lm == null) {
            return;
        }

        int hMuliplePx = this.titleBarHeight - rvContent.getPaddingTop();
        int firstVisPos = lm.findFirstVisibleItemPosition();
        int lastVisPos = lm.findLastVisibleItemPosition();
        View sectionView = lm.findViewByPosition(tabPostion);

        if ((tabPostion >= firstVisPos && tabPostion <= lastVisPos) && sectionView != null) {
            //当要置顶的项已经在屏幕上显示时 计算需要滚动的距离
            int top = sectionView.getTop() - this.titleBarHeight;
            rvContent.scrollBy(0, top);
        } else {
            //当要置顶的项不在屏幕上时，直接滚动到指定的位置
            lm.scrollToPositionWithOffset(tabPostion, hMuliplePx);
        }

        if (!preClick) {
            appBar.setExpanded(false);
        }
    }

    /**
     * A menu added elsewhere triggers a reload without clearing the cache.
     */
    public void onEventMainThread(LSMenuAddEvent menuAddEvent) {
        loadData(false);
    }


    @Override
    public void onText(String data) {
        String referUrl;

        if (getActivity() != null && getActivity().getIntent() != null) {
            referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
        } else {
            referUrl = null;
        }

        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
            "com.quarinex.tool.fragment.LSSMToolsFragment", "reportToolsParams", false, new Object[]{data},
            new Class[]{String.class}, void.class, 0, null, String.valueOf(20343), "01", null, String.valueOf(data),
            null, referUrl);
    }

    /**
     * Reports a search tap to Monitor in the same way as onText, but with no payload.
     */
    public void reportSearchClick() {
        String referUrl;

        if (getActivity() != null && getActivity().getIntent() != null) {
            referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
        } else {
            referUrl = null;
        }
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
            "com.quarinex.tool.fragment.LSSMToolsFragment", "onSearchReport", false, new Object[0], null,
            void.class, 0, null, String.valueOf(20347), "01", null, null, null, referUrl);
    }

    @Override
    public void setOrderNumber(Map<String, String> map) {
        toolsAdapter.setOrderNumber(map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isResumed()) {
            String referUrl;
            if (getActivity() != null && getActivity().getIntent() != null) {
                referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            } else {
                referUrl = null;
            }
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSSMToolsFragment",
                "com.quarinex.tool.fragment.LSSMToolsFragment", "setUserVisibleHint", false,
                new Object[]{Boolean.valueOf(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, null, null,
                "01", null, null, null, referUrl);
        }
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSaveError(String msg) {

    }

}
