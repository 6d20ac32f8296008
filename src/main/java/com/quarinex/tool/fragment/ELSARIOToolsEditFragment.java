/*
 * Shows every tool menu in a RecyclerView with a tab strip kept in step with scrolling, and either
 * lets the user choose up to nine home-screen menus and save them or opens a tool search.
 * onViewCreated reads the arguments, then onActivityCreated builds the title bar, adapter and
 * listeners and asks the presenter to load. The presenter answers through showMenuData,
 * showContent, showLoadError and the save callbacks. The loaded model is shared by selection,
 * saving, search and scroll tracking, and dataLoaded gates the save action until a load has
 * finished.
 */
package com.quarinex.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.ELSARIOToolsAdapter;
import com.quarinex.tool.model.ELSARIOToolsBaseModel;
import com.quarinex.tool.model.ELSARIOToolsItemModel;
import com.quarinex.tool.model.ELSARIOToolsMenuModel;
import com.quarinex.tool.model.ELSARIOToolsModel;
import com.quarinex.tool.model.ELSARIOToolsTabItemModel;
import com.quarinex.tool.model.ELSARIOToolsTabModel;
import com.quarinex.tool.presenter.ELSARIOToolsContract;
import com.quarinex.tool.presenter.ELSARIOToolsPresenter;
import com.quarinex.tool.view.ELSARIOToolsCustomMenuLayout;
import com.quarinex.tool.view.ELSARIOToolsTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ui.scroll.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config7.AppConfig;

import action.ActionItem;
import action.IconActionItem;
import action.TextActionItem;

import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import events.EventCodes;

import statusbar.StatusBarHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 工具
 */
public class ELSARIOToolsEditFragment extends BSBaseFragment<ELSARIOToolsContract.View, ELSARIOToolsPresenter> implements ELSARIOToolsContract.View, ELSARIOToolsTabLayout.OnTabSelectedListener, ELSARIOToolsCustomMenuLayout.OnMenuItemClickListener {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout titleBar;

