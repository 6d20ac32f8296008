package com.quarinex.thirdpush.umengpush;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import app.common2.Logger;

import push3.SpeechPushHandler;

/**
 * Receives the messages of the Umeng push channel; a message's body goes to the voice broadcast.
 */
public class UPushIntentService extends IntentService {

    public UPushIntentService() {
        super("UPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String msg = intent == null ? null : intent.getStringExtra("body");
        Logger.info("uuuuuuuuuuuuu umeng onMessage");
        if (!TextUtils.isEmpty(msg)) {
            SpeechPushHandler.handlePushMessage(this, msg);
        }
    }
}
