/*
 * Takes photos picked from an album, optionally crops them, shrinks them to screen width and
 * uploads them one at a time, reporting each uploaded image's URL and size to a callback. Photos
 * arrive through handleResult: album results come with request code 2, and cropped image URIs with
 * request code 203. enqueuePhotos wraps each photo in a RichEditorPicUploadObject on pendingQueue.
 * uploadNext prepares the head of the queue on an IO thread and starts it on the main thread. The
 * listener from setupUploader removes the head when a task reports status 3 or 4 and calls
 * uploadNext again. setupUploader has to run before photos are queued, because each task is built
 * with the uploader field; release cancels uploads and detaches the listener.
 */
package com.quarinex.decoration.marketing.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import album.AlbumManager;
import app.common2.NetworkUtils;
import app.decoration.BitmapUtils;
import app.log.AppLog;
import app.media.MediaScanHelper;
import app.upload.FileUpDownloadApi;
import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.dialog.ImageCropperDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import base.BaseModel;

public class BatchImageUtils {
    /**
     * Used only as the target for the crop request built in cropPhotos.
     */
    public Activity activity;
    /**
     * Gives the context for decoding and scanning, and shows or hides the loading progress.
     */
    public BSBaseView view;
    public PicUploadCallback callback;

    /**
     * Stays null until setupUploader runs; tasks created before that receive null as their queue.
     */
    public UploadQueue uploader;
    public UploadQueueListener uploadListener;
    /**
     * The head of this queue is the upload in progress. It stays queued while uploading and is
     * polled by the listener, or by uploadNext when preparing it fails. uploadNext always peeks
     * the head, so uploads run strictly in order.
     */
    public LinkedBlockingQueue<RichEditorPicUploadObject> pendingQueue = new LinkedBlockingQueue<>();

    /**
     * Read once, when this object is built; uploadNext re-encodes any image wider than this.
     */
    public int screenWidth = NetworkUtils.getScreenWidth();

