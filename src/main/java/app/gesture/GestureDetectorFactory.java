/*
 * Picks a detector by platform level: BaseGestureDetector below Eclair, PointerTrackingDetector
 * below Froyo, and ScaleTouchDetector from Froyo on. It then attaches the given listener before
 * returning it, so callers get a ready detector.
 */
package app.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    /**
     * 构建对应的手势监听
     *
     * @param context
     * @param listener
     * @return
     */
    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector detector;
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.ECLAIR) {
            detector = new BaseGestureDetector(context);
        } else if (version < Build.VERSION_CODES.FROYO) {
            detector = new PointerTrackingDetector(context);
        } else {
            detector = new ScaleTouchDetector(context);
        }

        detector.setOnGestureListener(listener);
        return detector;
    }
}
