// Stand-in for MiPushRegistar of the Umeng/Agoo push channel for Xiaomi (org.android.agoo.xiaomi),
// which no registry serves. Written from the app's caller (push3.RomUtils): whether this is a
// Xiaomi device, from the device's manufacturer. Written also from banner.BannerNotifier: there is no
// Xiaomi push service here, so registering only logs; no token ever comes.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MiPushRegistar {
    public static boolean checkDevice(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "no Xiaomi push service on this machine; not registered");
    }
}
