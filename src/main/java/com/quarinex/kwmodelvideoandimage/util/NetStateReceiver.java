/*
 * Reacts only to connectivity broadcasts delivered to a KwStoreVideoActivity context; any other
 * action or context returns at once. When the active network is connected mobile data, it calls
 * refreshVideoFragment and then showTip on that activity.
 */
package com.quarinex.kwmodelvideoandimage.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity;

/**
 * When the store video screen's connection changes to mobile data, the playing video pauses and
 * the data-usage tip shows.
 */
public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The instanceof test guards the cast below, so a receiver registered on any other context
        // does nothing.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || !(context instanceof KwStoreVideoActivity)) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network gives null, which the next test treats like any
        // non-mobile state.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Wi-Fi, other network types and unconnected networks do nothing.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            KwStoreVideoActivity activity = (KwStoreVideoActivity) context;
            activity.refreshVideoFragment();
            activity.showTip();
        }
    }
}
