package com.quarinex.component.view.squareview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that is always as high as it is wide, unless a ratio is set: then one side is the other
 * times the ratio (basis 0: height = width * ratio, basis 1: width = height * ratio).
 */
public class SquareImageView extends AppCompatImageView {

    public int basis;
    public float ratio;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(int basis, float ratio) {
        this.basis = basis;
        this.ratio = ratio;
    }

    /**
     * Rounds the corners by clipping the view to a rounded outline of the given radius in px.
     */
    public void setRadius(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
    }

    public void resetRatio(int basis, float ratio, boolean relayout) {
        setRatio(basis, ratio);
        if (relayout) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else if (basis == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (height * ratio), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
