package com.quarinex.kidpush.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.push2.PushMessage;
import push.PushCallback;
import push4.PushServiceHolder;
import push5.PushService;

@RunWith(RobolectricTestRunner.class)
public class KMessageActivityTest {

    @After
    public void tearDown() {
        PushServiceHolder.pushService = null;
    }

    @Test
    public void tappedPushMessageIsHandedToPushServiceAndActivityFinishes() {
        RecordingPushService service = new RecordingPushService();
        PushServiceHolder.pushService = service;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMessageActivity.class)
                .putExtra("key_push_content", "{\"title\":\"New order\",\"taskCode\":\"T1\",\"channel\":2}");

        KMessageActivity activity = Robolectric.buildActivity(KMessageActivity.class, intent).create().get();

        assertNotNull(service.message);
        assertEquals("New order", service.message.title);
        assertEquals("T1", service.message.taskCode);
        assertEquals(2, service.message.channel);
        assertTrue(activity.isFinishing());
    }

    private static class RecordingPushService implements PushService {
        PushMessage message;

        @Override public void handlePushMessage(int code, Context context, PushMessage data) { message = data; }
        @Override public void onActivityStart(Context context) { }
        @Override public void handleMessage(PushMessage message, int pushType) { }
        @Override public void setDebugMode(boolean debug) { }
        @Override public void setAlias(String alias, int pushType) { }
        @Override public boolean isSpeakEnabled(String alias, String id) { return true; }
        @Override public void reportAudioToken(String deviceToken) { }
        @Override public List<PushCallback> getThirdPushList() { return null; }
        @Override public void bindToken(String deviceToken) { }
    }
}
