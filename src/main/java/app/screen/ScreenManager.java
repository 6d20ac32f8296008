/*
 * Entry point for sub-screen access: it binds to the remote service through ServiceConnector when
 * the device matches one model, and otherwise hands the caller a stub. setContext must be called
 * before connect, because connect passes that context on for binding. When a connection is
 * established, the caller receives ServiceProxy through onFallback.
 */
package app.screen;

import android.content.Context;
import android.os.Build;

public final class ScreenManager {
    public static final String deviceModel = "AECR C10";
    public static final ScreenManager instance = new ScreenManager();
    public Context context;


    /**
     * Case-insensitive match of Build.DEVICE against deviceModel; this decides between remote
     * binding and the unsupported stub.
     */
    public static boolean isSupportedDevice() {
        return Build.DEVICE.equalsIgnoreCase(deviceModel);
    }

    public static ScreenManager getInstance() {
        return instance;
    }

    public void connect(final ScreenCallback callback) {
        if (isSupportedDevice()) {
            // A null context here makes bindService fail with a NullPointerException inside bind.
            ServiceConnector.getInstance().setContext(context);
            ServiceConnector.getInstance().bind(new ScreenCallback() {
                @Override
                public void onConnected() {
                    if (null != callback) {
                        callback.onConnected();
                    }
                }

                @Override
                public void onDisconnected() {
                    if (null != callback) {
                        callback.onDisconnected();
                    }
                }

                @Override
                public void onFallback(SubScreenService serviceProxy) {
                    if (null != callback) {
                        // The argument passed in is ignored; the caller always receives the
                        // ServiceProxy singleton to use for remote calls.
                        callback.onFallback(ServiceProxy.getInstance());
                    }
                }
            });
        } else {
            if (null != callback) {
                // On other devices no binding happens, and the callback is answered at once on the
                // calling thread.
                callback.onFallback(UnsupportedService.getInstance());
            }
        }
    }

    /**
     * Does nothing on unsupported devices, since nothing was bound.
     */
    public void disconnect() {
        if (isSupportedDevice()) {
            ServiceConnector.getInstance().unbind();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
