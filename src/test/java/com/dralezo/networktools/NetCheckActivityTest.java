package com.dralezo.networktools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.quarinex.router.Router;

import app.common3.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen's "net_check" route opens the network check, which writes the device and
 * network facts before it pings the hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetCheckActivityTest {

    @Test
    public void theNetCheckRouteOpensTheCheckThatReportsDeviceAndNetwork() {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_ping");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("net_check").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(NetCheckActivity.class.getName(), started.getComponent().getClassName());

        NetCheckActivity screen = Robolectric.buildActivity(NetCheckActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String info = ((TextView) screen.findViewById(R.id.info)).getText().toString();
        assertTrue(info, info.startsWith("员工编号："));
        assertTrue(info, info.contains("设备型号：" + android.os.Build.MODEL));
        assertTrue(info, info.contains("网络类型："));
        // Its host loop and image pings stop once it is finishing, so none answers into a later test.
        screen.finish();
    }
}
