/*
 * Returns true when a handler takes a scheme and domain; its context extends IdProvider and
 * supplies an Android Context.
 */
package app.url;

import android.content.Context;

import app.base.IdProvider;

public interface UrlInterceptor {
    interface InterceptorContext extends IdProvider {
        Context provideContext();
    }

    boolean intercept(InterceptorContext context, String scheme, String domain, UrlInterceptor url);
}
