/*
 * Reacts to connectivity broadcasts inside an Activity by showing or hiding a "no network" view
 * over its content. On loss it records the state in AppPrefs, registers a NetworkChangedEvent with
 * ServiceHub and shows the view, inflating it the first time it is needed; on recovery it clears
 * the flag and hides the view. The view is kept in a field, so each receiver instance manages at
 * most one overlay for one activity.
 */
package com.quarinex.component.util.networkstate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.common2.AppPrefs;
import app.common2.NetworkUtils;

import com.quarinex.component.R;

import event.NetworkChangedEvent;
import app.core2.ServiceHub;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public View noNetworkView;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The broadcast context is cast to Activity, so the receiver has to be registered from an
        // activity.
        final Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The flag is cleared only while the overlay is showing, so repeated "available"
            // broadcasts change nothing.
            if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE) {
                AppPrefs.setNoNetwork(activity, false);
                noNetworkView.setVisibility(View.GONE);
            }
        } else {
            AppPrefs.setNoNetwork(activity, true);
            ServiceHub.register(new NetworkChangedEvent());
            if (noNetworkView == null) {
                showNoNetworkView(activity);
            } else if (noNetworkView.getVisibility() == View.GONE) {
                noNetworkView.setVisibility(View.VISIBLE);
            }
        }

        Log.e("info", "是否有网络1 " + context.toString() + "  " + NetworkUtils.isNetworkAvailable(activity));
    }

    private void showNoNetworkView(final Activity activity){
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflating against the content view without attaching gives the overlay that parent's
        // layout params before addView attaches it.
        noNetworkView = activity.getLayoutInflater().inflate(R.layout.internet_is_down,contentView,false);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        contentView.addView(noNetworkView);
    }
}
