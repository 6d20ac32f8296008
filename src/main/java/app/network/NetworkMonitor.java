/*
 * Registers a connectivity-change receiver on an activity and later unregisters it, holding the
 * activity only through a weak reference.
 */
package app.network;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.quarinex.component.util.networkstate.NetworkChangedReceiver;

import java.lang.ref.WeakReference;

public class NetworkMonitor {

    public NetworkChangedReceiver receiver;

    public WeakReference<Activity> activityRef;

    public void register(Activity activity) {
        // Only the first activity is remembered until unregister clears the reference, while the
        // receiver is created once and reused.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }

        if (receiver == null) {
            receiver = new NetworkChangedReceiver();
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(receiver, filter);

    }

    public void unregister() {
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        // When the activity has already been collected, nothing is unregistered and the reference
        // is kept.
        if (activity != null) {
            activity.unregisterReceiver(receiver);
            activityRef.clear();
            activityRef = null;
        }
    }


}
