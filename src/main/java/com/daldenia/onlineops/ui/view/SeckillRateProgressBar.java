/*
 * Draws a rounded bar that shows a percentage: a light track, a red fill whose right edge sits at
 * percent of the width and is clipped to the track's shape, and the text "已抢N%" near the left
 * edge. setPercent clamps the value to 0–100 and redraws only when it changes. onMeasure caps the
 * width at 200dp and derives the corner radius from the measured height.
 */
package com.daldenia.onlineops.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.common2.DisplayUtil;

/**
 * @ClassName: SeckillRateProgressBar
 */
public class SeckillRateProgressBar extends View {

    public Paint textPaint;
    public Paint progressPaint;
    public RectF rect;
    public float radius;
    public int percent;

    public SeckillRateProgressBar(Context context) {
        this(context, null);
    }

    public SeckillRateProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillRateProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Uses a software layer because onDraw blends the fill into the track with a PorterDuff
        // transfer mode inside a saved layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(spToPx(getContext(), 9));

        rect = new RectF();
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws into an offscreen layer so that SRC_ATOP blends the fill only with the track
        // pixels drawn here, not with whatever lies behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        rect.set(0, 0, getWidth(), getHeight());
        progressPaint.setColor(Color.parseColor("#FFCCD4"));
        canvas.drawRoundRect(rect, radius, radius, progressPaint);

        // The fill rect is a full width wide and ends at the progress edge, so its left rounded
        // end sits off the view and only the right end shows rounded. With width 200 and percent
        // 30, the rect runs from -140 to 60. SRC_ATOP keeps only the parts that overlap the track.
        float halfWidth = getWidth() * (percent / 100.f);
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        progressPaint.setColor(Color.parseColor("#ED0026"));
        rect.set(halfWidth - getWidth(), 0, halfWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        // Clearing the transfer mode keeps the next frame's track drawing in normal mode.
        progressPaint.setXfermode(null);

        canvas.restoreToCount(layer);

        rect.set(0, 0, getWidth(), getHeight());
        String text = String.format("已抢%s", percent + "%");
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The baseline is half the height plus half of (ascent magnitude minus descent), which
        // centres the glyphs vertically.
        float y = getHeight() / 2f + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        canvas.drawText(text, DisplayUtil.dpToPx(getContext(), 6), y, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = dpToPx(getContext(), 200);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.min(specSize, maxWidth), MeasureSpec.AT_MOST), heightMeasureSpec);
        // A radius of just over half the height makes both ends of the bar fully round.
        radius = getMeasuredHeight() / 2f + 0.5f;
    }

    /**
     * Clamps the value, so 150 becomes 100 and -5 becomes 0. An unchanged value skips invalidate.
     */
    public void setPercent(int percent) {
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        if (this.percent == percent) {
            return;
        }
        this.percent = percent;
        invalidate();
    }
}
