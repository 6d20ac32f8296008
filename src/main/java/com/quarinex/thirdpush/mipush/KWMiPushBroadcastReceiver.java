/*
 * Handles pass-through messages and command results from the base receiver. Non-empty message
 * content goes to SpeechPushHandler. A command result is acted on only in the main process and
 * only for a successful registration, whose first argument is handed to the shared push service's
 * setAlias with 1 and then logged.
 */
package com.quarinex.thirdpush.mipush;

import android.content.Context;
import android.text.TextUtils;

import app.common2.Logger;

import com.taobao.accs.utl.UtilityImpl;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import org.android.agoo.xiaomi.MiPushBroadcastReceiver;

import push3.SpeechPushHandler;

import push4.PushServiceHolder;

public class KWMiPushBroadcastReceiver extends MiPushBroadcastReceiver {

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miMessage) {
        Logger.info("uuuuuuuuuuuuu mipush onReceiveMessage");
        // Null messages and empty content are dropped without logging.
        if (miMessage != null) {
            String msg = miMessage.getContent();
            if (!TextUtils.isEmpty(msg)) {
                SpeechPushHandler.handlePushMessage(context, msg);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // 判断上报token的进程,需要在小米推送的receiver声明文件中的进程
        if (!UtilityImpl.isMainProcess(context)) {
            Logger.error("uuuuuuuuuuuuu mipush.MiPushBroadcastReceiver" +
                    "donnt report xiami token, MiPushBroadcastReceiver should declare in main process");
            return;
        }

        Logger.error("uuuuuuuuuuuuu mipush.MiPushBroadcastReceiver" +
                "onCommandResult message: " + message.toString());

        // Only a successful registration result forwards its first argument as the token.
        if (!MiPushClient.COMMAND_REGISTER.equals(message.getCommand())
                || message.getResultCode() != ErrorCode.SUCCESS) {
            return;
        }
        List<String> arguments = message.getCommandArguments();
        // A null or empty argument list yields null here, and that null is still passed to
        // setAlias: a successful registration with no arguments sets a null alias.
        String cmdArg = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        // setAlias is skipped while the static service holder is still empty, but the log line
        // below still runs.
        if (PushServiceHolder.pushService != null) {
            PushServiceHolder.pushService.setAlias(cmdArg, 1);
        }
        Logger.info("uuuuuuuuuuuuu mipush.MiPushBroadcastReceiver" +
                "onCommandResult regid: " + cmdArg);

    }
}
