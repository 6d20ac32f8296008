// Stand-in for MiPushRegistar of the Umeng/Agoo push channel for Xiaomi (org.android.agoo.xiaomi),
// which no registry serves. Written from the app's caller (push3.RomUtils): whether this is a
// Xiaomi device, from the device's manufacturer.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiPushRegistar {
    public static boolean checkDevice(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
