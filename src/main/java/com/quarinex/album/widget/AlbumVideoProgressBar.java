/*
 * A video-control overlay that inflates its own layout. It shows and auto-hides the bottom
 * progress panel, the top panel, and the play/pause and lock buttons, and turns drags across the
 * view into a seek, a media volume change or a window brightness change. Options arrive through
 * applyOptions from a Builder, playback commands go to a PlayerControls, and events go out to
 * optional listeners. onInterceptTouchEvent records the start of a gesture (position, volume,
 * brightness) and onTouchEvent reads it. Every show or hide goes through setProgressbarVisibility,
 * which schedules hideRunnable after hideDelay.
 */
package com.quarinex.album.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quarinex.album.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ToastUtil;
import app.media3.AlbumUtils;

import video.player2.PlayerControls;

/**
 * 视频进度条控制组件，包括音量调节、屏幕亮度调节、屏幕横竖切换、进度条控制等功能
 **/
public class AlbumVideoProgressBar extends RelativeLayout {

    /**
     * Seek range in ms (240000 ms, four minutes) that a horizontal drag uses when getMaxProgress
     * returns 0.
     */
    public static final int DEFAULT_MAX_PROGRESS = 240 * 1000;
    /**
     * Length in ms of every slide animation started by translateView.
     */
    public static final int REGULATE_DURATION = 150;
    /**
     * Scales vertical drags: a drag over the full view height changes brightness by 0.9, or volume
     * by 0.9 of the maximum before step rounding.
     */
    public static final float SCALE_FACTOR = 0.9f;
    /**
     * Default for hideDelay, in ms.
     */
    public static final int DEFAULT_HIDE_DELAY = 2 * 1000;
    /**
     * setAudio divides the stream's maximum volume by this to get the step that volumes snap to; a
     * maximum of 30 gives a step of 2.
     */
    public static final int VOLUME_STEPS = 15;

    public View progressbarLayout, topPanel, panelView;
    public SeekBar seekBar;
    public TextView progressTimeText, maxTimeText, titleText, speedProgressText, speedMaxText, leftActionText;
    public View navigationBarSpace;
    public ImageView fullScreenButton, playPauseButton, lockButton;
    public View backButton;
    public AlbumRegulateView audioRegulateView, lightingRegulateView;
    public View audioRegulateLayout, lightingRegulateLayout, speedLayout;
    public View rootView;
    public Drawable playIcon;
    public Drawable pauseIcon;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. Seek bar changes are forwarded
     * only while it is set, so setProgress calls from code cause no seek.
     */
    public boolean seekBarTouching;
    /**
     * When false, a single tap toggles playback instead of showing the controls, the bottom panel
     * never slides in, and the play button is shown only while paused.
     */
    public boolean progressAble;
    public PlayerControls playerManager;
    public boolean pauseAble;
    public boolean speedAble;
    public boolean audioAble;
    public boolean lightnessAble;
    public boolean fullScreen;
    public PlayState playState;
    /**
     * Both values are in ms. progress is the last value passed to setProgress and is the base for
     * a horizontal drag; the drag itself does not change it.
     */
    public int maxProgress;
    public int progress;
    /**
     * Flipped by the lock button; most checks also need showLockAble before it has any effect.
     */
    public boolean locked;
    /**
     * Set once the current gesture has moved past touchSlop, so every later MOVE of that gesture
     * is intercepted without measuring again.
     */
    public boolean touchMoved;

    public OnPanelMultiTouchListener panelListener;
    public OnLockListener lockListener;
    public Context context;
    public float downY, downX;
    /**
     * Window brightness captured at ACTION_DOWN. The window value -1 means follow the system, and
     * setLightness then reads the system setting instead.
     */
    public float initialBrightness;
    public OnFullScreenListener fullScreenListener;
    public OnProgressChangeListener progressChangeListener;
    public OnVisibilityChangeListener visibilityListener;
    public VisibilityInterceptor visibilityInterceptor;
    public boolean showLockAble;
    /**
     * Captured in initRootView. restoreStatusBarColor skips the restore while it is still 0.
     */
    public int statusBarColor;
    public int touchSlop;
    public SeekBar speedSeekBar;
    public boolean statusBarPaddingRemoved;
    /**
     * Delay in ms before the controls hide, changed by setShowMaxTime.
     */
    public int hideDelay = DEFAULT_HIDE_DELAY;
    /**
     * Which effect the current drag has; notifyGestureEnd reads it on ACTION_UP to pick the
     * callback.
     */
    public GestureType gestureType = GestureType.NONE;
    /**
     * Scheduled with postDelayed. It is removed before each new show, when seek bar tracking
     * starts, and on detach.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setProgressbarVisibility(View.GONE);
        }
    };
    public OnGestureChangeListener gestureListener;
    /**
     * STREAM_MUSIC volume captured at ACTION_DOWN. setAudio adds each drag offset to it, so
     * offsets do not accumulate across MOVE events.
     */
    public int initialVolume;
    /**
     * -1 means this gesture has made no horizontal seek; otherwise it holds the target in ms that
     * ACTION_UP applies.
     */
    public int seekTargetProgress;
    /**
     * -1 means not yet decided, 0 means horizontal (seek) and 1 means vertical (volume or
     * brightness). It is fixed by the first MOVE that onTouchEvent handles.
     */
    public int gestureDirection;

