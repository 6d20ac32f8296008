package deeplink;

import android.app.Application;
import android.util.Log;

/**
 * State of the deep-link channel: whether links may be handled now (only while a logged-in page
 * is showing), and whether a received link still waits to be opened.
 */
public class DeepLinkState {

    public static final String TAG = "DeepLink";

    private static volatile DeepLinkState instance;

    public Application application;
    public boolean debug;
    public boolean linkHandlingEnabled = true;
    public boolean deepLinkPending;

    private DeepLinkState(Application application) {
        this.application = application;
    }

    public static DeepLinkState initialize(Application application) {
        synchronized (DeepLinkState.class) {
            if (instance == null) {
                instance = new DeepLinkState(application);
            }
        }
        return instance;
    }

    /**
     * Null until initialize has run.
     */
    public static DeepLinkState getInstance() {
        return instance;
    }

    public DeepLinkState setDebug() {
        debug = true;
        return this;
    }

    public void setLinkHandlingEnabled(boolean enabled) {
        linkHandlingEnabled = enabled;
        if (debug) {
            Log.d(TAG, "link handling " + (enabled ? "on" : "off"));
        }
    }

    public void setDeepLinkPending(boolean pending) {
        deepLinkPending = pending;
    }

    public void clearDeepLinkData() {
        deepLinkPending = false;
    }
}
