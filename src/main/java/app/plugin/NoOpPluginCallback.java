/*
 * A MessageHandler that ignores every dispatched push message and reports speech as disabled for
 * any input.
 */
package app.plugin;

import android.content.Context;

import app.push2.PushMessage;

import push4.MessageHandler;

public class NoOpPluginCallback implements MessageHandler {

    @Override
    public void dispatch(int options, Context context, PushMessage xgPushData) {
    }

    @Override
    public boolean isSpeakEnabled(String sub, String vol) {
        return false;
    }
}
