/*
 * Hands touch handling to a PhotoViewAttacher built around this view. The tap and scroll listeners
 * are stored straight on the attacher's fields.
 */
package com.quarinex.component.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.photoview.PhotoViewAttacher;

/**
 * The preview's image view: shows the whole image and reports taps, drags and long presses
 * through {@link PhotoViewAttacher}.
 */
public class PhotoView extends ImageView {

    /**
     * Both constructors end in the two-argument one, which creates this, so it is set before any
     * listener call or touch.
     */
    public final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.viewTapListener = listener;
    }

    public void setOnViewScrollListener(PhotoViewAttacher.OnViewScrollListener listener) {
        attacher.viewScrollListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The attacher sees each event first; the default ImageView handling runs only when it
        // returns false.
        return attacher.onTouch(event) || super.onTouchEvent(event);
    }
}