    public BatchImageUtils(Activity activity, BSBaseView view, PicUploadCallback callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Collects each picked photo's media Uri with a blocking toList on the calling thread. It then
     * hands them to the callback's startCrop and uses the returned builder with activity. Nothing
     * happens when callback is null.
     */
    private void cropPhotos(int requestCode, int resultCode, Intent data) {
        List<Photo> photos = AlbumManager.getPhotosFromIntent(data);

        ArrayList<Uri> list = new ArrayList<>();
        list.addAll(Observable.fromIterable(photos).map(new Function<Photo, Uri>() {
            @Override
            public Uri apply(Photo photo) throws Exception {
                return photo.getMediaUri();
            }
        }).toList().blockingGet());



        if (callback != null) {

            callback.startCrop(
                    com.theartofdev.edmodo.cropper.CropImage.a(list))
                    .S(activity);

        }
    }

    /**
     * Offers two labelled entries. The first label sends the result to cropPhotos, and any other
     * choice uploads the photos as they are. The dialog is shown through the callback's fragment
     * manager.
     */
    private void showCropChoice(int requestCode, int resultCode, Intent data) {
        ArrayList<BaseMenuInfo> menus = new ArrayList<>();
        BaseMenuInfo crop = new BaseMenuInfo();
        crop.setName("裁剪");
        BaseMenuInfo original = new BaseMenuInfo();
        original.setName("原图");
        menus.add(crop);
        menus.add(original);
        ImageCropperDialog dialog = ImageCropperDialog.newInstance(menus, new ImageCropperDialog.ItemClickListener() {
            @Override
            public void onItemClick(BaseMenuInfo menuInfo) {
                if (menuInfo.getName().equals("裁剪")) {
                    cropPhotos(requestCode, resultCode, data);
                } else {
                    handleOriginalResult(requestCode, resultCode, data);
                }
            }
        });
        dialog.show(callback.getSupportFragmentManager(), "image_cropper_dialog");
    }

    /**
     * The request and result codes are not used; only the photos in the intent are queued.
     */
    private void handleOriginalResult(int requestCode, int resultCode, Intent data) {
        List<Photo> photos = AlbumManager.getPhotosFromIntent(data);
        enqueuePhotos(photos);
    }

    /**
     * Shows progress, queues every photo and then calls uploadNext once. That call starts only the
     * head; later photos are started from the listener as each one finishes.
     */
    public void enqueuePhotos(List<Photo> photos) {
        view.showLoadingProgress();
        for (Photo photo : photos) {
            RichEditorPicUploadObject upload = new RichEditorPicUploadObject(uploader, photo);
            pendingQueue.offer(upload);
        }
        uploadNext();
    }

    /**
     * An upload task for one photo. It is an inner class, so it holds this BatchImageUtils
     * instance. uploadNext fills in the cloud name and size before calling start.
     */
    public class RichEditorPicUploadObject extends BaseUploadTask implements BaseModel {

        public Photo photo;
        /**
         * Stays null until uploadNext sets it from a random UUID and the image size.
         */
        public String cloudFileName;
        public int width;
        public int height;

        public RichEditorPicUploadObject(UploadQueue queue, Photo photo) {
            super(queue);
            this.photo = photo;
        }

        @Override
        public String getCloudFileName() {
            return this.cloudFileName;
        }

        @Override
        public String getFilePath() {
            return photo.filePath;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }

        public int getHeight() {
            return height;
        }

        public Photo getPhoto() {
            return photo;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Empty; the queue moves on only from the listener in setupUploader.
         */
        @Override
        public void onUploadCanceled(UploadItem item) {

        }

        @Override
        public void onUploadSucceed(UploadItem item) {
            super.onUploadSucceed(item);
        }

        public void setCloudFileName(String cloudFileName) {
            this.cloudFileName = cloudFileName;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }

    public void setupUploader() {
        uploader = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        uploadListener = new UploadQueueListener() {

            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask task) {
                // Events without a task change nothing, not even the progress indicator.
                if (task == null) {
                    return;
                }
                // Status 3 is acted on only for this class's own tasks. The head is removed, and a
                // BBSSharePicEntry built from the task's URL, width and height goes to the
                // callback before the next upload starts.
                if (task.getUploadStatus() == 3 && task instanceof RichEditorPicUploadObject) {
                    pendingQueue.poll();
                    RichEditorPicUploadObject uploadObject = (RichEditorPicUploadObject) task;
                    AppLog.debug("图片:" + uploadObject.getUrl());
                    BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                    sharePicEntry.picWebUrl = uploadObject.getUrl();
                    sharePicEntry.width = uploadObject.getWidth();
                    sharePicEntry.height = uploadObject.getHeight();
                    callback.onPicUploaded(sharePicEntry);
                    uploadNext();
                } else if (task.getUploadStatus() == 4) {
                    pendingQueue.poll();
                    uploadNext();
                }
                // Runs after every non-null event, so progress is hidden as soon as the manager
                // has no active uploads and nothing is pending.
                if (!queueManager.hasActiveUploads() && pendingQueue.isEmpty()) {
                    view.hideLoadingProgress();
                }
            }
        };
        uploader.addListener(uploadListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // crop is false here, so album results first go through the crop-or-original dialog.
        handleResult(requestCode, resultCode, data, false);
    }

    public void handleResult(int requestCode, int resultCode, Intent data, boolean crop) {
        if (data != null) {
            // With crop true the cropper opens directly; otherwise the user chooses.
            if (requestCode == 2) {
                if (crop) {
                    cropPhotos(requestCode, resultCode, data);
                } else {
                    showCropChoice(requestCode, resultCode, data);
                }
            }
        }
        // This check does not depend on the one above. Each cropped Uri becomes a Photo whose
        // filePath is resolved by MediaScanHelper.scanFile, blocking on the calling thread.
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            Iterable<Uri> cropImageUris = com.theartofdev.edmodo.cropper.CropImage.c(data);
            List<Photo> photos = Observable.fromIterable(cropImageUris).map(new Function<Uri, Photo>() {
                @Override
                public Photo apply(Uri uri) throws Exception {
                    Photo photo = new Photo();
                    photo.setMediaUri(uri);
                    photo.filePath = MediaScanHelper.scanFile(view.provideContext(), uri);
                    return photo;
                }
            }).toList().blockingGet();

            enqueuePhotos(photos);
        }
    }


    /**
     * pendingQueue is left as it is, and the listener is removed after the cancel, so events from
     * the cancel can still reach it.
     */
    public void release() {
        uploader.cancelAll();
        uploader.removeListener(uploadListener);
    }


    public void uploadNext() {
        // peek, not poll: the head stays queued while it is prepared and uploaded.
        if (!pendingQueue.isEmpty()) {
            Observable.just(pendingQueue.peek()).map(new Function<RichEditorPicUploadObject, RichEditorPicUploadObject>() {
                @Override
                public RichEditorPicUploadObject apply(RichEditorPicUploadObject richEditorPicUploadObject) throws Exception {
                    Uri uri = richEditorPicUploadObject.getPhoto().getMediaUri();
                    // Zero here marks that no decoded size was found, which makes the fallback
                    // below use the file's own size.
                    int width = 0, height = 0;
                    int[] realSize = BitmapUtils.getImageSize(richEditorPicUploadObject.getFilePath());
                    // For example, with screenWidth 1080, a 4000x3000 file is decoded to screen
                    // size and saved as a new file, and the bitmap's size is used. An 800x600 file
                    // is uploaded as it is, at 800x600.
                    if (realSize[0] > screenWidth) {
                        Bitmap bitmap = BitmapUtils.decodeScreenBitmap(view.provideContext(), uri);
                        if (bitmap != null) {
                            width = bitmap.getWidth();
                            height = bitmap.getHeight();
                        }

                        // When saving returns a Uri, both the photo's Uri and its filePath are
                        // moved to the new file, so the upload sends the smaller copy.
                        Uri dest = BitmapUtils.saveBitmapToUri(view.provideContext(), bitmap, true);
                        if (dest != null) {
                            richEditorPicUploadObject.getPhoto().setMediaUri(dest);
                            richEditorPicUploadObject.getPhoto().filePath = MediaScanHelper.scanFile(view.provideContext(), dest);
                        }
                    }
                    if (width == 0 || height == 0) {
                        width = realSize[0];
                        height = realSize[1];
                    }
                    // The size is put into the cloud name, for example a random UUID followed by
                    // _size_800x600.
                    String fileName = UUID.randomUUID() + "_size_" + width + "x" + height;
                    richEditorPicUploadObject.setCloudFileName(fileName);
                    richEditorPicUploadObject.setWidth(width);
                    richEditorPicUploadObject.setHeight(height);
                    return richEditorPicUploadObject;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RichEditorPicUploadObject>() {
                @Override
                public void accept(RichEditorPicUploadObject richEditorPicUploadObject) throws Exception {
                    AppLog.debug("uploadOne:" + richEditorPicUploadObject.getFilePath());
                    // After start, progress comes back only through uploadListener's
                    // onQueueChanged.
                    richEditorPicUploadObject.start();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors are logged, the head is dropped and the next upload starts.
                    AppLog.error("uploadOne:", throwable);
                    pendingQueue.poll();
                    if (pendingQueue.isEmpty()) {
                        view.hideLoadingProgress();
                    } else {
                        uploadNext();
                    }
                }
            });
        }
    }

    public interface PicUploadCallback {
        void onPicUploaded(BBSSharePicEntry sharePicEntry);

        CropImage.ActivityBuilder startCrop(CropImage.ActivityBuilder options);

        FragmentManager getSupportFragmentManager();
    }
}