    /**
     * Attached to panelView. Taps are counted and delivered after a short delay, so a double tap
     * never also produces a single-tap action.
     */
    public MultiClickTouchListener touchListener = new MultiClickTouchListener() {

        @Override
        public void onClicks(View v, MotionEvent event, int count) {
            // panelListener hears every tap count, including counts above two that the switch
            // ignores, before the built-in handling runs.
            if (panelListener != null) {
                panelListener.onPanelMultiTouch(v, event, count);
            }

            switch (count) {
                case 1:
                    // Without the progress panel, a single tap only toggles playback. With it, a
                    // single tap hides the controls when either button is visible and shows them
                    // otherwise.
                    if (!progressAble) {
                        togglePlayPause();
                    } else if (playPauseButton.getVisibility() == VISIBLE || lockButton.getVisibility() == VISIBLE) {
                        setProgressbarVisibility(GONE);
                    } else {
                        setProgressbarVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    togglePlayPause();
                    break;
                default:
                    break;
            }
        }
    };

    public AlbumVideoProgressBar(Context context) {
        this(context, null);
    }

    public AlbumVideoProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Loads the default icons, which applyOptions may replace with drawables from the Builder,
     * then reads the touch slop and inflates and wires the layout.
     */
    public AlbumVideoProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (playIcon == null) {
            playIcon = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_play_icon);
        }
        if (pauseIcon == null) {
            pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.album_video_progress_bar_pause_icon);
        }
        // Scaled touch slop in px. A move farther than this from the down point makes
        // onInterceptTouchEvent take over the gesture.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initViews();
    }

    /**
     * Hides the volume, brightness and seek overlays. onTouchEvent calls it on ACTION_UP and on
     * every action other than MOVE.
     */
    private void hideRegulateViews() {
        audioRegulateLayout.setVisibility(GONE);
        lightingRegulateLayout.setVisibility(GONE);
        speedLayout.setVisibility(GONE);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Clickable means super.onTouchEvent returns true, so this view keeps receiving the MOVE
        // and UP events of a gesture that reached it.
        setClickable(true);
        // Inflates getLayout() with this view as parent. An overriding layout must contain every
        // id looked up below, because most later methods use these fields without null checks.
        View v = LayoutInflater.from(getContext()).inflate(getLayout(), this);
        progressbarLayout = v.findViewById(R.id.ll_progressbar);
        fullScreenButton = v.findViewById(R.id.iv_change_full_screen);
        seekBar = v.findViewById(R.id.seekbar);
        progressTimeText = v.findViewById(R.id.tv_progress_time);
        maxTimeText = v.findViewById(R.id.tv_max_time);
        playPauseButton = v.findViewById(R.id.iv_progress_bar_control);
        panelView = v.findViewById(R.id.ll_panel);
        lockButton = v.findViewById(R.id.iv_lock);
        topPanel = v.findViewById(R.id.ll_top);
        backButton = v.findViewById(R.id.iv_back);
        titleText = v.findViewById(R.id.tv_title);
        speedLayout = v.findViewById(R.id.cl_speed);
        speedSeekBar = v.findViewById(R.id.speed_seekbar);
        speedProgressText = v.findViewById(R.id.tv_speed_progress);
        speedMaxText = v.findViewById(R.id.tv_speed_max_progress);
        navigationBarSpace = v.findViewById(R.id.space_navigation_bar);
        leftActionText = v.findViewById(R.id.tv_left_action);

        audioRegulateLayout = v.findViewById(R.id.ll_regulate_audio);
        lightingRegulateLayout = v.findViewById(R.id.ll_regulate_lighting);
        audioRegulateView = v.findViewById(R.id.tv_regulate_audio);
        lightingRegulateView = v.findViewById(R.id.tv_regulate_lighting);

        int statusBarHeight = 0;
        // Status bar height comes from the platform dimen resource found by name; it stays 0 when
        // the resource is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int navigationBarHeight = 0;
        // Navigation bar height is looked up only when AlbumUtils.hasNavigationBar reports a
        // navigation bar.
        if (AlbumUtils.hasNavigationBar(context)) {
            int navResId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (navResId > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(navResId);
            }
        }
        // Pads the top panel down by the status bar height, so its title and back button sit below
        // a status bar drawn over the content.
        if (statusBarHeight != 0 && !statusBarPaddingRemoved) {
            topPanel.setPadding(0, statusBarHeight, 0, 0);
        }
        // The spacer reserves room for the navigation bar. hideSystemUi and enterFullScreen make
        // it INVISIBLE so it keeps its space, and restoreSystemUi makes it GONE.
        if (navigationBarHeight != 0) {
            ViewGroup.LayoutParams lp = navigationBarSpace.getLayoutParams();
            lp.width = navigationBarHeight;
            navigationBarSpace.setLayoutParams(lp);
        }
        // The hook runs after every view field is set but before listeners are bound and before
        // rootView is looked up.
        onViewInflated(v);
        bindListeners();
        initRootView();
    }

    /**
     * Empty hook that subclasses can override to find extra views in the inflated layout.
     */
    public void onViewInflated(View view) {
    }

    /**
     * Called on every ACTION_DOWN so that direction, seek target and gesture type start fresh for
     * each gesture.
     */
    private void resetGesture() {
        gestureDirection = -1;
        seekTargetProgress = -1;
        gestureType = GestureType.NONE;
    }

    /**
     * NORMAL shows the album_full_screen drawable and FULL shows album_normal_screen. Returns this
     * so calls can be chained.
     */
    private AlbumVideoProgressBar updateFullScreenIcon(ScreenMode screenMode) {
        fullScreenButton.setImageResource(screenMode == ScreenMode.NORMAL ? R.drawable.album_full_screen : R.drawable.album_normal_screen);
        return this;
    }

    /**
     * Does nothing unless speedAble is set. The first call in a drag finds the overlay hidden,
     * slides the other controls out and shows the overlay; later calls only update the seek bar
     * and the time text.
     */
    private void showSpeedProgress(int progress) {
        if (!speedAble) return;
        gestureType = GestureType.PROGRESS;
        if (speedLayout.getVisibility() != VISIBLE) {
            slideFromBottom(progressbarLayout, GONE);
            slideFromLeft(lockButton, GONE);
            slideFromTop(topPanel, GONE);
            playPauseButton.setVisibility(GONE);
            speedLayout.setVisibility(VISIBLE);
        }
        speedSeekBar.setProgress(progress);
        // Formats as mm:ss with minutes not wrapped: 150000 ms gives 150 s, shown as "02:30", and
        // 3700000 ms gives "61:40".
        int sec = progress / 1000;
        speedProgressText.setText(String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60));
    }

    /**
     * 初始化rootView，并记录当前状态栏颜色
     */
    public void initRootView() {
        // Brings the icon in line with fullScreen, which is false during construction until
        // applyOptions changes it.
        updateFullScreenIcon(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);
        // The lookup is posted so it runs after the current message. rootView stays null until
        // then, and the system UI methods do nothing while it is null.
        post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    // rootView is the first child of the activity's content frame and is the view
                    // that receives the system UI flags.
                    rootView = ((ViewGroup) (((Activity) context).findViewById(android.R.id.content))).getChildAt(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The captured color is what restoreStatusBarColor puts back after
                        // clearStatusBarColor made the status bar transparent.
                        statusBarColor = ((Activity) context).getWindow().getStatusBarColor();
                    }
                }
            }
        });
    }

    /**
     * 绑定监听器
     */
    public void bindListeners() {
        // locked changes before setProgressbarVisibility runs, so that call sees the new state.
        // While locked with showLockAble set, the visibility interceptor is bypassed and a show
        // reveals only the lock button.
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!locked) {
                    locked = true;
                    setLockStatus(LockState.LOCKED);
                    setProgressbarVisibility(GONE);
                    if (lockListener != null) {
                        lockListener.onLocked();
                    }
                } else {
                    locked = false;
                    setLockStatus(LockState.UNLOCKED);
                    setProgressbarVisibility(VISIBLE);
                    if (lockListener != null) {
                        lockListener.onUnlocked();
                    }
                }
            }
        });
        panelView.setOnTouchListener(touchListener);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });
        // Each forwarded change also updates the time text and starts the player if it was stopped
        // or paused.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarTouching && progressChangeListener != null) {
                    progressChangeListener.onProgressChanged(seekBar, progress, fromUser);
                    setProgressTime(progress);
                    if (playerManager != null && !playerManager.isPlaying()) {
                        playerManager.start();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the controls stay up while the thumb is dragged.
                // onStopTrackingTouch shows them again, which schedules a new hide.
                seekBarTouching = true;
                if (progressChangeListener != null) {
                    progressChangeListener.onStartTrackingTouch(seekBar);
                }
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTouching = false;
                if (progressChangeListener != null) {
                    progressChangeListener.onStopTrackingTouch(seekBar);
                }
                setProgressbarVisibility(VISIBLE);
            }
        });
        // Shows the controls first, which restarts the hide timer, then switches mode based on the
        // current fullScreen flag.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressbarVisibility(VISIBLE);
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        // Calls exitFullScreen even when not in full screen, then reports the back press to
        // gestureListener.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullScreen();
                if (gestureListener != null) {
                    gestureListener.onBackPressed();
                }
            }
        });
    }

    /**
     * 应用配置
     */
    public AlbumVideoProgressBar applyOptions(AlbumVideoProgressBar.Builder builder) {
        // With progressAble set, pauseAble is forced to true and togglePlayPause pauses. Without
        // it, togglePlayPause's pause condition fails and it calls stop.
        playerManager = builder.playerManager;
        progressAble = builder.progressAble;
        pauseAble = progressAble ? true : builder.pauseAble;
        speedAble = builder.speedAble;
        audioAble = builder.audioAble;
        lightnessAble = builder.lightnessAble;
        fullScreen = builder.fullScreen;
        updateFullScreenIcon(fullScreen ? ScreenMode.FULL : ScreenMode.NORMAL);

        // A null Builder drawable keeps the current icon.
        if (builder.playDrawable != null) {
            playIcon = builder.playDrawable;
        }
        if (builder.pauseDrawable != null) {
            pauseIcon = builder.pauseDrawable;
        }

        // Runs after the icons are replaced, so the play icon shown is the configured one.
        setPlayState(PlayState.PAUSE);
        return this;
    }

    /**
     * 切换全屏监听器
     */
    public AlbumVideoProgressBar setFullScreenListener(OnFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        // The full screen button is hidden when the listener is null.
        fullScreenButton.setVisibility(fullScreenListener == null ? GONE : VISIBLE);
        return this;
    }

    /**
     * 显示拦截，自定义主动显示逻辑
     */
    public AlbumVideoProgressBar setVisibilityInterceptor(VisibilityInterceptor interceptor) {
        this.visibilityInterceptor = interceptor;
        return this;
    }

    /**
     * 进度改变监听器
     */
    public AlbumVideoProgressBar setProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
        return this;
    }

    /**
     * 显示隐藏监听器
     */
    public AlbumVideoProgressBar setVisibilityListener(OnVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
        return this;
    }

    /**
     * 播放状态
     */
    public AlbumVideoProgressBar setPlayState(PlayState playState) {
        // The PAUSE state shows playIcon and PLAYING shows pauseIcon. When progressAble is set,
        // only the icon changes here and setProgressbarVisibility controls the button's
        // visibility.
        this.playState = playState;
        if (playState == PlayState.PAUSE) {
            if (!progressAble) {
                playPauseButton.setVisibility(VISIBLE);
            }
            playPauseButton.setImageDrawable(playIcon);
        } else {
            if (!progressAble) {
                playPauseButton.setVisibility(GONE);
            }
            playPauseButton.setImageDrawable(pauseIcon);
        }
        return this;
    }

    /**
     * 自定义进度条样式
     */
    public void setSeekBarDrawables(Drawable thumb, Drawable progress) {
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
        if (progress != null) {
            seekBar.setProgressDrawable(progress);
        }
    }

    /**
     * 移除状态栏空白
     */
    public void removeStatusBarPadding() {
        // Setting the flag makes initViews skip the top padding; the padding applied already is
        // cleared here.
        statusBarPaddingRemoved = true;
        if (topPanel.getPaddingTop() > 0) {
            topPanel.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 恢复状态栏颜色
     */
    public void restoreStatusBarColor() {
        // Skips the restore when no color was captured, for example before the posted lookup in
        // initRootView has run.
        if (context instanceof Activity && statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * 恢复系统UI
     */
    public void restoreSystemUi() {
        navigationBarSpace.setVisibility(GONE);
        if (rootView != null) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 隐藏系统UI
     */
    public void hideSystemUi() {
        // Does nothing until rootView is found. When unlocked, the layout flags let content extend
        // under the system bars and request a light navigation bar, but no bar is hidden. When
        // locked, the full immersive flags hide both bars.
        if (rootView != null) {
            if (!locked) {
                navigationBarSpace.setVisibility(INVISIBLE);
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                applyImmersiveFlags();
            }
        }
    }

    /**
     * 清除状态栏颜色
     */
    public void clearStatusBarColor() {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        // The player switches first and the listener is told last, after the icon, the status bar
        // color and the top panel are updated. The top panel appears here without animation.
        navigationBarSpace.setVisibility(INVISIBLE);
        if (playerManager != null) {
            playerManager.enterFullScreen();
        }
        fullScreen = true;
        updateFullScreenIcon(ScreenMode.FULL);
        clearStatusBarColor();
        topPanel.setVisibility(VISIBLE);
        if (fullScreenListener != null) {
            fullScreenListener.onEnterFullScreen();
        }
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        if (playerManager != null) {
            playerManager.exitFullScreen();
        }
        // Leaving full screen releases the lock, since the lock button is only slid in while
        // fullScreen is set.
        if (showLockAble && locked) {
            locked = false;
            setLockStatus(LockState.UNLOCKED);
        }
        fullScreen = false;
        updateFullScreenIcon(ScreenMode.NORMAL);
        restoreStatusBarColor();
        restoreSystemUi();
        topPanel.setVisibility(GONE);
        if (fullScreenListener != null) {
            fullScreenListener.onExitFullScreen();
        }
    }

    /**
     * 从下方滑动
     */
    public static void slideFromBottom(View view, int visibility) {
        // Deltas are fractions of the view's own size. Showing moves from one height below into
        // place; hiding moves from place to one height below.
        if (visibility == VISIBLE) {
            translateView(view, visibility, 0, 0, 1, 0);
        } else {
            translateView(view, visibility, 0, 0, 0, 1);
        }
    }

    /**
     * 从左侧滑动
     */
    public static void slideFromLeft(View view, int visibility) {
        // Showing starts one width to the left; hiding ends one width to the left.
        if (visibility == VISIBLE) {
            translateView(view, visibility, -1, 0, 0, 0);
        } else {
            translateView(view, visibility, 0, -1, 0, 0);
        }
    }

    /**
     * 从右侧滑动
     */
    public static void slideFromRight(View view, int visibility) {
        // Same as slideFromLeft but off the right edge, with a delta of +1 width.
        if (visibility == VISIBLE) {
            translateView(view, visibility, 1, 0, 0, 0);
        } else {
            translateView(view, visibility, 0, 1, 0, 0);
        }
    }

    /**
     * 从顶部滑动
     */
    public static void slideFromTop(View view, int visibility) {
        // Showing starts one height above; hiding ends one height above.
        if (visibility == VISIBLE) {
            translateView(view, visibility, 0, 0, -1, 0);
        } else {
            translateView(view, visibility, 0, 0, 0, -1);
        }
    }

    /**
     * 平移动画，结束后设置可见性
     */
    public static void translateView(final View view, final int visibility, float fromXDelta, float toXDelta,
                                     float fromYDelta, float toYDelta) {
        // Returns early when the view already has the target visibility. Visibility changes only
        // when the animation ends, so a call made while an animation runs still sees the old value
        // and starts another.
        if (view.getVisibility() == visibility) return;
        Animation aa = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        aa.setDuration(REGULATE_DURATION);
        // fillAfter holds the end position until onAnimationEnd applies the visibility.
        aa.setFillAfter(true);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the held transform before the visibility changes, so the view is at its
                // layout position the next time it is shown.
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(aa);
    }

    /**
     * The controls are shown even when the call returns early because the view is locked or has no
     * player. The icon is updated right away, without waiting for the player to report a state
     * change.
     */
    private void togglePlayPause() {
        setProgressbarVisibility(VISIBLE);
        if (showLockAble && locked) return;
        if (playerManager == null) return;
        if (playerManager.isPlaying()) {
            if (progressAble && pauseAble) {
                playerManager.pause();
            } else {
                playerManager.stop();
            }
            setPlayState(PlayState.PAUSE);
        } else {
            playerManager.start();
            setPlayState(PlayState.PLAYING);
        }
    }

    /**
     * Sets the lock icon and shows a toast saying the screen is locked or unlocked.
     */
    private void setLockStatus(LockState state) {
        if (state == LockState.LOCKED) {
            lockButton.setImageResource(R.drawable.album_progress_locked);
            ToastUtil.show(context, "已锁定屏幕");
        } else {
            lockButton.setImageResource(R.drawable.album_progress_unlocked);
            ToastUtil.show(context, "已解锁屏幕");
        }
    }

    /**
     * Same mm:ss format as showSpeedProgress; 65000 ms gives "01:05".
     */
    private void setProgressTime(int progress) {
        if (progressTimeText != null) {
            int sec = progress / 1000;
            progressTimeText.setText(String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60));
        }
    }

    /**
     * GestureType.NONE matches no case, so a tap or an ignored drag produces no callback.
     */
    private void notifyGestureEnd() {
        if (gestureListener != null) {
            switch (gestureType) {
                case AUDIO:
                    gestureListener.onAudioEnd();
                    break;
                case PROGRESS:
                    gestureListener.onProgressEnd();
                    break;
                case LIGHTING:
                    gestureListener.onLightingEnd();
                    break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending hide and the pending tap callback so that neither runs after the view
        // is detached.
        removeCallbacks(hideRunnable);
        touchListener.cancelPendingClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only MOVE can intercept; DOWN and every other action fall through to super, so the child
        // buttons, seek bar and panel still receive taps.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resets the per-gesture state, then records the down point plus brightness and
                // volume as the bases for later offsets. If reading them throws, the previous
                // bases stay.
                resetGesture();
                downY = event.getY();
                downX = event.getX();
                if (context instanceof Activity) {
                    try {
                        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
                        initialBrightness = attributes.screenBrightness;
                        AudioManager systemService = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        initialVolume = systemService.getStreamVolume(AudioManager.STREAM_MUSIC);
                    } catch (Exception e) {
                    }
                }
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动超过触摸阈值后拦截事件，交给自身处理手势
                if (touchMoved || Math.sqrt(Math.pow(event.getX() - downX, 2) + Math.pow(event.getY() - downY, 2)) > touchSlop) {
                    // The distance is Euclidean. With a slop of 24 px, a move of (15, 20) is 25 px
                    // and is intercepted. From then on, the gesture's events go to onTouchEvent.
                    touchMoved = true;
                    return true;
                }
                break;
            default:
                // UP, CANCEL and any other action clear the flag for the next gesture.
                touchMoved = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While locked, every event only shows the lock button (see setProgressbarVisibility) and
        // restarts the hide timer; no drag is handled.
        if (showLockAble && locked) {
            setProgressbarVisibility(VISIBLE);
        } else {
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The seek is applied once, on ACTION_UP, through the progress listener with
                    // fromUser true, as if the seek bar had been dragged. It needs speedAble, a
                    // player and a listener.
                    if (speedAble && seekTargetProgress != -1 && playerManager != null && progressChangeListener != null) {
                        progressChangeListener.onProgressChanged(seekBar, seekTargetProgress, true);
                        setProgressTime(seekTargetProgress);
                        if (!playerManager.isPlaying()) {
                            playerManager.start();
                        }
                    }
                    // The overlays are hidden on every UP; the end callback fires only if a drag
                    // chose a gesture type.
                    hideRegulateViews();
                    notifyGestureEnd();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = e.getY();
                    // Horizontal only when |dx| exceeds 1.5 times |dy|. dx 30 and dy 15 give 30 >
                    // 22.5, so horizontal; dx 30 and dy 25 give 30 > 37.5 is false, so vertical.
                    if (gestureDirection == -1) {
                        gestureDirection = Math.abs(e.getX() - downX) > Math.abs(currentY - downY) * 1.5F ? 0 : 1;
                    }
                    if (gestureDirection == 0) {
                        int max = getMaxProgress() == 0 ? DEFAULT_MAX_PROGRESS : getMaxProgress();
                        // The drag maps the full view width to the whole duration and adds it to
                        // the last value given to setProgress. The result is clamped between 0 and
                        // max. For example, with progress 30000, max 240000, width 1080
                        // and a 540 px drag right, the target is 30000 + 240000 * 0.5 = 150000 ms.
                        // With no max set, the default duration is used as the upper bound.
                        seekTargetProgress = (int) Math.min(Math.max(progress + max * (e.getX() - downX) / getMeasuredWidth(), 0.0F), max);
                        showSpeedProgress(seekTargetProgress);
                    } else if (gestureDirection == 1) {
                        // The down point picks the control: the right half sets volume and the
                        // left half sets brightness. Dragging up gives a positive offset, so on a
                        // 1000 px view a 500 px drag up gives 0.5 * 0.9 = 0.45.
                        if (downX > getMeasuredWidth() / 2) {
                            setAudio((downY - currentY) / getMeasuredHeight() * SCALE_FACTOR);
                        } else {
                            setLightness((downY - currentY) / getMeasuredHeight() * SCALE_FACTOR);
                        }
                    }
                    break;
                default:
                    // Other actions, such as CANCEL, hide the overlays without reporting a gesture
                    // end.
                    hideRegulateViews();
                    break;
            }
        }
        // Because the view is clickable, super returns true and the rest of the gesture keeps
        // arriving here.
        return super.onTouchEvent(e);
    }

    /**
     * Returns without effect unless audioAble is set and the context is an Activity.
     */
    private void setAudio(float progress) {
        if (!(audioAble && context instanceof Activity)) return;
        gestureType = GestureType.AUDIO;
        AudioManager streamManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = streamManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = streamManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int step = maxVolume / VOLUME_STEPS;
        // Clamps the start volume plus the offset to 0..max, then rounds down to a step. With max
        // 30, step 2, start 10 and offset 0.45: 10 + 13.5 = 23.5, and 23.5 / 2 = 11.75 truncates
        // to 11, giving volume 22.
        int rawVolume = (int) (Math.max(0, Math.min(maxVolume, initialVolume + (progress * maxVolume))) / step) * step;
        audioRegulateView.setProgress(rawVolume, maxVolume);
        audioRegulateLayout.setVisibility(VISIBLE);
        // The stream is written only when the level changes, and FLAG_PLAY_SOUND plays the
        // feedback sound on each change.
        if (rawVolume != currentVolume) {
            streamManager.setStreamVolume(AudioManager.STREAM_MUSIC, rawVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Changes only this window's brightness, not the system setting. It needs lightnessAble and an
     * Activity context.
     */
    private void setLightness(float progress) {
        if (!(lightnessAble && context instanceof Activity)) return;
        gestureType = GestureType.LIGHTING;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        // -1 means the window follows the system. The system value (0..255) is scaled to 0..1 and
        // stored, so it is read once per gesture.
        if (initialBrightness == -1.0F) {
            try {
                initialBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0F;
            } catch (Settings.SettingNotFoundException e) {
                initialBrightness = attributes.screenBrightness;
            }
        }
        // Clamped to 0.1..1.0. A start of 0.5 with offset 0.45 gives 0.95, shown as (int)(15 *
        // 0.95) = 14 of 15. A full drag down, 0.5 - 0.9, clamps to 0.1 and shows 1 of 15.
        attributes.screenBrightness = initialBrightness + progress;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.1F) {
            attributes.screenBrightness = 0.1F;
        }
        lightingRegulateView.setProgress((int) (15 * attributes.screenBrightness), 15);
        lightingRegulateLayout.setVisibility(VISIBLE);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /**
     * 左侧按钮点击监听
     */
    public void setLeftActionClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so an existing listener stays attached.
        if (listener != null) {
            leftActionText.setOnClickListener(listener);
        }
    }

    /**
     * 左侧按钮文本
     */
    public void setLeftActionText(@StringRes int textResId) {
        // A resource id of 0 is ignored and the current text stays.
        if (textResId != 0) {
            leftActionText.setText(textResId);
        }
    }

    /**
     * 左侧按钮文本
     */
    public void setLeftActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftActionText.setText(text);
        }
    }

    /**
     * 左侧按钮显示隐藏
     */
    public void setLeftActionVisibility(int visibility) {
        leftActionText.setVisibility(visibility);
    }

    /**
     * 获取最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * 获取进度条面板
     */
    public View getProgressbarLayout() {
        return progressbarLayout;
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 布局文件
     */
    public int getLayout() {
        return R.layout.album_video_progress_bar;
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Both seek bars share the range in ms, and both time labels show it: 240000 gives
        // "04:00". A value of 0 makes horizontal drags use DEFAULT_MAX_PROGRESS.
        if (seekBar != null) {
            seekBar.setMax(maxProgress);
        }
        if (speedSeekBar != null) {
            speedSeekBar.setMax(maxProgress);
        }
        this.maxProgress = maxProgress;
        int sec0 = maxProgress / 1000;
        String text = String.format(Locale.CHINA, "%02d:%02d", sec0 / 60, sec0 % 60);
        if (maxTimeText != null) {
            maxTimeText.setText(text);
        }
        if (speedMaxText != null) {
            speedMaxText.setText(text);
        }
    }

    /**
     * 手势监听器
     */
    public void setOnGestureChangeListener(OnGestureChangeListener listener) {
        gestureListener = listener;
    }

    /**
     * 锁屏监听
     */
    public void setOnLockListener(OnLockListener listener) {
        lockListener = listener;
    }

    /**
     * 面板多次点击监听
     */
    public void setOnPanelMultiTouchListener(OnPanelMultiTouchListener listener) {
        panelListener = listener;
    }

    /**
     * 设置默认进度
     */
    public void setProgress(int progress) {
        // The stored value is the base of the next horizontal drag. The seek bar change is not
        // forwarded to the listener because seekBarTouching is false.
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
        this.progress = progress;
        setProgressTime(progress);
    }

    /**
     * 主动显示隐藏
     */
    public void setProgressbarVisibility(int visibility) {
        // The interceptor is consulted unless the view is locked with locking enabled. If it takes
        // the request, all normal handling is skipped, but a hide request is posted again after
        // hideDelay and so is offered to the interceptor again.
        if (!(showLockAble && locked) && visibilityInterceptor != null && visibilityInterceptor.shouldInterceptVisibility(visibility)) {
            if (visibility != VISIBLE) {
                postDelayed(hideRunnable, hideDelay);
            }
            return;
        }

        if (visibility == VISIBLE) {
            if (visibilityListener != null) {
                visibilityListener.onShow();
            }
            if (fullScreen) {
                hideSystemUi();
            }
            // Removing the pending hide before posting keeps a single hide scheduled, counted from
            // the latest show.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, hideDelay);
        } else {
            if (visibilityListener != null) {
                visibilityListener.onHide();
            }
            if (fullScreen) {
                applyImmersiveFlags();
            }
        }

        // The lock button slides in and out only in full screen.
        if (fullScreen && showLockAble) {
            slideFromLeft(lockButton, visibility);
        }

        // A show while locked reveals only the lock button. A hide always hides every control; the
        // play button changes without animation.
        if (!showLockAble || !locked || visibility != VISIBLE) {
            if (fullScreen) {
                slideFromTop(topPanel, visibility);
            }
            if (progressAble) {
                slideFromBottom(progressbarLayout, visibility);
            }
            playPauseButton.setVisibility(visibility);
        }
    }

    /**
     * 设置可锁屏
     */
    public void setShowLockAble(boolean showLockAble) {
        // Resets locked. Enabling shows the controls (the lock button appears only in full
        // screen); disabling slides a visible lock button out.
        this.showLockAble = showLockAble;
        this.locked = false;
        if (showLockAble) {
            setProgressbarVisibility(VISIBLE);
        } else if (lockButton.getVisibility() == VISIBLE) {
            slideFromLeft(lockButton, GONE);
        }
    }

    /**
     * 设置显示时长
     */
    public void setShowMaxTime(int showMaxTime) {
        // Takes effect at the next scheduled hide; a hide that is already pending keeps its old
        // delay.
        this.hideDelay = showMaxTime;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * 沉浸式隐藏导航栏
     */
    public void applyStickyImmersive() {
        // Hides the navigation bar but leaves the status bar shown; nothing happens while rootView
        // is null.
        if (rootView != null) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 沉浸式隐藏导航栏和状态栏
     */
    public void applyImmersiveFlags() {
        // Hides both bars. setProgressbarVisibility uses it when controls hide in full screen, and
        // hideSystemUi uses it while locked.
        if (rootView != null) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Called by the lock button after the state, icon and controls have been updated.
     */
    public interface OnLockListener {
        void onUnlocked();

        void onLocked();
    }

    /**
     * onProgressChanged is called during seek bar drags and once more at the end of a horizontal
     * drag on the view, with fromUser true.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface OnFullScreenListener {
        void onExitFullScreen();

        void onEnterFullScreen();
    }

    public interface OnVisibilityChangeListener {
        void onHide();

        void onShow();
    }

    /**
     * The three end callbacks match the gesture type of the drag that just ended. onBackPressed
     * comes from the back button after exitFullScreen.
     */
    public interface OnGestureChangeListener {
        void onLightingEnd();

        void onAudioEnd();

        void onBackPressed();

        void onProgressEnd();
    }

    public interface OnPanelMultiTouchListener {
        void onPanelMultiTouch(View v, MotionEvent event, int count);
    }

    /**
     * Returning true takes over the request, so the controls are neither shown nor hidden by this
     * view.
     */
    public interface VisibilityInterceptor {
        boolean shouldInterceptVisibility(int visibility);
    }

    public enum PlayState {
        PLAYING, PAUSE
    }

    public enum ScreenMode {
        NORMAL, FULL
    }

    /**
     * Set by showSpeedProgress, setAudio and setLightness; NONE means the drag changed nothing.
     */
    public enum GestureType {
        NONE, AUDIO, LIGHTING, PROGRESS
    }

    public enum LockState {
        UNLOCKED, LOCKED
    }

    /**
     * Options copied by applyOptions. Unset booleans are false, and null drawables keep the
     * default icons.
     */
    public static class Builder {

        public boolean progressAble;
        public boolean pauseAble;
        public Drawable pauseDrawable;
        public Drawable playDrawable;
        public boolean fullScreen;
        public boolean lightnessAble;
        public boolean audioAble;
        public PlayerControls playerManager;
        public boolean speedAble;

        public PlayerControls getPlayerManager() {
            return playerManager;
        }

        public AlbumVideoProgressBar.Builder setPlayerManager(PlayerControls playerManager) {
            this.playerManager = playerManager;
            return this;
        }

        public boolean isProgressAble() {
            return progressAble;
        }

        public AlbumVideoProgressBar.Builder setProgressAble(boolean progressAble) {
            this.progressAble = progressAble;
            return this;
        }

        public boolean isPauseAble() {
            return pauseAble;
        }

        public AlbumVideoProgressBar.Builder setPauseAble(boolean pauseAble) {
            this.pauseAble = pauseAble;
            return this;
        }

        public boolean isSpeedAble() {
            return speedAble;
        }

        public Builder setSpeedAble(boolean speedAble) {
            this.speedAble = speedAble;
            return this;
        }

        public boolean isChangeAudioAble() {
            return audioAble;
        }

        public AlbumVideoProgressBar.Builder setChangeAudioAble(boolean changeAudioAble) {
            this.audioAble = changeAudioAble;
            return this;
        }

        public boolean isChangeLightAble() {
            return lightnessAble;
        }

        public AlbumVideoProgressBar.Builder setChangeLightAble(boolean lightnessAble) {
            this.lightnessAble = lightnessAble;
            return this;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }

        public AlbumVideoProgressBar.Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Drawable getPlayDrawable() {
            return playDrawable;
        }

        public AlbumVideoProgressBar.Builder setPlayDrawable(Drawable playDrawable) {
            this.playDrawable = playDrawable;
            return this;
        }

        public Drawable getPauseDrawble() {
            return pauseDrawable;
        }

        public AlbumVideoProgressBar.Builder setPauseDrawable(Drawable pauseDrawable) {
            this.pauseDrawable = pauseDrawable;
            return this;
        }
    }

    /**
     * 统计短时间内的连续点击次数，最后一次抬起后延迟回调
     */
    public abstract class MultiClickTouchListener implements OnTouchListener {

        /**
         * Maximum gap in ms between taps counted as one burst, and the delay before the count is
         * delivered.
         */
        private static final int DOUBLE_CLICK_INTERVAL = 400;

        public long lastTouchTime = 0;
        public AtomicInteger clickCount = new AtomicInteger(0);
        public Runnable pendingClick = null;

        public abstract void onClicks(View v, MotionEvent event, int count);

        public void cancelPendingClick() {
            if (pendingClick != null) {
                removeCallbacks(pendingClick);
                pendingClick = null;
            }
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Each ACTION_UP bumps the count and replaces the pending delivery, so only the
                // last tap's runnable fires. Taps 300 ms apart deliver 2, 400 ms after the second
                // tap; a gap over 400 ms delivers 1 and resets the count first.
                final long time = lastTouchTime = System.currentTimeMillis();
                clickCount.incrementAndGet();

                cancelPendingClick();
                pendingClick = new Runnable() {
                    @Override
                    public void run() {
                        // Also skips a runnable that was superseded but had already been dequeued.
                        if (time != lastTouchTime) {
                            return;
                        }
                        // The count reset happens after delivery, so the next tap starts a new
                        // burst at 1.
                        MultiClickTouchListener.this.onClicks(v, event, clickCount.get());
                        clickCount.set(0);
                    }
                };

                postDelayed(pendingClick, getClickInterval());
            }
            // Consuming every event keeps the whole gesture on panelView, unless the parent
            // intercepts it after movement past the slop.
            return true;
        }

        /**
         * Overridable tap window; it sets both the burst gap and the delivery delay.
         */
        public int getClickInterval() {
            return DOUBLE_CLICK_INTERVAL;
        }
    }

}
