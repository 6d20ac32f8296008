/*
 * Draws the image clipped to a rounded rectangle that fills the view, with the corner radius fixed
 * at 6dp in the constructor.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (6dp), for the store video's banner.
 */
public class BannerRadiusImageView extends AppCompatImageView {

    public final Path clip = new Path();
    public final RectF bounds = new RectF();
    public float radius;

    public BannerRadiusImageView(Context context) {
        this(context, null);
    }

    public BannerRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This converts 6dp to pixels; on a screen of density 3 the radius is 18px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds and path are rebuilt on each draw, so the clip follows the current size after
        // any resize.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to this view's own drawing; without the restore, the
        // canvas would stay clipped for later drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
