/*
 * Checks that the statistics client sends tracked points to a local server whose routes come from
 * track.json. A click reported by the monitor arrives as a flow point for the signed-in user.
 * Cached exposures are posted on flush, and the cache's end time is stamped. Each test sends
 * traffic to that server by replacing the default ProxySelector and re-initialising
 * RetrofitClient, then polls until the server has the request. It restores the client, empties the
 * cached services and resets the login or pending list it changed before stopping the server.
 */
package app.report2;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.pos.PosTestServer;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import report.validation.ReportPreferences;
import statistics.exposure.ExposureTracker;
import app.config.Urls;
import app.account.SdkRegistry;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Page and click statistics: the app's statistics client queues the points and sends them to the flow collector. */
@RunWith(RobolectricTestRunner.class)
public class ReportTrackerTest {

    /**
     * A click the monitor reports reaches the collector on flush, as a click point of its business
     * and event, for the signed-in user.
     */
    @Test
    public void aReportedClickIsSentToTheCollectorForTheSignedInUser() throws Exception {
        // The returned server is already running; its data object is read below to see what
        // arrived.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/track.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        LSLoginInfoModel previousLogin = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            // Proxies outgoing connections through the local server, so requests for the
            // environment's base URL reach it.
            ProxySelector.setDefault(server.proxySelector());
            // Rebuilt after the proxy change; the finally block puts back the old Retrofit
            // instance and empties the services cache.
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            login.setToken("t42");
            // The code is what the collector receives as ssouserid, checked below.
            login.setCode("E07");
            SessionManager.getInstance().setLsLoginInfoModel(login);

            // Reports a click through the monitor's AOP hook for business b2b and click id scan at
            // position p3; the last three arguments are null.
            KWMonitorClient.monitorConfig.getAopMonitor().onClickEvent("LSHomeActivity", "b2b", "tab=1", "scan",
                    "p3", null, null, null);
            // Flush sends the queued points, and await polls until the server has recorded the
            // matching point rather than assuming the upload is done on return.
            SdkRegistry.getInstance().getTrackClient().flush();
            PosTestServer.await(() -> find(server) != null);

            JSONObject click = find(server);
            // "20000" is the log type the collector receives for a click point.
            assertEquals("20000", click.getString("logtype"));
            assertEquals("p3", click.getString("positionid"));
            assertEquals("E07", click.getString("ssouserid"));
        } finally {
            SessionManager.getInstance().setLsLoginInfoModel(previousLogin);
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /**
     * Exposures a session left in the cache are posted to the exposure tracker on flush; once taken,
     * the cache is marked sent up to the flush time.
     */
    @Test
    public void cachedExposuresArePostedToTheTrackerOnFlush() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/track.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        Context context = RuntimeEnvironment.getApplication();
        try {
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            // Clears the pending list and the stored end time, so that only the single cached
            // entry below is sent and a newly set end time shows the cache was taken.
            ExposureTracker.pendingList = null;
            ReportPreferences.setReportExposeLogEndTime(context, null);
            ReportPreferences.setReportExposeLog(context, "[{\"data\":\"sku9_1-2\",\"logtype\":\"80000\",\"fronttime\":\"1000\"}]");
            // Taken before the flush so the stored end time can be checked to be no earlier than
            // it.
            long before = System.currentTimeMillis();

            SdkRegistry.getInstance().getTrackClient().flush();
            PosTestServer.await(() -> ReportPreferences.getReportExposeLogEndTime(context) != null);

            assertEquals("sku9_1-2", server.data.getJSONArray("exposures").getJSONObject(0).getString("data"));
            assertEquals(1, server.data.getJSONArray("exposures").size());
            // The stored end time is a decimal string, parsed as a long and compared with
            // System.currentTimeMillis.
            assertEquals(true, Long.parseLong(ReportPreferences.getReportExposeLogEndTime(context)) >= before);
        } finally {
            ExposureTracker.pendingList = null;
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /**
     * Synchronizes on the server while scanning its data, and returns the first flow point with
     * biztype b2b and clickid scan, or null if none has arrived yet.
     */
    private static JSONObject find(MerchantServer server) {
        synchronized (server) {
            for (Object o : server.data.getJSONArray("flowPoints")) {
                JSONObject point = (JSONObject) o;
                if ("b2b".equals(point.getString("biztype")) && "scan".equals(point.getString("clickid"))) {
                    return point;
                }
            }
        }
        return null;
    }
}
