/*
 * Abstract base for a main screen that shows one fragment per bottom-bar tab. Tab models come from
 * the subclass's getBottomTabs. applyTabs turns each model into a fragment by trying the router,
 * then the subclass's createFragment, then a web fragment for network links, and it drops any tab
 * that yields no fragment, so bottomTabs and fragments stay index-aligned. Fragments are shown and
 * hidden in one container instead of being replaced, so added fragments keep their views. Taps
 * arrive through onItemSelected and code-driven switches through selectTab, and both end in
 * selectFragment, which updates currentFragment and currentIndex.
 */
package com.quarinex.common.main;

import app.router.WebParams;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.basic.view.tabbar.BottomBarItem;
import com.quarinex.basic.view.tabbar.BottomBarLayout;
import com.quarinex.basic.view.tabbar.BottomBarModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.daldenia.component.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 底部导航  （bottom bar）
 */
public abstract class BSMainActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends
        BSBaseActivity<V, P> implements BottomBarLayout.OnItemSelectedListener {

    /**
     * When true, applyTabs always moves the selection back to index 0 instead of keeping
     * currentIndex.
     */
    public boolean forceReset;
    public BottomBarLayout bottomBar;
    public int currentIndex;
    /**
     * After createFragments, fragments.get(i) belongs to bottomTabs.get(i).
     */
    public List<Fragment> fragments;
    public List<BottomBarModel> bottomTabs;
    public Fragment currentFragment;
    /**
     * Handed to the bottom bar through setIsCacheTab on every applyTabs call.
     */
    public boolean cacheTab = false;

    /**
     * Builds the fragment list and rewrites bottomTabs in place so it keeps only the tabs that
     * produced a fragment, with both lists in the same order. For example, tabs [A, B with an
     * empty link, C resolving to nothing] give fragments [fA] and bottomTabs [A]. A null or empty
     * bottomTabs gives an empty list and leaves bottomTabs untouched.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<BottomBarModel> existTabs = new ArrayList<>();
        if (bottomTabs != null && !bottomTabs.isEmpty()) {
            for (int i = 0; i < bottomTabs.size(); i++) {
                final BottomBarModel tab = bottomTabs.get(i);
                // Null tabs and tabs without a link are skipped, and so they vanish from
                // bottomTabs.
                if (tab == null || TextUtils.isEmpty(tab.getLink())) {
                    continue;
                }

                // The callback stores the postcard's destination key on the tab, and the returned
                // object is kept only if it turns out to be a Fragment.
                Object candidate = Router.getInstance().build(tab.getLink())
                        .withString("key_appTabCodes", tab.getAppTabCodes())
                        .navigation(mContext, new NavCallback() {
                            @Override
                            public void onFound(Postcard postcard) {
                                tab.setRouterKey(postcard.getDestinationKey());
                            }
                        });
                if (candidate == null) {
                    candidate = createFragment(tab.getLink());
                }
                // Reached only when neither the router nor the subclass gave a result; an http or
                // https link becomes a web fragment with new_h5_window set.
                if (candidate == null && URLUtil.isNetworkUrl(tab.getLink())) {
                    WebParams webParams = new WebParams();
                    webParams.setUrl(tab.getLink());
                    Bundle bundle = webParams.toBundle();
                    bundle.putBoolean("new_h5_window", true);
                    candidate = BaseH5Fragment.getInstance(bundle, null);
                }
                // Any result that is not a Fragment, null included, drops the tab.
                if (candidate instanceof Fragment) {
                    fragmentList.add((Fragment) candidate);
                    existTabs.add(tab);
                }
            }
            bottomTabs.clear();
            bottomTabs.addAll(existTabs);
        }
        return fragmentList;
    }

    /**
     * 比较更新之前的Tab和更新之后的，决定是否需要更新tab
     */
    private boolean isSameTabs(List<BottomBarModel> oldTabs, List<BottomBarModel> newTabs) {
        // A null or empty list on either side never counts as the same, so an empty tab set always
        // forces a rebuild. Otherwise the lists must have equal length and match pairwise through
        // equalsTabs, in order.
        if (newTabs != null && newTabs.size() > 0 && oldTabs != null && oldTabs.size() > 0 && newTabs.size() == oldTabs.size()) {
            for (int i = 0, size = oldTabs.size(); i < size; i++) {
                if (!oldTabs.get(i).equalsTabs(newTabs.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 显示tab内容
     *
     * @param index tab索引
     */
    private synchronized void selectFragment(int index) {
        // With no fragments there is nothing to show, and currentIndex stays as it was.
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        // Clamps only the upper end: with 3 fragments, index 5 becomes 2.
        index = Math.min(index, fragments.size() - 1);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final Fragment fragment = fragments.get(index);
        // Selecting the fragment already shown does nothing.
        if (currentFragment == fragment) {
            return;
        }
        // Hides rather than removes, so the previous fragment keeps its view and state for a later
        // switch back.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentIndex = index;
        // The first display adds the fragment to the container and later ones only show it.
        // commitAllowingStateLoss lets this run even after the activity's state has been saved.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_tab_container, fragment).show(fragment).commitAllowingStateLoss();
        } else {
            transaction.show(fragment).commitAllowingStateLoss();
        }
        currentFragment.setUserVisibleHint(true);
    }

    /**
     * Unless forceRefreshFragment is set, a tab list equal to the current one keeps the existing
     * fragments. Any other list removes every added fragment and builds new ones.
     */
    private synchronized void applyTabs(List<BottomBarModel> tabs, boolean forceRefreshFragment) {
        boolean isSameTab = !forceRefreshFragment && isSameTabs(bottomTabs, tabs);

        if (fragments != null && !isSameTab) {
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }

        // A null tab list is treated as empty, which leaves no fragments and an empty bar.
        bottomTabs = tabs != null ? tabs : new ArrayList<BottomBarModel>();

        // fragments == null covers the first call. createFragments reads the bottomTabs just
        // assigned and may shrink it.
        if (!isSameTab || fragments == null) {
            fragments = createFragments();
            onTabsChanged(fragments, bottomTabs);
        }

        int size = bottomTabs.size();
        // Keeps the previous selection while it still fits the tab count; for example,
        // currentIndex 3 with 2 tabs resets to 0.
        if (forceReset || (currentIndex < 0 || currentIndex > size - 1)) {
            currentIndex = 0;
        }
        bottomBar.setIsCacheTab(cacheTab);
        bottomBar.setData(bottomTabs, currentIndex);
        // Syncs both the bar and the container. If the fragment at that index is already current,
        // selectFragment returns without changes.
        selectTab(currentIndex);

    }

    /**
     * Used for switches made from code: it moves the bar's highlight first and then shows the
     * fragment.
     */
    public void selectTab(int index) {
        bottomBar.onPageSelected(index);
        selectFragment(index);
    }

    /**
     * 提供给外部的可以更换tab的公共方法
     */
    public synchronized void setTabs(List<BottomBarModel> tabs) {

        // Not forced, so an identical tab list keeps the current fragments.
        applyTabs(tabs, false);

    }

    /**
     * 获取当前的fragment
     */
    public Fragment getCurrentFragment() {
        // Returns null when the list is empty or currentIndex falls outside it.
        if (fragments == null || fragments.size() == 0 || currentIndex < 0 || currentIndex >= fragments.size()) {
            return null;
        }
        return fragments.get(currentIndex);
    }

    /**
     * 获取当前选中的item poisition
     */
    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * get底部的Tabs
     */
    public abstract List<BottomBarModel> getBottomTabs();

    /**
     * 当底部Tab的集合状态发生变化的时候告诉Activity
     */
    public void onTabsChanged(List<Fragment> fragments, List<BottomBarModel> bottomTabs) {
    }

    /**
     * 底部Tab被点击选中时回调
     */
    public void onTabSelected(int index) {
    }


    /**
     * Fallback when the router returns nothing for a tab link. Returning null lets a network link
     * become a web fragment; for any other link the tab is dropped.
     */
    public abstract Fragment createFragment(String link);

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_main;
    }

    /**
     * The bar must be found and its listener set before applyTabs, which calls setData and
     * selectTab on it. The call is forced so fragments are always built on creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomBar = (BottomBarLayout) findViewById(R.id.bottom_bar_new);
        bottomTabs = getBottomTabs();
        bottomBar.setOnItemSelectedListener(this);
        applyTabs(bottomTabs, true);
    }

    /**
     * Left empty without calling super, so nothing is restored here.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Left empty without calling super, so nothing is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The subclass hook runs before the switch, so inside onTabSelected getCurrentFragment still
     * returns the previous tab's fragment.
     */
    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int position) {
        onTabSelected(position);
        selectFragment(position);
    }
}
