package com.quarinex.basic.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager of fragments that remembers the page shown and can give each tab its own view.
 */
public abstract class BaseFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment currentFragment;

    public BaseFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragment of the page shown now; null before the pager has shown one.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        }
    }

    /**
     * Custom view of the tab at position; null keeps the tab layout's own tab view.
     */
    public View getTabView(int position) {
        return null;
    }
}
