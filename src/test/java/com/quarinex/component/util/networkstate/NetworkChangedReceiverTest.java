package com.quarinex.component.util.networkstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.quarinex.basic.app.ExApplication;

import app.common2.AppPrefs;
import app.network.NetworkMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class NetworkChangedReceiverTest {

    /**
     * With the monitor registered on a screen, losing the network puts the "network down" banner
     * over the screen and keeps the flag; tapping it opens the network settings; the network's
     * return hides the banner and clears the flag.
     */
    @Test
    public void lostNetworkShowsTheBannerUntilItReturns() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.register(screen);
        try {
            // The platform hands a receiver registered on an activity that activity as its context
            // (Robolectric hands it the base context), so the broadcast is delivered as it would be.
            Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
            assertTrue(shadowOf(screen.getApplication()).getReceiversForIntent(change).contains(monitor.receiver));
            shadowOf(connectivity).setActiveNetworkInfo(null);
            monitor.receiver.onReceive(screen, change);

            View banner = monitor.receiver.noNetworkView;
            assertSame(screen.findViewById(android.R.id.content), banner.getParent());
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertTrue(AppPrefs.getPrefs(screen).getBoolean("key_no_network", false));
            banner.performClick();
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            monitor.receiver.onReceive(screen, change);

            assertEquals(View.GONE, banner.getVisibility());
            assertFalse(AppPrefs.getPrefs(screen).getBoolean("key_no_network", true));
        } finally {
            monitor.unregister();
        }
    }
}
