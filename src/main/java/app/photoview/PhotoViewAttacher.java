package app.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads the gestures on a photo view and hands them to its listeners: a confirmed single tap
 * (where it fell in the view), a drag (the distance moved since the last event) and a long press
 * (the view's own long-click listener).
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener {

    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onTap(View view, float x, float y);
    }

    public interface OnViewScrollListener {
        void onScroll(View view, float distanceX, float distanceY);
    }

    public final View view;
    public final GestureDetector detector;
    public OnViewTapListener viewTapListener;
    public OnViewScrollListener viewScrollListener;

    public PhotoViewAttacher(View view) {
        this.view = view;
        this.detector = new GestureDetector(view.getContext(), this);
    }

    public boolean onTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (viewTapListener != null) {
            viewTapListener.onTap(view, e.getX(), e.getY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (viewScrollListener != null) {
            viewScrollListener.onScroll(view, distanceX, distanceY);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }
}
