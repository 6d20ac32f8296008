/*
 * Adds pinch scaling on top of pointer tracking. A platform ScaleGestureDetector passes each scale
 * step's factor and focus point to the inherited listener, and isScaling reports whether a pinch
 * is in progress.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScaleTouchDetector extends PointerTrackingDetector {

    public final ScaleGestureDetector scaleDetector;

    public ScaleTouchDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the scale gesture start and deliver onScale.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees each event before the parent's handling, so both process every
        // event.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
