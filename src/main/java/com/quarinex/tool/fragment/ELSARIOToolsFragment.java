/*
 * Builds a toolbox page from the model the presenter delivers to showMenuData, which feeds the
 * list adapter, the banner entrance, the four icon slots and the sticky tab bar. Three scroll
 * listeners on the list keep the sticky tab bar's visibility and selected tab in step with the
 * content, and tab taps scroll the list back to the matching menu block. An AppBar offset listener
 * fades between the full title row and the compact menu row, and pull-to-refresh, login and
 * menu-add events reload through the presenter. setupViews must run before bindEntranceMenus,
 * because it fills entranceIcons and sets stickyHeight, and initMenuPopup must run before
 * toggleMenu uses menuPopup.
 */
package com.quarinex.tool.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.DisplayUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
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
import com.quarinex.tool.presenter.ELSARIOToolsPresenter;
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout;
import com.quarinex.tool.view.ELSARIOToolsEntranceLayout;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import action.DisplayUtils;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.transform.RoundedCornerTransformation;

import statusbar.StatusBarHelper;

import app.retry.TextCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import msg.unread.UnreadCountLoader;

import app.core2.ServiceHub;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import router.RoutePath;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

// region B2B工具箱的页面
@RoutePath(path = "babyhome")
public class ELSARIOToolsFragment extends BSBaseFragment<ELSARIOToolsContract.View, ELSARIOToolsPresenter>
        implements ELSARIOToolsContract.View, ELSARIOToolsTabLayout.OnTabSelectedListener, ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener, TextCallback {

    // region UI
    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout srlLayout;

    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R2.id.stickyTabLayout)
    public ELSARIOToolsTabLayout stickyTabLayout;
    @BindView(R2.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;

    @BindView(R2.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R2.id.app_bar)
    public AppBarLayout appBar;

    @BindView(R2.id.ll_first_title)
    public LinearLayout llFirstTitle;
    @BindView(R2.id.ll_menu)
    public LinearLayout llMenu;

    @BindView(R2.id.title_message)
    public ImageView titleMessage;

    @BindView(R2.id.iv_enter_1)
    public ImageView ivEnter1;
    @BindView(R2.id.iv_enter_2)
    public ImageView ivEnter2;
    @BindView(R2.id.iv_enter_3)
    public ImageView ivEnter3;
    @BindView(R2.id.iv_enter_4)
    public ImageView ivEnter4;

    @BindView(R2.id.ivMenu)
    public ImageView ivMenu;

    @BindView(R2.id.edt_search)
    public TextView edtSearch;

    @BindView(R2.id.info_title_message)
    public ImageView titleMessageTip;


    @BindView(R2.id.mTopBgView)
    public View mTopBgView; // 顶部背景图


    @BindView(R2.id.el_entrance)
    public ELSARIOToolsEntranceLayout elEntrance;

    @BindView(R2.id.tv_top_place)
    public View mSpaceView;


    // region popmenu
    public PopupWindow menuPopup;
    /**
     * Unread badge inside the popup menu; it stays null until initMenuPopup inflates the popup, so
     * the handlers below must tolerate that.
     */
    public ImageView ivMessageTip;
    // endregion
    // endregion

    // region Data
    public ArrayList<ImageView> entranceIcons = new ArrayList<>();
    /**
     * Created in onActivityCreated after setupViews, so the scroll listeners that use it only get
     * called once the list has an adapter.
     */
    public ELSARIOToolsAdapter adapter;
    /**
     * Last model passed to showMenuData; it stays null until the first load succeeds, and search,
     * item clicks and both tab listeners return early while it is null.
     */
    public ELSARIOToolsModel toolsModel;
    /**
     * Written only by the AppBar offset listener, from the layout's current total scroll range.
     */
    public int totalScrollRange;
    // endregion

    public int stickyHeight;

    // 监听 RecyclerView 的滚动，主要功能是不断切换 stickyTabLayout 显示的 Tab
    public RecyclerView.OnScrollListener tabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The list uses a LinearLayoutManager set in onActivityCreated; the null check covers
            // scrolls before one is attached.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            // 如果工具箱 Tab 模型为空
            if (toolsModel == null || toolsModel.getTab() == null) {
                return;
            }

            // The probe sits just below the sticky bar, e.g. 44dp at density 3 gives y = 132.01,
            // so the row under the bar decides the tab rather than a row hidden behind it.
            float offset = stickyHeight;
            offset += 0.01;

            int firstItem = layoutManager.findFirstVisibleItemPosition();
            View topChild = recyclerView.findChildViewUnder(0, offset);
            // Falls back to the first visible position when nothing lies under the probe point,
            // such as in a gap between rows.
            int position = topChild != null ? recyclerView.getChildLayoutPosition(topChild) : firstItem;

            ELSARIOToolsItemModel itemModel = adapter.getItem(position);
            // Only rows that are menu headers change the tab; other rows keep the previous
            // selection.
            if (itemModel instanceof ELSARIOToolsMenuModel) {
                // 发通知给 stickyTabLayout 和第一级 TabLayout，告诉它们位置
                List<ELSARIOToolsTabItemModel> tabItemModels = toolsModel.getTab().getItem();
                // Matches by reference against each tab's menu model; if none matches, tabPosition
                // ends equal to the tab count.
                int tabPosition = 0;
                for (ELSARIOToolsTabItemModel itemModel2 : tabItemModels) {
                    if (itemModel2.getMenuModel() == itemModel) {
                        break;
                    }
                    tabPosition++;
                }
                stickyTabLayout.setTabPosition(tabPosition);

                // Both indexes of the TabChangeEvent are the same tab position.
                ServiceHub.register(new TabChangeEvent(tabPosition, tabPosition));
            }
        }
    };

    public RecyclerView.OnScrollListener topHeightScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Keeps the adapter told the space left below the sticky bar, e.g. a 2000px list with
            // a 132px bar gives 1868.
            adapter.setTopHeight(recyclerView.getHeight() - stickyHeight);
        }
    };

    // 监听 RecyclerView 的滚动，当它滚动到「分类标签」后，显示 stickyTabLayout，否则就隐藏 StickyTabLayout
    public RecyclerView.OnScrollListener stickyTabScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            int firstItem = layoutManager.findFirstVisibleItemPosition();
            // Here the probe is the very top of the list, unlike the tab listener, which probes
            // below the sticky bar.
            View topChild = recyclerView.findChildViewUnder(0, 0.01f);
            if (topChild != null) {
                firstItem = recyclerView.getChildLayoutPosition(topChild);
            }

            // A tab index of 0 is treated as having no tab section, so the bar's visibility is
            // left alone.
            if (toolsModel == null || toolsModel.getTabIndex() == 0) {
                return;
            }

            // 真正判断是否应该显示 stickyTabLayout
            int shouldVisibility = toolsModel.getTabIndex() <= firstItem ? View.VISIBLE : View.GONE;
            // Skipping when visibility already matches avoids posting a change on every scroll
            // frame.
            if (stickyTabLayout == null || stickyTabLayout.getVisibility() == shouldVisibility) {
                return;
            }

            // The change is posted, and the view may be unbound by then, hence the null checks
            // inside both runnables.
            stickyTabLayout.post(() -> {
                if (stickyTabLayout == null) {
                    return;
                }
                stickyTabLayout.setVisibility(shouldVisibility);
                if (shouldVisibility == View.VISIBLE) {
                    // The short delay lets the newly visible bar lay out before it scrolls to its
                    // current tab.
                    stickyTabLayout.postDelayed(() -> {
                        if (stickyTabLayout == null) {
                            return;
                        }
                        stickyTabLayout.setScrollPosition(stickyTabLayout.getTabPosition());
                    }, 10);
                }
            });
        }
    };

    @Override
    public ELSARIOToolsPresenter createPresenter() {
        // Requires the fragment to be created with arguments; the tab code under key_appTabCodes
        // goes straight to the presenter.
        String mSelectTabCode = getArguments().getString("key_appTabCodes");
        return new ELSARIOToolsPresenter(mContext, mSelectTabCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_b2b_tools;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any view setup or data request in this method.
        ServiceHub.release(this);

        // setupViews comes first: it registers the listeners, sets stickyHeight and fills
        // entranceIcons used by later binding.
        setupViews();
        initMenuPopup();

        adapter = new ELSARIOToolsAdapter(mContext);
        adapter.setReportClick(this);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);

        // Refresh only; load-more is off and the boundary decider in setupViews never allows it
        // either.
        srlLayout.setDragRate(0.9f);

        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableOverScrollBounce(false);

        // The first load passes true to show the loading state; later reloads pass false.
        requestData(true);
    }

    /**
     * Reloads quietly after a login event so the page reflects the signed-in user.
     */
    public void onEventMainThread(LoginEvent event) {

        requestData(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes the unread badge whenever the page becomes visible again; onResume covers
            // the same case when it is not hidden.
            UnreadCountLoader.refreshUnreadCount();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            UnreadCountLoader.refreshUnreadCount();

        }
    }

    @OnClick({R2.id.edt_search})
    public void onViewClicked() {
        // The hook runs even when no data has loaded yet, before the null check.
        prepareSearch();

        if (toolsModel == null) {
            return;
        }

        // Hands the search page every menu of the current model as a parcelable list.
        Router.getInstance()
                .build("lssearchtools")
                .withParcelableArrayList("menuItems", toolsModel.getAllMenu())
                .navigation(mContext);
    }

    public void prepareSearch() {
    }

    @Override
    public void onItemClick(View view, ELSARIOToolsBaseModel model) {
        if (model == null || toolsModel == null) {
            return;
        }

        // Items backed by a local drawable skip the privilege check entirely.
        boolean isLocalImage = model.getLocalImageRes() > 0;
        // Any privilege type other than empty or "0" blocks access with a single-button dialog;
        // e.g. "1" shows it, while "0" or empty opens the link.
        if (!isLocalImage && !TextUtils.isEmpty(model.getPrivilegeType()) && !"0".equals(model.getPrivilegeType())) {
            BaseConfirmDialog.ofMessage("您暂未开通访问！")
                    .setShowCancel(false)
                    .show(getChildFragmentManager(), getTag());
        } else {
            Router.getInstance()
                    .build(model.getLink())
                    .withParcelable("behavior_track_model", new BehaviorTrackModel("打开", model.getLimitId(), model.getText()))
                    .navigation(mContext);
        }
    }

    @Override
    public void onTabClicked(ELSARIOToolsTabItemModel model, int index) {
        // Tabs from the adapter's in-list tab row go through onTabScrolled, which collapses the
        // AppBar.
        onTabScrolled(model, index);
    }

    @Override
    public void showMenuData(ELSARIOToolsModel info) {
        this.toolsModel = info;
        // The parsed rows are the flat list the adapter shows; tab models point into it through
        // their menu models.
        List<ELSARIOToolsItemModel> menuModels = info.parseItems();

        // 记录当前 TabIndex
        adapter.setTabIndex(info.getTabIndex());
        adapter.setData(menuModels);

        // 显示 BannerEntrance 数据
        elEntrance.setEntranceColor(info.getEntranceColor());
        elEntrance.setItems(info.getEntrance());

        // 图标入口
        bindEntranceMenus(info.getEntrance());

        // B2B首页 设置筛选Tab
        setTabs(info.getTab());

        // The sticky bar receives the model's tab index plus two rather than the raw index.
        stickyTabLayout.setIndex(info.getTabIndex() + 2);
    }

    @Override
    public void setOrderNumber(Map<String, String> map) {
        // Order counts are passed straight to the adapter by key.
        adapter.setOrderNumber(map);
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showContent() {
        // Ends the pull-to-refresh animation once content arrives.
        srlLayout.finishRefresh();
    }

    public void bindEntranceMenus(List<ELSARIOToolsBaseModel> entranceModels) {
        // Caps the shown icons at four; e.g. six models show the first four, two models hide slots
        // three and four, and null hides all four.
        int entranceCount = entranceModels != null ? entranceModels.size() : 0;
        if (entranceModels != null && entranceModels.size() > 4) {
            entranceCount = 4;
        }

        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Assumes entranceIcons holds exactly the four slots added in setupViews.
            ImageView ivIcon = entranceIcons.get(index);

            if (index >= entranceCount) {
                ivIcon.setVisibility(View.GONE);
                continue;
            }

            final ELSARIOToolsBaseModel model = entranceModels.get(index);

            Glide.with(mContext)
                    .load(model.getImage())
                    .transform(new RoundedCornerTransformation(mContext))
                    .dontAnimate()
                    .placeholder(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setOnClickListener(v -> {
                Router.getInstance()
                        .build(model.getLink())
                        .navigation(mContext);

                // Reports the click with a one-based slot number, e.g. the second slot named
                // Orders gives entrance_1_1-2_Orders; onText currently does nothing here.
                onText("entrance_1_1-" + (index + 1) + "_" + model.getText());
            });
        }

        // The menu button listener is reset on every bind; it only toggles the popup.
        ivMenu.setOnClickListener(v -> {
            toggleMenu();
        });

    }

    private void toggleMenu() {
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        } else {
            // Drops the popup under the title bar aligned bottom-right, then dims the host window
            // to 30 percent alpha; the dismiss listener in initMenuPopup restores full alpha.
            menuPopup.showAsDropDown(rl_title, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
            if (getActivity() != null && getActivity().getWindow() != null) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = .3f;

                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        }

    }

    // 设置筛选Tab
    private void setTabs(ELSARIOToolsTabModel model) {
        // A null tab model clears the sticky bar's items.
        stickyTabLayout.setItems(model == null ? null : model.getItem());
    }

    @Override
    public void onTabReselected(ELSARIOToolsTabItemModel model, int index) {
    }

    @Override
    public void onTabScrolled(ELSARIOToolsTabItemModel model, int index) {
        scrollToTab(model, index, false);
    }

    private void scrollToTab(ELSARIOToolsTabItemModel model, int index, boolean resetExpand) {
        if (rvContent == null || model == null || model.getMenuModel() == null) {
            return;
        }
        // The target is the adapter position stored on the tab's menu model.
        int targetPosition = model.getMenuModel().getPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // scrollToPositionWithOffset measures from the padded edge, so subtracting the top padding
        // puts the target's top exactly stickyHeight below the list top.
        int offset = stickyHeight - rvContent.getPaddingTop();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        View targetView = layoutManager.findViewByPosition(targetPosition);
        // Off-screen or unlaid-out targets jump by position; visible ones scroll by pixels, e.g. a
        // top of 400 with a 132px bar scrolls by 268.
        if (targetPosition < firstItem || targetPosition > lastItem || targetView == null) {
            layoutManager.scrollToPositionWithOffset(targetPosition, offset);
        } else {
            int top = targetView.getTop();
            rvContent.scrollBy(0, top - stickyHeight);
        }

        // 如果是点击 tab 区域的tab，则折叠 AppBar
        if (!resetExpand) {
            // Taps from the sticky bar pass true and keep the AppBar as it is; taps from the
            // in-list tab row collapse it.
            appBar.setExpanded(false);
        }
    }

    private void setupViews() {

        StatusBarHelper.setTitleBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, 0, true);

        int statusHeight = StatusBarHelper.getStatusBarHeight(mContext);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) elEntrance.getLayoutParams();
        // Adds the status bar height once to the banner's margin; running this again would add it
        // a second time.
        params.topMargin += statusHeight;
        elEntrance.setELSARIOToolsFragmentReportClick(this);
        elEntrance.setLayoutParams(params);

        srlLayout.setOnRefreshListener(refreshLayout -> refreshData());
        rvContent.addOnScrollListener(topHeightScrollListener);
        rvContent.addOnScrollListener(stickyTabScrollListener);
        rvContent.addOnScrollListener(tabScrollListener);
        // The sticky bar's own taps and scrolls scroll the list without collapsing the AppBar,
        // while reselection goes to the fragment's handler.
        stickyTabLayout.setOnTabSelectedListener(new ELSARIOToolsTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabClicked(ELSARIOToolsTabItemModel model, int index) {
                scrollToTab(model, index, true);
            }

            @Override
            public void onTabReselected(ELSARIOToolsTabItemModel model, int index) {
                ELSARIOToolsFragment.this.onTabReselected(model, index);
            }

            @Override
            public void onTabScrolled(ELSARIOToolsTabItemModel model, int index) {
                scrollToTab(model, index, true);
            }
        });
        stickyTabLayout.setELSARIOToolsFragmentReportClick(this);
        // The sticky bar is taken as 44dp tall; every scroll offset above depends on this value.
        stickyHeight = DisplayUtil.dpToPx(mContext, 44);
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only when the list is at its top and not shifted
                // upward.
                return !rvContent.canScrollVertically(-1) && rvContent.getTranslationY() >= 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });

        srlLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(refreshLayout, isDragging, percent, offset, headerHeight, extendHeight);
                // While the header is pulled down, the sticky bar and toolbar hide; the toolbar
                // returns once the header is back, and the sticky bar returns through its scroll
                // listener.
                if (offset > 0) {
                    stickyTabLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                // 设置 Top Bg 的位置
                if (offset > 0) { // 开始下拉
                    setTopBgMargin(0);
                    ViewGroup.LayoutParams layoutParams = mSpaceView.getLayoutParams();
                    // The spacer grows with the pull, e.g. a 60px pull gives 55dp plus 60px, so
                    // the top content follows the header.
                    layoutParams.height = DisplayUtils.dpToPx(55.0f) + offset;
                    mSpaceView.setLayoutParams(layoutParams);
                }
            }
        });

        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset callbacks can arrive after the fragment is detached or the activity is
            // finishing, so they are ignored then.
            if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            verticalOffset = Math.abs(verticalOffset);
            totalScrollRange = appBarLayout.getTotalScrollRange();
            // Splits the collapse range in half: with a range of 200, an offset of 50 shows the
            // title row at alpha 0.5, and 150 shows the menu row at alpha 0.5.
            float half = totalScrollRange / 2f;
            if (verticalOffset <= half) {
                llFirstTitle.setVisibility(View.VISIBLE);
                llMenu.setVisibility(View.GONE);

                float alpha = 1 - verticalOffset / half;
                llFirstTitle.setAlpha(alpha);
            } else {
                llMenu.setVisibility(View.VISIBLE);
                llFirstTitle.setVisibility(View.GONE);

                float alpha = (verticalOffset - half) / half;
                llMenu.setAlpha(alpha);
            }

            // Overall progress fades the banner and fills the title bar; offset 150 of 200 gives
            // banner alpha 0.25 and background alpha 191.
            float towProgress = (float) verticalOffset / totalScrollRange;
            elEntrance.setAlpha(1 - towProgress);
            StatusBarHelper.setTitleBarBackground(getActivity(), rl_title, R.drawable.bzui_titlebar_background, (int) (255f * towProgress), true);

        });

        // The order here sets slot order for bindEntranceMenus: ivEnter1 receives the first
        // entrance model.
        entranceIcons.add(ivEnter1);
        entranceIcons.add(ivEnter2);
        entranceIcons.add(ivEnter3);
        entranceIcons.add(ivEnter4);

        titleMessage.setOnClickListener(v -> {
            openMessageBox();
        });
    }

    public void refreshData() {
        // Manual refreshes reload without the loading state.
        requestData(false);
    }

    private void requestData(boolean showLoading) {
        mPresenter.refresh(showLoading);
    }

    public void onEventMainThread(LogoutEvent event) {
        if (titleMessageTip != null) {
            // On logout both unread badges hide; each is null-checked because the popup badge may
            // not exist yet.
            titleMessageTip.setVisibility(View.GONE);
        }
        if (ivMessageTip != null) {
            ivMessageTip.setVisibility(View.GONE);
        }
    }

    // Tab 数据更新
    public void onEventMainThread(LSMenuAddEvent event) {

        // A menu-add event reloads the data so the tabs and menus reflect the added entry.
        requestData(false);
    }

    public void onEventMainThread(IMUnreadEvent event) {
        if (event == null) {
            return;
        }
        // Both the title badge and the popup badge show only for a positive count.
        titleMessageTip.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
        ivMessageTip.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void initMenuPopup() {
        // Builds the popup once; later calls keep the existing one and its badge view.
        if (menuPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.tool_menu_pop, null);

            view.findViewById(R.id.ll_menu_search).setOnClickListener(v -> {
                dismissMenuPopup();
                // The search entry reuses the search bar's click path, so it still does nothing
                // until data has loaded.
                onViewClicked();
            });

            view.findViewById(R.id.ll_menu_message).setOnClickListener(v -> {
                dismissMenuPopup();
                openMessageBox();

            });
            ivMessageTip = view.findViewById(R.id.iv_message_tip);

            menuPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // Focus plus outside touch let a tap outside the popup close it, which triggers the
            // dismiss listener below.
            menuPopup.setFocusable(true);
            menuPopup.setBackgroundDrawable(new ColorDrawable(0));
            menuPopup.setOutsideTouchable(true);
            menuPopup.setOnDismissListener(() -> {
                if (getActivity() != null && getActivity().getWindow() != null) {
                    Window window = getActivity().getWindow();
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    // Restores the window alpha lowered in toggleMenu; the dim flag set there is
                    // added again rather than cleared.
                    lp.alpha = 1f;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(lp);
                }
            });
        }

    }

    private void dismissMenuPopup() {
        // Safe to call before the popup exists or when it is already closed.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    private void openMessageBox() {
        String url = "biimmsgbox";
        Router.getInstance()
                .build(url)
                .navigation(mContext);
    }

    private void setTopBgMargin(int shouldTopMargin) {
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mTopBgView.getLayoutParams();
        // Only writes the margin when it changes, so repeated header moves do not request a layout
        // each time.
        if (margin.topMargin != shouldTopMargin) {
            margin.topMargin = shouldTopMargin;
            mTopBgView.setLayoutParams(margin);
        }
    }


    @Override
    public void onText(String text) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSaveError(String message) {

    }

    @Override
    public int getStatusBarMode() {
        return 1;
    }

    @Override
    public boolean canSelectItem(ELSARIOToolsBaseModel model) {
        // No tool item is selectable on this page; every model returns false.
        return false;
    }
}
// endregion
