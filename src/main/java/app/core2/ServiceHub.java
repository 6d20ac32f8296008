/*
 * Wraps the default EventBus as a store of objects kept as sticky events, which obtain looks up by
 * class. unregister stores an object as sticky, register only posts it, release and discard
 * subscribe it, and update, clearType and delete take it out again.
 */
package app.core2;

import de.greenrobot.event.EventBus;

public class ServiceHub {

    public static <T> T obtain(Class<T> serviceClass) {
        return get().getStickyEvent(serviceClass);
    }

    public static boolean contains(Object service) {
        return get().isRegistered(service);
    }

    public static void register(Object service) {
        get().post(service);
    }

    public static void unregister(Object service) {
        get().postSticky(service);
    }

    public static void release(Object service) {
        // EventBus refuses to register the same subscriber twice, so any existing registration is
        // removed first.
        if (contains(service)) {
            delete(service);
        }
        get().register(service);
    }

    public static void discard(Object service) {
        if (contains(service)) {
            delete(service);
        }
        get().registerSticky(service);
    }

    public static void clearType(Class<?> serviceClass) {
        get().removeStickyEvent(serviceClass);
    }

    public static EventBus get() {
        return EventBus.getDefault();
    }

    public static void update(Object service) {
        get().removeStickyEvent(service);
    }

    public static void delete(Object service) {
        get().unregister(service);
    }
}
