/*
 * Pager adapter over a replaceable list of fragments that also reports page changes. setFragments
 * swaps the whole list, and because getItemPosition always answers POSITION_NONE, the pager drops
 * every page and asks getItem again. setPrimaryItem records the visible fragment and calls the
 * listener only when the position differs from the last one seen.
 */
package com.quarinex.common.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class BSMainAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a change and fires the
     * listener.
     */
    public int selectedPosition = -1;
    public BSMainAdapter.AdapterPageChangeListener pageChangeListener;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    public BSMainAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Removes the old fragments and runs that transaction at once, so the manager no longer holds
     * them when the pager rebuilds from the new list. Entries are copied into the adapter's own
     * list.
     */
    public void setFragments(List<Fragment> fragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment frag : this.fragments) {
            transaction.remove(frag);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void setOnAdapterPageChangeListener(BSMainAdapter.AdapterPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before the position check, so currentFragment follows every call even when no
        // page change is reported.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }


    public interface AdapterPageChangeListener {
        void onPageSelected(int position);
    }
}
