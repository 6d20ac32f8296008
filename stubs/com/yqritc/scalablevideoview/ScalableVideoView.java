// Stand-in for ScalableVideoView (com.yqritc.scalablevideoview), which no registry serves.
// Written from the app's callers (KWRecordVideoActivity, KWUniversalVideoEditActivity,
// video.player.*), which use the library's shortened method names: d(listener) prepares, o()
// starts, b() pauses, p() stops, g() releases, j(ms) seeks. A TextureView that plays the file
// with Android's MediaPlayer, stretched to the view (FIT_XY).
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private ScalableType type = ScalableType.FIT_XY;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer();
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        return player;
    }

    public void setDataSource(String path) throws IOException {
        MediaPlayer p = player();
        p.reset();
        p.setDataSource(path);
    }

    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    /** Prepares the player; listener hears when it is ready. */
    public void d(MediaPlayer.OnPreparedListener listener) {
        MediaPlayer p = player();
        p.setOnPreparedListener(listener);
        p.prepareAsync();
    }

    public void o() {
        player().start();
    }

    public void b() {
        player().pause();
    }

    public void p() {
        player().stop();
    }

    public void g() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void j(int millis) {
        player().seekTo(millis);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setScalableType(ScalableType type) {
        this.type = type;
        int vw = player == null ? 0 : player.getVideoWidth();
        int vh = player == null ? 0 : player.getVideoHeight();
        if (type == ScalableType.FIT_CENTER && vw > 0 && vh > 0 && getWidth() > 0 && getHeight() > 0) {
            // The texture is stretched to the view; scale each axis back to the video's aspect.
            float scale = Math.min(getWidth() / (float) vw, getHeight() / (float) vh);
            Matrix matrix = new Matrix();
            matrix.setScale(vw * scale / getWidth(), vh * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
            setTransform(matrix);
        } else {
            setTransform(null);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        surface = new Surface(st);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) {
            player.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        g();
    }
}
