package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

public interface InterceptorCallback {

    void onContinue(Postcard postcard);

    /**
     * Ends the navigation; the exception may be null.
     */
    void onInterrupt(Throwable exception);
}
