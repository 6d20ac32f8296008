/*
 * Checks the user detail screen against a local merchant server reached through a proxy selector.
 * The test installs a session for a known user, routes to "lsuserinfo", builds the started
 * activity and pumps the main looper until storeDetail is set. It then compares the name, mobile,
 * department and role views with the fixture's answers. The Retrofit client, its service cache and
 * the session are put back in the finally block.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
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
public class LSUserInfoActivityTest {

    /**
     * Route "lsuserinfo" asks the server for the signed-in user's role detail and shows the name,
     * mobile, and the role held in the user's own department.
     */
    @Test
    public void showsTheSignedInUsersDetail() throws Exception {
        // The fixture file decides what the server answers, and the expected texts below come from
        // it.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        // The session and the Retrofit client are process-wide, so both are saved here and
        // restored in finally for later tests in the same JVM.
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        retrofit2.Retrofit previousClient = RetrofitClient.retrofit;
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            // Routing connections through the server's proxy selector lets requests to the real
            // base URL host reach the local server without changing the URL.
            ProxySelector.setDefault(server.proxySelector());
            RetrofitClient.init(config);
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10087");
            login.setMobile("13800000002");
            login.setToken("tk10087b3");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            // Router is initialized with the application because this test navigates from the
            // application context, not from an activity.
            Router.init(RuntimeEnvironment.getApplication());
            Router.getInstance().build("lsuserinfo").navigation(RuntimeEnvironment.getApplication());
            // The started intent is read from the application's shadow because that is the context
            // navigation used.
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            LSUserInfoActivity screen = Robolectric.buildActivity(LSUserInfoActivity.class, open).setup().get();
            // Waits up to 500 rounds of 20 ms (about 10 s); storeDetail stays null until the
            // detail answer has been handled on the main thread.
            for (int i = 0; i < 500 && screen.storeDetail == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("周店员", screen.nickName.getText().toString());
            assertEquals("13800000002", screen.userPhone.getText().toString());
            assertEquals("二号店", screen.tvDeptName.getText().toString());
            assertEquals("店员", screen.companyGangwei.getText().toString());
        } finally {
            RetrofitClient.retrofit = previousClient;
            // Clears the service cache together with restoring the client, so no service built on
            // this test's client is reused.
            RetrofitClient.services.clear();
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
