package app.fingerprint.timer;

import android.os.Handler;

import java.util.Timer;

/**
 * A request that waits for the device's response: its handler hears about a timeout (message 3)
 * from the TimeoutTask its timer runs, unless the response came first.
 */
public class PendingResponse {

    public final Handler handler;
    public final Timer timer = new Timer();
    public volatile boolean responseReceived;

    public PendingResponse(Handler handler) {
        this.handler = handler;
    }

    public static boolean isResponseReceived(PendingResponse store) {
        return store.responseReceived;
    }

    public static Handler getHandler(PendingResponse store) {
        return store.handler;
    }

    public static Timer getTimer(PendingResponse store) {
        return store.timer;
    }

    /**
     * What a TimeoutTask watches.
     */
    public static class Watchdog {
        public final PendingResponse owner;

        public Watchdog(PendingResponse owner) {
            this.owner = owner;
        }
    }
}
