/*
 * Checks that an H5 page's label print, handled by LSBaseJsHandler.printLabel, is sent to the
 * cloud printer service. The job must carry the printer stored under "key_cloud_printer", the
 * logged-in user's id and the page's print list. A MerchantServer loaded from cloudprinters.json
 * receives the request through the default proxy selector. The test polls until the server's
 * "jobs" array is present, then checks the first job. The stored printer, login and Retrofit
 * client are put back in finally.
 */
package app.h5print;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.lsgc.ui.h5.handler.LSBaseJsHandler;
import com.quarinex.pos.PosTestServer;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.config.Urls;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import config.ConfigStore;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud printer set in Settings, as the H5 pages' label printing uses it. */
@RunWith(RobolectricTestRunner.class)
public class BririNexManagerTest {

    /** An H5 page's label print goes to the cloud printer service for the stored cloud printer. */
    @Test
    public void h5LabelPrintIsSentToTheStoredCloudPrinter() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/cloudprinters.json")).start();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        LSLoginInfoModel previousLogin = SessionManager.getInstance().getLsLoginInfoModel();
        try {
            // With the server's proxy selector as default, requests to the environment's bUrl host
            // reach the local server.
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("42");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            // The stored printer JSON gives deviceId "Q7-510233" and brand pid "YL02"; the job
            // must carry them as deviceId and devicePid.
            ConfigStore.put("key_cloud_printer", "{\"deviceId\":\"Q7-510233\",\"brandModel\":{\"pid\":\"YL02\",\"pname\":\"易联云打印\"}}");
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            Bundle params = new Bundle();
            // printList is a JSON array string. Its first item's content, "货号 A-12", must come
            // back as printInfoList[0].content, with the non-ASCII text unchanged.
            params.putString("printList", "[{\"type\":\"text\",\"content\":\"货号 A-12\"}]");
            params.putString("callback", "printDone");

            new LSBaseJsHandler().printLabel(page, params);
            // The wait ends once jobs() is non-null, that is, once the server holds a "jobs"
            // array.
            PosTestServer.await(() -> jobs(server) != null);

            JSONObject job = jobs(server).getJSONObject(0);
            assertEquals("Q7-510233", job.getString("deviceId"));
            assertEquals("YL02", job.getString("devicePid"));
            assertEquals("42", job.getString("userId"));
            assertEquals("货号 A-12", job.getJSONArray("printInfoList").getJSONObject(0).getString("content"));
        } finally {
            ConfigStore.put("key_cloud_printer", "");
            SessionManager.getInstance().setLsLoginInfoModel(previousLogin);
            RetrofitClient.retrofit = previousClient;
            RetrofitClient.services.clear();
            server.stop();
        }
    }

    /**
     * Reads the server's job list under its lock; the wait above treats a null result as nothing
     * sent yet.
     */
    private static JSONArray jobs(MerchantServer server) {
        synchronized (server) {
            return server.data.getJSONObject("cloudPrinters").getJSONArray("jobs");
        }
    }
}
