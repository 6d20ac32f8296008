/*
 * Supplies ViewPager pages as fragments created through Router from each tab's category route, and
 * keeps them in the FragmentManager under tags built from the container id, an item id and the
 * static sessionStamp. instantiateItem and destroyItem add, attach or detach fragments on one
 * shared pending transaction, which finishUpdate commits and clears. setPrimaryItem moves menu
 * visibility and the user-visible hint to the current page. getItemPosition returns POSITION_NONE,
 * so every setDataList makes the pager rebuild its pages.
 */
package app.workbench;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewpager.widget.PagerAdapter;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.router.Router;
import com.quarinex.workbench.model.WorkBenchTabCountModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import workbench.TabFragmentRegistry;

/**
 * Pager adapter that creates the workbench tab fragments through the router
 * and keeps them in the fragment manager under a tag per page.
 */
public class WorkbenchPagerAdapter extends PagerAdapter {

    public Context context;
    public FragmentManager fragmentManager;
    public Fragment currentFragment = null;
    /**
     * Static, so every adapter uses the stamp of the most recently constructed one; a new stamp
     * means earlier tags no longer match.
     */
    public static long sessionStamp;
    /**
     * Collects every tag that instantiateItem has produced.
     */
    public Set<String> activeTags = new HashSet<>();
    /**
     * Maps a tab's category id to the router path used by createFragment.
     */
    public Map<String, String> categoryRoutes;
    public List<WorkBenchTabCountModel> tabs;
    /**
     * Pending transaction shared by instantiateItem and destroyItem during one pager update; null
     * when nothing is pending.
     */
    public FragmentTransaction transaction;

    public WorkbenchPagerAdapter(Context context, FragmentManager fragmentManager,long sessionStamp) {
        categoryRoutes = TabFragmentRegistry.tabFragmentNames();
        this.context=context;
        this.fragmentManager = fragmentManager;
        this.sessionStamp = sessionStamp;
    }

    /**
     * For container id 7, item id 42 and stamp 5, the tag is android:switcher:home_card:7:42:5.
     */
    public static String buildTag(int variantKey, long itemId) {
        return "android:switcher:" + "home_card" + ":" + variantKey + ":" + itemId + ":" + sessionStamp;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching rather than removing keeps the fragment in the manager, so instantiateItem can
        // find it by tag and attach it again.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Runs synchronously and tolerates an already saved host state instead of throwing.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public int getCount() {
        // There are no pages until setDataList supplies tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (fragmentManager == null) {
            // Without a manager this falls back to PagerAdapter's default, which throws
            // UnsupportedOperationException.
            return super.instantiateItem(container, position);
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        long itemId = itemId(position);
        final int variantKey = container.getId();
        // tag under which the fragment of this page is kept
        final String tag = buildTag(variantKey, itemId);

        activeTags.add(tag);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // the manager still holds a fragment for this page, so attach it again
            transaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            transaction.add(container.getId(), fragment, buildTag(variantKey, itemId));
        }
        // Pages other than the current one start hidden; setPrimaryItem later shows the primary
        // page.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return ((Fragment) o).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }


    /**
     * The tab's category and position serve as the id, so a position only reuses the fragment
     * stored under its tag while it still shows the same category.
     */
    public long itemId(int position) {
        // For category id 3 at position 1, the id is the hashCode of "3:1".
        return (String.valueOf(tabs.get(position).getCategoryId()) + ":" + position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Replaces the list reference and refreshes the pager, and because of POSITION_NONE every page
     * is destroyed and rebuilt.
     */
    public void setDataList(List<WorkBenchTabCountModel> tabs){
        this.tabs=tabs;
        notifyDataSetChanged();
    }

    public Fragment createFragment(int position){
        Fragment fragment = null;
        // The route comes from categoryRoutes for the tab's category, and the page index is passed
        // as wb_recycler_view_tag, for example wb_2 for position 2; a result that is not a
        // Fragment is replaced by a KidBaseFragment.
        Object o = (Router.getInstance().build(categoryRoutes.get(tabs.get(position).getCategoryId())).withString("wb_recycler_view_tag", "wb_" + position).navigation(context));
        if(o instanceof Fragment){
            fragment=(Fragment)o;
        }else{
            fragment = new KidBaseFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }


    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }


}
