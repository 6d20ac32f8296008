package app.fingerprint.timer;

import java.util.TimerTask;

/**
 * One-shot watchdog: the timer is cancelled and purged whether or not the handler was notified, so
 * it fires at most once.
 */
public final class TimeoutTask extends TimerTask {
    public final ConfigStore.Watchdog watchdog;

    public TimeoutTask(ConfigStore.Watchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        // notify the handler unless a response has arrived
        if (!ConfigStore.isResponseReceived(watchdog.owner)) {
            ConfigStore.getHandler(watchdog.owner).sendEmptyMessage(3);
        }

        // stop the watchdog
        ConfigStore.getTimer(watchdog.owner).cancel();
        ConfigStore.getTimer(watchdog.owner).purge();
    }
}
