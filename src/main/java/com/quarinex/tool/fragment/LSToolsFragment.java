/*
 * Shows tool sections under scrollable tabs and reloads them through the presenter on
 * pull-to-refresh, retry and login events. In set-tool mode it also lets the user save a selection
 * of tools. The presenter calls back into showTitles, showMenu, showMessage and showError, which
 * switch between the state layout and the list and keep dataLoaded in step. Scrolling the list
 * moves the tab indicator, and picking a tab scrolls the list, using the adapter's index tables.
 * Fragment arguments supply the presenter's tab codes, the title, set-tool mode and the callback
 * URL that goes out in an LSMenuAddEvent after a successful save.
 */
package com.quarinex.tool.fragment;

import app.base.OrderProvider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.LSToolsResponse;
import com.quarinex.tool.presenter.LSToolsContract;
import com.quarinex.tool.presenter.LSToolsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.EventCodes;

import action.ActionItem;
import action.TextActionItem;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import app.config7.AppConfig;

import statusbar.StatusBarHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import router.RoutePath;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@RoutePath(path = "lstools")
public class LSToolsFragment extends BSBaseFragment<LSToolsContract.View, LSToolsPresenter> implements LSToolsContract.View, LSToolsAdapter.ToolClickListener {
    /**
     * Argument keys for the tab codes; createPresenter reads PARAM_TAB_CODES first and falls back
     * to KEY_PARAM_TAB_CODES when the first is missing or empty.
     */
    private static final String PARAM_TAB_CODES = "appTabCodes";
    private static final String KEY_PARAM_TAB_CODES = "key_appTabCodes";
    /**
     * Argument key for the value kept in callbackUrl and passed on in the LSMenuAddEvent after a
     * save.
     */
    private static final String PARAM_H5_CALL_BACK = "h5CallBack";
    private static final String PARAM_SET_TOOL = "set_tool";
    private static final String PARAM_TITLE = "title";

    /**
     * Holds the titles from the last showTitles call; it is created in onViewCreated only after
     * initView has run.
     */
    public List<String> tabTitles;

    /**
     * The fragment's own list handed to the adapter; showMenu refills it, while showMessage before
     * the first load and showError empty it.
     */
    public List<OrderProvider> items;
    public LSToolsAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; onSaveSuccess checks it for null before finishing.
     */
    public Activity activity;
    public String title;
    /**
     * Read from arguments in onViewCreated before initView, which uses it to show or hide the
     * title bar and to put the adapter into set-tool mode.
     */
    public boolean setTool;
    public String callbackUrl;
    public ActionItem titleAction;

    @BindView(R.id.srl_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.error_view_rl)
    public StateLayout mStateeLayout;

    @BindView(R.id.tbl_title)
    public TitleBarLayout tblTitle;

    /**
     * Becomes true after the first showMenu. Until showError clears the list, showMessage keeps the
     * content on screen, and the save action is allowed to submit.
     */
    public boolean dataLoaded = false;

    @Override
    public void showTitles(List<String> titles) {
        // Tabs are rebuilt from scratch, so tab i always matches tabTitles index i, and repeated
        // calls do not add duplicate tabs.
        tabTitles.clear();
        tabTitles.addAll(titles);

        // Made visible again here because showMessage and showError hide the tab row.
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();
        for (String title : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
    }

    @Override
    public void showMessage(String msg) {
        // Before any menu has loaded, a failure swaps the list for the error state and turns
        // pull-to-refresh off, so only the state layout's retry can reload; once loaded, the old
        // list stays and only the refresh spinner stops.
        if (!dataLoaded) {
            mStateeLayout.setVisibility(View.VISIBLE);
            mStateeLayout.showError();
            mTabLayout.setVisibility(View.GONE);
            items.clear();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefresh();
        }
        showToast(msg);
    }

    @Override
    public void showMenu(List<OrderProvider> items, List<LSToolsResponse.DailyToolItem> reportItems, List<String> reportFunctions) {
        // Copies into the fragment's own list rather than keeping the caller's, so the later clear
        // calls in showMessage and showError do not empty the list that was passed in.
        this.items.clear();
        this.items.addAll(items);
        adapter.setItems(this.items);
        adapter.setReportItems(reportItems);
        adapter.setReportFunctions(reportFunctions);
        adapter.notifyDataSetChanged();

        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContent();
        dataLoaded = true;

    }

    /**
     * Unlike showMessage, this path leaves pull-to-refresh on and shows the empty view. It resets
     * dataLoaded, since the list is emptied.
     */
    @Override
    public void showError(String msg) {
        mStateeLayout.setVisibility(View.VISIBLE);
        mStateeLayout.showEmpty();
        mTabLayout.setVisibility(View.GONE);
        items.clear();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        dataLoaded = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_tool;
    }

    @Override
    public int getStatusBarMode() {
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            return 2;
        }
        return 1;
    }

