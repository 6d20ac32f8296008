/*
 * Drives a ScalableVideoView through the BasePlayer lifecycle. The builder supplies the view and
 * listener, and the constructor wires a ProgressTracker whose callbacks refill the shared
 * eventData Bundle and forward it as progress events. load sets the data source with looping on,
 * and once the media is prepared calls the view's o method, then after 500 ms applies fit-center
 * scaling and fires PLAY_BEGIN. pause, resume and stop catch any exception thrown by the view and
 * only print it.
 */
package video.player;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;

import com.yqritc.scalablevideoview.ScalableType;

public class VideoPlayer extends BasePlayer<ScalableVideoView> {

    public VideoPlayer(Builder builder) {
        // play() loads a URL only while prepared is true; it starts out true.
        this.prepared = true;
        this.view = Builder.getView(builder);
        this.listener = Builder.getListener(builder);
        // The tracker polls the same view this player controls; each player has its own tracker,
        // whose executor is shut down in onDestroy.
        this.tracker = new ProgressTracker(this.view);
        this.tracker.setVideoStateListener(new ProgressTracker.ProgressListener() {
            @Override
            public void onProgress(int currentMs, boolean completed) {
                // This callback runs on the tracker thread while onDestroy may null eventData; the
                // local copy plus the null check skip events after destruction. The same Bundle is
                // reused every tick, so a listener that keeps it sees later values.
                final Bundle data = eventData;
                if (listener != null && data != null) {
                    data.putInt(VideoController.EXTRA_PROGRESS_MS, currentMs);
                    data.putBoolean(VideoController.EXTRA_COMPLETED, completed);
                    listener.onPlayEvent(VideoController.PlayEvent.PLAY_PROGRESS, data);
                }
            }
        });
    }

    @Override
    public void pause() {
        try {
            // paused is set only if the view was playing, so pausing an idle player leaves play on
            // its load path.
            if (view.isPlaying()) {
                view.b();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resume() {
        try {
            if (!view.isPlaying()) {
                view.o();
                view.invalidate();
            }
            // paused is cleared even when the view was already playing.
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            if (view.isPlaying()) {
                view.p();
            }
            view.g();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void load(String url) {
        try {
            view.setDataSource(url);
            view.setLooping(true);
            view.d(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Both the prepared callback and the delayed runnable check view, because
                    // onDestroy may have set it to null in between.
                    if (null == view) {
                        return;
                    }
                    view.o();
                    // PLAY_BEGIN fires about 500 ms after preparation and passes null args, so
                    // listeners cannot read a Bundle for this event.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(null != view) {
                                view.setScalableType(ScalableType.FIT_CENTER);
                                view.invalidate();
                                if (listener != null) {
                                    listener.onPlayEvent(VideoController.PlayEvent.PLAY_BEGIN, null);
                                }
                            }
                        }
                    }, 500);
                }
            });
        } catch (IOException e) {
            // load failures are ignored
        }
    }

    public static final class Builder {
        public ScalableVideoView view;
        public VideoController.EventListener listener;
        public boolean looping = true;

        public static boolean getLooping(Builder builder) {
            return builder.looping;
        }

        public static ScalableVideoView getView(Builder builder) {
            return builder.view;
        }

        public static VideoController.EventListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        /**
         * Each build creates a new player with its own tracker and executor, using the builder's
         * current view and listener.
         */
        public VideoPlayer build() {
            return new VideoPlayer(this);
        }

        public Builder setListener(VideoController.EventListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setView(ScalableVideoView view) {
            this.view = view;
            return this;
        }
    }
}
