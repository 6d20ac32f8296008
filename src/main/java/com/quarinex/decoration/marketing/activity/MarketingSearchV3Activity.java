/*
 * Shows a loading state, asks the presenter for service types, then builds one ViewPager page and
 * one custom tab per type, or shows a tap-to-retry empty view when there are none. Intent extras
 * set three things: whether services count as shown (always off for business type "1"), whether
 * leaving also hands a CloseDialogEvent to ServiceHub, and which holder wraps a picked product. A
 * picked ProductInfo or SalableMarketingListItem sets an OK result carrying its cover picture URL,
 * is wrapped in a holder and passed to ServiceHub.register, and then the activity finishes.
 * ServiceHub.release in onCreate is paired with ServiceHub.delete in onDestroy.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import decoration.model.MarketingItemHolder;
import decoration.model.ProductHolder;
import decoration.model.ProductSelectionHolder;
import decoration.model2.CloseDialogEvent;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import account.SessionManager;
import app.adapter.constants.StateLayout2;
import app.common3.TitleBarHelper;
import app.core2.ServiceHub;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV3Contract;
import com.quarinex.decoration.marketing.presenter.MarketingSearchV3Presenter;
import com.quarinex.monitor.Monitor;
import router.RoutePath;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Route name used to open this screen; PreChoiceProductActivity navigates here with a showService
 * extra in the bundle.
 */
