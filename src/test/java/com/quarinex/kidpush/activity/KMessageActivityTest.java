/*
 * Robolectric tests of the push entry points that end in the push service: the tapped-notification
 * activity, the Huawei tap activity and the Huawei token receiver. The first test puts a recording
 * PushService into the static PushServiceHolder. The other two build the real PushManager, then
 * run the KPushService commands found among the started services and read what the local merchant
 * server stored. tearDown clears the holder after each test. The server tests also route the
 * default ProxySelector to the server and restore the previous one in finally.
 */
package com.quarinex.kidpush.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.kidpush.service.KPushService;
import com.quarinex.thirdpush.huaweipush.KWHuaWeiPushActivity;
import com.quarinex.thirdpush.huaweipush.KWHuaWeiReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.List;

import app.plugin.NoOpPluginCallback;
import app.push2.PushMessage;
import localserver.MerchantServer;
import push.PushCallback;
import push.prefs.PushPrefs;
import push4.PushManager;
import push4.PushServiceHolder;
import push5.PushService;

@RunWith(RobolectricTestRunner.class)
public class KMessageActivityTest {

    @After
    public void tearDown() {
        // The holder is static, so a service left here would be reached by later tests.
        PushServiceHolder.pushService = null;
    }

    @Test
    public void tappedPushMessageIsHandedToPushServiceAndActivityFinishes() {
        RecordingPushService service = new RecordingPushService();
        PushServiceHolder.pushService = service;
        // The push content travels as a JSON string under key_push_content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KMessageActivity.class)
                .putExtra("key_push_content", "{\"title\":\"New order\",\"taskCode\":\"T1\",\"channel\":2}");

        // Only create() runs: handing the message on and finishing both happen in onCreate.
        KMessageActivity activity = Robolectric.buildActivity(KMessageActivity.class, intent).create().get();

        assertNotNull(service.message);
        assertEquals("New order", service.message.title);
        assertEquals("T1", service.message.taskCode);
        // channel is read from the JSON as the number 2.
        assertEquals(2, service.message.channel);
        assertTrue(activity.isFinishing());
    }

    /**
     * A tapped Huawei notification: its message goes to the push manager the app builds, which has
     * the push service report the click (task code, channel 3) to the message centre.
     */
    @Test
    public void tappedHuaweiNotificationIsReportedAsClicked() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        try {
            // With the server's proxy selector as default, the app's HTTP calls reach the local
            // server instead of the network.
            ProxySelector.setDefault(server.proxySelector());
            Application app = withPushManager();
            Intent tap = new Intent(app, KWHuaWeiPushActivity.class)
                    .putExtra("quarinex_message", "{\"title\":\"New order\",\"taskCode\":\"T-8\"}");

            KWHuaWeiPushActivity activity = Robolectric.buildActivity(KWHuaWeiPushActivity.class, tap).create().get();
            // The tap queues a service start; only commands with action 4 are run, and the rest
            // are dropped.
            runPushService(app, 4, server, "pushClicks");

            JSONObject click = server.data.getJSONArray("pushClicks").getJSONObject(0);
            assertEquals("T-8", click.getString("taskCode"));
            // The server stores the channel as the string "3".
            assertEquals("3", click.getString("channel"));
            assertTrue(activity.isFinishing());
        } finally {
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }

    /**
     * The Huawei push channel hands its token to the app's receiver: the push manager keeps it and
     * the push service registers it, as the device's Huawei (2) token, with the message centre.
     */
    @Test
    public void huaweiTokenIsRegisteredWithTheMessageCentre() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        try {
            ProxySelector.setDefault(server.proxySelector());
            Application app = withPushManager();

            // The receiver is called directly, with the token in its "token" extra.
            new KWHuaWeiReceiver().onReceive(app, new Intent().putExtra("token", "hw-77"));
            // Registering the token is the action 5 command.
            runPushService(app, 5, server, "pushDevices");

            JSONObject device = server.data.getJSONArray("pushDevices").getJSONObject(0);
            assertEquals("hw-77", device.getString("proToken"));
            assertEquals("2", device.getString("deviceManufacturer"));
        } finally {
            // PushPrefs keeps its preferences in a static field, and clearing it stops later tests
            // from seeing what this one stored.
            PushPrefs.preferences = null;
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }

    /** Has the app build its push manager, as the push service holder keeps it. */
    private static Application withPushManager() {
        Application app = RuntimeEnvironment.getApplication();
        // build() returns the manager, which the holder keeps as the PushService. An empty uid and
        // a callback that does nothing are enough for these tests.
        PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app).setUid("").setAppName("Merchant")
                .setAppAlias("retailapp").setDeviceId("device-7").setHandler(new NoOpPluginCallback()).build();
        return app;
    }

    /** Runs the push service on the started commands of the action, until the server holds key. */
    private static void runPushService(Application app, int action, MerchantServer server, String key) throws InterruptedException {
        // Each call removes one started intent, so the loop drains them all. Intents without the
        // extra read as 0 and never match an action.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getIntExtra("key_push_intent", 0) == action) {
                // Runs the command on a newly created service, with flags 0 and start id 1.
                Robolectric.buildService(KPushService.class, started).create().startCommand(0, 1);
            }
        }
        // Waits about five seconds at most, 250 polls of 20 ms, for the server to store the key; a
        // timeout shows up as a failed read in the caller.
        for (int i = 0; i < 250 && !server.data.containsKey(key); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps only the latest message passed to handlePushMessage; every other method does nothing,
     * and getThirdPushList returns null.
     */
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
