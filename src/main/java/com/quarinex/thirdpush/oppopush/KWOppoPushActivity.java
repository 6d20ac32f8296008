/*
 * A short-lived activity started from a push notification: onCreate reads the message string
 * stored under messageKey in the intent extras, parses it with 4 as the second argument, forwards
 * to the parsed target and then finishes. Any failure while reading or forwarding is logged and
 * swallowed.
 */
package com.quarinex.thirdpush.oppopush;

import android.content.Intent;
import android.os.Bundle;

import app.common2.Logger;

import com.quarinex.component.base.KidBaseActivity;

import push.activity.PushActivityHelper;

import push3.PushMetaUtils;

public class KWOppoPushActivity extends KidBaseActivity {

    /**
     * 消息体中获取推送内容的key
     */
    public String messageKey = "quarinex_message";

    /**
     * 执行OPPO推送的业务
     */
    private void executeOppoPushMessage() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                Logger.error("uuuuuuuuuuuuuuu executeOppoPushMessage intent为null");
                return;
            }

            // A missing extras bundle makes the next line throw; the Throwable handler logs it and
            // finish still runs in onCreate.
            Bundle bundle = intent.getExtras();
            String extras = bundle.getString(messageKey);
            PushActivityHelper.forwardToPushTarget(this, PushMetaUtils.parsePushMessage(extras, 4));
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuu executeOppoPushMessage error", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executeOppoPushMessage();
        finish();
    }

}
