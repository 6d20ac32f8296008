// Stand-in for HuaWeiReceiver of the Umeng/Agoo push channel for Huawei (org.android.agoo.huawei),
// which no registry serves. Written from the app's caller (KWHuaWeiReceiver, which extends it).
// There is no Huawei push service here; the receiver hands on what a broadcast to it carries: a
// String "token" goes to onToken, a byte[] "msg" (with an optional String "extra") to onPushMsg.
package org.android.agoo.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HuaWeiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("token");
        if (token != null) {
            onToken(context, token);
        }
        byte[] msg = intent.getByteArrayExtra("msg");
        if (msg != null) {
            onPushMsg(context, msg, intent.getStringExtra("extra"));
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onPushMsg(Context context, byte[] msg, String extra) {
    }
}
