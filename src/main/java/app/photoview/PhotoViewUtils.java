package app.photoview;

import android.view.MotionEvent;

/**
 * Touch helpers of the photo view.
 */
public final class PhotoViewUtils {

    /** The pointer index that an ACTION_POINTER_DOWN/UP action carries in its index bits. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
