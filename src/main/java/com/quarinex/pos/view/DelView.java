/*
 * Lets a list row be dragged sideways to reveal buttons laid out past its right edge. onMeasure
 * gives the first child the full width and each later child at most that width, onLayout puts all
 * children in one line from x 0, and scrolling the group by up to getMenuWidth() brings the
 * buttons into view. onInterceptTouchEvent turns a sideways move beyond the touch slop into a
 * drag, and onTouchEvent then follows the finger. On release the shared Scroller snaps the row
 * open or closed, and computeScroll drives that slide frame by frame.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to show its delete button. The first child is the row's content at
 * full width; the children after it sit to its right and come into view as the row is dragged.
 */
public class DelView extends ViewGroup {

    public Scroller scroller;
    /**
     * System touch slop in pixels; a sideways move must go further than this before the row takes
     * the gesture from its children.
     */
    public int touchSlop;
    /**
     * downX is where the touch started and lastX the x of the previous move. Both are also set on
     * the down in onInterceptTouchEvent, so a drag taken over mid-gesture continues from the right
     * place.
     */
    public float downX;
    public float lastX;
    public boolean dragging;
    public boolean enable = true;

    public DelView(Context context) {
        this(context, null);
    }

    public DelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With false the row no longer slides and is put back closed.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            reset();
        }
    }

    /**
     * Slides the row back closed.
     */
    public void close() {
        // Animates from the current scroll back to 0. computeScroll applies each step, so
        // invalidate is needed to start the frames.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    /**
     * Puts the row back closed at once.
     */
    public void reset() {
        // Stops any running slide first; otherwise computeScroll would keep moving the row after
        // the jump to 0.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    public int getMenuWidth() {
        int width = 0;
        // Starts at 1 because child 0 is the row content; the sum is the furthest the row may
        // scroll.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content child is forced to the row width, so the buttons begin exactly at the
            // right edge.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child spans the row's full height, and the buttons land at x of at least the
            // row width, hidden until scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down is checked. Once past the slop, the
                // parent (such as a scrolling list) is told not to intercept, and returning true
                // sends the rest of the gesture to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claims the down so that later moves reach this view even when no child consumes
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX minus x positive and so opens the row further;
                // the result is clamped to 0 through the menu width. Example: scroll 40, lastX
                // 300, x 280 gives 60.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half of the buttons' width the row stays open, otherwise it closes.
                int target = getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0;
                // With buttons 160 wide, a release at scroll 90 slides open to 160, and a release
                // at 70 slides back to 0.
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // True while the slide runs; each frame scrolls to the next position and posts another
        // redraw until the slide ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
