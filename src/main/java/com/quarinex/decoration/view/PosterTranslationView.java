/*
 * A frame that pans an image when a drag starts inside its first child. Each move past the touch
 * slop becomes a pixel delta, which clampTranslation trims so the image's edges stay within this
 * view. The trimmed delta scrolls both this view and the supplied container and shifts the image's
 * translation the opposite way. Both imageView and container must be set through the chainable
 * setters before moves have any effect.
 */
package com.quarinex.decoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PosterTranslationView extends FrameLayout implements View.OnTouchListener {

    /**
     * Position of the down event or of the last applied move. Moves inside the slop leave it
     * unchanged, so they accumulate.
     */
    public float lastX;
    public float lastY;

    public int touchSlop;

    public ImageView imageView;
    public FrameLayout container;

    public PosterTranslationView(@NonNull Context context) {
        this(context, null);
    }

    public PosterTranslationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterTranslationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnTouchListener(this);

    }

    /**
     * Returns this so the two setters can be chained.
     */
    public PosterTranslationView setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public PosterTranslationView setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    /**
     * Hit-tests the first child against its layout bounds shifted by this view's scroll, with
     * right and bottom edges outside. No child means no hit.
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

    // adjusts the scroll deltas so the moved image stays inside this view
    private Pair<Integer, Integer> clampTranslation(int dx, int dy) {

        if (imageView == null) {

            return null;
        }

        // A positive delta moves the image left or up, since the candidate translation is the
        // current one minus the delta. Right and bottom are both scaled by getScaleX, so the
        // vertical edge also uses the horizontal scale.
        float _tx = imageView.getTranslationX() - dx;
        float _ty = imageView.getTranslationY() - dy;

        float left = imageView.getLeft() + _tx;
        float top = imageView.getTop() + _ty;

        float right = imageView.getRight() * imageView.getScaleX() + _tx;
        float bottom = imageView.getBottom() * imageView.getScaleX() + _ty;

        // Any overflow is added back to the delta so that edge lands exactly on the bound.
        // Example: width 1000, right 800, scale 1, translation 0 and dx -250 give translation 250
        // and right 1050, so dx becomes -200 and the right edge ends at 1000. Left is checked
        // before right, so when both overflow only left is corrected.
        if (left < 0) {
            dx = (int) (dx + left);
        } else if (right > getWidth()) {
            dx += right - getWidth();
        }


        if (top < 0) {
            dy += top;
        } else if (bottom > getHeight()) {
            dy += bottom - getHeight();
        }

        return new Pair<>(dx, dy);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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

            if (!isTouchInChild(event.getX(), event.getY())) {

                return false;
            }

            lastX = event.getX();
            lastY = event.getY();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float x = event.getX();
            float y = event.getY();

            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);

            if (touchSlop >= Math.sqrt( dx * dx + dy * dy)) {
                return true;
            }

            if (container == null || imageView == null) {

                return true;
            }

            // The delta is last minus current, so dragging 20 px right passes -20, which becomes a
            // +20 translation.
            Pair<Integer, Integer> _res = clampTranslation((int) (lastX - x), (int) (lastY - y));

            if (_res != null) {

                float _tx = imageView.getTranslationX() - _res.first;
                float _ty = imageView.getTranslationY() - _res.second;

                // The scrolls and the translation use the same clamped pair, so the two scroll
                // offsets and the image translation change by matching amounts.
                scrollBy(_res.first, _res.second);
                container.scrollBy(_res.first, _res.second);

                imageView.setTranslationX(_tx);
                imageView.setTranslationY(_ty);
            }

            // The last position advances only after a move passed the slop and both imageView and
            // container were set.
            lastX = x;
            lastY = y;

        }

        return true;
    }


}
