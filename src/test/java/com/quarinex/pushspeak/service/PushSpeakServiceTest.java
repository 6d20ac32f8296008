/*
 * Runs the voice broadcast end to end against a local MerchantServer loaded from push.json. It
 * points the environment and the default proxy at that server, signs in, and starts
 * PushSpeakService. It then hooks the speech engine and the Kibana logger, and polls for the
 * spoken text, the message's arrived flag and the logged report. Each wait polls 200 times at 50
 * ms, about ten seconds, because the work runs on other threads. The finally block restores the
 * proxy, logger and SpeakManager, which are global, so later tests are not affected.
 */
package com.quarinex.pushspeak.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.pushspeak.SpeakServiceUtils;
import com.quarinex.pushspeak.base.SpeakManager;
import com.quarinex.shell.ShellTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.Proxy;
import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.SdkRegistry;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.log2.KibanaLogger;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PushSpeakServiceTest {

    /**
     * Turning the broadcast on starts PushSpeakService; its SpeakManager fetches the employee's
     * pushed payment message from the server, speaks its text through the speech engine, marks it
     * arrived and reports the broadcast to the monitor.
     */
    @Test
    public void pushedPaymentIsSpokenAndMarkedArrived() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/push.json")).start();
        ProxySelector previous = ProxySelector.getDefault();
        // Routes every outgoing connection through the server's proxy selector; the previous
        // selector is kept so it can be restored in finally.
        ProxySelector.setDefault(server.proxySelector());
        ServiceController<PushSpeakService> service = null;
        try {
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            ShellTestHost.signIn(server, "13900000088", "till2024");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).clearStartedServices(); // those the sign-in started
            // Turning the broadcast on only records a service start, since Robolectric does not
            // run started services; the intent is read back and run by hand below.
            SpeakServiceUtils.managerSpeakSerivice(app, true);
            // Gives SpeakManager an API built from the client initialised above, so its calls go
            // through the server's proxy.
            SpeakManager.getInstance().speakApi = RetrofitClient.create(PushSpeakApi.class);
            // A copy-on-write list, because the logger may be called from other threads while this
            // thread streams over the list.
            List<String> reports = new CopyOnWriteArrayList<>();
            // A dynamic proxy implements KibanaLogger. Only logThrowable calls are recorded, each
            // as its throwable's message, and every call returns null.
            SdkRegistry.getInstance().setKibanaer((KibanaLogger) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{KibanaLogger.class}, (logger, method, args) -> {
                        if (method.getName().equals("logThrowable")) {
                            reports.add(((Throwable) args[0]).getMessage());
                        }
                        return null;
                    }));
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("com.quarinex.pushspeak.service.PushSpeakService", started.getAction());
            // Runs onCreate and then onStartCommand, with flags 0 and start id 1.
            service = Robolectric.buildService(PushSpeakService.class, started).create().startCommand(0, 1);

            TextToSpeech tts = null;
            // Waits for the service's work to create a TextToSpeech instance.
            for (int i = 0; i < 200 && tts == null; i++) {
                Thread.sleep(50);
                tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            }
            assertNotNull(tts);
            // The engine reports it is ready, as a device's would; the speak thread may hand the
            // text over just after the engine appears, so wait for it to be spoken.
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            for (int i = 0; i < 200 && shadowOf(tts).getLastSpokenText() == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("收款12.50元", shadowOf(tts).getLastSpokenText());

            // The first sendInfo entry of the server's loaded data is the pushed message; polling
            // its arrived field shows when the app has marked it.
            JSONObject message = server.data.getJSONArray("sendInfo").getJSONObject(0);
            for (int i = 0; i < 200 && !message.getBooleanValue("arrived"); i++) {
                Thread.sleep(50);
            }
            assertTrue(message.getBooleanValue("arrived"));
            // Idles the main looper as well as sleeping, so work posted to the main thread can run
            // before the next check.
            for (int i = 0; i < 200 && reports.stream().noneMatch(r -> r.contains("语音播报上报成功")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Both markers must appear in the same logged message.
            assertTrue(reports.stream().anyMatch(r -> r.contains("语音播报成功") && r.contains("语音播报上报成功")));
        } finally {
            // The service is null if setup failed before it was built.
            if (service != null) {
                service.destroy();
            }
            // SpeakManager is a singleton, so it is shut down here rather than left running into
            // later tests.
            SpeakManager.getInstance().shutdown();
            SdkRegistry.getInstance().setKibanaer(null);
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }
}
