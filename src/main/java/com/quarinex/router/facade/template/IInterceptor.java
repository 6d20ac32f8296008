package com.quarinex.router.facade.template;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;

/**
 * Sees every navigation before its route is resolved. It must answer through the callback:
 * onContinue passes the postcard on, onInterrupt ends the navigation.
 */
public interface IInterceptor {

    void process(Context context, Postcard postcard, InterceptorCallback callback);
}
