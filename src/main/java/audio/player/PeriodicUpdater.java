/*
 * Calls a listener repeatedly on the Looper of the thread that builds it, every period
 * milliseconds (200 by default), starting one period after construction. The runnable re-posts
 * itself until stop removes it and drops the handler.
 */
package audio.player;

import android.os.Handler;

public class PeriodicUpdater {

    private int period;
    private Handler handler;
    private PeriodUpdateListener listener;

    public PeriodicUpdater(PeriodUpdateListener listener) {
        this(200, listener);
    }

    public PeriodicUpdater(int period, PeriodUpdateListener listener) {
        this.period = period;
        handler = new Handler();
        this.listener = listener;
        // ticker is already set here, because field initializers run before this constructor body.
        handler.postDelayed(ticker, period);
    }

    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTick();
            }
            // handler is null after stop, so a tick already running when stop is called schedules
            // no further tick; stopping cannot be undone.
            if (handler != null) {
                handler.postDelayed(this, period);
            }
        }
    };

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(ticker);
            handler = null;
        }
    }

    public void setPeriodUpdateListener(PeriodUpdateListener listener) {
        this.listener = listener;
    }

    public interface PeriodUpdateListener {
        void onTick();
    }

}
