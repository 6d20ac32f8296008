/*
 * Turns the touch stream of one view into drag steps and a closing fling for the
 * OnGestureListener. ACTION_DOWN opens a VelocityTracker and sets the anchor point, each
 * ACTION_MOVE is measured against that anchor, and ACTION_UP or ACTION_CANCEL recycles the
 * tracker. The anchor and the dragging flag carry over between calls, so each gesture must begin
 * with ACTION_DOWN.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Single-pointer drag and fling: a move past the touch slop starts a drag, each later move reports
 * its step, and lifting faster than the minimum fling velocity reports a fling.
 */
public class BaseGestureDetector implements GestureDetector {

    /**
     * Called without a null check, so it must be set before the first drag or fling.
     */
    public OnGestureListener listener;
    /**
     * Anchor of the next step: set on down and moved only when a drag step is reported, so before
     * the drag begins the slop is measured from the down point.
     */
    public float mLastTouchX;
    public float mLastTouchY;
    public final float touchSlop;
    public final float minimumVelocity;
    public VelocityTracker velocityTracker;
    public boolean dragging;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                if (!dragging) {
                    // E.g. with a slop of 16 px, a move of (9, 12) from the down point is 15 px
                    // and stays idle; (12, 12) is about 17 px, so dragging starts and that whole
                    // offset is the first step.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, the unit of the scaled minimum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    // Either axis may pass: vx of -300 against a minimum of 50 flings even when vy
                    // is 0.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                        listener.onFling(mLastTouchX, mLastTouchY, vx, vy);
                    }
                }
                recycleTracker();
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
