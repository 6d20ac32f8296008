/*
 * Keeps both thumb positions as pixel offsets along a track as wide as the view less both thumbs,
 * draws the two thumbs joined by top and bottom bars, and turns touches into drags. A touch picks
 * the nearer thumb, and each move clamps that thumb against the other thumb and the track ends,
 * then reports both positions as indices through the listener. Lifting or cancelling ends the
 * drag. right stays -1 until the first draw or touch sets it to the full track.
 */
package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs over the video's frames that pick a range as pin indices from 0 to 100. The thumbs
 * keep at least minPx between them.
 */
public class RangeSlider extends View {

    public static final int MAX_INDEX = 100;

    public interface RangeChangeListener {
        void onRangeChange(RangeSlider slider, int leftPinIndex, int rightPinIndex);

        void onSlideStart();

        void onSlideEnd();
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RangeChangeListener rangeChangeListener;
    public int thumbWidth;
    public int minPx;
    public float left;
    /**
     * -1 marks the right thumb as not yet placed, because the track length is unknown before
     * layout.
     */
    public float right = -1;
    /**
     * 0 when idle, 1 while the left thumb is dragged, 2 while the right one is.
     */
    public int dragging;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = (int) (12 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setMinPx(int minPx) {
        this.minPx = Math.max(0, minPx);
    }

    public float track() {
        // At least 1, so indexOf never divides by zero when the view is unmeasured or narrower
        // than two thumbs.
        return Math.max(1, getWidth() - thumbWidth * 2);
    }

    public int indexOf(float position) {
        // A width of 424 with 12 px thumbs gives a 400 px track, and position 150 maps to 37.5,
        // which rounds to 38.
        return Math.round(position * MAX_INDEX / track());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (right < 0) {
            right = track();
        }
        canvas.drawRect(left, 0, left + thumbWidth, getHeight(), paint);
        canvas.drawRect(right + thumbWidth, 0, right + thumbWidth * 2, getHeight(), paint);
        canvas.drawRect(left + thumbWidth, 0, right + thumbWidth, 4, paint);
        canvas.drawRect(left + thumbWidth, getHeight() - 4, right + thumbWidth, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (right < 0) {
            right = track();
        }
        // Shifts the touch into track coordinates, where 0 is the left thumb's resting place.
        float x = event.getX() - thumbWidth;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the left thumb.
                dragging = Math.abs(x - left) <= Math.abs(x - right) ? 1 : 2;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onSlideStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    left = Math.max(0, Math.min(x, right - minPx));
                } else if (dragging == 2) {
                    right = Math.min(track(), Math.max(x, left + minPx));
                }
                invalidate();
                if (rangeChangeListener != null) {
                    rangeChangeListener.onRangeChange(this, indexOf(left), indexOf(right));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onSlideEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
