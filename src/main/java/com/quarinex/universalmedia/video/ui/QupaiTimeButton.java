/*
 * Draws an arc that grows with progress against maxDuring. Each setter stores its value and calls
 * invalidate, so onDraw rebuilds the arc from the fields, and nothing is drawn until both values
 * are positive.
 */
package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button's ring: it fills clockwise as the recording nears its longest length.
 */
public class QupaiTimeButton extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public long maxDuring;
    public long progress;

    public QupaiTimeButton(Context context) {
        this(context, null);
    }

    public QupaiTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF3C3C"));
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxDuring(long maxDuring) {
        this.maxDuring = maxDuring;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxDuring <= 0 || progress <= 0) {
            return;
        }
        // Half the stroke is inset so that the stroke, which is centred on the oval's edge, stays
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc sweeps clockwise from the top and is capped at a full circle: maxDuring 15000
        // and progress 5000 give 120 degrees.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, maxDuring) / maxDuring, false, paint);
    }
}
