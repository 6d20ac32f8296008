/*
 * Checks that while Appium's settings package is installed, a call the local server answers with
 * 404 is reported to the error collector as a "serverexception". A package with that name is
 * installed through the shadow package manager. The default proxy selector routes traffic to a
 * MerchantServer loaded from autotest.json, and Retrofit is rebuilt with ResponseBodyInterceptor.
 * Reports land in the server's data under "errorReports", which the test polls and reads under the
 * server's lock. The proxy selector and Retrofit client are put back in finally.
 */
package app.errorreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.pos.PosTestServer;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.HashMap;

import app.auth.api.AuthAppApi;
import app.config.Urls;
import app.net2.ServiceFactory;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Error reporting while an automated test (Appium) drives the device. */
@RunWith(RobolectricTestRunner.class)
public class AutoTestClientTest {

    /** The run's setting that points the error collector's host at this machine, before the app starts. */
    @BeforeClass
    public static void pointTheCollectorHere() {
        System.setProperty("autotest.host", "localhost:8080");
    }

    /**
     * With Appium's settings app installed, an app call the server refuses is reported to the
     * error collector as a server exception of that call's address.
     */
    @Test
    public void aRefusedCallIsReportedWhileAppiumIsInstalled() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/autotest.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        ProxySelector previous = ProxySelector.getDefault();
        try {
            PackageInfo appium = new PackageInfo();
            appium.packageName = "io.appium.settings";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(appium);
            ProxySelector.setDefault(server.proxySelector());
            // The rebuilt client carries ResponseBodyInterceptor on the application context, and
            // the Retrofit service cache is cleared in finally so later tests don't reuse services
            // bound to it.
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl)
                    .addInterceptor(new ResponseBodyInterceptor(RuntimeEnvironment.getApplication())).build());

            // onErrorReturnItem turns the failed call into an empty model so blockingFirst returns
            // instead of throwing. The report on the server is what the test checks, not this
            // result.
            ServiceFactory.create(AuthAppApi.class).fetchAuthApps(Urls.appInfoUrl, new HashMap<>())
                    .onErrorReturnItem(new com.quarinex.common.authapp.AuthAppModel()).blockingFirst();
            // The report is a separate request from the refused call, so the test waits until the
            // server has stored at least one.
            PosTestServer.await(() -> reports(server) > 0);

            // server.data is read holding the server's monitor, the same lock reports() takes.
            synchronized (server) {
                JSONObject report = server.data.getJSONArray("errorReports").getJSONObject(0);
                assertEquals("serverexception", report.getString("logtype"));
                assertTrue(report.getString("url").endsWith("/common/ssoc-api/mem/miniprogram/getAppInfo.do"));
                assertTrue(report.getString("info").contains("statusCode:404"));
            }
        } finally {
            ProxySelector.setDefault(previous);
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /**
     * Counts the stored error reports under the server's lock; used as the wait condition above.
     */
    private static int reports(MerchantServer server) {
        synchronized (server) {
            return server.data.getJSONArray("errorReports").size();
        }
    }
}
