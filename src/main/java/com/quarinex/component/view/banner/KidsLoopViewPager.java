/*
 * Auto-advances a ViewPager. The next runnable moves one page on and calls schedule again, and
 * schedule posts it only while autoScroll is on and the view is attached. A touch pauses the cycle
 * from down until up or cancel, attaching restarts it, and detaching cancels it.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pager when it loops: with auto scroll on it moves to the next page every few
 * seconds, from the last page back to the first, and waits while the user touches it.
 */
public class KidsLoopViewPager extends ViewPager {

    public static final long INTERVAL_MS = 3000;

    public boolean autoScroll;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int item = getCurrentItem() + 1;
                // With 4 pages and page 3 shown, item is 4, which equals the count, so it jumps to
                // 0 without smooth scrolling. From page 1, item 2 is below 4, so it
                // smooth-scrolls.
                setCurrentItem(item >= adapter.getCount() ? 0 : item, item < adapter.getCount());
            }
            // It reschedules even with fewer than two pages, so pages added later start cycling
            // without another call.
            schedule();
        }
    };

    public KidsLoopViewPager(Context context) {
        super(context);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one pending post, so repeated calls never stack runnables
        // and make paging faster.
        removeCallbacks(next);
        if (autoScroll && isAttachedToWindow()) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending post is removed before detaching so it can't fire on a detached view.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
