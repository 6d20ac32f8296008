/*
 * Wraps a Tencent VOD player bound to a TXCloudVideoView and relays its events to an optional
 * PlayerListener. Construct it, then call startPlay with a URL; pause, resume and seek act on that
 * playback, and release stops it and destroys the view. The event handler updates the state field
 * before telling the listener, so a listener that reads state sees the new value.
 */
package app.video;

import android.content.Context;
import android.os.Bundle;

import app.media.FileCopier;

import com.quarinex.component.function.net.KidException;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayer {

    public TXVodPlayer player;
    public TXCloudVideoView playerView;
    public Context context;
    public PlayerListener listener;

    public int state;

    /**
     * Throws for a null context or view so the player is built with both; the listener may be
     * null.
     */
    public VideoPlayer(Context context, TXCloudVideoView playerView, PlayerListener listener) {
        if(context == null){
            throw new KidException("context can not be null in video player ");
        }

        if(playerView == null){
            throw new KidException("TXCloudVideoView can not be null in video player ");
        }

        this.context = context;
        this.playerView = playerView;
        this.listener = listener;
        initPlayer();
    }

    private void initPlayer(){
        player = new TXVodPlayer(context);
        // 设置点播视频的渲染 View
        player.setPlayerView(playerView);
        player.setRenderMode(1);
        player.setRenderRotation(0);

        TXVodPlayConfig prefix = new TXVodPlayConfig();
        // Cache files go into a video subfolder of the app root path, with at most two items kept.
        prefix.setCacheFolderPath(FileCopier.getRootPath(context) + "video/");
        prefix.setMaxCacheItems(2);
        player.setConfig(prefix);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // player SDK event codes: 2005 progress, 2004 prepared, 2006 ended
                if(i == 2005){
                    state = PlayerState.STATE_PLAYING;
                    int playableDuration,progress,duration;
                    progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    duration = bundle.getInt("EVT_PLAY_DURATION");
                    playableDuration = bundle.getInt("EVT_PLAYABLE_DURATION_MS"); //缓冲时间
                    if(listener != null){
                        listener.onStateChanged(PlayerState.STATE_PLAYING);
                        // Buffered time is divided by 1000 with integer division, e.g. 4500
                        // becomes 4, while progress and duration pass unchanged.
                        listener.onProgress(progress, playableDuration/1000, duration);
                    }

                }else if(i == 2004){
                    state = PlayerState.STATE_PREPARED;
                    if(listener != null){
                        listener.onStateChanged(PlayerState.STATE_PREPARED);
                    }
                }else if(i == 2006) {
                    state = PlayerState.STATE_ENDED;
                    // Stops with false, which keeps the last frame on screen, unlike release.
                    player.stopPlay(false);
                    if (listener != null) {
                        listener.onStateChanged(PlayerState.STATE_ENDED);
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * Guards the methods that need a player, while seek simply does nothing when the player is
     * null.
     */
    private void checkPlayer(){
        if(player == null){
            throw new KidException("vod player is null");
        }
    }

    public void release(){
        if(player != null) {
            player.stopPlay(true); // true代表清除最后一帧画面
        }
        if(playerView != null) {
            playerView.onDestroy();
        }
    }

    public boolean pause(){
        checkPlayer();
        player.pause();
        return false;
    }

    public boolean resume(){
        checkPlayer();
        player.resume();
        return false;
    }

    public void seek(float seekTime){
        if(player != null) {
            player.seek(seekTime);
        }
    }

    public void startPlay(String url){
        checkPlayer();
        player.startPlay(url);
    }

    /**
     * State codes start at 500; the event handler assigns only PREPARED, PLAYING and ENDED.
     */
    public final class PlayerState{
        public static final int STATE_INIT = 500;
        public static final int STATE_PREPARED = 501;
        public static final int STATE_PLAYING = 502;
        public static final int STATE_LOADING = 503;
        public static final int STATE_ENDED = 504;
    }

    /**
     * onProgress gets current and total as the SDK reports them, and buffer after it has been
     * divided by 1000.
     */
    public interface PlayerListener{
        void onStateChanged(int state);
        void onProgress(int current, int buffer, int total);
    }
}
