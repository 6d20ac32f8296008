/*
 * Checks the monitor client's incremental setup. The test clears the client's init flag and builds
 * a config with a page-event monitor that records entered pages and a remote rule URL served by a
 * local server. It calls initIncrement and waits until rules appear in Warehouse.events, then
 * checks that the rule JSON is cached in default shared preferences. Finally it opens one listed
 * activity and expects the enter callback to report it. The client's static state,
 * Warehouse.events and the Retrofit client are restored in finally.
 */
package com.quarinex.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.home.tools.ReturnCaptureAcitivity;
import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.statistics.core.Warehouse;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class KWMonitorClientTest {

    /**
     * Set up with a page-event monitor and a remote rule file, the client keeps the rules of the
     * app's version and earlier (cached in prefs) and reports each page entered to the monitor.
     */
    @Test
    public void rulesOfThisVersionAreLoadedAndPageEntriesReported() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/monitor.json")).start();
        // An earlier app start in this JVM (AppInitializer) has already initialized the client, which then keeps its config.
        KWMonitorConfig previousConfig = KWMonitorClient.monitorConfig;
        // hasInit, monitorConfig and Warehouse.events are static and outlive this test, so each is
        // saved before anything changes.
        boolean previousInit = KWMonitorClient.hasInit;
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        java.util.Map<String, List<com.quarinex.monitor.model.EventInfo>> previousEvents = Warehouse.events;
        // Clearing hasInit lets the config built below take effect despite the earlier
        // initialization.
        KWMonitorClient.hasInit = false;
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            // Filled from the monitor's enter callback, and read only after polling.
            List<String> entered = new ArrayList<>();
            new KWMonitorConfig.Builder().setApplication(RuntimeEnvironment.getApplication())
                    .setAopMonitor(new IAopMonitor() {
                        @Override
                        public void onPageEnterEvent(String pageId, String channelId, String event, String logId, String page, String referPage) {
                            entered.add(page);
                        }

                        @Override
                        public void onPageExitEvent(String pageId, String channelId, String event, String logId, String page) {
                        }

                        @Override
                        public void onClickEvent(String pageClassName, String businessId, String pageParam, String eventId,
                                                 String positionId, String positionParam, String recommendKey, String referUrl) {
                        }
                    })
                    .remoteUrl("https://monitor.merchant.example/monitor/statics.json", false)
                    .setVersionCode(6).build();

            // initIncrement does not finish loading before it returns, so the loop below waits for
            // the rules to arrive.
            KWMonitorClient.initIncrement();
            for (int i = 0; i < 250 && Warehouse.events.isEmpty(); i++) {
                Thread.sleep(20);
                // idleFor moves the main looper's clock ahead 100 ms each round, so delayed posts
                // also run, not only those due now.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            // The keys go through a TreeSet so the comparison does not depend on map order;
            // exactly two activities carry rules for this version.
            assertEquals("[com.quarinex.home.tools.LSScanPayActivity, com.quarinex.home.tools.ReturnCaptureAcitivity]",
                    new TreeSet<>(Warehouse.events.keySet()).toString());
            // The cached rule text must include the fixture's 200103 entry.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .getString("monitor_json", "").contains("200103"));

            // Building the activity through setup takes it through its lifecycle, which is where
            // the page-enter report comes from.
            Robolectric.buildActivity(ReturnCaptureAcitivity.class).setup();
            for (int i = 0; i < 250 && entered.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one entry is recorded, for the activity just opened.
            assertEquals("[com.quarinex.home.tools.ReturnCaptureAcitivity]", entered.toString());
        } finally {
            KWMonitorClient.hasInit = previousInit;
            KWMonitorClient.monitorConfig = previousConfig;
            Warehouse.events = previousEvents;
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }
}
