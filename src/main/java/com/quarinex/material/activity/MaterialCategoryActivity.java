/*
 * Shows material categories as tabs over a ViewPager, with pull-to-refresh, and hands a picked
 * Material back to whoever opened the screen. onCreate reads the product id and starts the first
 * load through the presenter. The presenter answers with setCategoryList, which rebuilds the
 * adapter, tabs and page listener from the list, or with setCategoryListError, which shows a retry
 * state. currentIndex is shared by the page listener, the tab highlighting and refresh, which
 * drops only the current tab's cache entry before reloading. A MaterialEvent carrying this
 * screen's provideId sends the material through the ResultReceiver in the intent and closes the
 * screen.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.common2.PermissionHelper2;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.fragment.MaterialCategoryItemFragment;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.material.presenter.MaterialCategoryContract;
import com.quarinex.material.presenter.MaterialCategoryPresenter;
import com.quarinex.monitor.Monitor;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import cache.CacheManager;

import app.common3.TitleBarHelper;

import app.core2.ServiceHub;

import router.RoutePath;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@RoutePath(path = "resourse_shop_home")
public class MaterialCategoryActivity extends BSBaseActivity<MaterialCategoryContract.View, MaterialCategoryPresenter> implements MaterialCategoryContract.View, OnRefreshListener {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.tbl_title)
    public TitleBarLayout tblTitle;

    @BindView(R.id.srl_layout)
    public RefreshLayout srlLayout;

    @BindView(R.id.st_state_layout)
    public StateLayout stStateLayout;
    /**
     * Replaced with a new adapter each time a category list arrives; it is null until the first
     * list.
     */
    public BaseFragmentViewPagerAdapter pagerAdapter;
    public ArrayList<MaterialTab> categoryList;
    /**
     * Updated by the page-change listener. Read by refresh to choose which cache entry to drop,
     * and by getTabView to choose which tab starts highlighted.
     */
    public int currentIndex;
    public int defaultIndex;
    /**
     * Passed to every loadCategories call. Becomes false once a list arrives and true again when
     * the error retry is tapped.
     */
    public boolean loading = true;
    public String productId;
    /**
     * Makes defaultIndex apply only to the first list. Later refreshes keep whatever page the user
     * is on.
     */
    public boolean needInitialIndex = true;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.material_category_activity;
    }

    @Override
    public String getMaterialCategoryType() {
        return "1001";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads productId before super.onCreate, so the value is set by the time createPresenter
        // passes it into the presenter. mPresenter is first used in initRefreshLayout, after
        // super.onCreate.
        initData();
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        initTitleBar();
        initEvents();
        initRefreshLayout();
    }

    @Override
    public MaterialCategoryPresenter createPresenter() {
        return new MaterialCategoryPresenter(productId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCategoryCache();
        ServiceHub.delete(this);
    }

    /**
     * Removes every tab's cache key, built as provideId + "_" + element id (provideId 3 and
     * element "a1" give "3_a1"), then the shared product-id key. A null or empty list skips the
     * loop but still removes the product-id key.
     */
    private void clearCategoryCache() {
        if (categoryList != null && !categoryList.isEmpty()) {
            for (MaterialTab category : categoryList) {
                CacheManager.getInstance().remove(provideId() + "_" + getElementId(category));
            }
        }
        CacheManager.getInstance().remove("key_material_product_id");
    }

    private void initData() {
        productId = getIntent().getStringExtra("key_pid");
    }

    private void initRefreshLayout() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableAutoLoadMore(false);
        mTabLayout.setTabRippleColorResource(android.R.color.transparent);
        // Pull-to-refresh starts only when the visible page is a MaterialCategoryItemFragment
        // reporting it is scrolled to the top. Any other page, or no adapter yet, blocks it.
        // Load-more is always refused.
        srlLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
                    if (pagerAdapter.getCurrentFragment() instanceof MaterialCategoryItemFragment) {
                        MaterialCategoryItemFragment item = (MaterialCategoryItemFragment) pagerAdapter.getCurrentFragment();
                        boolean top = item.isTop();
                        Log.d("mylog", " canRefresh:    " + top);
                        return top;
                    }
                }
                return false;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
        // First category load. loading is still true at this point.
        mPresenter.loadCategories(loading);
    }

    public void initTitleBar() {
        TitleBarHelper.setTitleBarWithFlag(tblTitle, this, getString(R.string.page_material_store), true);
        StatusBarHelper.setStatusBarBackground(this, tblTitle, R.drawable.bzui_titlebar_background, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The size check guards against a currentIndex left over from a longer earlier list. With
        // 2 categories and currentIndex 3, no key is removed, but the reload still happens.
        if (this.categoryList != null && this.categoryList.size() > this.currentIndex) {
            CacheManager.getInstance().remove(provideId() + "_" + getElementId(this.categoryList.get(this.currentIndex)));
        }
        mPresenter.loadCategories(loading);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    private void initEvents() {

    }

    /**
     * The id check means only events meant for this screen's provideId are handled. The intent
     * must carry a ResultReceiver under key_finisher, or the cast or send fails. The material is
     * returned with result code 1 under KEY_MATERIAL.
     */
    public void onEventMainThread(MaterialEvent event) {
        if (event != null && event.getEventid() == provideId()) {
            Parcelable finisher = getIntent().getParcelableExtra("key_finisher");
            Bundle data = new Bundle();
            Material material = event.material;
            data.putParcelable("KEY_MATERIAL", material);
            ((ResultReceiver) finisher).send(1, data);
            finish();
        }
    }

    /**
     * Routes the four known actions to hooks that have empty bodies here and are public, so a
     * subclass can override them. Any other action, or a different id, is ignored.
     */
    public void onEventMainThread(MaterialActionEvent event) {
        if (event != null && event.getEventid() == provideId()) {
            if (event.action == MaterialActionEvent.ACTION_CHECK_PRODUCT) {
                onActionTypeTwo();
            } else if (event.action == MaterialActionEvent.ACTION_MORE_SHARE) {
                onActionTypeThree();
            } else if (event.action == MaterialActionEvent.ACTION_SINGLE_SHARE) {
                onActionTypeFour();
            } else if (event.action == MaterialActionEvent.ACTION_PRODUCT_MATERIAL_EDIT) {
                onActionTypeFive();
            }
        }
    }

    public void onActionTypeTwo() {

    }

    public void onActionTypeThree() {

    }

    public void onActionTypeFour() {

    }

    public void onActionTypeFive() {

    }

    /**
     * Ends the refresh animation and hides any error state before the tabs are rebuilt, so a
     * successful retry clears the error view.
     */
    @Override
    public void setCategoryList(ArrayList<MaterialTab> categories) {
        srlLayout.finishRefresh();
        loading = false;
        stStateLayout.setVisibility(View.GONE);
        prepareCategories(categories);
        applyCategoryList(categories);
    }

    private void prepareCategories(ArrayList<MaterialTab> categories) {

    }

    /**
     * The page listener is already attached by setupTabs, so setCurrentItem also updates
     * currentIndex through onPageSelected. ViewPager clamps an index past the end to the last
     * page.
     */
    private void applyCategoryList(ArrayList<MaterialTab> categories) {
        this.categoryList = categories;
        setupTabs(categories);
        if (needInitialIndex) {
            this.currentIndex = defaultIndex;
            needInitialIndex = false;
        }
        mViewPager.setCurrentItem(this.currentIndex);
    }

    /**
     * Retry sets loading back to true and goes through onRefresh, so it also drops the current
     * tab's cache entry before reloading.
     */
    @Override
    public void setCategoryListError(String error) {
        srlLayout.finishRefresh();
        stStateLayout.setVisibility(View.VISIBLE);
        stStateLayout.showError();
        stStateLayout.setRetryButton("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading = true;
                onRefresh(srlLayout);
            }
        });
    }

    /**
     * Each call builds a fresh adapter over the given list. The previous page listener is removed
     * first, so only one listener ever writes currentIndex.
     */
    private void setupTabs(final ArrayList<MaterialTab> tabs) {
        pagerAdapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                MaterialTab category = tabs.get(position);
                return createFragment(category);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                MaterialTab category = tabs.get(position);
                return getTabTitle(category);
            }

            @Override
            public View getTabView(int i) {
                // Each tab uses a custom view with a name and an indicator. Only the tab at
                // currentIndex starts in the highlight colour with its indicator visible.
                View tabRoot = LayoutInflater.from(MaterialCategoryActivity.this.mContext).inflate(R.layout.material_tab_item, null);
                tabRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView tvName = tabRoot.findViewById(R.id.name);
                View indicator = tabRoot.findViewById(R.id.indicator);
                tvName.setText(getPageTitle(i));
                if (i == currentIndex) {
                    tvName.setTextColor(Color.parseColor("#FF5747"));
                    indicator.setVisibility(View.VISIBLE);
                }
                return tabRoot;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // setupWithViewPager recreates the tabs from the adapter. Custom views are attached after
        // it for that reason, since tabs created afterwards would lose them.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabIndicatorFullWidth(true);
        // A zero height hides TabLayout's own indicator, so each tab's indicator view is the only
        // one shown.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        // Selecting a tab recolours its custom view and reports its title. Unselecting restores
        // the dark text and hides the indicator; INVISIBLE keeps its layout space so the tab does
        // not resize.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                tvName.setTextColor(Color.parseColor("#FF5747"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.VISIBLE);
                onTabTitleSelected(tvName.getText() != null ? (String) tvName.getText() : "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                tvName.setTextColor(Color.parseColor("#FF121212"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void onTabTitleSelected(String title) {
    }


    /**
     * Each page fragment gets the category's element id, this screen's provideId and the product
     * id from the intent.
     */
    public Fragment createFragment(MaterialTab category) {
        return MaterialCategoryItemFragment.newInstance(getElementId(category), provideId(), productId);
    }

    public String getElementId(MaterialTab category) {
        return category.element_id;
    }

    /**
     * A null category gives an empty title rather than throwing.
     */
    public String getTabTitle(MaterialTab category) {
        return category != null ? category.name : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer url is null when the intent lacks the key_refer_url extra, and it is passed to
        // Monitor either way.
        String referUrl = (getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialCategoryActivity", "com.quarinex.material.activity.MaterialCategoryActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
