package router.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import app.account.SdkRegistry;

/**
 * A path that the CCS config's A/B tests send elsewhere (the ccs manager's get) is not opened:
 * the navigation stops and the test's destination is opened instead, with the same extras. Other
 * paths continue.
 */
public class CcsRedirectInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        String redirect = SdkRegistry.getInstance().getCcsManager() == null ? null
                : SdkRegistry.getInstance().getCcsManager().get(postcard.getPath());
        if (TextUtils.isEmpty(redirect) || TextUtils.equals(redirect, postcard.getPath())) {
            callback.onContinue(postcard);
            return;
        }
        callback.onInterrupt(null);
        Router.getInstance().build(redirect).with(postcard.getExtras()).navigation(context);
    }
}
