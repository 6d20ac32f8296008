package app.touch;

import android.view.MotionEvent;

/**
 * Keeps where and when the last touch went down on any page.
 */
public class TouchEventRecorder {

    public static float lastDownX;
    public static float lastDownY;
    public static long lastDownTime;

    public static void record(MotionEvent ev) {
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastDownX = ev.getRawX();
            lastDownY = ev.getRawY();
            lastDownTime = ev.getEventTime();
        }
    }
}
