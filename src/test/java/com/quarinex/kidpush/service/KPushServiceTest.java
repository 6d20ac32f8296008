/*
 * Two Robolectric tests of the push socket path, using a LoopbackPushServer as the socket end. The
 * first runs the whole chain: environment preferences, a merchant server that hands out the
 * loopback host, PushManager starting KPushService, the init frame, and a business frame that is
 * acknowledged and shown as a notification. The second drives ElbeVia directly and blocks its
 * reconnect executor so that a disconnect and a connect are both issued before either runs.
 * Cleanup in finally disconnects the static InstrumentProvider instance, destroys the service and
 * restores the proxy selector.
 */
package com.quarinex.kidpush.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.shell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.common3.PreferenceHelper;
import app.device.DeviceInfo;
import app.config.Urls;
import app.instrument.InstrumentProvider;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import app.socket.ElbeVia;
import app.socket.ElbeViaConfig;
import com.quarinex.elbevia.core.channel.SocketHost;
import localserver.MerchantServer;
import push4.PushManager;
import push4.PushServiceHolder;
import socket.AbstractSocketResponseConverter;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class KPushServiceTest {

    /**
     * PushManager, built as the app builds it, starts KPushService; the service asks the merchant
     * server for the socket host, connects to it and sends its init frame. A pushed business frame
     * is parsed, acknowledged with its task code over the socket and shown as a notification.
     */
    @Test
    public void pushedFrameIsAcknowledgedAndNotified() throws Exception {
        // Environment preferences are written before Urls.environment.bUrl is read below.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json"));
        ProxySelector previous = ProxySelector.getDefault();
        ServiceController<KPushService> service = null;
        // try-with-resources closes the loopback socket server even when an assertion fails.
        try (LoopbackPushServer socket = new LoopbackPushServer()) {
            JSONObject host = new JSONObject();
            host.put("host", "localhost");
            // The merchant server answers the service's host request with this record, so the
            // service connects to the loopback port.
            host.put("port", socket.port());
            server.data.put("socketHost", host);
            server.start();
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            Application app = RuntimeEnvironment.getApplication();
            // Its own network client, through this run's proxy (other tests may have set one up).
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app)
                    .setUid("")
                    .setIcon(R.mipmap.icon_lsgc_push)
                    .setAppName("Merchant")
                    .setAppAlias("retailapp")
                    .setDeviceId("device-7")
                    .setHttps(true)
                    .build();
            // Robolectric only records the start that build() requested, so the service is run by
            // hand with that same intent.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(KPushService.class.getName(), started.getComponent().getClassName());
            service = Robolectric.buildService(KPushService.class, started).create().startCommand(0, 1);

            // The init frame, type 2, carries the builder's device id as its deviceToken.
            assertTrue(socket.readFrame(2).contains("\"deviceToken\":\"device-7\""));
            // An empty type 2 reply, after which a type 3 business frame is pushed.
            socket.writeFrame(2, "");
            // notifyId 31 becomes the notification id looked up below.
            socket.writeFrame(3, "{\"msgType\":\"PU\",\"taskCode\":\"T-31\",\"notifyId\":\"31\","
                    + "\"title\":\"收款通知\",\"pushContent\":\"到账 12.50 元\"}");
            // The acknowledgement goes back as a type 3 frame that carries the task code.
            assertTrue(socket.readFrame(3).contains("\"taskCode\":\"T-31\""));

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = null;
            // Polls up to 100 times, 50 ms apart, about five seconds, idling the main looper so a
            // notification posted there gets shown.
            for (int i = 0; i < 100 && shown == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                shown = shadowOf(manager).getNotification(31);
                Thread.sleep(50);
            }
            assertNotNull(shown);
            assertEquals("到账 12.50 元", shadowOf(shown).getContentText().toString());
        } finally {
            // InstrumentProvider.instance is static; disconnecting and clearing it keeps a live
            // connection from reaching later tests.
            if (InstrumentProvider.instance != null) {
                InstrumentProvider.instance.getInstrument().disconnect();
                InstrumentProvider.instance = null;
            }
            // service stays null if the test failed before starting it.
            if (service != null) {
                service.destroy();
            }
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }

    /**
     * A push socket disconnected and at once connected again, before its socket thread has run
     * the disconnect, connects anew and sends its init frame.
     */
    @Test
    public void connectRightAfterDisconnectConnectsAnew() throws Exception {
        try (LoopbackPushServer socket = new LoopbackPushServer()) {
            ElbeVia via = new ElbeVia.ElbeViaBuilder().setInstrumentId("push").setConfig(new ElbeViaConfig.ElbeViaConfigBuilder()
                    .setHostUrl("push").setKidAppInfo(new DeviceInfo("retailapp", "device-7")).setHeartSeconds(30)
                    .setMaxIdletime(60).setChannelVersion((byte) 1).setiSocketAssist(new AbstractSocketResponseConverter() {
                        // Every resolve, reconnects included, points at the loopback port.
                        public SocketHost resolveHost(String hostUrl, SocketHost current) {
                            return new SocketHost("localhost", socket.port());
                        }

                        public int getReconnectRatio() {
                            return 1;
                        }

                        // Never giving up keeps reconnection attempts going for the whole test.
                        public boolean giveUpThisReconnect() {
                            return false;
                        }

                        public void registerMessageTypes(Map<String, Class> types) {
                        }

                        public void log(String message, Throwable throwable) {
                        }
                    }).build()).build();
            via.connect();
            // Reading the first init frame makes sure the first connection is up before the race
            // is set up.
            socket.readFrame(2);
            CountDownLatch busy = new CountDownLatch(1);
            // The reconnect executor's thread is held by a task waiting on the latch, so the
            // disconnect and connect below are queued behind it and run only after countDown.
            via.channelManager.channelClient.reconnectManager.getExec().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                }
            });

            via.disconnect();
            via.connect();
            busy.countDown();

            // Forgetting the first connection's client means the frame asserted next must come
            // over a new connection.
            socket.client = null;
            assertTrue(socket.readFrame(2).contains("\"deviceToken\":\"device-7\""));
            // Disconnecting before the loopback closes ends the socket work this test started.
            via.disconnect();
        }
    }
}
