/*
 * Counts down with a Handler. start sets an absolute deadline on the elapsedRealtime clock and
 * posts a tick. Each tick recomputes the time left, calls onTick and reposts itself, until the
 * deadline passes and onFinish runs. cancel sets stopped and drops queued ticks under the same
 * lock handleMessage takes, so a tick already being handled finishes first.
 */
package util.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public final long millisInFuture;

    public final long countDownInterval;

    /**
     * Absolute deadline on the elapsedRealtime clock, set by start.
     */
    public long timeMillis;

    public boolean stopped = false;

    public static final int MSG_TICK = 1;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消倒计时.
     *
     */
    public final synchronized void cancel() {
        stopped = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 开始倒计时.
     *
     */
    public synchronized final CountdownTimer start() {
        stopped = false;
        // A zero or negative duration calls onFinish at once on the calling thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        timeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    // ---------------------------------------------------------
    // abstract methods
    // ---------------------------------------------------------

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * timer, so callbacks run on that thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (stopped) {
                    return;
                }
                final long millisLeft = timeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // Skips ticks missed while onTick ran: with a 1000 ms interval and an onTick
                    // taking 2300 ms, delay goes -1300, -300, then 700.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
