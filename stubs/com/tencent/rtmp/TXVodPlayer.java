// Stand-in for TXVodPlayer of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no
// registry serves. Written from the app's callers (app.video.VideoPlayer, B2CVideo, StoreVideo,
// KWVideoPlayerView). It plays the URL or file with Android's MediaPlayer into the
// TXCloudVideoView's TextureView, and reports to the listeners what the app's players expect:
// 2004 when playback begins, 2003 on the first frame, 2005 every half second with
// EVT_PLAY_PROGRESS / EVT_PLAY_DURATION (seconds) and EVT_PLAY_PROGRESS_MS / EVT_PLAY_DURATION_MS /
// EVT_PLAYABLE_DURATION_MS (milliseconds), 2006 at the end, PLAY_ERR_NET_DISCONNECT on an error.
// Seek positions are in seconds.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every listener call is posted to the main looper. startPlay first stops any earlier player, and
 * the callbacks check that their player is still the current one. The progress runnable re-posts
 * itself every 500 ms while a player exists and sends 2005 only while playing. Playable duration
 * is estimated from the buffered percentage.
 */
public class TXVodPlayer {
    private static final int EVT_FIRST_FRAME = 2003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener playListener;
    private ITXVodPlayListener vodListener;
    private MediaPlayer player;
    private Surface surface;
    private boolean mute;
    private int bufferedPercent;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            MediaPlayer p = player;
            if (p != null && p.isPlaying()) {
                int pos = p.getCurrentPosition();
                int dur = Math.max(p.getDuration(), 0);
                Bundle b = new Bundle();
                b.putInt("EVT_PLAY_PROGRESS", pos / 1000);
                b.putInt("EVT_PLAY_DURATION", dur / 1000);
                b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, pos);
                b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, dur);
                b.putInt("EVT_PLAYABLE_DURATION_MS", dur * bufferedPercent / 100);
                event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
            }
            if (p != null) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    /**
     * The mode is ignored here, while the SDK's player uses it to fill or fit the picture to the
     * view.
     */
    public void setRenderMode(int mode) {
    }

    /**
     * The rotation is ignored here, while the SDK's player turns the picture by it.
     */
    public void setRenderRotation(int rotation) {
    }

    /**
     * The config is ignored here, so no cache folder or item limit takes effect.
     */
    public void setConfig(TXVodPlayConfig config) {
    }

    /** Android's MediaPlayer chooses the decoder itself; always accepted. */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.vodListener = listener;
    }

    /** Starts playing url; 0 when started, -1 when the URL is empty or cannot be opened. */
    public int startPlay(String url) {
        stopPlay(false);
        if (url == null || url.isEmpty()) {
            return -1;
        }
        final MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(url);
        } catch (Exception e) {
            p.release();
            return -1;
        }
        player = p;
        p.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        p.setOnPreparedListener(mp -> {
            if (mp != player) {
                return;
            }
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            mp.start();
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            handler.post(progress);
        });
        p.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                event(EVT_FIRST_FRAME, new Bundle());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, new Bundle());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                event(TXLiveConstants.PLAY_EVT_VOD_LOADING_END, new Bundle());
            }
            return false;
        });
        p.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        p.setOnCompletionListener(mp -> event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle()));
        p.setOnErrorListener((mp, what, extra) -> {
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
            return true;
        });
        attachSurface(p);
        p.prepareAsync();
        return 0;
    }

    /** Stops and frees the player; clearLastFrame is accepted (the view keeps no frame). */
    public int stopPlay(boolean clearLastFrame) {
        MediaPlayer p = player;
        player = null;
        handler.removeCallbacks(progress);
        if (p != null) {
            try {
                p.stop();
            } catch (IllegalStateException ignored) {
            }
            p.release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return 0;
    }

    public void pause() {
        MediaPlayer p = player;
        if (p != null && p.isPlaying()) {
            p.pause();
        }
    }

    public void resume() {
        MediaPlayer p = player;
        if (p != null && !p.isPlaying()) {
            try {
                p.start();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        MediaPlayer p = player;
        if (p != null) {
            try {
                p.seekTo((int) (seconds * 1000));
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public boolean isPlaying() {
        MediaPlayer p = player;
        try {
            return p != null && p.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        MediaPlayer p = player;
        if (p != null) {
            p.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    private void attachSurface(final MediaPlayer p) {
        if (view == null) {
            return;
        }
        TextureView tv = view.getTextureView();
        if (tv.isAvailable()) {
            surface = new Surface(tv.getSurfaceTexture());
            p.setSurface(surface);
            return;
        }
        tv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                if (p == player) {
                    surface = new Surface(st);
                    p.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    private void event(final int code, final Bundle b) {
        handler.post(() -> {
            if (playListener != null) {
                playListener.onPlayEvent(code, b);
            }
            if (vodListener != null) {
                vodListener.onPlayEvent(TXVodPlayer.this, code, b);
            }
        });
    }
}
