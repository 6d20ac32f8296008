/*
 * Wraps a TXVodPlayer that renders into a TXCloudVideoView inside a ConstraintLayout, and adds a
 * cover image, a loading overlay, a failure overlay with a retry button, and an
 * AlbumVideoProgressBar. The constructor copies styled attributes into the public flags, then
 * initView inflates the layout, builds the player and its event listener, and wires up the
 * progress bar. Player events arrive through one ITXVodPlayListener that dispatches to the onPlay*
 * methods. Those methods toggle the overlays, move the progress bar and forward to the optional
 * PlayerStateListener. The playerPaused, curProgress, lastCurProgress and retryPosition fields
 * carry state across pause, error, retry and restart. start attaches the listener and stopPlayback
 * detaches it, so events reach the handlers only between those two calls.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quarinex.album.widget.AlbumVideoProgressBar;
import com.quarinex.universalmedia.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Constructor;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.animation.GlideAnimation;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import video.player2.PlayerControls;

/**
 * 短视频播放view
 */
public class KWVideoPlayerView extends ConstraintLayout implements PlayerControls {
    /**
     * Kept from the constructor so that enterFullScreen and exitFullScreen can request an
     * orientation when it is an Activity.
     */
    public Context context;
    public TXVodPlayConfig config;
    public TXVodPlayer vodPlayer;
    public ITXVodPlayListener playListener;
    public ImageView coverView;
    public TXCloudVideoView cloudVideoView;//视频播放视图区域
    public View loadingLayout;
    /**
     * autoPlay makes play and startWithSource call start right after stopping; recyclePlay makes
     * onPlayEnded restart playback instead of showing the cover.
     */
    public boolean autoPlay, recyclePlay;
    public ImageView.ScaleType coverScaleType;
    public String videoUri;//视频地址
    /**
     * mLoadingView is the failure overlay that onPlayError and showFailedView make visible;
     * llRetry takes the click that restarts playback.
     */
    public View mLoadingView, llRetry;
    public CoverLoadListener callback;
    /**
     * Read before initView and passed once to setMaxCacheItems, so changing this field later does
     * not touch the config already handed to the player.
     */
    public int cacheCount;
    /**
     * Stored by setCoverUrl and loaded only when startWithSource runs.
     */
    public String onlineCoverUrl;
    public PlayerStateListener playerStateListener;
    /**
     * Both are filled on a runnable posted by saveFullLayoutParams; until then enterFullScreen and
     * exitFullScreen return without doing anything.
     */
    public ViewGroup.LayoutParams fullParams;//全屏时的布局
    public ViewGroup.LayoutParams playerParams;
    public boolean fullPlayer;//true 全屏，false，小屏
    public boolean showLoadViewAble;//是否显示loading view
    public boolean curveProgressAble;//是否显示进度条
    public boolean changeAudioAble, changeLightAble, speedAble;//是否支持音量切换、亮度切换、速度切换
    public boolean firstShowProgress;//刚进入页面是否显示进度条
    public AlbumVideoProgressBar albumVideoProgressBar;//进度条
    public int playDrawableId;
    public boolean playerPausedAble;//播放器暂停能力
    /**
     * Last playback position in milliseconds from a progress event; reset to 0 by showPlayingState
     * and set to -1 when playback ends.
     */
    public int curProgress;
    public Drawable playDrawable, pauseDrawable, placeHolderDrawable;
    public AlbumVideoProgressBar.OnProgressChangeListener progressListener;
    /**
     * Seek target applied once playback begins after a retry; onPlayStarted consumes it and resets
     * it to 0, so 0 means no pending seek.
     */
    public int lastCurProgress;
    /**
     * True between the user's touch start and touch stop on the seek bar; updateProgressBar and
     * onNetBusy do nothing while it is set.
     */
    public boolean isDraging;
    public int retryPosition;//重试的progress
    public static final int MIN_INTERVAL_SAMPLE = 500;// 判断手动拖动进度条的事件过短同时duration不更新，造成进度条卡顿问题
    /**
     * Time of the last accepted progress update or drag release; updateProgressBar drops events
     * that arrive less than MIN_INTERVAL_SAMPLE ms after it.
     */
    public long lastInterval;

    public KWVideoPlayerView(Context context) {
        this(context, null);
    }

