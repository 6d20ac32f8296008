/*
 * Builds a pull-to-refresh fragment whose content scrolls inside a NestedScrollView, with a title
 * area and a state layout for loading, empty and error pages. onCreateView inflates the shared
 * layout, or detaches and reuses the view it already has. It then finds the scroll view, inflates
 * the subclass's content layout into it and binds ButterKnife. onViewCreated binds the remaining
 * views and wires the refresh layout so that a pull calls the presenter's onRefresh.
 * onActivityCreated then applies the optional overlay title, whose background fades with scroll
 * distance. The title in use is customTitleView once setCustomTitleLayout has run, and titleBar
 * otherwise.
 */
package com.quarinex.common.base.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.adapter.constants.StateLayout2;

import butterknife.ButterKnife;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 基于NestedScrollView的下拉刷新Fragment
 */
public abstract class BaseScrollerRefreshFragment<V extends BaseScrollerRefreshContact.View, P extends BaseScrollerRefreshPresenter<V, Model>, Model>
        extends BSBaseFragment<V, P> implements BaseScrollerRefreshContact.View, OnRefreshListener {

    /**
     * Bound by bindViews in onViewCreated, except scrollView, which onCreateView finds earlier,
     * and customTitleView, which only setCustomTitleLayout assigns.
     */
    public LinearLayout titleContainer;
    public TitleBarLayout titleBar;
    public View customTitleView;
    public NestedScrollView scrollView;
    public RefreshLayout refreshLayout;
    public StateLayout2 stateLayout;

    /**
     * 获取当前标题View
     *
     * @return 可能是 titleBar，也有可能是customTitleView
     */
    private View getCurrentTitleView() {
        // customTitleView wins whenever it is set by setCustomTitleLayout;
        // titleBar is returned only when customTitleView is null.
        return customTitleView != null ? customTitleView : titleBar;
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        titleContainer = findViewById(R.id.ll_title_content);
        titleBar = findViewById(R.id.tbl_title);
        scrollView = findViewById(R.id.sv_content);
        refreshLayout = findViewById(R.id.srl_layout);
        stateLayout = findViewById(R.id.st_state_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_scrollview;
    }

    @Override
    public TitleBarLayout getTitleBarLayout() {
        return titleBar;
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public StateLayout2 getStateLayout() {
        return stateLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onViewCreated, so bindViews and the refresh-layout setup have
        // normally run by now.
        initTitleOverlay();
    }

    /**
     * 初始化 TitleBar 覆盖到 ScrollView 中
     */
    public void initTitleOverlay() {
        if (!isOverlayTitle()) {
            return;
        }
        ViewGroup content = refreshLayout.getLayout();
        if (content == null) {
            return;
        }
        // Both casts assume the content and the title container sit in a RelativeLayout; any other
        // parent type throws ClassCastException.
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        contentLayoutParams.addRule(RelativeLayout.BELOW, -1);
        content.setLayoutParams(contentLayoutParams);

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        titleLayoutParams.addRule(RelativeLayout.BELOW, -1);
        titleContainer.setLayoutParams(titleLayoutParams);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scroll distance to 0..255. With the default height of 100, scrollY 40 gives
                // (int)(0.4 * 255) = 102 and scrollY 150 gives 255. A height of 0 sends every
                // positive scrollY to 255 without dividing.
                int value = scrollY <= 0 ? 0 : scrollY <= getScrollHeight() ? (int) ((float) scrollY / getScrollHeight() * 255f) : 255;
                setTitleAlpha(value);
            }
        });
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayoutHandle, boolean success, float percent, int offset, int boundaryHeight, int extraHeight) {
                // offset is above zero while the header is pulled down, and the current title is
                // hidden; it reappears once offset returns to zero. The title is looked up on each
                // call, so a later custom title is honoured.
                super.onHeaderMoving(refreshLayoutHandle, success, percent, offset, boundaryHeight, extraHeight);
                // 刷新过程中，隐藏标题
                if (offset > 0) {
                    getTitleViewOf(BaseScrollerRefreshFragment.this).setVisibility(View.GONE);
                } else {
                    getTitleViewOf(BaseScrollerRefreshFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the title fully transparent, matching scrollY 0, before any scroll event arrives.
        setTitleAlpha(0);
    }

    /**
     * 滚动距离
     *
     * @return 返回滚动距离， scrollY >= getScrollHeight()时标题背景全不透明， scrollY <= 0时，标题背景全透明
     */
    @Override
    public int getScrollHeight() {
        return 100;
    }

    /**
     * 加载内容布局
     */
    private void inflateContentLayout() {
        int layoutId = getContentLayoutId();
        if (layoutId <= 0) {
            return;
        }
        // Attaches the content to scrollView, which onCreateView has already looked up before
        // calling this method.
        LayoutInflater.from(mContext).inflate(layoutId, scrollView);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero or negative layout id yields no view at all, and the later setup has nothing to
        // work on.
        int layoutId = getLayoutId();
        if (layoutId <= 0) {
            return null;
        }
        // A view kept from an earlier creation is reused. It is first removed from its old parent,
        // because a view that still has a parent cannot be added to another one.
        View rootView = getView();
        if (rootView == null) {
            // Inflated without a root, so the view is not attached here; the fragment framework
            // attaches the returned view.
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Looked up here, ahead of bindViews, because inflateContentLayout needs it now; bindViews
        // later finds the same view again.
        scrollView = rootView.findViewById(R.id.sv_content);
        inflateContentLayout();
        // Binding happens after the content is inflated, so annotated views from the content
        // layout can be found.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the host activity is finishing, binding and refresh setup are skipped.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        bindViews();
        // Pull gestures call onRefresh below, and load-more is switched off so that only pull-down
        // refresh stays active.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setCustomTitleLayout(View customTitleView) {
        if (customTitleView == null) {
            return;
        }
        // 由于customTitleView的parent可能存在，这里需要做判断处理
        ViewGroup customTitleViewParent = (ViewGroup) customTitleView.getParent();
        // 如果父布局存在，需要将其移除，否则在调用titleContainer.addView（）时会抛异常
        if (customTitleViewParent != null) {
            // Only customTitleView is detached; the other children of the old parent stay.
            customTitleViewParent.removeView(customTitleView);
        }
        // titleBar is only hidden, not cleared; getCurrentTitleView returns customTitleView once set.
        titleBar.setVisibility(View.GONE);
        titleContainer.addView(customTitleView);
        this.customTitleView = customTitleView;
    }

    @Override
    public void setEnableRefresh(boolean enableRefresh) {
        refreshLayout.setEnableRefresh(enableRefresh);
    }

    @Override
    public void setEnableStateLayout(boolean enableStateLayout) {
        stateLayout.setEnableStateLayout(enableStateLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout pl) {
        // The presenter ignores this call when refresh is disabled, and otherwise reloads without
        // showing the loading page.
        mPresenter.onRefresh();
    }

    /**
     * Changes the background drawable's alpha. A custom title without a background falls back to
     * titleBar's background, and nothing changes when neither has one.
     */
    public void setTitleAlpha(int alpha) {
        // 如果是自定义View,

        if (customTitleView != null && customTitleView.getBackground() != null) {
            customTitleView.getBackground().setAlpha(alpha);
        } else if (titleBar.getBackground() != null) {
            titleBar.getBackground().setAlpha(alpha);
        }
    }

    /**
     * 是否是悬浮的标题栏
     *
     * @return true:结合 {@link #getScrollHeight()} 设置，Title 背景透明度会随着滚动高度变化
     */
    @Override
    public boolean isOverlayTitle() {
        return false;
    }

    /**
     * 是否需要隐藏标题
     *
     * @return 默认显示标题，重写此方法返回 true 隐藏标题
     */
    @Override
    public boolean isHideTitle() {
        return false;
    }

    /**
     * Returns whichever title view is current when called: customTitleView if it is set, titleBar
     * otherwise.
     */
    public static View getTitleViewOf(BaseScrollerRefreshFragment fragment) {
        return fragment.getCurrentTitleView();
    }
}
