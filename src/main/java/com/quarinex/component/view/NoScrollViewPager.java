/*
 * Extends HackyViewPager so that swiping can be switched off with scrollEnabled, and so that
 * setCurrentItem can skip the page animation through smoothScrollEnabled. Both flags are read on
 * each call, so they can change at any time. The constructors also install a window-insets
 * listener that hands the same insets to every page and reports the smallest amount left on each
 * side.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NoScrollViewPager extends HackyViewPager {

    public boolean scrollEnabled = true;

    public boolean smoothScrollEnabled = true;


    public NoScrollViewPager(Context context) {
        super(context);
        initWindowInsets();
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindowInsets();
    }

    private void initWindowInsets() {
        // The insets are dispatched to each child in turn, so every page, not only the first,
        // receives the full insets.
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {

            // This Rect is reused across calls and is reset from defaultInsets at the start of
            // each call.
            public final Rect systemInsets = new Rect();

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

                WindowInsetsCompat defaultInsets = ViewCompat.onApplyWindowInsets(v, insets);
                // If the pager's own handling consumed the insets, the children receive nothing.
                if (defaultInsets.isConsumed()) {
                    return defaultInsets;
                }
                systemInsets.left = defaultInsets.getSystemWindowInsetLeft();
                systemInsets.top = defaultInsets.getSystemWindowInsetTop();
                systemInsets.right = defaultInsets.getSystemWindowInsetRight();
                systemInsets.bottom = defaultInsets.getSystemWindowInsetBottom();

                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    WindowInsetsCompat newInsets = ViewCompat.dispatchApplyWindowInsets(child, defaultInsets);
                    // Taking the minimum per side keeps what the most-consuming page left. If one
                    // page leaves a left inset of 0 and another leaves 48, then 0 is reported.
                    systemInsets.left = Math.min(newInsets.getSystemWindowInsetLeft(), systemInsets.left);
                    systemInsets.top = Math.min(newInsets.getSystemWindowInsetTop(), systemInsets.top);
                    systemInsets.right = Math.min(newInsets.getSystemWindowInsetRight(), systemInsets.right);
                    systemInsets.bottom = Math.min(newInsets.getSystemWindowInsetBottom(), systemInsets.bottom);
                }

                // The reduced values are written back and then consumed, so the returned insets
                // show no remaining system-window insets.
                return defaultInsets.replaceSystemWindowInsets(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom).consumeSystemWindowInsets();

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling disabled, the pager neither intercepts nor handles touches, so dragging
        // never changes the page and touches go to the children.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form animates the change, while passing false jumps straight to the
        // page.
        if (smoothScrollEnabled) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    /**
     * This has the same effect as assigning scrollEnabled directly.
     */
    public void setScrollble(boolean scrollble) {
        this.scrollEnabled = scrollble;
    }

    public void setSmoothScrollble(boolean smoothScrollEnabled) {
        this.smoothScrollEnabled = smoothScrollEnabled;
    }

}