@RoutePath(path = "decoration_search_product_v2")
public class MarketingSearchV3Activity
        extends BSBaseActivity<MarketingSearchV3Contract.View, MarketingSearchV3Presenter>
        implements MarketingSearchV3Contract.View {
    /**
     * These view fields are filled by MarketingSearchV3Activity_ViewBinding, which needs every id
     * to exist in the layout with the declared view type.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.ll_title_layout)
    public LinearLayout llTitleLayout;
    @BindView(R2.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R2.id.tab_layout_divider)
    public View tabLayoutDivider;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.st_state_layout)
    public StateLayout2 stStateLayout;

    /**
     * Pages in tab order, appended in onServiceTypesLoaded and read by the refresh handler, which
     * only looks at the first page.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public View emptyView;
    public ServiceTypePagerAdapter adapter;
    /**
     * Starts true, can be overridden by the showService extra and is then forced false for
     * business type "1"; in this class it only steers getTitleText.
     */
    public boolean showService = true;
    /**
     * When true, leaving by back or the navigation button also hands a CloseDialogEvent to
     * ServiceHub.
     */
    public boolean haveActivityId = false;
    /**
     * Chooses the wrapper for a picked ProductInfo: 0 gives ProductSelectionHolder, 1 gives
     * ProductHolder, and any other value wraps nothing but still finishes.
     */
    public int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        // The extra is read only when present, so an intent without it keeps the default true
        // instead of getting false from getBoolean.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("showService")) {
            showService = getIntent().getExtras().getBoolean("showService");
        }
        // Business type "1" wins over the extra, and this must run before the title is set so
        // getTitleText sees the final value.
        if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            showService = false;
        }
        haveActivityId = getIntent().getBooleanExtra("have_activity_id", false);
        from = getIntent().getIntExtra("from", 0);
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, getTitleText(), null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        StatusBarHelper.setDarkMode(this);
        // Inflated once and reused both for an empty type list and for showEmptyState; tapping it
        // calls getPosterTemplateList again as a retry.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.decoration_poster_no_data_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPosterTemplateList();
            }
        });
        // The loading view stays until onServiceTypesLoaded or showEmptyState replaces it with
        // content or the empty view.
        stStateLayout.showLoading();
        // The extras go to the presenter before the first request so the request can use them;
        // getExtras is null when the intent carries no extras.
        mPresenter.setBundle(getIntent().getExtras());
        mPresenter.getPosterTemplateList();
    }

    /**
     * Only business type "2" with services shown gets the second title; type "1" and every other
     * case, including type "2" without services, use the type-1 string.
     */
    private String getTitleText() {
        if ("2".equals(SessionManager.getInstance().getBusinessType()) && showService) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_2);
        } else if ("1".equals(SessionManager.getInstance().getBusinessType())) {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        } else {
            return getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Both back and the navigation button come through here, so the CloseDialogEvent rule applies
     * to either way of leaving.
     */
    private void finishWithResult() {
        if (haveActivityId) {
            ServiceHub.register(new CloseDialogEvent());
        }
        finishActivity();
    }

    @Override
    public MarketingSearchV3Presenter createPresenter() {
        return new MarketingSearchV3Presenter();
    }

    @Override
    public void showEmptyState(String msg) {
        stStateLayout.showCustomView(emptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_yinxiao_product_search_v3;
    }

    @Override
    public void onServiceTypesLoaded(List<ServiceTypeItem> serviceTypes) {
        if (serviceTypes == null || serviceTypes.isEmpty()) {
            stStateLayout.showCustomView(emptyView);
            return;
        }
        stStateLayout.showContent();
        // Fragments are appended in list order, so index i matches serviceTypes index i, which the
        // adapter relies on for counts and titles.
        for (int i = 0; i < serviceTypes.size(); i++) {
            Fragment frag = serviceTypes.get(i).getFragment();
            fragments.add(frag);
        }
        adapter = new ServiceTypePagerAdapter(getSupportFragmentManager(), fragments, serviceTypes);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page attached, so switching tabs does not
        // rebuild fragments.
        if (adapter.getCount() > 0) {
            viewPager.setOffscreenPageLimit(adapter.getCount());
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom tab
        // views must be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // The built-in indicator is hidden; each custom tab view carries its own indicator,
        // toggled in the listener below.
        tabLayout.setSelectedTabIndicatorHeight(0);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // Selected tabs get the highlight text color and a visible indicator; unselected tabs
        // return to the default color with an INVISIBLE indicator, which keeps its space so the
        // tab does not change size.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView name = tab.getCustomView().findViewById(R.id.name);
                name.setTextColor(Color.parseColor("#FFFF5747"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView name = tab.getCustomView().findViewById(R.id.name);
                name.setTextColor(Color.parseColor("#FF333333"));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // With a single type, the tab row and its divider are hidden and only the one page is
        // shown.
        if (serviceTypes.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            tabLayoutDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Pages come from the prebuilt fragment list, while count and titles come from serviceTypes,
     * so both lists must have the same length and order.
     */
    public class ServiceTypePagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<ServiceTypeItem> serviceTypes;

        public ServiceTypePagerAdapter(FragmentManager fm,
                                       ArrayList<Fragment> data, List<ServiceTypeItem> serviceTypes) {
            super(fm);
            this.fragments = data;
            this.serviceTypes = serviceTypes;
        }

        @Override
        public int getCount() {
            return serviceTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return serviceTypes.get(position).getName();
        }

        /**
         * Inflates a new tab view each call; only position 0 starts highlighted, which matches the
         * pager's first page, and later changes come from the tab listener.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.decoration_service_type_tab_item, null);
            TextView name = v.findViewById(R.id.name);
            View indicator = v.findViewById(R.id.indicator);
            name.setText(serviceTypes.get(position).getName());
            if (position == 0) {
                name.setTextColor(Color.parseColor("#FFFF5747"));
                indicator.setVisibility(View.VISIBLE);
            }
            return v;
        }
    }

    /**
     * Finishes without the CloseDialogEvent that finishWithResult may send.
     */
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        // Undoes the dark status bar mode that was set in onCreate.
        StatusBarHelper.setLightMode(this);
    }

    /**
     * On a page refresh event, reruns the search only when the first page is a
     * MarketingSearchV2Fragment; an empty list or another page type is ignored.
     */
    public void onEventMainThread(LSPageRefreshEvent event) {
        if (fragments != null && !fragments.isEmpty() && fragments.get(0) instanceof MarketingSearchV2Fragment) {
            ((MarketingSearchV2Fragment) fragments.get(0)).SearchData();
        }
    }

    /**
     * setResult runs before finishActivity so the caller receives the cover URL; the product is
     * then wrapped according to from before the screen closes.
     */
    public void onEventMainThread(ProductInfo productInfo) {
        Intent intent = new Intent();
        intent.putExtra("cover", productInfo.getSkuPicUrl());
        setResult(Activity.RESULT_OK, intent);
        if(from == 0) {
            ProductSelectionHolder holder = new ProductSelectionHolder();
            holder.setInfo(productInfo);
            ServiceHub.register(holder);
        }else if(from == 1){
            ProductHolder holder = new ProductHolder();
            holder.setInfo(productInfo);
            ServiceHub.register(holder);
        }
        finishActivity();
    }

    /**
     * Same path as the ProductInfo handler, but always wraps the item in MarketingItemHolder,
     * whatever from is.
     */
    public void onEventMainThread(SalableMarketingListItem marketingItem) {
        Intent intent = new Intent();
        intent.putExtra("cover", marketingItem.getSkuPic());
        setResult(Activity.RESULT_OK, intent);
        MarketingItemHolder holder = new MarketingItemHolder();
        holder.setInfo(marketingItem);
        ServiceHub.register(holder);
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, reports to Monitor with the key_refer_url extra as the refer value, or
        // null when there is no intent.
        String refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity", "com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, refer);
    }
}
