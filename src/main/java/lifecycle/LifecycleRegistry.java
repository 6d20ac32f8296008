/*
 * Process-wide list of activity lifecycle callbacks that are registered with an Application as a
 * batch. Callers add callbacks, set the application, then call registerAll(). unregisterAll()
 * detaches them and empties the list, so a later registerAll() registers nothing until callbacks
 * are added again.
 */
package lifecycle;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();
    public Application application;

    public static LifecycleRegistry getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Null and repeated entries are accepted; null ones are skipped when registering and
     * unregistering.
     */
    public LifecycleRegistry addCallback(Application.ActivityLifecycleCallbacks callbacks) {
        this.callbacks.add(callbacks);
        return this;
    }

    /**
     * setApplication must be called first, because application is dereferenced for each non-null
     * callback.
     */
    public void registerAll() {
        if (callbacks != null) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback != null) {
                    application.registerActivityLifecycleCallbacks(callback);
                }
            }
        }
    }

    public void unregisterAll() {
        if (callbacks != null) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback != null) {
                    application.unregisterActivityLifecycleCallbacks(callback);
                }
            }
            callbacks.clear();
        }
    }

    public LifecycleRegistry setApplication(Application application) {
        this.application = application;
        return this;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call.
     */
    private static class SingletonHolder {

        public static LifecycleRegistry get() {return INSTANCE;}

        private static final LifecycleRegistry INSTANCE = new LifecycleRegistry();
    }

    private LifecycleRegistry() {}
}