    public KWVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KWVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read before initView because initView and initProgressBarListeners depend
        // on these flags and drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.kw_video_player);
        int coverScaleType = typedArray.getInt(R.styleable.kw_video_player_kw_cover_scaleType, -1);
        // Only values above zero index SCALE_TYPES; a missing attribute (-1) or 0 falls back to
        // CENTER_CROP.
        this.coverScaleType = coverScaleType > 0 ? SCALE_TYPES[coverScaleType] : ImageView.ScaleType.CENTER_CROP;
        this.autoPlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_auto_play, false);
        this.recyclePlay = typedArray.getBoolean(R.styleable.kw_video_player_kw_recycle_play, true);
        this.fullPlayer = typedArray.getBoolean(R.styleable.kw_video_player_kw_is_full_screen, false);
        this.showLoadViewAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_show_loading, true);
        this.curveProgressAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_progressbar_able, false);
        this.firstShowProgress = typedArray.getBoolean(R.styleable.kw_video_player_kw_first_show_progress, false);
        this.playerPausedAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_pauseable, false);
        this.realtime = typedArray.getBoolean(R.styleable.kw_video_player_kw_video_full, true);
        this.changeLightAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Light_able, false);
        this.changeAudioAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_change_Audio_able, false);
        this.speedAble = typedArray.getBoolean(R.styleable.kw_video_player_kw_speed_able, false);
        this.cacheCount = typedArray.getInt(R.styleable.kw_video_player_kw_cache_count, 2);
        this.playDrawable = typedArray.getDrawable(R.styleable.kw_video_player_kw_play_icon_src);
        this.pauseDrawable = typedArray.getDrawable(R.styleable.kw_video_player_kw_pase_icon_src);
        this.placeHolderDrawable = typedArray.getDrawable(R.styleable.kw_video_player_kw_placeholder_src);
        // Without the curve progress bar, a default play icon is supplied and reused as the pause
        // icon. With the bar, pausing is forced on and the icons may stay null.
        if (!curveProgressAble) {
            if (playDrawable == null) { //设置播放图标
                playDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bbs_vidoe_play_icon);
            }
            if (pauseDrawable == null) {//设置暂停图标
                pauseDrawable = playDrawable;
            }
        } else {
            playerPausedAble = true;//使用进度条一定可以暂停
        }
        if (placeHolderDrawable == null) {//设置占位图
            placeHolderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bbs_video_play_placeholder);
        }
        // Recycled before initView, after every attribute has been copied into a field.
        typedArray.recycle();
        initView();
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.kw_universal_view_video_player;
    }

    @Override
    public boolean isFullScreen() {
        // Full-screen state comes from the progress bar, not from this view's fullPlayer field.
        return albumVideoProgressBar.isFullScreen();
    }

    /**
     * 初始化渲染view
     */
    public void initView() {
        setBackgroundColor(Color.BLACK);//设置视频view黑色铺底
        // Inflates into this view as root, so the returned view is this layout and the lookups
        // below search its new children.
        View view = inflate(getContext(), getLayout(), this);
        cloudVideoView = view.findViewById(R.id.txCloudVideoView);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        coverView = view.findViewById(R.id.iv_cover);
        albumVideoProgressBar = findViewById(R.id.album_video_progress_bar);
        llRetry = view.findViewById(R.id.ll_retry);
        mLoadingView = view.findViewById(R.id.fl_faile);
        // Needs albumVideoProgressBar and the constructor's flags, so it must follow the lookups
        // above.
        initProgressBarListeners();
        coverView.setScaleType(coverScaleType);
        config = new TXVodPlayConfig();
        // The cache folder sits under the external storage path, and the player keeps at most
        // cacheCount items there.
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/" + CACHE_FLODER);
        config.setMaxCacheItems(cacheCount);
        vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.setConfig(config);
        vodPlayer.enableHardwareDecode(true);
        vodPlayer.setPlayerView(cloudVideoView);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        if (realtime) {
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        } else {
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }

        // The listener is only created here; start attaches it to the player and stopPlayback
        // removes it.
        playListener = new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // Each known event code goes to exactly one handler and every other code is
                // ignored; note that the prepared event is routed to onPlayPaused, which hides the
                // loading view and reports buffering.
                if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    onPlayError();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    onPlayEnded();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    onNetBusy();
                } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
                    hideLoadingView();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    onPlayStarted();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    onPlayProgress(param);
                } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                    onPlayPaused();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
            }
        };
        // Subclass hook, called once the views and player exist but before the retry listener and
        // the full-screen params are set up.
        onViewInflated(view);
        setRetryClickListener();
        // Layout params exist only once this view has a parent, which is why the capture is posted
        // rather than done inline.
        saveFullLayoutParams();
    }

    /**
     * 保存全屏之前的布局，为退出全屏做准备——退出后重置布局
     */
    @SuppressWarnings("unchecked")
    private void saveFullLayoutParams() {
        post(new Runnable() {
            @Override
            public void run() {
                // Kept so that exitFullScreen can put the original size back.
                playerParams = getLayoutParams();//先拿寸
                try {
                    // Builds the parent's own LayoutParams class with width and height -1
                    // (MATCH_PARENT) so setLayoutParams gets the type it expects; a class with no
                    // (int, int) constructor leaves fullParams null, and full screen then does
                    // nothing.
                    Constructor constructor = getLayoutParams().getClass().getDeclaredConstructor(int.class, int.class);
                    fullParams = (ViewGroup.LayoutParams) constructor.newInstance(-1, -1);//全屏时的布局
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 为重试按钮设置clickListener
     */
    public void setRetryClickListener() {
        llRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position saved by onPlayError becomes the seek target applied in
                // onPlayStarted; clearing retryPosition means a later click with no new error
                // seeks nowhere.
                lastCurProgress = retryPosition;
                retryPosition = 0;
                restartPlayback();//重试
            }
        });
    }

    public void onViewInflated(View parentView) {

    }

    /**
     * 设置视频地址
     *
     * @param videoUri 视频地址
     */
    public KWVideoPlayerView setVideoUri(String videoUri) {
        // Null or empty input keeps the previous address, so this method cannot clear it.
        if (!TextUtils.isEmpty(videoUri)) {
            this.videoUri = videoUri;
        }
        return this;
    }

    /**
     * 设置封面图片资源id，本地图片
     *
     * @param retRes 封面图片资源id
     */
    public KWVideoPlayerView setCoverResource(@DrawableRes int retRes) {
        // 0 is never a valid resource id, so passing it leaves the current cover unchanged.
        if (retRes != 0) {
            coverView.setImageResource(retRes);
        }
        return this;
    }

    /**
     * 设置封面图片Drawable
     *
     * @param drawable 封面图片
     */
    public KWVideoPlayerView setCoverDrawable(Drawable drawable) {
        if (drawable != null) {
            coverView.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 设置封面图片地址
     *
     * @param coverUrl 封面图片地址
     */
    public KWVideoPlayerView setCoverUrl(String coverUrl) {
        // Nothing is loaded here; startWithSource loads the URL later, and null or empty is stored
        // as given.
        this.onlineCoverUrl = coverUrl;
        return this;
    }


    public KWVideoPlayerView setCoverScaleType(ImageView.ScaleType scaleType) {
        // Null keeps the current scale type, which is how the play overloads that pass null leave
        // it alone.
        if (scaleType != null) {
            coverView.setScaleType(scaleType);
        }
        return this;
    }

    public KWVideoPlayerView setCoverCallback(CoverLoadListener callback) {
        this.callback = callback;
        return this;
    }

    public KWVideoPlayerView setPlayerStateListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
        return this;
    }

    /**
     * 显示视频封面并播放视频
     *
     * @param videoUri 视频地址
     * @param coverUrl 封面地址
     */
    public void play(String videoUri, String coverUrl) {
        play(videoUri, coverUrl, null, null);
    }

    /**
     * 显示视频封面并播放视频
     *
     * @param scaleType 封面图片展示类型
     * @param videoUri  视频地址
     * @param coverUrl  封面地址
     */
    public void play(String videoUri, String coverUrl, ImageView.ScaleType scaleType) {
        play(videoUri, coverUrl, scaleType, null);
    }

    /**
     * 显示视频封面并播放视频
     *
     * @param scaleType 封面图片展示类型
     * @param videoUri  视频地址
     * @param coverUrl  封面地址
     */
    public void play(String videoUri, String coverUrl, ImageView.ScaleType scaleType, CoverLoadListener callback) {
        // The cover is requested and made visible even for a null or empty coverUrl, before the
        // video is touched.
        setCoverScaleType(scaleType);
        loadCover(coverUrl, callback);
        // With an empty videoUri nothing is stopped or started and the previous address stays.
        // Otherwise the current session is stopped with its last frame cleared, and playback
        // starts here only when autoPlay is set; otherwise the caller must call start or
        // togglePlay.
        if (!TextUtils.isEmpty(videoUri)) {
            this.videoUri = videoUri;
            stopPlayback(true);
            if (autoPlay) {
                start();
            }
        }
    }

    /**
     * 显示视频封面并播放视频
     *
     * @param videoUri           视频地址
     * @param coverUrl           封面地址
     * @param coverLoadingListener 封面加载状态回调
     */
    public void play(String videoUri, String coverUrl, CoverLoadListener coverLoadingListener) {
        play(videoUri, coverUrl, null, coverLoadingListener);
    }

    /**
     * 显示视频封面并播放视频
     *
     * @param videoUri 视频地址
     * @param coverUrl 封面地址
     * @param listener 播放状态监听回调
     */
    public void play(String videoUri, String coverUrl, PlayerStateListener listener) {
        // The listener is replaced, even by null, before play runs, so the onPlayReady fired by
        // stopPlayback already reaches the new one.
        setPlayerStateListener(listener);
        play(videoUri, coverUrl, null, null);
    }

    /**
     * Replays the values collected by setVideoUri, setCoverUrl and setCoverCallback; unlike play,
     * it skips the cover when no URL was set.
     */
    public KWVideoPlayerView startWithSource() {
        if (!TextUtils.isEmpty(this.onlineCoverUrl)) {
            loadCover(this.onlineCoverUrl, this.callback);
        }
        if (!TextUtils.isEmpty(this.videoUri)) {
            stopPlayback(true);
            if (this.autoPlay) {
                start();
            }
        }
        return this;
    }

    /**
     * 重试播放的逻辑
     */
    public void restartPlayback() {
        // Keeps the last frame on screen while the player starts over; any seek target comes from
        // lastCurProgress.
        stopPlayback(false);
        start();
    }

    /**
     * 启动视频播放
     */
    public void start() {
        // Does nothing without an address or a player. The result of startPlay decides the UI: 0
        // shows the playing state, and any other value shows the failure overlay.
        if (!TextUtils.isEmpty(videoUri) && vodPlayer != null) {
            // Re-attached on every start because stopPlayback detaches it.
            vodPlayer.setVodListener(playListener);
            showLoadingView();
            int flag = vodPlayer.startPlay(videoUri);
            if(flag == 0) {
                showPlayingState();
            } else {
                showFailedView();
            }
        }
    }

    public void resumePlayback() {
        // Resumes only a pause made through pause(), which is what sets the flags checked here.
        if (vodPlayer != null && playerPausedAble && playerPaused) {
            playerPaused = false;
            albumVideoProgressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
            vodPlayer.resume();
            if (playerStateListener != null) {
                playerStateListener.onPlayRestored();
            }
        }
    }

    private void showLoadingView() {
        if (showLoadViewAble && loadingLayout != null) {
            loadingLayout.setVisibility(VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (showLoadViewAble && loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
        }
    }

    /**
     * The listener is detached first so that events from the stopped session no longer reach the
     * handlers. The bar is set to PAUSE and onPlayReady fires even with no player, so every stop
     * reports onPlayReady, including the ones inside onPlayEnded, restartPlayback and
     * releasePlayer.
     */
    public void stopPlayback(boolean isClearLastFrame) {
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(isClearLastFrame);
        }
        hideLoadingView();
        playerPaused = false;
        albumVideoProgressBar.setPlayState(AlbumVideoProgressBar.PlayState.PAUSE);
        if (playerStateListener != null) {
            playerStateListener.onPlayReady();
        }
    }

    /**
     * Set by pause and cleared by resumePlayback, stopPlayback and showPlayingState; it only
     * counts together with playerPausedAble, as isPause shows.
     */
    public boolean playerPaused;

    /**
     * Runs as soon as startPlay accepts the address; it hides the cover and the failure overlay.
     */
    public void showPlayingState() {
        coverView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);// 重置重试ui 为非错误的状态
        albumVideoProgressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
        playerPaused = false;
        // The position restarts at 0 here, while a retry's target lives in lastCurProgress, so
        // this reset does not lose it.
        curProgress = 0;
        if (playerStateListener != null) {
            playerStateListener.onPlayStart();
        }
    }

    private void loadCover(String onlineCoverUrl, CoverLoadListener callback) {
        coverView.setVisibility(VISIBLE);
        // When the view has fixed positive dimensions the bitmap is decoded at that size;
        // MATCH_PARENT and WRAP_CONTENT are negative and 0 is skipped, so those keep the default
        // size.
        ViewGroup.LayoutParams params = getLayoutParams();
        DrawableTypeRequest<String> requestBuilder = Glide.with(getContext()).load(onlineCoverUrl);
        if (params != null && params.width > 0 && params.height > 0) {
            requestBuilder.override(params.width, params.height);
        }
        // Loaded as a center-cropped bitmap, with the placeholder shown until it arrives.
        requestBuilder
                .asBitmap()
                .placeholder(placeHolderDrawable)
                .centerCrop()
                .into(new BitmapImageViewTarget(coverView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // The superclass has already shown the bitmap; the callback then sees it
                        // before it is set on the cover view again.
                        super.onResourceReady(resource, transition);
                        if (resource != null) {
                            if (callback != null) {
                                callback.onCoverLoaded(coverView, resource);
                            }
                            coverView.setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (callback != null) {
                            // A failure that carries no exception passes a null reason.
                            callback.onCoverLoadFailed(coverView, e != null ? e.getMessage() : null);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (callback != null) {
                            callback.onCoverLoadStart(coverView);
                        }
                    }

                });
    }

    /**
     * Read from the kw_video_full attribute; initView uses it once to choose between the full-fill
     * and adjust-resolution render modes.
     */
    public boolean realtime;

    /**
     * 初始化进度条配置及监听
     */
    private void initProgressBarListeners() {
        // The options come from the constructor's flags, and this view is passed as the bar's
        // player manager so the bar's controls can drive it through PlayerControls.
        albumVideoProgressBar.applyOptions(new AlbumVideoProgressBar.Builder()
                .setProgressAble(curveProgressAble)
                .setFullScreen(fullPlayer)
                .setChangeAudioAble(changeAudioAble)
                .setChangeLightAble(changeLightAble)
                .setSpeedAble(speedAble)
                .setPauseDrawable(pauseDrawable)
                .setPlayDrawable(playDrawable)
                .setPlayerManager(this))
                .setProgressChangeListener(new AlbumVideoProgressBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Seeks on every reported change whatever fromUser says, and only then
                        // tells the external listener.
                        setProgress(progress);
                        if (progressListener != null) {
                            progressListener.onProgressChanged(seekBar, progress, fromUser);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (progressListener != null) {
                            progressListener.onStartTrackingTouch(seekBar);
                        }
                        // Set after the external listener is notified; from here on, progress
                        // updates and the loading overlay are held off.
                        isDraging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (progressListener != null) {
                            progressListener.onStopTrackingTouch(seekBar);
                        }
                        // Seeks to the final thumb position and stamps lastInterval, so progress
                        // events in the next MIN_INTERVAL_SAMPLE ms are dropped and cannot pull
                        // the thumb back.
                        setProgress(seekBar.getProgress());
                        lastInterval = System.currentTimeMillis();
                        isDraging = false;
                    }
                }).setVisibilityInterceptor(new AlbumVideoProgressBar.VisibilityInterceptor() {
            @Override
            public boolean shouldInterceptVisibility(int visibility) {
                // Returns true only for a hide request while the video is not playing; requests to
                // show, or to hide during playback, return false.
                return visibility != VISIBLE && !isPlaying();
            }
        });
    }

    /**
     * 视频播放进度回调
     *
     * @param param 参数bundle
     */
    public void onPlayProgress(Bundle param) {
        updateProgressBar(param);
        hideLoadingView();
        // Recorded even when the bar is not updated, so getProgress and onPlayError still see the
        // latest position.
        curProgress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
        // Once progress is reported, the cover is hidden if it is still on screen.
        if (coverView.isShown()) {
            coverView.setVisibility(GONE);
        }
    }

    /**
     * 根据播放进度更新进度条
     *
     * @param param 参数bundle
     */
    private void updateProgressBar(Bundle param) {
        // Nothing is updated when the curve progress bar is off or while the user drags.
        if (!curveProgressAble) {
            return;
        }
        if (isDraging) {
            return;
        }
        int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);//视频播放进度
        int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);// 视频总长 单位ms
        // 此处需要处理下，手动拖动进度条的事件过短同时duration不更新，造成进度条卡顿问题
        long currentInterval = System.currentTimeMillis();
        // Example: a drag released at t=10000 sets lastInterval. An event at t=10300 gives a delay
        // of 300, which is under 500, so it is dropped. An event at t=10600 passes and becomes the
        // new lastInterval. The same check limits regular updates to one every 500 ms.
        long delay = Math.abs(currentInterval - lastInterval);
        if (delay < MIN_INTERVAL_SAMPLE) {
            return;
        }
        lastInterval = currentInterval;
        albumVideoProgressBar.setProgress(progress);
        // Both progress and max are in milliseconds, as given by the event bundle.
        albumVideoProgressBar.setMaxProgress(duration);
    }

    /**
     * 视频加载错误
     */
    public void onPlayError() {
        // The last known position is saved for the retry button, which moves it into
        // lastCurProgress.
        retryPosition = getProgress();
        hideLoadingView();
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * 视频开始播放
     */
    public void onPlayStarted() {
        // A pending retry position is applied once playback has begun and then cleared, so later
        // begin events, such as after a loop restart, do not seek.
        if (lastCurProgress != 0) {
            setProgress(lastCurProgress);
            lastCurProgress = 0;
        }
        if (playerStateListener != null) {
            playerStateListener.onPlayResume();
        }
        // Shows the bar on the first start only; clearing firstShowProgress leaves its visibility
        // alone on later starts.
        if (curveProgressAble && firstShowProgress) {
            firstShowProgress = false;
            albumVideoProgressBar.setProgressbarVisibility(View.VISIBLE);
        }
        hideLoadingView();
    }

    public void setOnProgressBarChangeListener(AlbumVideoProgressBar.OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 视频播放结束
     */
    public void onPlayEnded() {
        // The bar is reset first; stopPlayback then keeps the last frame, sets the bar to PAUSE
        // and fires onPlayReady. With recyclePlay, start runs at once; otherwise the cover and bar
        // are shown.
        hideLoadingView();
        albumVideoProgressBar.setProgress(0);
        albumVideoProgressBar.setPlayState(AlbumVideoProgressBar.PlayState.PLAYING);
        stopPlayback(false);
        if (recyclePlay) {
            start();
        } else {
            coverView.setVisibility(VISIBLE);//不循环播放时显示封面
            albumVideoProgressBar.setProgressbarVisibility(View.VISIBLE);
        }
        // Set after any restart, so even a looping view reports -1 until the next progress event.
        curProgress = -1;
        if (playerStateListener != null) {
            playerStateListener.onPlayFinish();
        }
    }

    /**
     * 视频播放过程中由于网络问题停滞时
     */
    public void onNetBusy() {
        // During a drag the loading overlay stays hidden.
        if (!isDraging) {
            showLoadingView();
        }
    }

    public void setPauseAble(boolean pauseAble) {
        this.playerPausedAble = pauseAble;
    }

    /**
     * 拖动seekbar，设置视频播发进度
     * millisecond
     */
    public void setProgress(int progress) {
        if (vodPlayer != null) {
            // The progress is in milliseconds and seek takes whole seconds. For example, 2500
            // gives 2500/1000 = 2, and 0 gives 0.
            int currentMillisecond = progress / 1000;
            vodPlayer.seek(currentMillisecond);
        }
    }

    @Override
    public boolean isPlaying() {
        if (vodPlayer != null) {
            return vodPlayer.isPlaying();
        }
        return false;
    }

    public void onPlayPaused() {
        hideLoadingView();
        if (playerStateListener != null) {
            playerStateListener.onPlayBuffering();
        }
    }

    /**
     * Milliseconds from the last progress event; 0 right after a start and -1 after the end.
     */
    public int getProgress() {
        return curProgress;
    }

    public AlbumVideoProgressBar getProgressBar() {
        return albumVideoProgressBar;
    }

    public String getVideoUri() {
        return videoUri;
    }

    @Override
    public void stop() {
        // Keeps the last frame, unlike releasePlayer, which clears it.
        stopPlayback(false);
    }

    @Override
    public void enterFullScreen() {
        // Null until the posted runnable in saveFullLayoutParams has built it, and still null if
        // building it failed.
        if (fullParams == null) {
            return;
        }
        setLayoutParams(fullParams);
        // The orientation changes only when this view's own context is an Activity; a wrapped
        // context leaves it as it is.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void exitFullScreen() {
        if (playerParams == null) {
            return;
        }
        setLayoutParams(playerParams);
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void pause() {
        // Needs a player that is actually playing, pausing enabled and no pause already made, so
        // repeated calls fire onPlayStop only once.
        if (vodPlayer != null && vodPlayer.isPlaying() && playerPausedAble && !playerPaused) {
            playerPaused = true;
            albumVideoProgressBar.setPlayState(AlbumVideoProgressBar.PlayState.PAUSE);
            hideLoadingView();
            vodPlayer.pause();
            if (playerStateListener != null) {
                playerStateListener.onPlayStop();
            }
        }
    }

    public boolean isPause() {
        // False whenever pausing is disabled, so togglePlay then always calls start.
        return playerPausedAble && playerPaused;
    }

    /**
     * Resumes a pause made through pause(); in any other state, including while already playing,
     * it calls start, which calls startPlay again.
     */
    public void togglePlay() {
        if (isPause()) {
            resumePlayback();//从暂停恢复播放
        } else {
            start();//开始播放
        }
    }

    /**
     * Release the player resource.
     */
    public void releasePlayer() {
        // The render view is destroyed before the stop; vodPlayer itself stays assigned
        // afterwards.
        if (cloudVideoView != null) {
            cloudVideoView.onDestroy();
        }
        stopPlayback(true);
        if (playerStateListener != null) {
            playerStateListener.onPlayRelease();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // vodPlayer is set in initView during construction, so this releases on every detach.
        if (vodPlayer != null) {
            releasePlayer();
        }
    }

    /**
     * 展示网络错误的view
     */
    public void showFailedView() {
        // The same overlay as onPlayError but without saving a position, so a retry after it seeks
        // to whatever retryPosition still holds, which is 0 unless an earlier error set it.
        hideLoadingView();
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * 缩放模式
     */
    public static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * Optional callbacks, each guarded by a null check: onPlayReady on every stop, onPlayStart
     * when startPlay accepts the address, onPlayResume on the begin event, onPlayBuffering on the
     * prepared event, onPlayStop on pause, onPlayRestored on resume, onPlayFinish at the end and
     * onPlayRelease in releasePlayer.
     */
    public interface PlayerStateListener {

        void onPlayBuffering();

        void onPlayStart();

        void onPlayReady();

        void onPlayResume();

        void onPlayStop();

        void onPlayFinish();

        void onPlayRelease();

        void onPlayRestored();
    }

    /**
     * Receives the stages of the Glide cover load from loadCover: start, the decoded bitmap, or
     * failure with the exception message or null.
     */
    public interface CoverLoadListener {

        void onCoverLoadStart(ImageView coverView);

        void onCoverLoaded(ImageView coverView, Bitmap resource);

        void onCoverLoadFailed(ImageView coverView, String reason);
    }

    public static final int MIN_DISTANCE = 5;// MIN_DISTANCE 移动时的距离
    public static final int VOLUME = 1;
    public static final int LIGHT = 2;
    public static final int PROGRESS = 3; // 调整的参数的类型
    public static final int mThreshold = MIN_DISTANCE; // 移动的最小值
    public static final int MAX_VOLUME = 10;
    public static final int MAX_LIGHT = 2;
    public static final int GESTURE_FLAG = 1; // 触摸事件
    /**
     * Joined onto the external storage path in initView to name the player's cache folder.
     */
    public static final String CACHE_FLODER = "txcache"; // 缓存目录名
}
