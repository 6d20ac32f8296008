/*
 * Hosts a three-tab container in which a ViewPager holds the bar, select-menu and record
 * fragments, and a TabLayout shows a custom title-and-icon view per tab. initTabs fills three
 * parallel lists of fragments, titles and icons, whose indexes must line up with each other and
 * with the switch cases in the tab listener. The listener recolours tabs and tracks
 * currentFragment, which onBackPressed uses to hand back presses to the record tab. A
 * build-success event jumps to the record tab.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.monitor.Monitor;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.ui.fragment.ActiveBarFragment;
import com.daldenia.app.activitybar.ui.fragment.ActiveRecordFragment;
import com.daldenia.app.activitybar.ui.fragment.ActiveSelectMenuFragment;

import app.core2.ServiceHub;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import router.RoutePath;

@RoutePath(path = "activitycontainer")
public class ActiveMainActivity extends BSBaseActivity{

    /**
     * Parallel lists indexed by tab position 0 to 2; the adapter and the tab views read all three
     * by the same index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Integer> tabIcons = new ArrayList<>();

    public ActiveBarFragment barFragment;
    public ActiveSelectMenuFragment selectMenuFragment;
    public ActiveRecordFragment recordFragment;

    /**
     * Tracks the visible page. It starts at barFragment and is changed only by the tab listener.
     */
    public Fragment currentFragment;

    public TabPagerAdapter pagerAdapter;

    @BindView(R2.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;

    @Override
    public ExBasePresenter createPresenter() {
        // The activity has no presenter of its own.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_home;
    }

    /**
     * When the record tab is current, the default back handling is skipped entirely and the press
     * goes only to that fragment.
     */
    @Override
    public void onBackPressed() {
        // The record tab handles back navigation itself
        if (currentFragment != null && currentFragment instanceof ActiveRecordFragment)
            ((ActiveRecordFragment) currentFragment).onBackPressed();
        else
            super.onBackPressed();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The refer url extra is optional; a missing intent or extra passes null to the monitor
        // call.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(ActiveMainActivity.this, "com.daldenia.app.activitybar.ui.activity.ActiveMainActivity", "com.daldenia.app.activitybar.ui.activity.ActiveMainActivity", "onResume"
                , false, new Object[] {}, null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);

        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        StatusBarHelper.setLightMode(this);
    }

    private void initTabs() {
        tabTitles.add("模板创建");
        tabTitles.add("手动创建");
        tabTitles.add("活动记录");
        tabIcons.add(R.drawable.icon_active_select);
        tabIcons.add(R.drawable.icon_publish_unselect);
        tabIcons.add(R.drawable.icon_record_unselect);

        barFragment = new ActiveBarFragment();
        selectMenuFragment = new ActiveSelectMenuFragment();
        // The record fragment is built from a fixed page address, while the other two use their
        // no-argument constructors.
        recordFragment = ActiveRecordFragment.getInstance("https://app.shop.example/m/lsgc/marketing/actsList");
        fragments.add(barFragment);
        fragments.add(selectMenuFragment);
        fragments.add(recordFragment);

        // Matches the page the ViewPager opens on. The tab listener is attached after the first
        // tab is already selected and does not fire for it.
        currentFragment = barFragment;

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 3, keeps every fragment alive, so the instances in the
        // fragments list stay the ones on screen while switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Zero height hides the stock indicator, so selection shows only through the custom views'
        // colour and icon.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Must run after setupWithViewPager, which creates one tab per adapter page; run
            // earlier, there would be no tabs to decorate.
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets red text #FF5747 and its select icon; onTabUnselected
                // returns it to grey #666666 and the unselect icon.
                TextView titleTv = tab.getCustomView().findViewById(R.id.title);
                titleTv.setTextColor(Color.parseColor("#FF5747"));
                ImageView iconIv = tab.getCustomView().findViewById(R.id.icon);
                // Positions must match the order fragments were added in initTabs. A position
                // outside 0 to 2 leaves the icon and currentFragment unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        iconIv.setImageResource(R.drawable.icon_active_select);
                        currentFragment = barFragment;
                        break;
                    case 1:
                        iconIv.setImageResource(R.drawable.icon_publish_select);
                        currentFragment = selectMenuFragment;
                        break;
                    case 2:
                        iconIv.setImageResource(R.drawable.icon_record_select);
                        currentFragment = recordFragment;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.title);
                titleTv.setTextColor(Color.parseColor("#666666"));
                ImageView iconIv = tab.getCustomView().findViewById(R.id.icon);
                switch (tab.getPosition()) {
                    case 0:
                        iconIv.setImageResource(R.drawable.icon_active_unselect);
                        break;
                    case 1:
                        iconIv.setImageResource(R.drawable.icon_publish_unselect);
                        break;
                    case 2:
                        iconIv.setImageResource(R.drawable.icon_record_unselect);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves pages from the shared fragments list and builds each tab's custom view from tabTitles
     * and tabIcons, which it reaches as an inner class of the activity.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter{

        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        public View getTabView(int position) {
            // Inflated with no parent; the view is attached later through setCustomView.
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            TextView titleTv = tabView.findViewById(R.id.title);
            titleTv.setText(tabTitles.get(position));
            ImageView iconIv = tabView.findViewById(R.id.icon);
            iconIv.setImageResource(tabIcons.get(position));
            // The first tab is selected before the listener exists, so its selected colour and
            // icon are applied here. Position 0 gets #FF5747, while positions 1 and 2 keep the
            // layout's own text colour.
            if (position == 0) {
                titleTv.setTextColor(Color.parseColor("#FF5747"));
                iconIv.setImageResource(R.drawable.icon_active_select);
            }
            return tabView;
        }
    }

    /**
     * Handles the build-success event by switching the pager to index 2, the record tab. Through
     * setupWithViewPager that selection also reaches the tab listener, which updates the icon and
     * currentFragment.
     */
    public void onEventMainThread(AppActivityBarBuildSuccessEvent event){
        viewPager.setCurrentItem(2);

    }

}
