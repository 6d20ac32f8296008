package video.player;

import android.os.Bundle;

/**
 * Player contract: lifecycle calls plus a listener that receives begin, progress and end events,
 * with progress details carried in a Bundle under the EXTRA keys.
 */
public interface VideoController {

    String EXTRA_PROGRESS_MS = "EVENT_DATA_PLAY_PROGRESS_MS";
    String EXTRA_DURATION_MS = "EVENT_DATA_PLAY_DURATION_MS";
    String EXTRA_COMPLETED = "EVENT_DATA_PLAY_COMPLETED";

    enum PlayEvent {
        PLAY_BEGIN, PLAY_PROGRESS, PLAY_END
    }

    interface EventListener {

        void onPlayEvent(PlayEvent event, Bundle args);
    }

    void play(String url);
    void pause();
    void resume();
    void stop();
    void load(String url);
    void onDestroy();
    void onPause();
}
