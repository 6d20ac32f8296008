package jc;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A module's event tracker: an event is filled in and then posted. It also follows a layout's
 * window focus, touches and layout passes (app.plugin2.TrackerPlugin).
 */
public interface ModuleTracker {

    Event newEvent();

    Module getModule();

    void onWindowFocusChanged(Module module, ViewGroup root, boolean hasWindowFocus);

    /** True when the tracker consumed the event. */
    boolean dispatchTouchEvent(Module module, ViewGroup root, MotionEvent event);

    void layout(Module module, ViewGroup root, boolean changed, int left, int top, int right, int bottom);

    interface Event {
        Event setBusinessId(String businessId);

        Event setPageId(String pageId);

        Event setEventId(String eventId);

        void post();
    }
}