    @BindView(R2.id.ll_content)
    public LinearLayout llContent;
    @BindView(R2.id.tl_layout)
    public ELSARIOToolsTabLayout tabLayout;
    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R2.id.st_state_layout)
    public StateLayout stateLayout;

    public String title;

    public ELSARIOToolsAdapter adapter;
    public ELSARIOToolsModel model;
    /**
     * Set false whenever a load starts and true when showMenuData succeeds or showLoadError runs;
     * the save action does nothing while it is false.
     */
    public boolean dataLoaded;

    /**
     * Overwritten from the isEditState argument in onViewCreated, which runs before
     * onActivityCreated reads it; if arguments exist but lack that key it becomes false.
     */
    public boolean editState = true;

    /**
     * Cap on custom menu items, enforced in canSelectItem and showMenuData.
     */
    public static final int MAX_CUSTOM_MENU = 9;

    /**
     * Sent in the menu-add event after a successful save.
     */
    public String h5CallBackUrl;
    public String appTabCodes;

    /**
     * Selecting a tab scrolls the list to that tab's menu section.
     */
    @Override
    public void onTabSelected(ELSARIOToolsTabItemModel category, int position) {
        onTabScrolled(category, position);
    }

    @Override
    public void onTabReselected(ELSARIOToolsTabItemModel category, int position) {

    }

    @Override
    public ELSARIOToolsPresenter createPresenter() {
        // Reads the tab codes from the same argument key that onViewCreated stores in appTabCodes.
        return new ELSARIOToolsPresenter(mContext, getArguments().getString("key_appTabCodes"));
    }

    @Override
    public void setOrderNumber(Map<String, String> map) {

    }

    /**
     * Hands ServiceHub a menu-add event with the H5 callback URL before closing the host activity.
     */
    @Override
    public void onSaveSuccess() {
        ServiceHub.register(new LSMenuAddEvent(EventCodes.MENU_ADD, h5CallBackUrl));
        finishActivity();
    }

    @Override
    public void onSaveError(String msg) {
        showToast(msg);
    }

    /**
     * Toggles one item and keeps the model's custom menu and the adapter's add-enabled flag in
     * step. Deselecting removes the item and returns whether there is room to add. Selecting when
     * nine are already chosen shows a toast and returns false. Otherwise the item is added, e.g.
     * going from 8 to 9 returns true but disables further adds.
     */
    @Override
    public boolean canSelectItem(ELSARIOToolsBaseModel itemModel) {
        if (model == null || itemModel == null || adapter == null) {
            return false;
        }
        List<ELSARIOToolsBaseModel> customMenu = model.getCustomMenu();
        // Created on demand and stored on the model, so the selection is part of what
        // saveCustomMenu later sends.
        if (customMenu == null) {
            customMenu = new ArrayList<>();
            model.setCustomMenu(customMenu);
        }
        // Size before this change, used to decide whether a new item still fits.
        int size = customMenu.size();
        if (itemModel.isSelected()) {
            itemModel.changeSelectedState();
            customMenu.remove(itemModel);
            boolean addEnabled = customMenu.size() < MAX_CUSTOM_MENU;
            adapter.setAddEnabled(addEnabled);
            return addEnabled;
        } else if (size >= MAX_CUSTOM_MENU) {
            showToast("首页最多添加9个应用");
            adapter.setAddEnabled(false);
            return false;
        }
        itemModel.changeSelectedState();
        customMenu.add(itemModel);

        adapter.setAddEnabled(customMenu.size() < MAX_CUSTOM_MENU);
        return true;
    }

    @Override
    public void showLoadError() {
        dataLoaded = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tool_fragment_edit_tool;
    }

    /**
     * Views are bound by now and editState already holds the argument value, so the adapter and
     * title-bar action are built for the right mode.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroyView.
        ServiceHub.release(this);
        initViews();
        adapter = new ELSARIOToolsAdapter(mContext, editState);
        adapter.setOnTabSelectedListener(this);
        adapter.setOnMenuItemClickListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        rvContent.addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12.0f)));

        srlLayout.setEnableLoadMore(false);
        tabLayout.setOnTabSelectedListener(this);

        // The list stays hidden behind a loading state until the presenter reports back; retry
        // repeats the same sequence.
        mPresenter.loadData();
        dataLoaded = false;
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoading();
        llContent.setVisibility(View.GONE);
        stateLayout.setOnRetryClickListener(v -> {
            llContent.setVisibility(View.GONE);
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showLoading();
            mPresenter.loadData();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceHub.delete(this);
    }

    /**
     * Reloads the menus when a LoginEvent arrives, disabling save until the reload finishes.
     */
    public void onEventMainThread(LoginEvent event) {
        mPresenter.loadData();
        dataLoaded = false;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            h5CallBackUrl = bundle.getString("h5CallBack");
            editState = bundle.getBoolean("isEditState");
            appTabCodes = bundle.getString("key_appTabCodes");
        }
    }

    @Override
    public void onItemClick(View itemView, ELSARIOToolsBaseModel itemModel) {
        if (itemModel == null || model == null) {
            return;
        }
        boolean isLocalRes = itemModel.getLocalImageRes() > 0;
        if (isLocalRes || TextUtils.isEmpty(itemModel.getPrivilegeType()) || "0".equals(itemModel.getPrivilegeType())) {
            Router.getInstance().build(itemModel.getLink()).withParcelable("behavior_track_model",
                    new BehaviorTrackModel("打开", itemModel.getLimitId(), itemModel.getText())
            ).navigation(mContext);
        } else {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public void showMenuData(ELSARIOToolsModel data) {
        model = data;
        List<ELSARIOToolsItemModel> items = data.parseOnlyMenuItems();
        if (items == null) {
            adapter.setItems(new ArrayList<>());
            return;
        }
        ELSARIOToolsTabModel tabModel = data.getTab();
        if (null == tabModel) {
            adapter.setItems(new ArrayList<>());
            return;
        }

        List<ELSARIOToolsBaseModel> customMenu = model.getCustomMenu();
        // Only disables adding when the loaded selection is already full; it is not re-enabled
        // here.
        if (customMenu != null && customMenu.size() >= MAX_CUSTOM_MENU) {
            adapter.setAddEnabled(false);
        }
        tabLayout.setItems(tabModel.getItem());
        adapter.setItems(items);
        dataLoaded = true;
        if (adapter.getItemCount() > 0) {
            stateLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            stateLayout.showContent();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            stateLayout.showEmpty();

        }
    }

    @Override
    public void showContent() {
        srlLayout.finishRefresh();

        if (adapter.getItemCount() > 0) {
            stateLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            stateLayout.showContent();
        } else {
            stateLayout.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            stateLayout.showError();
        }
    }

    @Override
    public void onTabScrolled(ELSARIOToolsTabItemModel tabModel, int tabPosition) {
        if (rvContent == null) {
            return;
        }
        if (tabModel == null) {
            return;
        }
        if (tabModel.getMenuModel() == null) {
            return;
        }
        int position = tabModel.getMenuModel().getPosition();
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int offset = rvContent.getPaddingTop();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        View firstItem = layoutManager.findViewByPosition(position);
        if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition && firstItem != null) {
            rvContent.scrollBy(0, firstItem.getTop());
        } else {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }


    /**
     * Keeps the tab strip in step with the list: it finds the row just below the list's top edge,
     * falling back to the first visible position. If that row is a menu section header, it selects
     * the tab whose menu model is that same object.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (model == null) {
                return;
            }
            ELSARIOToolsTabModel tab = model.getTab();
            if (tab == null) {
                return;
            }
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Passes the current list height to the adapter on every scroll.
            adapter.setTopHeight(recyclerView.getHeight());
            View itemView = recyclerView.findChildViewUnder(0, 0.01f);
            if (itemView != null) {
                firstVisibleItem = recyclerView.getChildLayoutPosition(itemView);
            }
            // This local shadows the fragment's model field for the rest of the method.
            ELSARIOToolsItemModel model = adapter.getItem(firstVisibleItem);
            if (model instanceof ELSARIOToolsMenuModel) {
                List<ELSARIOToolsTabItemModel> items = tab.getItem();
                // Index of the matching tab by identity; if none matches, pos ends equal to the
                // tab count.
                int pos = 0;
                for (ELSARIOToolsTabItemModel item : items) {
                    if (item.getMenuModel() == model) {
                        break;
                    }
                    pos++;
                }
                tabLayout.setTabPosition(pos);
            }
        }
    };

    /**
     * Sets up the title-bar action for the current mode, the status bar look, and the refresh and
     * scroll wiring.
     */
    private void initViews() {
        ActionItem actionItem;
        if (editState) {
            // Edit mode: a text Save button, black when a title-bar text colour is configured and
            // white otherwise, with 20px horizontal padding.
            actionItem = new TextActionItem("保存") {
                @Override
                public View getActionView(ViewGroup root) {
                    TextView textView = (TextView) super.getActionView(root);
                    if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
                        textView.setTextColor(getResources().getColor(android.R.color.black));
                    } else {
                        textView.setTextColor(getResources().getColor(android.R.color.white));
                    }
                    textView.setPadding(20, 0, 20, 0);
                    return textView;
                }

                @Override
                public void performAction(View view) {
                    // Ignored until a load has finished, so nothing is saved before the model is
                    // loaded.
                    if (!dataLoaded) {
                        return;
                    }
                    mPresenter.saveCustomMenu(model);
                }
            };
        } else {
            // Browse mode: a 50dp-wide search icon whose drawable depends on the same title-bar
            // colour setting.
            actionItem = new IconActionItem(!TextUtils.isEmpty(AppConfig.getTitleBarTextColor()) ?
                    R.drawable.tool_icon_small_search : R.drawable.tool_icon_search_new) {

                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0f), ViewGroup.LayoutParams.MATCH_PARENT);
                }

                @Override
                public void performAction(View v) {
                    if (model == null) {
                        return;
                    }
                    // Opens the search route with every menu item and the tab codes.
                    Router.getInstance().build("lssearchtools").withParcelableArrayList("menuItems", model.getAllMenu())
                            .withString("key_appTabCodes", appTabCodes)
                            .navigation(mContext);
                }
            };
        }

        TitleBarHelper.setTitleBarWithActionFlag(titleBar, getActivity(), "全部工具", actionItem, true);
        StatusBarHelper.setStatusBarBackground(getActivity(), titleBar, R.drawable.bzui_titlebar_background, false);
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(getActivity());
        }
        // Pull-to-refresh is switched off, though the listener below would reload and disable save
        // if it were enabled.
        srlLayout.setEnableRefresh(false);
        srlLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            mPresenter.loadData();
            dataLoaded = false;
        });

        rvContent.addOnScrollListener(scrollListener);
        // Refresh is allowed only when the list cannot scroll further up and is not moved upward
        // by translation; load more is never allowed.
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

            @Override
            public boolean canRefresh(View content) {
                boolean topOfContent = !rvContent.canScrollVertically(-1);
                boolean topOfTabLayout = rvContent.getTranslationY() >= 0;
                return topOfContent && topOfTabLayout;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }
}
