/*
 * Hosts a video surface, a cover image, a play button and two progress bars inflated from one
 * layout, and drives a caching VOD player bound to that surface. Callers set a StoreVideoListener,
 * call setVideoStatus to read the video's size off the main thread, which then sizes the surface
 * and picks the active progress bar, may show a cover with setCoverView, and start playback
 * through playWithNetworkCheck. Taps on the surface toggle pause and resume according to
 * playState, which the playback methods and the player's event callback all update. Starting and
 * resuming pass a network gate that may ask, through a dialog, whether mobile-data playback is
 * allowed, and stores the answer.
 */
package com.quarinex.kwmodelvideoandimage.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common2.NetworkUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.KwStoreVideoActivity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ui.dialog.NetDialogFragment;

import config.MobilePlayPrefs;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;

import app.media.FileCopier;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class StoreVideo extends ViewGroup implements View.OnClickListener {
    /**
     * Values kept in playState; the field starts at 0, which matches none of them, so taps do
     * nothing until playback has started and the player has reported it.
     */
    public static final int STATE_START = 500;
    public static final int STATE_RESUME = 501;
    public static final int STATE_PAUSE = 502;
    public static final int STATE_STOP = 503;
    /**
     * Written by startPlayback, pausePlayback, resumePlayback, destroyPlayer and the first-frame
     * event; read by onClick and setCoverView to decide what a tap or a new cover does.
     */
    public int playState;
    public TXCloudVideoView videoView;
    public TXVodPlayer player;
    public RelativeLayout mainBg;
    public ConstraintLayout videoContainer;
    /**
     * Points to either fullSeekBar or fullSeekBarTwo, chosen in updateLayoutForAspect; it stays
     * null until that runs, so every use is null-checked and no progress is shown before then.
     */
    public ProgressBar progressBar;
    public ImageView playButton;
    public ImageView coverView;
    public ProgressBar fullSeekBarTwo;
    public ProgressBar fullSeekBar;
    /**
     * Called without a null check by start, pause, resume, destroy and the first-frame event, so
     * it must be set through setStoreVideoListener before any of those run.
     */
    public StoreVideoListener storeVideoListener;

    public StoreVideo(Context context) {
        this(context, null);
    }

    public StoreVideo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and a player is created as soon as
     * the view exists.
     */
    public StoreVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binds a new player to videoView and registers the event handler; called from initView and
     * again by startPlayback when player is null.
     */
    private void initPlayer() {
        player = new TXVodPlayer(getContext());
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setRenderRotation(0);
        // 缓存配置
        TXVodPlayConfig config = new TXVodPlayConfig();
        // Cached video goes into a video subfolder of the shared cache root, keeping at most two
        // items.
        config.setCacheFolderPath(FileCopier.getCacheRootPath(getContext()) + "video/");
        config.setMaxCacheItems(2);
        player.setConfig(config);

        // Events arrive as integer codes with a Bundle of values; only three codes are handled and
        // all others are ignored.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // playback progress
                if (event == 2005) {
                    // Progress and duration are ints from the bundle, applied as progress and max
                    // of whichever bar is currently selected, if one is.
                    int progress = param.getInt("EVT_PLAY_PROGRESS");
                    int duration = param.getInt("EVT_PLAY_DURATION");
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                    if (progressBar != null) {
                        progressBar.setMax(duration);
                    }
                } else if (event == 2003) {
                    // playing has begun: hide the cover
                    coverView.setVisibility(GONE);
                    // This is where playState becomes STATE_RESUME after startPlayback, so taps
                    // start toggling pause only once this event arrives; the listener's onComplete
                    // fires here.
                    storeVideoListener.onComplete();
                    playState = STATE_RESUME;
                } else if (event == 2006) {
                    // end reached: loop from the start
                    resetPlayback();
                    // Seeking to 0 and then resuming makes the video loop; resumePlayback also
                    // hides the play button and fires onResume on every loop.
                    resumePlayback();
                }
            }

            @Override
            public void onNetStatus(Bundle status) {/*cdn的请求状态*/}
        });
    }

    /**
     * Rewinds to the start and clears the selected bar; does nothing when no player exists.
     */
    private void resetPlayback() {
        if (player != null) {
            player.seek(0);
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as this view's child, so root is this
        // view and the lookups search the inflated tree.
        View root = inflater.inflate(R.layout.media_store_video, this);
        mainBg = root.findViewById(R.id.fl_main_bg);
        videoContainer = root.findViewById(R.id.cl_video);
        videoView = root.findViewById(R.id.video_view);
        playButton = root.findViewById(R.id.video_play_btn);
        fullSeekBar = root.findViewById(R.id.full_seek_bar);
        fullSeekBarTwo = root.findViewById(R.id.full_seek_bar_two);
        coverView = root.findViewById(R.id.video_cover_view);

        // Only videoView gets the click handler, which is why onClick checks that id.
        videoView.setOnClickListener(this);
        initPlayer();
    }

    /**
     * Three outcomes: no network shows a toast and nothing plays; Wi-Fi, or mobile playback
     * already allowed, starts at once; otherwise a confirmation dialog is shown and playback waits
     * for its answer.
     */
    public void playWithNetworkCheck(String url) {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_LONG).show();
        } else if (NetworkUtils.isWifiConnected(getContext()) || MobilePlayPrefs.isMobilePlayAllowed(getContext())) {
            startPlayback(url);
        } else {
            if (getContext() == null) {
                return;
            }
            // Assumes the host context is a KidBaseActivity; the cast fails for any other context.
            FragmentManager fm = ((KidBaseActivity) getContext()).getFragmentManager();
            if (fm == null) {
                return;
            }
            // A dialog already showing under this tag means a request is pending, so a repeated
            // call adds no second dialog and is dropped.
            if (fm.findFragmentByTag("video_dialog_fragment") != null) {
                return;
            }
            DialogFragment netDialogFragment = NetDialogFragment.newInstance(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting stores the permission, so later calls skip the dialog,
                            // then starts the given url.
                            MobilePlayPrefs.setMobilePlayAllowed(StoreVideo.this.getContext(), true);
                            startPlayback(url);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining stores false and plays nothing; the next call asks again,
                            // since the dialog appears whenever mobile play is not allowed.
                            MobilePlayPrefs.setMobilePlayAllowed(StoreVideo.this.getContext(), false);
                        }
                    });

            // Not cancelable, so back presses or outside taps can't dismiss it without an answer.
            netDialogFragment.setCancelable(false);
            netDialogFragment.show(fm, "video_dialog_fragment");
        }
    }

    /**
     * Same gate as playWithNetworkCheck, sharing its dialog tag, but resumes the current stream
     * instead of starting a url; onClick uses it when resuming from pause.
     */
    public void resumeWithNetworkCheck() {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_LONG).show();
        } else if (NetworkUtils.isWifiConnected(getContext()) || MobilePlayPrefs.isMobilePlayAllowed(getContext())) {
            resumePlayback();
        } else {
            if (getContext() == null) {
                return;
            }
            FragmentManager fm = ((KidBaseActivity) getContext()).getFragmentManager();
            if (fm == null) {
                return;
            }
            if (fm.findFragmentByTag("video_dialog_fragment") != null) {
                return;
            }
            DialogFragment netDialogFragment = NetDialogFragment.newInstance(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MobilePlayPrefs.setMobilePlayAllowed(getContext(), true);
                            resumePlayback();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MobilePlayPrefs.setMobilePlayAllowed(getContext(), false);
                        }
                    });

            netDialogFragment.setCancelable(false);
            netDialogFragment.show(fm, "video_dialog_fragment");
        }
    }

    /**
     * Sets STATE_STOP, stops the player, tears down the video surface and notifies the listener;
     * does nothing when player is null.
     */
    public void destroyPlayer() {
        if (player != null) {
            playState = STATE_STOP;
            player.stopPlay(true);
            videoView.onDestroy();
            storeVideoListener.onDestroy();
        }
    }

    /**
     * Pauses and shows the play button and the selected progress bar; STATE_PAUSE makes the next
     * tap resume through the network gate.
     */
    public void pausePlayback() {

        if (player == null) {
            return;
        }

        player.pause();

        playState = STATE_PAUSE;

        playButton.setVisibility(VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }

        storeVideoListener.onPause();
    }

    /**
     * Used both for tap-resume and for looping at the end; hides the controls and sets
     * STATE_RESUME so the next tap pauses.
     */
    public void resumePlayback() {
        if (player == null) {
            return;
        }

        player.resume();

        playState = STATE_RESUME;

        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        playButton.setVisibility(GONE);
        storeVideoListener.onResume();
    }

    /**
     * Creates a player if needed, starts the url from position 0 and hides the controls; in
     * STATE_START taps do nothing until the first-frame event switches to STATE_RESUME.
     */
    public void startPlayback(String url) {

        if (player == null) {
            initPlayer();
        }

        player.startPlay(url);
        player.seek(0);

        playState = STATE_START;

        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        playButton.setVisibility(GONE);
        storeVideoListener.onStart();
    }

    /**
     * Only views whose layout params support margins are changed; any other view is left as is.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams p = (MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     */
    public void updateLayoutForAspect(float videoWidth, float videoHeight) {

        // Zero in either size, as when metadata could not be read, only centers the background and
        // leaves the surface height, margins and progress bar choice untouched.
        if (videoWidth == 0f || videoHeight == 0f) {
            mainBg.setGravity(Gravity.CENTER);
            return;
        }
        float videoSpa = videoHeight / videoWidth;

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        float viewWidth = screenWidth;

        // Height the surface needs at full screen width. Example: a 1920 by 1080 video on a
        // 1080-pixel-wide screen gives 1080/1920 = 0.5625, and 0.5625 * 1080 = 607.5.
        float resultHeight = videoSpa * viewWidth;

        ConstraintLayout.LayoutParams tp = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();

        // Raised to at least 420 pixels and otherwise truncated: the example gives 607, while a
        // 1000 by 300 video gives 324, raised to 420. The later checks use the unclamped float.
        tp.height = resultHeight < 420 ? 420 : (int) resultHeight;

        videoView.setLayoutParams(tp);

        // Below 840 the container is pinned to the top with a 360-pixel top margin; taller
        // results, such as 1920 for a 1080 by 1920 video on the same screen, get no margin and are
        // centered.
        setViewMargins(videoContainer, 0, resultHeight < 840 ? 360 : 0, 0, 0);

        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();

        cp.addRule(resultHeight < 840.0 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_IN_PARENT);

        videoContainer.setLayoutParams(cp);

        int Width = getResources().getDimensionPixelOffset(R.dimen._46dp);

        // If the video height plus a fixed dimension exceeds the screen height, progress goes to
        // fullSeekBarTwo, otherwise to fullSeekBar; later progress and visibility updates touch
        // only the chosen bar.
        if (resultHeight + Width > getResources().getDisplayMetrics().heightPixels) {
            progressBar = fullSeekBarTwo;
        } else {
            progressBar = fullSeekBar;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks before a player exists. STATE_START, STATE_STOP and the initial 0 fall to
        // the default and do nothing.
        if (v.getId() == R.id.video_view && player != null) {
            switch (playState) {
                default:
                case STATE_START:
                    break;
                case STATE_PAUSE:
                    resumeWithNetworkCheck();
                    break;
                case STATE_RESUME:
                    pausePlayback();
                    break;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The video surface child is placed at the top-left; every other visible child is placed
        // against the bottom edge, starting at the left. Children that are GONE are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof TXCloudVideoView) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(0,
                        getMeasuredHeight() - child.getMeasuredHeight(),
                        child.getMeasuredWidth(),
                        getMeasuredHeight());
            }
        }
    }

    /**
     * Each visible child gets an exact spec for a positive size or MATCH_PARENT and an at-most
     * spec for WRAP_CONTENT, bounded by this view's spec size; a width or height of 0 leaves that
     * spec at 0. super then sizes this view from the incoming specs, not from its children.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int childWidthMeasureSpec = 0;
            int childHeightMeasureSpec = 0;

            if (params.width > 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST);
            }
            if (params.height > 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("CheckResult")
    public void setCoverView(String imgUrl) {

        // While playing, the cover is hidden and no image is loaded, so a cover set mid-play never
        // appears.
        if (playState == STATE_RESUME) {
            coverView.setVisibility(GONE);
            return;
        }

        // The cover becomes visible at once; the image loads asynchronously with its source cached
        // on disk, and the listener resizes the view when it arrives.
        Glide.with(getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromCache, boolean isFirstResource) {

                        if (coverView == null) {
                            return false;
                        }

                        // FIT_XY stretches the image to the view, which keeps its shape because
                        // the height below is set to the image's aspect.
                        if (coverView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams vp = coverView.getLayoutParams();

                        // Height follows the content width. Example: a 1080-pixel-wide view
                        // without padding and a 720 by 405 image give ratio 1.5 and height
                        // round(607.5) = 608.
                        float width = (float) (coverView.getWidth() - coverView.getPaddingLeft() - coverView.getPaddingRight());
                        float ratio = width / resource.getIntrinsicWidth();
                        int imageHeight = Math.round(resource.getIntrinsicHeight() * ratio);
                        vp.height = imageHeight + coverView.getPaddingTop() + coverView.getPaddingBottom();

                        coverView.setLayoutParams(vp);

                        // Returning false from either callback lets Glide still put the image, or
                        // apply its own error handling, into coverView.
                        return false;
                    }
                })
                .into(coverView);

        coverView.setVisibility(VISIBLE);
    }

    public void setStoreVideoListener(StoreVideoListener listener) {
        storeVideoListener = listener;
    }

    /**
     * onStart is fired by startPlayback, onPause and onResume by pause and resume, including each
     * loop, onComplete by the first-frame event, onDestroy by destroyPlayer.
     */
    public interface StoreVideoListener {

        void onStart();

        void onPause();

        void onResume();

        void onComplete();

        void onDestroy();
    }

    /**
     * 使用MediaMetadataRetriever读取视频，获取LAYOUT信息
     *
     * @param videoUrl 播放URL
     */
    @SuppressLint("CheckResult")
    public void setVideoStatus(String videoUrl) {
        // A null url is mapped to empty because RxJava's just rejects null items.
        Observable.just(videoUrl == null ? "" : videoUrl)
                .map(new Function<String, Map<String, Float>>() {
                    @Override
                    public Map<String, Float> apply(String url) throws Exception {
                        // Results go into a map keyed width and height; it stays empty when
                        // reading failed.
                        Map<String, Float> retList = new HashMap<>(16);
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            // A null url, passed on as empty, skips setting a source. Any exception
                            // from reading or parsing, including missing metadata, is logged and
                            // leaves the map empty.
                            if (!url.isEmpty()) {
                                HashMap<String, String> headers = new HashMap<>(16);
                                // The source is opened with a fixed User-Agent header.
                                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                                mmr.setDataSource(url, headers);
                            }
                            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                            retList.put("width", Float.parseFloat(width));
                            retList.put("height", Float.parseFloat(height));
                        } catch (Exception ex) {
                            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
                        } finally {
                            // Released in finally so the retriever is freed on success and on
                            // failure alike.
                            mmr.release();
                        }
                        return retList;
                    }
                }).compose(((KwStoreVideoActivity) getContext()).<Map<String, Float>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Float>>() {
                    @Override
                    public void accept(Map<String, Float> stringIntegerMap) throws Exception {
                        Float width = stringIntegerMap.get("width");
                        Float height = stringIntegerMap.get("height");
                        // Missing keys become 0, which makes updateLayoutForAspect only center the
                        // background.
                        updateLayoutForAspect(width != null ? width : 0f, height != null ? height : 0f);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The map catches its own exceptions, so only errors raised elsewhere in
                        // the stream reach here, where they are only logged.
                        Log.e("TAG", "setVideoStatus error " + throwable);
                    }
                });
    }
}
