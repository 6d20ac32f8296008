/*
 * Shows a horizontal row of indicator images, one per page, with selectedDrawable at selectedIndex
 * and normalDrawable at every other position. Both drawables need to be set before buildIndicators
 * creates the children. setSelectedItem restyles the existing children, and setViewPager calls it
 * each time a ViewPager2 selects a page.
 */
package com.daldenia.onlineops.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.common2.DisplayUtil;

public class ViewPagerIndicator extends LinearLayout {

    public int selectedIndex;

    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the previous children first, so calling again with a new count replaces the row; a
     * count of 0 leaves it empty. The current selectedIndex decides which child starts selected.
     */
    public void buildIndicators(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dpToPx(getContext(), 2.5f);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 2.5f);
            imageView.setLayoutParams(params);

            if (i == selectedIndex) {
                imageView.setImageDrawable(selectedDrawable);
            } else {
                imageView.setImageDrawable(normalDrawable);
            }

            addView(imageView);
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setSelectDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    /**
     * Expects every child to be one of the ImageViews added by buildIndicators. A position outside
     * the child range leaves all of them with the normal drawable.
     */
    public void setSelectedItem(int position) {
        this.selectedIndex = position;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView childAt = (ImageView) getChildAt(i);
            if (i == selectedIndex) {
                childAt.setImageDrawable(selectedDrawable);
            } else {
                childAt.setImageDrawable(normalDrawable);
            }
        }
    }

    /**
     * Each call registers another callback on the given pager. Only page selection updates the
     * dots; the scroll callbacks just pass through to the base class.
     */
    public void setViewPager(final ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedIndex = position;
                setSelectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

}
