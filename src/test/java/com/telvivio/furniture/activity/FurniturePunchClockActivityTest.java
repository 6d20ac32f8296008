package com.telvivio.furniture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.router.Router;
import com.telvivio.businessbase.StoreStaffTestBase;
import com.telvivio.furniture.R;
import com.telvivio.furniture.fragment.FurniturePunchClockFragment;
import com.telvivio.furniture.fragment.FurniturePunchClockSuccessFragment;

import app.location.LocationManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FurniturePunchClockActivityTest extends StoreStaffTestBase {

    public FurniturePunchClockActivityTest() {
        super("punchclock.json");
    }

    @Before
    public void enableLocation() {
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
        return open(FurniturePunchClockActivity.class, Router.getInstance().build("punchclock")
                .withString("deliveryTaskId", "DT-7")
                .withString("wholesalerId", "W-2")
                .withString("customerTel", "13900000007")
                .withString("contractIdList", "RC-11|RC-12"));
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

}
