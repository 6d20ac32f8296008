package router.interceptor;

import app.account.SdkRegistry;
import app.url.UrlInterceptor;

/**
 * Opens a link through the app's router: true when the link named a route and its page was
 * opened, false otherwise (for example a plain web address), so the caller loads it itself.
 */
public class RouterNavigationInterceptor implements UrlInterceptor {

    @Override
    public boolean intercept(InterceptorContext context, String scheme, String domain, UrlInterceptor url) {
        if (context == null || SdkRegistry.getInstance().getRouter() == null) {
            return false;
        }
        return SdkRegistry.getInstance().getRouter().kwOpenRouter(context.provideContext(), scheme);
    }
}
