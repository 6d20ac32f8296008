/*
 * Lets the user pick a time window from a local video and returns it to the caller. The window
 * length comes from the launching intent in seconds and is capped to the video's duration. A
 * looping preview plays while a horizontal strip of extracted frames scrolls to move the window
 * start and a RangeSlider trims either end. The fields startMs, startOffset, endOffset and
 * cropLengthMs are shared by the scroll listener, slider callback, playback callback and
 * cropVideo. initView and bindData read the lengths that initData sets, so initData must run
 * first.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AsyncImageLoader;
import app.media.FileCopier;
import app.media2.ClipExporter;
import app.media2.VideoFrameExtractor;
import app.util2.FileUtils;
import app.util2.ToastUtils;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.universalmedia.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import app.video2.VideoClipper;
import video.player.VideoController;
import video.player.VideoPlayer;

public class KWUniversalVideoEditActivity extends UniversalBaseActivity implements VideoController.EventListener {
    private final int maxFrameCount = 100;
    /**
     * The position indicator over the frame strip is shown only when the crop window is at least
     * 12 seconds long.
     */
    private final int indicatorThresholdMs = 12 * 1000;
    /**
     * Shortest clip in ms: cropVideo widens shorter selections to it, the slider's minimum thumb
     * gap is scaled by it, and the displayed selection never drops below 5 seconds.
     */
    private final int minLengthMs = 5000;
    /**
     * Frame count used when the whole video fits inside the crop window, so ten frames span the
     * cover width.
     */
    private final int minFrameCount = 10;

    private ImageView hintView;
    private TextView finishView;
    private ScalableVideoView videoView;
    private RecyclerView recyclerView;
    private RangeSlider rangeSlider;
    private FrameLayout coverView;
    private ImageView indicator;
    private TextView selectTimeView;
    private TextView maxTimeView;

    private VideoPlayer player;
    private ClipExporter clipExporter;
    private ProgressDialog progressDialog;
    private VideoFrameExtractor frameExtractor; // 视频抽帧
    private AsyncImageLoader<Bitmap> imageLoader;

    private FrameAdapter adapter;//视频帧适配
    private LinearLayoutManager layoutManager;

    private String videoPath;//输入视频路径
    private String cropPath;//输出视频路径

    private int videoDurationMs;//视频总时间（ms）
    private int maxLengthMs;// 最大裁剪时长（ms）
    /**
     * Window length in ms: the requested duration capped to the video length, with slider offsets
     * subtracted from it.
     */
    private int cropLengthMs;
    private int startMs;// 裁剪视频片段起始时间（ms）
    private int frameCount;// 每个视频片的数目
    private int startOffset;// 起始点偏移量(ms)
    private int endOffset;// 终点偏移量(ms)
    private int stepMs;// 滑块每步对应的时长（ms）
    private boolean cropping;// 是否正在处理视频
    private boolean cropBackground;// 是否交由调用方裁剪

    /**
     * The helpers are created here rather than in a lifecycle callback, so onDestroy can always
     * cancel the exporter and clear the loader.
     */
    public KWUniversalVideoEditActivity() {
        imageLoader = new AsyncImageLoader<Bitmap>();
        frameExtractor = new VideoFrameExtractor();
        clipExporter = new VideoClipper();
    }

    /**
     * cropDuration is in seconds; initData converts it to milliseconds and rejects values of zero
     * or less.
     */
    public static void startForResult(Activity activity, String videoPath, int cropDuration, boolean cropBackground, int requestCode) {
        Intent intent = new Intent(activity, KWUniversalVideoEditActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("video_crop_duration", cropDuration);
        intent.putExtra("video_crop_background", cropBackground);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        videoPath = getIntent().getStringExtra("video_path");
        cropLengthMs = getIntent().getIntExtra("video_crop_duration", 0);
        cropBackground = getIntent().getBooleanExtra("video_crop_background", false);
        if (cropLengthMs <= 0) {
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        // Both the cap and the working window start as the requested length, e.g. 15 s gives 15000
        // ms.
        cropLengthMs = maxLengthMs = secondsToMillis(cropLengthMs);
        startMs = 0;
        videoDurationMs = VideoFrameExtractor.getDurationMillis(videoPath);
        // A 10000 ms video with a 15000 ms request leaves cropLengthMs at 10000 while maxLengthMs
        // stays 15000 for the label.
        cropLengthMs = Math.min(videoDurationMs, cropLengthMs);
        // The slider has 100 steps over the window, so 15000 ms gives 150 ms per step; integer
        // division truncates.
        stepMs = cropLengthMs / 100;
    }

    @Override
    public int getLayoutId() {
        return R.layout.kw_universal_video_edit;
    }

    /**
     * Binds the views and builds a looping player that reports progress to onPlayEvent.
     */
    @Override
    public void initView(View view) {
        hintView = (ImageView) findViewById(R.id.tv_video_hint);
        finishView = (TextView) findViewById(R.id.finish_video);
        videoView = (ScalableVideoView) findViewById(R.id.video_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        rangeSlider = (RangeSlider) findViewById(R.id.range_slider);
        coverView = (FrameLayout) findViewById(R.id.video_pics_cover);
        indicator = (ImageView) findViewById(R.id.video_pic_indicator);
        player = new VideoPlayer.Builder().setLooping(true).setView(videoView).setListener(this).build();
        if (cropLengthMs < indicatorThresholdMs) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        selectTimeView = (TextView) findViewById(R.id.select_time);
        maxTimeView = (TextView) findViewById(R.id.max_time);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCropFile();
                finish();
            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting cropping stops onResume from restarting playback while the clip is
                // produced; the 100 ms delay lets the dialog appear before cropVideo runs on this
                // thread.
                player.pause();
                cropping = true;
                showLoading();
                runDelayed(new Runnable() {
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
    }

    /**
     * Sets up the frame strip, labels and slider, then sizes the strip once the window has been
     * laid out.
     */
    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FrameAdapter(this);
        recyclerView.setAdapter(adapter);
        initScrollListener();
        initCropPath();
        final DecimalFormat format = new DecimalFormat("#.0");
        // maxLengthMs / 1000 is integer division, so 15000 shows as "15.0", while the selection
        // label below divides by 1000f.
        maxTimeView.setText(getString(R.string.tm_album_max_time, format.format(maxLengthMs / 1000)));
        selectTimeView.setText(getString(R.string.tm_album_select_time, format.format(cropLengthMs / 1000f)));
        rangeSlider.setRangeChangeListener(new RangeSlider.RangeChangeListener() {
            @Override
            public void onRangeChange(RangeSlider slider, int leftPinIndex, int rightPinIndex) {
                // Example: with stepMs 150, pins at 10 and 90 give offsets of 1500 ms each and a
                // 12.0 s selection.
                startOffset = stepMs * leftPinIndex;
                endOffset = stepMs * (100 - rightPinIndex);
                float selectTime = cropLengthMs - (endOffset + startOffset);
                selectTime = selectTime / 1000f;
                // The label is clamped to 5 s to match the minimum length that cropVideo enforces.
                if (selectTime < 5) {
                    selectTime = 5f;
                }
                selectTimeView.setText(getString(R.string.tm_album_select_time, format.format(selectTime)));
                // Forced so the preview jumps to the new left edge even when the window start has
                // not changed.
                seekPlayer(startMs, startOffset, true);
            }

            @Override
            public void onSlideStart() {

            }

            @Override
            public void onSlideEnd() {

            }
        });
        // Posted so the layout has run and coverView has a width before calcThumbMinPx reads it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a 60000 ms video with a 15000 ms window gives 1500 ms per frame
                        // and 40 frames; a remainder adds one frame.
                        if (videoDurationMs <= cropLengthMs) {
                            frameCount = minFrameCount;
                        } else {
                            int maxCopNum = cropLengthMs / minFrameCount;
                            frameCount = videoDurationMs / maxCopNum + (videoDurationMs % maxCopNum > 0 ? 1 : 0);
                        }
                        adapter.notifyDataSetChanged();
                        rangeSlider.setMinPx(calcThumbMinPx(cropLengthMs));
                    }
                });
            }
        });
    }

    /**
     * Playback restarts on resume unless a crop is in progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!cropping) {
            player.play(videoPath);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onPause();
    }

    /**
     * Stops the player, cancels any running export and drops cached frame bitmaps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.onDestroy();
        if (clipExporter != null) {
            clipExporter.cancel();
        }
        imageLoader.clearAll();
    }

    /**
     * Back, like the hint view, removes any file left at cropPath before leaving.
     */
    @Override
    public void onBackPressed() {
        deleteCropFile();
        super.onBackPressed();
    }

    /**
     * Ten frames fill the cover, so each item is a tenth of its width.
     */
    private int calcItemWidth() {
        return coverView.getWidth() / 10;
    }

    /**
     * Turns horizontal scrolling of the strip into a window start time in ms; totalDx accumulates
     * across scrolls.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDx = 0;
            private int indicatorX = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Seeks only when scrolling stops; force is false, so nothing happens if the
                    // start time is unchanged.
                    seekPlayer(indicatorX, startOffset, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDx += dx;
                // Each item covers a tenth of the window, so with 100 px items and a 15000 ms
                // window, 250 px of scroll gives 3750 ms.
                float scrollFactor = totalDx * 1.0f * (cropLengthMs / 10) / calcItemWidth();
                indicatorX = (int) scrollFactor;
            }
        });
    }

    private int secondsToMillis(int seconds) {
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }

    /**
     * Calls j on the video view with the window start plus the left trim, and records the new
     * start only if that call does not throw; exceptions are ignored.
     */
    private void seekPlayer(int startMs, int startOffset, boolean force) {
        if (force || startMs != this.startMs) {
            try {
                videoView.j(startOffset + startMs);
                this.startMs = startMs;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps playback time within the window to pixels, e.g. 3000 ms into 15000 ms on a 1000 px
     * cover moves the indicator 200 px.
     */
    private void moveIndicator(int startMs) {
        int offset = startMs - this.startMs;
        int coverWidth = coverView.getWidth();
        float translationX = offset * 1.0f / cropLengthMs * coverWidth;
        indicator.setTranslationX((int) translationX);
    }

    private void deleteCropFile() {
        FileCopier.deleteFile(cropPath);
    }

    /**
     * For windows longer than the minimum, the cover width is scaled to the minimum's share, e.g.
     * 1000 px at 5000/15000 gives 333 px, minus two thumb widths (20 px each) gives 293.
     */
    private int calcThumbMinPx(int cropLength) {
        int thumbWidth = rangeSlider.getThumbWidth();
        int coverWidth = coverView.getWidth();
        if (cropLength > minLengthMs) {
            float ratio = minLengthMs / (float) cropLength;
            coverWidth *= ratio;
        }
        return coverWidth - thumbWidth * 2;
    }

    /**
     * The output path comes from FileUtils; its parent directory is created if
     * FileCopier.prepareDirectory did not leave it in place.
     */
    private void initCropPath() {
        cropPath = FileUtils.getCropVideoPath(this);
        File file = new File(cropPath);
        File parent = file.getParentFile();
        FileCopier.prepareDirectory(parent);
        if (!parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * Returns early while a dialog is already showing, so repeated taps don't stack dialogs.
     */
    private void showLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("视频处理中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog stops the export, clears the cropping flag and resumes the
        // preview.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (clipExporter != null) {
                    clipExporter.cancel();
                }
                cropping = false;
                player.resume();
            }
        });
        progressDialog.show();
    }

    /**
     * Builds the final start and end in ms from the window start, the slider offsets and the video
     * duration.
     */
    private void cropVideo() {
        long startMs = this.startMs + (startOffset > 0 ? startOffset : 0);
        // The end is first limited to the video's duration, then reduced by the right trim.
        long endMs = Math.min(Math.max(0, this.startMs + cropLengthMs), videoDurationMs);
        endMs = endMs - (endOffset > 0 ? endOffset : 0);
        // 保证裁剪片段不短于最短时长，两端各按50ms扩展
        if (cropLengthMs > (minLengthMs + 50)) {
            // Example: start 4000 and end 8000 is 4000 ms; each pass moves both ends 50 ms, so ten
            // passes give 3500 to 8500. The end grows only while it stays more than 50 ms below
            // cropLengthMs.
            while (endMs - startMs < minLengthMs) {
                boolean moved = false;
                if (startMs > 50) {
                    startMs -= 50;
                    moved = true;
                }
                if (cropLengthMs - endMs > 50) {
                    endMs += 50;
                    moved = true;
                }
                // 两端都无法再扩展时停止
                if (!moved) {
                    break;
                }
            }
        }
        // In background mode no file is written; the source path and bounds go straight back to
        // the caller.
        if (cropBackground) {
            cropping = false;
            hideLoading();
            finishWithResult(videoPath, startMs, endMs);
        } else {
            // The exporter writes to cropPath and reports through these callbacks, which may come
            // off the UI thread, so each hops back to it.
            clipExporter.extractClip(mContext, videoPath, cropPath, startMs, endMs, new ClipExporter.ClipListener() {
                @Override
                public void onError(final int errorType) {
                }

                @Override
                public void onStart() {

                }

                // On completion the preview resumes, the output file at cropPath is deleted, and
                // the returned path is shown in a toast.
                @Override
                public void onComplete(final String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cropping = false;
                            hideLoading();
                            player.resume();
                            deleteCropFile();
                            if (path != null) {
                                ToastUtils.showToast(mContext, path);
                            }
                        }
                    });
                }

                // A progress report ends the screen: the reported source and bounds are returned
                // as the result.
                @Override
                public void onProgress(final String progressSource, final long startUs, final long endUs) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cropping = false;
                            hideLoading();
                            finishWithResult(progressSource, startUs, endUs);
                        }
                    });
                }
            });
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Packs the clip into a Photo in EXTRA_STREAM with its duration set to end minus start, e.g.
     * 3500 to 8500 gives 5000.
     */
    private void finishWithResult(String progressSource, long startUs, long endUs) {
        Photo photo = new Photo(null, progressSource, 1);
        photo.startTime = startUs;
        photo.endTime = endUs;
        photo.duration = endUs - startUs;
        setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, photo));
        finish();
    }

    /**
     * Keeps playback inside the selected window: progress at or past the right edge, or
     * completion, seeks back to the left edge, and otherwise the indicator moves.
     */
    @Override
    public void onPlayEvent(VideoController.PlayEvent event, final Bundle data) {
        if (event == VideoController.PlayEvent.PLAY_PROGRESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int startMs = data.getInt("EVENT_DATA_PLAY_PROGRESS_MS");
                    boolean completed = data.getBoolean("EVENT_DATA_PLAY_COMPLETED", false);
                    int offset = startMs - KWUniversalVideoEditActivity.this.startMs;
                    // Example: start 3000, window 15000 and endOffset 1500 loop back once progress
                    // reaches 16500.
                    if (completed || offset >= cropLengthMs - endOffset) {
                        seekPlayer(KWUniversalVideoEditActivity.this.startMs, startOffset, true);
                    } else {
                        moveIndicator(startMs);
                    }
                }
            });
        }
    }

    /**
     * Supplies frameCount thumbnails, each loaded asynchronously from the video by its position.
     */
    class FrameAdapter extends KWBaseRecyclerAdapter<String> {

        FrameAdapter(Context context) {
            super(context);
        }

        /**
         * Each row is an ImageView in a FrameLayout; onBindViewHolder sets its size.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(imageView);
            return new FrameViewHolder(frameLayout, imageView);
        }

        /**
         * Cancels a pending frame load when its row leaves the screen, so off-screen rows stop
         * extracting frames.
         */
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof FrameViewHolder) {
                FrameViewHolder viewHolder = (FrameViewHolder) holder;
                if (viewHolder.loadTask != null && !viewHolder.loadTask.isCancelled()) {
                    viewHolder.loadTask.cancel(true);
                }
            }
        }

        /**
         * Sizes each cell to a tenth of the cover width and the strip's full height before loading
         * its frame.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final FrameViewHolder viewHolder = (FrameViewHolder) holder;
            final int itemWidth = calcItemWidth();
            final int itemHeight = recyclerView.getHeight();
            ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            viewHolder.imageView.setLayoutParams(params);

            if (imageLoader != null) {
                // The position string is the cache key; onLoadStart clears the old bitmap so a
                // recycled row doesn't show another frame.
                viewHolder.loadTask = imageLoader.load(viewHolder.imageView, position + "", new AsyncImageLoader.Callback2<Bitmap>() {
                    @Override
                    public void onLoadStart(String s, View view) {
                        viewHolder.imageView.setImageBitmap(null);
                    }

                    @Override
                    public void onLoadComplete(String s, View view, Bitmap bitmap) {
                        if (bitmap != null) {
                            viewHolder.imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public Bitmap loadData(String string, View view) {
                        // The step is a tenth of the shorter of video and window, times 1000, e.g.
                        // a 15000 ms window gives 1500000.
                        int step = (videoDurationMs <= cropLengthMs ? videoDurationMs : cropLengthMs) * 1000 / 10;
                        int frameIndex = position;
                        return frameExtractor.getScaledFrame(videoPath, frameIndex, step, itemWidth, itemHeight);
                    }
                });
            }
        }

        /**
         * Zero until the posted runnable in bindData sets frameCount and notifies the adapter.
         */
        @Override
        public int getItemCount() {
            return frameCount;
        }

        /**
         * Holds the cell's image and its pending load so it can be cancelled on detach.
         */
        class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            AsyncTask<?, ?, ?> loadTask;//异步加载任务

            FrameViewHolder(FrameLayout frameLayout, ImageView imageView) {
                super(frameLayout);
                this.imageView = imageView;
            }
        }
    }
}
