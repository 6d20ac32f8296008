package router.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.ArrayList;
import java.util.List;

import app.base.IdProvider;

/**
 * A navigation to one of the destinations carries the "eventid" of the page that opens it (its
 * provideId), so the events that page gets back can be matched to it. An eventid already given is
 * kept. Every navigation continues.
 */
public class EventIdInterceptor implements IInterceptor {

    public static final String KEY_EVENT_ID = "eventid";

    public List<String> destinations = new ArrayList<>();

    public void addDestinations(List<String> cmds) {
        if (cmds != null) {
            destinations.addAll(cmds);
        }
    }

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        if (destinations.contains(postcard.getDestinationKey()) && context instanceof IdProvider
                && TextUtils.isEmpty(postcard.getExtras().getString(KEY_EVENT_ID))) {
            postcard.withString(KEY_EVENT_ID, String.valueOf(((IdProvider) context).provideId()));
        }
        callback.onContinue(postcard);
    }
}
