package app.callback;

import android.os.Looper;
import android.os.Parcel;

import app.core3.MasterControlClient;
import app.util4.SwitchableHandler;

/**
 * Listener for replies and events of the terminal's master service. The binder hands each parcel
 * to onEvent, which runs handleEvent on the listener's handler (at once after disableHandler);
 * onRemoved runs when the listener is taken off the service, onDestroy when the service goes away.
 */
public abstract class BaseCallback {

    public SwitchableHandler handler;

    public String packageName;

    /**
     * Uses a handler on the calling thread's looper, or on the main looper when the thread has
     * none.
     */
    public BaseCallback() {
        this(null);
    }

    public BaseCallback(SwitchableHandler handler) {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            handler = new SwitchableHandler(looper != null ? looper : Looper.getMainLooper(),
                    SwitchableHandler.MODE_NORMAL);
        }
        this.handler = handler;
    }

    /**
     * Id of the service event this listener takes.
     */
    public abstract int getEventId();

    public void onEvent(final Parcel data) {
        runOnHandler(new Runnable() {
            @Override
            public void run() {
                handleEvent(data);
            }
        });
    }

    /**
     * Runs the task on the handler, or at once on the calling thread after disableHandler.
     */
    public void runOnHandler(Runnable task) {
        SwitchableHandler h = handler;
        if (h == null) {
            task.run();
        } else {
            h.post3(task);
        }
    }

    /**
     * From now on events are handled on the thread that delivers them.
     */
    public void disableHandler() {
        handler = null;
    }

    public void handleEvent(Parcel data) {
    }

    public void onRemoved() {
    }

    public void onDestroy() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void unregisterListener() {
        MasterControlClient.getInstance().removeListener(packageName, this);
    }
}
