/*
 * A frame that turns diagonal drags inside its first child into uniform scaling of a separately
 * supplied ImageView. Touches that begin in the child are claimed from the parent. Each move past
 * the touch slop converts the diagonal distance into a scale change of distance divided by
 * scaleStep: growing on down-right drags and shrinking on up-left ones. Growth passes through
 * clampScaleDelta, which checks the scaled image's right and bottom edges against this view's
 * width and height. Each scale change also scrolls this view by that distance, negatively when
 * growing and positively when shrinking.
 */
package com.quarinex.decoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.common2.DisplayUtil;

public class PosterScaleButtonView extends FrameLayout implements View.OnTouchListener {

    /**
     * The pixels of diagonal drag that make 1.0 of scale, set to 80 dp. With scaleStep 200 px, a
     * 50 px drag changes the scale by 0.25.
     */
    public int scaleStep;

    /**
     * Pointer position of the down event or of the last move that was acted on. Moves within the
     * slop or rejected by the sign check leave it unchanged, so small moves add up until they pass
     * the slop.
     */
    public float lastX;
    public float lastY;

    public int touchSlop;

    public ImageView scaleView;

    public void setScaleView(ImageView imageView) {
        this.scaleView = imageView;
        // A pivot of 0,0 anchors the image's top-left corner, so scaling grows it rightward and
        // downward, the edges clampScaleDelta checks.
        this.scaleView.setPivotX(0);
        this.scaleView.setPivotY(0);
    }

    public PosterScaleButtonView(Context context) {
        this(context, null);
    }

    public PosterScaleButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterScaleButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleStep = DisplayUtil.dpToPx(getContext(), 80f);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    /**
     * Hit-tests the first child against its layout bounds shifted by this view's scroll. Left and
     * top edges count as inside, right and bottom edges as outside. With no child, every touch
     * misses.
     */
    private boolean isTouchInChild(float x, float y) {

        View child = getChildAt(0);

        if (child == null) {

            return false;
        }

        if (y < child.getTop() - getScrollY()) {
            return false;
        }

        if (y >= child.getBottom() - getScrollY()) {
            return false;
        }

        if (x < child.getLeft() - getScrollX()) {
            return false;
        }

        if (x >= child.getRight() - getScrollX()) {
            return false;
        }

        return true;
    }

    // shrinks the offset so the scaled view does not grow past this view's bounds
    private double clampScaleDelta(double offset) {

        if (scaleView == null) {

            return 0;
        }

        // This is the scale the image would reach; its right and bottom edges are estimated as
        // scale times the layout edge plus translation. Example: right 500, scale 1.9, scaleStep
        // 200 and offset 100 give scale 2.4 and right 1200. With width 1000 the offset becomes 100
        // - 200 = -100, which the caller then applies as a shrink.
        float scale = (float) (scaleView.getScaleX() + offset / (double) scaleStep);

        float translationX = scaleView.getTranslationX();
        float translationY = scaleView.getTranslationY();

        float right = scale * (float)scaleView.getRight() + translationX;
        float bottom = scale * (float)scaleView.getBottom() + translationY;

        // When both edges overflow, the larger overflow is subtracted. A null scaleView returns
        // 0, so no growth happens.
        if (right > getWidth() && bottom > getHeight()) {
            offset -= Math.max(right - getWidth(), bottom - getHeight());
        } else if (bottom > getHeight()) {
            offset -= bottom - getHeight();
        } else if (right > getWidth()) {
            offset -= right - getWidth();
        }

        return offset;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a down inside the child, the parent is told not to intercept and this view takes the
        // gesture itself, so later events reach onTouch instead of the children. A down outside
        // the child is left to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (isTouchInChild(ev.getX(), ev.getY())) {

                ViewParent parent = getParent();

                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                return true;
            }

            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Returning false on a down outside the child means this view gets no further events
            // of that gesture.
            if (!isTouchInChild(event.getX(), event.getY())) {

                return false;
            }

            lastX = event.getX();
            lastY = event.getY();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float x = event.getX();
            float y = event.getY();

            // A move whose x times y is zero or negative is ignored without updating the last
            // position. That is the case when one coordinate is zero or exactly one of them is
            // negative.
            if (x * y <= 0) {
                return true;
            }

            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);

            if (touchSlop >= Math.sqrt( dx * dx + dy * dy)) {
                return true;
            }

            if (scaleView == null) {

                return true;
            }

            // The diagonal distance is the root mean square of dx and dy. dx = dy = 30 gives 30,
            // and dx = 30, dy = 10 gives about 22.4.
            double dr = Math.sqrt( dx * dx / 2f +  dy * dy / 2f);

            // dragging down-right enlarges, dragging up-left shrinks
            if (x > lastX && y > lastY) {

                // Only growth is clamped. The result may come back smaller or negative, and then
                // the step below shrinks the image instead.
                dr = clampScaleDelta(dr);

                float scaleX = (float) (scaleView.getScaleX() + dr / (double) scaleStep);

                if (scaleX > 0) {
                    // The cast truncates the distance for scrolling, while the scale uses the
                    // exact value.
                    scrollBy(- (int)dr, - (int)dr);
                    scaleView.setScaleX(scaleX);
                    scaleView.setScaleY(scaleX);
                }

            } else if (x < lastX && y < lastY) {

                float scaleX = (float) (scaleView.getScaleX() - dr / (double) scaleStep);

                // Shrinking stops once the next scale would be 0.1 or less. This branch is not
                // clamped against the view's bounds.
                if (scaleX > 0.1f) {
                    scrollBy((int)dr, (int)dr);
                    scaleView.setScaleX(scaleX);
                    scaleView.setScaleY(scaleX);
                }
            }

            // Moves in any other direction, such as straight right or down-left, change nothing
            // but still update the last position.
            lastX = x;
            lastY = y;

        }

        return true;
    }

}
