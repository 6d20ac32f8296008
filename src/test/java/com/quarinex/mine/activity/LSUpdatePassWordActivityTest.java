package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;

import java.nio.file.Paths;
import java.util.ArrayList;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSUpdatePassWordActivityTest {

    /**
     * Route "lsupdate" asks for the password rules (the strong rule here, no SMS code) and sends
     * the old and new passwords as MD5; the server takes the change and the screen closes with OK.
     */
    @Test
    public void aStrongNewPasswordReplacesTheOldOne() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            config.interceptors.add(chain -> {
                HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
            RetrofitClient.init(config);
            Router.init(RuntimeEnvironment.getApplication());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Router.getInstance().build("lsupdate").navigation(from);
            Intent open = shadowOf(from).getNextStartedActivity();
            LSUpdatePassWordActivity screen = Robolectric.buildActivity(LSUpdatePassWordActivity.class, open).setup().get();
            for (int i = 0; i < 250 && !screen.passwordRuleShown; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.passwordRuleShown);

            screen.etPhone.setText("spring2024");
            screen.etNewPass.setText("Winter2025x");
            screen.etEnsurePass.setText("Winter2025x");
            screen.tvSubmit.performClick();
            for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals("b9e64484cefe12274bd730aa4824162e", server.data.getString("passwordMd5"));
        } finally {
            server.stop();
        }
    }
}
