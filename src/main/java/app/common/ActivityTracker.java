/*
 * Lifecycle callbacks append each activity when it is created and drop it when it is destroyed, so
 * the list holds live activities oldest first. getTop and clear read the list under the same lock
 * as these callbacks.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, oldest first.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final List<Activity> activities = new ArrayList<>();

    /**
     * The newest live activity, or null.
     */
    public synchronized Activity getTop() {
        // This is the most recently created live activity, which need not be the one in front.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity and forgets them.
     */
    public synchronized void clear() {
        // Loops over a copy, so a removal from activities while finishing cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, without waiting for each onActivityDestroyed.
        activities.clear();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
