/*
 * Polls a video view's position every 100 ms on a single background thread and reports each change
 * to a listener, flagging a likely completion when the position jumps backwards close to the end.
 * The task field makes start and stop idempotent, and every start reuses the same executor.
 */
package video.player;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProgressTracker {

    public ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> task;
    public ScalableVideoView view;
    public int lastPosition;
    public ProgressListener listener;

    public ProgressTracker(ScalableVideoView view) {
        this.view = view;
    }

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
        }
    };

    private void reportProgress() {
        if (listener != null) {
            int currentPos = view.getCurrentPosition();
            // Unchanged positions, for example while paused, produce no callback.
            if (lastPosition != currentPos) {
                boolean completed = false;
                // A backward jump counts as completion only when the previous position was within
                // 500 ms of the duration: duration 10000, last 9700, now 120 gives true, while
                // last 5000 gives false.
                if (currentPos < lastPosition) {
                    if (view.getDuration() - lastPosition < 500) {
                        // maybe completed
                        completed = true;
                    }
                }
                lastPosition = currentPos;
                // Runs on the executor thread, so the listener is called off the thread that
                // called start.
                listener.onProgress(currentPos, completed);
            }
        }
    }

    private boolean isRunning() {
        return task != null;
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        task = executor.scheduleAtFixedRate(pollTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (isRunning()) {
            // cancel(true) may interrupt a poll that is running; clearing task lets a later start
            // schedule a new one.
            task.cancel(true);
            task = null;
        }
    }

    public void setVideoStateListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {

        void onProgress(int currentMs, boolean completed);
    }
}
