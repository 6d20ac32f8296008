package com.quarinex.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.basic.app.ExApplication;

import java.util.ArrayList;

import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSAddMenuActivityTest {

    @Test
    public void theMenuGroupsTheServerListsAreOfferedForAdding() throws Exception {
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        config.interceptors.add(chain -> {
            boolean menus = chain.request().url().toString().contains("getAllMenu");
            String json = menus
                    ? "{\"code\":\"1000\",\"data\":[{\"name\":\"Sales\",\"children\":[{\"id\":\"1\",\"name\":\"Cashier\"},{\"id\":\"2\",\"name\":\"Returns\"}]},"
                    + "{\"name\":\"Stock\",\"children\":[{\"id\":\"3\",\"name\":\"Count\"}]}]}"
                    : "{\"code\":\"2001\",\"msg\":\"none\"}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        });
        RetrofitClient.init(config);
        LSAddMenuActivity screen = Robolectric.buildActivity(LSAddMenuActivity.class).setup().get();

        for (int i = 0; i < 250 && screen.menuAdapter.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, screen.menuAdapter.getCount());
        assertEquals("Sales", screen.mPresenter.getAdapterList().get(0).name);
        assertEquals(2, screen.mPresenter.getAdapterList().get(0).children.size());
    }
}
