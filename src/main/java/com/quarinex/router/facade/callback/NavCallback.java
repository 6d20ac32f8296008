package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

/**
 * Callbacks of one navigation; override only what is needed. With a callback, a route that is not
 * found goes to onLost instead of the degrade service.
 */
public abstract class NavCallback {

    /**
     * The route was resolved. For a provider, postcard.getProvider() is already set.
     */
    public void onFound(Postcard postcard) {
    }

    public void onLost(Postcard postcard) {
    }

    /**
     * The target was started or created.
     */
    public void onArrival(Postcard postcard) {
    }

    /**
     * An interceptor ended the navigation.
     */
    public void onInterrupt(Postcard postcard) {
    }
}
