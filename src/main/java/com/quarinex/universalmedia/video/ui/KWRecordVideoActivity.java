/*
 * Runs a full-screen camera screen that records a video on long press or, when
 * recordParam.enableWatermark is set, takes a photo on tap, then shows the result for the user to
 * keep or discard. A TXUGCRecord instance drives the camera preview, recording and snapshots, and
 * reports progress and completion back through the listener methods here. A ScalableVideoView
 * replays a finished video and an ImageView shows a photo. Two enums carry the shared state:
 * previewMode selects what onStart and onStop resume or tear down, and recordState gates the
 * touch, long-press and audio-focus handlers. Saving returns a one-item Photo list to the caller
 * of launchForResult, and cancelling deletes the file and goes back to the camera preview.
 */
package com.quarinex.universalmedia.video.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.errorreport.DeviceUtils;
import app.common2.PermissionHelper2;

import app.media.FileCopier;
import helper.ActivityHelper;
import app.util2.FileUtils;
import app.util2.ToastUtils;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.universalmedia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import controller.MediaScreen;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own click listener for the four buttons and as the recorder's video record listener,
 * so recorder callbacks land directly in the onRecord methods below.
 */
public class KWRecordVideoActivity extends KidBaseActivity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener, MediaScreen {

    /**
     * Set from the launching intent in onCreate before initView runs. initView and startPreview
     * read it without a null check, so the activity must be started with this extra, as
     * launchForResult does.
     */
    public KWVideoRecordParam recordParam;

    public TXCloudVideoView recordView;
    public ScalableVideoView reviewView;
    public ImageView previewImage;
    public TextView tipsText;
    public ImageView switchCameraButton;
    public ImageView grayCircleView;
    public ImageView whiteCircleView;
    public RelativeLayout recordActionLayout;
    public QupaiTimeButton recordTimeButton;
    public RelativeLayout recordingMenuLayout;
    public ImageView backButton;

    public LinearLayout recordedMenuLayout;
    public ImageView cancelButton;
    public ImageView saveButton;

    /**
     * Which surface is on screen: the live camera, the replayed video or the captured photo. Only
     * the cancel button, startVideoPreview and takeSnapshot change it.
     */
    public enum PreviewMode {
        RECORD, PREVIEW_VIDEO, PREVIEW_PICTURE
    }

    public PreviewMode previewMode = PreviewMode.RECORD;

    /**
     * Recorder state as the UI tracks it. startRecording, resumeRecording, pauseRecording,
     * stopRecording, onRecordComplete and the cancel button move it between values.
     */
    public enum RecordState {
        RECORDING, PAUSE, STOP
    }

    public RecordState recordState = RecordState.STOP;


    public TXUGCRecord recorder;
    /**
     * True from startPreview until stopRecorderPreview. It keeps startPreview from configuring the
     * camera twice, and clearing it lets a later onStart or cancel start the preview again.
     */
    public boolean cameraStarted = false;
    /**
     * The requested camera side. switchCamera flips it and startPreview copies it into the config,
     * so the choice survives a preview restart.
     */
    public boolean frontCamera = false;
    /**
     * Time of the last accepted button click, used by onClick to drop clicks within 200 ms. It
     * starts at 0, so the first click always passes.
     */
    public long lastClickTime;
    /**
     * Output file path: the .mp4 set by startRecording, or the .jpg set by a snapshot. Save and
     * cancel both act on whichever was set last.
     */
    public String videoPath;
    /**
     * Milliseconds recorded so far. onRecordProgress updates it, and on completion it is replaced
     * by the parts manager's total. The touch handler compares it with the min and max durations.
     */
    public long recordDuration;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public AudioManager audioManager;
    /**
     * Set only when pausePlayback actually paused a playing review, so onStart resumes playback
     * rather than reloading the video.
     */
    public boolean resumeOnStart = false;

