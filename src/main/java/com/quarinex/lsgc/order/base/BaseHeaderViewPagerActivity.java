/*
 * Builds a tabbed page screen on a fixed layout. onCreate looks up the title bar, refresh layout,
 * header container, tabs, pager and empty view. initViews fills these from the subclass's abstract
 * hooks. initViews is not called in this class, so a subclass must call it after onCreate; before
 * that, the view fields are still null.
 */
package com.quarinex.lsgc.order.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.lsgc.order.R;

/**
 * A screen of pages under tabs, with an optional header above the tabs, a title bar and
 * pull-to-refresh around them.
 */
public abstract class BaseHeaderViewPagerActivity extends BaseActivity {

    public TitleBarLayout titleBar;
    public RefreshLayout refreshLayout;
    public FrameLayout headerContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EmptyViewLayout emptyView;

    /**
     * Null for no header.
     */
    public abstract View getHeaderView();

    public abstract FragmentStatePagerAdapter getPagerAdapter();

    public abstract EmptyViewLayout getEmptyViewLayout();

    public abstract int getIndicatorColor();

    public abstract int getTextSelectedColor();

    public abstract int getTextUnSelectColor();

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_header_view_pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super sets the content view from getLayoutId, so the lookups below must come after this
        // call.
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        headerContainer = findViewById(R.id.fl_header);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        emptyView = findViewById(R.id.empty_view);
    }

    public void initViews(Bundle savedInstanceState) {
        View header = getHeaderView();
        // A null header leaves the container empty.
        if (header != null) {
            headerContainer.addView(header);
        }
        viewPager.setAdapter(getPagerAdapter());
        // This takes the tab titles from the adapter's getPageTitle, so the adapter must be set on
        // the pager first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getIndicatorColor());
        // setTabTextColors takes the normal colour first and the selected colour second.
        tabLayout.setTabTextColors(getTextUnSelectColor(), getTextSelectedColor());
    }
}
