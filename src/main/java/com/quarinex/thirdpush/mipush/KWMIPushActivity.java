/*
 * A short-lived activity started from a push notification: it reads the serialized push message
 * stored under "key_message", logs its id, takes the value under messageKey from the message's
 * extra map, parses it with 2 as the second argument and forwards to the parsed target. Failures
 * are logged and swallowed, and onCreate finishes the activity either way.
 */
package com.quarinex.thirdpush.mipush;

import android.content.Intent;
import android.os.Bundle;

import app.common2.Logger;

import com.quarinex.component.base.KidBaseActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

import push.activity.PushActivityHelper;

import push3.PushMetaUtils;

public class KWMIPushActivity extends KidBaseActivity {

    /**
     * 消息体中获取推送内容的key
     */
    public String messageKey = "quarinex_message";

    /**
     * 执行小米推送的业务
     */
    private void executeMiPushMessage() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                Logger.error("uuuuuuuuuuuuuuu executeMiPushMessage intent为null");
                return;
            }

            // An extra of another Serializable type makes this cast throw, which the Throwable
            // handler logs.
            MiPushMessage miPushMessage = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (miPushMessage == null) {
                Logger.error("uuuuuuuuuuuuuuu executeMiPushMessage miPushMessage为null");
                return;
            }

            Logger.error("uuuuuuuuuuuuuuu xiaomi msgid=" + miPushMessage.getMessageId());
            Map<String, String> extra = miPushMessage.getExtra();
            // If the map lacks messageKey, get returns null and that null is passed straight on to
            // parsePushMessage.
            String contentExtra = extra.get(messageKey);
            PushActivityHelper.forwardToPushTarget(this, PushMetaUtils.parsePushMessage(contentExtra, 2));
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuu executeMiPushMessage error", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs after forwarding regardless of outcome, so the activity never stays open.
        executeMiPushMessage();
        finish();
    }

}
