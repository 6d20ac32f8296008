/*
 * A short-lived activity started from a push notification: onCreate reads the message string
 * stored under messageKey in the intent extras, parses it with 3 as the second argument and
 * forwards to the parsed target. Any failure while reading or forwarding is logged and swallowed,
 * so finish is still reached.
 */
package com.quarinex.thirdpush.huaweipush;

import android.content.Intent;
import android.os.Bundle;

import app.common2.Logger;

import com.quarinex.component.base.KidBaseActivity;

import push.activity.PushActivityHelper;

import push3.PushMetaUtils;

public class KWHuaWeiPushActivity extends KidBaseActivity {

    /**
     * 消息体中获取推送内容的key
     */
    public String messageKey = "quarinex_message";

    /**
     * 执行华为推送的业务
     */
    private void executeHuaWeiPushMessage() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                Logger.error("uuuuuuuuuuuuuuu executeHuaWeiPushMessage intent为null");
                return;
            }

            // getExtras returns null when the intent carries no extras; the resulting exception on
            // the next line ends in the Throwable handler.
            Bundle bundle = intent.getExtras();
            String extras = bundle.getString(messageKey);
            PushActivityHelper.forwardToPushTarget(this, PushMetaUtils.parsePushMessage(extras, 3));
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuu executeHuaWeiPushMessage error", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executeHuaWeiPushMessage();
        // Called after forwarding whether it succeeded or failed, so this activity does not stay
        // on the back stack.
        finish();
    }

}