    /**
     * Passed to the recorder in both startPreview branches before the preview starts. Nothing here
     * changes it from normal speed.
     */
    public int recordSpeed = TXRecordCommon.RECORD_SPEED_NORMAL;
    /**
     * True after a tap snapshot and false after a long-press recording. Save uses it to choose
     * between returning a photo and a video.
     */
    public boolean photoMode;
    /**
     * Last result from onRecordComplete. Its descMsg and coverPath are read there.
     */
    public TXRecordCommon.TXRecordResult recordResult;

    /**
     * Parameters are read before initView because initView dereferences recordParam. The window
     * flags wake the screen when this activity is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setUp(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.kw_universal_activity_record_video);

        readRecordParam();
        initView(null);
    }

    private void readRecordParam() {
        // The key must match the one written by launchForResult. A missing extra leaves
        // recordParam null.
        recordParam = getIntent().getParcelableExtra("video_record_param");
    }

    /**
     * The only message code the handler acts on. The touch handler posts it, and stopRecording and
     * onDestroy remove it.
     */
    public final int recordTimeoutMsg = 102;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread creating the
     * activity, and stopRecording runs on that thread. Pending stop messages are cleared in
     * stopRecording and onDestroy.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == recordTimeoutMsg) {
                stopRecording();
            }
        }
    };

    /**
     * Looks up views from the activity's content view, so the rootView argument is not read. It
     * wires the record button's three gestures and the four buttons handled by onClick. The tip
     * text and the tap gesture both depend on recordParam.enableWatermark.
     */
    public void initView(View rootView) {
        recordView = findViewById(R.id.record_view);
        reviewView = findViewById(R.id.review_view);
        previewImage = findViewById(R.id.preview_img);
        switchCameraButton = findViewById(R.id.switch_camera);
        tipsText = findViewById(R.id.tips);
        // Shows a tap-to-photo and long-press-to-record hint when taps take photos, otherwise a
        // long-press-only hint.
        tipsText.setText(recordParam.enableWatermark ? "轻触拍照，长按摄像" : "长按摄像");
        recordActionLayout = findViewById(R.id.record_action_layout);
        recordActionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Releasing the finger ends a recording, but never before
                // recordParam.minDurationMs. Example: with a minimum of 3000 ms, a release at 1200
                // ms sends the stop message after 1800 ms, and a release at 5000 ms stops at once.
                // At exactly the minimum the else branch runs with a delay of 0. Nothing is sent
                // in STOP or once recordDuration has reached the maximum. A paused recording is
                // also stopped by a release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
// 长按录像
                    if (recordState != RecordState.STOP && recordDuration < recordParam.maxDurationMs) {
                        int minUst = recordParam.minDurationMs;
                        Message msg = new Message();
                        msg.what = recordTimeoutMsg;
                        if (recordDuration > minUst) {
                            handler.sendMessage(msg); // 已超过最小录制时间，立即发送停止录像的消息
                        } else {
                            long delayed = Math.max(0, minUst - recordDuration);
                            handler.sendMessageDelayed(msg, delayed); // 到达最小录制时间，才允许发送停止录像的消息
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's long-click and click
                // listeners still see the gesture.
                return false;
            }
        });

        recordActionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press starts a new recording from STOP and resumes one from PAUSE. A press
                // while RECORDING is ignored.
                if (recordState == RecordState.STOP) {
                    photoMode = false;
                    startRecording();
                } else if (recordState == RecordState.PAUSE) {
                    resumeRecording();
                }
                return true;
            }
        });

        recordActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps take photos only when enableWatermark is set. The snapshot needs write
                // storage permission first, and a denied or cancelled request does nothing.
                if (recordParam.enableWatermark) {
                    PermissionHelper2.fromActivity(KWRecordVideoActivity.this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionHelper2.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            photoMode = true;
                            takeSnapshot();
                        }

                        @Override
                        public void onDenied() {

                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }
            }
        });

        recordTimeButton = findViewById(R.id.record_action_time_button);
        // Gives the time button the maximum duration. onRecordProgress then passes it the elapsed
        // milliseconds.
        recordTimeButton.setMaxDuring(recordParam.maxDurationMs);
        grayCircleView = findViewById(R.id.record_action_gray_circle_view);
        whiteCircleView = findViewById(R.id.record_action_white_circle_view);
        recordingMenuLayout = findViewById(R.id.recording_menu_layout);
        // Hidden until startPreview shows the record layout once the camera is configured.
        recordingMenuLayout.setVisibility(View.GONE);
        backButton = findViewById(R.id.back);

        recordedMenuLayout = findViewById(R.id.recorded_menu_layout);
        cancelButton = findViewById(R.id.cancel);
        saveButton = findViewById(R.id.save);

        switchCameraButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Handles switch camera, back, cancel and save. Any click within 200 ms of the last accepted
     * one is dropped; for example, clicks at t and t+150 ms run only the first.
     */
    @Override
    public void onClick(View v) {
        long clickInterval = 200;
        if ((System.currentTimeMillis() - lastClickTime) < clickInterval) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        int id = v.getId();
        if (id == R.id.switch_camera) {
            switchCamera();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.cancel) {
            // Cancel returns to recording and deletes the discarded file. startPreview only
            // reconfigures the camera if stopRecorderPreview has already cleared cameraStarted.
            previewMode = PreviewMode.RECORD;
            recordState = RecordState.STOP;
            pausePlayback();
            startPreview();
            if (!TextUtils.isEmpty(videoPath)) {
                FileCopier.deleteFile(videoPath);
            }
        } else if (id == R.id.save) {
            // Save does nothing until videoPath holds a path. photoMode picks whether the caller
            // gets a photo or a video.
            if (!TextUtils.isEmpty(videoPath)) {
                if (isPhotoMode()) {
                    finishWithPhoto();
                } else {
                    finishWithVideo();
                }
            }
        }
    }

    /**
     * Flips the stored side first, so a later startPreview uses it even if the recorder does not
     * exist yet.
     */
    private void switchCamera() {
        frontCamera = !frontCamera;
        if (recorder != null) {
            recorder.switchCamera(frontCamera);
        }
    }

    /**
     * Shrinks the outer gray ring from 1.5x back to normal over 100 ms and resets the time button.
     * It is paired with whiteUpAnimator to show the idle button.
     */
    public void grayDownAnimator(View view) {
        recordTimeButton.reset();
        ObjectAnimator grayDownAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
        ObjectAnimator grayDownAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f);
        AnimatorSet grayDownAnimator = new AnimatorSet();
        grayDownAnimator.setDuration(100);
        grayDownAnimator.setInterpolator(new LinearInterpolator());
        grayDownAnimator.playTogether(grayDownAnimatorX, grayDownAnimatorY);
        grayDownAnimator.start();
    }

    /**
     * Grows the gray ring to 1.5x over 100 ms, and startRecording pairs it with whiteDownAnimator.
     * Each of these animators starts from fixed values, not from the view's current scale.
     */
    public void grayUpAnimator(View view) {
        ObjectAnimator grayUpAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f);
        ObjectAnimator grayUpAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f);
        AnimatorSet grayUpAnimator = new AnimatorSet();
        grayUpAnimator.setDuration(100);
        grayUpAnimator.setInterpolator(new LinearInterpolator());
        grayUpAnimator.playTogether(grayUpAnimatorX, grayUpAnimatorY);
        grayUpAnimator.start();
    }

    /**
     * Shrinks the inner white circle to 0.67x over 100 ms while recording.
     */
    public void whiteDownAnimator(View view) {
        ObjectAnimator whiteDownAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.67f);
        ObjectAnimator whiteDownAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.67f);
        AnimatorSet whiteDownAnimator = new AnimatorSet();
        whiteDownAnimator.setDuration(100);
        whiteDownAnimator.setInterpolator(new LinearInterpolator());
        whiteDownAnimator.playTogether(whiteDownAnimatorX, whiteDownAnimatorY);
        whiteDownAnimator.start();
    }

    /**
     * Restores the white circle from 0.67x to full size over 100 ms.
     */
    public void whiteUpAnimator(View view) {
        ObjectAnimator grayUpAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.67f, 1f);
        ObjectAnimator grayUpAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.67f, 1f);
        AnimatorSet grayUpAnimator = new AnimatorSet();
        grayUpAnimator.setDuration(100);
        grayUpAnimator.setInterpolator(new LinearInterpolator());
        grayUpAnimator.playTogether(grayUpAnimatorX, grayUpAnimatorY);
        grayUpAnimator.start();
    }

    /**
     * Starts this screen for a result under the key readRecordParam expects. On save, the result
     * intent carries an ArrayList of one Photo under Intent.EXTRA_STREAM.
     */
    public static void launchForResult(Activity activity, KWVideoRecordParam recordParam, int requestCode) {
        Intent intent = new Intent(activity, KWRecordVideoActivity.class);
        intent.putExtra("video_record_param", recordParam);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Restores what onStop tore down, according to previewMode. A paused review resumes, an
     * unloaded one is reloaded from videoPath, and record mode asks for camera permissions again,
     * whose grant restarts the preview. A photo preview needs nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (previewMode == PreviewMode.PREVIEW_VIDEO) {
            if (resumeOnStart) {
                resumePlayback();
            } else {
                startVideoPreview();
            }
        } else if (previewMode != PreviewMode.PREVIEW_PICTURE) {
            requestCameraPermissions();
        }
    }

    /**
     * Stops playback or the camera preview for the current mode and pauses an active recording.
     * Returning later resumes from PAUSE with a long press rather than starting over from STOP.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (previewMode == PreviewMode.PREVIEW_VIDEO) {
            pausePlayback();
        } else if (previewMode != PreviewMode.PREVIEW_PICTURE) {
            stopRecorderPreview();
        }
        if (recordState == RecordState.RECORDING) {
            pauseRecording();
        }
        if (recorder != null) {
            recorder.pauseBGM();
        }
    }

    /**
     * Stops music, preview and callbacks, deletes the recorded parts and releases the recorder. It
     * then drops audio focus, stops review playback and clears pending messages, so no stop
     * message reaches a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopCameraPreview();
            recorder.setVideoRecordListener(null);
            recorder.getPartsManager().deleteAllParts();
            recorder.release();
            recorder = null;
            cameraStarted = false;
        }
        abandonAudioFocus();
        stopReviewPlayback();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Exceptions from the review view are printed and ignored, so teardown continues.
     */
    private void stopReviewPlayback() {
        try {
            if (reviewView.isPlaying()) {
                reviewView.p();
                reviewView.g();
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Asks for camera and microphone together. A grant starts the preview, a denial leaves the
     * screen without a preview, and cancelling closes the screen.
     */
    public void requestCameraPermissions() {
        PermissionHelper2.fromActivity(this)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .request(new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Where permissions are not granted at runtime, the camera is opened and
                        // configured once as a probe. Any exception shows a toast and skips the
                        // preview. The probe camera is released in both cases, before the recorder
                        // needs it.
                        if (!DeviceUtils.supportsRuntimePermissions()) {
                            // 尝试打开相机，确认摄像头确实可用
                            boolean cameraPermission = true;
                            Camera camera = null;
                            try {
                                camera = Camera.open();
                                Camera.Parameters params = camera.getParameters();
                                camera.setParameters(params);
                            } catch (Exception e) {
                                cameraPermission = false;
                            }
                            if (null != camera) camera.release();
                            if (!cameraPermission) {
                                showToast("无法获取摄像头数据，请在手机应用权限管理中打开示例宝的摄像头权限");
                                return;
                            }
                        }
                        startPreview();
                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onCancelled() {
                        finish();
                    }
                });
    }

    /**
     * Creates and configures the recorder once per camera session. cameraStarted blocks a second
     * call, for example a repeated onStart after the permission callback already ran.
     */
    private void startPreview() {
        if (cameraStarted) {
            return;
        }
        cameraStarted = true;
        recorder = TXUGCRecord.getInstance(this.getApplicationContext());
        recorder.setVideoRecordListener(this);
        recorder.setHomeOrientation(recordParam.beautyLevel);
        recorder.setRenderRotation(recordParam.flashMode);
        // A non-negative recordMode selects the preset config, with recordMode as its quality. A
        // negative one selects the custom config built from resolution, bitrate, GOP and frame
        // rate.
        if (recordParam.recordMode >= 0) {
            TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
            config.videoQuality = recordParam.recordMode;
            config.minDuration = recordParam.minDurationMs;
            config.maxDuration = recordParam.maxDurationMs;
            config.isFront = frontCamera;
            config.needEdit = recordParam.enableAudio;
            recorder.setRecordSpeed(recordSpeed);
            recorder.startCameraSimplePreview(config, recordView);
            recorder.setAspectRatio(recordParam.cameraFacing);
        } else {
            TXRecordCommon.TXUGCCustomConfig config = new TXRecordCommon.TXUGCCustomConfig();
            config.videoResolution = recordParam.videoQuality;
            config.minDuration = recordParam.minDurationMs;
            config.maxDuration = recordParam.maxDurationMs;
            config.videoBitrate = recordParam.bitrateKbps;
            config.videoGop = recordParam.gopSize;
            config.videoFps = recordParam.frameRate;
            config.isFront = frontCamera;
            config.needEdit = recordParam.enableAudio;
            recorder.setRecordSpeed(recordSpeed);
            recorder.startCameraCustomPreview(config, recordView);
            recorder.setAspectRatio(recordParam.cameraFacing);
        }
        showRecordLayout();
    }

    /**
     * Idle camera layout: the live preview, the camera switch and the tip are visible, and the
     * result menu is hidden.
     */
    private void showRecordLayout() {
        recordTimeButton.reset();
        switchCameraButton.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.VISIBLE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.VISIBLE);
        recordedMenuLayout.setVisibility(View.GONE);
    }

    /**
     * While recording, the switch button and tip are hidden, leaving the live preview and the
     * record controls.
     */
    private void showRecordStartLayout() {
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.VISIBLE);
        recordedMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Photo result layout: the captured image with the cancel and save menu.
     */
    private void showRecordedLayout() {
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
        reviewView.setVisibility(View.GONE);
        previewImage.setVisibility(View.VISIBLE);
        recordingMenuLayout.setVisibility(View.GONE);
        recordedMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Video result layout: the looping review with the cancel and save menu, with the record
     * button animated back to idle.
     */
    private void showVideoPreviewLayout() {
        grayDownAnimator(grayCircleView);
        whiteUpAnimator(whiteCircleView);
        switchCameraButton.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        recordView.setVisibility(View.GONE);
        reviewView.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);
        recordingMenuLayout.setVisibility(View.GONE);
        recordedMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears cameraStarted so the next startPreview reconfigures the camera. The recorder object
     * is not released here; onDestroy does that.
     */
    private void stopRecorderPreview() {
        if (recorder != null) {
            recorder.setVideoProcessListener(null);
            recorder.stopCameraPreview();
            cameraStarted = false;
        }
    }

    /**
     * Locks the requested orientation to the one currently shown, so the screen does not rotate
     * mid-recording, then starts writing to a fresh path.
     */
    private void startRecording() {
        grayUpAnimator(grayCircleView);
        whiteDownAnimator(whiteCircleView);
        showRecordStartLayout();
        boolean screenLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (screenLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (recorder == null) {
            recorder = TXUGCRecord.getInstance(this.getApplicationContext());
        }
        videoPath = FileUtils.getRecordVideoPath(this);
        File videoFile = new File(videoPath);
        // The cover image and parts folder are derived from the video path. Example: rec_1.mp4 in
        // folder V gives rec_1.jpg in V and parts in V/UGCParts. replace changes every ".mp4" in
        // the string, and a path without one leaves jpgPath equal to videoPath.
        String jpgPath = videoPath.replace(".mp4", ".jpg");
        File videoFolder = videoFile.getParentFile();
        String partsPath = videoFolder.getAbsolutePath() + File.separator + "UGCParts";
        int result = recorder.startRecord(videoPath, partsPath, jpgPath);
        // A non-zero result leaves recordState at STOP and reverses the button animation. Codes -1
        // to -5 each get a toast, and other codes fail silently.
        if (result != 0) {
            if (result == -4) {
                showToast("别着急，画面还没出来");
            } else if (result == -1) {
                showToast("还有录制的任务没有结束");
            } else if (result == -2) {
                showToast("传入的视频路径为空");
            } else if (result == -3) {
                showToast("暂不支持Android 4.3以下的系统");
            } else if (result == -5) {
                showToast("licence校验失败");
            }
            grayDownAnimator(grayCircleView);
            whiteUpAnimator(whiteCircleView);
        } else {
            // Focus is taken only after recording has really started. The duration resets so the
            // release handler measures this take.
            requestAudioFocus();
            recordDuration = 0;
            recordState = RecordState.RECORDING;
        }
    }

    /**
     * Removes any pending stop message first, so a delayed one from the touch handler cannot stop
     * a second time. The recorder then reports the file through onRecordComplete.
     */
    private void stopRecording() {
        handler.removeMessages(recordTimeoutMsg);
        grayDownAnimator(grayCircleView);
        whiteUpAnimator(whiteCircleView);
        if (recorder != null) {
            recorder.stopBGM();
            recorder.stopRecord();
        }
        recordState = RecordState.STOP;
        abandonAudioFocus();
    }

    /**
     * Sets previewMode before loading, so onStop and onStart treat the screen as a video review
     * from now on. resumeOnStart is cleared because this is a fresh load.
     */
    private void startVideoPreview() {
        previewMode = PreviewMode.PREVIEW_VIDEO;
        resumeOnStart = false;
        try {
            final ScalableVideoView videoView = reviewView;
            videoView.setDataSource(videoPath);
            videoView.setLooping(true);
            videoView.d(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.o();
                    // The layout switch and camera stop are posted to the view's thread after
                    // preparation, so the camera stays visible until the video can be shown.
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setScalableType(ScalableType.FIT_XY);
                            videoView.invalidate();
                            showVideoPreviewLayout();
                            stopRecorderPreview();
                        }
                    });
                }
            });
        } catch (IOException throwable) {
        }
    }

    /**
     * Resumes the review only if it is not already playing, then clears resumeOnStart. Exceptions
     * are printed and ignored.
     */
    private void resumePlayback() {
        try {
            if (!reviewView.isPlaying()) {
                reviewView.o();
                reviewView.invalidate();
            }
            resumeOnStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets resumeOnStart only when something was playing. If playback had never started, onStart
     * reloads the video instead.
     */
    private void pausePlayback() {
        try {
            if (reviewView.isPlaying()) {
                reviewView.b();
                resumeOnStart = true;
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns the recorded video as mediaType 1 with its duration, using the same path as both
     * file and preview.
     */
    private void finishWithVideo() {
        Photo videoPhoto = new Photo();
        videoPhoto.filePath = videoPath;
        videoPhoto.previewPath = videoPath;
        videoPhoto.mediaType = 1;
        videoPhoto.duration = recordDuration;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(videoPhoto);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Returns the snapshot as mediaType 0 after passing its path to FileUtils.scanMedia. No
     * duration is set.
     */
    private void finishWithPhoto() {
        FileUtils.scanMedia(this, videoPath);
        Photo photoPhoto = new Photo();
        photoPhoto.filePath = videoPath;
        photoPhoto.previewPath = videoPath;
        photoPhoto.mediaType = 0;
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photoPhoto);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Creates the manager and listener lazily and keeps them, because abandonAudioFocus must
     * receive the same listener instance that was registered.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        // Every change other than AUDIOFOCUS_GAIN pauses the recording, including
                        // transient loss. Focus is not taken back automatically; the user resumes
                        // with a long press.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            pauseRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            pauseRecording();
                        } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            pauseRecording();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
        }

        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first requestAudioFocus, since both fields are still null then.
     */
    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets PAUSE even when recorder is null, and gives up audio focus so other audio can play
     * while paused.
     */
    private void pauseRecording() {
        if (recorder != null) {
            recorder.pauseRecord();
        }
        abandonAudioFocus();
        recordState = RecordState.PAUSE;
    }

    /**
     * On failure the state stays PAUSE. Codes -4 and -1 get toasts and other codes are silent.
     * Focus is taken again only on success.
     */
    private void resumeRecording() {
        if (recorder == null) {
            return;
        }
        int result = recorder.resumeRecord();
        if (result != 0) {
            if (result == -4) {
                showToast("别着急，画面还没出来");
            } else if (result == -1) {
                showToast("还有录制的任务没有结束");
            }
        } else {
            requestAudioFocus();
            recordState = RecordState.RECORDING;
        }
    }

    /**
     * Only events 3 and 4 are acted on, each with a permission toast. Other recorder events are
     * ignored.
     */
    @Override
    public void onRecordEvent(int event, Bundle param) {
        if (event == 3) {
            showToast("摄像头打开失败，请检查权限");
        } else if (event == 4) {
            showToast("麦克风打开失败，请检查权限");
        }
    }

    /**
     * Runs on each progress tick, and recordDuration feeds the min and max checks in the touch
     * handler. Example: with a maximum of 10000 ms, a release at 10000 ms sends no stop message.
     */
    @Override
    public void onRecordProgress(long milliSecond) {
        recordDuration = milliSecond;
        recordTimeButton.setProgress(milliSecond);
    }

    /**
     * Every recording ends here, successful or not, with state STOP. On success the duration is
     * read from the parts manager before its parts are deleted, then the video review starts. On
     * failure the toast shows descMsg and the camera stays. The cover image is deleted either way.
     */
    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recordState = RecordState.STOP;
        recordResult = result;
        if (result != null) {
            if (result.retCode < 0) {
                showToast("录制失败，原因：" + recordResult.descMsg);
            } else {
                recordDuration = recorder.getPartsManager().getDuration();
                if (null != recorder) recorder.getPartsManager().deleteAllParts();
                startVideoPreview();
            }
            if (!TextUtils.isEmpty(recordResult.coverPath)) {
                FileCopier.deleteFile(recordResult.coverPath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Works only after startPreview has created a recorder. The callback writes the bitmap to a
     * new jpg path stored in videoPath, so save and cancel act on the photo.
     */
    private void takeSnapshot() {
        if (recorder != null) {
            recorder.snapshot(new TXRecordCommon.ITXSnapshotListener() {
                @Override
                public void onSnapshot(final Bitmap bitmap) {
                    KWRecordVideoActivity.this.videoPath = FileUtils.getJpgPath(KWRecordVideoActivity.this);
                    FileUtils.saveBitmap(KWRecordVideoActivity.this, videoPath, bitmap);
                    KWRecordVideoActivity.this.previewImage.setImageBitmap(bitmap);
                    KWRecordVideoActivity.this.previewImage.setVisibility(View.VISIBLE);
                    showRecordedLayout();
                    previewMode = PreviewMode.PREVIEW_PICTURE;
                    // The camera is stopped 500 ms after the preview image is shown.
                    previewImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRecorderPreview();
                        }
                    }, 500);
                }
            });
        }
    }

    private boolean isPhotoMode() {
        return photoMode;
    }

    /**
     * getMetrics fills dm with the default display's size available to the app, in pixels for the
     * current orientation.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
