package lifecycle;

import app.common.ActivityTracker;

/**
 * Keeps the app's live activities in the order they were created (the app's ActivityTracker).
 * initialize finishes all of them, bringing the app back to its initial state.
 */
public class AppLifecycleCallbacks extends ActivityTracker {

    public void initialize() {
        clear();
    }
}
