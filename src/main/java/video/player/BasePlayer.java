/*
 * Shared lifecycle for players over a view of type T: play resumes when paused, otherwise loads
 * the URL while prepared, and in both cases starts the progress tracker; onPause pauses and stops
 * tracking, and onDestroy stops playback, stops tracking and releases the view and event Bundle.
 */
package video.player;

import android.os.Bundle;

public abstract class BasePlayer<T> implements VideoController {

    public T view;
    public boolean prepared;
    public boolean paused;
    public VideoController.EventListener listener;
    public ProgressTracker tracker;
    public Bundle eventData = new Bundle();

    @Override
    public void play(String url) {
        if (paused) {
            resume();
        } else if (prepared) {
            load(url);
        }
        if (tracker != null) {
            tracker.start();
        }
    }

    @Override
    public void onDestroy() {
        stop();
        if (tracker != null) {
            tracker.stop();
            // A shut-down executor rejects new schedules, so the tracker of a destroyed player
            // cannot be started again.
            tracker.executor.shutdown();
        }
        // Nulling these lets VideoPlayer's pending callbacks, which null-check view and eventData,
        // skip work after destruction.
        view = null;
        eventData = null;
    }

    @Override
    public void onPause() {
        pause();
        if (tracker != null) {
            tracker.stop();
        }
    }
}
