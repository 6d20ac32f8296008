package deeplink;

import android.app.Application;
import android.util.Log;

/**
 * State of the deep-link channel: whether links may be handled now (only while a logged-in page
 * is showing), and whether a received link still waits to be opened.
 */
public class AccountManager2 {

    public static final String TAG = "DeepLink";

    private static volatile AccountManager2 instance;

    public Application application;
    public boolean debug;
    public boolean linkHandlingEnabled = true;
    public boolean deepLinkPending;

    private AccountManager2(Application application) {
        this.application = application;
    }

    public static AccountManager2 initialize(Application application) {
        synchronized (AccountManager2.class) {
            if (instance == null) {
                instance = new AccountManager2(application);
            }
        }
        return instance;
    }

    /**
     * Null until initialize has run.
     */
    public static AccountManager2 getInstance() {
        return instance;
    }

    public AccountManager2 setDebug() {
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
