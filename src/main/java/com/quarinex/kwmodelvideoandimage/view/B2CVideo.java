/*
 * A custom ViewGroup that plays a video through a Tencent TXVodPlayer, which renders into a
 * TXCloudVideoView, and layers overlays on top of it: a cover image, a loading spinner, a play
 * button, a bottom seek bar with time labels, a thin bottom progress bar, a right-side
 * voice/share/exit column and a tiny-window voice/close strip. Callers pass in URLs and saved
 * state through setVideoData, setVideoDataIfIdle and updatePlayState. startOrShowCover and
 * startPlayback create the player lazily, and the player's event callback fills the progress
 * labels and moves from STARTING to PLAYING, or to PAUSED, when the first frame arrives. playState
 * is 0 before any playback and otherwise holds a PlayStates value, and it gates every transition.
 * The mute flag in VideoSoundState.muted and the non-WiFi consent in mobileDataAllowed are static,
 * so every instance shares them.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.kwmodelvideoandimage.R;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import com.bumptech.glide.Glide;
import mediakit.VideoSoundState;
import app.share2.ShareUtils;
import app.common2.NetworkUtils;
import app.media.FileCopier;

public class B2CVideo extends ViewGroup implements View.OnClickListener {

    /**
     * Obtained in the constructor before any init method runs, because each init method inflates
     * its overlay with it.
     */
    public LayoutInflater inflater;
    /**
     * Only switchVideoMode notifies this listener, and mode changes happen only while it is set;
     * release clears it.
     */
    public OnVideoWindowListener videoWindow;
    /**
     * Set through setVideoWindowModeChange and dropped by release.
     */
    public OnVideoModeChangeListener modeChangeListener;
    public TXCloudVideoView videoView;
    /**
     * Stays null until the first startPlayback calls initPlayer; later starts reuse the same
     * instance.
     */
    public TXVodPlayer player;
    public ImageView coverView;
    public ProgressBar loadingBar;
    public ImageView playButton;
    /**
     * Bottom bar that holds seekBar, the two time labels and scaleButton; setSeekBarVisible shows
     * or hides them together.
     */
    public View progressControlsView;
    public View normalControlsView;
    public View tinyControlsView;//缩小窗口模式才显示
    public SeekBar seekBar;
    /**
     * Thin bar shown while the full controls are hidden; setSeekBarVisible keeps it in the
     * opposite state to the bottom bar.
     */
    public ProgressBar fullProgressBar;
    public TextView startTimeView;
    public TextView durationView;//时长
    public ImageView normalVoiceButton, tinyVoiceButton;//声音
    public TextView exitVideoText;
    public ImageView scaleButton;
    public ImageView shareButton;
    /**
     * videoUrl lets setVideoData skip a repeated URL; coverUrl is taken from the progress event
     * only when the caller supplied none.
     */
    public String coverUrl, videoUrl;
    /**
     * Raw int read from the cover_image_bg attribute; initVideoViews applies it to the cover only
     * when it is nonzero.
     */
    public int coverBgColor;
    /**
     * 0 means playback never started; otherwise it holds a PlayStates value. Several methods treat
     * "0 or STOPPED" as idle.
     */
    public int playState;
    /**
     * Set to STATE_PAUSED when playback starts only to show a frame; the first-frame event
     * consumes it, resets it to 0 and pauses.
     */
    public int lastPlayState;
    public PlaybackListener playbackListener;
    /**
     * Holds 1 (normal) or 2 (tiny) in the transitions made here; in mode 2 onClick ignores taps on
     * the video, and pausePlayback shows the side column only in mode 1.
     */
    public int videoMode = 1;
    /**
     * Last reported position in seconds from the progress event; reset to 0 when the video
     * completes or when updatePlayState stops it.
     */
    public int seekProgress;//视频播放进度
    public boolean showScaleImage;
    /**
     * Whether playback is wanted: resumeOnAttach resumes only when it is true, and a manual pause,
     * the exit button and completion all clear it.
     */
    public boolean playerOn;
    /**
     * Receives clicks on share, scale and cover, with a Bundle tag attached to the clicked view.
     */
    public View.OnClickListener clickListener;
    /**
     * Message code for the delayed auto-hide, posted by scheduleHideControls and cancelled by taps
     * and by release.
     */
    public static int HIDE_MESSAGE_WHAT = 300;
    /**
     * Static, so once the user confirms the non-WiFi dialog, playback on mobile data is allowed
     * for every instance in the process.
     */
    public static boolean mobileDataAllowed;//非WiFi网络下是否已确认播放
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(DefaultConfigurationFactory.createBitmapDisplayer())
            .build();

    /**
     * Created with no Looper argument, so it runs on the thread that builds the view. On the hide
     * message it returns to the compact look: thin bar shown, bottom bar, play button and side
     * column hidden. It skips this when stopped, so the play button stays over the cover.
     */
    @SuppressLint("HandlerLeak")
    public Handler hideHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_MESSAGE_WHAT) {
                if (playState == PlayStates.STATE_STOPPED) {
                    return;
                }
                fullProgressBar.setVisibility(VISIBLE);
                setSeekBarVisible(GONE);
                playButton.setVisibility(GONE);
                normalControlsView.setVisibility(GONE);
            }
        }
    };

    /**
     * Returns early when the same non-empty URL is set again, so rebinding the same item does not
     * restart playback. For example, progress 0, visible and autoPlay false leads to
     * startOrShowCover(0, false), which shows only the cover and creates no player.
     */
    public void setVideoData(String coverUrl, String videoUrl, int coverPictureResId, int progress, boolean isVisibleToUser, boolean autoPlay) {
        if (!TextUtils.isEmpty(this.videoUrl) && TextUtils.equals(this.videoUrl, videoUrl)) {
            return;//如果是同一个播放地址则不重新走数据流程。
        }
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;

        //封面
        if (coverPictureResId != 0) {
            // coverPictureResId is resolved as a color resource and becomes the cover's background
            // color.
            coverView.setBackgroundColor(ContextCompat.getColor(getContext(), coverPictureResId));
        }
        Glide.with(getContext()).load(coverUrl).into(coverView);

        // playerOn follows visibility alone; autoPlay only affects whether playback starts now.
        this.playerOn = isVisibleToUser;

        startOrShowCover(progress, isVisibleToUser && autoPlay);

    }


    /**
     * Only calls super; the player is stopped in release, not here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * onLayout reads gravity to place a child. Only LEFT/RIGHT and TOP/BOTTOM are handled; any
     * other gravity falls back to the left and top margins.
     */
    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = Gravity.TOP | Gravity.START;

        public GravityLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Values start at 500 so that 0 can mean that playback never started.
     */
    public final class PlayStates {
        public static final int STATE_STARTING = 500;
        public static final int STATE_PLAYING = 501;
        public static final int STATE_PAUSED = 502;
        public static final int STATE_STOPPED = 503;
    }

    /**
     * This class compares videoMode with the literals 1 and 2 instead of these names.
     */
    public interface VideoModes {
        int NORMAL = 1;
        int TINY = 2;
        int FULLSCREEN = 3;
    }


    public interface OnVideoModeChangeListener {

        void onWindowModeChanged(B2CVideo b2CVideo, int mode);
    }

    /**
     * Called by switchVideoMode after videoMode and the control visibility have been updated, with
     * the new mode, 1 or 2.
     */
    public interface OnVideoWindowListener {

        void onWindowChanged(B2CVideo b2CVideo, int currentMode);
    }

    /**
     * onStart comes from startPlayback, onStop from stopPlayback and dispatchPlayState, onPause
     * from pausePlayback and dispatchPlayState, onResume from resumePlayback, and onRelease from
     * release.
     */
    public interface PlaybackListener {
        void onStart();

        void onStop();

        void onPause();

        void onResume();

        void onRelease();
    }


    public B2CVideo(@NonNull Context context) {
        this(context, null);
    }

    public B2CVideo(@NonNull Context context,
                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read first because initVideoViews uses coverBgColor and initProgressControls
     * uses showScaleImage. The init order also sets the child order: with ViewGroup's default
     * drawing order, later overlays draw over earlier ones.
     */
    public B2CVideo(@NonNull Context context,
                    @Nullable AttributeSet attrs,
                    @AttrRes int attrArg1) {
        super(context, attrs, attrArg1);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.B2cVideo);
        int bgRes = arr.getResourceId(R.styleable.B2cVideo_video_bg, 0);
        showScaleImage = arr.getBoolean(R.styleable.B2cVideo_show_scale_image, true);
        coverBgColor = arr.getInt(R.styleable.B2cVideo_cover_image_bg, 0);
        // The TypedArray must be recycled once the values are read.
        arr.recycle();
        if (bgRes != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), bgRes));
        }
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initVideoViews();
        initProgressControls();
        initFullProgressBar();
        initNormalControls();
        initTinyControls();
    }

    private void initVideoViews() {
        // With a root given, inflate attaches the layout's views to this group and returns this
        // group, so the lookups below search it.
        View content = inflater.inflate(R.layout.media_b2c_video, this);
        videoView = content.findViewById(R.id.video_view);
        coverView = content.findViewById(R.id.video_cover_view);
        playButton = content.findViewById(R.id.video_play_btn);
        loadingBar = content.findViewById(R.id.video_loading);

        if (coverBgColor != 0) {
            coverView.setBackgroundColor(coverBgColor);
        }

        playButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    private void initFullProgressBar() {
        // Inflated without attaching so the GravityLayoutParams can be set before addView.
        View progressControlsView = inflater.inflate(R.layout.media_b2c_video_full_progress_bar, this, false);
        GravityLayoutParams lp = new GravityLayoutParams(GravityLayoutParams.MATCH_PARENT, GravityLayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        progressControlsView.setLayoutParams(lp);
        addView(progressControlsView);
        fullProgressBar = progressControlsView.findViewById(R.id.full_seek_bar);
        // INVISIBLE keeps the bar hidden until playback shows it.
        fullProgressBar.setVisibility(View.INVISIBLE);
    }

    private void initProgressControls() {
        progressControlsView = inflater.inflate(R.layout.media_b2c_video_progress_and_time, this, false);
        GravityLayoutParams lp = new GravityLayoutParams(GravityLayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen._40));
        lp.gravity = Gravity.BOTTOM;
        progressControlsView.setLayoutParams(lp);
        addView(progressControlsView);
        seekBar = progressControlsView.findViewById(R.id.seek_bar);
        startTimeView = progressControlsView.findViewById(R.id.start_time);
        durationView = progressControlsView.findViewById(R.id.time_duration);
        scaleButton = progressControlsView.findViewById(R.id.scale_narrow_large);
        // The icon depends on the show_scale_image attribute, which defaults to true.
        scaleButton.setImageResource(showScaleImage ? R.drawable.video_scale_large : R.drawable.media_narrow_normal);
        scaleButton.setOnClickListener(this);

        // fullProgressBar does not exist yet at this point, which is why setSeekBarVisible checks
        // it for null.
        setSeekBarVisible(GONE);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Syncs both voice buttons and the player with the shared flag. It needs a non-null player; it
     * is called from the first-frame event and from the resume path of updatePlayState, both of
     * which run after the player exists.
     */
    private void applyMuteState() {
        normalVoiceButton.setSelected(VideoSoundState.muted);
        tinyVoiceButton.setSelected(VideoSoundState.muted);
        player.setMute(VideoSoundState.muted);
    }

    private void initNormalControls() {
        normalControlsView = inflater.inflate(R.layout.media_normal_voice_share_close, this, false);
        addView(normalControlsView);

        // A column at the right edge, kept between a top and a bottom margin, with its height
        // matched to this view.
        GravityLayoutParams lp = new GravityLayoutParams(GravityLayoutParams.WRAP_CONTENT, GravityLayoutParams.MATCH_PARENT);
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen._72);
        lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen._59);
        lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen._12);
        lp.gravity = Gravity.RIGHT;
        normalControlsView.setLayoutParams(lp);
        normalControlsView.setVisibility(GONE);
        exitVideoText = normalControlsView.findViewById(R.id.tv_exit_video);
        shareButton = normalControlsView.findViewById(R.id.iv_normal_share);
        normalVoiceButton = normalControlsView.findViewById(R.id.iv_normal_voice);

        normalVoiceButton.setOnClickListener(this);

        exitVideoText.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    private void initTinyControls() {
        tinyControlsView = inflater.inflate(R.layout.media_tiny_voice_close_layout, this, false);
        addView(tinyControlsView);
        tinyControlsView.setVisibility(GONE);
        tinyVoiceButton = tinyControlsView.findViewById(R.id.iv_tiny_voice);
        View closeButton = tinyControlsView.findViewById(R.id.iv_tiny_close);
        tinyVoiceButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Applies the flag to every bottom-bar view and the opposite to the thin bar: VISIBLE hides
     * the thin bar, while GONE or INVISIBLE shows it. Callers that want both hidden, such as
     * startPlayback and stopPlayback, hide the thin bar afterwards.
     */
    public void setSeekBarVisible(int flag) {
        progressControlsView.setVisibility(flag);
        seekBar.setVisibility(flag);
        startTimeView.setVisibility(flag);
        durationView.setVisibility(flag);
        scaleButton.setVisibility(flag);

        if (fullProgressBar != null) {
            fullProgressBar.setVisibility(flag == VISIBLE ? GONE : VISIBLE);
        }
    }

    private void showFullscreenControls() {
        scaleButton.setImageResource(R.drawable.video_scale_large);
        exitVideoText.setVisibility(VISIBLE);
        shareButton.setVisibility(VISIBLE);
    }

    /**
     * Used when leaving tiny mode: the thin bar is shown and the tiny strip hidden, while the
     * bottom bar and side column stay hidden until a tap.
     */
    private void showFullscreenProgress() {
        fullProgressBar.setVisibility(VISIBLE);
        tinyControlsView.setVisibility(GONE);
    }

    private void showNarrowControls() {
        scaleButton.setImageResource(R.drawable.media_narrow_normal);
        exitVideoText.setVisibility(GONE);
        shareButton.setVisibility(GONE);
    }

    /**
     * Leaves only the thin progress bar and the tiny voice/close strip visible.
     */
    private void showTinyMode() {

        progressControlsView.setVisibility(GONE);
        normalControlsView.setVisibility(GONE);
        playButton.setVisibility(GONE);
        fullProgressBar.setVisibility(VISIBLE);
        tinyControlsView.setVisibility(VISIBLE);

    }

    /**
     * A negative progress does nothing. Progress 0 with the flag false shows only the cover. Any
     * other case starts playback. Example: progress 30 with the flag false calls
     * startPlayback(30), hides the cover and marks lastPlayState, so the first frame pauses; with
     * the flag true it keeps playing.
     */
    private void startOrShowCover(int progress, boolean app2Background) {
        if (progress < 0) {
            return;
        }

        if (progress == 0 && !app2Background) {
            //不自动播放时只显示封面
            coverView.setVisibility(VISIBLE);
            return;
        }

        if (progress >= 0) {
            startPlayback(progress);
            coverView.setVisibility(GONE);
            if (!app2Background) {
                //首帧到达后转为暂停状态
                lastPlayState = PlayStates.STATE_PAUSED;
            }
        }

    }


    /**
     * Acts only when idle (0 or STOPPED), so calls made while starting or playing do not restart
     * playback. The player is seeked only for a nonzero position. PLAYING is set later by the
     * first-frame event, not here.
     */
    private void startPlayback(int seekMsec) {
        if (playState == 0 || playState == PlayStates.STATE_STOPPED) {
            if (player == null) {
                initPlayer();
            }
            player.startPlay(videoUrl);

            if (seekMsec != 0) {
                player.seek(seekMsec);
            }

            loadingBar.setVisibility(VISIBLE);
            playState = PlayStates.STATE_STARTING;
            setSeekBarVisible(GONE);
            fullProgressBar.setVisibility(GONE);
            playButton.setVisibility(GONE);
            // The icon is set to pause while the button is hidden, so it shows pause when a tap
            // reveals it.
            playButton.setImageResource(R.drawable.b2c_video_pause);
            if (playbackListener != null) {
                playbackListener.onStart();
            }
        }
    }

    /**
     * Does nothing while the player is null, so playState stays as it is, for example 0. Otherwise
     * it zeroes both bars and returns to the cover with the play button showing.
     */
    private void stopPlayback() {
        if (player != null) {
            player.stopPlay(true);
            playState = PlayStates.STATE_STOPPED;
            loadingBar.setVisibility(GONE);

            seekBar.setProgress(0);
            fullProgressBar.setProgress(0);
            playButton.setImageResource(R.drawable.b2c_video_start_btn);
            tinyControlsView.setVisibility(GONE);
            setSeekBarVisible(GONE);
            fullProgressBar.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);
            normalControlsView.setVisibility(GONE);
            coverView.setVisibility(VISIBLE);

            if (playbackListener != null) {
                playbackListener.onStop();
            }
        }
    }

    /**
     * Showing the bottom bar also hides the thin bar through setSeekBarVisible; the auto-hide then
     * returns to the compact look after three seconds.
     */
    private void pausePlayback() {
        if (player != null) {
            player.pause();
            setSeekBarVisible(VISIBLE);
            playState = PlayStates.STATE_PAUSED;

            playButton.setImageResource(R.drawable.b2c_video_start_btn);
            playButton.setVisibility(VISIBLE);
            if (videoMode == 1) {
                normalControlsView.setVisibility(VISIBLE);
            }
            scheduleHideControls();
            if (playbackListener != null) {
                playbackListener.onPause();
            }
        }
    }

    /**
     * Does no state check of its own, so callers guard it. It sets PLAYING at once without waiting
     * for a player event.
     */
    private void resumePlayback() {
        if (player != null) {
            player.resume();
            playState = PlayStates.STATE_PLAYING;
            fullProgressBar.setVisibility(VISIBLE);
            normalControlsView.setVisibility(GONE);
            setSeekBarVisible(GONE);
            coverView.setVisibility(GONE);
            //隐藏播放按钮，等暂停的时候再显示出来
            playButton.setImageResource(R.drawable.b2c_video_pause);
            playButton.setVisibility(GONE);
            if (playbackListener != null) {
                playbackListener.onResume();
            }
        }
    }

    /**
     * Resumes from any state except PLAYING; its only caller here calls it only when paused.
     */
    private void resumeIfPaused() {
        if (playState == PlayStates.STATE_PLAYING) {
            return;
        }
        resumePlayback();
    }

    /**
     * The same value is sent to the player and used as seconds for the label: for example, 125 is
     * formatted as minutes 2 and seconds 5 through the video_time string.
     */
    private void seekTo(int position) {
        if (player != null) {
            player.seek(position);
            if (fullProgressBar != null) {
                fullProgressBar.setProgress(position);
            }
            //大图模式
            if (seekBar != null) {
                seekBar.setProgress(position);
            }
            if (startTimeView != null) {
                startTimeView.setText(String.format(getContext().getString(R.string.video_time), position / 60, position % 60));
            }
        }
    }

    /**
     * Removing the pending message first makes each call restart the 3000 ms countdown instead of
     * stacking hides.
     */
    private void scheduleHideControls() {
        hideHandler.removeMessages(HIDE_MESSAGE_WHAT);
        hideHandler.sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT, 3000);//三秒自动隐藏操作
    }

    private void initPlayer() {
        player = new TXVodPlayer(getContext());
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setRenderRotation(0);
        TXVodPlayConfig config = new TXVodPlayConfig();
        // Videos are cached in a "video/" folder under the app cache directory, limited to two
        // files.
        config.setCacheFolderPath(FileCopier.getCacheDir(getContext()) + "video/");    //视频缓存目录
        config.setMaxCacheItems(2);                 //缓存不超过两个文件
        player.setConfig(config);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (event == 2005) { //播放过程中，播放进度变化时上报。会把Duration 和cover 信息带出来。
                    int progress = param.getInt("EVT_PLAY_PROGRESS");//播放进度，单位是秒
                    int duration = param.getInt("EVT_PLAY_DURATION"); //视频总时间，单位s
                    // Converted from milliseconds to seconds to match the bar's scale; for
                    // example, 42000 becomes a secondary progress of 42.
                    int progressMs = param.getInt("EVT_PLAYABLE_DURATION_MS") / 1000;
                    // Only fills the cover URL when the caller gave none, so a caller's cover is
                    // never overwritten.
                    if (coverUrl == null) {
                        coverUrl = param.getString("EVT_PLAY_COVER_URL");//视频封面图片地址
                    }
                    seekProgress = progress;
                    if (seekBar != null) {
                        seekBar.setProgress(progress);
                        seekBar.setSecondaryProgress(progressMs);
                    }

                    if (fullProgressBar != null) {
                        fullProgressBar.setProgress(progress);
                    }

                    if (startTimeView != null) {
                        // Both labels use the same minutes/seconds split; for example, a duration
                        // of 185 becomes 3 and 5.
                        startTimeView.setText(String.format(getContext().getString(R.string.video_time), progress / 60, progress % 60));
                    }
                    if (durationView != null) {
                        durationView.setText(String.format(getContext().getString(R.string.video_time), duration / 60, duration % 60));
                    }

                    if (seekBar != null) {
                        seekBar.setMax(duration);
                    }
                    if (fullProgressBar != null) {
                        fullProgressBar.setMax(duration);
                    }

                } else if (event == 2003) { //网络接收到首个可渲染的视频数据包（IDR）。
                    // The first frame replaces the cover and spinner. A pending pause request is
                    // consumed here, so the view stops on the frame with its controls showing.
                    coverView.setVisibility(GONE);
                    loadingBar.setVisibility(GONE);
                    if (lastPlayState == PlayStates.STATE_PAUSED) {
                        lastPlayState = 0;
                        pauseIfPlaying();
                    } else {
                        playButton.setImageResource(R.drawable.b2c_video_pause);
                        playState = PlayStates.STATE_PLAYING;
                        fullProgressBar.setVisibility(VISIBLE);
                    }

                    // Re-applied on each first frame, so the shared VideoSoundState.muted flag set
                    // from any instance carries over here.
                    applyMuteState();

                } else if (event == 2004) {

                } else if (event == 2006) { //视频播放完毕
                    seekProgress = 0;//播放进度
                    playerOn = false;
                    // A tiny window is returned to normal before stopping, so the owner's window
                    // is restored; this only happens when videoWindow is set.
                    if (videoMode == 2) {
                        switchVideoMode(1);
                    }
                    stopIfPlaying();
                }
            }

            @Override
            public void onNetStatus(Bundle statusBundle) {

            }
        });
    }

    /**
     * Each child is placed from its gravity and margins, and a child without GravityLayoutParams
     * stays at (0,0). Example: with right gravity, a 1080 px wide parent, a 96 px child and a 36
     * px right margin, left = 1080 - 96 - 36 = 948. Any direct child that is a TXCloudVideoView is
     * always placed at the origin.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // Make sure caculate areas correctly.
                int left = 0;
                int top = 0;
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();
                if (params instanceof GravityLayoutParams) {
                    GravityLayoutParams lp = (GravityLayoutParams) params;
                    final int gravity = lp.gravity;
                    final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                    switch (horizontalGravity) {
                        case Gravity.LEFT:
                            left = lp.leftMargin;
                            break;
                        case Gravity.RIGHT:
                            left = getMeasuredWidth() - width - lp.rightMargin;
                            break;
                        default:
                            left = lp.leftMargin;
                            break;
                    }

                    switch (verticalGravity) {
                        case Gravity.TOP:
                            top = lp.topMargin;
                            break;
                        case Gravity.BOTTOM:
                            top = getMeasuredHeight() - height - lp.bottomMargin;
                            break;
                        default:
                            top = lp.topMargin;
                            break;
                    }

                }

                if (child instanceof TXCloudVideoView) {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    child.layout(left, top, width + left, height + top);
                }

            }
        }
    }

    /**
     * A positive size is measured exactly at that size, MATCH_PARENT exactly at this view's size,
     * and WRAP_CONTENT at most at this view's size. Any other value leaves the spec at 0, which is
     * UNSPECIFIED with size 0. super.onMeasure then sets this view's own size from the incoming
     * specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int wMargin = 0;
                int hMargin = 0;

                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof GravityLayoutParams) {
                    GravityLayoutParams lp = (GravityLayoutParams) layoutParams;
                    wMargin = lp.leftMargin + lp.rightMargin;
                    hMargin = lp.topMargin + lp.bottomMargin;
                }

                int widthSpec = 0, heightSpec = 0;
                if (layoutParams.width > 0) {
                    widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                }
                if (layoutParams.width == GravityLayoutParams.MATCH_PARENT) {
                    widthSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.EXACTLY);
                } else if (layoutParams.width == GravityLayoutParams.WRAP_CONTENT) {
                    widthSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
                }

                if (layoutParams.height > 0) {
                    heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                }
                if (layoutParams.height == GravityLayoutParams.MATCH_PARENT) {
                    heightSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.EXACTLY);
                } else if (layoutParams.height == GravityLayoutParams.WRAP_CONTENT) {
                    heightSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST);
                }

                child.measure(widthSpec - wMargin, heightSpec - hMargin);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void hideSideControls() {
        tinyControlsView.setVisibility(GONE);
        exitVideoText.setVisibility(GONE);
        shareButton.setVisibility(GONE);
    }

    public void setVideoListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Pauses from any state other than PAUSED, including STARTING; pausePlayback does nothing
     * while the player is null.
     */
    private void pauseIfPlaying() {
        if (playState != PlayStates.STATE_PAUSED) {
            pausePlayback();
        }
    }

    /**
     * Does nothing unless an activity can be resolved from the context. Only two transitions
     * happen: normal to tiny while PLAYING, and tiny to normal in any state, and both need
     * videoWindow. For example, a request for mode 2 while paused in mode 1 changes nothing.
     */
    public void switchVideoMode(int mode) {
        if (ShareUtils.getActivity(getContext()) == null) {
            return;
        }

        if (videoMode == 1 && playState == PlayStates.STATE_PLAYING && mode == 2) {
            if (videoWindow != null) {
                setMode(2);
                showTinyMode();
                videoWindow.onWindowChanged(this, 2);
            }
        } else if (videoMode == 2 && mode == 1) {
            if (videoWindow != null) {
                setMode(1);
                showFullscreenProgress();
                videoWindow.onWindowChanged(this, 1);
            }
        }

    }

    /**
     * Stops from any state except STOPPED, including 0; stopPlayback itself does nothing until a
     * player exists.
     */
    public void stopIfPlaying() {
        if (playState != PlayStates.STATE_STOPPED) {
            stopPlayback();
        }
    }

    public void onFullscreenChanged(boolean expand) {
    }

    public void setVideoWindow(OnVideoWindowListener listener1) {
        videoWindow = listener1;
    }

    public int getVideoWindowMode() {
        return videoMode;
    }

    public int getMode() {
        return videoMode;
    }

    public void setMode(int mode) {
        videoMode = mode;
    }

    /**
     * The listener is told before the references are dropped. The player is stopped, the render
     * view is destroyed, and the pending hide is cancelled so the handler does not touch the views
     * later.
     */
    public void release() {
        if (playbackListener != null) {
            playbackListener.onRelease();
        }
        if (videoWindow != null) {
            videoWindow = null;
        }
        if (modeChangeListener != null) {
            modeChangeListener = null;
        }

        if (player != null) {
            player.stopPlay(true);
            videoView.onDestroy();
        }

        hideHandler.removeMessages(HIDE_MESSAGE_WHAT);
    }

    public void setVideoWindowModeChange(OnVideoModeChangeListener listener1) {
        modeChangeListener = listener1;
    }

    public void setVideoBg(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * Restores a saved state. The seekProgress parameter shadows the field, and only the STOPPED
     * branch writes the field. Example: state PAUSED, playState 0, progress 40, visible, playerOn
     * false leads to startOrShowCover(40, false), which starts playback and pauses on the first
     * frame.
     */
    public void updatePlayState(int state, boolean visibleToUser, boolean playerOn, int seekProgress) {
        this.playerOn = playerOn;
        if (state == PlayStates.STATE_STOPPED) {
            this.seekProgress = 0;
            stopPlayback();
        } else {
            if (playState == 0 || playState == PlayStates.STATE_STOPPED) {
                startOrShowCover(seekProgress, visibleToUser && playerOn);
            } else {
                seekTo(seekProgress);
                if (visibleToUser && playerOn) {
                    resumePlayback();
                    // Mute is applied again after resuming so the shared flag, which another
                    // instance may have changed, takes effect.
                    applyMuteState();
                }
            }
        }
    }

    /**
     * The new data is applied only while playState is 0; once any PlayStates value has been set,
     * the call stops playback (a STOPPED view is left as it is) and the new URL is ignored.
     */
    public void setVideoDataIfIdle(String coverUrl, String videoUrl, int coverPictureResId, int progress, boolean
            isVisibleToUser, boolean autoPlay, int pausedOrStoped) {
        if (playState > 0){
            playerOn = false;
            stopIfPlaying();
        }else{
            setVideoData(coverUrl, videoUrl, coverPictureResId, progress, isVisibleToUser, autoPlay);
        }
    }

    public boolean getPlayerOn() {
        return playerOn;
    }

    public int getSeekProgress() {
        return seekProgress;
    }

    public int getPlayStatus() {
        return playState;
    }

    /**
     * The voice toggle reads the clicked button's selected state and writes the result to both
     * buttons, the player and the shared flag. Tiny close returns to normal mode and then pauses.
     * After these, mode 2 stops all further handling.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_normal_voice || id == R.id.iv_tiny_voice) {
            if (v.isSelected()) {
                normalVoiceButton.setSelected(false);
                tinyVoiceButton.setSelected(false);
                player.setMute(false);
                VideoSoundState.muted = false;
            } else {
                normalVoiceButton.setSelected(true);
                tinyVoiceButton.setSelected(true);
                player.setMute(true);
                VideoSoundState.muted = true;
            }

        } else if (id == R.id.iv_tiny_close) {
            switchVideoMode(1);
            pauseIfPlaying();
        }

        if (this.videoMode == 2) {
            return;
        }

        // A tap on the video switches between the compact and expanded controls, using the thin
        // bar's visibility as the test; taps are ignored while starting or stopped, and the
        // expanded view auto-hides after three seconds.
        if (id == R.id.video_view) {
            if (player == null) {
                return;
            }
            if (playState == PlayStates.STATE_STOPPED || playState == PlayStates.STATE_STARTING) {
                return;
            }
            if (fullProgressBar.getVisibility() == VISIBLE) {
                fullProgressBar.setVisibility(INVISIBLE);
                setSeekBarVisible(VISIBLE);
                playButton.setVisibility(VISIBLE);
                normalControlsView.setVisibility(VISIBLE);
                scheduleHideControls();
            } else {
                hideHandler.removeMessages(HIDE_MESSAGE_WHAT);
                fullProgressBar.setVisibility(VISIBLE);
                setSeekBarVisible(GONE);
                playButton.setVisibility(GONE);
                normalControlsView.setVisibility(GONE);
            }
        } else if (id == R.id.video_play_btn) {
            // A manual pause clears playerOn, so resumeOnAttach does not restart playback
            // afterwards.
            if (playState == PlayStates.STATE_STOPPED || playState == 0 || playState == PlayStates.STATE_PAUSED) {
                checkNetworkThenPlay();
            } else if (playState == PlayStates.STATE_PLAYING) {
                //手动设置暂停状态
                playerOn = false;
                pauseIfPlaying();
            }
        } else if (id == R.id.tv_exit_video) {
            playerOn = false;
            stopIfPlaying();
        } else if (id == R.id.iv_normal_share) {
            if (clickListener != null) {
                // The receiver reads this Bundle from the view's tag, keyed by "view" and
                // "video_url".
                Bundle args = new Bundle();
                args.putString("view", "iv_video_share");
                args.putString("video_url", videoUrl);
                v.setTag(args);
                clickListener.onClick(v);
            }
        } else if (id == R.id.scale_narrow_large || id == R.id.video_cover_view) {
            if (clickListener != null) {
                Bundle args = new Bundle();
                args.putString("view", "scale_narrow_large");
                v.setTag(args);
                clickListener.onClick(v);
            }
        }
    }

    private static boolean setMobileDataAllowed(boolean allow) {
        mobileDataAllowed = allow;
        return mobileDataAllowed;
    }

    /**
     * With no network, a toast is shown. On a non-WiFi network without earlier consent, a dialog
     * that cannot be cancelled asks first: OK stores the consent for the process and plays, and
     * Cancel clears it. The context must be a KidBaseActivity, or the cast throws
     * ClassCastException.
     */
    public void checkNetworkThenPlay() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (!NetworkUtils.isWifi(getContext()) && !mobileDataAllowed) {
                ConfirmDialog alertDialog = ConfirmDialog.ofMessageTextFull(getContext().getString(R.string.no_wifi_tip), getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setMobileDataAllowed(true);
                        startPlayOrResume();
                    }
                }, getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setMobileDataAllowed(false);
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show(((KidBaseActivity) getContext()).getSupportFragmentManager(), null);
            } else {
                startPlayOrResume();
            }
        } else {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Starting from idle always begins at position 0, not at seekProgress; any state other than
     * idle or PAUSED does nothing.
     */
    private void startPlayOrResume() {
        if (playState == 0 || playState == PlayStates.STATE_STOPPED) {
            playerOn = true;
            startPlayback(0);
        } else if (playState == PlayStates.STATE_PAUSED) {
            playerOn = true;
            resumeIfPaused();
        }
    }

    public void hideNormalAndTiny() {
        normalControlsView.setVisibility(GONE);
        tinyControlsView.setVisibility(View.GONE);
    }

    /**
     * When playback is not wanted, the current state is reported to the listener instead;
     * otherwise playback resumes unless it is already playing.
     */
    public void resumeOnAttach() {
        if (!playerOn) {
            dispatchPlayState();
            return;
        }
        if (playState == PlayStates.STATE_PLAYING) {
            return;
        }
        resumePlayback();
    }

    /**
     * Only PAUSED, STOPPED and 0 are reported; STARTING and PLAYING send nothing.
     */
    private void dispatchPlayState() {
        if (playbackListener == null) {
            return;
        }
        switch (playState) {
            case PlayStates.STATE_PAUSED:
                playbackListener.onPause();
                break;
            case 0://没有播放状态，没有进入 播放。这此给onStop状态。
            case PlayStates.STATE_STOPPED:
                playbackListener.onStop();
                break;
        }
    }

    /**
     * The STOPPED guard keeps the cover and play button from being replaced by the paused
     * controls; a playState of 0 still reaches pauseIfPlaying, which does nothing until a player
     * exists.
     */
    public void pauseIfNotStopped() {
        if (playState == PlayStates.STATE_STOPPED) {
            return;
        }
        pauseIfPlaying();
    }

}
