/*
 * Receives in-app broadcasts whose action name is the app's package name plus a suffix. For the
 * local-warn action it takes a PushMessage from the "msg_object" extra, checks it against the
 * shared PushConfig filters, and asks MsgNotifier to show only the messages that pass.
 */
package com.quarinex.component.remindmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.notify.local.MsgNotifier;
import app.notify.local.PushConfig;
import app.push.PushMessage;

import java.io.Serializable;

/**
 * 本地上报消息的接收器。
 * 接收应用内发送的，需要弹出通知的消息。
 */
public class MsgWarnReceiver extends BroadcastReceiver {

    public static final String localActionSuffix = ".action.LOCAL_MSG_WARN";
    public static final String notificationActionSuffix = ".action.MSG_NOTIFICATION";

    /**
     * Prefixing the package name keeps actions unique per app, e.g. package "a.b" with
     * localActionSuffix gives "a.b.action.LOCAL_MSG_WARN".
     */
    public static String buildActionName(Context context, String suffix) {
        return context.getPackageName() + suffix;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.equals(buildActionName(context, localActionSuffix), action)) {

            try {
                Serializable extra = intent.getSerializableExtra("msg_object");

                // A missing extra comes back as null, which also fails instanceof, so the
                // broadcast is dropped silently.
                if ((extra instanceof PushMessage) == false) {
                    return;
                }

                PushMessage pushMessage = (PushMessage) extra;

                PushConfig pushConfig = PushConfig.getInstance();
                if (pushConfig.passesFilters(pushMessage)) {
                    MsgNotifier.getInstance(context).showMessage(pushMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(buildActionName(context, notificationActionSuffix), action)) {
        }
    }
}
