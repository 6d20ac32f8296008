/*
 * Shows the poster bytes passed in by the define screen and offers share, save and exit actions.
 * In onCreate the bytes are decoded and displayed at a height set from the screen height, with the
 * width following the poster's aspect ratio; without bytes the activity finishes at once. The two
 * share buttons send the bytes to the share SDK with share types 5 and 6. Save first requests
 * storage permission and then writes a JPEG to the gallery. An upload queue is created in onCreate
 * with a listener that hides the progress indicator when no uploads remain, and is cancelled in
 * onDestroy.
 */
package com.quarinex.decoration.poster.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common2.DisplayUtil;
import app.common2.PermissionHelper2;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.ToastUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.media.MediaSaver;

import app.common3.TitleBarHelper;

import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import app.upload2.FileType;
import app.upload2.UploadItem;

import app.upload.FileUpDownloadApi;

import app.account.SdkRegistry;

import base.BaseModel;

import router.RoutePath;

@RoutePath(path = "posterpreview")
public class PosterShareActivity extends BSBaseActivity {

    /**
     * Created in onCreate; onDestroy cancels every task in it and removes uploadListener.
     */
    public UploadQueue uploadHelper;
    public UploadQueueListener uploadListener;

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;

    @BindView(R2.id.img)
    public ImageView ivImg;

    @BindView(R2.id.weixin)
    public TextView tvWeixin;

    @BindView(R2.id.circle)
    public TextView tvCircle;

    @BindView(R2.id.save)
    public TextView tvSave;

    @BindView(R2.id.exit)
    public TextView tvExit;

    /**
     * Poster bytes and pixel size come from the "bitmap", "picWidth" and "picHeight" extras set by
     * the define screen.
     */
    public byte[] imageBytes;
    public int picWidth;
    public int picHeight;

    private void uploadPicture(String path) {
        // Builds a photo upload task for the file at path on uploadHelper and starts it.
        new PicUploadObject(uploadHelper, path).start();
    }

    /**
     * 图片上传任务
     */
    public class PicUploadObject extends BaseUploadTask implements BaseModel {
        /**
         * Returned from getFilePath as the file the queue uploads.
         */
        public String path;

        public PicUploadObject(UploadQueue uploadHelper, String path) {
            super(uploadHelper);
            this.path = path;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }

        @Override
        public void onUploadSucceed(UploadItem upload) {
            // Success handling is left entirely to the base task.
            super.onUploadSucceed(upload);
        }

        @Override
        public void onUploadCanceled(UploadItem upload) {
        }
    }


    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue wraps the upload manager held by the FileUpDownloadApi singleton.
        uploadHelper = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager uploadManager, UploadTask anchor) {
                // The indicator is hidden only once the manager reports no active uploads.
                if (!uploadManager.hasActiveUploads()) {
                    hideLoadingProgress();
                }
            }
        };
        uploadHelper.addListener(uploadListener);
        imageBytes = getIntent().getExtras().getByteArray("bitmap");
        picWidth = getIntent().getExtras().getInt("picWidth");
        picHeight = getIntent().getExtras().getInt("picHeight");
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, getIntent().getExtras().getString("title"), null, true);
        // The title bar is set up first; without bytes the activity finishes before decoding or
        // wiring any listener.
        if (imageBytes == null) {
            finish();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
        // At density 3 on a 2400px-tall screen: 2400 - 528 = 1872. A 1080×1620 poster then gives a
        // width of 1872 × 1080 / 1620 = 1248.
        params.height = DisplayUtil.getScreenHeight(mContext) - DisplayUtil.dpToPx(mContext, 48 + 128);
        params.width = params.height * picWidth / picHeight;
        ivImg.setImageBitmap(bitmap);
        // Listeners are bound only when there are bytes to share or save.
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending uploads are cancelled before the listener is removed.
        uploadHelper.cancelAll();
        uploadHelper.removeListener(uploadListener);
    }

    private void bindClickListeners() {

        // 分享
        RxView.clicks(tvWeixin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, byte[]>() {
                    @Override
                    public byte[] apply(Object o) throws Exception {
                        // The field is read at click time, so each share sends the bytes received
                        // in onCreate.
                        return imageBytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // onOperationDone runs before the share sheet is requested; its body is
                        // empty here.
                        onOperationDone();
                        // Share type 5 is used for this button; the sheet is shown through the
                        // support fragment manager.
                        SdkRegistry.getInstance().getShare()
                                .setImageBytes(bytes)
                                .setShareType(5)
                                .showAsync(getSupportFragmentManager());
                        hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtil.showToast(mContext, throwable.getMessage());
                    }
                });

        // This button mirrors the one above except for share type 6. Only the first click in each
        // 500ms window passes, and the stream ends at DESTROY.
        RxView.clicks(tvCircle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, byte[]>() {
                    @Override
                    public byte[] apply(Object o) throws Exception {
                        return imageBytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        onOperationDone();
                        SdkRegistry.getInstance().getShare()
                                .setImageBytes(bytes)
                                .setShareType(6)
                                .showAsync(getSupportFragmentManager());
                        hideLoadingProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadingProgress();
                        ToastUtil.showToast(mContext, throwable.getMessage());
                    }
                });

        // Only the first click in each 500ms window reaches the permission check.
        RxView.clicks(tvSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        checkPermissionAndSave();
                    }
                });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit goes through the base class's finishActivity.
                finishActivity();
            }
        });
    }

    private void checkPermissionAndSave() {
        // Only a grant leads to saving; denial and cancel do nothing.
        PermissionHelper2.fromActivity(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveImage();
                    }

                    @Override
                    public void onDenied() {
                    }
                    @Override
                    public void onCancelled() {
                    }
                });
    }

    private void saveImage() {
        // The single emission only triggers the save, and the stream is bound to end at DESTROY.
        Observable.just("")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, byte[]>() {
                    @Override
                    public byte[] apply(Object o) throws Exception {
                        return imageBytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The bytes are decoded and saved as a JPEG on the main thread; a
                        // non-empty returned path counts as success.
                        final String path = MediaSaver.saveJpeg(mContext, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        if (!TextUtils.isEmpty(path)) {
                            ToastUtil.showToast(mContext, "成功保存到相册");
                        } else {
                            ToastUtil.showToast(mContext, "保存到相册失败");
                        }
                        // The hook runs after either toast, but not when an error is thrown.
                        onOperationDone();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is shown as its message.
                        ToastUtil.showToast(mContext, throwable.getMessage());
                    }
                });
    }

    /**
     * Empty hook, called after a share is requested and after a save; being public, it can be
     * overridden.
     */
    public void onOperationDone() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer url is read only when an intent exists and is passed as the last argument to
        // the monitor hook.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.poster.activity.PosterShareActivity",
                "com.quarinex.decoration.poster.activity.PosterShareActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
