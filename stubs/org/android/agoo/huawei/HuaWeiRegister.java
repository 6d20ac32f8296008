// Stand-in for HuaWeiRegister of the Umeng/Agoo push channel for Huawei (org.android.agoo.huawei),
// which no registry serves. Written from the app's caller (push.HuaweiPushClient). There is no
// Huawei push service here, so registering only logs; no token ever comes.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push service on this machine; not registered");
    }
}
