/*
 * When the timer fires, sends message 3 to the owner's handler if
 * PendingResponse.isResponseReceived is false, then cancels and purges the owner's timer.
 */
package app.fingerprint.timer;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public final PendingResponse.Watchdog watchdog;

    public TimeoutTask(PendingResponse.Watchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        // notify the handler unless a response has arrived
        if (!PendingResponse.isResponseReceived(watchdog.owner)) {
            PendingResponse.getHandler(watchdog.owner).sendEmptyMessage(3);
        }

        // stop the watchdog
        PendingResponse.getTimer(watchdog.owner).cancel();
        PendingResponse.getTimer(watchdog.owner).purge();
    }
}
