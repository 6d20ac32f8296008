/*
 * Adapts Tencent COS upload callbacks to the app's UploadListener for subclasses that start
 * uploads in onTaskCreate. A subclass builds its COS request and attaches the listener from
 * createListener, which wraps the item and callback in a CosTaskListener. That listener reports
 * progress as a whole percent. Before reporting success it copies the returned source URL into the
 * item's remark. A failure or an unexpected result type becomes onUploadFailed. Every event is
 * dropped when the callback is null.
 */
package app.videoupload;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import app.upload2.UploadItem;
import app.upload3.UploadListener;
import app.upload3.UploadStartListener;

abstract public class BaseUploadStrategy implements UploadStartListener{
    /**
     * Gives subclasses the context, picture settings, request queue and COS client they upload
     * with.
     */
    public UploadManager manager;

    public BaseUploadStrategy(UploadManager manager) {
        this.manager = manager;
    }

    public IUploadTaskListener createListener(UploadItem item,UploadListener callback) {
        return new CosTaskListener(item,callback);
    }

    public static class CosTaskListener implements IUploadTaskListener {
        public UploadListener callback;
        public UploadItem task;

        public CosTaskListener(UploadItem task, UploadListener callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            if (callback != null) {
                callback.onUploadCanceled(task);
            }
        }

        @Override
        public void onFailed(COSRequest cosRequest, COSResult cosResult) {
            // Failures carrying any other result type are reported with code 0.
            if (callback != null && cosResult instanceof PutObjectResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                callback.onUploadFailed(result.code, task.fileType.getFileType() + "上传失败：" + result.msg);
            } else if (callback != null) {
                callback.onUploadFailed(0, task.fileType.getFileType() + "上传失败：" + task.localPath);
            }
        }

        @Override
        public void onProgress(COSRequest cosRequest, long l, long l1) {
            // 计算上传百分比
            long percent = (long) (100 * l / (l1 * 1.0f));
            if (callback != null) {
                callback.onUploadProgress(task, l, l1, (int)percent);
            }
        }

        @Override
        public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
            if (callback != null) {
                // A success carrying any other result type is reported as a failure with code 0
                // and the local path, and no URL is stored.
                if (cosResult instanceof PutObjectResult) {
                    PutObjectResult result = (PutObjectResult) cosResult;
                    task.remark = result.source_url;
                    callback.onUploadSucceed(task);
                } else {
                    callback.onUploadFailed(0, task.fileType.getFileType() + "上传失败：" + task.localPath);
                }
            }
        }
    }

}
