// Stand-in for MiPushBroadcastReceiver of the Umeng/Agoo push channel for Xiaomi
// (org.android.agoo.xiaomi), which no registry serves. Written from the app's caller
// (KWMiPushBroadcastReceiver, which extends it). There is no Xiaomi push service here; the
// receiver hands on what a broadcast to it carries: a MiPushMessage under "key_message" goes to
// onReceiveMessage, a MiPushCommandMessage under "key_command" to onCommandResult.
package org.android.agoo.xiaomi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("key_message");
        if (message instanceof MiPushMessage) {
            onReceiveMessage(context, (MiPushMessage) message);
        }
        Object command = intent.getSerializableExtra("key_command");
        if (command instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) command);
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
