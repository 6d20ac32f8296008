// Stand-in for the app's wrapper over the OPPO push SDK, which no registry serves. Written from
// its callers (push.oppo.OppoPushClient, push3.RomUtils). There is no OPPO push service here:
// push is not supported, and registering answers the callback with a failure code.
package push.util;

import android.content.Context;

import push.callback.RegisterCallback;

public class OppoPushUtils {
    private static final OppoPushUtils INSTANCE = new OppoPushUtils();

    public static OppoPushUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isPushSupported(Context context) {
        return false;
    }

    public void init(Context context, String appKey, String appSecret, RegisterCallback callback) {
        if (callback != null) {
            callback.onRegistered(-1, "no OPPO push service on this machine");
        }
    }
}
