/*
 * Makes sure a video has a cover image before handing it to CosUploadStrategy. If the item already
 * carries a cover URL, it goes straight through. Otherwise a thumbnail is taken from the local
 * video file and uploaded as a PHOTO item through the injected UploadStartListener, and the
 * returned remark becomes the cover URL. Cover failures and cancels are passed on to the caller's
 * listener, and the credentials reach the video upload unchanged.
 */
package app.videoupload;

import android.text.TextUtils;

import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.UploadListener;
import app.upload3.UploadStartListener;
import media.MediaUtils;
import upload2.UploadCredentials;

public class VideoCoverUploader extends BaseUploadStrategy {

    public UploadStartListener uploader;

    public VideoCoverUploader(UploadManager manager, UploadStartListener uploader) {
        super(manager);
        this.uploader = uploader;
    }

    @Override
    public void onTaskCreate(final UploadItem item, final UploadCredentials credentials, final UploadListener listener) {
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            reportVideoTask(item, credentials, listener);
        } else {
            String coverPath = MediaUtils.getVideoThumbnail(manager.context, item.localPath);
            final UploadItem itemCover = new UploadItem();
            itemCover.localPath = coverPath;
            itemCover.fileType = FileType.PHOTO;
            // The cover upload gets null credentials. Its progress and task-created events are
            // dropped, so the caller hears progress only from the video upload.
            uploader.onTaskCreate(itemCover, null, new UploadListener() {
                @Override
                public void onUploadSucceed(UploadItem item2) {
                    if (item2 != null) {
                        // The cover URL is read from the uploaded item's remark field. A null item
                        // is treated as a failure and reported with code 0.
                        item.setVideoCoverUrl(item2.remark);
                        reportVideoTask(item, credentials, listener);
                    } else {
                        if (listener != null) {
                            listener.onUploadFailed(0, "视频封面图上传失败：" + itemCover.localPath);
                        }
                    }
                }

                @Override
                public void onUploadProgress(UploadItem item, long currentSize, long totalSize, int progress) {

                }

                @Override
                public void onUploadFailed(int code, String msg) {
                    if (listener != null) {
                        listener.onUploadFailed(code, "视频封面图上传失败：" + itemCover.localPath);
                    }
                }

                @Override
                public void onUploadCanceled(UploadItem canceledItem) {
                    if (listener != null) {
                        // The original video item is reported as canceled, not the cover item.
                        listener.onUploadCanceled(item);
                    }
                }

                @Override
                public void onUploadTaskCreated(UploadItem item, String taskId) {

                }
            });
        }
    }

    private void reportVideoTask(UploadItem item, UploadCredentials credentials, UploadListener listener) {
        new CosUploadStrategy(manager).onTaskCreate(item, credentials, listener);
    }
}
