/*
 * Keeps a single binding to the dual-screen manager service and pushes its binder into
 * ServiceProxy. When the binding fails, disconnects or the binder dies, it clears the proxy,
 * notifies the callback and rebinds after a short delay, repeating until a bind succeeds. Every
 * notification goes to the callback most recently given to bind. unbind cancels pending rebinds
 * and releases the connection.
 */
package app.screen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import app.util4.Logger;

public class ServiceConnector {
    public static final String tag = "f";
    public static final ServiceConnector instance = new ServiceConnector();
    /**
     * Delay before each rebind attempt, in milliseconds.
     */
    public static final int retryDelayMs = 100;
    public ServiceConnection connection;
    public IBinder service;
    public Handler handler;
    public Context context;
    public ScreenCallback callback;

    public ServiceConnector() {
        // Uses the looper of the thread that creates the singleton, so delayed rebinds run on that
        // thread.
        handler = new android.os.Handler(Looper.myLooper());
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.i(tag, "------------- service [com.android.dualscreenmanager] connected! -------------");
                // The binder is stored and given to the proxy before the callback fires, so the
                // callback can make remote calls immediately.
                ServiceConnector.this.service = service;
                ServiceProxy.getInstance().onBinderConnected(service);
                linkDeathRecipient(ServiceConnector.this.service);
                dispatchFallback();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.e(tag, "------------- service [com.android.dualscreenmanager] disconnected! -------------");
                dispatchDisconnected();
                service = null;
                scheduleRetry();
            }
        };
    }

    /**
     * Clears the proxy's interface first, so calls made before the rebind return errorServiceDown
     * instead of reaching a dead binder.
     */
    private void scheduleRetry() {
        ServiceProxy.getInstance().onBinderDisconnected();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bind(callback);
            }
        }, retryDelayMs);
    }

    private void linkDeathRecipient(IBinder binder) {
        try {
            // Catches a binder death that may not be reported through onServiceDisconnected, and
            // runs the same notify-clear-retry sequence.
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger.e(tag, "------------- service [com.android.dualscreenmanager] binder died!!!-------------");
                    dispatchDisconnected();
                    service = null;
                    scheduleRetry();
                }
            }, 0);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static ServiceConnector getInstance() {
        return instance;
    }

    private void dispatchDisconnected() {
        if (null != callback) {
            callback.onDisconnected();
        }
    }

    private void dispatchConnected() {
        if (null != callback) {
            callback.onConnected();
        }
    }

    private void dispatchFallback() {
        if (null != callback) {
            callback.onFallback(null);
        }
    }

    public IBinder getService() {
        return service;
    }

    /**
     * The callback is replaced even when the service is already connected; in that case it gets
     * onFallback(null) without a second bind.
     */
    public void bind(ScreenCallback callback) {
        this.callback = callback;
        if (isConnected()) {
            dispatchFallback();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName("com.android.dualscreenmanager", "com.android.dualscreenmanager.DualScreenManagerService");
        boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Logger.d(tag, "----------------- bind service[com.android.dualscreenmanager] " + (success ? "success" : "fail") + "---------------------");
        // A failed bind also schedules a retry, so bind keeps retrying every 100 ms until it
        // succeeds or unbind is called.
        if (!success) {

            dispatchDisconnected();
            scheduleRetry();
        }
    }

    public boolean isConnected() {
        return null != service;
    }

    public void unbind() {
        // Pending retries are cancelled even when no service is connected; the callback is kept in
        // that case.
        handler.removeCallbacksAndMessages(null);
        if (isConnected()) {
            Logger.d(tag, "----------------- unbind service[com.android.dualscreenmanager] ---------------------");
            context.unbindService(connection);
            service = null;
            callback = null;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
