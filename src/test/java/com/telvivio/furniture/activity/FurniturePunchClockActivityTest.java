package com.telvivio.furniture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;
import com.telvivio.furniture.R;
import com.telvivio.furniture.fragment.FurniturePunchClockFragment;
import com.telvivio.furniture.fragment.FurniturePunchClockSuccessFragment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.common3.PreferenceHelper;
import app.core.AppContext;
import app.location.LocationManager2;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class FurniturePunchClockActivityTest {

    private MerchantServer server;
    private retrofit2.Retrofit client;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        // The app's URL constants are fixed by the first test that reaches them: in the form the
        // other tests of this server expect (http, this machine); the client below takes them here.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        server = new MerchantServer(Paths.get("src/test/resources/localserver/punchclock.json")).start();
        client = RetrofitClient.retrofit;
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        config.interceptors.add(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });
        RetrofitClient.init(config);
        RetrofitClient.services.clear();
        // The location client is one per process, bound to the application it was made with.
        LocationManager2.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void restore() {
        LocationManager2.instance = null;
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        server.stop();
    }

    /**
     * With no punch-in yet the map shows; the position the device reports is sent with the
     * punch-in, and once the server accepts it the success page takes the map's place. Opened
     * again, the screen goes straight to the success page.
     */
    @Test
    public void aPunchInNearTheCustomerIsRecordedAndShown() throws Exception {
        FurniturePunchClockActivity screen = open();
        FurniturePunchClockFragment map = (FurniturePunchClockFragment) waitFor(screen, "MAP");
        report(118.7810, 32.0405);
        map.requireView().findViewById(R.id.ll_punch_btn).performClick();
        waitFor(screen, "PUNCH_SUCCESS");

        JSONObject clock = server.data.getJSONArray("deliveryTasks").getJSONObject(0).getJSONArray("clocks").getJSONObject(0);
        assertEquals("118.781,32.0405", clock.getString("coordinate"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("MAP"));

        FurniturePunchClockActivity again = open();
        assertEquals(FurniturePunchClockSuccessFragment.class, waitFor(again, "PUNCH_SUCCESS").getClass());
    }

    /**
     * A punch-in far from the customer is refused: the server's reason shows and the map stays.
     */
    @Test
    public void aPunchInFarAwayIsRefused() throws Exception {
        FurniturePunchClockActivity screen = open();
        FurniturePunchClockFragment map = (FurniturePunchClockFragment) waitFor(screen, "MAP");
        report(118.80, 32.04);
        map.requireView().findViewById(R.id.ll_punch_btn).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("不在打卡范围内，距客户1885米", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("MAP"));
    }

    /** Opens route "punchclock" with a delivery's extras, as the delivery list does. */
    private FurniturePunchClockActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("punchclock")
                .withString("deliveryTaskId", "DT-7")
                .withString("wholesalerId", "W-2")
                .withString("customerTel", "13900000007")
                .withString("contractIdList", "RC-11|RC-12")
                .navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FurniturePunchClockActivity.class, started).setup().get();
    }

    /** The device's location service reports a fix. */
    private static void report(double longitude, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.fragment.app.Fragment waitFor(FurniturePunchClockActivity screen, String tag) throws InterruptedException {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
