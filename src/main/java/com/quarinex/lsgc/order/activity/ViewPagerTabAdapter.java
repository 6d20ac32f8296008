/*
 * Pages come from the fragment list, and each page's title comes from the titles array at the same
 * index.
 */
package com.quarinex.lsgc.order.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the title at the same index.
 */
public class ViewPagerTabAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;
    public final String[] titles;

    public ViewPagerTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return titles[position];
    }
}
