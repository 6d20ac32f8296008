/*
 * Process-wide tracker of the connectivity type. It listens to ReactiveNetwork on an IO thread and
 * handles each change on the main thread. Each event updates networkType, detects and counts a
 * move into the 4G code, then notifies every registered listener. Until start is called with a
 * Context, networkType stays TYPE_NONE and no listener is called.
 */
package network;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

public class NetworkMonitor {
    /**
     * The list is iterated directly in the event handler, so adding or removing a listener from
     * inside a callback throws ConcurrentModificationException.
     */
    public List<NetworkListener> listeners = new ArrayList<>();

    public interface NetworkListener {
        void onNetworkTypeChanged(int networkType);

        void onSwitchedTo4G();

    }

    public static final class Holder {
        public static NetworkMonitor INSTANCE = new NetworkMonitor();

        public static NetworkMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static NetworkMonitor getInstance() {
        return Holder.getInstance();
    }

    public boolean switchedTo4G;// 是否切换到4G
    public int switch4GCount;//切换到4G的次数

    public int networkType = NetworkMonitor.TYPE_NONE;

    /**
     * These codes are compared directly with Connectivity.type(), so they must share its
     * numbering.
     */
    public static final int TYPE_4G = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_NONE = -1;

    public NetworkMonitor() {

    }

    private void refreshState(Context context) {
        ReactiveNetwork.observeNetworkConnectivity(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Connectivity>() {
            @Override
            public void accept(Connectivity nearestNetwork) throws Exception {
                // True only on a transition. For example, an event at 0 after 1 sets it, and a
                // second event still at 0 clears it, so the flag reflects only the latest event.
                switchedTo4G = (networkType != TYPE_4G && nearestNetwork.type() == TYPE_4G);
                if (switchedTo4G) {
                    switch4GCount++;
                }
                // Updated before listeners run, so is4G and isWiFi already report the new type
                // inside callbacks.
                networkType = nearestNetwork.type();
                for (NetworkListener listener : listeners) {
                    listener.onNetworkTypeChanged(networkType);
                    if (switchedTo4G) {
                        listener.onSwitchedTo4G();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public int getSwitch4GCount() {
        return switch4GCount;
    }

    /**
     * Each call opens a new subscription.
     */
    public void start(Context context) {
        refreshState(context);
    }

    public boolean is4G() {
        return networkType == TYPE_4G;
    }

    public boolean isAvailable() {
        return networkType == TYPE_WIFI || networkType == TYPE_4G;
    }

    public boolean isSwitchTo4G() {
        return switchedTo4G;
    }

    public boolean isWiFi() {
        return networkType == TYPE_WIFI;
    }

    public void removeListener(NetworkListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