    public void initView(View view) {
        if (setTool) {
            tblTitle.setVisibility(View.VISIBLE);
        } else {
            tblTitle.setVisibility(View.GONE);
        }

        // Save action for the title bar; it submits only after a menu has loaded, sending the
        // comma-joined resource ids of the selected tools to the presenter.
        titleAction = new TextActionItem("保存") {
            @Override
            public View getActionView(ViewGroup container) {
                TextView textView = (TextView) super.getActionView(container);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(20, 0, 20, 0);
                return textView;
            }

            @Override
            public void performAction(View view) {
                if (dataLoaded) {
                    mPresenter.editMenu(getSelectedToolIds());
                }
            }
        };
        TitleBarHelper.setTitleBarWithAction(tblTitle, getActivity(), title, titleAction);

        tblTitle.setCloseOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // In set-tool mode the status bar is drawn behind the title bar with its drawable;
        // otherwise the title bar is hidden, so the tab row with a white background is used
        // instead.
        if (setTool) {
            StatusBarHelper.setStatusBarBackground(getActivity(), tblTitle, R.drawable.bzui_titlebar_background, 255, true);
        } else {
            StatusBarHelper.setStatusBarBackground(getActivity(), mTabLayout, android.R.color.white, 255, true);
        }

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color._ffb900));
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.COLOR_333333),
                ContextCompat.getColor(mContext, R.color._ffb900));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Only pull-down refresh is used, and each pull reloads the whole menu through loadMenus.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout event) {
                mPresenter.loadMenus();
            }
        });
        // The loading state stays until the first presenter callback; retry returns to it and
        // reloads.
        mStateeLayout.showLoading();
        mStateeLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateeLayout.showLoading();
                mPresenter.loadMenus();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LSToolsAdapter(mContext);
        adapter.setOnClickListener(this);
        // The adapter learns the mode before any items arrive, since showMenu only sets data.
        adapter.setSetTool(setTool);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // keep the selected tab in step with the first visible section
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                // Stops when the list is empty, nothing is visible (-1), or the position is past
                // the end; with 5 items and a first visible position of 5, nothing changes.
                if (adapter.getItems() == null || adapter.getItems().size() <= 0 || adapter.getItems().size() <= itemPosition || itemPosition == -1) {
                    return;
                }
                // Only items with order 0 move the tab, and the index map turns that item's
                // adapter position into a tab index; if the map holds 7 to 2 and the first visible
                // item at 7 has order 0, tab 2 is highlighted, while positions absent from the map
                // leave the tab as is.
                if (adapter.getItems().get(itemPosition).getOrder() == 0 && adapter.getIndexForMap() != null) {
                    Integer tabPosition = adapter.getIndexForMap().get(itemPosition);
                    if (tabPosition == null) {
                        return;
                    }
                    // setScrollPosition moves only the indicator without selecting the tab, so
                    // onTabSelected does not fire and the list is not scrolled back.
                    mTabLayout.setScrollPosition(tabPosition, 0, true);
                }

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reports the chosen tab's name through reportToolsParams, formatted with the
                // track_value string resource.
                reportToolsParams(String.format(getString(R.string.track_value), "Tabname", tab.getText()));
                // Jumps to the first list position of the chosen section from getIndex; with index
                // [0, 4, 9], tab 1 puts item 4 at the top, and with an empty index the tab
                // position itself is used.
                layoutManager.scrollToPositionWithOffset(adapter.getIndex().size() > 0 ? adapter.getIndex().get(tab.getPosition()) : tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts once the host activity exists; later loads come from refresh,
        // retry and LoginEvent.
        mPresenter.loadMenus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void onEventMainThread(LoginEvent event) {
        mPresenter.loadMenus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView because it uses setTool and title; with no arguments,
        // setTool stays false and title stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            setTool = bundle.getBoolean(PARAM_SET_TOOL);
            title = bundle.getString(PARAM_TITLE);
            callbackUrl = bundle.getString(PARAM_H5_CALL_BACK);
        }
        initView(view);
        tabTitles = new ArrayList<>();
        items = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar mode toggles only outside set-tool mode and only while resumed: dark when
        // shown, light when hidden.
        if (isResumed() && !setTool) {
            if (isVisibleToUser) {
                StatusBarHelper.setDarkMode(getActivity());
            } else {
                StatusBarHelper.setLightMode(getActivity());
            }
        }
        // The page-enter report runs only when visible and resumed; referUrl stays null unless the
        // host intent carries key_refer_url.
        if (getUserVisibleHint() && isResumed()) {
            String referUrl = getActivity() == null ? null : getActivity().getIntent() == null ? null : getActivity().getIntent().getStringExtra("key_refer_url");
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolsFragment", "com.quarinex.tool.fragment.LSToolsFragment",
                    "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class}, void.class, 0, null, null, "01", null, null, null, referUrl);
        }
    }

    @Override
    public void onToolClick(String status, String route, String title, String bizCode, String bizBundle) {
        // An empty or "0" status opens the tool's route; any other value shows a confirm dialog
        // with no cancel button instead.
        if (TextUtils.isEmpty(status) || "0".equals(status)) {
            Router.getInstance().build(route).navigation(mContext);
        } else {
            BaseConfirmDialog.ofMessage("您暂未开通访问！")
                    .setShowCancel(false)
                    .show(getChildFragmentManager(), getTag());
        }
    }

    @Override
    public LSToolsPresenter createPresenter() {
        // Requires arguments to be set; getArguments is dereferenced without a null check.
        String tabCode = getArguments().getString(PARAM_TAB_CODES);
        tabCode = TextUtils.isEmpty(tabCode) ? getArguments().getString(KEY_PARAM_TAB_CODES) : tabCode;
        return new LSToolsPresenter(tabCode);
    }

    /**
     * Walks only ItemsEntity sections and joins the resource ids of selected tools with commas and
     * no trailing comma; selected ids 3 and 8 give "3,8", and no selection gives an empty string.
     */
    private String getSelectedToolIds() {
        StringBuilder toolsStr = new StringBuilder();
        for (OrderProvider item : adapter.getItems()) {
            if (item instanceof LSToolsResponse.ItemsEntity) {
                LSToolsResponse.ItemsEntity items = (LSToolsResponse.ItemsEntity) item;
                for (LSToolsResponse.DailyToolItem daily : items.getItems()) {
                    if (daily.isSelected()) {
                        if (toolsStr.length() > 0) {
                            toolsStr.append(",");
                        }
                        toolsStr.append(daily.getResourceId());
                    }
                }
            }
        }
        return toolsStr.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only when the fragment is neither hidden nor marked invisible, matching the
        // check in setUserVisibleHint.
        if (!isHidden() && getUserVisibleHint()) {
            String referUrl = getActivity() == null ? null : getActivity().getIntent() == null ? null : getActivity().getIntent().getStringExtra("key_refer_url");
            Monitor.onMonitorEnter(this, "com.quarinex.tool.fragment.LSToolsFragment", "com.quarinex.tool.fragment.LSToolsFragment",
                    "onResume", false, new Object[]{}, null, void.class, 0, null, null, "01", null, null, null, referUrl);
        }
    }

    public void reportToolsParams(String exposure) {
        // The exposure text is passed both as the argument and as a string value in the report.
        String referUrl = getActivity() == null ? null : getActivity().getIntent() == null ? null : getActivity().getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorMethod(this, "com.quarinex.tool.fragment.LSToolsFragment", "com.quarinex.tool.fragment.LSToolsFragment",
                "reportToolsParams", false, new Object[]{exposure}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20348), "01", null, String.valueOf(exposure), null, referUrl);
    }

    @Override
    public void onSaveSuccess() {
        // Posts the MENU_ADD event carrying callbackUrl, then closes the host only if it is still
        // attached.
        ServiceHub.register(new LSMenuAddEvent(EventCodes.MENU_ADD, callbackUrl));
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    public void onSaveError(String msg) {
        // A failed save keeps the screen open and only shows the message.
        showToast(msg);
    }

}
