// Stand-in for NotifManager of the Umeng/Agoo push SDK (org.android.agoo.control), which no
// registry serves. Written from the app's caller (KWHuaWeiReceiver): reports a vendor push token
// to the push server. There is no push server here, so the report is only logged.
package org.android.agoo.control;

import android.content.Context;
import android.util.Log;

public class NotifManager {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void reportThirdPushToken(String token, String type) {
        Log.i("NotifManager", "push token of type " + type + " not reported: no push server on this machine"
                + (context == null ? " (not initialised)" : ""));
    }
}
