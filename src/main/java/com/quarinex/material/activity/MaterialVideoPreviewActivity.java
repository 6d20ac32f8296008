/*
 * Plays one video edge to edge from the video_url and cover_url intent extras, and closes at once
 * with a toast when the URL is empty. onCreate keeps the screen on, lays the content out under the
 * status bar, then wires up the player's progress bar. The lock state is stored in locked, and
 * show/hide events slide the top bar in and out. Entering or leaving full screen hides or restores
 * the top bar and toggles the lock button. finish() leaves full screen first, and onDestroy
 * releases the player.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quarinex.album.widget.AlbumVideoProgressBar;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.material.R;
import com.quarinex.monitor.Monitor;
import com.quarinex.universalmedia.video.ui.KWVideoPlayerView;

import app.util.ToastUtil;

import router.RoutePath;

/**
 * 类描述：视频预览
 */
@RoutePath(path = "mateial_video_preview")
public class MaterialVideoPreviewActivity extends BSBaseActivity {

    public static final String VIDEO_URL_KEY = "video_url";
    public static final String COVER_URL_KEY = "cover_url";

    public KWVideoPlayerView videoPlayer;
    public View backButton;
    public View topBar;

    public View contentView;

    @Override
    public int getLayoutId() {
        return R.layout.material_video_preview_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake while this window is shown, so the display timeout does not cut
        // into playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Order matters: initView assigns videoPlayer and topBar, and both the listeners and
        // initData use them.
        initView();
        initProgressListeners();
        initData();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    private void initProgressListeners() {
        // Copies the progress bar's lock state into locked, so onShow can tell whether the top bar
        // may come back.
        videoPlayer.getProgressBar().setOnLockListener(new AlbumVideoProgressBar.OnLockListener() {
            @Override
            public void onUnlocked() {
                locked = false;
            }

            @Override
            public void onLocked() {
                locked = true;
            }
        });
        videoPlayer.getProgressBar().setVisibilityListener(new AlbumVideoProgressBar.OnVisibilityChangeListener() {
            @Override
            public void onHide() {
                AlbumVideoProgressBar.slideFromTop(topBar, View.GONE);
            }

            @Override
            public void onShow() {
                // While locked, the top bar stays hidden even when the progress bar reappears, but
                // it still slides out on hide.
                if (!locked) {
                    AlbumVideoProgressBar.slideFromTop(topBar, View.VISIBLE);
                }
            }
        });
        videoPlayer.getProgressBar().setFullScreenListener(new AlbumVideoProgressBar.OnFullScreenListener() {
            @Override
            public void onExitFullScreen() {
                // Leaving full screen brings back the top bar, hides the lock button and reapplies
                // the system UI flags.
                showControls();
            }

            @Override
            public void onEnterFullScreen() {
                hideControls();
            }
        });
    }


    private void hideControls() {
        topBar.setVisibility(View.GONE);
        videoPlayer.getProgressBar().setShowLockAble(true);
    }

    private void showControls() {
        topBar.setVisibility(View.VISIBLE);
        videoPlayer.getProgressBar().setShowLockAble(false);
        applyFullscreenFlags();
    }

    /**
     * True while the progress bar is locked; only the lock listener writes it.
     */
    public boolean locked;

    private void initData() {
        String videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY);
        String videoCoverUrl = getIntent().getStringExtra(COVER_URL_KEY);
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showToast(this, "视频地址不能为空");
            // super.finish() skips this class's override, so this early exit runs no full-screen
            // check and no push_down_out transition.
            super.finish();
            return;
        }
        videoPlayer.play(videoUrl, videoCoverUrl);
    }

    private void initView() {
        // setStatusBarColor exists from API 21, so older devices keep their default status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The first child of android.R.id.content is the layout root, and that view receives the
        // system UI flags.
        ViewGroup contentView = findViewById(android.R.id.content);
        this.contentView = contentView.getChildAt(0);
        applyFullscreenFlags();
        videoPlayer = findViewById(R.id.video_view);
        // The lock button starts enabled; hideControls and showControls later turn it on and off
        // as full screen changes.
        videoPlayer.getProgressBar().setShowLockAble(true);
        topBar = findViewById(R.id.ll_top);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish(), so in full screen the back button leaves
                // full screen instead of closing.
                finish();
            }
        });

    }

    public void applyFullscreenFlags() {
        // contentView is null when the content frame has no child, and then no flags are set.
        if (null != this.contentView) {
            // Lets the layout extend under the status bar with stable insets, and asks for a light
            // navigation bar.
            this.contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public void finish() {
        // Closing takes two steps from full screen: the first finish() only leaves full screen,
        // and the next call closes the activity, sliding it down with push_down_out.
        if (videoPlayer.isFullScreen()) {
            videoPlayer.getProgressBar().exitFullScreen();
        } else {
            super.finish();
            overridePendingTransition(0, R.anim.push_down_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player once the base onDestroy has run.
        videoPlayer.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page entry to Monitor on each resume, passing key_refer_url, or null when there
        // is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialVideoPreviewActivity",
                "com.quarinex.material.activity.MaterialVideoPreviewActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
